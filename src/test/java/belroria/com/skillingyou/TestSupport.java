package belroria.com.skillingyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import belroria.com.skillingyou.database.AppDatabase;
import standin.server.StandInServer;
import standin.server.Store;

/**
 * Shared by the tests: the stand-in server, waiting for the app's network answers on the main looper, and the
 * screens as a user meets them. Each area's signed-in users extend it.
 */
public class TestSupport {
    protected TestSupport() {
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

    /**
     * Runs the main looper's clock, on which ExoPlayer's clock runs, in 20 ms steps until the condition
     * holds or 20 s have passed.
     */
    public static void awaitPlayer(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean()
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The host's part for an open player screen: the network is up and the web player in its youtube_player_view is
     * ready. Returns that web player.
     */
    public static WebViewYouTubePlayer readyWebPlayer(Activity player) {
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("the network", () -> true);
        WebViewYouTubePlayer web = webPlayer(player.findViewById(R.id.youtube_player_view));
        web.onYouTubeIFrameAPIReady();
        return web;
    }

    /** The web player inside a YouTubePlayerView, where the host (the IFrame API) reports to its listeners. */
    public static WebViewYouTubePlayer webPlayer(View v) {
        if (v instanceof WebViewYouTubePlayer) {
            return (WebViewYouTubePlayer) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebViewYouTubePlayer p = webPlayer(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** The manifest's init providers (Firebase, Facebook) as the system creates them when the app starts. */
    public static void startInitProviders() {
        DeviceHost.startInitProviders();
    }

    /**
     * Fresh server data, an empty local database, the manifest's init providers, and the user signed in as OtpActivity
     * leaves them (number, name and e-mail; the other preferences cleared).
     */
    public static SharedPreferences signIn(String mobile, String name, String email) {
        startServer();
        Store.reset();
        startInitProviders();
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        SharedPreferences prefs = prefs();
        prefs.edit().clear().putString("mobile_number_key", mobile).putString("name", name)
                .putString("loginemailkey", email).apply();
        return prefs;
    }

    /** The app's preferences file. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Waits until the recycler shows rows and lays them out; returns the row count. */
    public static int rows(RecyclerView list) {
        await("rows of " + list, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter().getItemCount();
    }

    public static void await(String what, BooleanSupplier condition) {
        if (!waitFor(condition)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The next screen the app started (permission requests skipped), or null. */
    public static Intent next() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()));
        return i;
    }

    /** Waits for the app to start a screen and returns its intent. */
    public static Intent awaitNext(String what) {
        Intent[] got = new Intent[1];
        await(what, () -> (got[0] = next()) != null);
        return got[0];
    }

    /** Waits for the app to start a screen of the given class and returns its intent (others are passed over). */
    public static Intent awaitStart(Class<?> type) {
        return awaitStart(type, passed -> { });
    }

    /** As {@link #awaitStart(Class)}, handing each screen passed over to {@code passedOver}. */
    public static Intent awaitStart(Class<?> type, Consumer<Intent> passedOver) {
        Intent[] got = new Intent[1];
        await(type.getSimpleName(), () -> {
            Intent i;
            while ((i = next()) != null) {
                if (type.getName().equals(target(i))) {
                    got[0] = i;
                    return true;
                }
                passedOver.accept(i);
            }
            return false;
        });
        return got[0];
    }

    public static String target(Intent i) {
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /** How many receivers of the given type the app holds registered. */
    public static long receivers(Class<?> type) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> type.isInstance(w.broadcastReceiver)).count();
    }

    /**
     * The app's launch (SplashActivity), after sign-in: its version check saves the mail settings the server
     * answers (mail_password, api_key), which every mail of the app reads. The screen it opens is passed over.
     */
    public static void launch() {
        startInitProviders();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        await("the version check", () -> prefs().contains("mail_password"));
        while (next() != null) {
            // the screen the launch opened
        }
        splash.pause().stop();   // covered by the screen it opened, as on a device
    }

    /** A local SMTP server, started, that mail.GMailSender reaches through its skillingyou.smtp.* settings. */
    public static GreenMail startMail() {
        GreenMail mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort())
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mail.start();
        System.setProperty("skillingyou.smtp.host", "127.0.0.1");
        System.setProperty("skillingyou.smtp.port", String.valueOf(mail.getSmtp().getPort()));
        System.setProperty("skillingyou.smtp.ssl", "false");
        System.setProperty("skillingyou.smtp.auth", "false");   // GreenMail's log-in races when two mails leave at once
        return mail;
    }
}
