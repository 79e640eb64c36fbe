// Stand-in for the app's server scripts of one part: home screen, account, profile, notifications, certificates and referral.
package standin.server;

public final class HomeRoutes implements Routes {
    @Override
    public void register(Router router) {
    }
}
