/*
 * Menu screen that sends each row tap to a server text page, a separate activity, a logout
 * confirmation or an account-deletion flow. onCreate registers this activity as the click listener
 * for every row and button, and onClick dispatches on the view id. Four rows open
 * AboutUsSkillingyou, each with a different "heading" extra. Logout and deletion each show a
 * full-width dialog that cannot be cancelled. On confirmation they clear the shared preferences,
 * start GetStarted and finish every activity in the task; deletion does this only after the server
 * reports status "true".
 */
package belroria.com.skillingyou.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.AboutBelroria;
import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.GetStarted;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.TermandConditions;
import belroria.com.skillingyou.pojo.AdminDashboardPojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener{
    LinearLayout privacy_policy,terms_condition,refund_policy,about_us_linear,pricing_linear,contact_us_linear,logout_linear;
    ImageView back_btn;
    /**
     * The file adminAccess reads the mobile number, name and email keys from; both logout and a
     * successful deletion clear every entry in it.
     */
    SharedPreferences sharedPreferences;
    Button delete_account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_aboutus);

        // Must be opened before any click can reach sendMessage or adminAccess, since both use it;
        // MODE_PRIVATE limits access to this app.
        sharedPreferences=getSharedPreferences("skillingyou", MODE_PRIVATE);

        back_btn=(ImageView)findViewById(R.id.back_btn);
        delete_account=(Button)findViewById(R.id.delete_account);
        delete_account.setOnClickListener(this);
        logout_linear=(LinearLayout)findViewById(R.id.logout_linear);
        logout_linear.setOnClickListener(this);
        terms_condition=(LinearLayout)findViewById(R.id.terms_condition);
        terms_condition.setOnClickListener(this);
        privacy_policy=(LinearLayout)findViewById(R.id.privacy_policy);
        privacy_policy.setOnClickListener(this);
        refund_policy=(LinearLayout)findViewById(R.id.refund_policy);
        refund_policy.setOnClickListener(this);
        about_us_linear=(LinearLayout)findViewById(R.id.about_us_linear);
        about_us_linear.setOnClickListener(this);
        contact_us_linear=(LinearLayout)findViewById(R.id.contact_us_linear);
        contact_us_linear.setOnClickListener(this);
        pricing_linear=(LinearLayout)findViewById(R.id.pricing_linear);
        pricing_linear.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case compares against an R.id value, so every view bound in onCreate needs its own
        // case here or its tap does nothing.
        switch (view.getId()){
            case R.id.back_btn:
                finish();
            break;

            case R.id.logout_linear:
                sendMessage();
                break;

            case R.id.terms_condition:
                // The heading is shown as the page title in AboutUsSkillingyou and also sent as
                // the request value that picks the page text, so the exact string matters.
                startActivity(new Intent(AboutUsActivity.this, AboutUsSkillingyou.class).putExtra("heading","Term & Conditions"));
                break;

            case R.id.privacy_policy:
                startActivity(new Intent(AboutUsActivity.this,TermandConditions.class));
            break;

            case R.id.refund_policy:
                startActivity(new Intent(AboutUsActivity.this, AboutUsSkillingyou.class).putExtra("heading","Refund Policy"));
            break;

            case R.id.about_us_linear:
                startActivity(new Intent(AboutUsActivity.this, AboutBelroria.class));
            break;
            case R.id.contact_us_linear:
                startActivity(new Intent(AboutUsActivity.this, AboutUsSkillingyou.class).putExtra("heading","Contact Us"));
            break;

            case R.id.pricing_linear:
                startActivity(new Intent(AboutUsActivity.this, AboutUsSkillingyou.class).putExtra("heading","Pricing Policy"));
            break;

            case R.id.delete_account:
                deleteAccount();
            break;
        }

    }
    public void sendMessage() {

        // Reuses a generic popup layout and relabels its title, message and submit view for
        // logout.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes keeps every other window setting, and only width and
        // height are then replaced.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        TextView submit=(TextView) dialog.findViewById(R.id.submit);
        submit.setText("Logout");
        TextView message = (TextView) dialog.findViewById(R.id.message);
        title.setText("Logout?");

        message.setText("Are you sure to logout?");

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so back or an outside tap leaves it open; only the submit or close view
        // dismisses it.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // apply writes to disk in the background, but the in-memory values are cleared at
                // once, so the next screen already sees an empty file.
                sharedPreferences.edit().clear().apply();

                startActivity(new Intent(AboutUsActivity.this, GetStarted.class));
                // finishAffinity closes this activity and all those below it in the task, so back
                // from GetStarted cannot return to screens from before logout.
                finishAffinity();

            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    public void deleteAccount() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same full-width, transparent, non-cancelable setup as the logout dialog, but with its
        // own layout and texts.
        dialog.setContentView(R.layout.deleteaccount);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        TextView submit=(TextView) dialog.findViewById(R.id.submit);
        submit.setText("Delete Account");
        TextView message = (TextView) dialog.findViewById(R.id.message);
        title.setText("Delete Account?");

        message.setText("By submitting this, you declare that you are the individual owner of the specified phone number and its associated accounts; and that all submitted information including any supplemental details necessary to verify your identity are true. You also declare that it is your intention for accounts associated with that Phone number to be permanently deleted.\nAre you sure to delete account?");

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation is dismissed before adminAccess shows its progress indicator,
                // so the two never overlap.
                dialog.dismiss();

                adminAccess();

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
     * Sends the stored mobile number, name and email to the delete-account endpoint. On status
     * "true" it shows the server message and does the same cleanup as logout; otherwise it shows
     * the server message and keeps the user here.
     */
    private void adminAccess() {
        Sharedata.progressShow(AboutUsActivity.this);
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();

        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://portal.example/").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());

        final Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);

        // Missing keys are sent as empty strings, not null, because of the "" defaults.
        Call<AdminDashboardPojo> call = api.deleteaccount(sharedPreferences.getString("mobile_number_key",""),sharedPreferences.getString("name",""),sharedPreferences.getString("loginemailkey",""));
        call.enqueue(new Callback<AdminDashboardPojo>() {
            @Override
            public void onResponse(Call<AdminDashboardPojo> call, Response<AdminDashboardPojo> response) {
                try {
                    // A null body or null status throws here, and the catch below turns that into
                    // a generic toast instead of a crash.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Toast.makeText(AboutUsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        sharedPreferences.edit().clear().apply();

                        startActivity(new Intent(AboutUsActivity.this, GetStarted.class));
                        finishAffinity();
                    } else {
                        Toast.makeText(AboutUsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AboutUsActivity.this, "Unable to delete account. Please try again.", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch, so the indicator clears whether deletion succeeded,
                // was refused or threw.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<AdminDashboardPojo> call, Throwable t) {
                // A network failure or timeout only clears the indicator; the user gets no message
                // and stays on this screen.
                Sharedata.progressDismish();
            }
        });
    }
}
