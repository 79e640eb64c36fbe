/*
 * Robolectric tests of the daily quiz contest, from QuizUserDashboard through QuizChallengeHome
 * and QuizChallengeTestPage to the thank-you page, and of the result ranking, prize claims and
 * winner or participation cards. The helpers dailyContest, ranking and claim chain the screens:
 * each waits for the started intent with awaitStart and opens the activity with it, so a test
 * reads as a sequence of screen hops. Each test first signs a player in, which resets the server
 * data. Results are checked through toasts, dialogs and Store tables. Where the check is that
 * nothing was written, StandInServer.awaitQuiet lets pending requests finish first, so the absence
 * is real and not just early.
 */
package belroria.com.skillingyou.quiz;

import static belroria.com.skillingyou.quiz.Player.ASHA;
import static belroria.com.skillingyou.quiz.Player.DEV;
import static belroria.com.skillingyou.quiz.Player.KABIR;
import static belroria.com.skillingyou.quiz.Player.NEHA;
import static belroria.com.skillingyou.quiz.Player.await;
import static belroria.com.skillingyou.quiz.Player.awaitStart;
import static belroria.com.skillingyou.quiz.Player.open;
import static belroria.com.skillingyou.quiz.Player.rows;
import static belroria.com.skillingyou.quiz.Player.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.game.QuizChallengeTestPage;
import belroria.com.skillingyou.govprep.TestSeriesQuizSolutionMaster;
import belroria.com.skillingyou.quizchallenge.QuizResultList;
import belroria.com.skillingyou.quizchallenge.QuizResultNew;
import belroria.com.skillingyou.quizchallenge.QuizResultToday;
import belroria.com.skillingyou.quizchallenge.QuizThankYouPage;
import belroria.com.skillingyou.quizchallenge.QuizUserDash;
import belroria.com.skillingyou.quizchallenge.QuizUserDashNormal;
import belroria.com.skillingyou.quizchallenge.QuizUserDashboard;
import standin.server.StandInServer;
import standin.server.Store;

/** The daily contest from the quiz dashboard, its results, prize claims and winner cards. */
@RunWith(RobolectricTestRunner.class)
public class QuizContestTest {

    /** The dashboard as the drawer's "quiz" item opens it, and the daily contest's tile. */
    private static QuizChallengeHome dailyContest(String expectedPlay) {
        // The first winner's name is awaited so the dashboard's data has loaded before the tile is
        // tapped. The intent's "play" extra is then checked against the caller's expectation:
        // "yes" before the player has entered today's contest, "no" after.
        QuizUserDashboard dash = open(QuizUserDashboard.class);
        await("the last winners", () -> text(dash, R.id.winner_first_name).equals("ASHA VERMA"));
        dash.findViewById(R.id.today_contest).performClick();
        Intent toHome = awaitStart(QuizChallengeHome.class);
        assertEquals(expectedPlay, toHome.getStringExtra("play"));
        QuizChallengeHome home = open(QuizChallengeHome.class, toHome);
        await("the instructions", () -> text(home, R.id.test_series_name).equals("Daily Quiz Contest"));
        ((CheckBox) home.findViewById(R.id.terms_condition_check)).setChecked(true);
        home.findViewById(R.id.start_test).performClick();
        return home;
    }

    @Test
    public void dailyContest() {
        Player.signIn(KABIR);
        dailyContest("yes");
        QuizChallengeTestPage page = open(QuizChallengeTestPage.class, awaitStart(QuizChallengeTestPage.class));
        // The hidden answer view is filled when a question loads, so a non-empty text marks the
        // first question as ready while the view itself must stay GONE.
        await("the first question", () -> text(page, R.id.answer).length() > 0);
        assertEquals("the right option stays hidden", View.GONE, page.findViewById(R.id.answer).getVisibility());
        // One letter is given per question, three in all. The last "next" opens the submit dialog,
        // and its submit button sends the answers.
        Player.pick(page, "B", "A", "A");
        Player.tapInDialog(R.id.submit);
        QuizThankYouPage thanks = open(QuizThankYouPage.class, awaitStart(QuizThankYouPage.class));
        assertEquals("KABIR", text(thanks, R.id.name_refer));

        // The worked score: with three one-mark questions, two right and one wrong, the score is 2
        // − 0.25 × 1 = 1.75. The third question's answer is stored per question id.
        Map<String, Object> entry = Store.find("quiz_contest_results", "mobile", KABIR, "quiz_code", "DQ0610");
        assertEquals("2", entry.get("right_question"));
        assertEquals("1.75", entry.get("score")); // 2 marks less a quarter of the wrong one's 1 mark
        assertEquals("A", Store.find("quiz_contest_answers", "mobile", KABIR, "question_id", "LQ3").get("ans"));

        // A second visit to the same contest is told so.
        dailyContest("no");
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()
                .startsWith("You have already participated"));
        // The dashboard's "play today's quiz" banner opens the live contest without extras; the server says it was played.
        QuizChallengeHome banner = open(QuizChallengeHome.class);
        await("the live contest", () -> text(banner, R.id.test_series_name).equals("Daily Quiz Contest"));
        ((CheckBox) banner.findViewById(R.id.terms_condition_check)).setChecked(true);
        banner.findViewById(R.id.start_test).performClick();
        assertTrue(banner.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, Store.findAll("quiz_contest_results", "mobile", KABIR, "quiz_code", "DQ0610").size());
    }

    /** The header's back arrow leaves the running contest: when its five minutes would have run out, nothing is entered. */
    @Test
    public void leavingTheContestByTheBackArrowEntersNothing() throws InterruptedException {
        Player.signIn(KABIR);
        dailyContest("yes");
        QuizChallengeTestPage page = open(QuizChallengeTestPage.class, awaitStart(QuizChallengeTestPage.class));
        await("the first question", () -> text(page, R.id.answer).length() > 0);
        // The back arrow finishes the page at once. The clock then runs six minutes, past the
        // contest's five, so any pending timer fires, and after the requests settle there is still
        // no result row.
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
        Player.later(6 * 60);
        StandInServer.awaitQuiet(1000);
        assertNull(Store.find("quiz_contest_results", "mobile", KABIR, "quiz_code", "DQ0610"));
    }

    /** QuizResultList, as the dashboard's result button opens it, to one contest's ranking. */
    private static QuizResultNew ranking() {
        // Opening with from=main mirrors the dashboard's result button. The list must hold exactly
        // one contest, and its card's intent carries that contest's date.
        QuizResultList list = open(QuizResultList.class, new Intent().putExtra("from", "main"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(1, rows(rows));
        // findViewHolderForAdapterPosition works here only because rows() has already laid the
        // list out.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_main).performClick();
        Intent toRanking = awaitStart(QuizResultNew.class);
        assertEquals("2024-05-03", toRanking.getStringExtra("quiz_date"));
        QuizResultNew ranking = open(QuizResultNew.class, toRanking);
        // The first winner's name marks the ranking as loaded.
        await("the ranking", () -> text(ranking, R.id.winner_name).equals("ASHA VERMA"));
        return ranking;
    }

    private static void claim(QuizUserDash card) {
        ((EditText) card.findViewById(R.id.mobile)).setText("9876500011");
        ((EditText) card.findViewById(R.id.con_mobile)).setText("9876500011");
        RadioGroup who = card.findViewById(R.id.radio_group);
        // Child 1 of the group is the friend's-number choice, which makes friend_name required.
        // Child 0 is the player's own number, used in the later tests.
        who.check(who.getChildAt(1).getId());
        ((EditText) card.findViewById(R.id.friend_name)).setText("Ramesh Verma");
        ((CheckBox) card.findViewById(R.id.terms_condition_check)).setChecked(true);
        card.findViewById(R.id.submit_txt).performClick();
        // submit_txt only opens a confirmation dialog; the claim is sent by that dialog's submit
        // button.
        Player.tapInDialog(R.id.submit);
    }

    @Test
    public void winnerClaimsPrizeOnce() {
        Player.signIn(ASHA);
        QuizResultNew ranking = ranking();
        // The winner's ranking shows a first prize of 100 and three ranked rows.
        assertEquals("100", text(ranking, R.id.first_winner_price));
        assertEquals(3, rows(ranking.findViewById(R.id.recycler_view)));

        // view_Linear opens the contest's solutions. The first question's text confirms the right
        // contest loaded.
        ranking.findViewById(R.id.view_Linear).performClick();
        TestSeriesQuizSolutionMaster solutions = open(TestSeriesQuizSolutionMaster.class, awaitStart(TestSeriesQuizSolutionMaster.class));
        await("the contest's solutions", () -> text(solutions, R.id.question).equals("Capital city of a country is set by"));
        // For a prize winner rank_card opens QuizUserDash, and the intent carries the prize
        // amount.
        ranking.findViewById(R.id.rank_card).performClick();
        Intent toCard = awaitStart(QuizUserDash.class);
        assertEquals("100", toCard.getStringExtra("amount"));
        QuizUserDash card = open(QuizUserDash.class, toCard);
        claim(card);
        // The payout toast is awaited because the claim is sent asynchronously. The claim row then
        // records the amount and the entered number.
        await("the payout", () -> "Congratulations! Your Paytm cash has successfully transferred!".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> paid = Store.find("quiz_prize_claims", "mobile", ASHA);
        assertEquals("100", paid.get("amount"));
        assertEquals("9876500011", paid.get("paytm_number"));

        // The same prize claimed again is refused, and paid only once.
        claim(card);
        await("the refusal", () -> "Something went wrong, please try after some time.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Store.findAll("quiz_prize_claims").size());
    }

    /** A contest only two played still shows its ranking, with no third prize. */
    @Test
    public void aContestOfTwoShowsItsRanking() {
        Player.signIn(ASHA);
        // Removing NEHA's and DEV's entries for DQ0503 leaves two results. The second prize still
        // shows, and the list drops from the three rows seen in winnerClaimsPrizeOnce to one.
        Store.delete("quiz_contest_results", "mobile", NEHA, "quiz_code", "DQ0503");
        Store.delete("quiz_contest_results", "mobile", DEV, "quiz_code", "DQ0503");
        QuizResultNew ranking = ranking();
        assertEquals("50", text(ranking, R.id.second_winner_price));
        assertEquals(1, rows(ranking.findViewById(R.id.recycler_view)));
    }

    /** A participant without a prize gets the participation card; the dashboard's podium opens today's result. */
    @Test
    public void participantCard() {
        Player.signIn(DEV);
        QuizResultNew ranking = ranking();
        RecyclerView rows = ranking.findViewById(R.id.recycler_view);
        rows(rows);
        // DEV's own result is the row at position 2. The share text shows only on the signed-in
        // player's row, so KABIR's row at position 0 hides it.
        TextView share = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.winner_txt);   // Dev's own row
        assertEquals("Share your win", share.getText().toString());
        assertTrue(share.isShown());
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.winner_txt).isShown());   // Kabir's row
        // For a player without a prize rank_card opens QuizUserDashNormal instead of QuizUserDash.
        ranking.findViewById(R.id.rank_card).performClick();
        QuizUserDashNormal card = open(QuizUserDashNormal.class, awaitStart(QuizUserDashNormal.class));
        card.findViewById(R.id.card_download).performClick();
        // card_down in the download dialog records a share row with track_type "Download". The row
        // is awaited since it is written after an asynchronous request.
        Player.tapInDialog(R.id.card_down);
        await("the card download counted", () -> Store.find("quiz_card_shares", "mobile", DEV) != null);
        assertEquals("Download", Store.find("quiz_card_shares", "mobile", DEV).get("track_type"));

        QuizUserDashboard dash = open(QuizUserDashboard.class);
        // relative1, the dashboard's podium, starts QuizResultToday.
        dash.findViewById(R.id.relative1).performClick();
        open(QuizResultToday.class, awaitStart(QuizResultToday.class));
    }

    /** On the participant's card "My Paytm number" asks for no friend's name and goes on to the number's check. */
    @Test
    public void theCardsOwnNumberNeedsNoFriendsName() {
        Player.signIn(DEV);
        ranking().findViewById(R.id.rank_card).performClick();
        QuizUserDashNormal card = open(QuizUserDashNormal.class, awaitStart(QuizUserDashNormal.class));
        ((EditText) card.findViewById(R.id.mobile)).setText(DEV);
        ((EditText) card.findViewById(R.id.con_mobile)).setText(DEV);
        RadioGroup who = card.findViewById(R.id.radio_group);
        // The own-number choice hides name_linear, so submitting goes straight to the "Number
        // Verification" dialog without a friend's name.
        who.check(who.getChildAt(0).getId());
        assertEquals(View.GONE, card.findViewById(R.id.name_linear).getVisibility());
        ((CheckBox) card.findViewById(R.id.terms_condition_check)).setChecked(true);
        card.findViewById(R.id.submit_txt).performClick();
        assertEquals("Number Verification", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    /** The card's submit with the terms left unticked pays nothing. */
    @Test
    public void aPrizeIsNotPaidBeforeTheTermsAreAccepted() throws InterruptedException {
        Player.signIn(ASHA);
        ranking().findViewById(R.id.rank_card).performClick();
        QuizUserDash card = open(QuizUserDash.class, awaitStart(QuizUserDash.class));
        ((EditText) card.findViewById(R.id.mobile)).setText("9876500011");
        ((EditText) card.findViewById(R.id.con_mobile)).setText("9876500011");
        RadioGroup who = card.findViewById(R.id.radio_group);
        // The terms box is never ticked, so submit stops at a toast. After pending requests
        // settle, no claim row exists.
        who.check(who.getChildAt(0).getId());
        card.findViewById(R.id.submit_txt).performClick();
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());
        StandInServer.awaitQuiet(1000);
        assertNull(Store.find("quiz_prize_claims", "mobile", ASHA));
    }
}
