// Stand-in server's JVM-wide state holder (see StandInServer).
package standin.server;

import java.util.Properties;
import java.util.function.Supplier;

/**
 * Robolectric loads this package anew in each sandbox, so a static field would give each sandbox
 * its own copy. State that the server threads and the tests share is therefore kept in the
 * JVM-wide System properties, as objects of java.util types only.
 */
final class Shared {
    private Shared() {
    }

    @SuppressWarnings("unchecked")
    static <T> T get(String key, Supplier<T> init) {
        Properties p = System.getProperties();
        synchronized (p) {
            Object value = p.get(key);
            if (value == null) {
                value = init.get();
                p.put(key, value);
            }
            return (T) value;
        }
    }
}
