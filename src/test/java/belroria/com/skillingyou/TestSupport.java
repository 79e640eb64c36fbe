package belroria.com.skillingyou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Shared by the tests: the stand-in server, and waiting for the app's network answers on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServer() {
        StandInServer.start();
    }

    /** Runs the main looper until the condition holds, for 20 s at most; returns whether it held. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The manifest's init providers (Firebase, Facebook) as the system creates them when the app starts. */
    public static void startInitProviders() {
        DeviceHost.startInitProviders();
    }
}
