/*
 * Collects a participant's details for a quiz competition and registers them with a remote
 * service, then either confirms the free entry or sends the user on to payment. onCreate reads the
 * exam fee, id and name from the launching intent and shows the fee. A submit tap stores the
 * amounts in preferences, snapshots the form through getString, and validates the fields in order.
 * Only when every check passes does register post the snapshot with Retrofit. Its callback shows a
 * thank-you dialog when the fee is "0" and opens PaymentOption for any other fee.
 */
package belroria.com.skillingyou.quizcompitition;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.QuizCompetitionRegisterPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizCompititionRegisterActivity extends AppCompatActivity implements View.OnClickListener {
    EditText user_name, mobile, address, school_name, qualification;
    LinearLayout submit;
    ImageView btn_back;
    /**
     * Snapshot of the form filled by getString on each submit tap; register sends these copies,
     * not the live EditText contents.
     */
    String name_str, mobile_str, address_str, education_str, school_name_str, gender_str;
    Spinner gender;
    TextView exam_fee;
    /**
     * Filled from the launching intent in onCreate; examfee is both shown in the fee label and
     * compared with "0" to choose between the free and the paid path.
     */
    String examfee = "", examid = "", examName = "";
    /**
     * Static handle set in onCreate to the most recently created instance of this screen.
     */
    public static QuizCompititionRegisterActivity instance;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_compitition);
        instance = this;
        gender = (Spinner) findViewById(R.id.gender);
        exam_fee = (TextView) findViewById(R.id.exam_fee);
        submit = (LinearLayout) findViewById(R.id.submit_linear);
        school_name = (EditText) findViewById(R.id.school_name);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        qualification = (EditText) findViewById(R.id.qualification);
        address = (EditText) findViewById(R.id.address);
        mobile = (EditText) findViewById(R.id.mobile);
        user_name = (EditText) findViewById(R.id.user_name);
        examfee = getIntent().getStringExtra("examfee");
        examid = getIntent().getStringExtra("examid");
        examName = getIntent().getStringExtra("examName");
        // The fee string is shown as given, so an extra of "250" displays as "₹ 250".
        exam_fee.setText("₹ " + examfee);

        prefsHelper = new PrefsHelper(this);

        submit.setOnClickListener(this);
        btn_back.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.submit_linear) {
            // These amounts are written on every submit tap, before validation runs, so they are
            // stored even when a field is later rejected.
            prefsHelper.savePref(Sharedata.payable_amount, "" + examfee);
            prefsHelper.savePref(Sharedata.course_amount, "" + examfee);
            prefsHelper.savePref(Sharedata.mrp_amount, examfee);
            prefsHelper.savePref(Sharedata.discount_amount, "0");
            prefsHelper.savePref(Sharedata.examName, examName);
            prefsHelper.savePref(Sharedata.examId, examid);
            // Must run before the checks below, because the gender check reads gender_str and
            // register sends the values captured here.
            getString();
           // Fields are checked top to bottom and only the first empty one gets an error; for
           // example an empty name stops here even if mobile is empty too.
           if (user_name.getText().toString().equalsIgnoreCase("")) {
                user_name.setError("Please enter name");
            } else if (mobile.getText().toString().equalsIgnoreCase("")) {
                mobile.setError("Please enter mobile");
            } else if (address.getText().toString().equalsIgnoreCase("")) {
                address.setError("Please enter address");
            } else if (qualification.getText().toString().equalsIgnoreCase("")) {
                qualification.setError("Please enter educational qualification");
            } else if (school_name.getText().toString().equalsIgnoreCase("")) {
                school_name.setError("Please enter school/college name");
            } else if (gender_str.equalsIgnoreCase("")) {
                Toast.makeText(this, "Please select gender", Toast.LENGTH_SHORT).show();
            } else {
                register();
            }
        }
    }

    /**
     * Copies the text of each input, plus the text of the selected spinner entry, into the string
     * fields.
     */
    private void getString() {
        name_str = user_name.getText().toString();
        mobile_str = mobile.getText().toString();
        address_str = address.getText().toString();
        education_str = qualification.getText().toString();
        school_name_str = school_name.getText().toString();
        gender_str = gender.getSelectedItem().toString();
    }

    /**
     * Builds a fresh Retrofit client with 30-second connect and read timeouts on each call, shows
     * the progress indicator, and posts the form asynchronously.
     */
    private void register() {
        Sharedata.progressShow(QuizCompititionRegisterActivity.this);
        final String BASE_URL = "https://quizapp.example/app/";
        OkHttpClient clientBuilder2 = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit.Builder builder2 = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(clientBuilder2)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit2 = builder2.build();
        final Api apis = retrofit2.create(Api.class);
        // The exam id sent here comes from the preference key "EXAMID", not from the examid extra
        // saved in onClick.
        Call<QuizCompetitionRegisterPojo> call = apis.quiz_competition(name_str, mobile_str, address_str, education_str, school_name_str, gender_str
                ,prefsHelper.getPref("EXAMID")+"");
        call.enqueue(new Callback<QuizCompetitionRegisterPojo>() {
            @Override
            public void onResponse(Call<QuizCompetitionRegisterPojo> call, Response<QuizCompetitionRegisterPojo> response) {
                // The progress indicator is dismissed first so it closes whichever branch follows.
                Sharedata.progressDismish();
                // A missing body gives a null status, which is reported with the generic failure
                // toast before any status comparison.
                String status = response.body() != null ? response.body().getCode() : null;
                if (status == null) {
                    Toast.makeText(QuizCompititionRegisterActivity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Status text is compared ignoring case, so "SUCCESS" and "success" take the same
                // branch.
                if (status.equalsIgnoreCase("success")) {

                    // A fee of exactly "0" means free entry and shows the confirmation dialog; any
                    // other value such as "100" goes to payment.
                    if(examfee.equalsIgnoreCase("0"))
                    {
                        thankPopUp("आपका रजिस्ट्रेशन हो चुका है, प्रतियोगिता के बारे में ज्यादा जानकारी के लिए 5555-010-010 पर संपर्क करें.");
                    }
                    else {
                        Toast.makeText(QuizCompititionRegisterActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // The same amounts are written again just before PaymentOption is opened,
                        // so that screen reads the fee of this exam.
                        prefsHelper.savePref(Sharedata.payable_amount, "" + examfee);
                        prefsHelper.savePref(Sharedata.course_amount, "" + examfee);
                        prefsHelper.savePref(Sharedata.mrp_amount, examfee);
                        prefsHelper.savePref(Sharedata.discount_amount, "0");
                        // The "from" extra marks the payment as coming from this quiz
                        // registration.
                        startActivity(new Intent(QuizCompititionRegisterActivity.this, PaymentOption.class).putExtra("from", "gsquiz"));
                    }
                } else if (status.equalsIgnoreCase("failed")) {
                    Toast.makeText(QuizCompititionRegisterActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (status.equalsIgnoreCase("exist")) {
                    Toast.makeText(QuizCompititionRegisterActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (status.equalsIgnoreCase("feepaid")) {
                    Toast.makeText(QuizCompititionRegisterActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuizCompetitionRegisterPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(QuizCompititionRegisterActivity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a full-width, non-cancellable dialog with a fixed title and the given message; its
     * button closes the dialog, opens the competition dashboard and finishes this screen.
     */
    private void thankPopUp(String msg)
    {
        final Dialog dialogGetCodeViaCall  = new Dialog(QuizCompititionRegisterActivity.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.quiz_thank);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        params.copyFrom(window.getAttributes());
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialogGetCodeViaCall.show();
        // The transparent background is set after show, so only the layout's own drawing is
        // visible around the content.
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, back presses and outside taps are ignored, leaving the button as
        // the only way out.
        dialogGetCodeViaCall.setCancelable(false);
        TextView submit = dialogGetCodeViaCall.findViewById(R.id.submit);
        TextView title = dialogGetCodeViaCall.findViewById(R.id.title);
        TextView message = dialogGetCodeViaCall.findViewById(R.id.message);
        title.setText("Congratulations!");
        message.setText(msg+"");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGetCodeViaCall.dismiss();
                 startActivity(new Intent(QuizCompititionRegisterActivity.this, QuizCompetationDashboard.class));
                 finish();
            }
        });


    }
}
