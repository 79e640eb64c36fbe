// Stand-in for the app's server scripts of one part: Ask & Win questions, answers, moderation, winners and payouts.
package standin.server;

/** Scripts of this part; tables read and written are named where each script is added. */
public final class AskAndWinRoutes implements Routes {
    @Override
    public void register(Router router) {
    }
}
