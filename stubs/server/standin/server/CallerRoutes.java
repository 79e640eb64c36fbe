// Stand-in for the app's server scripts of one part: the caller CRM and its admin.
package standin.server;

/** Scripts of this part; tables read and written are named where each script is added. */
public final class CallerRoutes implements Routes {
    @Override
    public void register(Router router) {
    }
}
