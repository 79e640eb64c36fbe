/*
 * Exercises the GS competition under Robolectric, checking both screen text and what the server's
 * Store holds. setUp signs the student in and sets the exam id the dashboard reads, and dashboard
 * waits until the competition header has loaded. register and withCoupon are shared steps:
 * register fills and submits the registration form, withCoupon types a code into the dialog the
 * test or result button opens. The tests cover registering, paying and sitting the paper up to the
 * ranking, how pausing and leaving the paper differ, the coupon and fee checks, the PDF receipt
 * with its share intent and the certificates, and an empty coupon.
 */
package belroria.com.skillingyou.competitions;

import static belroria.com.skillingyou.competitions.Contestant.await;
import static belroria.com.skillingyou.competitions.Contestant.awaitStart;
import static belroria.com.skillingyou.competitions.Contestant.open;
import static belroria.com.skillingyou.competitions.Contestant.rows;
import static belroria.com.skillingyou.competitions.Contestant.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import belroria.com.skillingyou.MyCertificate;
import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.RazorPay;
import belroria.com.skillingyou.ShadowPdfDocument;
import belroria.com.skillingyou.quizcompitition.CenterListActivity;
import belroria.com.skillingyou.quizcompitition.QuizCompetationDashboard;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionCertificate;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionCertificate1;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionInstruction;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionReceipt;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionResult;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionTestPage;
import belroria.com.skillingyou.quizcompitition.QuizCompititionRegisterActivity;
import standin.server.StandInServer;
import standin.server.Store;

/** The GS competition: register and pay, sit it, see the ranking, the fee receipt, the certificates. */
@RunWith(RobolectricTestRunner.class)
public class GsCompetitionTest {

    @Before
    public void setUp() {
        Contestant.student();
        Contestant.prefs().edit().putString("EXAMID", "1").apply();   // as the home drawer's entry leaves it
    }

    /**
     * Waits for the header to read GS Competition, which shows the dashboard has loaded its
     * competition before any button is tapped.
     */
    static QuizCompetationDashboard dashboard() {
        QuizCompetationDashboard dash = open(QuizCompetationDashboard.class);
        await("the competition", () -> text(dash.getWindow().getDecorView(), R.id.header_name).equals("GS Competition"));
        return dash;
    }

    /**
     * Opens the registration form from the dashboard and submits it filled in; callers then await
     * whichever screen or toast the server's answer leads to.
     */
    static void register(QuizCompetationDashboard dash) {
        dash.findViewById(R.id.exam_register).performClick();
        QuizCompititionRegisterActivity form = open(QuizCompititionRegisterActivity.class, awaitStart(QuizCompititionRegisterActivity.class));
        ((EditText) form.findViewById(R.id.user_name)).setText("Asha Verma");
        ((EditText) form.findViewById(R.id.mobile)).setText(Contestant.STUDENT);
        ((EditText) form.findViewById(R.id.address)).setText("12 Boring Road, Patna");
        ((EditText) form.findViewById(R.id.qualification)).setText("Class 12");
        ((EditText) form.findViewById(R.id.school_name)).setText("Patna Public School");
        ((Spinner) form.findViewById(R.id.gender)).setSelection(2);
        // Gender spinner index 2 is chosen before the submit area is tapped.
        form.findViewById(R.id.submit_linear).performClick();
    }

    /** Enters the dashboard's coupon for the test or the result. */
    static void withCoupon(QuizCompetationDashboard dash, int button, String code) {
        // The tapped button opens the coupon dialog, which is taken as the latest dialog; the test
        // or result screen it leads to is left for the caller to await.
        dash.findViewById(button).performClick();
        Dialog coupon = ShadowDialog.getLatestDialog();
        ((EditText) coupon.findViewById(R.id.coupon_code)).setText(code);
        coupon.findViewById(R.id.submit).performClick();
    }

    @Test
    public void studentRegistersPaysSitsTheCompetitionAndTopsTheRanking() {
        QuizCompetationDashboard dash = dashboard();
        register(dash);
        PaymentOption options = open(PaymentOption.class, awaitStart(PaymentOption.class));
        // The payment options screen is told the payment is for the GS quiz through its from
        // extra.
        assertEquals("gsquiz", options.getIntent().getStringExtra("from"));
        options.findViewById(R.id.razor_pay).performClick();
        RazorPay pay = open(RazorPay.class, awaitStart(RazorPay.class));
        // Calling onPaymentSuccess directly plays the payment result back to RazorPay, and the
        // server should then record a successful purchase for this student and course.
        pay.onPaymentSuccess("pay_G1");   // what Razorpay's checkout reports for a paid order
        await("the fee recorded", () -> Store.find("purchases", "mobile", Contestant.STUDENT, "course", "GS Competition",
                "status", "success") != null);

        withCoupon(dash, R.id.exam_test, "GS2026");
        QuizCompetitionInstruction rules = open(QuizCompetitionInstruction.class, awaitStart(QuizCompetitionInstruction.class));
        // The instruction screen lists the paper's sections; the recycler is checked for null
        // first because the layout may not hold it yet.
        await("the sections", () -> rules.findViewById(R.id.category_recycler) != null && rows(rules.findViewById(R.id.category_recycler)) == 1);
        rules.findViewById(R.id.start_test).performClick();
        QuizCompetitionTestPage page = open(QuizCompetitionTestPage.class, awaitStart(QuizCompetitionTestPage.class));
        TextView number = page.findViewById(R.id.number);
        // The question number reads 1 once the first question has loaded, so answering before that
        // would act on an empty page.
        await("the first question", () -> "1".equals(number.getText().toString()));
        OlympiadExamTest.answer(page, "Tiger");
        OlympiadExamTest.answer(page, "Ganga");
        // After the last answer the submit dialog is showing, and its submit button sends the
        // paper.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await("the result stored", () -> Store.find("gs_results", "mobile", Contestant.STUDENT) != null);
        // Both chosen options, Tiger and Ganga, count, so the stored score is 2.0 as a string.
        assertEquals("2.0", Store.find("gs_results", "mobile", Contestant.STUDENT).get("score"));
        // The dialog with a title view is the one shown after submitting; its button returns to
        // the dashboard, which is awaited as started.
        Contestant.dialogWith(R.id.title).findViewById(R.id.submit).performClick();
        awaitStart(QuizCompetationDashboard.class);

        withCoupon(dash, R.id.exam_result, "GS2026");
        QuizCompetitionResult result = open(QuizCompetitionResult.class, awaitStart(QuizCompetitionResult.class));
        // The winner's name is shown upper-cased, and with the only result she ranks first with a
        // prize of 1000.
        await("the winner", () -> text(result.getWindow().getDecorView(), R.id.winner_name).equals("ASHA VERMA"));
        assertEquals("1000", text(result.getWindow().getDecorView(), R.id.first_winner_price));
    }

    /** A prompt over the paper (the storage permission, the share sheet) only pauses it; leaving the app submits the answers given. */
    @Test
    public void aPromptSubmitsNothingAndLeavingSubmitsTheAnswersGiven() throws InterruptedException {
        // Registration and a paid purchase are stored directly, so the dashboard lets the coupon
        // through to the paper without the registration flow.
        Store.insert("gs_registrations", Map.of("mobile", Contestant.STUDENT, "examid", "1", "name", "Asha Verma"));
        Store.insert("purchases", Map.of("mobile", Contestant.STUDENT, "course", "GS Competition", "status", "success"));
        withCoupon(dashboard(), R.id.exam_test, "GS2026");
        QuizCompetitionInstruction rules = open(QuizCompetitionInstruction.class, awaitStart(QuizCompetitionInstruction.class));
        await("the rules", () -> !text(rules.getWindow().getDecorView(), R.id.test_series_name).isEmpty());
        rules.findViewById(R.id.start_test).performClick();
        // The paper is built through an ActivityController so its lifecycle can be driven step by
        // step below.
        ActivityController<QuizCompetitionTestPage> paper = Robolectric.buildActivity(QuizCompetitionTestPage.class,
                awaitStart(QuizCompetitionTestPage.class)).setup();
        TextView number = paper.get().findViewById(R.id.number);
        await("the first question", () -> "1".equals(number.getText().toString()));
        OlympiadExamTest.answer(paper.get(), "Tiger");
        // Pausing and resuming stands for a prompt over the paper; awaitQuiet then lets any
        // request it set off finish before checking that nothing was submitted.
        paper.pause().resume();
        StandInServer.awaitQuiet(1000);
        assertNull(Store.find("gs_results", "mobile", Contestant.STUDENT));
        // Pause then stop is the app going to the background; the one answer given, Tiger, must
        // then be stored as a score of 1.0.
        paper.pause().stop();
        await("the result stored", () -> Store.find("gs_results", "mobile", Contestant.STUDENT) != null);
        assertEquals("1.0", Store.find("gs_results", "mobile", Contestant.STUDENT).get("score"));
    }

    @Test
    public void theTestNeedsTheCouponAndAPaidFeeAndAPaidFeeIsNotAskedTwice() {
        QuizCompetationDashboard dash = dashboard();
        // A wrong code gives an error toast and starts no activity, so next returns null.
        withCoupon(dash, R.id.exam_test, "WRONG");
        assertEquals("Coupon code is invalid", ShadowToast.getTextOfLatestToast());
        assertNull(Contestant.next());

        register(dash);
        // Registering without a purchase leads to the payment options, which is awaited to confirm
        // the registration went through unpaid.
        awaitStart(PaymentOption.class);   // registered, fee not paid
        withCoupon(dash, R.id.exam_test, "GS2026");
        QuizCompetitionInstruction rules = open(QuizCompetitionInstruction.class, awaitStart(QuizCompetitionInstruction.class));
        await("the rules", () -> !text(rules.getWindow().getDecorView(), R.id.test_series_name).isEmpty());
        rules.findViewById(R.id.start_test).performClick();
        open(QuizCompetitionTestPage.class, awaitStart(QuizCompetitionTestPage.class));   // no paper for an unpaid fee
        // With the fee unpaid the paper screen opens but the server's refusal shows as a toast.
        await("the refusal", () -> "User not found".equals(ShadowToast.getTextOfLatestToast()));

        // Once a paid purchase exists, registering again gets a toast instead of a second
        // registration, and only one registration row remains.
        Store.insert("purchases", Map.of("mobile", Contestant.STUDENT, "course", "GS Competition", "status", "success"));
        register(dash);
        await("the second answer", () -> "You are registered and your fee is paid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Store.findAll("gs_registrations", "mobile", Contestant.STUDENT).size());
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void theFeeReceiptIsWrittenAndTheCertificatesNameTheHolderAndTheCompetition() {
        Store.insert("gs_registrations", Map.of("mobile", Contestant.STUDENT, "examid", "1", "name", "Asha Verma"));
        // The stored amount of 100 is what the receipt shows as ₹ 100/-.
        Store.insert("purchases", Map.of("mobile", Contestant.STUDENT, "course", "GS Competition", "status", "success", "amount", "100"));
        QuizCompetationDashboard dash = dashboard();
        dash.findViewById(R.id.exam_receipt).performClick();
        QuizCompetitionReceipt receipt = open(QuizCompetitionReceipt.class, awaitStart(QuizCompetitionReceipt.class));
        View page = receipt.getWindow().getDecorView();
        await("the receipt", () -> text(page, R.id.exam_fee).equals("₹ 100/-"));
        View sheet = receipt.findViewById(R.id.linear_main);   // laid out as on a screen
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 1080 by 1500 gives the sheet a size before the download
        // draws it into the PDF, which ShadowPdfDocument in this test's Config handles.
        sheet.layout(0, 0, 1080, 1500);
        // the device has its storage volume and knows the installed app by its uid; the user allows the app
        // all-files access in Settings
        ShadowEnvironment.addExternalDir("storage");
        // The same uid is used to map the package name and to grant the all-files access op, so
        // both settings apply to this app.
        int uid = receipt.getApplicationInfo().uid;
        shadowOf(receipt.getPackageManager()).setPackagesForUid(uid, receipt.getPackageName());
        shadowOf(receipt.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid,
                receipt.getPackageName(), AppOpsManager.MODE_ALLOWED);
        receipt.findViewById(R.id.download_receipt).performClick();
        // The receipt is written as fee_receipt.pdf at the root of external storage, and a
        // non-zero length shows bytes were written.
        File pdf = new File(Environment.getExternalStorageDirectory(), "fee_receipt.pdf");
        assertTrue(pdf.length() > 0);
        // awaitNext gives the next started intent, here a chooser that wraps the intent to view
        // the PDF.
        Intent chooser = Contestant.awaitNext("the PDF viewer");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent viewer = chooser.getParcelableExtra(Intent.EXTRA_INTENT);   // through the app's FileProvider, readable
        assertEquals("content", viewer.getData().getScheme());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The certificate screen is opened directly with the quiz name extra; its course line adds
        // Course to that name.
        QuizCompetitionCertificate home = open(QuizCompetitionCertificate.class, new Intent().putExtra("quiz_name", "GS Competition"));
        assertEquals("Asha Verma", text(home.getWindow().getDecorView(), R.id.name));
        assertEquals("GS Competition Course", text(home.getWindow().getDecorView(), R.id.course_name));
        CenterListActivity centres = open(CenterListActivity.class);
        RecyclerView list = centres.findViewById(R.id.state_list_recycler);
        assertEquals(1, rows(list));
        list.getChildAt(0).findViewById(R.id.state).performClick();
        // Tapping the single centre finishes the list, handing the choice back.
        assertTrue(centres.isFinishing());

        // The result row uses a shorter name than the registration, so the certificate below shows
        // its name from the result record.
        Store.insert("gs_results", Map.of("mobile", Contestant.STUDENT, "examid", "1", "name", "Asha V.", "score", "2.0",
                "date", "2026-12-02"));   // she sat the paper
        RecyclerView certs = open(MyCertificate.class).findViewById(R.id.certificate_recyclerview);
        assertEquals(1, rows(certs));
        certs.getChildAt(0).findViewById(R.id.card).performClick();
        QuizCompetitionCertificate1 mine = open(QuizCompetitionCertificate1.class, awaitStart(QuizCompetitionCertificate1.class));
        assertEquals("Asha V.", text(mine.getWindow().getDecorView(), R.id.name));
        // The certificate's date field shows the result record's date.
        assertEquals("2026-12-02", text(mine.getWindow().getDecorView(), R.id.datte));
    }

    @Test
    public void anEmptyCouponIsAskedForAndNotCheckedAsACode() {
        QuizCompetationDashboard dash = dashboard();
        // An empty code is submitted through the coupon dialog.
        withCoupon(dash, R.id.exam_test, "");
        Dialog coupon = ShadowDialog.getLatestDialog();
        EditText code = coupon.findViewById(R.id.coupon_code);
        assertEquals("", code.getText().toString());
        // The empty field gets an error message instead of being sent for checking.
        assertEquals("Please enter coupon code", String.valueOf(code.getError()));
        coupon.findViewById(R.id.submit).performClick();   // tapped again, still empty
        // A second tap with the field still empty must not produce the invalid-code toast, so the
        // empty value is never checked as a code; next is null because nothing started.
        assertTrue(!"Coupon code is invalid".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Contestant.next());
    }
}
