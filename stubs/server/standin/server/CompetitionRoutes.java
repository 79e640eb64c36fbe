// Stand-in for the app's server scripts of one part: the school olympiad, the GS competition and quiz coordinators.
package standin.server;

/** Scripts of this part; tables read and written are named where each script is added. */
public final class CompetitionRoutes implements Routes {
    @Override
    public void register(Router router) {
    }
}
