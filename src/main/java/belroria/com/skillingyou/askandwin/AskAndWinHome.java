/*
 * Runs the Ask & Win user dashboard. It shows the signed-in user's questions filtered by review
 * state, totals for questions, visitors and Paytm earnings, and an optional promotional popup, all
 * fetched over Retrofit from the quiz server using the mobile number kept in PrefsHelper. Tab
 * clicks set the shared status field and refetch the list, which picks one of four row adapters.
 * Row adapters call back into the activity to start a payout, share a question, invite contacts or
 * open reported messages. A payout runs in order: onActionSelected stores order_id,
 * payoutPopupShow collects and checks a Paytm number, serviceShow confirms it, and getPaytmCash
 * posts it.
 */
package belroria.com.skillingyou.askandwin;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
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
import belroria.com.skillingyou.adapter.askandwin.ApprovedQuestionUserAdapter;
import belroria.com.skillingyou.adapter.askandwin.DisApprovedQuestionUserAdapter;
import belroria.com.skillingyou.adapter.askandwin.PendingQuestionUserAdapter;
import belroria.com.skillingyou.adapter.askandwin.ReportedQuestionUserAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.pojo.AnwAdminQuestionListPojo;
import belroria.com.skillingyou.pojo.AnwUserDashboardPojo;
import belroria.com.skillingyou.pojo.AppPopupPojo;
import belroria.com.skillingyou.pojo.PaytmPayoutPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements the four adapter callback interfaces so each row action lands in a method of this
 * activity; the adapters receive this activity when getPendingQuestionList builds them.
 */
public class AskAndWinHome extends AppCompatActivity implements View.OnClickListener,
        ApprovedQuestionUserAdapter.ActionSelected,
        ApprovedQuestionUserAdapter.ActionShare,
        ApprovedQuestionUserAdapter.ActionInvite,
        ReportedQuestionUserAdapter.ActionReportedList{
    /**
     * Request code sent with the READ_CONTACTS request in onActionInvite and matched in
     * onRequestPermissionsResult; the two uses must stay equal or a granted permission is ignored.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 11;
    TextView paytm_total;
    LinearLayout reported_linear;
    ImageView btn_back;
    CardView pending_card,approved_card,disapproved_card;
    LinearLayout pending_linear,approved_linear,disapproved_linear;
    /**
     * Status code of the selected tab as sent to the server: "0" for the pending tab, "1"
     * approved, "2" disapproved, "4" reported. It starts at "1" to match the approved tab
     * highlighted in onCreate, and userDashboard also sends it.
     */
    String status="1";
    EditText mobile, con_mobile;
    ApprovedQuestionUserAdapter approvedQuestionUserAdapter;
    DisApprovedQuestionUserAdapter disApprovedQuestionUserAdapter;
    ReportedQuestionUserAdapter reportedQuestionAdminAdapter;
    PendingQuestionUserAdapter pendingQuestionUserAdapter;
    /**
     * Empty list given to an adapter when the server reports no rows, so the RecyclerView drops
     * the previous tab's rows; nothing in this class adds to it.
     */
    private List<AnwAdminQuestionListModel> mList = new ArrayList<>();
    RecyclerView question_list_user;
    LinearLayout create_quiz;
    PrefsHelper prefsHelper;
    TextView user_name,visitor_txt,total_question,support_txt;
    /**
     * Paytm number that passed the payout form's checks, copied on submit and read by
     * getPaytmCash.
     */
    private String mobile_number;
    LinearLayout submit;
    /**
     * Order id of the row whose payout is in progress. onActionSelected sets it before the payout
     * form opens, and getPaytmCash sends it.
     */
    String order_id;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Question id of the last row shared or invited from. It is stored rather than passed because
     * buildDynamicLink and the asynchronous permission result read it later.
     */
    private String sharedId;



    /**
     * Binds views and wires every tab and button to onClick. It highlights the approved tab to
     * match the initial status "1", then starts three independent requests: the question list, the
     * dashboard totals and the popup check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askandwin_home);
        paytm_total=findViewById(R.id.paytm_total);
        reported_linear=findViewById(R.id.reported_linear);
        visitor_txt=findViewById(R.id.visitor_txt);
        total_question=findViewById(R.id.total_question);
        question_list_user=findViewById(R.id.question_list_user);
        create_quiz=findViewById(R.id.create_quiz);
        user_name=findViewById(R.id.user_name);
        create_quiz.setOnClickListener(this);
        question_list_user.setHasFixedSize(true);
        question_list_user.setLayoutManager(new LinearLayoutManager(this));
        support_txt=findViewById(R.id.support_txt);
        btn_back=findViewById(R.id.btn_back);
        approved_card=findViewById(R.id.approved_card);
        approved_card.setVisibility(View.VISIBLE);
        pending_card=findViewById(R.id.pending_card);
        pending_card.setVisibility(View.GONE);
        disapproved_card=findViewById(R.id.disapproved_card);
        disapproved_card.setVisibility(View.GONE);
        approved_linear=findViewById(R.id.approved_linear);
        approved_linear.setOnClickListener(this);
        pending_linear=findViewById(R.id.pending_linear);
        pending_linear.setOnClickListener(this);
        disapproved_linear=findViewById(R.id.disapproved_linear);
        disapproved_linear.setOnClickListener(this);
        reported_linear.setOnClickListener(this);


        btn_back.setOnClickListener(this);
        support_txt.setOnClickListener(this);
        // Must be created before the name is shown and before the requests below, because each of
        // them reads the stored mobile number.
        prefsHelper=new PrefsHelper(AskAndWinHome.this);
        pending_linear.setBackground(null);
        approved_linear.setBackground(getResources().getDrawable(R.drawable.ask_back1));
        disapproved_linear.setBackground(null);
        user_name.setText(""+prefsHelper.getPref("name"));
        // Loads the approved list first, since status is still "1"; a progress dialog stays up
        // until the response arrives.
        getPendingQuestionList(status);
        userDashboard();
        AppPopUp();
        Sharedata.getInstance().track_user("Ask & Win User dashboard","","Visit","");

    }

    /**
     * Each tab case sets status, clears the highlight on the other tabs, highlights its own and
     * refetches. The highlight and the status code have to change together, or the visible tab and
     * the listed rows disagree.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.approved_linear :
                status="1";
                pending_linear.setBackground(null);
                reported_linear.setBackground(null);
                approved_linear.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                disapproved_linear.setBackground(null);
                getPendingQuestionList(status);
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.create_quiz:
                startActivity(new Intent(AskAndWinHome.this, CreateQuiz.class));
                Sharedata.getInstance().track_user("Ask & Win Home","","Ask & Win Create Quiz Click","");
                break;

            case R.id.disapproved_linear :
                status="2";
                pending_linear.setBackground(null);
                approved_linear.setBackground(null);
                reported_linear.setBackground(null);
                disapproved_linear.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                getPendingQuestionList(status);
                break;

            case R.id.pending_linear :
                status="0";
                pending_linear.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                approved_linear.setBackground(null);
                reported_linear.setBackground(null);
                disapproved_linear.setBackground(null);
                getPendingQuestionList(status);
                break;

            case R.id.reported_linear :
                status="4";
                pending_linear.setBackground(null);
                approved_linear.setBackground(null);
                disapproved_linear.setBackground(null);
                reported_linear.setBackground(getResources().getDrawable(R.drawable.ask_back1));
                getPendingQuestionList(status);
                break;

            case R.id.support_txt:
                startActivity(new Intent(AskAndWinHome.this, ChatBotCustomActivity.class).putExtra("from","main"));
                break;
        }
    }

    /**
     * Fetches the user's questions for one status code and installs a new adapter that matches the
     * code. The server's count field works as a result flag: "0" with a non-empty response list
     * shows those rows, while "0" with an empty list, or "1", shows the empty mList. Any other
     * count leaves the current adapter in place. A new Retrofit client with 60-second read and
     * connect timeouts is built on every call.
     */
    private void getPendingQuestionList(String status) {
        Sharedata.progressShow(AskAndWinHome.this);
        // A lenient Gson accepts slightly malformed JSON from the server instead of failing the
        // parse.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();



        // Retrofit requires the base URL to end with "/", and the endpoint paths declared in Api
        // are resolved against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizmaster.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        // The anonymous callback reads the method parameter status, not the field. A response
        // therefore builds the adapter for the tab code it was requested with, even if the field
        // has changed since.
        api.userQuestionList((String) prefsHelper.getPref("mobile_number_key"),status).enqueue(new Callback<AnwAdminQuestionListPojo>() {
            @Override
            public void onResponse(Call<AnwAdminQuestionListPojo> call, Response<AnwAdminQuestionListPojo> response) {
                try{
                    // For example, a body with count "0" and three entries, requested with status
                    // "1", installs an ApprovedQuestionUserAdapter over those three entries,
                    // passing this activity for each of its four extra arguments.
                    if(response.body().getCount().equalsIgnoreCase("0")){
                        if(response.body().getResponse().size()>0){
                            if(status.equalsIgnoreCase("0")){
                                pendingQuestionUserAdapter = new PendingQuestionUserAdapter(response.body().getResponse(), AskAndWinHome.this);
                                question_list_user.setAdapter(pendingQuestionUserAdapter);
                            }
                            else if(status.equalsIgnoreCase("1")){
                                approvedQuestionUserAdapter = new ApprovedQuestionUserAdapter(response.body().getResponse(), AskAndWinHome.this,AskAndWinHome.this,AskAndWinHome.this,AskAndWinHome.this);
                                question_list_user.setAdapter(approvedQuestionUserAdapter);
                            }
                            else if(status.equalsIgnoreCase("2")){
                                disApprovedQuestionUserAdapter = new DisApprovedQuestionUserAdapter(response.body().getResponse(), AskAndWinHome.this);
                                question_list_user.setAdapter(disApprovedQuestionUserAdapter);
                            }
                            else if(status.equalsIgnoreCase("2")){
                                disApprovedQuestionUserAdapter = new DisApprovedQuestionUserAdapter(response.body().getResponse(), AskAndWinHome.this);
                                question_list_user.setAdapter(disApprovedQuestionUserAdapter);
                            }
                            else if(status.equalsIgnoreCase("4")){
                                reportedQuestionAdminAdapter = new ReportedQuestionUserAdapter(response.body().getResponse(), AskAndWinHome.this,AskAndWinHome.this);
                                question_list_user.setAdapter(reportedQuestionAdminAdapter);
                            }
                        }
                        else{
                            // The server list is empty, but the adapter is still replaced with one
                            // over mList so the previous tab's rows disappear.
                            if(status.equalsIgnoreCase("0")){
                                pendingQuestionUserAdapter = new PendingQuestionUserAdapter(mList, AskAndWinHome.this);
                                question_list_user.setAdapter(pendingQuestionUserAdapter);
                            }
                            else if(status.equalsIgnoreCase("1")){
                                approvedQuestionUserAdapter = new ApprovedQuestionUserAdapter(mList, AskAndWinHome.this,AskAndWinHome.this,AskAndWinHome.this,AskAndWinHome.this);
                                question_list_user.setAdapter(approvedQuestionUserAdapter);
                            }
                            else if(status.equalsIgnoreCase("2")){
                                disApprovedQuestionUserAdapter = new DisApprovedQuestionUserAdapter(mList, AskAndWinHome.this);
                                question_list_user.setAdapter(disApprovedQuestionUserAdapter);
                            }
                            else if(status.equalsIgnoreCase("4")){
                                reportedQuestionAdminAdapter = new ReportedQuestionUserAdapter(mList, AskAndWinHome.this,AskAndWinHome.this);
                                question_list_user.setAdapter(reportedQuestionAdminAdapter);
                            }
                        }
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1")){
                        if(status.equalsIgnoreCase("0")){
                            pendingQuestionUserAdapter = new PendingQuestionUserAdapter(mList, AskAndWinHome.this);
                            question_list_user.setAdapter(pendingQuestionUserAdapter);
                        }
                        else if(status.equalsIgnoreCase("1")){
                            approvedQuestionUserAdapter = new ApprovedQuestionUserAdapter(mList, AskAndWinHome.this,AskAndWinHome.this,AskAndWinHome.this,AskAndWinHome.this);
                            question_list_user.setAdapter(approvedQuestionUserAdapter);
                        }
                        else if(status.equalsIgnoreCase("2")){
                            disApprovedQuestionUserAdapter = new DisApprovedQuestionUserAdapter(mList, AskAndWinHome.this);
                            question_list_user.setAdapter(disApprovedQuestionUserAdapter);
                        }
                        else if(status.equalsIgnoreCase("4")){
                            reportedQuestionAdminAdapter = new ReportedQuestionUserAdapter(mList, AskAndWinHome.this,AskAndWinHome.this);
                            question_list_user.setAdapter(reportedQuestionAdminAdapter);
                        }
                    }
                }
                catch (Exception e){
                    // Any exception clears the list entirely, including a null body from a non-2xx
                    // Retrofit response.
                    question_list_user.setAdapter(null);
                }
                // Runs after both the success path and the caught exception, so every response
                // closes the progress dialog opened at the start.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<AnwAdminQuestionListPojo> call, Throwable t) {
                // A network failure closes the progress dialog and keeps whichever adapter was
                // already showing.
                Sharedata.progressDismish();
            }
        });

    }

    /**
     * Fills the three summary counters from the dashboard endpoint. Count "0" shows the server's
     * totals, with the rupee sign before the Paytm amount; count "1" or any other value resets all
     * three to "0". Unlike the list fetch it shows no progress dialog. Network failures and
     * exceptions are ignored, which leaves the layout's initial text.
     */
    private void userDashboard() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizmaster.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        // Sends the current status field with the mobile number; from onCreate that value is "1".
        api.userDashboard((String) prefsHelper.getPref("mobile_number_key"),status).enqueue(new Callback<AnwUserDashboardPojo>() {
            @Override
            public void onResponse(Call<AnwUserDashboardPojo> call, Response<AnwUserDashboardPojo> response) {
                try{
                    if(response.body().getCount().equalsIgnoreCase("0")){
                            total_question.setText(""+response.body().getTotal_question());
                            visitor_txt.setText(""+response.body().getTotal_visitor());
                            paytm_total.setText("₹ "+response.body().getTotal_paytm());
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1")){
                        total_question.setText("0");
                        visitor_txt.setText("0");
                        paytm_total.setText("0");

                    }
                    else{
                        total_question.setText("0");
                        visitor_txt.setText("0");
                        paytm_total.setText("0");
                    }
                }
                catch (Exception e){}
            }

            @Override
            public void onFailure(Call<AnwUserDashboardPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the payout bottom sheet. profit_amt passes unchanged through serviceShow to
     * getPaytmCash. Submit checks, in order, that the number is non-empty, that the policy box is
     * ticked, and that the confirmation field equals the number; only the first failing check is
     * reported.
     */
    public void payoutPopupShow(int profit_amt){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AskAndWinHome.this,R.style.TransparentDialog);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView(R.layout.anw_payout_popup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = bottomSheetDialog.getWindow();
        // Copies the window's current attributes so that only the width and height below are
        // overridden.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        bottomSheetDialog.show();
        // mobile and con_mobile are fields rather than locals because serviceShow reads mobile
        // later to display the number for confirmation.
        mobile =bottomSheetDialog.findViewById(R.id.mobile);
        con_mobile =bottomSheetDialog.findViewById(R.id.con_mobile);

        String message = "By checking this box, I confirm having read, Understood and accepted the Privacy & Policy.";
        SpannableString ss = new SpannableString(message);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                termShow();
                Sharedata.getInstance().track_user("Ask & Win User Dashboard","","Ask & Win Payment privacy policy Click","");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Offsets 73 to 89 cover exactly "Privacy & Policy" in the message: the P is at index 73,
        // the last y at 88, and the end is exclusive, so the period stays plain. Any edit to the
        // message text means recomputing both offsets.
        ss.setSpan(clickableSpan, 73, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv =  bottomSheetDialog.findViewById(R.id.terms_condition);
        tv.setText(ss);
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the text is
        // underlined but does nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored flash Android draws over a tapped span.
        tv.setHighlightColor(Color.TRANSPARENT);
        CheckBox terms_condition_check = bottomSheetDialog.findViewById(R.id.terms_condition_check);

        submit =  bottomSheetDialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comparing with the empty string here acts as a plain emptiness check on the
                // typed number.
                if(mobile.getText().toString().equalsIgnoreCase("")){
                    mobile.setError("Please enter paytm mobile number");
                }
                else if(!terms_condition_check.isChecked()){
                    Toast.makeText(AskAndWinHome.this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                }
                else if(!con_mobile.getText().toString().equalsIgnoreCase(mobile.getText().toString())){
                    con_mobile.setError("Mobile number not matched");
                }
                else {
                    // The validated number is copied into mobile_number here. getPaytmCash sends
                    // this copy, while serviceShow displays the live field.
                    mobile_number=mobile.getText().toString();
                    serviceShow(profit_amt);
                }
            }
        });
    }

    /**
     * Shows the Paytm number disclaimer in Hindi and English, opened from the policy span in the
     * payout form.
     */
    public void termShow(){
        final Dialog dialog = new Dialog(AskAndWinHome.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();

        TextView title =  dialog.findViewById(R.id.title);
        TextView message =  dialog.findViewById(R.id.message);
        TextView submit =  dialog.findViewById(R.id.submit);
        TextView close =  dialog.findViewById(R.id.close);
        message.setText("मै कन्फर्म कर रहा हूँ कि जो नंबर मैंने Paytm कैश ट्रान्सफर के लिए दिया है, वो सही है और मेरे या मेरे किसी जानने वाले का है, अगर किसी भी स्तिथि में नंबर गलत हो जाता है तो, इसके लिए कंपनी जिम्मेदार नहीं होगी.\nI confirm that I have provided the correct mobile number which belongs to me or my known, which is associated with Paytm, to receive my Paytm reward. Any error in a mobile number or the transfer of a wrong account number will not be the company's responsibility.");

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so back and outside taps are ignored and the close view below is the
        // only way to dismiss it.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the user to confirm the entered number before any payout request goes out. Yes
     * dismisses and calls getPaytmCash with profit. No only dismisses, and the bottom sheet stays
     * open so the number can be corrected.
     */
    public void serviceShow(int profit){
        final Dialog dialog = new Dialog(AskAndWinHome.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();

        TextView title =  dialog.findViewById(R.id.title);
        TextView message =  dialog.findViewById(R.id.message);
        TextView submit =  dialog.findViewById(R.id.submit);
        TextView close =  dialog.findViewById(R.id.close);
        submit.setText("Yes, Submit");
        close.setText("No");
        title.setText("Number Verification");

        // Reads the live mobile field, which holds the same text that submit just validated and
        // copied into mobile_number.
        message.setText("Your number is "+mobile.getText().toString()+",  please check again.\nIs it correct? ");

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so the user has to choose Yes or No.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getPaytmCash(profit);
            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the payout with the Paytm number, the amount as a decimal string (profit_amt 50
     * becomes "50"), the user's stored number and the order_id of the selected row. A status of
     * "ACCEPTED", compared case-insensitively, shows the success toast. Any other status, a
     * missing body or a network failure shows the same retry toast.
     */
    private void getPaytmCash(int profit_amt) {
        Sharedata.progressShow(AskAndWinHome.this);
        Gson gson = new GsonBuilder().setLenient().create();
        okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizmaster.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        api.paytm_payment_anw(mobile_number,profit_amt+"",(String) prefsHelper.getPref("mobile_number_key"),order_id).enqueue(new Callback<PaytmPayoutPojo>() {
            @Override
            public void onResponse(Call<PaytmPayoutPojo> call, Response<PaytmPayoutPojo> response) {
                try{
                    if(response.body().getStatus().equalsIgnoreCase("ACCEPTED")){
                        Toast.makeText(AskAndWinHome.this, "Congratulations! Your Paytm cash has successfully transferred!", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(AskAndWinHome.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    Toast.makeText(AskAndWinHome.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
                }
                // Closes the progress dialog after either toast from the response path.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<PaytmPayoutPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(AskAndWinHome.this, "Something went wrong, please try after some time.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Continues an invite that was waiting on the contacts permission requested in onActionInvite,
     * using the sharedId stored there. A denial, or an empty result array when the request is
     * interrupted, only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_READ_PHONE_STATE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(AskAndWinHome.this, InviteUsers.class)
                        .putExtra("name",""+prefsHelper.getPref("name"))
                        .putExtra("questionid",""+sharedId)
                        .putExtra("mobile",""+prefsHelper.getPref("mobile_number_key")));
            } else {
                Toast.makeText(AskAndWinHome.this, "Contact Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Payout entry point from an approved row. It stores the order id for getPaytmCash, then opens
     * the number form for that row's amount.
     */
    @Override
    public void onActionSelected(String order_id, int profit_amt) {
        this.order_id=order_id;
        payoutPopupShow(profit_amt);
    }

    /**
     * Share entry point. It stores the question id for buildDynamicLink, then chooses the wording.
     * If the row's mobile equals the stored user number, the no-argument variant sends a
     * first-person message; otherwise the named variant names the asker.
     */
    @Override
    public void onActionShared(String name, String mobile,String id) {
        this.sharedId=id;
        if(prefsHelper.getPref("mobile_number_key").toString().equalsIgnoreCase(mobile))
        { shareShortDynamicLink(); }
        else{ shareShortDynamicLink(name); }
        Sharedata.getInstance().track_user("Ask & Win User Home","","Share Button Click","");
    }

    /**
     * Shortens the long link from buildDynamicLink through Firebase Dynamic Links. On success it
     * opens a share chooser with a message naming the asker, followed by the short link.
     */
    public void shareShortDynamicLink(final String name) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(AskAndWinHome.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // When the short link cannot be built, nothing is shared and the user sees
                        // a toast.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own
                            // entry in the recents list.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Ask And Win Quiz Contest");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello, \n" +
                                    name + " ने अभी QuizMaster App पर सरकारी जॉब से रिलेटेड एक प्रश्न पूछा है, क्या आपको इसका सही उत्तर पता है?" +
                                    "\n" +
                                    "जल्दी से जवाब दीजिये और आप भी अपने सवाल पूछकर डेली Paytm कैश जीतिए!\n"
                                    + shortLink);
                            // createChooser shows the app picker every time instead of a
                            // remembered default target.
                            AskAndWinHome.this.startActivity(Intent.createChooser(sendIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(AskAndWinHome.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same flow as the named variant, but the message is in the first person; onActionShared uses
     * it when the user shares their own question.
     */
    public void shareShortDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(AskAndWinHome.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Ask And Win Quiz Contest");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "हेल्लो, \n" +
                                    "मैंने अभी QuizMaster App पर सरकारी जॉब से रिलेटेड एक प्रश्न पूछा है, क्या आपको इसका सही उत्तर पता है?" +
                                    "\n" +
                                    "जल्दी से जवाब दीजिये और आप भी अपने सवाल पूछकर डेली Paytm कैश जीतिए!\n"
                                    + shortLink);
                            AskAndWinHome.this.startActivity(Intent.createChooser(sendIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(AskAndWinHome.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the long Firebase link whose link parameter points at the invite page. The path is
     * the stored mobile number, then "ask_and_win:", then sharedId, with nothing in between:
     * number N and id 42 give invite/Nask_and_win:42. apn names the Android package to open, and
     * st, sd and si set the preview title, description and image. onActionShared sets sharedId
     * before either share method calls this.
     */
    private String buildDynamicLink() {
        return "https://links.quizmaster.example/?link=http://quizmaster.example/invite/"+prefsHelper.getPref("mobile_number_key")+"ask_and_win:"+sharedId+"" +
                "&apn=belroria.com.skillingyou" +
                "&st=Quiz Master" +
                "&sd=Get+started+with+Quiz+Master." +
                "&si=https://quizmaster.example/";
    }

    /**
     * Invite entry point. It stores the question id, then requests READ_CONTACTS and continues in
     * onRequestPermissionsResult. If the permission is already granted, it opens InviteUsers
     * directly with the same three extras: user name, question id and user number.
     */
    @Override
    public void onActionInvite(String name,String mobile,String id) {
        this.sharedId=id;
        if (ContextCompat.checkSelfPermission(AskAndWinHome.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // The request code ties the asynchronous result back to the branch in
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_READ_PHONE_STATE);
        } else {
            startActivity(new Intent(AskAndWinHome.this, InviteUsers.class)
                    .putExtra("name",""+prefsHelper.getPref("name"))
                    .putExtra("questionid",""+sharedId).putExtra("mobile",""+prefsHelper.getPref("mobile_number_key")));
        }
    }

    /**
     * Opens the flag message screen for a reported question, passing its id under the key "id".
     */
    @Override
    public void onActionReportedList(String id) {
        startActivity(new Intent(AskAndWinHome.this,AskAndWinFlagMessage.class)
                .putExtra("id",id));
    }

    /**
     * Asks the server whether a popup should appear on this screen, identified by the screen
     * label. Only a code of "true" shows it; "1", any other code, a missing body and a network
     * failure all show nothing.
     */
    public void AppPopUp() {
        Gson gson = new GsonBuilder().setLenient().create();
        okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizmaster.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        api.app_popup((String) prefsHelper.getPref("mobile_number_key"),"Ask & Win User Home").enqueue(new Callback<AppPopupPojo>() {
            @Override
            public void onResponse(Call<AppPopupPojo> call, Response<AppPopupPojo> response) {
                try{
                    if(response.body().getCode().equalsIgnoreCase("true")){
                        dialogShow1(response.body());
                    }
                    else if((response.body().getCode().equalsIgnoreCase("1"))){

                    }
                    else {

                    }
                }
                catch (Exception e){}
            }

            @Override
            public void onFailure(Call<AppPopupPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Shows a full-screen poster that Picasso loads from the content URL. Tapping the poster
     * closes the dialog and, when clickoption is "1", opens a target. For type "youtube", pageurl
     * is opened as a URI with ACTION_VIEW; otherwise pageurl is treated as an activity class name
     * and started. The cross image only closes the dialog.
     */
    public void dialogShow1(final AppPopupPojo appPopupPojo) {
        final Dialog dialog = new Dialog(AskAndWinHome.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_layout);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT height, unlike the other dialogs here, makes this popup cover the whole
        // screen.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.show();

        ImageView close_img =dialog.findViewById(R.id.cross_image);
        ImageView poster =dialog.findViewById(R.id.image);
        Picasso.with(AskAndWinHome.this).load(appPopupPojo.getContent()).into(poster, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                dialog.show();
            }

            @Override
            public void onError() {
            }
        });

        poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(appPopupPojo.getClickoption().equalsIgnoreCase("1")){
                    if(appPopupPojo.getType().equalsIgnoreCase("youtube")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(appPopupPojo.getPageurl()));
                        startActivity(intent);
                    }
                    else {
                        try {
                            // Class.forName needs the fully qualified name, for example
                            // belroria.com.skillingyou.askandwin.CreateQuiz; a bare class name
                            // throws ClassNotFoundException.
                            Class<?> secondActivity = Class.forName(appPopupPojo.getPageurl());
                            startActivity(new Intent(AskAndWinHome.this, secondActivity));}
                        catch (ClassNotFoundException e) {
                            // An unknown class name is only logged, so the tap closes the popup
                            // and nothing else opens.
                            e.printStackTrace();
                        }}}}});

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
