// Stand-in for the app's server's script table: script name ("xyz.php") to its handler.
package standin.server;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/** Routes by script name, the last path segment of the URL, whatever the host or folder. */
public final class Router {
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    /** Adds a script such as "mobile_register.php". A name may be added once only. */
    public void add(String script, Handler handler) {
        if (routes.putIfAbsent(script, handler) != null) {
            throw new IllegalStateException("stand-in route added twice: " + script);
        }
    }

    public Handler get(String script) {
        return routes.get(script);
    }

    public Set<String> scripts() {
        return new TreeSet<>(routes.keySet());
    }
}
