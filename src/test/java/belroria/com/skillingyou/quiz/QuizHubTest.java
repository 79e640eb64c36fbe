/*
 * Robolectric tests that drive two screens of the app as the signed-in user NEHA against server
 * data held in Store. The first opens the Padho-Khelo-Jeeto hub, waits for its figures, then
 * follows the banner, the daily quiz button and the weekly quiz button, which answers with a
 * schedule dialog. The second walks the English assessment from instructions to test page to
 * result screen to payment. Along the way it checks the extras handed between screens, the row
 * saved on the server and the course price kept in preferences.
 */
package belroria.com.skillingyou.quiz;

import static belroria.com.skillingyou.quiz.Player.NEHA;
import static belroria.com.skillingyou.quiz.Player.await;
import static belroria.com.skillingyou.quiz.Player.awaitStart;
import static belroria.com.skillingyou.quiz.Player.open;
import static belroria.com.skillingyou.quiz.Player.prefs;
import static belroria.com.skillingyou.quiz.Player.rows;
import static belroria.com.skillingyou.quiz.Player.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.englishquiz.EnglishQuizInstruction;
import belroria.com.skillingyou.englishquiz.EnglishQuizTestPage;
import belroria.com.skillingyou.englishquiz.EnglishQuizTestResult;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.padhokhelojeeto.PadhoKheloJeetoHome;
import belroria.com.skillingyou.quizchallenge.AboutQuiz;
import belroria.com.skillingyou.sharedata.Sharedata;
import standin.server.Store;

/** The Padho-Khelo-Jeeto hub, and the English assessment with its course offer. */
@RunWith(RobolectricTestRunner.class)
public class QuizHubTest {

    @Test
    public void padhoKheloJeetoHub() {
        Player.signIn(NEHA);
        PadhoKheloJeetoHome hub = open(PadhoKheloJeetoHome.class);
        // The assertions after this read without waiting, so they count on the amounts and winners
        // arriving with the participant total.
        await("the contest figures", () -> text(hub, R.id.total_participant).equals("4"));
        assertEquals("175", text(hub, R.id.today_amount));
        assertEquals("₹ 0", text(hub, R.id.monthly_amount)); // no monthly contest is live
        assertEquals(3, rows(hub.findViewById(R.id.winner_list))); // the declared contest's three prize winners

        // the server's banner opens the page it names once loaded
        await("the banner's page", () -> {
            // The click sits inside the condition, so each check by await clicks again. Before the
            // banner has loaded, a click may start nothing or another page, hence the null and
            // target checks.
            hub.findViewById(R.id.pkj_back_image).performClick();
            Intent i = Player.next();
            return i != null && Player.target(i).equals(AboutQuiz.class.getName());
        });
        hub.findViewById(R.id.play_today_quiz).performClick();
        // The daily quiz button starts QuizChallengeHome with play set to "yes".
        assertEquals("yes", awaitStart(QuizChallengeHome.class).getStringExtra("play"));
        // No weekly contest is live: the hub says when it will be.
        hub.findViewById(R.id.play_weekly_quiz).performClick();
        await("the schedule", () -> {
            // No dialog exists until the server's schedule has come back, so both the dialog and
            // its message view are checked for null.
            TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.message);
            return message != null && message.getText().toString().startsWith("Weekly game will be live on sunday");
        });
    }

    @Test
    public void englishAssessment() {
        Player.signIn(NEHA);
        EnglishQuizInstruction instruction = open(EnglishQuizInstruction.class);
        await("the instructions", () -> text(instruction, R.id.test_series_name).equals("English Quiz Contest"));
        ((CheckBox) instruction.findViewById(R.id.terms_condition_check)).setChecked(true);
        instruction.findViewById(R.id.start_test).performClick();
        // The page is opened with the intent the instruction screen built, so it gets that
        // screen's extras.
        EnglishQuizTestPage page = open(EnglishQuizTestPage.class, awaitStart(EnglishQuizTestPage.class));
        Player.pick(page, "A", "B", "C", "A", "A");
        Player.tapInDialog(R.id.submit);

        Intent toResult = awaitStart(EnglishQuizTestResult.class);
        // Five answers with four right give 4 / 5 × 100 = 80.0.
        assertEquals("80.0", toResult.getStringExtra("percent"));
        // The server keeps the result under the user's mobile, which NEHA serves as here; values
        // come back as strings.
        Map<String, Object> stored = Store.find("english_quiz_results", "mobile", NEHA);
        assertEquals("4", stored.get("right_question"));
        assertEquals("0.0", stored.get("basics_of_english"));
        EnglishQuizTestResult result = open(EnglishQuizTestResult.class, toResult);
        await("the course offer", () -> text(result, R.id.payable_amount).equals("₹ 799"));
        // each category's share of right answers (0-5, drawn as 0-100) with its band's advice: four right, the basics wrong
        await("the prepositions bar", () -> ((SeekBar) result.findViewById(R.id.seekBar_preposition)).getProgress() == 100);
        // The advice line starts with the user's name, followed by the text for the category's
        // band.
        assertEquals("NEHA Great at translation!", text(result, R.id.translation_txt));
        assertEquals("NEHA The basics need practice.", text(result, R.id.basics_of_english_txt));
        result.findViewById(R.id.pay_now).performClick();
        // PaymentOption is handed 999 as the amount, while the 799 shown in the offer is what goes
        // to preferences.
        assertEquals("999", awaitStart(PaymentOption.class).getStringExtra("amount"));
        assertEquals("799", prefs().getString(Sharedata.payable_amount, null));
    }
}
