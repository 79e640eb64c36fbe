/*
 * Runs the Ask and Win quiz home screen. On creation it fetches a question list for the stored
 * mobile number and the mobile passed in the intent, shows a shimmer placeholder until that
 * request ends, and binds the rows to a QuestionHomeAdapter. The adapter calls back into this
 * activity when a row is answered, reported, shared, opened for attempts or used for inviting.
 * Answers and reports are each posted as their own Retrofit request. Sharing builds a Firebase
 * long dynamic link, shortens it and opens the system share sheet. Inviting goes through a
 * contacts permission check, so the question id, name and mobile are kept in fields until the
 * permission result arrives in a separate callback.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
import belroria.com.skillingyou.pojo.UserTrackPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements the adapter's five action interfaces so list rows can hand user actions back to this
 * screen, plus the click listener for the header buttons.
 */
public class AskAndWinUserQuizHome extends AppCompatActivity implements View.OnClickListener,
        QuestionHomeAdapter.ActionSelected, QuestionHomeAdapter.ActionReported,
        QuestionHomeAdapter.ActionShare, QuestionHomeAdapter.ActionAttempted,
        QuestionHomeAdapter.ActionInvite{

    ImageView btn_back;
    LinearLayout dashboard_linear,winner_linear,know_about_anw,create_linear,
    admin_dash_linear,my_dashboard,create_quiz;
    LinearLayoutManager linearLayoutManager;
    TextView marque_txt,support_txt;
    WinnerListAdapter winnerListAdapter;
    QuestionHomeAdapter questionHomeAdapter;
    Set set = new LinkedHashSet();
    /**
     * Question rows gathered from the list request; responses are appended with addAll and nothing
     * in this class removes rows.
     */
    private List<AnwAdminQuestionListModel> mList = new ArrayList<AnwAdminQuestionListModel>();
    private List<AnwWinnerListModel> mList1 = new ArrayList<AnwWinnerListModel>();
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean loading = true;
    ProgressBar idPBLoading;
    PrefsHelper prefsHelper;
    private ShimmerFrameLayout mShimmerViewContainer;
    ImageView image_gif,image_prize;
    /**
     * Animation that sparkale loads and plays once each time a row reports vis == 1.
     */
    String gif_url = "https://quizhub.example/app/courseimage/success_animation.gif";
    RelativeLayout anw_relative;

    RecyclerView recycler_question;

    String user_mobile;

    /**
     * Request code for the contacts permission request made by both invite paths;
     * onRequestPermissionsResult matches on it before starting InviteUsers.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 11;
    /**
     * Question id shared between the share and invite paths; buildDynamicLink reads it, so each
     * caller sets it before building a link.
     */
    private String sharedId;
    /**
     * Name and mobile are stored with sharedId so that onRequestPermissionsResult can start
     * InviteUsers with them after the asynchronous permission prompt.
     */
    private String name;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askandwin_userquizhome);

        know_about_anw = findViewById(R.id.know_about_anw);
        admin_dash_linear = findViewById(R.id.admin_dash_linear);
        know_about_anw.setOnClickListener(this);

        image_gif = findViewById(R.id.image_gif);
        image_prize = findViewById(R.id.image_prize);

        create_linear = findViewById(R.id.create_linear);
        anw_relative = findViewById(R.id.anw_relative);
        // Hidden until the question request finishes, so the content does not appear behind the
        // shimmer.
        anw_relative.setVisibility(View.GONE);
        create_linear.setOnClickListener(this);
        dashboard_linear = findViewById(R.id.dashboard_linear);
        dashboard_linear.setOnClickListener(this);
        winner_linear = findViewById(R.id.winner_linear);
        winner_linear.setOnClickListener(this);
        admin_dash_linear.setOnClickListener(this);
        // Hidden by default; it becomes visible only through the admin preference check below.
        admin_dash_linear.setVisibility(View.GONE);

        support_txt = findViewById(R.id.support_txt);
        btn_back = findViewById(R.id.btn_back);
        create_quiz = findViewById(R.id.create_quiz);
        my_dashboard = findViewById(R.id.my_dashboard);
        recycler_question = findViewById(R.id.recycler_question);
        idPBLoading = findViewById(R.id.idPBLoading);
        recycler_question.setHasFixedSize(true);

        prefsHelper = new PrefsHelper(this);
        // The admin entry is shown only when the "AnwAdmin" preference exists and equals "yes",
        // ignoring case; any other value, or no value, leaves it hidden.
        if (prefsHelper.getPref("AnwAdmin") != null && prefsHelper.getPref("AnwAdmin").toString().equalsIgnoreCase("yes")) {
            admin_dash_linear.setVisibility(View.VISIBLE);
        }


        // This is the second argument of the list request; if the extra is absent, the string
        // concatenation there sends the text "null".
        user_mobile =getIntent().getStringExtra("mobile");

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // The shimmer is the first-load indicator and stays running until either Retrofit callback
        // stops it.
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        linearLayoutManager = new LinearLayoutManager(AskAndWinUserQuizHome.this);
        recycler_question.setLayoutManager(linearLayoutManager);
        recycler_question.setNestedScrollingEnabled(false);

        my_dashboard.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        create_quiz.setOnClickListener(this);
        support_txt.setOnClickListener(this);
        // The progress bar stays hidden on first load because the shimmer already shows progress.
        idPBLoading.setVisibility(View.GONE);

        // The first request passes 0, so the response builds a new adapter rather than appending
        // to an existing one.
        getPendingQuestionList(0);

        Sharedata.getInstance().track_user("Ask & Win Home","","Visit","");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_READ_PHONE_STATE) {
            // grantResults can be empty when the permission request is interrupted, so its length
            // is checked before the first entry is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses the name, mobile and question id held in fields, set by onActionInvite or
                // by the popup's invite button before the prompt.
                startActivity(new Intent(AskAndWinUserQuizHome.this, InviteUsers.class)
                        .putExtra("name",""+name)
                        .putExtra("questionid",""+sharedId)
                        .putExtra("mobile",mobile));
            } else {
                Toast.makeText(this, "Contact Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Two pairs of ids lead to the same screen: create_linear and create_quiz both open
        // CreateQuiz, and dashboard_linear and my_dashboard both open AskAndWinHome. Each case
        // logs its own tracking label after starting the screen.
        switch (view.getId()){
            case R.id.admin_dash_linear:
                startActivity(new Intent(AskAndWinUserQuizHome.this,AskAndWinAdmin.class));
                Sharedata.getInstance().track_user("Ask & Win Home","","Admin Dashboard click","");
                break;

            case R.id.btn_back:
                // Back closes this screen without logging a tracking event.
                finish();
                break;

            case R.id.create_linear:
                startActivity(new Intent(AskAndWinUserQuizHome.this,CreateQuiz.class));
                Sharedata.getInstance().track_user("Ask & Win Home","","Create Quiz Click","");
                break;

            case R.id.create_quiz:
                startActivity(new Intent(AskAndWinUserQuizHome.this,CreateQuiz.class));
                Sharedata.getInstance().track_user("Ask & Win Home","","Create Quiz Click","");
                break;

            case R.id.dashboard_linear:
                startActivity(new Intent(AskAndWinUserQuizHome.this,AskAndWinHome.class));
                Sharedata.getInstance().track_user("Ask & Win Home","","MyDashboard Button Click","");
                break;

            case R.id.know_about_anw:
                startActivity(new Intent(AskAndWinUserQuizHome.this,TermandConditionsAnw.class).putExtra("type","about"));
                Sharedata.getInstance().track_user("Ask & Win Home","","About Quiz Click","");
                break;

            case R.id.my_dashboard:
                startActivity(new Intent(AskAndWinUserQuizHome.this,AskAndWinHome.class));
                Sharedata.getInstance().track_user("Ask & Win Home","","MyDashboard Button Click","");
                break;

            case R.id.support_txt:
                startActivity(new Intent(AskAndWinUserQuizHome.this, ChatBotCustomActivity.class)
                        .putExtra("from","main"));
                Sharedata.getInstance().track_user("Ask & Win Home","","Support Button Click","");
                break;

            case R.id.winner_linear:
                startActivity(new Intent(AskAndWinUserQuizHome.this, AskAndWinWinner.class));
                Sharedata.getInstance().track_user("Ask & Win Home","","Winner Button Click","");
                break;
        }

    }

    /**
     * Loads question rows. A pagination value of 0 creates the adapter, and any other value
     * appends to mList and refreshes the existing adapter. Either outcome ends by hiding the
     * loading views and revealing anw_relative.
     */
    private void getPendingQuestionList(int pagination) {

        // A lenient Gson accepts loosely formed JSON from the server instead of failing the parse.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Gives up after 20 seconds if no connection is made and after 60 seconds without data on
        // an open connection.
        OkHttpClient okClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();

        Api api = retrofit.create(Api.class);
        // Sends the logged-in mobile from preferences together with the mobile taken from the
        // intent.
        Call<AnwAdminQuestionListPojo> call = api.anw_question_quiz_user(
                (String) prefsHelper.getPref("mobile_number_key"),
                ""+user_mobile);
        call.enqueue(new Callback<AnwAdminQuestionListPojo>() {
            @Override
            public void onResponse(Call<AnwAdminQuestionListPojo> call, Response<AnwAdminQuestionListPojo> response) {
                // A null body makes getCount throw. The catch swallows it, so the image and
                // visibility steps below still run.
                try {
                    // Rows are read only when the count field is "0" and the response list is
                    // non-empty; an empty list leaves mList and the adapter untouched.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {

                            // The first page creates the adapter with the payout value from this
                            // response and attaches it to the RecyclerView.
                            if (pagination == 0) {
                                mList.addAll(response.body().getResponse());
                                // Starting from 0 with a 5-row first page, mList holds 5 rows and
                                // pagination1 becomes 5.
                                pagination1 += mList.size();
                                questionHomeAdapter = new QuestionHomeAdapter(mList,response.body().getPayout(),
                                        AskAndWinUserQuizHome.this, AskAndWinUserQuizHome.this,
                                        AskAndWinUserQuizHome.this,AskAndWinUserQuizHome.this,
                                        AskAndWinUserQuizHome.this,AskAndWinUserQuizHome.this);
                                recycler_question.setAdapter(questionHomeAdapter);
                            } else {
                                mList.addAll(response.body().getResponse());
                                // This branch assigns the list size instead of adding to it: after
                                // a 5-row page and then a 3-row page, pagination1 is 8.
                                pagination1 = mList.size();
                                questionHomeAdapter.notifyDataSetChanged();
                            }

                            if (mList.size()>0){
                                // Reports a view for the first row's id; after an append this is
                                // still the first page's first row.
                                Sharedata.getInstance().view_track_user(mList.get(0).getId());
                            }

                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception e) {

                }

                // The prize image is shown only for a non-null, non-empty image field; otherwise
                // the view is hidden.
                if (response.body() != null && response.body().getImage()!= null && !response.body().getImage().equalsIgnoreCase("")){
                    image_prize.setVisibility(View.VISIBLE);
                    // Loading through the application context ties the Glide request to the
                    // application rather than to this activity's lifecycle.
                    Glide.with(Objects.requireNonNull(AskAndWinUserQuizHome.this).getApplicationContext())
                            .load(response.body().getImage())
                            .into(image_prize);
                }else {
                    image_prize.setVisibility(View.GONE);
                }

                // anw_relative was hidden in onCreate and is shown here, after a response arrives,
                // and in onFailure.
                loading = true;
                idPBLoading.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                anw_relative.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<AnwAdminQuestionListPojo> call, Throwable t) {
                // Failure hides the loading views and reveals the content as success does, but
                // leaves the prize image and the list unchanged.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                idPBLoading.setVisibility(View.GONE);
                anw_relative.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches a popup message and question id for the stored mobile; when the count field is "0",
     * it opens the invite popup with them.
     */
    private void getShareList() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Uses the same timeout and lenient Gson setup as the list request.
        OkHttpClient okClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();

        Api api = retrofit.create(Api.class);
        Call<AnwPopUpMessagePojo> call = api.anw_question(
                (String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<AnwPopUpMessagePojo>() {
            @Override
            public void onResponse(Call<AnwPopUpMessagePojo> call, Response<AnwPopUpMessagePojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        invitePopUpShow(response.body().getMessage(),response.body().getId());

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<AnwPopUpMessagePojo> call, Throwable t) {

            }
        });
    }

    @Override
    public void onActionSelected(String questionid, String anstype, int vis) {

        if (vis == 1){
            sparkale();
        }

        attempt_quiz(questionid,anstype);

    }

    /**
     * Posts the logged-in mobile, question id and answer type to the attempt endpoint; the
     * response and failure callbacks change no screen state.
     */
    public void attempt_quiz(String questionid, String anstype) {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Unlike the list request, this request waits up to 60 seconds to connect.
        OkHttpClient okClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();

        Api api = retrofit.create(Api.class);
        Call<UserTrackPojo> call = api.anw_attempt(
                (String) prefsHelper.getPref("mobile_number_key"),
                questionid,anstype);
        call.enqueue(new Callback<UserTrackPojo>() {
            @Override
            public void onResponse(Call<UserTrackPojo> call, Response<UserTrackPojo> response) {
                try {
                    if (response.body().getCode().equalsIgnoreCase("True")) {

                    }else if (response.body().getCode().equalsIgnoreCase("1")) {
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
    public void onActionReported(String question_id, String reason) {
        report_quiz(question_id,reason);
    }


    /**
     * Shows a blocking progress indicator, posts the report and dismisses the indicator in both
     * callbacks.
     */
    public void report_quiz(String question_id, String reason) {

        Sharedata.progressShow(AskAndWinUserQuizHome.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();

        Api api = retrofit.create(Api.class);
        Call<UserTrackPojo> call = api.anw_report(
                (String) prefsHelper.getPref("mobile_number_key"),
                question_id,reason);
        call.enqueue(new Callback<UserTrackPojo>() {
            @Override
            public void onResponse(Call<UserTrackPojo> call, Response<UserTrackPojo> response) {
                try {
                    // All three code branches show the server's message as a toast; the empty
                    // string prefix turns a null message into the text "null".
                    if (response.body().getCode().equalsIgnoreCase("true")) {

                        Toast.makeText(AskAndWinUserQuizHome.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }else if (response.body().getCode().equalsIgnoreCase("1")) {
                        Toast.makeText(AskAndWinUserQuizHome.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(AskAndWinUserQuizHome.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                // Dismissing after the try block means the indicator still closes when a null body
                // makes the branches throw.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<UserTrackPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Running count of loaded rows: it is increased on the first page and set to the list size on
     * later pages.
     */
    int pagination1 = 0;

    /**
     * Shows the animation view and plays the GIF once. The view hides itself when playback ends.
     */
    private void  sparkale(){
        image_gif.setVisibility(View.VISIBLE);
        Glide.with(this)
                .asGif()
                .load(gif_url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {

                        // Returning false lets Glide handle the failure in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1); // play the animation once
                        // The end callback hides the view again, so the animation does not stay on
                        // screen after its single loop.
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                image_gif.setVisibility(View.GONE);
                            }
                        });
                        // Returning false lets Glide still place the drawable into image_gif, and
                        // the GIF starts playing there.
                        return false;
                    }
                }).into(image_gif);
    }

    @Override
    public void onActionShared(String name, String mobile, String questionid) {

        sharedId = questionid;

        if (prefsHelper.getPref("mobile_number_key").toString().equalsIgnoreCase(mobile)){
            shareShortDynamicLink();
        }else {

            shareShortDynamicLink(name);
        }
        Sharedata.getInstance().track_user("Ask & Win Home","","Share Button Click","");
    }

    /**
     * Shortens the long link from buildDynamicLink and shares it as plain text with a fixed
     * message. The popup's share button also calls it after setting sharedId.
     */
    public void shareShortDynamicLink() {
        // Firebase returns the shortened link asynchronously. The share sheet opens only from the
        // completion listener and only after a successful task.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here; the failure listener below shows
                        // the toast.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share flow open as its own
                            // document task rather than inside this activity's task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Ask And Win Quiz Contest");
                            intent.putExtra(Intent.EXTRA_TEXT,
                                    "हेल्लो, \n" +
                                            "मैंने अभी QuizHub App पर सरकारी जॉब से रिलेटेड एक प्रश्न पूछा है, क्या आपको इसका सही उत्तर पता है?\n" +
                                            "जल्दी से जवाब दीजिये और आप भी अपने सवाल पूछकर डेली Paytm कैश जीतिए!\n" +
                                            shortLink);
                            // Wrapping the intent in a chooser shows the app picker each time
                            // rather than reusing a default share target.
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(AskAndWinUserQuizHome.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as shareShortDynamicLink(), except that the given name is placed at the start of
     * the second line of the message.
     */
    public void shareShortDynamicLink(String name) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Ask And Win Quiz Contest");
                            intent.putExtra(Intent.EXTRA_TEXT,
                                    "Hello, \n" +
                                            name+" ने अभी QuizHub App पर सरकारी जॉब से रिलेटेड एक प्रश्न पूछा है, क्या आपको इसका सही उत्तर पता है?\n" +
                                            "जल्दी से जवाब दीजिये और आप भी अपने सवाल पूछकर डेली Paytm कैश जीतिए!\n" +
                                            shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(AskAndWinUserQuizHome.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the long dynamic link from the stored mobile and sharedId. The apn, st, sd and si
     * parameters set the Android package, social title, social description and social image.
     */
    private String buildDynamicLink() {
        // The mobile is joined directly to the marker with no separator: with sharedId "42", the
        // inner link ends in the mobile followed by "ask_and_win:42".
        String deeplaink = "https://links.quizhub.example/?link=http://quizhub.example/invite/"+prefsHelper.getPref("mobile_number_key")+"ask_and_win:"+sharedId+"&apn=belroria.com.skillingyou&st=QuizHub&sd=Get+started+with+QuizHub.&si=https://quizhub.example/";
        return deeplaink;
    }

    @Override
    public void onActionAttempted(String question_id) {

        startActivity(new Intent(AskAndWinUserQuizHome.this,AskAndWinAttemptUsers.class).putExtra("id",question_id));
    }

    @Override
    public void onActionInvite(String inviteName, String inviteMobile, String questionid) {
        sharedId = questionid;
        name = inviteName;
        mobile = inviteMobile;

        // Without READ_CONTACTS it asks for the permission and waits for the result callback;
        // otherwise it opens InviteUsers right away.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSION_READ_PHONE_STATE);
        } else {
            startActivity(new Intent(AskAndWinUserQuizHome.this, InviteUsers.class)
                    .putExtra("name",""+name)
                    .putExtra("questionid",""+sharedId)
                    .putExtra("mobile",mobile));
        }
    }

    /**
     * Shows a full-width invite dialog with the server message. Its invite button follows the
     * contacts permission flow, and its share button shares a link for the given question.
     */
    public void invitePopUpShow(String message,String questionid){

        Dialog dialog = new Dialog(AskAndWinUserQuizHome.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.anwinvite_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the window's current attributes before changing only width and height, so the
        // other window settings are kept.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView title,messge;

        title = dialog.findViewById(R.id.title);
        messge = dialog.findViewById(R.id.message);
        TextView invite = dialog.findViewById(R.id.invite);

        ImageView btn_close = dialog.findViewById(R.id.close_image);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The greeting uses the stored "name" preference; if that preference is missing, the
        // concatenation shows "null".
        title.setText(prefsHelper.getPref("name")+" Ji,");
        messge.setText(""+message);
        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Since the dialog is not cancelable, back presses and outside taps do not close it; only
        // the close, invite and share buttons dismiss it.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // The logged-in user's own name, mobile and this question id are kept in fields so
                // that the permission callback can use them if a prompt is needed.
                name = (String) prefsHelper.getPref("name");
                mobile = (String) prefsHelper.getPref("mobile_number_key");
                sharedId = questionid;

                if (ContextCompat.checkSelfPermission(AskAndWinUserQuizHome.this,
                        Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                            PERMISSION_READ_PHONE_STATE);
                } else {
                    // When permission is already granted, the extras are read directly from
                    // preferences, which hold the same values as the fields set just above.
                    startActivity(new Intent(AskAndWinUserQuizHome.this, InviteUsers.class)
                            .putExtra("name",""+prefsHelper.getPref("name"))
                            .putExtra("questionid",""+questionid)
                            .putExtra("mobile",""+prefsHelper.getPref("mobile_number_key")));
                }
            }
        });

        dialog.findViewById(R.id.share_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // sharedId must be set before shareShortDynamicLink, because buildDynamicLink
                // reads it from the field.
                sharedId = questionid;
                shareShortDynamicLink();
            }
        });

    }

}
