/*
 * A contest dashboard screen: onCreate starts three independent requests, each keyed by the mobile
 * number in PrefsHelper. One fills a tappable header image, one fills totals and prize amounts,
 * and one fills a winner list, in whatever order their replies arrive. The header reply stores
 * click, type and pagename, which onClick later reads to decide where a tap on the image leads.
 * The three play buttons go through res_submit, which asks the server whether that contest may be
 * played and then opens QuizChallengeHome with play "yes" or "no", or shows a notice dialog. A
 * bottom sheet holds the content, and its top margin is animated to 30 on open and back to 0 once
 * the user drags it.
 */
package belroria.com.skillingyou.padhokhelojeeto;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.padhokhelojeeto.PkjWinnerListAdapter;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.model.AnwWinnerListModel;
import belroria.com.skillingyou.model.QuizListModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.pojo.AnwUserDashboardPojo;
import belroria.com.skillingyou.pojo.AnwWinnerListPojo;
import belroria.com.skillingyou.pojo.PkjDashboardImagePojo;
import belroria.com.skillingyou.pojo.QuizCheckPojo;
import belroria.com.skillingyou.quizchallenge.AboutQuiz;
import belroria.com.skillingyou.quizchallenge.QuizResultList;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * One onClick serves every view registered with this activity, branching on the view id.
 */
public class PadhoKheloJeetoHome extends AppCompatActivity implements View.OnClickListener {

    TextView total_paytm_cash, today_amount, monthly_amount, total_participant, total_question, support_txt;
    PrefsHelper prefsHelper;
    CoordinatorLayout top_slider;
    private ShimmerFrameLayout mShimmerViewContainer;
    RelativeLayout relative_main;
    LinearLayout linear_main, play_today_quiz, play_weekly_quiz, play_monthly_quiz, know_about_game, quiz_result;
    BottomSheetBehavior sheetBehavior;
    ImageView btn_back, pkj_back_image;
    String play = "yes", quiz;
    CheckBox terms_condition_check;
    RecyclerView winner_list;
    /**
     * type and pagename stay null until a PkjDashboardImage reply with count "0" sets them
     * together with click.
     */
    String type, pagename;
    /**
     * Only a value of 1, set from the image reply, makes the header image react to taps; until
     * that reply arrives a tap does nothing.
     */
    int click = 0;
    /**
     * Replaced wholesale by the server's list when a non-empty winner reply arrives.
     */
    private List<AnwWinnerListModel> mList1 = new ArrayList<>();
    PkjWinnerListAdapter pkjWinnerListAdapter;
    TextView weekly_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_padho_home);

        pkj_back_image = findViewById(R.id.pkj_back_image);
        pkj_back_image.setOnClickListener(this);
        total_paytm_cash = findViewById(R.id.total_paytm_cash);
        monthly_amount = findViewById(R.id.monthly_amount);
        weekly_amount = findViewById(R.id.weekly_amount);
        today_amount = findViewById(R.id.today_amount);
        total_participant = findViewById(R.id.total_participant);
        total_question = findViewById(R.id.total_question);
        linear_main = findViewById(R.id.linear_main);
        top_slider = findViewById(R.id.top_slider);
        relative_main = findViewById(R.id.relative_main);
        // Kept hidden until PkjDashboard gets any response or fails; the shimmer stands in for it
        // meanwhile.
        relative_main.setVisibility(View.GONE);
        support_txt = findViewById(R.id.support_txt);
        btn_back = findViewById(R.id.btn_back);
        play_today_quiz = findViewById(R.id.play_today_quiz);
        play_weekly_quiz = findViewById(R.id.play_weekly_quiz);
        play_monthly_quiz = findViewById(R.id.play_monthly_quiz);
        know_about_game = findViewById(R.id.know_about_game);
        quiz_result = findViewById(R.id.quiz_result);
        winner_list = findViewById(R.id.winner_list);
        winner_list.setHasFixedSize(true);
        winner_list.setLayoutManager(new LinearLayoutManager(PadhoKheloJeetoHome.this));
        quiz_result.setOnClickListener(this);
        know_about_game.setOnClickListener(this);
        play_today_quiz.setOnClickListener(this);
        play_weekly_quiz.setOnClickListener(this);
        play_monthly_quiz.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        support_txt.setOnClickListener(this);

        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        prefsHelper = new PrefsHelper(PadhoKheloJeetoHome.this);

        // Sets the sheet's top margin to 30 px over two seconds; the sheet callback below takes it
        // back to 0 on the first drag.
        setMarginLeft(linear_main, 30);

        // BottomSheetBehavior.from throws IllegalArgumentException unless linear_main is a direct
        // CoordinatorLayout child with a BottomSheetBehavior in its layout params.
        sheetBehavior = BottomSheetBehavior.from(linear_main);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    setMarginLeft(linear_main, 0);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // onSlide fires on every movement step, so each call restarts the two-second
                // animation toward 0.
                setMarginLeft(linear_main, 0);

            }
        });

        // All three calls are asynchronous and touch separate views and fields, so no call waits
        // on another.
        PkjDashboardImage();
        PkjDashboard();
        getWinnerList();


    }

    // Animates the view's top margin towards the given value
    public void setMarginLeft(View v, final int left) {


        // Each animation starts from a margin of 0, not the current one. For target 30 at
        // interpolatedTime 0.5 the top margin is 15, and the overshoot curve can briefly push it
        // past 30 before it settles. Left, right and bottom margins are kept as they are.
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, (int) (left * interpolatedTime), layoutParams.rightMargin, layoutParams.bottomMargin);
                v.setLayoutParams(layoutParams);
            }
        };
        a.setDuration(2000);
        a.setInterpolator(new OvershootInterpolator());
        v.startAnimation(a);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pkj_back_image:
                // The destination is picked from type and pagename, both taken from the same image
                // reply that set click.
                if (click == 1) {

                    if (type.equalsIgnoreCase("course")) {
                        // Only this one course name opens CourseDetails, and any other course name
                        // opens AllCourseDetails; both branches save the name under
                        // "PaidCourseName" before launching.
                        if (pagename.equalsIgnoreCase("English Bolo Bedhadak")) {
                            prefsHelper.savePref("PaidCourseName", pagename);
                            startActivity(new Intent(PadhoKheloJeetoHome.this, CourseDetails.class));
                        } else {
                            prefsHelper.savePref("PaidCourseName", pagename);
                            startActivity(new Intent(PadhoKheloJeetoHome.this, AllCourseDetails.class));
                        }
                    } else if (type.equalsIgnoreCase("quiz")) {
                        try {
                            // pagename must be a fully qualified class name here; if it is not
                            // found the stack trace is printed and nothing opens.
                            Class c = Class.forName(pagename);
                            startActivity(new Intent(PadhoKheloJeetoHome.this, c));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else if (type.equalsIgnoreCase("testseries")) {
                        try {
                            Class c = Class.forName(pagename);
                            startActivity(new Intent(PadhoKheloJeetoHome.this, c));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                        // In the test-series branch this event is logged in addition to the
                        // image-click event below.
                        Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard", "", "About Quiz Contest Click", "");
                    } else if (type.equalsIgnoreCase("youtube")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // For "youtube", pagename is treated as a URI and handed to any app that
                        // handles ACTION_VIEW.
                        intent.setData(Uri.parse(pagename));
                        startActivity(intent);
                    }

                    // Logged for every tap while click is 1, whatever the type, even when no
                    // branch matched.
                    Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard", "", "Pkj Back Image Click", "");
                }

                break;

            case R.id.know_about_game:

                startActivity(new Intent(PadhoKheloJeetoHome.this, AboutQuiz.class));
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard", "", "About Quiz Contest Click", "");
                break;

            case R.id.quiz_result:
                startActivity(new Intent(PadhoKheloJeetoHome.this, QuizResultList.class).putExtra("from", "main"));
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard", "", "Quiz Result Button Click", "");
                break;

            case R.id.support_txt:
                startActivity(new Intent(PadhoKheloJeetoHome.this, ChatBotCustomActivity.class).putExtra("from", "main"));
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard", "", "Support Button Click", "");
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.play_today_quiz:
                // The contest name is both sent to the server and compared in the reply handler,
                // so it must match the strings used in res_submit.
                res_submit("Daily Quiz Contest");
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard", "", "Daily Quiz Contest Click", "");
                break;

            case R.id.play_weekly_quiz:
                res_submit("Weekly Quiz Contest");
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard", "", "Weekly Quiz Contest Click", "");
                break;

            case R.id.play_monthly_quiz:
                res_submit("Monthly Quiz Contest");
                Sharedata.getInstance().track_user("Padho Khelo Jeeto Dashboard", "", "Monthly Quiz Contest Click", "");
                break;
        }
    }

    private void res_submit(final String quizname) {

        // The progress indicator is dismissed in both onResponse and onFailure, so every outcome
        // clears it.
        Sharedata.progressShow(PadhoKheloJeetoHome.this);

        // The only request with explicit 30-second connect and read timeouts; the other three use
        // Retrofit's default client.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api request = retrofit.create(Api.class);
        Call<List<QuizCheckPojo>> call = request.quizcheck((String) prefsHelper.getPref("mobile_number_key"), quizname);
        call.enqueue(new Callback<List<QuizCheckPojo>>() {
            @Override
            public void onResponse(Call<List<QuizCheckPojo>> call, Response<List<QuizCheckPojo>> response) {
                Sharedata.progressDismish();
                // A null body, an empty list or a null code ends here silently, with no navigation
                // and no dialog.
                if (response.body() == null || response.body().isEmpty() || response.body().get(0).getCode() == null) {
                    return;
                }
                // Only the first list item's code is read. "exist" opens the contest with play
                // "no", "true" with play "yes", and "false" shows a notice; any other code does
                // nothing. For example, Weekly with "true" opens QuizChallengeHome with quiz
                // "Weekly Quiz Contest" and play "yes".
                String code = response.body().get(0).getCode();
                if (code.equals("exist")) {
                    if (quizname.equalsIgnoreCase("Daily Quiz Contest")) {
                        startActivity(new Intent(PadhoKheloJeetoHome.this, QuizChallengeHome.class).putExtra("quiz", "Daily Quiz Contest").putExtra("play", "no"));

                    } else if (quizname.equalsIgnoreCase("Monthly Quiz Contest")) {
                        startActivity(new Intent(PadhoKheloJeetoHome.this, QuizChallengeHome.class).putExtra("quiz", "Monthly Quiz Contest").putExtra("play", "no"));

                    } else if (quizname.equalsIgnoreCase("Weekly Quiz Contest")) {
                        startActivity(new Intent(PadhoKheloJeetoHome.this, QuizChallengeHome.class).putExtra("quiz", "Weekly Quiz Contest").putExtra("play", "no"));
                    }

                } else if (code.equals("true")) {
                    if (quizname.equalsIgnoreCase("Daily Quiz Contest")) {
                        startActivity(new Intent(PadhoKheloJeetoHome.this, QuizChallengeHome.class).putExtra("quiz", "Daily Quiz Contest").putExtra("play", "yes"));
                    } else if (quizname.equalsIgnoreCase("Monthly Quiz Contest")) {
                        startActivity(new Intent(PadhoKheloJeetoHome.this, QuizChallengeHome.class).putExtra("quiz", "Monthly Quiz Contest").putExtra("play", "yes"));
                    } else if (quizname.equalsIgnoreCase("Weekly Quiz Contest")) {
                        startActivity(new Intent(PadhoKheloJeetoHome.this, QuizChallengeHome.class).putExtra("quiz", "Weekly Quiz Contest").putExtra("play", "yes"));
                    }
                } else if (code.equals("false")) {

                    if (quizname.equalsIgnoreCase("Daily Quiz Contest")) {
                        serviceShow("Daily game will be live on monday to saturday " + "\n\n" + "Please visit us again!");

                    } else if (quizname.equalsIgnoreCase("Monthly Quiz Contest")) {
                        // The monthly notice puts the month_end_date value from the same first
                        // item into the text.
                        serviceShow("Monthly game will be live on " + response.body().get(0).getMonth_end_date() + "\n\n" + "Please visit us again!");
                    } else if (quizname.equalsIgnoreCase("Weekly Quiz Contest")) {
                        serviceShow("Weekly game will be live on sunday only" + "\n\n" + "Please visit us again!");
                    }
                }
            }

            @Override
            public void onFailure(Call<List<QuizCheckPojo>> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });

    }

    /**
     * Shows a full-width, title-less popup with the given text; it can only be closed with its
     * submit button.
     */
    public void serviceShow(String message1) {

        Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.quiz_popup);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // Copies the window's current attributes first so only width and height change.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog1.show();

        TextView message = (TextView) dialog1.findViewById(R.id.message);
        message.setText("" + message1);

        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside do not close the dialog.
        dialog1.setCancelable(false);
        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    private void PkjDashboard() {

        // Lenient Gson tolerates malformed JSON in the reply; the same setup is repeated in the
        // other two dashboard requests.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api request = retrofit.create(Api.class);
        Call<AnwUserDashboardPojo> call = request.PkjDashboard((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<AnwUserDashboardPojo>() {
            @Override
            public void onResponse(Call<AnwUserDashboardPojo> call, Response<AnwUserDashboardPojo> response) {
                try {
                    // Count "0" carries data, with the response list read by position as today,
                    // weekly and monthly amounts. A list shorter than three, or a null body or
                    // count, throws into the empty catch, so any fields set before the throw stay
                    // set. Count "1" or any other value shows "0" for the three totals and leaves
                    // the prize amounts untouched.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        total_question.setText("" + response.body().getTotal_question());
                        total_participant.setText("" + response.body().getTotal_visitor());
                        // The rupee sign is added only to the overall total and the monthly
                        // amount; the today and weekly amounts are shown bare.
                        total_paytm_cash.setText("₹ " + response.body().getTotal_paytm());
                        today_amount.setText("" + response.body().getResponse().get(0).getAmount_total());
                        weekly_amount.setText("" + response.body().getResponse().get(1).getAmount_total());
                        monthly_amount.setText("₹ " + response.body().getResponse().get(2).getAmount_total());

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        total_question.setText("0");
                        total_participant.setText("0");
                        total_paytm_cash.setText("0");

                    } else {
                        total_question.setText("0");
                        total_participant.setText("0");
                        total_paytm_cash.setText("0");
                    }
                } catch (Exception e) {

                }

                // Runs after the try whatever branch ran or threw, so the content always replaces
                // the shimmer once a reply arrives.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                relative_main.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<AnwUserDashboardPojo> call, Throwable t) {
                // On failure the shimmer stops and the dashboard content is shown, as after a response.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                relative_main.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Fetches the header image and its tap target, storing them in click, pagename and type for
     * onClick.
     */
    private void PkjDashboardImage() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api request = retrofit.create(Api.class);
        Call<PkjDashboardImagePojo> call = request.PkjDashboardImage((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<PkjDashboardImagePojo>() {
            @Override
            public void onResponse(Call<PkjDashboardImagePojo> call, Response<PkjDashboardImagePojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // Picasso loads the image URL from the body into the header view; both
                        // load callbacks are empty, so a failed load changes nothing else.
                        Picasso.with(PadhoKheloJeetoHome.this).load(response.body().getImage()).into(pkj_back_image, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                            }
                        });

                        // Set right after the image load starts, so a tap can lead somewhere even
                        // while the image is still loading.
                        click = response.body().getClick();
                        pagename = response.body().getPagename();
                        type = response.body().getType();

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {

                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<PkjDashboardImagePojo> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the winner list into winner_list; nothing is shown unless the reply has count "0" and
     * at least one entry.
     */
    private void getWinnerList() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api request = retrofit.create(Api.class);
        Call<AnwWinnerListPojo> call = request.pkj_winner((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<AnwWinnerListPojo>() {
            @Override
            public void onResponse(Call<AnwWinnerListPojo> call, Response<AnwWinnerListPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // A fresh adapter is built on each non-empty reply; an empty list leaves
                        // the RecyclerView with no adapter.
                        if (response.body().getResponse().size() > 0) {
                            mList1 = response.body().getResponse();
                            pkjWinnerListAdapter = new PkjWinnerListAdapter(mList1, PadhoKheloJeetoHome.this);
                            winner_list.setAdapter(pkjWinnerListAdapter);
                        }


                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                    }
                } catch (Exception e) {

                }

            }

            // Failure is ignored, and mList1 keeps its initial empty list.
            @Override
            public void onFailure(Call<AnwWinnerListPojo> call, Throwable t) {

            }
        });
    }
}
