/*
 * Drives the career test through the app's screens as a signed-in learner, using Visitor helpers:
 * open starts an activity, optionally with the intent that awaitStart caught, await waits for a
 * condition, and text reads a view's text. The first test answers all 48 questions by statement
 * id. It then checks the scored fields, the analysis number against the psychometric_results row,
 * the PDF download once all-files access is granted, and the same result reopened later. The
 * second test takes the Hindi path with one answer throughout.
 */
package belroria.com.skillingyou.community;

import static belroria.com.skillingyou.community.Visitor.await;
import static belroria.com.skillingyou.community.Visitor.awaitStart;
import static belroria.com.skillingyou.community.Visitor.open;
import static belroria.com.skillingyou.community.Visitor.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import belroria.com.skillingyou.HindiQuestion;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.Psychometric_Result1;
import belroria.com.skillingyou.Question;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.ShadowPdfDocument;
import belroria.com.skillingyou.ViewResult1;
import belroria.com.skillingyou.activities.CareerTestIntroActivity;
import standin.server.Store;

/** The career (psychometric) test from the home card to the stored, viewable result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class CareerTest {
    /** The statements of logical and of visual intelligence, by the ids the test scores them under. */
    private static final List<String> LOGICAL = Arrays.asList("24", "25", "28", "38", "39", "43");
    /**
     * Six ids per list; an id in neither list gets the lowest answer.
     */
    private static final List<String> VISUAL = Arrays.asList("4", "11", "26", "35", "44", "45");

    @Test
    public void theTestScoresTheAnswersStoresTheResultAndShowsItAgainLater() {
        Visitor.signIn(Visitor.LEARNER);
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.career_test).performClick();
        // awaitStart hands back the intent the click started, so the activity opens with whatever
        // extras the intro passed.
        CareerTestIntroActivity intro = open(CareerTestIntroActivity.class, awaitStart(CareerTestIntroActivity.class));
        intro.findViewById(R.id.btn_continue).performClick();
        // The continue click shows the language chooser, taken here as the latest dialog.
        Dialog language = ShadowDialog.getLatestDialog();
        language.findViewById(R.id.english_radio).performClick();
        language.findViewById(R.id.submit).performClick();
        Question test = open(Question.class, awaitStart(Question.class));
        // The loop below clicks exactly 48 times, so it first waits until the screen reports that
        // count.
        await("the questions", () -> "48 Questions".equals(text(test, R.id.total_question)));

        // agreeing most with the logical statements, fairly with the visual ones, least with the rest
        for (int i = 0; i < 48; i++) {
            String id = text(test, R.id.id1);
            // Reads the id of the shown statement each round: a logical id gets q4, a visual id
            // gets q3, and everything else gets q1.
            int answer = LOGICAL.contains(id) ? R.id.q4 : VISUAL.contains(id) ? R.id.q3 : R.id.q1;
            test.findViewById(answer).performClick();
            test.findViewById(R.id.next_quest).performClick();
        }
        Psychometric_Result1 result = open(Psychometric_Result1.class, awaitStart(Psychometric_Result1.class));
        assertEquals("Information Technology", text(result, R.id.branch1));
        // These are the expected scores for this exact answer pattern; changing either id list or
        // the chosen buttons changes them.
        assertEquals("30.77", text(result, R.id.logical));
        assertEquals("7.69", text(result, R.id.musical));
        Object number = Store.find("psychometric_results", "mobile", Visitor.LEARNER).get("analysis_number");
        // assertEquals on Object passes only if the stored value is a String equal to the shown
        // text.
        assertEquals(number, text(result, R.id.analysis_no));

        // the result as a PDF, once all-files access is allowed
        ShadowEnvironment.addExternalDir("emulated/0");
        Application app = RuntimeEnvironment.getApplication();
        // Grants all-files access to this app's own uid and package through the app-ops shadow.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        result.findViewById(R.id.download_txt).performClick();
        // File.length is 0 for a missing file, so this checks both that the PDF exists and that it
        // has content.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Psychometric_result.pdf").length() > 0);

        // later, from the account hub
        ViewResult1 stored = open(ViewResult1.class);
        await("the stored result", () -> "Information Technology".equals(text(stored, R.id.branch1)));
        assertEquals("30.77", text(stored, R.id.logical));
        assertEquals(number, text(stored, R.id.analysis_no));
    }

    /** The same answer throughout gives every field the same score: one top field is named, the others stay blank. */
    @Test
    public void equalScoresInTheHindiTestStillOpenTheResult() {
        Visitor.signIn(Visitor.LEARNER);
        open(CareerTestIntroActivity.class).findViewById(R.id.btn_continue).performClick();
        Dialog language = ShadowDialog.getLatestDialog();
        language.findViewById(R.id.hindi_radio).performClick();
        language.findViewById(R.id.submit).performClick();
        HindiQuestion test = open(HindiQuestion.class, awaitStart(HindiQuestion.class));
        await("the questions", () -> "48 Questions".equals(text(test, R.id.total_question)));
        for (int i = 0; i < 48; i++) {
            test.findViewById(R.id.q3).performClick();
            test.findViewById(R.id.next_quest).performClick();
        }
        Psychometric_Result1 result = open(Psychometric_Result1.class, awaitStart(Psychometric_Result1.class));
        assertEquals("Information Technology", text(result, R.id.branch1));
        assertEquals("", text(result, R.id.branch3));
    }
}
