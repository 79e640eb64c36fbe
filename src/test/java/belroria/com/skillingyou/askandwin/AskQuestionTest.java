/*
 * Drives the Ask & Win asker screens under Robolectric against seeded Store data. Each test signs
 * a seeded user in, opens activities, clicks views inside RecyclerView rows, and then checks both
 * the UI and the rows written to Store. A click that launches another screen is caught with
 * awaitStart, and that screen is then opened with the captured Intent, so each move between
 * screens takes two steps. fill builds a valid CreateQuiz form that single tests then break or
 * change. The pending-question helper reaches the edit screen through the dashboard's pending tab,
 * the way a user would, and every asynchronous result is waited on with an await predicate.
 */
package belroria.com.skillingyou.askandwin;

import static belroria.com.skillingyou.askandwin.Asker.await;
import static belroria.com.skillingyou.askandwin.Asker.awaitStart;
import static belroria.com.skillingyou.askandwin.Asker.click;
import static belroria.com.skillingyou.askandwin.Asker.open;
import static belroria.com.skillingyou.askandwin.Asker.row;
import static belroria.com.skillingyou.askandwin.Asker.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import belroria.com.skillingyou.adapter.askandwin.ApprovedQuestionUserAdapter;
import belroria.com.skillingyou.adapter.askandwin.DisApprovedQuestionUserAdapter;
import belroria.com.skillingyou.adapter.askandwin.PendingQuestionUserAdapter;
import belroria.com.skillingyou.adapter.askandwin.ReportedQuestionUserAdapter;
import standin.server.Store;

/** Asking a question, following it on the dashboard, changing it while pending, and reading why one was reported. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    /**
     * Replaces the whole text of the EditText with that id. The cast fails if the id names another
     * kind of view.
     */
    private static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Fills CreateQuiz with four options, answer C, the terms accepted and the first {@code exams} exams chosen. */
    private static CreateQuiz fill(String question, int exams) {
        CreateQuiz form = open(CreateQuiz.class);
        RecyclerView list = form.findViewById(R.id.exam_list);
        // The seeded exam list must show five entries before any are chosen, so a change to the
        // seeded exams fails here rather than as a wrong relatedExam later.
        assertEquals(5, rows(list));
        text(form, R.id.question_edt, question);
        text(form, R.id.option_a, "Mercury");
        text(form, R.id.option_b, "Venus");
        text(form, R.id.option_c, "Jupiter");
        text(form, R.id.option_d, "Saturn");
        // Clicking the label beside option C makes C the answer, which is stored later as ans "C".
        form.findViewById(R.id.option_txt_c).performClick();
        ((CheckBox) form.findViewById(R.id.terms_condition_check)).setChecked(true);
        // Chooses the first exams rows in list order. With exams = 3 this picks the three names
        // the first test expects to be stored together.
        for (int i = 0; i < exams; i++) {
            click(list, i, R.id.exam_name);
        }
        return form;
    }

    /**
     * A full create-then-edit round trip. The new question is stored with status "0", counted in
     * the dashboard totals and listed under the pending tab, and after an edit it is still at
     * status "0".
     */
    @Test
    public void anAskedQuestionWaitsForReviewAndIsChangedFromTheDashboard() {
        Asker.signIn(Asker.IMRAN, "Imran Khan");
        fill("Which is the largest planet?", 3).findViewById(R.id.submit_linear).performClick();
        // The row is keyed by the asker's mobile, and the test waits for it before reading any
        // field.
        await("the stored question", () -> Store.find("anw_questions", "mobile", Asker.IMRAN) != null);
        Map<String, Object> q = Store.find("anw_questions", "mobile", Asker.IMRAN);
        assertEquals("0", q.get("status"));
        assertEquals("C", q.get("ans"));
        // The chosen exam names are joined with ", " in the order they appear in the list.
        assertEquals("SSC CGL, Bank PO, Railway NTPC", q.get("relatedExam"));

        // The confirmation is recognised by its message view. Only after its close button is
        // clicked is the dashboard's start Intent captured and opened.
        await("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        AskAndWinHome dash = open(AskAndWinHome.class, awaitStart(AskAndWinHome.class));
        await("the totals", () -> "1".equals(((TextView) dash.findViewById(R.id.total_question)).getText().toString()));
        RecyclerView mine = dash.findViewById(R.id.question_list_user);
        // The dashboard opens on the approved tab, so the test waits for that adapter before it
        // switches to the pending tab.
        await("the approved tab", () -> mine.getAdapter() instanceof ApprovedQuestionUserAdapter);
        dash.findViewById(R.id.pending_linear).performClick();
        await("the pending tab", () -> mine.getAdapter() instanceof PendingQuestionUserAdapter);
        assertEquals(1, rows(mine));
        assertEquals("Which is the largest planet?", ((TextView) row(mine, 0).findViewById(R.id.question)).getText().toString());

        click(mine, 0, R.id.edit_linear);
        EditUserQuiz edit = open(EditUserQuiz.class, awaitStart(EditUserQuiz.class));
        rows(edit.findViewById(R.id.exam_list));  // the question's exams come back chosen
        text(edit, R.id.question_edt, "Which is the largest planet of the solar system?");
        ((CheckBox) edit.findViewById(R.id.terms_condition_check)).setChecked(true);
        // The awaited row must match the new text and status "0" together, so an edit that moved
        // the question out of review would never satisfy it.
        edit.findViewById(R.id.submit_linear).performClick();
        await("the change", () -> Store.find("anw_questions", "question", "Which is the largest planet of the solar system?",
                "status", "0") != null);
    }

    /**
     * Removing the fourth option row leaves optionD stored as an empty string. Because removing a
     * row clears the chosen answer, C is chosen again before submitting.
     */
    @Test
    public void aQuestionWithThreeOptionsIsAskedOnceTheFourthRowIsRemoved() {
        Asker.signIn(Asker.IMRAN, "Imran Khan");
        CreateQuiz form = fill("Which is the largest planet?", 3);
        // Checks that the fourth row's remove control is visible before it is clicked.
        assertTrue(form.findViewById(R.id.close4).isShown());
        form.findViewById(R.id.close4).performClick();
        form.findViewById(R.id.option_txt_c).performClick();  // removing a row clears the answer
        form.findViewById(R.id.submit_linear).performClick();
        await("the stored question", () -> Store.find("anw_questions", "mobile", Asker.IMRAN) != null);
        assertEquals("", Store.find("anw_questions", "mobile", Asker.IMRAN).get("optionD"));
    }

    /**
     * The seeded asker has one reported question. Its flag-message screen receives "2" as the "id"
     * extra and lists one report with its reason and its reporter.
     */
    @Test
    public void aReportedQuestionShowsWhyOnTheAskersDashboard() {
        Asker.signIn(Asker.ASHA, "Asha Verma");
        AskAndWinHome dash = open(AskAndWinHome.class);
        // Waiting for the payout total to read "₹ 10" makes sure the totals have loaded before
        // total_question is read.
        await("the totals", () -> "₹ 10".equals(((TextView) dash.findViewById(R.id.paytm_total)).getText().toString()));
        assertEquals("3", ((TextView) dash.findViewById(R.id.total_question)).getText().toString());
        RecyclerView reported = dash.findViewById(R.id.question_list_user);
        await("the approved tab", () -> reported.getAdapter() instanceof ApprovedQuestionUserAdapter);
        dash.findViewById(R.id.reported_linear).performClick();
        await("the reported tab", () -> reported.getAdapter() instanceof belroria.com.skillingyou.adapter.askandwin.ReportedQuestionUserAdapter);
        assertEquals(1, rows(reported));
        // Tapping linear_attempts on the reported row starts AskAndWinFlagMessage. The Intent's
        // extra is checked before the screen is opened with it.
        click(reported, 0, R.id.linear_attempts);
        Intent why = awaitStart(AskAndWinFlagMessage.class);
        assertEquals("2", why.getStringExtra("id"));
        // The report list sits in the view with id attempts_linear, and each row puts "Reported
        // Message : " before the reason.
        RecyclerView reports = open(AskAndWinFlagMessage.class, why).findViewById(R.id.attempts_linear);
        assertEquals(1, rows(reports));
        assertEquals("Reported Message : गलत विकल्प", ((TextView) row(reports, 0).findViewById(R.id.reported_message)).getText().toString());
        assertEquals("Vikram Singh", ((TextView) row(reports, 0).findViewById(R.id.user_name)).getText().toString());
    }

    /** Asha, signed in, opens her pending question 7 from her dashboard's pending tab for editing; the server offers moreExams too. */
    private static EditUserQuiz editAshasPendingQuestion(String... moreExams) {
        Asker.signIn(Asker.ASHA, "Asha Verma");
        // Extra exams go in after signIn, because signIn refreshes the server data, and before the
        // dashboard opens, so the edit screen's exam list includes them.
        for (String exam : moreExams) {
            Store.insert("anw_exams", Map.of("exam_name", exam));
        }
        AskAndWinHome dash = open(AskAndWinHome.class);
        RecyclerView mine = dash.findViewById(R.id.question_list_user);
        await("the approved tab", () -> mine.getAdapter() instanceof ApprovedQuestionUserAdapter);
        dash.findViewById(R.id.pending_linear).performClick();
        await("the pending tab", () -> mine.getAdapter() instanceof PendingQuestionUserAdapter);
        // row expects rows to have run on the list first. Only row 0 is used, which is taken to be
        // question 7.
        rows(mine);
        click(mine, 0, R.id.edit_linear);
        EditUserQuiz edit = open(EditUserQuiz.class, awaitStart(EditUserQuiz.class));
        return edit;
    }

    /**
     * Toggles the exams at positions 2 and 3: the one chosen before is dropped and the other is
     * added. The stored relatedExam keeps list order, giving "SSC CGL, State PSC, UPSC".
     */
    @Test
    public void anExamTheQuestionHadCanBeSwappedForAnother() {
        EditUserQuiz edit = editAshasPendingQuestion();
        RecyclerView exams = edit.findViewById(R.id.exam_list);
        rows(exams);
        click(exams, 2, R.id.exam_name);  // Railway NTPC, chosen before: dropped
        click(exams, 3, R.id.exam_name);  // UPSC: added
        ((CheckBox) edit.findViewById(R.id.terms_condition_check)).setChecked(true);
        edit.findViewById(R.id.submit_linear).performClick();
        await("the change", () -> "SSC CGL, State PSC, UPSC".equals(Store.find("anw_questions", "id", "7").get("relatedExam")));
    }

    @Test
    public void anOptionRemovedWhileEditingIsDropped() {
        // Removing the fourth row clears the answer, so B is chosen again before submitting, and
        // optionD is then stored as an empty string.
        EditUserQuiz edit = editAshasPendingQuestion();
        rows(edit.findViewById(R.id.exam_list));
        edit.findViewById(R.id.close4).performClick();  // Saturn goes
        edit.findViewById(R.id.option_txt_b).performClick();  // removing a row clears the answer
        ((CheckBox) edit.findViewById(R.id.terms_condition_check)).setChecked(true);
        edit.findViewById(R.id.submit_linear).performClick();
        await("the change", () -> "".equals(Store.find("anw_questions", "id", "7").get("optionD")));
    }

    /** An exam whose name lies within one the question has (SSC in SSC CGL) is not chosen with it. */
    @Test
    public void anExamNamedWithinAChosenOneIsNotChosen() {
        // Inserting "SSC" makes six exams. The count below also proves that the inserted exam
        // reached the edit screen.
        EditUserQuiz edit = editAshasPendingQuestion("SSC");
        assertEquals(6, rows(edit.findViewById(R.id.exam_list)));
        text(edit, R.id.question_edt, "Which planet is called the Red Planet?");
        ((CheckBox) edit.findViewById(R.id.terms_condition_check)).setChecked(true);
        edit.findViewById(R.id.submit_linear).performClick();
        await("the change", () -> Store.find("anw_questions", "question", "Which planet is called the Red Planet?") != null);
        // The stored set is the seeded one unchanged, so "SSC" was not preselected even though it
        // occurs inside "SSC CGL".
        assertEquals("SSC CGL, Railway NTPC, State PSC", Store.find("anw_questions", "id", "7").get("relatedExam"));
    }

    /**
     * Taps edit on a disapproved row and delete on a reported row, then checks that neither
     * dashboard has started finishing.
     */
    @Test
    public void buttonsOnDisapprovedAndReportedQuestionsLeaveTheDashboardOpen() {
        Asker.signIn(Asker.VIKRAM, "Vikram Singh");
        AskAndWinHome dash = open(AskAndWinHome.class);
        RecyclerView mine = dash.findViewById(R.id.question_list_user);
        await("the approved tab", () -> mine.getAdapter() instanceof ApprovedQuestionUserAdapter);
        dash.findViewById(R.id.disapproved_linear).performClick();
        await("the disapproved tab", () -> mine.getAdapter() instanceof DisApprovedQuestionUserAdapter);
        assertEquals(1, rows(mine));
        assertEquals("दोहराया गया सवाल", ((TextView) row(mine, 0).findViewById(R.id.reason)).getText().toString());
        click(mine, 0, R.id.edit_linear);

        // Signing in again switches user and server data while the first dashboard stays open, so
        // both activities are checked at the end.
        Asker.signIn(Asker.ASHA, "Asha Verma");
        AskAndWinHome asha = open(AskAndWinHome.class);
        RecyclerView reported = asha.findViewById(R.id.question_list_user);
        await("the approved tab", () -> reported.getAdapter() instanceof ApprovedQuestionUserAdapter);
        asha.findViewById(R.id.reported_linear).performClick();
        await("the reported tab", () -> reported.getAdapter() instanceof ReportedQuestionUserAdapter);
        rows(reported);
        click(reported, 0, R.id.delete_linear);
        assertFalse(dash.isFinishing() || asha.isFinishing());
    }

    /**
     * Three refusals. An empty question sets an error on its field. Only two exams brings a toast
     * and stores nothing. An edit submitted after the question left status "0" is refused with a
     * toast.
     */
    @Test
    public void incompleteQuestionsAndChangesToReviewedOnesAreRefused() {
        Asker.signIn(Asker.IMRAN, "Imran Khan");
        // fill leaves everything else valid, so the empty question is the only fault and its field
        // error is what gets checked.
        CreateQuiz form = fill("", 3);
        form.findViewById(R.id.submit_linear).performClick();
        assertEquals("Please write your question", ((EditText) form.findViewById(R.id.question_edt)).getError().toString());
        CreateQuiz twoExams = fill("Which is the largest planet?", 2);
        twoExams.findViewById(R.id.submit_linear).performClick();
        Asker.awaitToast("Please choose atleast 3 exam");
        assertNull(Store.find("anw_questions", "mobile", Asker.IMRAN));

        // Asha edits her pending question 7, but a moderator approves it first
        EditUserQuiz edit = editAshasPendingQuestion();
        rows(edit.findViewById(R.id.exam_list));
        // The status is changed to "1" directly in Store after the edit screen has loaded, so the
        // refusal is decided at submit time and not when the screen loads.
        Store.update("anw_questions", Map.of("status", "1"), "id", "7");
        ((CheckBox) edit.findViewById(R.id.terms_condition_check)).setChecked(true);
        edit.findViewById(R.id.submit_linear).performClick();
        Asker.awaitToast("Only a question waiting for review can be changed");
    }
}
