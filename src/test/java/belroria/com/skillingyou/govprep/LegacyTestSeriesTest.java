/*
 * Drives the older test-series screens under Robolectric one activity at a time: most tests open a
 * chain's first screen, tap through its rows and buttons, and use follow to turn each started
 * intent into the next activity. Answers are picked by their text with take. The tests check the
 * score the result intent carries, the attempt row Store holds in gp_attempts, and the blue card
 * on the solutions screen. The timeout tests instead advance the main looper past the stored test
 * duration, so the page submits by itself. The contest tests open TestSeriesQuizSolutionMaster
 * directly and check its answer colours and its question-grid dialog.
 */
package belroria.com.skillingyou.govprep;

import static belroria.com.skillingyou.govprep.Aspirant.await;
import static belroria.com.skillingyou.govprep.Aspirant.awaitNext;
import static belroria.com.skillingyou.govprep.Aspirant.open;
import static belroria.com.skillingyou.govprep.Aspirant.row;
import static belroria.com.skillingyou.govprep.Aspirant.rows;
import static belroria.com.skillingyou.govprep.Aspirant.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.GovtPrepActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.TestSeriesCategory;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.TestSeriesQuestionQuizMasterClass;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.testseries.TestSeriesCategoryOption;
import belroria.com.skillingyou.testseries.TestSeriesDashBoard;
import belroria.com.skillingyou.testseries.TestSeriesInstruction;
import belroria.com.skillingyou.testseries.TestSeriesInstructionNew;
import belroria.com.skillingyou.testseries.TestSeriesMockTest;
import belroria.com.skillingyou.testseries.TestSeriesMockTestNew;
import belroria.com.skillingyou.testseries.TestSeriesResult;
import belroria.com.skillingyou.testseries.TestSeriesResultNew;
import belroria.com.skillingyou.testseries.TestSeriesTest;
import belroria.com.skillingyou.testseries.TestSeriesTestNew;
import belroria.com.skillingyou.testseries.TestSeriesViewSolution;
import belroria.com.skillingyou.testseries.TestSeriesViewSolutionNew;
import belroria.com.skillingyou.testseries.TodayMockTestSeriesInstruction;
import belroria.com.skillingyou.testseries.TodayMockTestSeriesResult;
import belroria.com.skillingyou.testseries.TodayMockTestSeriesTest;
import belroria.com.skillingyou.testseries.TodayMockTestSeriesViewSolution;
import standin.server.Store;

/**
 * The older test-series chains, each walked from its first screen to the solutions. Nothing in the
 * program starts GovtPrepActivity, TestSeriesCategory or TodayMockTestSeriesInstruction, so each test
 * opens its chain's first screen as its (unused) starter would. Also the quiz contest's solutions.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyTestSeriesTest {

    @Before
    public void setUp() {
        // Sign-in comes before every test, so each screen opened later starts with a signed-in
        // aspirant.
        Aspirant.signIn();
        // storage access as granted on the device earlier (the result screens ask again only when it is missing)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the screen the last one started, checking its class. */
    private static <T extends Activity> T follow(Class<T> type) {
        // The class's simple name is the label awaitNext is given for what it waits on.
        Intent i = awaitNext(type.getSimpleName());
        // Comparing the target component's class name makes a wrong screen fail here, rather than
        // later inside open.
        assertEquals(type.getName(), target(i));
        // The expected activity is launched with the very intent that was started, so the extras
        // the previous screen put on it reach the new one.
        return open(type, i);
    }

    /** Picks each option by its text on an older test page and goes on; the last "next" submits. */
    private static void take(Activity page, String... options) {
        // The question text is empty until the page has filled it, and the options cannot be
        // matched by text before then.
        await("questions", () -> ((TextView) page.findViewById(R.id.question)).length() > 0);
        for (String option : options) {
            // Each option text is compared with all four radio buttons: no match clicks nothing
            // and leaves that question unanswered, and every match is clicked.
            for (int id : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
                RadioButton b = page.findViewById(id);
                if (b.getText().toString().equals(option)) {
                    b.performClick();
                }
            }
            // There is one "next" per option given, so the number of options passed is the number
            // of questions walked.
            page.findViewById(R.id.next_quest).performClick();
        }
    }

    /** The solutions screen shows the first question with the user's choice (blue) and the right answer. */
    private static void assertSolution(Activity solution, String chosenCardAnswer, int chosenCard) {
        // The solutions screen also fills its question text late, so the answer and card checks
        // wait for it.
        await("solutions", () -> ((TextView) solution.findViewById(R.id.question)).length() > 0);
        assertEquals(chosenCardAnswer, ((TextView) solution.findViewById(R.id.answer)).getText().toString());
        // The chosen card's default background colour must equal the blue resource resolved for
        // this activity.
        assertEquals(ContextCompat.getColor(solution, R.color.blue),
                ((CardView) solution.findViewById(chosenCard)).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void hubSliderLeadsThroughTheOldMockTestToItsSolutions() {
        GovtPrepActivity hub = open(GovtPrepActivity.class);
        ViewPager pager = hub.findViewById(R.id.viewPager_test);
        // The slider gets its adapter and pages only after loading, and getChildAt(0) below needs
        // a page to exist.
        await("slider", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // The free test series list on the hub holds exactly one row.
        assertEquals(1, rows(hub.findViewById(R.id.free_testseries_recycler)));
        // Tapping the first slide's image starts the dashboard that follow picks up next.
        pager.getChildAt(0).findViewById(R.id.imageView).performClick();

        TestSeriesDashBoard dash = follow(TestSeriesDashBoard.class);
        RecyclerView series = dash.findViewById(R.id.test_recycler);
        // The row count is not checked here; rows is called before row(series, 0) reads the first
        // row.
        rows(series);
        row(series, 0).findViewById(R.id.card_image).performClick();

        TestSeriesMockTest mocks = follow(TestSeriesMockTest.class);
        RecyclerView list = mocks.findViewById(R.id.test_recycler);
        assertEquals(1, rows(list));
        // The single mock in the list starts its instruction screen.
        row(list, 0).findViewById(R.id.card_image).performClick();

        TestSeriesInstruction instruction = follow(TestSeriesInstruction.class);
        assertEquals("SSC CGL", ((TextView) instruction.findViewById(R.id.course_txt)).getText().toString());
        instruction.findViewById(R.id.start_test).performClick();

        TestSeriesTest test = follow(TestSeriesTest.class);
        // Three options for the three questions; the third "next" submits the test.
        take(test, "16", "dog", "366");
        Intent result = awaitNext("result");
        assertEquals(TestSeriesResult.class.getName(), target(result));
        // 2 right at 2 marks, 1 wrong at a quarter of 2: 3.5, stored on the server
        assertEquals("3.5", result.getStringExtra("total_score"));
        // The attempt is found by the signed-in mobile together with the mock code.
        Map<String, Object> attempt = Store.find("gp_attempts", "mobile", Aspirant.MOBILE, "mocktestcode", "SSC01M1");
        assertEquals("2", attempt.get("right_question"));
        assertEquals("1", attempt.get("rank"));

        // The result screen is opened with the same intent the test page started, so it reads the
        // score the page computed.
        TestSeriesResult shown = open(TestSeriesResult.class, result);
        assertEquals("2 Correct", ((TextView) shown.findViewById(R.id.right_ans)).getText().toString());
        shown.findViewById(R.id.view_solution).performClick();
        // On the first question, the answer field reads "16" and card_b, the user's choice, is
        // blue.
        assertSolution(follow(TestSeriesViewSolution.class), "16", R.id.card_b);
    }

    @Test
    public void categoryOptionLeadsThroughTheNewerMockTestToItsSolutions() {
        TestSeriesCategory categories = open(TestSeriesCategory.class);
        RecyclerView grid = categories.findViewById(R.id.test_series_category);
        // The category grid holds two rows; the first one leads on to its options.
        assertEquals(2, rows(grid));
        row(grid, 0).findViewById(R.id.test_linear).performClick();

        TestSeriesCategoryOption options = follow(TestSeriesCategoryOption.class);
        RecyclerView sections = options.findViewById(R.id.test_series_category);
        assertEquals(2, rows(sections));
        // The clickable view has the same id as the options list itself, so it is looked up inside
        // the first row.
        row(sections, 0).findViewById(R.id.test_series_category).performClick();

        TestSeriesMockTestNew mocks = follow(TestSeriesMockTestNew.class);
        RecyclerView list = mocks.findViewById(R.id.test_recycler);
        assertEquals(1, rows(list));
        row(list, 0).findViewById(R.id.card_image).performClick();

        follow(TestSeriesInstructionNew.class).findViewById(R.id.start_test).performClick();
        TestSeriesTestNew test = follow(TestSeriesTestNew.class);
        // A different first answer from the older chain, but again two right and one wrong: 2 + 2
        // − 0.5 gives the same 3.5.
        take(test, "12", "rose", "366");
        Intent result = awaitNext("result");
        assertEquals(TestSeriesResultNew.class.getName(), target(result));
        assertEquals("3.5", result.getStringExtra("total_score"));
        // Both chains save their attempt under the same mock code, SSC01M1.
        assertEquals("2", Store.find("gp_attempts", "mobile", Aspirant.MOBILE, "mocktestcode", "SSC01M1").get("right_question"));

        open(TestSeriesResultNew.class, result).findViewById(R.id.view_solution).performClick();
        // The first question's answer is still "16", but the user's different choice turns card_a
        // blue instead of card_b.
        assertSolution(follow(TestSeriesViewSolutionNew.class), "16", R.id.card_a);
    }

    /** Today's mock test's instruction, opened with the list its starter hands it: todayMocktestSeries' rows. */
    private static TodayMockTestSeriesInstruction openTodaysMock() throws Exception {
        // The today type is saved as "mocktest", the same type requested from todayMocktestSeries
        // below, before the instruction screen opens.
        Aspirant.prefs().edit().putString(Sharedata.TodayType, "mocktest").apply();
        // The app's own Api interface is built with a Gson converter, so the list comes from the
        // same call the starter would make.
        Api api = new Retrofit.Builder().baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        // execute runs the call synchronously; the response list is turned back into JSON because
        // the instruction screen takes it as the "gson" string extra.
        String gson = new Gson().toJson(api.todayMocktestSeries("mocktest").execute().body().getResponse());
        // Position 0 makes the instruction screen show the first row of that list.
        return open(TodayMockTestSeriesInstruction.class, new Intent().putExtra("gson", gson).putExtra("position", 0));
    }

    @Test
    public void todaysOlderMockTestRunsFromItsInstructionToItsSolutions() throws Exception {
        TodayMockTestSeriesInstruction instruction = openTodaysMock();
        assertEquals("Daily Mock", ((TextView) instruction.findViewById(R.id.course_txt)).getText().toString());
        instruction.findViewById(R.id.start_test).performClick();

        TodayMockTestSeriesTest test = follow(TodayMockTestSeriesTest.class);
        // Two options for today's two questions; the second "next" submits.
        take(test, "9", "old");
        Intent result = awaitNext("result");
        assertEquals(TodayMockTestSeriesResult.class.getName(), target(result));
        // This result screen gets the count of right answers as the "Right" extra instead of a
        // total score.
        assertEquals("1", result.getStringExtra("Right"));
        // Only the attempt row's presence is checked, under the daily mock's code DAYM1.
        assertTrue(Store.find("gp_attempts", "mobile", Aspirant.MOBILE, "mocktestcode", "DAYM1") != null);

        open(TodayMockTestSeriesResult.class, result).findViewById(R.id.view_solution).performClick();
        // The chosen "9" sits on card_c, which must be the blue one.
        assertSolution(follow(TodayMockTestSeriesViewSolution.class), "9", R.id.card_c);
    }

    /** QuizResultNew / QuizResultToday open the contest's solutions with its date. */
    @Test
    public void contestSolutionsMarkTheUsersAnswersRightOrWrong() {
        // Only the contest date is passed; the screen loads the contest's questions itself.
        TestSeriesQuizSolutionMaster solutions = open(TestSeriesQuizSolutionMaster.class,
                new Intent().putExtra("quiz_date", "2024-05-03"));
        TextView answer = solutions.findViewById(R.id.answer);
        await("solutions", () -> answer.length() > 0);
        // The first question's right answer is A, and option1's background is green.
        assertEquals("Correct Answer : A", answer.getText().toString());
        assertEquals(color(solutions, R.color.green), background(solutions, R.id.option1_linear));
        // Next moves to the second question, where the user's choice on option2 is red and the
        // right option3 is green.
        solutions.findViewById(R.id.quest_next_linear).performClick();
        assertEquals("5 + 7 =", ((TextView) solutions.findViewById(R.id.question)).getText().toString());
        assertEquals(color(solutions, R.color.red), background(solutions, R.id.option2_linear));
        assertEquals(color(solutions, R.color.green), background(solutions, R.id.option3_linear));
    }

    /** The contest solutions' question grid lists just the contest's questions and opens the one tapped. */
    @Test
    public void contestSolutionsGridOpensTheTappedQuestion() {
        // Local rows are seeded before the screen opens, so the grid below has more stored answers
        // than the contest has questions.
        for (int id = 1; id <= 3; id++) {   // the rows an earlier quiz of three questions left
            TestSeriesQuestionQuizMasterClass row = new TestSeriesQuestionQuizMasterClass();
            row.setId(id);
            row.setUserans("A");
            // Each row is written through the app's database DAO, the store the solutions screen
            // can read answers from.
            AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao().inserttestseriesquizmaster(row);
        }
        TestSeriesQuizSolutionMaster solutions = open(TestSeriesQuizSolutionMaster.class,
                new Intent().putExtra("quiz_date", "2024-05-03"));
        await("solutions", () -> ((TextView) solutions.findViewById(R.id.answer)).length() > 0);
        // The menu option opens a dialog, which ShadowDialog then returns as the latest one.
        solutions.findViewById(R.id.menu_option).performClick();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.question_blueprint);
        // Two rows, the contest's question count, even though three local rows were stored.
        assertEquals(2, rows(grid));
        // Tapping the second row shows the second question on the solutions screen itself.
        row(grid, 1).findViewById(R.id.linear_main).performClick();
        assertEquals("5 + 7 =", ((TextView) solutions.findViewById(R.id.question)).getText().toString());
    }

    private static int color(Activity a, int id) {
        // Resolves a colour resource to its ARGB value for the activity's theme, the form
        // background below returns.
        return ContextCompat.getColor(a, id);
    }

    private static int background(Activity a, int id) {
        // The cast requires a plain colour background; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    /** Lets the test page's clock run out with nothing answered; the page submits by itself. */
    private static Intent timeOut(Activity page) {
        // The clock is only advanced once questions are shown, so the timer is already counting
        // when the looper moves.
        await("questions", () -> ((TextView) page.findViewById(R.id.question)).length() > 0);
        // Duration_Test is read as whole minutes; a missing value is "" and parseLong throws. For
        // example, "5" idles the looper for 5 minutes and 2 seconds, past the deadline.
        shadowOf(Looper.getMainLooper()).idleFor(
                Duration.ofMinutes(Long.parseLong(Aspirant.prefs().getString("Duration_Test", ""))).plusSeconds(2));
        // The result intent is the one the page started by itself when time ran out.
        return awaitNext("result");
    }

    /** The solutions' Next turns past a question the user left unanswered. */
    private static void assertNextTurns(Activity solution) {
        await("solutions", () -> ((TextView) solution.findViewById(R.id.question)).length() > 0);
        // Next on the first, unanswered question must still move on, and the number field then
        // reads "2".
        solution.findViewById(R.id.next_quest).performClick();
        assertEquals("2", ((TextView) solution.findViewById(R.id.number)).getText().toString());
    }

    @Test
    public void oldMockTestTimingOutUnansweredStoresAZeroSpeedAndItsSolutionsTurn() {
        GovtPrepActivity hub = open(GovtPrepActivity.class);
        ViewPager pager = hub.findViewById(R.id.viewPager_test);
        await("slider", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Same route as the first test, without its intermediate checks.
        pager.getChildAt(0).findViewById(R.id.imageView).performClick();
        RecyclerView series = follow(TestSeriesDashBoard.class).findViewById(R.id.test_recycler);
        rows(series);
        row(series, 0).findViewById(R.id.card_image).performClick();
        RecyclerView list = follow(TestSeriesMockTest.class).findViewById(R.id.test_recycler);
        rows(list);
        row(list, 0).findViewById(R.id.card_image).performClick();
        follow(TestSeriesInstruction.class).findViewById(R.id.start_test).performClick();

        Intent result = timeOut(follow(TestSeriesTest.class));
        assertEquals(TestSeriesResult.class.getName(), target(result));
        // With nothing answered, the average speed is "0" both in the result intent and on the
        // server.
        assertEquals("0", result.getStringExtra("avg_speed"));
        assertEquals("0", Store.find("gp_attempts", "mobile", Aspirant.MOBILE, "mocktestcode", "SSC01M1").get("avg_speed"));
        open(TestSeriesResult.class, result).findViewById(R.id.view_solution).performClick();
        assertNextTurns(follow(TestSeriesViewSolution.class));
    }

    @Test
    public void newerMockTestTimingOutUnansweredStoresAZeroSpeedAndItsSolutionsTurn() {
        TestSeriesCategory categories = open(TestSeriesCategory.class);
        RecyclerView grid = categories.findViewById(R.id.test_series_category);
        rows(grid);
        row(grid, 0).findViewById(R.id.test_linear).performClick();
        RecyclerView sections = follow(TestSeriesCategoryOption.class).findViewById(R.id.test_series_category);
        rows(sections);
        row(sections, 0).findViewById(R.id.test_series_category).performClick();
        RecyclerView list = follow(TestSeriesMockTestNew.class).findViewById(R.id.test_recycler);
        rows(list);
        row(list, 0).findViewById(R.id.card_image).performClick();
        follow(TestSeriesInstructionNew.class).findViewById(R.id.start_test).performClick();

        Intent result = timeOut(follow(TestSeriesTestNew.class));
        assertEquals(TestSeriesResultNew.class.getName(), target(result));
        assertEquals("0", result.getStringExtra("avg_speed"));
        assertEquals("0", Store.find("gp_attempts", "mobile", Aspirant.MOBILE, "mocktestcode", "SSC01M1").get("avg_speed"));
        open(TestSeriesResultNew.class, result).findViewById(R.id.view_solution).performClick();
        assertNextTurns(follow(TestSeriesViewSolutionNew.class));
    }

    @Test
    public void todaysMockTestTimingOutUnansweredStoresAZeroSpeedAndItsSolutionsTurn() throws Exception {
        // Starts the test from the same instruction screen the earlier daily-mock test opens.
        openTodaysMock().findViewById(R.id.start_test).performClick();

        Intent result = timeOut(follow(TodayMockTestSeriesTest.class));
        assertEquals(TodayMockTestSeriesResult.class.getName(), target(result));
        assertEquals("0", result.getStringExtra("avg_speed"));
        assertEquals("0", Store.find("gp_attempts", "mobile", Aspirant.MOBILE, "mocktestcode", "DAYM1").get("avg_speed"));
        open(TodayMockTestSeriesResult.class, result).findViewById(R.id.view_solution).performClick();
        assertNextTurns(follow(TodayMockTestSeriesViewSolution.class));
    }

    /** On the last question of the solutions, Next keeps the user's choice shown. */
    @Test
    public void todaysMockSolutionsKeepTheLastChoiceOnNext() throws Exception {
        openTodaysMock().findViewById(R.id.start_test).performClick();
        // Answers both questions, so the solutions screen has a choice to show on each.
        take(follow(TodayMockTestSeriesTest.class), "9", "old");
        open(TodayMockTestSeriesResult.class, awaitNext("result")).findViewById(R.id.view_solution).performClick();

        TodayMockTestSeriesViewSolution solution = follow(TodayMockTestSeriesViewSolution.class);
        await("solutions", () -> ((TextView) solution.findViewById(R.id.question)).length() > 0);
        // The first Next moves to the second and last question, where the user chose "old" in slot
        // q2.
        solution.findViewById(R.id.next_quest).performClick();
        RadioButton chosen = solution.findViewById(R.id.q2);
        assertEquals("old", chosen.getText().toString());
        assertTrue(chosen.isChecked());
        // Next on the last question must leave the choice checked rather than clearing it.
        solution.findViewById(R.id.next_quest).performClick();
        assertTrue(chosen.isChecked());
    }
}
