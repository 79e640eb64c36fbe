package belroria.com.skillingyou.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;


import java.time.Duration;
import java.util.ArrayDeque;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.TestSupport;
import belroria.com.skillingyou.game.QuizPage;
import standin.server.Store;

/** The quiz players of seed-quiz.json, signed in as OtpActivity leaves a user; two of them share one device in turn. */
final class Player extends TestSupport {
    static final String ASHA = "9765430001";
    static final String KABIR = "9765430002";
    static final String NEHA = "9765430003";
    static final String DEV = "9765430004";

    /**
     * Game screens started while a test waited for another screen: a waiting screen's first poll may be
     * answered only after the opponent has joined, and then it starts the host's game at once.
     */
    private static final ArrayDeque<Intent> passedGames = new ArrayDeque<>();

    private Player() {
    }

    /** Fresh server data, an empty local database and the player signed in. */
    static SharedPreferences signIn(String mobile) {
        TestSupport.signIn(mobile, null, null);
        passedGames.clear();
        // the home screen has saved the quiz banner (getpoint) before any quiz screen opens
        prefs().edit().putString("QUIZ_PLAY", "https://learning-app.example/app/courseimage/quiz_play.png").apply();
        return as(mobile);
    }

    /** The other player takes the device: their sign-in, as OtpActivity saves it. */
    static SharedPreferences as(String mobile) {
        SharedPreferences prefs = prefs();
        prefs.edit().putString("mobile_number_key", mobile).putString("name", String.valueOf(Store.find("users", "mobile", mobile).get("name")))
                .putString("loginemailkey", mobile + "@quiz.example").apply();
        return prefs;
    }

    /**
     * The device's animator duration scale (developer options): 0 switches animations off, as on a test device,
     * so AjanabiSearch's endless ripple does not run the clock on; 1 puts it back for the tests that follow.
     */
    static void animatorScale(float scale) {
        try {
            android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, scale);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As {@link TestSupport#awaitStart}, but a game screen passed over is kept for the next wait for one. */
    public static Intent awaitStart(Class<?> type) {
        if (type == QuizPage.class && !passedGames.isEmpty()) {
            return passedGames.poll();
        }
        return awaitStart(type, i -> {
            if (QuizPage.class.getName().equals(target(i))) {
                passedGames.add(i);
            }
        });
    }

    /** Lets the device's clock run on (the screens poll every 5 s). */
    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps, question after question, the option with each text (a 1-vs-1 game moves on at each tap). */
    static void tap(Activity page, String... options) {
        for (String option : options) {
            await("option " + option, () -> hasOption(page, option));
            for (int id : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
                RadioButton b = page.findViewById(id);
                if (b.getText().toString().equals(option)) {
                    b.performClick();
                    break;
                }
            }
        }
    }

    /** Picks, question after question, the option with each letter (null: none) and goes on; the last opens the submit dialog. */
    static void pick(Activity page, String... letters) {
        int[] options = {R.id.option1_linear, R.id.option2_linear, R.id.option3_linear, R.id.option4_linear};
        await("the questions", () -> ((android.widget.TextView) page.findViewById(R.id.question)).getText().length() > 0);
        for (String letter : letters) {
            if (letter != null) {
                page.findViewById(options[letter.charAt(0) - 'A']).performClick();
            }
            page.findViewById(R.id.quest_next_linear).performClick();
        }
    }

    /** The latest dialog's button. */
    static void tapInDialog(int id) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean hasOption(Activity page, String option) {
        for (int id : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
            if (((RadioButton) page.findViewById(id)).getText().toString().equals(option)) {
                return true;
            }
        }
        return false;
    }
}
