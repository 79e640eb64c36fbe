// Stand-in for a part of the app's server: a set of its scripts, listed in StandInServer.PARTS.
package standin.server;

/** One part's scripts. Implementations need a public no-argument constructor. */
public interface Routes {
    void register(Router router);
}
