// Stand-in for the app's server scripts of one part: government-exam prep and test series.
package standin.server;

public final class GovPrepRoutes implements Routes {
    @Override
    public void register(Router router) {
    }
}
