/*
 * Opens each govprep content screen with the aspirant signed in and follows one tap per screen,
 * checking the intent that tap starts. E-books and free PDFs end at the PDF reader with a pdf_url
 * extra. Exam alerts lead to an exam's details, the classroom programme leads to the payment
 * options with its amount, and the dashboard's view-all leads to the video class list. Screens are
 * opened either from the dashboard's buttons or directly with the extras their callers pass.
 * awaitNext and target read the started intent without launching it, and rows waits for a list to
 * fill.
 */
package belroria.com.skillingyou.govprep;

import static belroria.com.skillingyou.govprep.Aspirant.await;
import static belroria.com.skillingyou.govprep.Aspirant.awaitNext;
import static belroria.com.skillingyou.govprep.Aspirant.open;
import static belroria.com.skillingyou.govprep.Aspirant.row;
import static belroria.com.skillingyou.govprep.Aspirant.rows;
import static belroria.com.skillingyou.govprep.Aspirant.target;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.testseries.LiveVideoActivity;

/** E-books, free PDFs, exam alerts, the classroom programme and the video classes. */
@RunWith(RobolectricTestRunner.class)
public class GovPrepContentTest {

    @Before
    public void setUp() {
        // signIn also launches the app once and sets the quiz and poll preferences, so every test
        // starts after the app's start.
        Aspirant.signIn();
    }

    @Test
    public void ebooksOfASeriesOpenInThePdfReader() {
        // The series price and MRP are seeded in preferences before the list opens, as
        // orderSummary in GovPrepSeriesTest does.
        Aspirant.prefs().edit().putString("TestSERIESPRICE", "299").putString("TestSERIESMRP", "499").apply();
        EbookListActivity books = open(EbookListActivity.class, new Intent().putExtra("test_series_name", "SSC CGL")
                .putExtra("test_code", "SSC01").putExtra("test_series_sub", ""));
        RecyclerView list = books.findViewById(R.id.mocktest_recycler);
        assertEquals(1, rows(list));
        // row takes the view holder at an adapter position, so rows must have filled the list
        // before it is called.
        row(list, 0).findViewById(R.id.linear_main).performClick();
        Intent toReader = awaitNext("the reader");
        // target gives the class name of the component the intent points to.
        assertEquals(PdfReader.class.getName(), target(toReader));
        assertEquals("https://learnportal.example/ebook/ssc-reasoning.pdf", toReader.getStringExtra("pdf_url"));
    }

    @Test
    public void freePdfCategoriesListTheirPdfs() {
        open(GovtPrepDashBoard.class).findViewById(R.id.free_pdf).performClick();
        Intent toCategories = awaitNext("the categories");
        RecyclerView categories = open(FreePdfActivity.class, toCategories).findViewById(R.id.mocktest_recycler);
        assertEquals(1, rows(categories));
        row(categories, 0).findViewById(R.id.linear_main).performClick();
        Intent toList = awaitNext("the PDFs");
        assertEquals(FreePdfListActivity.class.getName(), target(toList));
        RecyclerView pdfs = open(FreePdfListActivity.class, toList).findViewById(R.id.mocktest_recycler);
        assertEquals(1, rows(pdfs));
        row(pdfs, 0).findViewById(R.id.linear_main).performClick();
        // A free PDF opens the same reader, with its own URL in the pdf_url extra.
        assertEquals("https://learnportal.example/pdf/may-2024.pdf", awaitNext("the reader").getStringExtra("pdf_url"));
    }

    @Test
    public void examAlertsOpenTheExamsDetails() {
        open(GovtPrepDashBoard.class).findViewById(R.id.exam_alert).performClick();
        RecyclerView alerts = open(ExamAlertActivity.class, awaitNext("the alerts")).findViewById(R.id.mocktest_recycler);
        assertEquals(1, rows(alerts));
        // Alert rows respond on card_image, not on linear_main as the list rows above do.
        row(alerts, 0).findViewById(R.id.card_image).performClick();
        Intent toDetails = awaitNext("the details");
        // The alert passes its exam's code, and the details screen is opened with that intent.
        assertEquals("EX1", toDetails.getStringExtra("exam_code"));
        ExamDetailsActivity details = open(ExamDetailsActivity.class, toDetails);
        TextView title = details.findViewById(R.id.job_name);
        // The details load asynchronously, so the fee is read only once the title has arrived.
        await("the exam", () -> "SSC CGL 2024".equals(title.getText().toString()));
        assertEquals("100", ((TextView) details.findViewById(R.id.fee)).getText().toString());
    }

    @Test
    public void examDetailsShowTheVacancyCount() {
        // The screen is opened directly with the single exam_code extra an alert passes.
        ExamDetailsActivity details = open(ExamDetailsActivity.class, new Intent().putExtra("exam_code", "EX1"));
        TextView vacancy = details.findViewById(R.id.vacancy);
        await("the exam", () -> vacancy.length() > 0);
        // The vacancy count is shown followed by the word Post.
        assertEquals("7500 Post", vacancy.getText().toString());
    }

    @Test
    public void classroomProgrammeShowsItsDiscountedFeeAndGoesToPayment() {
        ClassRoomProgramDetails programme = open(ClassRoomProgramDetails.class);
        TextView name = programme.findViewById(R.id.program_name);
        // The button is clicked only after the programme's data has filled the screen.
        await("the programme", () -> "Classroom Programme 2024".equals(name.getText().toString()));
        programme.findViewById(R.id.buynow_btn).performClick();
        Intent toPay = awaitNext("the payment options");
        assertEquals(PaymentOption.class.getName(), target(toPay));
        // The amount travels as a double extra, so it is compared with a small tolerance.
        assertEquals(8000.0, toPay.getDoubleExtra("amount", 0), 0.001);
    }

    @Test
    public void videoClassesAreListed() {
        open(GovtPrepDashBoard.class).findViewById(R.id.view_all).performClick();
        // The video list uses the today_mocktest id, unlike the mocktest_recycler of the other
        // lists.
        RecyclerView videos = open(LiveVideoActivity.class, awaitNext("the video classes")).findViewById(R.id.today_mocktest);
        assertEquals(1, rows(videos));
        assertEquals("Reasoning Live Class",
                ((TextView) row(videos, 0).findViewById(R.id.test_series_name)).getText().toString());
    }
}
