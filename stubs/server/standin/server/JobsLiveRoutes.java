// Stand-in for the app's server scripts of one part: the job portal, live classes and their admin.
package standin.server;

/** Scripts of this part; tables read and written are named where each script is added. */
public final class JobsLiveRoutes implements Routes {
    @Override
    public void register(Router router) {
    }
}
