// Stand-in for the app's server scripts of one part: distributors, TSOs, trainers and the admin dashboard.
package standin.server;

/** Scripts of this part; tables read and written are named where each script is added. */
public final class BusinessRoutes implements Routes {
    @Override
    public void register(Router router) {
    }
}
