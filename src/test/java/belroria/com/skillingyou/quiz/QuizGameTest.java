/*
 * Robolectric tests of the 1-vs-1 quiz. A host makes a question set from QuizGameHome, a guest
 * joins that set, both answer three questions on QuizPage, and QuizResult shows both scores. Two
 * players share one device in turn: Player.as rewrites the saved sign-in, while QUIZ_MOBILE and
 * QUIZ_NUMBER in prefs say who plays and which set. The host's waiting screens poll the server, so
 * tests move the main looper's clock with Player.later and collect started games with
 * Player.awaitStart, which also keeps a game intent started while another screen was awaited.
 * Animations are switched off before each test and back on after it.
 */
package belroria.com.skillingyou.quiz;

import static belroria.com.skillingyou.quiz.Player.ASHA;
import static belroria.com.skillingyou.quiz.Player.KABIR;
import static belroria.com.skillingyou.quiz.Player.NEHA;
import static belroria.com.skillingyou.quiz.Player.await;
import static belroria.com.skillingyou.quiz.Player.awaitStart;
import static belroria.com.skillingyou.quiz.Player.next;
import static belroria.com.skillingyou.quiz.Player.open;
import static belroria.com.skillingyou.quiz.Player.prefs;
import static belroria.com.skillingyou.quiz.Player.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.game.AjanabiSearch;
import belroria.com.skillingyou.game.QuizGameHome;
import belroria.com.skillingyou.game.QuizPage;
import belroria.com.skillingyou.game.QuizResult;
import belroria.com.skillingyou.game.QuizViewSolution;
import belroria.com.skillingyou.game.WaitPlayer;
import standin.server.StandInServer;
import standin.server.Store;

/** The 1-vs-1 quiz against a friend (host and guest by link) and against a random opponent. */
@RunWith(RobolectricTestRunner.class)
public class QuizGameTest {

    @Before
    public void animationsOff() {
        // The scale is process-wide, so it must be restored in @After even when a test fails.
        Player.animatorScale(0);
    }

    @After
    public void animationsBack() {
        Player.animatorScale(1);
    }

    /** QuizGameHome as the home card opens it; the chosen button makes a question set and returns its number. */
    private static String newSet(int button) {
        QuizGameHome home = open(QuizGameHome.class);
        // QUIZ_NUMBER is removed first so the await sees only the number written by this button's
        // request, not one left by an earlier set.
        prefs().edit().remove("QUIZ_NUMBER").apply();
        home.findViewById(button).performClick();
        await("a question set", () -> prefs().getString("QUIZ_NUMBER", null) != null);
        return prefs().getString("QUIZ_NUMBER", null);
    }

    @Test
    public void friendChallenge() {
        Player.signIn(ASHA);
        String set = newSet(R.id.friend_challenge);
        // The set row records the creator as host.
        assertEquals(ASHA, Store.find("quiz_games", "set_number", set).get("host"));
        // The short invite link needs Play services; when the share sheet closes the app opens WaitPlayer.
        open(WaitPlayer.class);
        // With no guest yet, the waiting screen starts no game.
        assertNull("no guest yet", next());

        // Kabir opens the link on his phone (Splash and MainActivity save the set) and plays first.
        Player.as(KABIR).edit().putString("QUIZ_MOBILE", KABIR).apply();
        // quizfrom=refer makes QuizPage join as guest the set still saved in QUIZ_NUMBER, which is
        // the host's set.
        QuizPage guest = open(QuizPage.class, new Intent().putExtra("quizfrom", "refer"));
        await("the first question", () -> text(guest, R.id.answer).length() > 0);
        assertEquals("the right option stays hidden", View.GONE, guest.findViewById(R.id.answer).getVisibility());
        // Each right answer is worth 5. "Jupiter" and "Modern" are right here and "56" is wrong,
        // so the guest scores 10.0, while the host's "63" makes 15.0.
        Player.tap(guest, "Jupiter", "56", "Modern");
        awaitStart(QuizResult.class);

        Player.as(ASHA).edit().putString("QUIZ_MOBILE", ASHA).apply();
        // Five seconds let the waiting screen's poll see the guest's play and start the host's
        // game.
        Player.later(5);
        QuizPage host = open(QuizPage.class, awaitStart(QuizPage.class));
        Player.tap(host, "Jupiter", "63", "Modern");
        QuizResult result = open(QuizResult.class, awaitStart(QuizResult.class));
        await("both scores", () -> text(result, R.id.guest_score).equals("10.0"));
        assertEquals("15.0", text(result, R.id.host_score));
        assertEquals("Kabir Shah", text(result, R.id.guest_name));

        result.findViewById(R.id.view_result).performClick();
        QuizViewSolution solution = open(QuizViewSolution.class, awaitStart(QuizViewSolution.class));
        await("the solutions", () -> text(solution, R.id.question).equals("Largest planet of the solar system"));
    }

    /** The host leaves the waiting screen by the back button: when the guest has played, no game opens for her. */
    @Test
    public void leavingTheWaitingScreenStopsItsPolls() throws InterruptedException {
        Player.signIn(ASHA);
        newSet(R.id.friend_challenge);
        // The waiting screen is destroyed after the back press. Later, after the guest plays, the
        // clock moves, requests settle and later(0) runs any posted work, yet no game intent may
        // be started.
        ActivityController<WaitPlayer> wait = Robolectric.buildActivity(WaitPlayer.class).setup();
        wait.get().onBackPressed();
        wait.pause().stop().destroy();

        Player.as(KABIR).edit().putString("QUIZ_MOBILE", KABIR).apply();
        Player.tap(open(QuizPage.class, new Intent().putExtra("quizfrom", "refer")), "Jupiter", "56", "Modern");
        awaitStart(QuizResult.class);
        Player.as(ASHA).edit().putString("QUIZ_MOBILE", ASHA).apply();
        Player.later(5);
        StandInServer.awaitQuiet(1000);
        Player.later(0);
        assertNull(next());
    }

    @Test
    public void solutionsTurnPastAQuestionLeftToTimeOut() {
        Player.signIn(ASHA);
        newSet(R.id.friend_challenge);
        // play_first lets the host start before any guest joins.
        open(WaitPlayer.class).findViewById(R.id.play_first).performClick();
        QuizPage host = open(QuizPage.class, awaitStart(QuizPage.class));
        Player.tap(host, "Jupiter");
        // Question 2 times out unanswered, so the next tap answers question 3.
        Player.later(11);   // the second question's 10 seconds run out unanswered
        Player.tap(host, "Modern");
        open(QuizResult.class, awaitStart(QuizResult.class)).findViewById(R.id.view_result).performClick();
        QuizViewSolution solution = open(QuizViewSolution.class, awaitStart(QuizViewSolution.class));
        await("the solutions", () -> text(solution, R.id.number).equals("1"));
        // Two "next" taps go from question 1 to 3, passing the unanswered question 2 without
        // getting stuck.
        solution.findViewById(R.id.next_quest).performClick();
        solution.findViewById(R.id.next_quest).performClick();
        assertEquals("3", text(solution, R.id.number));
    }

    @Test
    public void acceptFromLink() {
        Player.signIn(ASHA);
        String set = newSet(R.id.friend_challenge);
        WaitPlayer wait = open(WaitPlayer.class);
        wait.findViewById(R.id.play_first).performClick();
        QuizPage host = open(QuizPage.class, awaitStart(QuizPage.class));
        // "Mars" is wrong, so the host has 10.0 from two right answers.
        Player.tap(host, "Mars", "63", "Modern");
        QuizResult result = open(QuizResult.class, awaitStart(QuizResult.class));
        await("the host's score", () -> text(result, R.id.host_score).equals("10.0"));

        // Kabir's device: Splash saved the quizLink's set; the home screen opens the game.
        Player.as(KABIR).edit().putString("QUIZ_NUMBER", set).putString("QUIZ_HINT", "yes").apply();
        // With QUIZ_NUMBER and QUIZ_HINT "yes" saved, MainActivity starts QuizPage with
        // quizfrom=refer. This is checked on the awaited intent.
        open(MainActivity.class);
        Intent toGame = awaitStart(QuizPage.class);
        assertEquals("refer", toGame.getStringExtra("quizfrom"));
        Player.tap(open(QuizPage.class, toGame), "Jupiter", "63", "Modern");
        awaitStart(QuizResult.class);
        assertEquals(KABIR, Store.find("quiz_games", "set_number", set).get("guest"));

        // The host's result screen, still open, picks up the guest's 15.0 after five seconds of
        // polling.
        Player.later(5);
        await("the guest's score on the host's result", () -> text(result, R.id.guest_score).equals("15.0"));
        assertEquals("Kabir Shah", text(result, R.id.guest_name));
    }

    @Test
    public void strangerMatch() {
        Player.signIn(ASHA);
        // ASHA's search finds nobody yet. KABIR's own set and search then match him with her, and
        // his game starts at once.
        String ashaSet = newSet(R.id.ajanbi_search);
        open(AjanabiSearch.class, awaitStart(AjanabiSearch.class));
        assertNull("nobody to play yet", next());

        Player.as(KABIR);
        newSet(R.id.ajanbi_search);
        open(AjanabiSearch.class, awaitStart(AjanabiSearch.class));
        Player.tap(open(QuizPage.class, awaitStart(QuizPage.class)), "Jupiter", "63", "Modern");
        awaitStart(QuizResult.class);

        // ASHA's set number must be restored, since KABIR's newSet replaced it in the shared
        // prefs.
        Player.as(ASHA).edit().putString("QUIZ_NUMBER", ashaSet).putString("QUIZ_MOBILE", ASHA).apply();
        Player.later(5);
        // Only "63" is right, so the host scores 5.0 against the guest's 15.0.
        Player.tap(open(QuizPage.class, awaitStart(QuizPage.class)), "Venus", "63", "Old");
        QuizResult result = open(QuizResult.class, awaitStart(QuizResult.class));
        await("both scores", () -> text(result, R.id.guest_score).equals("15.0"));
        assertEquals("5.0", text(result, R.id.host_score));
        assertEquals("Kabir Shah", text(result, R.id.guest_name));
    }

    /** A set takes one guest: a third player's link, or the host's own, is refused. */
    @Test
    public void takenSetRefused() {
        Player.signIn(ASHA);
        String set = newSet(R.id.friend_challenge);
        Player.as(KABIR).edit().putString("QUIZ_MOBILE", KABIR).apply();
        Player.tap(open(QuizPage.class, new Intent().putExtra("quizfrom", "refer")), "Jupiter", "63", "Modern");

        Player.as(NEHA).edit().putString("QUIZ_MOBILE", NEHA).apply();
        // The set already has KABIR as guest, so NEHA's join finishes the page with a toast. The
        // game row keeps KABIR, and host_score stays empty because the host has not played.
        QuizPage late = open(QuizPage.class, new Intent().putExtra("quizfrom", "refer"));
        await("refused", late::isFinishing);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        Map<String, Object> game = Store.find("quiz_games", "set_number", set);
        assertEquals(KABIR, game.get("guest"));
        assertTrue(game.get("host_score") == null);
    }

    /** A footer number shows an answered question again, with its answer, without moving on or changing the score. */
    @Test
    public void anAnsweredQuestionIsShownAgain() {
        Player.signIn(ASHA);
        String set = newSet(R.id.friend_challenge);
        Player.as(KABIR).edit().putString("QUIZ_MOBILE", KABIR).apply();
        QuizPage guest = open(QuizPage.class, new Intent().putExtra("quizfrom", "refer"));
        Player.tap(guest, "Jupiter");
        LinearLayout footer = guest.findViewById(R.id.root_layout);
        // Footer child 0 shows question 1 again, with only "Jupiter" checked. Child 1 returns to
        // question 2.
        footer.getChildAt(0).performClick();
        assertEquals("Largest planet of the solar system", text(guest, R.id.question));
        for (int id : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
            assertEquals(text(guest, id).equals("Jupiter"), ((RadioButton) guest.findViewById(id)).isChecked());
        }
        footer.getChildAt(1).performClick();
        Player.tap(guest, "56", "Modern");
        awaitStart(QuizResult.class);
        // Only "Jupiter" and "Modern" are right, so 10.0 shows that revisiting question 1 did not
        // count it twice.
        assertEquals("10.0", Store.find("quiz_games", "set_number", set).get("guest_score"));
    }
}
