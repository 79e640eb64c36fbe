// Stand-in for one script of the app's server (one "<name>.php"): see StandInServer.
package standin.server;

/**
 * Answers one script. The result is sent as JSON through Gson, except a {@link String} (sent as
 * it is), a {@code byte[]} (sent as it is) and a {@link Reply} (its own status).
 */
public interface Handler {
    Object handle(Request request) throws Exception;
}
