/*
 * An activity screen that shows a referral cash balance, lists invites and past transactions, and
 * sends a payout request to a UPI ID the user enters twice. onCreate wires the views, text
 * watchers, checkbox and tabs, then starts two requests. getInviteList fills download_list, and
 * register fills earning_recyclerview, sets the paytm_cash field and sets the balance text. The
 * text watchers and the checkbox listener update the shared flags mob_fill, con_mob_fill and
 * check_box. buttonActive reads those flags to enable or disable submit_txt. Submitting runs
 * onClick validation, then the serviceShow confirmation, then getPaytmCash, which sends the whole
 * paytm_cash value and zeros it on success.
 */
package belroria.com.skillingyou.govprep;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.InviteListAdapter;
import belroria.com.skillingyou.adapter.govtprep.ReferPaytmTranscationAdapter;
import belroria.com.skillingyou.pojo.InviteListPojo;
import belroria.com.skillingyou.pojo.PaytmPayoutPojo;
import belroria.com.skillingyou.pojo.ReferTranscationPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements View.OnClickListener so a single onClick handles both the back image and the submit
 * text, dispatched by view id.
 */
public class PayoutPaytmCashRefer extends AppCompatActivity implements View.OnClickListener {
    RecyclerView earning_recyclerview,download_list;
    EditText mobile,con_mobile;
    TextView submit_txt,balance_total;
    LinearLayout submit;
    ImageView btn_back;
    CheckBox terms_condition_check;
    private TabLayout tab_layout;
    private PrefsHelper prefsHelper;
    private String mobile_number;
    /**
     * Set only by register's response, or zeroed after a successful payout; 0 when the server
     * value cannot be parsed as an int. It gates the checkbox listener and the payout at 10 or
     * more, and is sent as the payout amount.
     */
    int paytm_cash=0;
    /**
     * Each flag holds 0 or 1, and buttonActive needs all three at 1. Because check_box starts at
     * 1, filling both fields enables the button before the checkbox is touched; onClick still
     * reads the checkbox state itself.
     */
    int mob_fill=0,con_mob_fill=0,check_box=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_payout);
        earning_recyclerview=(RecyclerView)findViewById(R.id.earning_recyclerview);
        download_list=(RecyclerView)findViewById(R.id.download_list);
        mobile=(EditText)findViewById(R.id.mobile);
        con_mobile=(EditText)findViewById(R.id.con_mobile);
        balance_total=(TextView)findViewById(R.id.balance_total);
        submit_txt=(TextView)findViewById(R.id.submit_txt);
        submit_txt.setOnClickListener(this);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        tab_layout=(TabLayout)findViewById(R.id.tabLayout);
        btn_back.setOnClickListener(this);
        earning_recyclerview.setHasFixedSize(true);
        download_list.setHasFixedSize(true);
        earning_recyclerview.setLayoutManager(new LinearLayoutManager(PayoutPaytmCashRefer.this));
        download_list.setLayoutManager(new LinearLayoutManager(PayoutPaytmCashRefer.this));
        prefsHelper=new PrefsHelper(this);

        // Stays disabled until buttonActive sees all three flags set.
        submit_txt.setEnabled(false);
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is tracked here, not content. Whether the two entries match is
                // checked later, in onClick.
                if (s.length()>0){
                    mobile.setBackground(getResources().getDrawable(R.drawable.edit_back_new2_fill));
                    mob_fill=1;
                }else {
                    mobile.setBackground(getResources().getDrawable(R.drawable.edit_back_new2));
                    mob_fill=0;
                }
                // Runs after every edit, so the button state always follows the latest change to
                // either field.
                buttonActive();
            }
        });
        con_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the first field, but it drives con_mob_fill.
                if (s.length()>0){
                    con_mobile.setBackground(getResources().getDrawable(R.drawable.edit_back_new2_fill));
                    con_mob_fill=1;
                }else {
                    con_mobile.setBackground(getResources().getDrawable(R.drawable.edit_back_new2));
                    con_mob_fill=0;
                }
                buttonActive();
            }
        });

        terms_condition_check=(CheckBox)findViewById(R.id.terms_condition_check);
        terms_condition_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box state is recorded only when the balance is at least 10. For example,
                // with paytm_cash at 5, unchecking leaves check_box at its last value (initially
                // 1) and buttonActive is not called.
                if(paytm_cash>=10){
                    if (isChecked){
                        check_box=1;
                    }else {
                        check_box=0;
                    }buttonActive();
                }

            }
        });

        // The order of these addTab calls fixes positions 0 and 1, which onTabSelected relies on.
        tab_layout.addTab(tab_layout.newTab().setText("Buy Courses from your link"));
        tab_layout.addTab(tab_layout.newTab().setText("Recent Transaction"));

        // Both branches set black for unselected tab text and logo_red for selected tab text.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
            tab_layout.setTabTextColors(ContextCompat.getColor(getApplicationContext(), R.color.black),
                    ContextCompat.getColor(getApplicationContext(), R.color.logo_red));
        else
            tab_layout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.logo_red));

        // Matches the first tab, which is selected by default once tabs are added.
        earning_recyclerview.setVisibility(View.GONE);
        download_list.setVisibility(View.VISIBLE);

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every selection re-requests its list, so switching tabs refetches data.
                // Reselecting the current tab does nothing.
                if (tab.getPosition() == 0) {
                    earning_recyclerview.setVisibility(View.GONE);
                    download_list.setVisibility(View.VISIBLE);
                    getInviteList();


                } else if (tab.getPosition() == 1) {
                    earning_recyclerview.setVisibility(View.VISIBLE);
                    download_list.setVisibility(View.GONE);
                    // This also shows the shared progress dialog again, and updates paytm_cash and
                    // the balance.
                    register();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Both loads run at the same time. Until register responds, paytm_cash stays 0, so the
        // checkbox listener and the payout are blocked.
        getInviteList();
        register();
    }

    private void buttonActive() {
        // Prints the three flags as adjacent digits, e.g. "111" when the button will be enabled.
        Log.d("buttonActive", ""+mob_fill+con_mob_fill+check_box);
        if (mob_fill==1 && con_mob_fill==1 && check_box==1){
            submit_txt.setEnabled(true);
            submit_txt.setBackground(getResources().getDrawable(R.drawable.btnback));
            submit_txt.setTextColor(getResources().getColor(R.color.white));
        }else {
            submit_txt.setBackground(getResources().getDrawable(R.drawable.button_border));
            submit_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            submit_txt.setEnabled(false);
        }
    }

    private void getInviteList() {
        // A lenient Gson accepts loosely formed JSON from this endpoint.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit adapter = new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = adapter.create(Api.class);
        // The request is keyed by the mobile number stored in preferences under
        // "mobile_number_key".
        Call<InviteListPojo> call = api.invite_list((String) prefsHelper.getPref("mobile_number_key"),"PAYTM CASH");
        call.enqueue(new Callback<InviteListPojo>() {
            @Override
            public void onResponse(Call<InviteListPojo> call, Response<InviteListPojo> response) {
                try {
                    // The adapter is set only when the count string equals "0" and the list is
                    // non-empty. A null body, count or list throws NullPointerException, which the
                    // catch turns into a toast.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size()>0){
                            InviteListAdapter invitedListAdapter=new InviteListAdapter(response.body().getResponse(),PayoutPaytmCashRefer.this);
                            download_list.setAdapter(invitedListAdapter);
                        }

                    }
                }catch (Exception e){
                    Toast.makeText(PayoutPaytmCashRefer.this, "Unable to load the list. Please try again.", Toast.LENGTH_SHORT).show();
                }
                // Null-checked separately, since this runs outside the try. An image value of "0"
                // opens a blocking notice whose close button ends the activity.
                if (response.body() != null && "0".equalsIgnoreCase(response.body().getImage())){
                    stopShow(response.body().getImage());
                }

            }

            // A network failure is silent, and download_list keeps whatever adapter it had.
            @Override
            public void onFailure(Call<InviteListPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a full-width, non-cancelable notice dialog that loads a remote image. Closing it
     * finishes the activity.
     */
    public void stopShow(String msg){
        final Dialog dialog ;
        dialog= new Dialog(PayoutPaytmCashRefer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.english_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying first keeps the window's existing attributes, so only width and height are
        // overridden below.
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // to make the background transparent
        // With cancel disabled, the back key and outside touches cannot close the dialog; only the
        // cross view can.
        dialog.setCancelable(false);
        final ImageView imageView=(ImageView)dialog.findViewById(R.id.imageView);
        String url="https://learning-app.example/app/courseimage/imp_notice.png";
        // Picasso loads the image asynchronously. If loading fails, onError leaves the dialog
        // showing without it.
        Picasso.with(PayoutPaytmCashRefer.this).load(url).into(imageView,new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                dialog.show();
            }

            @Override
            public void onError() {

            }
        });

        View cross=dialog.findViewById(R.id.cross);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the notice also leaves this screen.
                finish();
            }
        });
    }

    private void register() {
        // Every path through the callbacks below dismisses this progress dialog.
        Sharedata.progressShow(PayoutPaytmCashRefer.this);
        // This call alone sets 30-second connect and read timeouts; the other requests here use
        // OkHttp defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit adapter = new Retrofit.Builder().baseUrl("https://learning-app.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = adapter.create(Api.class);
        Call<ReferTranscationPojo> callCourse1 = api.referpaytmtranscation((String) prefsHelper.getPref("mobile_number_key"));
        callCourse1.enqueue(new Callback<ReferTranscationPojo>() {
            @Override
            public void onResponse(Call<ReferTranscationPojo> call, Response<ReferTranscationPojo> response) {
                Sharedata.progressDismish();
                // A missing body, such as from an error response, leaves paytm_cash and the
                // balance text unchanged.
                if (response.body() == null) {
                    return;
                }
                if(response.body().getResponse().size()>0){
                    ReferPaytmTranscationAdapter quizReferPayoutAdapter=new ReferPaytmTranscationAdapter(response.body().getResponse(),PayoutPaytmCashRefer.this);
                    earning_recyclerview.setAdapter(quizReferPayoutAdapter);
                }
                try {
                    // A body value of "25" gives 25, which enables the payout. A value like
                    // "12.5", or null, throws NumberFormatException and gives 0.
                    paytm_cash=Integer.parseInt(response.body().getPaytmCash());
                } catch (NumberFormatException e) {
                    paytm_cash=0;
                }
                // The raw string is shown, so "12.5" would display even though paytm_cash is 0.
                balance_total.setText(""+response.body().getPaytmCash());
            }
            @Override
            public void onFailure(Call<ReferTranscationPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            // Checks run in order: empty ID, then a mismatch, then the checkbox, then the balance.
            case R.id.submit_txt:
                if (mobile.getText().toString().equalsIgnoreCase("")){
                    mobile.setError("Please enter UPI ID");
                }else if (!con_mobile.getText().toString().equalsIgnoreCase(mobile.getText().toString())) {
                    con_mobile.setError("UPI ID not matched");
                }else {
                    // Stored here because getPaytmCash sends this field, not the live text.
                    mobile_number=mobile.getText().toString();

                    if (terms_condition_check.isChecked()){
                        // With a balance under 10, the click does nothing and shows no message.
                        if (paytm_cash>=10){
                            serviceShow();
                        }
                    }else {
                        Toast.makeText(PayoutPaytmCashRefer.this,"Please accept term and condition check box",Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    /**
     * A confirmation dialog that repeats the entered ID. "Yes, Submit" dismisses it and starts the
     * payout; "No" only dismisses it.
     */
    public void serviceShow(){
        final Dialog dialog ;
        dialog= new Dialog(PayoutPaytmCashRefer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView title=(TextView)dialog.findViewById(R.id.title);
        TextView message=(TextView)dialog.findViewById(R.id.message);
        TextView submit=(TextView)dialog.findViewById(R.id.submit);
        TextView close=(TextView)dialog.findViewById(R.id.close);
        submit.setText("Yes, Submit");
        close.setText("No");
        title.setText("UPI Number Verification");
        // Reads the field's text at the moment the dialog opens.
        message.setText("Your UPI number is "+mobile.getText().toString()+",  please check again.\nIs it correct? ");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // to make the background transparent
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getPaytmCash();
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Shows the server's status message in a non-cancelable dialog. Its close button also finishes
     * the activity.
     */
    public void termShow(String msg){
        final Dialog dialog ;
        dialog= new Dialog(PayoutPaytmCashRefer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quiz_paytm_term_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
        TextView title=(TextView)dialog.findViewById(R.id.title);
        TextView message=(TextView)dialog.findViewById(R.id.message);
        TextView submit=(TextView)dialog.findViewById(R.id.submit);
        TextView close=(TextView)dialog.findViewById(R.id.close);
        // Concatenating with "" shows the text "null" rather than throwing when the message is
        // null.
        message.setText(""+msg);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // to make the background transparent
        dialog.setCancelable(false);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Sends the payout request, then resets local state on a server-confirmed success.
     */
    private void getPaytmCash() {
        Sharedata.progressShow(PayoutPaytmCashRefer.this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit adapter = new Retrofit.Builder().baseUrl("https://learning-app.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = adapter.create(Api.class);
        // The amount is the whole current balance as a string, e.g. 25 becomes "25", with "CASH"
        // as the type and the name and number from preferences.
        Call<PaytmPayoutPojo> call = api.paytm_paymentnew(mobile_number,""+paytm_cash,"CASH",(String) prefsHelper.getPref("name"),(String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<PaytmPayoutPojo>() {
            @Override
            public void onResponse(Call<PaytmPayoutPojo> call, Response<PaytmPayoutPojo> response) {
                try {
                    // Success is the status string "true" compared ignoring case. A null body or
                    // status throws and reaches the catch.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // Zeroing the balance makes onClick's check of 10 or more block a second
                        // request, even if a later edit re-enables the button through
                        // buttonActive.
                        paytm_cash=0;
                        balance_total.setText(""+paytm_cash);
                        submit_txt.setBackground(getResources().getDrawable(R.drawable.button_border));
                        submit_txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
                        submit_txt.setEnabled(false);
                        termShow(response.body().getStatusMessage());

                        Toast.makeText(PayoutPaytmCashRefer.this, "" + response.body().getStatusMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayoutPaytmCashRefer.this, "" + response.body().getStatusMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Shown when the response cannot be read, for example a null body.
                    Toast.makeText(PayoutPaytmCashRefer.this, "Could not confirm payout status, please check again later", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after either branch or the catch. onFailure below also dismisses it
                // without any message.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<PaytmPayoutPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
}
