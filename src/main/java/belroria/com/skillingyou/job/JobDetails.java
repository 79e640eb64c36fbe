/*
 * Shows one job vacancy and lets the user apply for it, either through a form or by attaching a
 * document. onCreate reads the vacancy id from the launching intent and then starts two
 * independent Retrofit calls. One call fills the image slider; the other fills the title, domain,
 * salary, location and the fields parsed from the JSON-encoded description. The two apply buttons
 * open full-screen dialogs whose submit handlers copy the form into the m-prefixed fields through
 * getString or getString1, validate them, and then call jobApply or jobApplywithresume. The resume
 * path goes through pickDoc and the result launcher, which leave the chosen file's Base64 text in
 * encodedImage for the upload.
 */
package belroria.com.skillingyou.job;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.NotificationNew;
import belroria.com.skillingyou.OffersActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.UserDashboard;
import belroria.com.skillingyou.adapter.job.JobSliderAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.model.JobDescModel;
import belroria.com.skillingyou.pojo.CreateQuestionPojo;
import belroria.com.skillingyou.pojo.JobListPojo;
import belroria.com.skillingyou.pojo.JobSliderPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Also serves as the click listener for the bottom navigation rows, the header icons and both
 * apply buttons; onClick routes each click by view id.
 */
public class JobDetails extends AppCompatActivity implements View.OnClickListener {
    LinearLayout submit_linear, profile_linear, chat_linear, join_group_linear, offer_linear, home_linear, apply_job_with_resume, apply_job_without_resume;
    Spinner gender;
    EditText user_name, mobile, secondarymobile, email, address, edt_qualification, other_qualification;
    ImageView chat_image, btn_back, notification;
    TextView txt_filename, job_location, job_title, skill, job_description, salary, experience, qualification, vacancy_domain;
    Dialog apply_job_popup;
    PrefsHelper prefsHelper;
    ViewPager viewPager;
    TabLayout indicator;
    /**
     * Form values copied out of the dialog's views on submit. The network calls read them after
     * validation, so getString or getString1 must refresh them before each send. vacancy_id comes
     * from the "jobid" intent extra, and encodedImage holds the picked file as Base64 text.
     */
    String mUser_name, mMobile, mSecondarymobile, mEmail, mQualification, mOther_qualification, mGender, mAddress,vacancy_id,encodedImage;
    private static final float maxHeight = 180.0f;
    private static final float maxWidth = 180.0f;
    /**
     * Registered in a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; registering later, for example inside a click handler, throws. Its
     * callback runs when the picker opened by pickDoc returns.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick gives a result code other than RESULT_OK, so the filename
                    // label and encodedImage keep their previous values.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Uri dat = data.getData();
                        String file = dat.toString();
                        File myFile = new File(file);
                        String path = myFile.getAbsolutePath();
                        String displayName = null;
                        // The shown name depends on the URI scheme: content URIs are queried for
                        // their DISPLAY_NAME column, file URIs use the last path segment, and any
                        // other scheme leaves displayName null.
                        if (file.startsWith("content://")) {
                            Cursor cursor = null;
                            try {
                                cursor = getContentResolver().query(dat, null, null, null, null);
                                // moveToFirst returns false on an empty cursor, so displayName
                                // stays null when the provider has no row for the URI.
                                if (cursor != null && cursor.moveToFirst()) {
                                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                }
                            } finally {
                                // Closing in finally releases the cursor even if getColumnIndex or
                                // getString throws.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        } else if (file.startsWith("file://")) {
                            displayName = myFile.getName();
                        }
                        // txt_filename is bound only in applyJobWithResumePopUp, which is the only
                        // dialog whose button launches the picker.
                        txt_filename.setText(displayName);
                        // Read the picked file and keep it Base64-encoded for upload
                        try (InputStream inputStream = getContentResolver().openInputStream(dat)) {
                            // The file is read in 10240-byte chunks and pushed through the Base64
                            // encoder, so only the encoded text builds up in memory, never a
                            // separate raw copy of the whole file.
                            byte[] buffer = new byte[10240];
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            // Base64.DEFAULT inserts line breaks into the output and pads the end
                            // with '='. Every 3 input bytes become 4 characters, so a 30000-byte
                            // file gives 40000 characters plus the line breaks.
                            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

                            int n = 0;
                            while (-1 != (n = inputStream.read(buffer))) {
                                output64.write(buffer, 0, n);
                            }
                            // Closing the Base64 stream flushes the last partial group and its
                            // padding. Reading output before this call would lose the final
                            // encoded group.
                            output64.close();
                            encodedImage = output.toString();

                        } catch (FileNotFoundException e) {
                            // On a read failure encodedImage is set to an empty string, so a later
                            // submit sends no file text rather than the data from an earlier pick.
                            encodedImage = "";
                            e.printStackTrace();
                        } catch (IOException e) {
                            encodedImage = "";
                            e.printStackTrace();
                        }
                    }
                }
            });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below, otherwise they return
        // null.
        setContentView(R.layout.activity_job_apply_details_page);
        prefsHelper = new PrefsHelper(this);
        //Find id's
        home_linear = (LinearLayout) findViewById(R.id.home_linear);
        offer_linear = (LinearLayout) findViewById(R.id.offer_linear);
        join_group_linear = (LinearLayout) findViewById(R.id.join_group_linear);
        chat_linear = (LinearLayout) findViewById(R.id.chat_linear);
        profile_linear = (LinearLayout) findViewById(R.id.profile_linear);
        //set Listeners
        home_linear.setOnClickListener(this);
        offer_linear.setOnClickListener(this);
        join_group_linear.setOnClickListener(this);
        chat_linear.setOnClickListener(this);
        profile_linear.setOnClickListener(this);
        //Find id's
        notification = findViewById(R.id.notification);
        btn_back = findViewById(R.id.btn_back);
        chat_image = findViewById(R.id.chat_image);
        //Set Listeners
        chat_image.setOnClickListener(this);
        notification.setOnClickListener(this);
        btn_back.setOnClickListener(this);
//Find id's
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (TabLayout) findViewById(R.id.indicator);
        vacancy_domain = findViewById(R.id.vacancy_domain);
        apply_job_with_resume = findViewById(R.id.apply_job_with_resume);
        apply_job_without_resume = findViewById(R.id.apply_job_without_resume);
        //Set Listeners
        apply_job_with_resume.setOnClickListener(this);
        apply_job_without_resume.setOnClickListener(this);
        job_location = findViewById(R.id.job_location);
        job_title = findViewById(R.id.job_title);
        experience = findViewById(R.id.experience);
        skill = findViewById(R.id.skill);
        qualification = findViewById(R.id.qualification);
        job_description = findViewById(R.id.job_description);
        salary = findViewById(R.id.salary);

        // Read here because getJobDetails sends it; without a "jobid" extra it is null.
        vacancy_id=getIntent().getStringExtra("jobid");
        // The slider and details requests run at the same time and their responses may arrive in
        // either order; only getJobDetails shows the progress dialog.
        getSlider();
        getJobDetails();
    }

    /**
     * Fetches one vacancy for the mobile number stored under "mobile_number_key" and fills the
     * detail views from it.
     */
    private void getJobDetails() {
        // Every path out of the callback (success, a caught exception, or a network failure)
        // reaches progressDismish, so the dialog is not left showing.
        Sharedata.progressShow(JobDetails.this);
        // Lenient Gson accepts slightly malformed JSON from the server; both the read and connect
        // timeouts are 60 seconds.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        // A new client and Retrofit instance is built for each request, in the same way in all
        // four network methods.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api cr = retrofit.create(Api.class);
        Call<JobListPojo> call = cr.job_details((String) prefsHelper.getPref("mobile_number_key"), vacancy_id);
        call.enqueue(new Callback<JobListPojo>() {
            @Override
            public void onResponse(Call<JobListPojo> call, Response<JobListPojo> response) {
                try {

                    // A count of "0" is the case that fills the views, using element 0 of the
                    // response list. A count of "1" falls into an empty branch, and any other
                    // value is ignored. A null body or an empty list throws inside the try and is
                    // swallowed, leaving the views as laid out.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        job_title.setText(response.body().getResponse().get(0).getVacancyname());
                        vacancy_domain.setText(response.body().getResponse().get(0).getVacancydomain());
                        salary.setText("Salary- " + response.body().getResponse().get(0).getSalarybracket());
                        job_location.setText("Location- " + response.body().getResponse().get(0).getJoblocation());
                        Gson gson = new Gson();
                        // The description field holds a JSON object stored as a string. The regex
                        // first strips any run of leading and trailing double or single quotes, so
                        // a value stored with outer quotes around {...} becomes the bare object
                        // before Gson parses it into JobDescModel.
                        JobDescModel dataObject = gson.fromJson(response.body().getResponse().get(0).getVacancydescription().replaceAll("^[\"']+|[\"']+$", ""), new TypeToken<JobDescModel>(){}.getType());
                        // A null description or a parse failure throws before this point, so these
                        // four fields are either all filled or all skipped.
                        job_description.setText(dataObject.getResponsiblities());
                        experience.setText(dataObject.getExperience());
                        skill.setText(dataObject.getSkill());
                        qualification.setText(dataObject.getQualification());

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception ex) {

                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<JobListPojo> call, Throwable t) {
                // On a network failure only the progress dialog is closed; no message is shown to
                // the user.
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Sends the form values gathered by getString for this vacancy. It expects the submit handler
     * in applyJobPopUp to have filled and validated the m-prefixed fields first.
     */
    private void jobApply() {
        Sharedata.progressShow(JobDetails.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api cr = retrofit.create(Api.class);
        Call<CreateQuestionPojo> call = cr.job_apply(vacancy_id,mUser_name,mMobile,mSecondarymobile,mEmail,mQualification,mOther_qualification,mGender,mAddress);
        call.enqueue(new Callback<CreateQuestionPojo>() {
            @Override
            public void onResponse(Call<CreateQuestionPojo> call, Response<CreateQuestionPojo> response) {
                try {

                    // Only a status of "success", in any letter case, closes the dialog and
                    // finishes the activity. The server's message is shown as a toast in either
                    // case, after finish has been requested.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        apply_job_popup.dismiss();
                        JobDetails.this.finish();
                    }
                    Toast.makeText(JobDetails.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    // Reached when the body, its status or another value throws, so the user still
                    // gets feedback.
                    Toast.makeText(JobDetails.this, "Could not submit the application, please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CreateQuestionPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Follows the same flow as jobApply but sends only name, mobile, email, address and
     * encodedImage, which holds whatever the last pick left in it.
     */
    private void jobApplywithresume() {
        Sharedata.progressShow(JobDetails.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api cr = retrofit.create(Api.class);
        Call<CreateQuestionPojo> call = cr.job_apply_with_resume(vacancy_id,mUser_name,mMobile,mEmail,mAddress,encodedImage);
        call.enqueue(new Callback<CreateQuestionPojo>() {
            @Override
            public void onResponse(Call<CreateQuestionPojo> call, Response<CreateQuestionPojo> response) {
                try {

                    // Success handling matches jobApply: dismiss the dialog, finish the activity,
                    // then show the server message.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        apply_job_popup.dismiss();
                        JobDetails.this.finish();
                    }
                    Toast.makeText(JobDetails.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    Toast.makeText(JobDetails.this, "Could not submit the application, please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CreateQuestionPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Loads the banner slider for the stored mobile number. It shows no progress dialog and
     * ignores failures, so the pager stays empty if the request fails.
     */
    private void getSlider() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api cr = retrofit.create(Api.class);
        Call<JobSliderPojo> call = cr.job_slider((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<JobSliderPojo>() {
            @Override
            public void onResponse(Call<JobSliderPojo> call, Response<JobSliderPojo> response) {
                try {

                    // Only a count of "0" installs the adapter. setupWithViewPager with
                    // autoRefresh set to true rebuilds the indicator tabs from the adapter's
                    // pages.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        viewPager.setAdapter(new JobSliderAdapter(JobDetails.this, response.body().getResponse()));
                        indicator.setupWithViewPager(viewPager, true);
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<JobSliderPojo> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each navigation case starts its screen first and then logs a tracking event with the
        // page label and an action name. The chat row and the chat icon share the same target and
        // the same event name.
        switch (v.getId()) {
            case R.id.home_linear:
                startActivity(new Intent(JobDetails.this, MainActivity.class));
                Sharedata.getInstance().track_user("Job Details Page","","Home Button Click","");
                break;
            case R.id.offer_linear:
                startActivity(new Intent(JobDetails.this, OffersActivity.class));
                Sharedata.getInstance().track_user("Job Details Page","","Offer Button Click","");
                break;
            case R.id.join_group_linear:
                // Hands the group link to whichever app handles ACTION_VIEW for that URI.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel/"));
                startActivity(browserIntent);
                Sharedata.getInstance().track_user("Job Details Page","","Join Group Button Click","");
                break;
            case R.id.chat_linear:
                startActivity(new Intent(JobDetails.this, ChatBotCustomActivity.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Details Page","","Support Button Click","");
                break;
            case R.id.profile_linear:
                startActivity(new Intent(JobDetails.this, UserDashboard.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Details Page","","Profile Button Click","");
                break;
            case R.id.chat_image:
                startActivity(new Intent(JobDetails.this, ChatBotCustomActivity.class).putExtra("from","main"));
                Sharedata.getInstance().track_user("Job Details Page","","Support Button Click","");
                break;
            case R.id.notification:
                startActivity(new Intent(JobDetails.this, NotificationNew.class));
                Sharedata.getInstance().track_user("Job Details Page","","Notification Button Click","");
                break;
            case R.id.btn_back:
                // Back only finishes this screen and logs no tracking event.
                finish();
                break;
            case R.id.apply_job_without_resume:
                applyJobPopUp();
                break;
            case R.id.apply_job_with_resume:
                applyJobWithResumePopUp();
                break;
        }
    }

    /**
     * Builds the document-picker intent and launches it through someActivityResultLauncher, whose
     * callback encodes the chosen file.
     */
    private void pickDoc() {
        Intent intent;
        // Devices whose Build.MANUFACTURER matches the hard-coded maker name get that maker's
        // file-manager pick action with a wildcard content type; all other devices use the system
        // ACTION_GET_CONTENT picker.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            intent.putExtra("CONTENT_TYPE", "*/*");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            String[] mimetypes = {
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "text/plain",
                    "application/pdf",
                    "application/zip",
                    "application/vnd.android.package-archive"
            };
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            // The type is set to a wildcard so the picker resolves; EXTRA_MIME_TYPES then narrows
            // the choice to the listed document, text, archive and package types.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            // CATEGORY_OPENABLE limits results to URIs that openInputStream can read, which the
            // result callback relies on. EXTRA_LOCAL_ONLY asks for files already on the device.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        }
        someActivityResultLauncher.launch(intent);
    }

    /**
     * Opens the full form dialog. Each call creates a new Dialog and rebinds the EditText fields,
     * so those fields always point at the newest popup.
     */
    private void applyJobPopUp() {
        apply_job_popup = new Dialog(this, R.style.AppTheme_NoActionBar);
        apply_job_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        apply_job_popup.setContentView(R.layout.jobuserdetails);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = apply_job_popup.getWindow();
        // show runs only when the dialog has a window; the views below are looked up either way.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            apply_job_popup.show();
        }
        // The dialog is not cancelable, so the back key and outside touches do not close it. Only
        // the dialog's own back button or a successful submit does.
        apply_job_popup.setCancelable(false);
        // This local btn_back is the dialog's button and hides the activity field of the same
        // name.
        ImageView btn_back = apply_job_popup.findViewById(R.id.btn_back);
        user_name = (EditText) apply_job_popup.findViewById(R.id.user_name);
        // Name, mobile and email are prefilled from stored preferences when present; the cast
        // assumes the stored values are text.
        if (prefsHelper.getPref("name") != null) {
            user_name.setText((CharSequence) prefsHelper.getPref("name"));
        }
        mobile = (EditText) apply_job_popup.findViewById(R.id.mobile);
        if (prefsHelper.getPref("mobile_number_key") != null) {
            mobile.setText((CharSequence) prefsHelper.getPref("mobile_number_key"));
        }
        secondarymobile = (EditText) apply_job_popup.findViewById(R.id.secondarymobile);
        email = (EditText) apply_job_popup.findViewById(R.id.email);
        if (prefsHelper.getPref("loginemailkey") != null) {
            email.setText((CharSequence) prefsHelper.getPref("loginemailkey"));
        }
        edt_qualification = (EditText) apply_job_popup.findViewById(R.id.qualification);
        other_qualification = (EditText) apply_job_popup.findViewById(R.id.other_qualification);
        gender = (Spinner) apply_job_popup.findViewById(R.id.gender);
        address = (EditText) apply_job_popup.findViewById(R.id.address);
        submit_linear = (LinearLayout) apply_job_popup.findViewById(R.id.submit_linear);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_job_popup.dismiss();
            }
        });
        submit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the views into the m-prefixed fields first, because both the checks below
                // and jobApply read those fields.
                getString();
                // Checks run in order and stop at the first miss: name, mobile, qualification,
                // address, then the spinner's "Select Gender" placeholder. Secondary mobile, email
                // and other qualification may be left empty. Text made only of spaces passes,
                // because only the exact empty string is rejected.
                if (mUser_name.equalsIgnoreCase("")) {
                    user_name.setError("Please enter your name");
                } else if (mMobile.equalsIgnoreCase("")) {
                    mobile.setError("Please enter your mobile");
                } else if (mQualification.equalsIgnoreCase("")) {
                    edt_qualification.setError("Please enter your qualification");
                } else if (mAddress.equalsIgnoreCase("")) {
                    address.setError("Please enter your address");
                } else if (mGender.equalsIgnoreCase("Select Gender")) {
                    Toast.makeText(JobDetails.this, "Please select gender", Toast.LENGTH_SHORT).show();
                } else {
                    jobApply();
                }

            }
        });
    }

    /**
     * Same setup as applyJobPopUp but on the resume layout, plus a choose-file button wired to
     * pickDoc and the filename label that the result callback writes to.
     */
    private void applyJobWithResumePopUp() {
        apply_job_popup = new Dialog(this, R.style.AppTheme_NoActionBar);
        apply_job_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        apply_job_popup.setContentView(R.layout.applyjobwithresume);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = apply_job_popup.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            apply_job_popup.show();
        }
        apply_job_popup.setCancelable(false);
        ImageView btn_back = apply_job_popup.findViewById(R.id.btn_back);
        Button choose_file = apply_job_popup.findViewById(R.id.choose_file);
        txt_filename = apply_job_popup.findViewById(R.id.txt_filename);
        choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDoc();
            }
        });
        user_name = (EditText) apply_job_popup.findViewById(R.id.user_name);
        if (prefsHelper.getPref("name") != null) {
            user_name.setText((CharSequence) prefsHelper.getPref("name"));
        }
        mobile = (EditText) apply_job_popup.findViewById(R.id.mobile);
        if (prefsHelper.getPref("mobile_number_key") != null) {
            mobile.setText((CharSequence) prefsHelper.getPref("mobile_number_key"));
        }
        email = (EditText) apply_job_popup.findViewById(R.id.email);
        if (prefsHelper.getPref("loginemailkey") != null) {
            email.setText((CharSequence) prefsHelper.getPref("loginemailkey"));
        }
        address = (EditText) apply_job_popup.findViewById(R.id.address);
        submit_linear = (LinearLayout) apply_job_popup.findViewById(R.id.submit_linear);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_job_popup.dismiss();
            }
        });
        submit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getString1 reads only the four inputs this layout has; getString would read
                // views that this layout does not contain.
                getString1();
                // Requires name, mobile and address; email and an attached file are not checked.
                if (mUser_name.equalsIgnoreCase("")) {
                    user_name.setError("Please enter your name");
                } else if (mMobile.equalsIgnoreCase("")) {
                    mobile.setError("Please enter your mobile");
                } else if (mAddress.equalsIgnoreCase("")) {
                    address.setError("Please enter your address");
                } else {
                    jobApplywithresume();
                }

            }
        });
    }

    /**
     * Reads the eight inputs of the jobuserdetails layout and assumes applyJobPopUp has bound
     * every view it touches.
     */
    private void getString() {
        mUser_name = user_name.getText().toString();
        mMobile = mobile.getText().toString();
        mSecondarymobile = secondarymobile.getText().toString();
        mEmail = email.getText().toString();
        mQualification = edt_qualification.getText().toString();
        mOther_qualification = other_qualification.getText().toString();
        mAddress = address.getText().toString();
        // The selected item's text is later compared against the spinner's placeholder during
        // validation.
        mGender = gender.getSelectedItem().toString();
    }

    /**
     * Reads the four inputs of the resume layout. The other m-prefixed fields keep older values,
     * which jobApplywithresume does not send.
     */
    private void getString1() {
        mUser_name = user_name.getText().toString();
        mMobile = mobile.getText().toString();
        mEmail = email.getText().toString();
        mAddress = address.getText().toString();
    }
}
