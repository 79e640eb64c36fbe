/*
 * Runs the home screen of the ask-and-win quiz: a paged list of questions, a prize image, and
 * entry points to quiz creation, dashboards, winners, support and an admin screen. onCreate starts
 * three independent Retrofit requests (first question page, invite popup, app popup), and each
 * request builds its own Gson, OkHttp client and Retrofit instance. Further question pages load on
 * scroll, guarded by the loading flag and offset by pagination1, the count of questions already
 * held in mList. The adapter reports answers, reports, shares, attempt views and invites back
 * through the five listener interfaces. Sharing and inviting store the target in sharedId, name
 * and mobile first, because a later async step reads them.
 */
package belroria.com.skillingyou.askandwin;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.askandwin.QuestionHomeAdapter;
import belroria.com.skillingyou.adapter.askandwin.WinnerListAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.model.AnwWinnerListModel;
import belroria.com.skillingyou.pojo.AnwAdminQuestionListPojo;
import belroria.com.skillingyou.pojo.AnwPopUpMessagePojo;
import belroria.com.skillingyou.pojo.AppPopupPojo;
import belroria.com.skillingyou.pojo.UserTrackPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Registered as the listener for its own buttons and passed as each of the six listener arguments
 * of QuestionHomeAdapter, so every adapter action arrives back in one of the on-action methods
 * below.
 */
public class AskAndWinQuizHome extends AppCompatActivity implements View.OnClickListener, QuestionHomeAdapter.ActionSelected, QuestionHomeAdapter.ActionReported, QuestionHomeAdapter.ActionShare, QuestionHomeAdapter.ActionAttempted, QuestionHomeAdapter.ActionInvite {

    LinearLayout know_about_anw, winner_linear, admin_dash_linear;
    TextView  support_txt, marque_txt;
    LinearLayout create_linear, dashboard_linear;
    ImageView btn_back;
    LinearLayout create_quiz;
    LinearLayout my_dashboard;
    RecyclerView recycler_question;
    Set set = new LinkedHashSet();
    /**
     * Questions shown in recycler_question. The first page creates the adapter from this list,
     * later pages append to it and call notifyDataSetChanged, and onRestart clears it before
     * reloading.
     */
    private List<AnwAdminQuestionListModel> mList = new ArrayList<>();
    private List<AnwWinnerListModel> mList1 = new ArrayList<>();
    QuestionHomeAdapter questionHomeAdapter;
    WinnerListAdapter winnerListAdapter;
    RelativeLayout anw_relative;
    ProgressBar idPBLoading;
    LinearLayoutManager linearLayoutManager;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    PrefsHelper prefsHelper;

    private ShimmerFrameLayout mShimmerViewContainer;

    ImageView image_prize, image_gif;
    /**
     * GIF that sparkale plays once over the screen after an answer the adapter marks with ansType
     * 1.
     */
    String gif_url = "https://app.example/app/courseimage/success_animation.gif";

    /**
     * Request code for the READ_CONTACTS request in onActionInvite and invitePopUpShow;
     * onRequestPermissionsResult only acts when the code matches 11.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 11;

    /**
     * Offset of the next page, equal to the number of questions loaded so far. It starts at 0 and
     * is reset to 0 by onRestart.
     */
    int pagination1 = 0;

    /**
     * True when no page request is in flight. onLoadMore sets it false and onResponse or onFailure
     * sets it back to true.
     */
    private boolean loading = true;

    /**
     * Question id for the current share or invite. buildDynamicLink and onRequestPermissionsResult
     * read it after asynchronous steps, so it has to be set before those start.
     */
    private String sharedId;
    /**
     * Name and mobile passed to InviteUsers when contacts permission is granted after the request
     * dialog.
     */
    private String name, mobile;

    /**
     * Binds views and click handlers, decides admin visibility, sets up the endless-scroll pager
     * and starts the initial network calls. anw_relative stays hidden until the first question
     * response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askandwin_quizhome);

        know_about_anw = findViewById(R.id.know_about_anw);
        admin_dash_linear = findViewById(R.id.admin_dash_linear);
        know_about_anw.setOnClickListener(this);

        image_gif = findViewById(R.id.image_gif);
        image_prize = findViewById(R.id.image_prize);


        create_linear = findViewById(R.id.create_linear);
        anw_relative = findViewById(R.id.anw_relative);
        anw_relative.setVisibility(View.GONE);
        create_linear.setOnClickListener(this);

        dashboard_linear = findViewById(R.id.dashboard_linear);
        dashboard_linear.setOnClickListener(this);

        winner_linear = findViewById(R.id.winner_linear);
        winner_linear.setOnClickListener(this);

        admin_dash_linear.setOnClickListener(this);
        admin_dash_linear.setVisibility(View.GONE);



        support_txt = findViewById(R.id.support_txt);
        btn_back = findViewById(R.id.btn_back);
        create_quiz = findViewById(R.id.create_quiz);
        my_dashboard = findViewById(R.id.my_dashboard);
        recycler_question = findViewById(R.id.recycler_question);
        idPBLoading = findViewById(R.id.idPBLoading);

        recycler_question.setHasFixedSize(true);
        prefsHelper = new PrefsHelper(this);
        // The admin entry stays hidden unless the stored "AnwAdmin" preference equals "yes" in any
        // letter case. A missing preference leaves it hidden.
        if (prefsHelper.getPref("AnwAdmin") != null) {
            if (prefsHelper.getPref("AnwAdmin").toString().equalsIgnoreCase("yes")) {
                admin_dash_linear.setVisibility(View.VISIBLE);
            }
        }

        // The shimmer placeholder runs until a question-list response or failure stops it.
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);


        linearLayoutManager = new LinearLayoutManager(this);

        recycler_question.setLayoutManager(linearLayoutManager);
        recycler_question.setNestedScrollingEnabled(false);

        my_dashboard.setOnClickListener(this);

        btn_back.setOnClickListener(this);
        create_quiz.setOnClickListener(this);
        support_txt.setOnClickListener(this);

        idPBLoading.setVisibility(View.GONE);

        // onLoadMore ignores current_page and sends pagination1, the count of items already
        // loaded. With loading false, further scroll triggers are dropped until the callback sets
        // it back to true.
        recycler_question.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // only one page request at a time; reset when the response arrives
                if (loading) {
                    loading = false;
                    idPBLoading.setVisibility(View.VISIBLE);
                    getPendingQuestionList(pagination1);
                }
            }
        });


        // The first page always uses offset 0, which makes the response handler build a new
        // adapter instead of appending.
        getPendingQuestionList(0);
        getShareList();
        AppPopUp();
        Sharedata.getInstance().track_user("Ask & Win Home", "", "Visit", "");

    }

    /**
     * Coming back to this screen reloads from scratch. It clears the list and the offset, restarts
     * the shimmer and requests page 0, which builds a fresh adapter in the response handler.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mList.clear();
        pagination1 = 0;
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        getPendingQuestionList(pagination1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The name, sharedId and mobile fields were stored before the permission request, so the
        // InviteUsers intent here uses the values from the action that asked for the permission.
        if (requestCode == PERMISSION_READ_PHONE_STATE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(AskAndWinQuizHome.this, InviteUsers.class).putExtra("name", "" + name).putExtra("questionid", "" + sharedId).putExtra("mobile", mobile));
            } else {
                Toast.makeText(this, "Contact Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps each clickable view to a destination and logs a tracking event for each one except
     * back. Two pairs share a target: create_quiz and create_linear both open CreateQuiz, and
     * dashboard_linear and my_dashboard both open AskAndWinHome.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.admin_dash_linear:
                startActivity(new Intent(AskAndWinQuizHome.this, AskAndWinAdmin.class));
                Sharedata.getInstance().track_user("Ask & Win Home", "", "Admin Dashboard click", "");
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.know_about_anw:
                startActivity(new Intent(AskAndWinQuizHome.this, TermandConditionsAnw.class).putExtra("type", "about"));
                Sharedata.getInstance().track_user("Ask & Win Home", "", "About Quiz Click", "");
                break;
            case R.id.create_quiz:
                startActivity(new Intent(AskAndWinQuizHome.this, CreateQuiz.class));
                Sharedata.getInstance().track_user("Ask & Win Home", "", "Create Quiz Click", "");
                break;

            case R.id.support_txt:
                startActivity(new Intent(AskAndWinQuizHome.this, ChatBotCustomActivity.class).putExtra("from", "main"));
                Sharedata.getInstance().track_user("Ask & Win Home", "", "Support Button Click", "");
                break;

            case R.id.create_linear:
                startActivity(new Intent(AskAndWinQuizHome.this, CreateQuiz.class));
                Sharedata.getInstance().track_user("Ask & Win Home", "", "Create Quiz Click", "");
                break;

            case R.id.dashboard_linear:
                startActivity(new Intent(AskAndWinQuizHome.this, AskAndWinHome.class));
                Sharedata.getInstance().track_user("Ask & Win Home", "", "MyDashboard Button Click", "");
                break;

            case R.id.my_dashboard:
                startActivity(new Intent(AskAndWinQuizHome.this, AskAndWinHome.class));
                Sharedata.getInstance().track_user("Ask & Win Home", "", "MyDashboard Button Click", "");
                break;

            case R.id.winner_linear:
                startActivity(new Intent(AskAndWinQuizHome.this, AskAndWinWinner.class));
                Sharedata.getInstance().track_user("Ask & Win Home", "", "Winner Button Click", "");
                break;

        }


    }

    /**
     * Fetches one page of questions for the stored mobile number at the given offset. It appends
     * the page to mList, updates the prize image, clears the loading state and schedules the
     * promotional dialog. The offset goes to the API as a decimal string.
     */
    private void getPendingQuestionList(int pagination) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The read timeout is 60 s and the connect timeout 20 s, shorter than the 60 s connect
        // timeout used by the other requests here.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);

        Call<AnwAdminQuestionListPojo> call = api.anw_question((String) prefsHelper.getPref("mobile_number_key"), pagination + "");

        call.enqueue(new Callback<AnwAdminQuestionListPojo>() {
            @Override
            public void onResponse(Call<AnwAdminQuestionListPojo> call, Response<AnwAdminQuestionListPojo> response) {
                // Any exception in this block is caught and ignored, including one from a null
                // body. The list then stays as it was, but the loading reset below still runs.
                try {
                    // A Count of "0" marks a usable reply. An empty response list leaves mList and
                    // pagination1 unchanged.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {

                            // The branch is chosen by the offset this request was sent with, not
                            // by the current list size.
                            if (pagination == 0) {
                                mList.addAll(response.body().getResponse());
                                // Before page 0, pagination1 is 0, so adding the size sets it to
                                // that size. For example, 10 returned questions give an offset of
                                // 10 for the next scroll.
                                pagination1 += mList.size();
                                // The payout value from this first response is the one the adapter
                                // keeps; later pages only append questions.
                                questionHomeAdapter = new QuestionHomeAdapter(mList, response.body().getPayout(), AskAndWinQuizHome.this, AskAndWinQuizHome.this, AskAndWinQuizHome.this, AskAndWinQuizHome.this, AskAndWinQuizHome.this, AskAndWinQuizHome.this);
                                recycler_question.setAdapter(questionHomeAdapter);
                            } else {
                                mList.addAll(response.body().getResponse());
                                // After a later page the offset equals the total count. For
                                // example, 10 loaded plus 10 more gives 20.
                                pagination1 = mList.size();
                                questionHomeAdapter.notifyDataSetChanged();
                            }
                            // Logs a view for the first question in the list after each successful
                            // append.
                            if (mList.size() > 0) {
                                Sharedata.getInstance().view_track_user(mList.get(0).getId());
                            }

                        }
                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                        }
                    }
                } catch (Exception e) {

                }


                // The prize image shows only when the body has a non-empty image URL. Glide loads
                // it with the application context, and in every other case the image is hidden.
                if (response.body() != null && response.body().getImage() != null) {
                    if (!response.body().getImage().equalsIgnoreCase("")) {
                        image_prize.setVisibility(View.VISIBLE);
                        Glide
                                .with(Objects.requireNonNull(AskAndWinQuizHome.this).getApplicationContext())
                                .load(response.body().getImage())
                                .into(image_prize);
                    } else {
                        image_prize.setVisibility(View.GONE);
                    }
                } else {
                    image_prize.setVisibility(View.GONE);
                }

                // This runs after every response, whether or not the try block succeeded, which
                // lets the scroll listener request again.
                loading = true;
                idPBLoading.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                // The main content becomes visible only on a response. onFailure stops the shimmer
                // but leaves anw_relative hidden.
                anw_relative.setVisibility(View.VISIBLE);

                // Each response starts its own 20-second timer. onTick does nothing, and onFinish
                // opens the promotional dialog through termShow, so every loaded page schedules
                // one dialog.
                new CountDownTimer(20000, 1000) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        String msg = "अपना सवाल पूछिए और Paytm कैश जीतिए, खुद भी सीखिये और दूसरों को भी सीखने में मदद करें!";
                        termShow(msg);
                    }
                }.start();


            }

            // Re-enables paging and removes both loading indicators, so a later scroll can retry
            // at the same offset.
            @Override
            public void onFailure(Call<AnwAdminQuestionListPojo> call, Throwable t) {
                loading = true;
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);

                idPBLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks the server, by mobile number, for an invite message. A Count of "0" opens
     * invitePopUpShow with the message and question id, and failures and exceptions show nothing.
     */
    private void getShareList() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);

        Call<AnwPopUpMessagePojo> call = api.anw_question((String) prefsHelper.getPref("mobile_number_key"));

        call.enqueue(new Callback<AnwPopUpMessagePojo>() {
            @Override
            public void onResponse(Call<AnwPopUpMessagePojo> call, Response<AnwPopUpMessagePojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        invitePopUpShow(response.body().getMessage(), response.body().getId());

                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<AnwPopUpMessagePojo> call, Throwable t) {

            }
        });

    }

    /**
     * An ansType of 1 also plays the one-shot animation. The answer is posted in every case.
     */
    @Override
    public void onActionSelected(String id, String ans, int ansType) {
        if (ansType == 1) {
            sparkale();
        }
        attempt_quiz(id, ans);
    }

    /**
     * Shows a non-cancelable dialog with the given message. Close only dismisses it, and submit
     * dismisses it and opens CreateQuiz.
     */
    private void termShow(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.askandwin_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Showing a dialog after the activity is finishing is skipped. This matters because the
        // delayed timer can fire after the user has left the screen.
        if (!isFinishing()) {
            dialog.show();
        }
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView close = (TextView) dialog.findViewById(R.id.close);

        message.setText("" + msg);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(AskAndWinQuizHome.this, CreateQuiz.class));

            }
        });
    }

    /**
     * Posts the stored mobile number, question id and chosen answer. Nothing on screen changes
     * based on the result or on failure.
     */
    public void attempt_quiz(String id, String ans) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);

        Call<UserTrackPojo> call = api.anw_attempt((String) prefsHelper.getPref("mobile_number_key"), id, ans);
        call.enqueue(new Callback<UserTrackPojo>() {
            @Override
            public void onResponse(Call<UserTrackPojo> call, Response<UserTrackPojo> response) {

                try {
                    if (response.body().getCode().equalsIgnoreCase("True")) {

                    } else {
                        if (response.body().getCode().equalsIgnoreCase("1")) {

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<UserTrackPojo> call, Throwable t) {

            }
        });

    }

    @Override
    public void onActionReported(String id, String report) {
        report_quiz(id, report);
    }

    /**
     * Sends a report for a question and toasts the server message for every returned code. The
     * blocking progress shown first is dismissed on both response and failure.
     */
    public void report_quiz(String id, String report) {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);

        Call<UserTrackPojo> call = api.anw_report((String) prefsHelper.getPref("mobile_number_key"), id, report);
        call.enqueue(new Callback<UserTrackPojo>() {
            @Override
            public void onResponse(Call<UserTrackPojo> call, Response<UserTrackPojo> response) {

                try {
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        Toast.makeText(AskAndWinQuizHome.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();


                    } else {
                        if (response.body().getCode().equalsIgnoreCase("1")) {
                            Toast.makeText(AskAndWinQuizHome.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AskAndWinQuizHome.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {

                }

                // This runs after the try block, so the progress indicator is dismissed even when
                // reading the body throws.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<UserTrackPojo> call, Throwable t) {

                Sharedata.progressDismish();
            }
        });

    }

    /**
     * Makes image_gif visible and loads gif_url into it as a GIF. The view is hidden again only
     * when the animation-end callback fires.
     */
    private void sparkale() {
        image_gif.setVisibility(View.VISIBLE);
        Glide.with(this)
                .asGif()
                .load(gif_url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A loop count of 1 makes the animation end after one pass, which triggers
                        // onAnimationEnd and hides the view.
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                image_gif.setVisibility(View.GONE);
                            }
                        });
                        // Returning false lets Glide continue and place the drawable into
                        // image_gif.
                        return false;
                    }
                })
                .into(image_gif);
    }

    /**
     * Stores the question id for buildDynamicLink, then picks the share text. If the question
     * author's mobile equals the stored user mobile (ignoring case), the first-person text is
     * used; otherwise the text names the author.
     */
    @Override
    public void onActionShared(String name, String mobile, String questionid) {
        this.sharedId= questionid;
        if( prefsHelper.getPref("mobile_number_key").toString().equalsIgnoreCase(mobile)){
            shareShortDynamicLink();
        }else{
            shareShortDynamicLink(name);
        }

        Sharedata.getInstance().track_user("Ask & Win Home", "", "Share Button Click", "");

    }

    /**
     * The chooser opens only when the short link is built. A failed build shows a toast.
     */
    public void shareShortDynamicLink() {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {

                Uri shortLink = task.getResult().getShortLink();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain"); //as we are sharing the text
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                String shareSub = "Ask And Win Quiz Contest";
                // The body is fixed text followed by the short link on its own line.
                String shareBody = "हेल्लो, \nमैंने अभी QuizHub App पर सरकारी जॉब से रिलेटेड एक प्रश्न पूछा है, क्या आपको इसका सही उत्तर पता है?\n" +
                        "जल्दी से जवाब दीजिये और आप भी अपने सवाल पूछकर डेली Paytm कैश जीतिए!\n" + shortLink;
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share link!"));

            }
        }).addOnFailureListener(e -> {
            Toast.makeText(AskAndWinQuizHome.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Same flow as the no-argument version, except the body begins with the given author name
     * instead of first-person wording.
     */
    public void shareShortDynamicLink(String name) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {

                Uri shortLink = task.getResult().getShortLink();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain"); //as we are sharing the text
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                String shareSub = "Ask And Win Quiz Contest";
                String shareBody = "Hello, \n" + name +
                        " ने अभी QuizHub App पर सरकारी जॉब से रिलेटेड एक प्रश्न पूछा है, क्या आपको इसका सही उत्तर पता है?\n" +
                        "जल्दी से जवाब दीजिये और आप भी अपने सवाल पूछकर डेली Paytm कैश जीतिए!\n" + shortLink;
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share link!"));

            }
        }).addOnFailureListener(e -> {
            Toast.makeText(AskAndWinQuizHome.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
        });
    }

    private String buildDynamicLink() {
        String uri = "https://links.example/?"
                + "link=" + "http://app.example/invite/" + prefsHelper.getPref("mobile_number_key") + "ask_and_win:" + sharedId + "&apn=" +
                "belroria.com.skillingyou&st=QuizHub&sd=Get+started+with+QuizHub.&si=https://app.example/";

        return uri;
    }


    /**
     * Opens AskAndWinAttemptUsers for the question id given by the adapter.
     */
    @Override
    public void onActionAttempted(String id) {
        startActivity(new Intent(this, AskAndWinAttemptUsers.class).putExtra("id", id));
    }

    /**
     * Stores the target into fields first, so onRequestPermissionsResult can open InviteUsers with
     * the same values after the user answers the permission dialog. If contacts access is already
     * granted, InviteUsers opens immediately.
     */
    @Override
    public void onActionInvite(String name, String mobile, String questionid) {
        this.sharedId= questionid;
        this.name= name;
        this.mobile= mobile;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_READ_PHONE_STATE);
        } else {
            startActivity(new Intent(AskAndWinQuizHome.this, InviteUsers.class).putExtra("name", "" + name).putExtra("questionid", "" + questionid).putExtra("mobile", mobile));
        }

    }

    /**
     * Shows a non-cancelable invite dialog with three actions: close, invite contacts and share
     * link. Both invite and share act on the question id passed in, not on an id chosen in the
     * list.
     */
    public void invitePopUpShow(String message, String id) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.anwinvite_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView mesge = (TextView) dialog.findViewById(R.id.message);
        TextView invite = (TextView) dialog.findViewById(R.id.invite);
        ImageView close_image = dialog.findViewById(R.id.close_image);

        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        // The title is the stored user name followed by " Ji,".
        title.setText(prefsHelper.getPref("name") + " Ji,");
        mesge.setText("" + message);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Copies the user's own name and mobile and the popup's id into the fields. If the
                // permission dialog intervenes, the result handler then invites for this question
                // as the current user.
                name = (String) prefsHelper.getPref("name");
                mobile = (String) prefsHelper.getPref("mobile_number_key");
                sharedId = id;

                if (ContextCompat.checkSelfPermission(AskAndWinQuizHome.this,
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_READ_PHONE_STATE);
                } else {
                    startActivity(new Intent(AskAndWinQuizHome.this, InviteUsers.class).putExtra("name", "" + prefsHelper.getPref("name")).putExtra("questionid", "" + id).putExtra("mobile", "" + prefsHelper.getPref("mobile_number_key")));
                }
            }
        });
        dialog.findViewById(R.id.share_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sharing from here uses the first-person text and the popup's question id.
                sharedId = id;
                shareShortDynamicLink();
            }
        });
    }

    /**
     * Requests a promotional popup for the "Anw Home Page" screen. A code of "true" passes the
     * whole body to dialogShow1, and other codes, failures and exceptions show nothing.
     */
    public void AppPopUp() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);

        Call<AppPopupPojo> call = api.app_popup((String) prefsHelper.getPref("mobile_number_key"), "Anw Home Page");
        call.enqueue(new Callback<AppPopupPojo>() {
            @Override
            public void onResponse(Call<AppPopupPojo> call, Response<AppPopupPojo> response) {

                try {
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        dialogShow1(response.body());
                    } else {
                        if (response.body().getCode().equalsIgnoreCase("1")) {
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<AppPopupPojo> call, Throwable t) {

            }
        });

    }

    /**
     * Shows a full-screen dialog with the popup image from getContent, loaded by Picasso. Tapping
     * the image dismisses the dialog and may navigate, and the cross only dismisses it.
     */
    public void dialogShow1(AppPopupPojo response) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.show();

        ImageView cross_image = dialog.findViewById(R.id.cross_image);
        ImageView image = dialog.findViewById(R.id.image);

        // The dialog is already shown before the image arrives. On success show is called again on
        // the same dialog, and on error the dialog stays open without an image.
        Picasso.with(this).load(response.getContent()).into(image, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                dialog.show();
            }

            @Override
            public void onError() {

            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Navigation happens only when clickoption is "1". A type of "youtube" opens
                // pageurl with ACTION_VIEW, and any other type treats pageurl as a class name.
                if (response.getClickoption().equalsIgnoreCase("1")) {
                    if (response.getType().equalsIgnoreCase("youtube")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(response.getPageurl()));
                        startActivity(intent);
                    } else {
                        // the page url names the activity class to open
                        try {
                            // pageurl must be a fully qualified activity class name in this app.
                            // An unknown name throws ClassNotFoundException, which is printed, and
                            // the dialog has already been dismissed.
                            Class<?> cls = Class.forName(response.getPageurl());
                            startActivity(new Intent(AskAndWinQuizHome.this, cls));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
