package belroria.com.skillingyou;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import standin.server.StandInServer;

/**
 * Before each test's set-up, waits until the stand-in server has answered the last test's
 * requests. Robolectric then clears the main looper, so a late answer is not delivered to the
 * next test's fresh application (where a screen of the last test would use it).
 */
public class ServerAnswersSettle implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            StandInServer.awaitQuiet(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
