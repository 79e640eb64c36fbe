/*
 * Dashboard for a quiz competition. On start it loads the exam details and a banner slider in two
 * independent requests, then routes taps to the registration, receipt, brochure, support, test and
 * result screens. getExam fills coupon_code, gs_leaflet, examfee and examName, which the click
 * handlers read later; until it succeeds they keep their initial values, and a shimmer placeholder
 * covers the hidden main layout. getSlider fills banner_list and starts timer2, whose
 * SliderTimerTest advances the pager on the UI thread until onDestroy cancels the timer. Both the
 * test and the result screens are gated by couponPopUp, which compares the typed code with the
 * coupon_code fetched from the server.
 */
package belroria.com.skillingyou.quizcompitition;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.gscompetition.GSSliderAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.govprep.PdfReader;
import belroria.com.skillingyou.model.GsSliderModel;
import belroria.com.skillingyou.pojo.CompetitionExamPojo;
import belroria.com.skillingyou.pojo.GsSliderPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizCompetationDashboard extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    ViewPager quiz_slider;
    LinearLayout exam_test, exam_result, exam_register;
    TextView download_brochure, support_txt, header_name;
    RelativeLayout relative_main;
    TabLayout indicator_test;
    /**
     * Banners shown by the pager. SliderTimerTest reads the size of this list to know when to wrap
     * back to the first page.
     */
    List<GsSliderModel> banner_list = new ArrayList<>();
    /**
     * Created in onCreate rather than when the slider loads, so onDestroy can cancel it even if no
     * task was ever scheduled.
     */
    Timer timer2;
    PrefsHelper prefsHelper;
    String gs_leaflet = "";
    String examfee = "";
    /**
     * Title passed in the extras if the exam details never load; getExam replaces it with the name
     * from the server.
     */
    String examName = "GS Competition";
    LinearLayout exam_receipt;
    /**
     * Code expected by couponPopUp. It stays empty until getExam succeeds, and because empty input
     * is rejected before the comparison, no entry can match before then.
     */
    String coupon_code = "";
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gs_dashboard);

        quiz_slider = findViewById(R.id.quiz_slider);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        exam_test = findViewById(R.id.exam_test);
        relative_main = findViewById(R.id.relative_main);
        // Stays hidden until the exam-details response is handled; the shimmer started below
        // stands in for it meanwhile.
        relative_main.setVisibility(View.GONE);
        exam_result = findViewById(R.id.exam_result);
        exam_register = findViewById(R.id.exam_register);
        indicator_test = findViewById(R.id.indicator_test);
        header_name = findViewById(R.id.header_name);
        download_brochure = findViewById(R.id.download_brochure);
        support_txt = findViewById(R.id.support_txt);
        exam_receipt = findViewById(R.id.exam_receipt);
        download_brochure.setOnClickListener(this);
        support_txt.setOnClickListener(this);
        exam_register.setOnClickListener(this);
        exam_test.setOnClickListener(this);
        exam_result.setOnClickListener(this);
        exam_receipt.setOnClickListener(this);
        timer2 = new Timer();
        prefsHelper = new PrefsHelper(this);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        // The two requests run concurrently, and either may finish first; each one updates only
        // its own part of the screen.
        getExam();
        getSlider();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.support_txt:
                startActivity(new Intent(QuizCompetationDashboard.this, ChatBotCustomActivity.class).putExtra("from", "main"));
                Sharedata.getInstance().track_user("Quiz Competition Dashboard Page", "", "Support Button Click", "");
                break;
            case R.id.download_brochure:
                startActivity(new Intent(QuizCompetationDashboard.this, PdfReader.class).
                        putExtra("pdf_url", "https://quizapp.example/mobileapp/pdf/" + gs_leaflet));
                Sharedata.getInstance().track_user("Quiz Competition Dashboard Page", "", "Download Button Click", "");
                break;
            case R.id.exam_test:
                couponPopUp("exam_test");
                break;
            case R.id.exam_result:
                couponPopUp("result");
                break;
            case R.id.exam_receipt:
                startActivity(new Intent(QuizCompetationDashboard.this, QuizCompetitionReceipt.class));
                Sharedata.getInstance().track_user("Quiz Competition Dashboard Page", "", "Receipt Button Click", "");
                break;
            case R.id.exam_register:
                // Sends the exam id stored in preferences, along with the fee and name from
                // getExam. The "" + prefix turns each extra into a String.
                startActivity(new Intent(QuizCompetationDashboard.this, QuizCompititionRegisterActivity.class)
                        .putExtra("examid", "" + prefsHelper.getPref("EXAMID"))
                        .putExtra("examfee", "" + examfee)
                        .putExtra("examName", "" + examName));
                Sharedata.getInstance().track_user("Quiz Competition Dashboard Page", "", "Register Button Click", "");
                break;
        }
    }

    private void getSlider() {

        // A lenient Gson accepts slightly malformed JSON that the strict default parser would
        // reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = httpClient.build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client);
        Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);
        // The slider request is keyed by the mobile number saved in preferences; the cast expects
        // getPref to return a String for that key.
        Call<GsSliderPojo> dataCall = api.gs_slider((String) prefsHelper.getPref("mobile_number_key"));
        dataCall.enqueue(new Callback<GsSliderPojo>() {
            @Override
            public void onResponse(Call<GsSliderPojo> call, Response<GsSliderPojo> response) {

                try {
                    // The pager is set up only when the count is "0" and at least one banner
                    // arrives. Any other count, a network failure or an exception leaves the
                    // slider empty without a message.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            banner_list = response.body().getResponse();
                            quiz_slider.setAdapter(new GSSliderAdapter(QuizCompetationDashboard.this, banner_list));
                            // With autoRefresh set to true, the tab indicator rebuilds its dots
                            // whenever the pager's adapter changes.
                            indicator_test.setupWithViewPager(quiz_slider, true);
                            // The first advance happens after 4 s and then every 6 s; fixed-rate
                            // scheduling tries to catch up when a run is delayed.
                            timer2.scheduleAtFixedRate(new SliderTimerTest(), 4000, 6000);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {


                    } else {

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<GsSliderPojo> call, Throwable t) {

            }
        });
    }

    private void getExam() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = httpClient.build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client);
        Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);
        // The exam is chosen by the EXAMID preference, the same value the register, test and
        // result screens receive.
        Call<CompetitionExamPojo> dataCall = api.competition_exam_details((String) prefsHelper.getPref("mobile_number_key"), "" + prefsHelper.getPref("EXAMID"));
        dataCall.enqueue(new Callback<CompetitionExamPojo>() {
            @Override
            public void onResponse(Call<CompetitionExamPojo> call, Response<CompetitionExamPojo> response) {

                try {
                    // On "0", the fields used by the click handlers are replaced. The exam name is
                    // also saved in preferences under Sharedata.examName for other screens to
                    // read.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        coupon_code = response.body().getCoupon_code();
                        gs_leaflet = response.body().getBrochure();
                        examfee = response.body().getExamfee();
                        examName = response.body().getExamname();
                        prefsHelper.savePref(Sharedata.examName, response.body().getExamname());
                        header_name.setText("" + response.body().getExamname());
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    } else {
                    }
                    // Reached for any count value, so the layout appears even when no details were
                    // returned. Only an exception thrown above this line, such as one from a null
                    // body, keeps it hidden.
                    relative_main.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Toast.makeText(QuizCompetationDashboard.this, "Unable to load exam details", Toast.LENGTH_SHORT).show();
                }
                // The shimmer is stopped on every response path, including the catch.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CompetitionExamPojo> call, Throwable t) {
                // On a network failure the main layout stays hidden and no message is shown.
                relative_main.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A TimerTask runs on the Timer's background thread, so the pager change is posted to the UI
     * thread, where views may be touched.
     */
    private class SliderTimerTest extends TimerTask {
        @Override
        public void run() {
            QuizCompetationDashboard.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For example, with three banners the pages go 0, 1, 2 and then back to 0;
                    // with a single banner it stays at 0.
                    if (quiz_slider.getCurrentItem() < banner_list.size() - 1) {
                        quiz_slider.setCurrentItem(quiz_slider.getCurrentItem() + 1);
                    } else quiz_slider.setCurrentItem(0);
                }
            });
        }
    }

    /**
     * The from argument chooses the destination: "result" opens the result screen, and any other
     * value, here "exam_test", opens the instructions screen.
     */
    private void couponPopUp(String from) {
        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.coupon_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        // Copies the window's current attributes first so that only gravity, width and height
        // change below.
        lp.copyFrom(window.getAttributes());

        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // The back key and taps outside do not close the dialog; only the llback button dismisses
        // it.
        dialogGetCodeViaCall.setCancelable(false);
        final Button submit = dialogGetCodeViaCall.findViewById(R.id.submit);
        LinearLayout btncall_back = dialogGetCodeViaCall.findViewById(R.id.llback);
        final EditText couponcode = dialogGetCodeViaCall.findViewById(R.id.coupon_code);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponcode.getText().toString().equalsIgnoreCase("")) {
                    couponcode.setError("Please enter coupon code");
                } else {
                    // Case-insensitive comparison with the code loaded by getExam; a match starts
                    // the next screen but does not dismiss the dialog.
                    if (couponcode.getText().toString().equalsIgnoreCase(coupon_code)) {
                        if (from.equalsIgnoreCase("result")) {
                            startActivity(new Intent(QuizCompetationDashboard.this, QuizCompetitionResult.class)
                                    .putExtra("examid", "" + prefsHelper.getPref("EXAMID"))
                                    .putExtra("examfee", "" + examfee)
                                    .putExtra("examName", "" + examName));
                            Sharedata.getInstance().track_user("Quiz Competition Dashboard Page", "", "Result Button Click", "");
                        } else {
                            startActivity(new Intent(QuizCompetationDashboard.this, QuizCompetitionInstruction.class)
                                    .putExtra("examid", "" + prefsHelper.getPref("EXAMID"))
                                    .putExtra("examfee", "" + examfee)
                                    .putExtra("examName", "" + examName));
                            Sharedata.getInstance().track_user("Quiz Competition Dashboard Page", "", "Test Button Click", "");
                        }
                    } else {
                        Toast.makeText(QuizCompetationDashboard.this, "Coupon code is invalid", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        btncall_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGetCodeViaCall.dismiss();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Stops the slider task so it no longer changes the pager after the activity is gone.
        timer2.cancel();
        super.onDestroy();
    }
}
