// Stand-in for the app's server scripts of one part: support chat, counsellors, the career test, blood donors and PD registration.
package standin.server;

/** Scripts of this part; tables read and written are named where each script is added. */
public final class CommunityRoutes implements Routes {
    @Override
    public void register(Router router) {
    }
}
