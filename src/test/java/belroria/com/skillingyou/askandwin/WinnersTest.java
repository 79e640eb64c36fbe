/*
 * Checks the winners list, an asker's page, the terms page and claiming a question's earnings, all
 * against seeded Store data under Robolectric. A single answer recorded through the feed pushes a
 * seeded question to its first reward tier, after which the winners list must show two rows.
 * withdraw opens the payout sheet of the signed-in asker's first question and fills both number
 * fields. The claim test then checks a mismatch error, a two-step confirmation, the stored payout
 * and the refusal of a second claim.
 */
package belroria.com.skillingyou.askandwin;

import static belroria.com.skillingyou.askandwin.Asker.await;
import static belroria.com.skillingyou.askandwin.Asker.awaitStart;
import static belroria.com.skillingyou.askandwin.Asker.click;
import static belroria.com.skillingyou.askandwin.Asker.open;
import static belroria.com.skillingyou.askandwin.Asker.row;
import static belroria.com.skillingyou.askandwin.Asker.rows;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import belroria.com.skillingyou.R;
import standin.server.Store;

/** Winners, an asker's page, withdrawing earnings and the terms. */
@RunWith(RobolectricTestRunner.class)
public class WinnersTest {

    /**
     * Reads the text of a TextView inside any view, such as a list row or a window's decor view.
     */
    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void winnersComeFromAttemptsAndOpenTheAskersPage() {
        Asker.signIn(Asker.IMRAN, "Imran Khan");
        AskAndWinQuizHome feed = open(AskAndWinQuizHome.class);
        RecyclerView questions = feed.findViewById(R.id.recycler_question);
        rows(questions);
        click(questions, 2, R.id.option1_linear);  // Vikram's question 3 reaches its first tier (2 attempts)
        await("the answer", () -> Store.find("anw_attempts", "mobile", Asker.IMRAN) != null);

        feed.findViewById(R.id.winner_linear).performClick();
        RecyclerView winners = open(AskAndWinWinner.class, awaitStart(AskAndWinWinner.class)).findViewById(R.id.question_list_admin);
        // After the answer two winners are listed, and row 0 is the seeded asker who has earned ₹
        // 10.
        assertEquals(2, rows(winners));
        assertEquals("Asha Verma", text(row(winners, 0), R.id.user_name));
        assertEquals("₹ 10", text(row(winners, 0), R.id.amount));
        // Tapping a winner starts the asker's page with her mobile in the "mobile" extra.
        click(winners, 0, R.id.linear_winner_list);
        Intent page = awaitStart(AskAndWinUser.class);
        assertEquals(Asker.ASHA, page.getStringExtra("mobile"));
        AskAndWinUser asker = open(AskAndWinUser.class, page);
        assertEquals(2, rows(asker.findViewById(R.id.question_list_user)));  // her approved questions
        // The page's totals are read from the window's decor view rather than through the
        // activity.
        await("her totals", () -> "₹ 10".equals(text(asker.getWindow().getDecorView(), R.id.paytm_total)));

        feed.findViewById(R.id.know_about_anw).performClick();
        TermandConditionsAnw terms = open(TermandConditionsAnw.class, awaitStart(TermandConditionsAnw.class));
        await("the terms", () -> text(terms.getWindow().getDecorView(), R.id.about_txt).startsWith("Ask & Win: ask a question"));
    }

    /** Opens the payout sheet of the asker's first approved question and submits the numbers. */
    private static void withdraw(String number, String again) {
        RecyclerView mine = open(AskAndWinHome.class).findViewById(R.id.question_list_user);
        rows(mine);
        click(mine, 0, R.id.paytm_linear);
        // The sheet is taken as the latest dialog straight after the click, without waiting.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.mobile)).setText(number);
        ((EditText) sheet.findViewById(R.id.con_mobile)).setText(again);
        ((CheckBox) sheet.findViewById(R.id.terms_condition_check)).setChecked(true);
        sheet.findViewById(R.id.submit).performClick();
    }

    /**
     * Mismatched numbers set an error on the confirm field and keep the same sheet. Once the
     * numbers match, a second dialog needs its own submit before the payout is stored. After that
     * the question shows as claimed and refuses another claim.
     */
    @Test
    public void anAskerWithdrawsAQuestionsEarningsOnce() {
        Asker.signIn(Asker.ASHA, "Asha Verma");
        withdraw("9876500001", "9876500002");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Mobile number not matched", ((EditText) sheet.findViewById(R.id.con_mobile)).getError().toString());

        ((EditText) sheet.findViewById(R.id.con_mobile)).setText("9876500001");
        sheet.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();  // "Yes, Submit"
        Asker.awaitToast("Congratulations! Your Paytm cash has successfully transferred!");
        // The payout row is keyed by question_id "1", the asker's first question, and its amount
        // equals her ₹ 10 earnings.
        Map<String, Object> paid = Store.find("anw_payouts", "question_id", "1");
        assertEquals("10", paid.get("amount"));
        assertEquals("9876500001", paid.get("paytm_number"));

        // opened again, the question shows the claim and takes no second one
        RecyclerView mine = open(AskAndWinHome.class).findViewById(R.id.question_list_user);
        rows(mine);
        assertEquals("Already Claimed", text(row(mine, 0), R.id.paytm_cash_claim));
        click(mine, 0, R.id.paytm_linear);
        Asker.awaitToast("Paytm Cash पहले ही लिया जा चुका है");
        // There is still a single payout row after the second tap, so the refused claim wrote
        // nothing.
        assertEquals(1, Store.findAll("anw_payouts").size());
    }
}
