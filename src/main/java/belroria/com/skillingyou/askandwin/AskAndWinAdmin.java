/*
 * Runs an admin screen for reviewing user-submitted questions in four tabs (pending, approved,
 * disapproved and reported), whose server status codes "0", "1", "2" and "4" are kept in the
 * status field. onCreate loads the pending list and the dashboard counters. Each tab click changes
 * status, shows a shimmer placeholder and refetches, and getPendingQuestionList installs the
 * adapter type that matches the code. Adapter callbacks come back into this activity: approve,
 * disapprove and delete actions go through getQuestionUpdateStatus, which reloads the current tab
 * on success. A disapproval first fetches a reason list and shows it in a bottom sheet, and the id
 * field carries the question from onActionSelected to that sheet's callbacks.
 */
package belroria.com.skillingyou.askandwin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
import belroria.com.skillingyou.adapter.askandwin.ApprovedQuestionAdminAdapter;
import belroria.com.skillingyou.adapter.askandwin.DisApprovedQuestionAdminAdapter;
import belroria.com.skillingyou.adapter.askandwin.PendingQuestionAdminAdapter;
import belroria.com.skillingyou.adapter.askandwin.ReasonListAdapter;
import belroria.com.skillingyou.adapter.askandwin.ReportedQuestionAdminAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.model.ExamListModel;
import belroria.com.skillingyou.pojo.AnwAdminDashboardPojo;
import belroria.com.skillingyou.pojo.AnwAdminQuestionListPojo;
import belroria.com.skillingyou.pojo.CreateQuestionPojo;
import belroria.com.skillingyou.pojo.ExamListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the listener for every admin adapter, so each adapter is built with this activity passed
 * in once per callback interface it needs. The reason list adapter reports back through
 * onReasonSelected.
 */
public class AskAndWinAdmin extends AppCompatActivity implements View.OnClickListener, PendingQuestionAdminAdapter.ActionSelected,
        ApprovedQuestionAdminAdapter.ActionAttemptList, ApprovedQuestionAdminAdapter.ActionDelete, DisApprovedQuestionAdminAdapter.ActionSelected,
        ReasonListAdapter.ReasonSelected, ReportedQuestionAdminAdapter.ActionReportedList, ReportedQuestionAdminAdapter.ActionReportedQuestionDelete {

    TextView total_question,approved_question,disapproved_question,support_txt;
    LinearLayout approved_linear,disapproved_linear,pending_linear,reported_linear;
    ImageView btn_back;
    RecyclerView question_list_admin;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * status is the code of the selected tab and starts as "0" (pending). id is the question
     * currently being disapproved; it is written in onActionSelected and read later when the
     * reason sheet is submitted.
     */
    String status="0",id;
    PrefsHelper prefsHelper;
    /**
     * These are set only once anyQueryShow has built the reason sheet, so onReasonSelected and the
     * submit handler depend on that sheet having been shown first.
     */
    BottomSheetDialog dialog1;
    EditText reason_edt;
    LinearLayout reason_linear,anw_admin_linear;
    PendingQuestionAdminAdapter pendingQuestionAdminAdapter;
    ApprovedQuestionAdminAdapter approvedQuestionAdminAdapter;
    DisApprovedQuestionAdminAdapter disApprovedQuestionAdminAdapter;
    ReportedQuestionAdminAdapter reportedQuestionAdminAdapter;
    /**
     * This empty list is handed to a fresh adapter whenever the server reports no questions, so
     * the RecyclerView is cleared rather than left showing the previous tab. This class never adds
     * to it.
     */
    private List<AnwAdminQuestionListModel> mList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askandwin_admin);
        approved_question=(TextView)findViewById(R.id.approved_question);
        reported_linear=(LinearLayout)findViewById(R.id.reported_linear);
        disapproved_question=(TextView)findViewById(R.id.disapproved_question);
        total_question=(TextView)findViewById(R.id.total_question);
        anw_admin_linear=(LinearLayout)findViewById(R.id.anw_admin_linear);
        support_txt=(TextView)findViewById(R.id.support_txt);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        pending_linear=(LinearLayout)findViewById(R.id.pending_linear);
        approved_linear=(LinearLayout)findViewById(R.id.approved_linear);
        disapproved_linear=(LinearLayout)findViewById(R.id.disapproved_linear);
        question_list_admin=(RecyclerView) findViewById(R.id.question_list_admin);
        anw_admin_linear=(LinearLayout)findViewById(R.id.anw_admin_linear);
        // The content area stays hidden until the first list response arrives; the shimmer
        // placeholder stands in for it.
        anw_admin_linear.setVisibility(View.GONE);
        question_list_admin.setHasFixedSize(true);
        question_list_admin.setLayoutManager(new LinearLayoutManager(this));
        approved_linear.setOnClickListener(this);
        disapproved_linear.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        pending_linear.setOnClickListener(this);
        support_txt.setOnClickListener(this);
        reported_linear.setOnClickListener(this);
        prefsHelper=new PrefsHelper(this);
        // The pending tab is highlighted at start because status begins as "0", and the first
        // fetch below loads that tab.
        pending_linear.setBackground(getResources().getDrawable(R.drawable.ask_back1));
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        // The list and dashboard requests are both asynchronous and independent, so their
        // responses may arrive in either order.
        getPendingQuestionList(status);
        userDashboard();
    }

    @Override
    public void onClick(View v) {
        // Each tab case follows the same steps: set status first, hide the content, start the
        // shimmer, highlight only its own tab and refetch. Setting status before the fetch lets a
        // late response for an earlier tab be recognised as stale and dropped.
        switch (v.getId()) {
            case R.id.approved_linear:
                status="1";
                anw_admin_linear.setVisibility(View.GONE);
                mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
                mShimmerViewContainer.startShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                pending_linear.setBackground(null);
                reported_linear.setBackground(null);
                approved_linear.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                disapproved_linear.setBackground(null);
                getPendingQuestionList(status);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.disapproved_linear:
                status="2";
                anw_admin_linear.setVisibility(View.GONE);
                mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
                mShimmerViewContainer.startShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                pending_linear.setBackground(null);
                approved_linear.setBackground(null);
                reported_linear.setBackground(null);
                disapproved_linear.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                getPendingQuestionList(status);
                break;
            case R.id.pending_linear:
                status="0";
                anw_admin_linear.setVisibility(View.GONE);
                pending_linear.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                approved_linear.setBackground(null);
                disapproved_linear.setBackground(null);
                reported_linear.setBackground(null);
                mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
                mShimmerViewContainer.startShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                getPendingQuestionList(status);
                break;
            case R.id.reported_linear:
                status="4";
                anw_admin_linear.setVisibility(View.GONE);
                mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
                mShimmerViewContainer.startShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                pending_linear.setBackground(null);
                approved_linear.setBackground(null);
                disapproved_linear.setBackground(null);
                reported_linear.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                getPendingQuestionList(status);
                break;
            case R.id.support_txt:
                // Opens the support chat and passes "main" under the key "from" so the chat screen
                // knows where it was opened from.
                startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from","main"));
                break;
        }
    }


    /**
     * Fetches the questions for one status code and installs a fresh adapter of the matching type.
     * The parameter hides the status field, so the callback picks the adapter for the status it
     * was asked for. A response for a tab that is no longer selected is ignored.
     */
    private void getPendingQuestionList(String status) {
        // Each request method builds its own lenient Gson, an OkHttp client with 60-second read
        // and connect timeouts, and a Retrofit instance. Nothing is shared between calls.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit apiService =
                new Retrofit.Builder()
                        .baseUrl("https://quizapp.example/").
                        addConverterFactory(GsonConverterFactory.create(gson))
                        .client(okClient)
                        .build();
        Api api=apiService.create(Api.class);
        // Requests are identified by the mobile number stored in preferences under
        // "mobile_number_key", together with the status code of the tab being loaded.
        Call<AnwAdminQuestionListPojo> call=api.adminQuestionList((String) prefsHelper.getPref("mobile_number_key"),status);
        call.enqueue(new Callback<AnwAdminQuestionListPojo>() {
            @Override
            public void onResponse(Call<AnwAdminQuestionListPojo> call, Response<AnwAdminQuestionListPojo> response) {
                // When the tab changed while this request was in flight, the shimmer is left
                // running because the newer request started it again and will stop it when it
                // completes.
                if (!status.equals(AskAndWinAdmin.this.status)) return;
                // A missing body or any other exception clears the list and shows a message, and
                // control falls through. The shimmer is then stopped and the content shown
                // whatever happened.
                try {
                    // A count of "0" means the server returned questions and "1" means it has
                    // none. Any other count leaves the current adapter in place but still reaches
                    // the shimmer and visibility steps below.
                    if(response.body().getCount().equalsIgnoreCase("0"))
                    {
                        // A count of "0" can still come with an empty array. In that case the
                        // branch below installs an adapter over the empty mList, the same as a
                        // count of "1".
                        if(response.body().getResponse().size()>0)
                        {
                            if(status.equalsIgnoreCase("0")) {
                                // Pending and disapproved adapters take the activity twice (one
                                // listener each), while approved and reported take it three times
                                // because they report two separate actions.
                                pendingQuestionAdminAdapter=new PendingQuestionAdminAdapter(response.body().getResponse(),AskAndWinAdmin.this, AskAndWinAdmin.this);
                                question_list_admin.setAdapter(pendingQuestionAdminAdapter);
                            }
                            else  if(status.equalsIgnoreCase("1")) {
                                approvedQuestionAdminAdapter=new ApprovedQuestionAdminAdapter(response.body().getResponse(),AskAndWinAdmin.this, AskAndWinAdmin.this, AskAndWinAdmin.this);
                                question_list_admin.setAdapter(approvedQuestionAdminAdapter);
                            }
                            else  if(status.equalsIgnoreCase("2")) {
                                disApprovedQuestionAdminAdapter=new DisApprovedQuestionAdminAdapter(response.body().getResponse(),AskAndWinAdmin.this, AskAndWinAdmin.this);
                                question_list_admin.setAdapter(disApprovedQuestionAdminAdapter);
                            }
                            else  if(status.equalsIgnoreCase("4")) {
                                reportedQuestionAdminAdapter=new ReportedQuestionAdminAdapter(response.body().getResponse(),AskAndWinAdmin.this, AskAndWinAdmin.this, AskAndWinAdmin.this);
                                question_list_admin.setAdapter(reportedQuestionAdminAdapter);
                            }
                        }
                        else
                        {
                            // For each status a new adapter is made over the empty mList, so every
                            // empty result replaces the previous tab's rows rather than keeping
                            // them.
                            if(status.equalsIgnoreCase("0")) {
                                pendingQuestionAdminAdapter=new PendingQuestionAdminAdapter(mList,AskAndWinAdmin.this, AskAndWinAdmin.this);
                                question_list_admin.setAdapter(pendingQuestionAdminAdapter);
                                pendingQuestionAdminAdapter.notifyDataSetChanged();
                            }
                            else  if(status.equalsIgnoreCase("1")) {
                                approvedQuestionAdminAdapter=new ApprovedQuestionAdminAdapter(mList,AskAndWinAdmin.this, AskAndWinAdmin.this, AskAndWinAdmin.this);
                                question_list_admin.setAdapter(approvedQuestionAdminAdapter);
                                approvedQuestionAdminAdapter.notifyDataSetChanged();
                            }
                            else  if(status.equalsIgnoreCase("2")) {
                                disApprovedQuestionAdminAdapter=new DisApprovedQuestionAdminAdapter(mList,AskAndWinAdmin.this, AskAndWinAdmin.this);
                                question_list_admin.setAdapter(disApprovedQuestionAdminAdapter);
                                disApprovedQuestionAdminAdapter.notifyDataSetChanged();
                            }
                            else  if(status.equalsIgnoreCase("4")) {
                                reportedQuestionAdminAdapter=new ReportedQuestionAdminAdapter(mList,AskAndWinAdmin.this, AskAndWinAdmin.this, AskAndWinAdmin.this);
                                question_list_admin.setAdapter(reportedQuestionAdminAdapter);
                            }
                        }
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1"))
                    {
                        // This case matches the empty-array branch above: each status gets an
                        // adapter over mList, so the list is shown empty.
                        if(status.equalsIgnoreCase("0")) {
                            pendingQuestionAdminAdapter = new PendingQuestionAdminAdapter(mList, AskAndWinAdmin.this, AskAndWinAdmin.this);
                            question_list_admin.setAdapter(pendingQuestionAdminAdapter);
                            pendingQuestionAdminAdapter.notifyDataSetChanged();
                        }
                        else  if(status.equalsIgnoreCase("1")) {
                            approvedQuestionAdminAdapter=new ApprovedQuestionAdminAdapter(mList,AskAndWinAdmin.this, AskAndWinAdmin.this, AskAndWinAdmin.this);
                            question_list_admin.setAdapter(approvedQuestionAdminAdapter);
                            approvedQuestionAdminAdapter.notifyDataSetChanged();
                        }
                        else  if(status.equalsIgnoreCase("2")) {
                            disApprovedQuestionAdminAdapter=new DisApprovedQuestionAdminAdapter(mList,AskAndWinAdmin.this, AskAndWinAdmin.this);
                            question_list_admin.setAdapter(disApprovedQuestionAdminAdapter);
                            disApprovedQuestionAdminAdapter.notifyDataSetChanged();
                        }
                        else  if(status.equalsIgnoreCase("4")) {
                            reportedQuestionAdminAdapter=new ReportedQuestionAdminAdapter(mList,AskAndWinAdmin.this, AskAndWinAdmin.this, AskAndWinAdmin.this);
                            question_list_admin.setAdapter(reportedQuestionAdminAdapter);
                        }
                    }
                } catch (Exception e) {
                    // Dropping the adapter removes any rows left over from an earlier tab, so an
                    // error never shows questions under the wrong tab.
                    question_list_admin.setAdapter(null);
                    Toast.makeText(AskAndWinAdmin.this, "Unable to load questions.", Toast.LENGTH_SHORT).show();
                }
                // This runs after both success and error paths, so the placeholder is always
                // swapped for the content area once a current response has been handled.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                anw_admin_linear.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFailure(Call<AnwAdminQuestionListPojo> call, Throwable t) {
                // A network failure only hides the shimmer. The content area stays in whatever
                // visibility state the tab click left it in.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Sends one status change for a question. type_status is the code the server should apply, and
     * reason is the text stored with it; callers pass the literal "null" when they have no reason
     * to give.
     */
    private void getQuestionUpdateStatus(String question_id,String type_status,String reason) {
        // A blocking progress indicator is shown for the call and dismissed in both onResponse and
        // onFailure.
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit apiService =
                new Retrofit.Builder()
                        .baseUrl("https://quizapp.example/").
                        addConverterFactory(GsonConverterFactory.create(gson))
                        .client(okClient)
                        .build();
        Api api=apiService.create(Api.class);
        // Besides the stored mobile number, the request carries the question id, the new status
        // code and the reason text as strings.
        Call<CreateQuestionPojo> call=api.anwquestionstatusupdate((String) prefsHelper.getPref("mobile_number_key"),question_id,type_status,reason);
        call.enqueue(new Callback<CreateQuestionPojo>() {
            @Override
            public void onResponse(Call<CreateQuestionPojo> call, Response<CreateQuestionPojo> response) {
                try {
                    // The server reports "success" or "failed" and its message is shown in both
                    // cases. A missing body throws into the catch block, which shows a fixed error
                    // message instead.
                    if(response.body().getStatus().equalsIgnoreCase("success"))
                    {
                        Toast.makeText(AskAndWinAdmin.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // The reload uses the status field rather than a parameter, so it
                        // refreshes whichever tab is selected now. For example, approving from the
                        // pending tab reloads status "0", which no longer includes that question.
                        getPendingQuestionList(status);
                    }
                    else if(response.body().getStatus().equalsIgnoreCase("failed"))
                    {
                        Toast.makeText(AskAndWinAdmin.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AskAndWinAdmin.this, "Unable to update question status.", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after the try/catch, so the indicator closes even when parsing the
                // response throws.
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<CreateQuestionPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onActionSelected(String questionid, int type_status) {
        // The question id is saved before branching because the disapproval path finishes later,
        // inside the reason sheet, and has no other way to know which question it belongs to.
        id=questionid;
        // An action of 0 is ignored. 2 (disapprove) first needs a reason from the admin, and any
        // other code is sent at once with no reason.
        if(type_status!=0)
        {
            if(type_status==2)
            {
                getDisapproveReason(questionid);
            }
            else
            {
                getQuestionUpdateStatus(questionid,""+type_status,"null");
            }
        }
    }
    /**
     * Builds the disapproval bottom sheet from the fetched reasons. Tapping a reason reports back
     * through onReasonSelected, while the submit button sends the typed text in reason_edt
     * instead.
     */
    public void anyQueryShow(List<ExamListModel> exam_name_list) {
        // The sheet window is widened to full screen width with height wrapping its content; the
        // sizing has to be applied through the window's layout attributes after setContentView.
        dialog1 = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.anw_disapprove_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // Set the width and height
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog1.show();
        LinearLayout submit_linear=(LinearLayout)dialog1.findViewById(R.id.submit_linear);
        reason_linear=(LinearLayout)dialog1.findViewById(R.id.reason_linear);
        reason_edt=(EditText)dialog1.findViewById(R.id.reason_edt);
        RecyclerView dis_approve_reason=(RecyclerView)dialog1.findViewById(R.id.dis_approve_reason);
        dis_approve_reason.setHasFixedSize(true);
        dis_approve_reason.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its ReasonSelected listener, which ties each tapped
        // row to onReasonSelected.
        ReasonListAdapter reasonListAdapter=new ReasonListAdapter(exam_name_list,this, this);
        dis_approve_reason.setAdapter(reasonListAdapter);
        submit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty free-text reason is rejected with an inline error, a shake animation
                // and a short vibration, and the sheet stays open so the admin can retry.
                if(reason_edt.getText().toString().isEmpty())
                {
                    reason_edt.setError("Please write your reason.");
                    Animation shake = AnimationUtils.loadAnimation(AskAndWinAdmin.this, R.anim.shake);
                    reason_edt.startAnimation(shake);
                    shakeItBaby();
                }
                else
                {
                    // The sheet is dismissed before the request so it cannot be submitted twice.
                    // The update uses status "2" together with the question saved in id.
                    dialog1.dismiss();
                    getQuestionUpdateStatus(id,"2",""+reason_edt.getText().toString());
                }
            }
        });
    }

    /**
     * Fetches the list of disapproval reasons and opens the reason sheet only when at least one
     * exists. The progress indicator is shown during the call and closed in every outcome.
     */
    private void getDisapproveReason(String question_id) {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit apiService =
                new Retrofit.Builder()
                        .baseUrl("https://quizapp.example/").
                        addConverterFactory(GsonConverterFactory.create(gson))
                        .client(okClient)
                        .build();
        Api api=apiService.create(Api.class);
        Call<ExamListPojo> call=api.reason_list((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<ExamListPojo>() {
            @Override
            public void onResponse(Call<ExamListPojo> call, Response<ExamListPojo> response) {
                try {
                    // As with the question list, a count of "0" means data. A count of "1", an
                    // empty array or any exception simply closes the progress indicator without
                    // opening the sheet.
                    if(response.body().getCount().equalsIgnoreCase("0"))
                    {
                        if(response.body().getResponse().size()>0)
                        {
                            anyQueryShow(response.body().getResponse());
                        }
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1"))
                    {
                    }
                } catch (Exception e) {

                }
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<ExamListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onReasonSelected(String reason, int position) {
        // Only this one reason label opens the free-text field, so the admin must type the reason
        // and use the sheet's submit button. Every other label is sent immediately.
        if(reason.equalsIgnoreCase("अन्य कारण"))
        {
            reason_linear.setVisibility(View.VISIBLE);
        }
        else
        {
            // The sheet is closed and the free-text area hidden before sending, so a later
            // disapproval opens a fresh sheet without the text field showing. The request uses the
            // question saved in id and the tapped reason's text.
            dialog1.dismiss();
            reason_linear.setVisibility(View.GONE);
            getQuestionUpdateStatus(id,""+position,""+reason);
        }
    }

    public void shakeItBaby() {
        // From API 26 (Build.VERSION_CODES.O) the vibration uses a VibrationEffect one-shot of 500
        // ms at default amplitude; older versions fall back to the plain vibrate call with the
        // same duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    @Override
    public void onActionAttemptsList(String questionid) {
        // Opens the list of users who attempted this approved question, passing its id under the
        // key "id".
        startActivity(new Intent(this, AskAndWinAttemptUsers.class).putExtra("id",questionid));
    }

    @Override
    public void onActionDelete(String question_id, int position) {
        // Deletion always goes through the confirmation dialog in sendMessage. The int from the
        // adapter becomes the status code sent to the server.
        sendMessage(question_id,position);
    }

    /**
     * Shows a confirmation dialog and, when the admin confirms, sends type_status as the new
     * status with the literal reason "null". The same dialog serves deletes from both the approved
     * and reported tabs.
     */
    public void sendMessage(String question_d, int type_status)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // Set the width and height
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.show();
        TextView t=(TextView)dialog.findViewById(R.id.title);
        TextView m=(TextView)dialog.findViewById(R.id.message);
        t.setText("Question Delete");
        m.setText("Are you sure to delete question?");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Because the dialog cannot be cancelled, it only closes through the submit or close
        // buttons. A tap outside or the back button leaves it open.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed before the request, and on success the current tab
                // reloads through getQuestionUpdateStatus.
                getQuestionUpdateStatus(question_d,""+type_status,"null");
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Loads the total, approved and disapproved counters shown at the top of the screen. Unlike
     * the other requests it shows no progress indicator, and a failure leaves the labels
     * unchanged.
     */
    private void userDashboard() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit apiService =
                new Retrofit.Builder()
                        .baseUrl("https://quizapp.example/").
                        addConverterFactory(GsonConverterFactory.create(gson))
                        .client(okClient)
                        .build();
        Api api=apiService.create(Api.class);
        Call<AnwAdminDashboardPojo> call=api.adminDashboard((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<AnwAdminDashboardPojo>() {
            @Override
            public void onResponse(Call<AnwAdminDashboardPojo> call, Response<AnwAdminDashboardPojo> response) {
                try {
                    // A count of "0" fills the three labels from the response. Any other count
                    // sets all three to "0", while a missing body throws and leaves the labels as
                    // they were.
                    if(response.body().getCount().equalsIgnoreCase("0"))
                    {
                        total_question.setText(""+response.body().getTotal_question());
                        disapproved_question.setText(""+response.body().getTotal_disapproved());
                        approved_question.setText(""+response.body().getTotal_approved());
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1"))
                    {
                        total_question.setText("0");
                        disapproved_question.setText("0");
                        approved_question.setText("0");
                    }
                    else
                    {
                        total_question.setText("0");
                        disapproved_question.setText("0");
                        approved_question.setText("0");
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(Call<AnwAdminDashboardPojo> call, Throwable t) {
            }
        });
    }

    @Override
    public void onActionReportedDelete(String question_d, int position) {
        // Reported questions share the delete confirmation with approved ones, so the position
        // from the adapter is likewise sent as the status code.
        sendMessage(question_d,position);
    }

    @Override
    public void onActionReportedList(String questionid) {
        // Opens the flag messages for a reported question, passing its id under the key "id".
        startActivity(new Intent(this, AskAndWinFlagMessage.class).putExtra("id",questionid));
    }
}
