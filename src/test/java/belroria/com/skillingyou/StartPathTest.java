/*
 * Drives the app's start screens under Robolectric against StandInServer, whose Store tables and
 * Sms inbox the tests both seed and read. Each test opens an activity with open, acts on its
 * views, then checks which screen the app started by comparing the started intent's class name,
 * along with keys in the "skillingyou" preferences and rows on the server. setUp runs before every
 * test and restarts the server data, so one test's sign-ups and codes never reach another. Offline
 * cases swap the ConnectivityManager's active network through its shadow and restore the saved
 * one.
 */
package belroria.com.skillingyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static belroria.com.skillingyou.DeviceHost.nextStarted;
import static belroria.com.skillingyou.DeviceHost.waitFor;
import static belroria.com.skillingyou.DeviceHost.waitForStart;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.server.Sms;
import standin.server.StandInServer;
import standin.server.Store;

/**
 * The start path against the stand-in server: first run, sign-up with the code read from the
 * server's SMS inbox, log-in, the returning user, a wrong code and the no-connection dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Fully qualified name of the home screen; target() results are compared with it, and
     * homeScreenGreetsTheSignedInUser loads the class from it by reflection.
     */
    static final String HOME = "belroria.com.skillingyou.MainActivity";

    @Before
    public void setUp() {
        // The server is started before Store.reset so that the reset rows are what the app's first
        // requests in the test see.
        StandInServer.start();
        Store.reset();
        DeviceHost.startInitProviders();
    }

    // ---- helpers ----

    static String target(Intent intent) {
        // An implicit intent has no component and yields null, so a class-name assertion on it
        // fails rather than throwing.
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * An absent key is read back as the default "" in the assertions, which is how a test checks
     * that nothing was saved.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idling the main
        // looper afterwards runs the work those callbacks posted before the caller looks at views.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Log-in with the number from GetStarted, up to the code screen it opens. */
    static OtpActivity codeScreenFor(String mobile) {
        // Types the number and presses continue; the OtpActivity is then opened with the very
        // intent the app started, so its extras carry over.
        GetStarted start = open(GetStarted.class, new Intent());
        ((EditText) start.findViewById(R.id.mobile)).setText(mobile);
        start.findViewById(R.id.btn_continue).performClick();
        return open(OtpActivity.class, waitForStart("OtpActivity"));
    }

    static void typeOtp(Activity otp, String code) {
        // Fills the four boxes in order with one character each: for "5831", otp_3 gets "3". The
        // code needs at least four characters or substring throws. No button is pressed, because
        // the tests expect the screen to go on once the boxes are filled.
        int[] boxes = {R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    static String wrong(String otp) {
        // Any code but the real one: every code except "1234" maps to "1234", and "1234" maps to
        // "4321", so the result never equals the input.
        return otp.equals("1234") ? "4321" : "1234";
    }

    // ---- tests ----

    @Test
    public void firstRunOpensWelcomeScreenThenGetStartedOnTheNextLaunch() {
        // With fresh preferences the splash treats this as a first run and sends the user to
        // WelcomeScreen.
        open(SplashActivity.class, new Intent());
        assertEquals(WelcomeScreen.class.getName(), target(waitForStart("WelcomeScreen")));

        // The first run is recorded: the next launch without a signed-in number goes to GetStarted.
        open(SplashActivity.class, new Intent());
        // Within one test the application and its preferences persist, so the second launch sees
        // the first run recorded and tags its GetStarted intent with flag "splash".
        Intent next = waitForStart("GetStarted");
        assertEquals(GetStarted.class.getName(), target(next));
        assertEquals("splash", next.getStringExtra("flag"));
    }

    @Test
    public void welcomeScreenLeadsToGetStarted() {
        WelcomeScreen welcome = open(WelcomeScreen.class, new Intent());
        welcome.findViewById(R.id.get_started).performClick();
        assertEquals(GetStarted.class.getName(), target(nextStarted()));
        // isFinishing shows that finish() was called on the click; Robolectric does not destroy
        // the activity here.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void signUpWithNameMobileAndEmailReachesHome() {
        GetStarted start = open(GetStarted.class, new Intent());
        start.findViewById(R.id.sign_up).performClick();
        // Read right after the click with no wait, so sign_up is expected to start Registration
        // during the click itself, with no server call in between.
        Intent toRegistration = nextStarted();
        assertEquals(Registration.class.getName(), target(toRegistration));

        Registration reg = open(Registration.class, toRegistration);
        // Google sign-in fills the name and e-mail: the result arrives as Play services returns it
        // (the account built by the SDK's own JSON reader).
        reg.findViewById(R.id.gmail_login).performClick();
        // The sign-in button starts Play services' sign-in for a result; the shadow records that
        // request so receiveResult can answer the same intent.
        Intent signIn = shadowOf(reg).getNextStartedActivityForResult().intent;
        // The launch is also queued as a plain started activity; taking it here keeps it from
        // showing up in later nextStarted calls.
        assertEquals(signIn, nextStarted()); // Play services' sign-in screen
        Intent result;
        try {
            // The account comes from the SDK's own parser and sits under the extra key Play
            // services uses for a sign-in result.
            result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(
                    "{\"id\":\"g1\",\"email\":\"ravi@learner.example\",\"displayName\":\"Ravi Kumar\","
                            + "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"x1\",\"grantedScopes\":[]}"));
        } catch (org.json.JSONException e) {
            // JSONException is checked; wrapping it in AssertionError fails the test with the
            // cause and needs no throws clause.
            throw new AssertionError(e);
        }
        // Delivers RESULT_OK for the recorded request to Registration, which fills the e-mail
        // field from the account.
        shadowOf(reg).receiveResult(signIn, Activity.RESULT_OK, result);
        assertEquals("ravi@learner.example", ((EditText) reg.findViewById(R.id.email_id)).getText().toString());

        ((EditText) reg.findViewById(R.id.mobile)).setText("9123456780");
        reg.findViewById(R.id.btn_continue).performClick();
        // OtpActivity starts only once the code request has been answered, with from=register and
        // the e-mail passed as extras.
        Intent toOtp = waitForStart("OtpActivity");
        assertEquals(OtpActivity.class.getName(), target(toOtp));
        assertEquals("register", toOtp.getStringExtra("from"));
        assertEquals("ravi@learner.example", toOtp.getStringExtra("email"));

        // The server sent a code; SmsRetriever hands the SMS to the app's receiver.
        String sms = Sms.last("9123456780");
        // Sms.last returns the latest message sent to the number; non-null proves the server sent
        // a code.
        assertNotNull(sms);
        OtpActivity otp = open(OtpActivity.class, toOtp);
        // Shaped as SmsRetriever delivers it: the SMS_RETRIEVED action, a SUCCESS Status and the
        // full message text for the receiver to read the code from.
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms);
        // Going through a broadcast instead of typing, the code is verified by the SMS path alone.
        otp.sendBroadcast(retrieved);

        assertEquals(HOME, target(waitForStart("MainActivity")));
        assertEquals("9123456780", prefs().getString("mobile_number_key", ""));
        assertEquals("Ravi Kumar", prefs().getString("name", ""));
        assertEquals("ravi@learner.example", prefs().getString("loginemailkey", ""));
        // Verifying a sign-up code creates the server row keyed by mobile, with the name from
        // Google sign-in and verified set to "yes".
        Map<String, Object> user = Store.find("users", "mobile", "9123456780");
        assertEquals("Ravi Kumar", user.get("name"));
        assertEquals("yes", user.get("verified"));
    }

    @Test
    public void plainSignUpNeedsNameAndMobile() {
        Registration reg = open(Registration.class, new Intent().putExtra("from", "getstarted"));
        reg.findViewById(R.id.btn_continue).performClick();
        // Validation stops at the first empty field: name is checked before mobile, so mobile
        // shows its error only once a name is set.
        assertEquals("Please enter name", ((EditText) reg.findViewById(R.id.name)).getError().toString());
        ((EditText) reg.findViewById(R.id.name)).setText("Meena");
        reg.findViewById(R.id.btn_continue).performClick();
        assertEquals("Please enter mobile number", ((EditText) reg.findViewById(R.id.mobile)).getError().toString());
        // Neither invalid click started a screen.
        assertNull(nextStarted());
    }

    @Test
    public void returningUserLogsInWithCode() {
        GetStarted start = open(GetStarted.class, new Intent());
        ((EditText) start.findViewById(R.id.mobile)).setText("9876543210");
        start.findViewById(R.id.btn_continue).performClick();
        Intent toOtp = waitForStart("OtpActivity");
        assertEquals(OtpActivity.class.getName(), target(toOtp));

        OtpActivity otp = open(OtpActivity.class, toOtp);
        // Sms.lastOtp takes the code from the latest SMS to that number; the number already has a
        // row after Store.reset.
        typeOtp(otp, Sms.lastOtp("9876543210"));
        assertEquals(HOME, target(waitForStart("MainActivity")));
        // No name was typed, so the saved name can only come from the server's row for that
        // number.
        assertEquals("Asha Verma", prefs().getString("name", ""));
        assertEquals("9876543210", prefs().getString("mobile_number_key", ""));
    }

    @Test
    public void newNumberAtLogInGoesOnToSignUpAndGetsTheWelcomeCoupon() {
        // A number with no row on the server: after the code checks out the app goes on to
        // Registration instead of home.
        OtpActivity otp = codeScreenFor("9000011111");
        typeOtp(otp, Sms.lastOtp("9000011111"));

        Intent toRegistration = waitForStart("Registration");
        assertEquals(Registration.class.getName(), target(toRegistration));
        // from=otp marks the sign-up as following a verified code, and the number arrives
        // prefilled.
        assertEquals("otp", toRegistration.getStringExtra("from"));
        Registration reg = open(Registration.class, toRegistration);
        assertEquals("9000011111", ((EditText) reg.findViewById(R.id.mobile)).getText().toString());
        ((EditText) reg.findViewById(R.id.name)).setText("Kiran Das");
        // Only a name is typed; continuing here goes straight home without asking for another
        // code.
        reg.findViewById(R.id.btn_continue).performClick();

        assertEquals(HOME, target(waitForStart("MainActivity")));
        assertEquals("Kiran Das", prefs().getString("name", ""));
        assertEquals("Kiran Das", Store.find("users", "mobile", "9000011111").get("name"));
        NotificationManager nm = (NotificationManager) reg.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the new account, and its text under the
        // android.text extra carries the WELCOME10 coupon.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertTrue(shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence("android.text").toString()
                .contains("WELCOME10"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheAppsMessage() {
        OtpActivity otp = codeScreenFor("9876543210");
        String code = Sms.lastOtp("9876543210");
        typeOtp(otp, wrong(code));
        // The toast follows the code check, so it is polled for rather than read straight away.
        waitFor("the toast", () -> "Enter Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
        // A refused code saves no number locally.
        assertEquals("", prefs().getString("mobile_number_key", ""));

        // The right code still works afterwards.
        typeOtp(otp, code);
        // The same screen still accepts the right code after a wrong one.
        assertEquals(HOME, target(waitForStart("MainActivity")));
    }

    @Test
    public void theCodeScreenListensForTheSmsOnceAfterComingBackAndNotOnceClosed() {
        GetStarted start = open(GetStarted.class, new Intent());
        ((EditText) start.findViewById(R.id.mobile)).setText("9876543210");
        start.findViewById(R.id.btn_continue).performClick();
        // Kept as a controller so lifecycle steps can be driven after setup.
        ActivityController<OtpActivity> otp = Robolectric.buildActivity(OtpActivity.class, waitForStart("OtpActivity")).setup();
        otp.pause().resume();   // the user looks at the SMS app and comes back
        // Exactly one MySMSBroadcastReceiver is registered after pause and resume: resuming must
        // not add a second.
        assertEquals(1, TestSupport.receivers(MySMSBroadcastReceiver.class));
        otp.pause().stop().destroy();
        // Destroying the screen leaves none registered.
        assertEquals(0, TestSupport.receivers(MySMSBroadcastReceiver.class));
    }

    @Test
    public void resendSendsANewCode() {
        OtpActivity otp = codeScreenFor("9876543210");
        TextView resend = otp.findViewById(R.id.resend_otp_timer);
        // Advancing 183 s of looper time runs past the 182 s countdown, after which the label
        // turns into the resend button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(183)); // the timer runs out
        assertEquals("Resend Code", resend.getText().toString());
        resend.performClick();
        // Polls until the label stops being clickable before the inbox is read for the new code.
        waitFor("the resend answer", () -> !resend.isClickable());
        assertNotNull(Sms.last("9876543210"));
        // The newest code verifies, so the resent one replaced or joined the first.
        typeOtp(otp, Sms.lastOtp("9876543210"));
        assertEquals(HOME, target(waitForStart("MainActivity")));
    }

    @Test
    public void theWaitForResendCountsDownInMinutesAndSeconds() {
        OtpActivity otp = codeScreenFor("9876543210");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        String label = ((TextView) otp.findViewById(R.id.resend_otp_timer)).getText().toString();
        // 182 − 100 = 82 s left, which shows as 01:22; the pattern allows any seconds to leave
        // room for timing.
        assertTrue(label, label.matches("01:[0-5][0-9]"));  // about 82 s left of the timer's 182
    }

    @Test
    public void theBackArrowClosesTheCodeScreen() {
        OtpActivity otp = codeScreenFor("9876543210");
        otp.findViewById(R.id.back_btn).performClick();
        // isFinishing confirms the back arrow called finish().
        assertTrue(otp.isFinishing());
    }

    @Test
    public void unknownCodeRequestIsRefused() {
        GetStarted start = open(GetStarted.class, new Intent());
        ((EditText) start.findViewById(R.id.mobile)).setText("12345");
        start.findViewById(R.id.btn_continue).performClick();
        // A five-digit number gets the app's generic error toast instead of a code screen.
        waitFor("the toast", () -> "Something went wrong, Try again !".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void returningUserGoesFromSplashStraightToHome() {
        // Both stores matter: the number and name in "skillingyou" mark a signed-in user, and
        // afterrun in the "SplashActivity" file marks the first run as done, so the splash skips
        // WelcomeScreen.
        prefs().edit().putString("mobile_number_key", "9876543210").putString("name", "Asha Verma").apply();
        RuntimeEnvironment.getApplication().getSharedPreferences("SplashActivity", Context.MODE_PRIVATE)
                .edit().putBoolean("afterrun", true).apply();
        open(SplashActivity.class, new Intent());
        assertEquals(HOME, target(waitForStart("MainActivity")));
    }

    @Test
    public void aPushedVideoNotOnYouTubeStillOpensHome() {
        prefs().edit().putString("mobile_number_key", "9876543210").putString("name", "Asha Verma").apply();
        RuntimeEnvironment.getApplication().getSharedPreferences("SplashActivity", Context.MODE_PRIVATE)
                .edit().putBoolean("afterrun", true).apply();
        // A video_url extra on the launch, pointing at a plain video file, must not stop the
        // splash from reaching home.
        open(SplashActivity.class, new Intent().putExtra("video_url", "https://learnhub.example/videos/intro.mp4"));
        assertEquals(HOME, target(waitForStart("MainActivity")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeScreenGreetsTheSignedInUser() throws Exception {
        prefs().edit().putString("mobile_number_key", "9876543210").putString("name", "Asha Verma")
                .putString("loginemailkey", "asha@learner.example").apply();
        // Loaded by name from HOME, hence the unchecked cast.
        Activity home = open((Class<? extends Activity>) Class.forName(HOME), new Intent());
        // Let the calls its start makes come back (a crash in a callback fails here).
        long end = System.currentTimeMillis() + 3000;
        // Polls for 3 s of real time, idling every 20 ms, so replies to the screen's start-up
        // calls run their callbacks on the main looper.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(!home.isFinishing());
        // Only the first word of the saved name follows "Hi ".
        assertEquals("Hi Asha", ((TextView) home.findViewById(R.id.username)).getText().toString());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void noConnectionShowsTheRetryDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored later; setting null makes the device
        // look offline to the app.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Offline, the splash shows the retry dialog and starts nothing.
        assertNull(nextStarted());

        // Retry while still offline shows the dialog again; once online it goes on.
        dialog.findViewById(R.id.retry).performClick();
        // Retrying while still offline leaves a dialog showing, as the latest one, and still no
        // screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        shadowOf(cm).setActiveNetworkInfo(network);
        ShadowDialog.getLatestDialog().findViewById(R.id.retry).performClick();
        // With the network restored, retry goes on to WelcomeScreen, since this is a first run,
        // and finishes the splash.
        assertEquals(WelcomeScreen.class.getName(), target(waitForStart("WelcomeScreen")));
        assertTrue(splash.isFinishing());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void theSplashGoesOnOnceWhenTheConnectionComesBack() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open(SplashActivity.class, new Intent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());

        // back online: the platform's broadcast, sticky as the system sends it, carries on
        shadowOf(cm).setActiveNetworkInfo(network);
        // Sent sticky, the broadcast stays held for receivers that register later; the waiting
        // splash gets it and goes on.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(WelcomeScreen.class.getName(), target(waitForStart("WelcomeScreen")));

        // the next launch is handed that broadcast on registering, and still opens one screen
        open(SplashActivity.class, new Intent());
        // On registering, the second launch is handed the held broadcast; it must still start
        // GetStarted only once.
        assertEquals(GetStarted.class.getName(), target(waitForStart("GetStarted")));
        // Two seconds of idling give a second start from that broadcast time to appear; the null
        // check below proves none did.
        long end = System.currentTimeMillis() + 2000;  // a second version check would answer by then
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(nextStarted());
    }

    @Test
    public void launchSavesTheMailSettingsAndOffersANewerVersion() {
        // latest_version in the server's settings set to 1.1 makes the launch's version check
        // offer an update.
        Store.update("settings", Map.of("value", "1.1"), "key", "latest_version");
        open(SplashActivity.class, new Intent());
        // The update dialog holds up the launch; by the time it shows, the mail settings from the
        // same answer are already saved.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("stand-in", prefs().getString("mail_password", ""));
        assertEquals("stand-in-api-key", prefs().getString("api_key", ""));
        assertNull(nextStarted());
        // skip dismisses the update offer and the launch goes straight on to the first-run screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.skip).performClick();
        assertEquals(WelcomeScreen.class.getName(), target(nextStarted()));
    }
}
