/*
 * Collects a registration form in English or Hindi, validates it and posts it to a server with
 * Retrofit. A language spinner sets `language`, and both getString and the submit branch read it
 * to choose which widget set fills the shared m* strings. cityName and getCourse are public
 * setters that write the address and course text into both language cards, and the static
 * `instance` gives a handle to the live activity. When the server returns the code "true", the
 * activity emails the details on a background thread and shows a thank-you dialog that cannot be
 * cancelled. A strip in that dialog builds a short invite link with Firebase Dynamic Links and
 * shares it to WhatsApp.
 */
package belroria.com.skillingyou;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.allpaidcourse.AllCourseList;
import belroria.com.skillingyou.govprep.PdfReader;
import belroria.com.skillingyou.mail.GMailSender;
import belroria.com.skillingyou.plasmadonor.CityListActivity;
import belroria.com.skillingyou.pojo.PdRegisterPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PdRegister extends AppCompatActivity implements View.OnClickListener {

    public static PdRegister instance;
    TextView submit;
    /**
     * The English and Hindi widgets come in matching pairs. Only the pair on the visible card is
     * read, chosen by `language`.
     */
    EditText first_name, last_name, mobile, age, first_name_hindi, last_name_hindi, age_hindi, mobile_hindi;
    Spinner profession, buy_course, select_language, profession_hindi, buy_course_hindi;
    TextView address, address_hindi, course_name, course_name_hindi;
    /**
     * Snapshot of the form, written by getString just before validation. register, serviceShow and
     * the background mail thread read these values later, so they must be filled before register
     * runs.
     */
    String mFirst_name, mLast_name, mMobile, mage, mAddress, mExprience, mExpertise, mprofession, mbuy_course, mCourse_name;
    LinearLayout profession_linear, course_linear, course_linear_hindi, course_linear_main_hindi, course_linear_main, buy_linear;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    ImageView btn_back, trainer_strip;
    CardView card_hindi, card_english;
    /**
     * Passed to PdfReader under the "pdf_url" extra when the strip on the form is tapped.
     */
    String pdfurl = "https://learnhub.example/api/pdf/trainer_ppt_pdf.pdf";
    /**
     * 1 selects the English card and 2 the Hindi card. The default of 1 matches the initial
     * visibility set in onCreate.
     */
    int language = 1;
    private static final String NOTIFICATION_CHANNEL_ID = "10002";
    private static final String TAG = "TrainerRegister";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pd_register);
        // Static reference to the latest created instance. Every onCreate overwrites it, and
        // onDestroy clears it.
        instance = this;
        sharedPreferences = getSharedPreferences("skillingyou",
                Context.MODE_PRIVATE);
        submit = findViewById(R.id.submit);
        select_language = findViewById(R.id.select_language);
        age = findViewById(R.id.age);
        buy_course_hindi = findViewById(R.id.buy_course_hindi);
        course_linear_main_hindi = findViewById(R.id.course_linear_main_hindi);
        card_hindi = findViewById(R.id.card_hindi);
        course_linear_main = findViewById(R.id.course_linear_main);
        // The course pickers start hidden and appear only when a buy-course spinner selects
        // position 1. The Hindi card also starts hidden, so the English card is the only form
        // visible while `language` is 1.
        course_linear_main.setVisibility(View.GONE);
        course_linear_main_hindi.setVisibility(View.GONE);
        card_hindi.setVisibility(View.GONE);
        card_english = findViewById(R.id.card_english);
        card_english.setVisibility(View.VISIBLE);
        course_name = findViewById(R.id.course_name);
        course_name_hindi = findViewById(R.id.course_name_hindi);
        course_linear = findViewById(R.id.course_linear);
        course_linear_hindi = findViewById(R.id.course_linear_hindi);
        course_linear_hindi.setOnClickListener(this);
        course_linear.setOnClickListener(this);
        buy_linear = findViewById(R.id.buy_linear);
        trainer_strip = findViewById(R.id.trainer_strip);
        btn_back = findViewById(R.id.btn_back);
        buy_course = findViewById(R.id.buy_course);
        first_name = findViewById(R.id.first_name);
        last_name = findViewById(R.id.last_name);
        mobile = findViewById(R.id.mobile);
        address = findViewById(R.id.address);
        address.setOnClickListener(this);
        profession = findViewById(R.id.profession);
        profession_linear = findViewById(R.id.profession_linear);
        submit.setOnClickListener(this);
        profession_linear.setOnClickListener(this);
        prefsHelper = new PrefsHelper(this);
        btn_back.setOnClickListener(this);
        buy_linear.setOnClickListener(this);
        trainer_strip.setOnClickListener(this);


        first_name_hindi = findViewById(R.id.first_name_hindi);
        last_name_hindi = findViewById(R.id.last_name_hindi);
        age_hindi = findViewById(R.id.age_hindi);
        mobile_hindi = findViewById(R.id.mobile_hindi);
        address_hindi = findViewById(R.id.address_hindi);
        address_hindi.setOnClickListener(this);
        profession_hindi = findViewById(R.id.profession_hindi);


        // Positions 1 and 2 switch between the cards. Any other position, such as the prompt at 0
        // that a spinner usually reports on its first layout, leaves the current card and
        // `language` unchanged.
        select_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    card_english.setVisibility(View.VISIBLE);
                    card_hindi.setVisibility(View.GONE);
                    language = 1;
                } else if (position == 2) {
                    card_english.setVisibility(View.GONE);
                    card_hindi.setVisibility(View.VISIBLE);
                    language = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Position 1 shows the course row and 2 hides it, while 0 changes nothing. The submit
        // check compares the selected text with "yes", not this position, so the array order and
        // wording must stay in step.
        buy_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) {
                    course_linear_main.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    course_linear_main.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Hindi mirror of the listener above. It toggles only the Hindi course row.
        buy_course_hindi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) {
                    course_linear_main_hindi.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    course_linear_main_hindi.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The boolean result is not used here. If the permission is missing, the call only raises
        // the system prompt with request code 1.
        isStoragePermissionGranted();
    }


    /**
     * Writes the course into both cards so either language shows it, and the price argument is not
     * used. The "" + prefix turns a null name into the text "null" rather than throwing.
     */
    public void getCourse(String coursename, String price) {
        course_name.setText("" + coursename);
        course_name_hindi.setText("" + coursename);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens PdfReader with the fixed PDF address under the "pdf_url" extra.
            case R.id.trainer_strip:
                startActivity(new Intent(this, PdfReader.class).putExtra("pdf_url", pdfurl));
                break;

            case R.id.btn_back:
                finish();
                break;

            // Both address fields open the same city picker with "state" set to "all", so either
            // language reaches the same list.
            case R.id.address:

                startActivity(new Intent(this, CityListActivity.class).putExtra("state", "all"));
                break;

            case R.id.address_hindi:

                startActivity(new Intent(this, CityListActivity.class).putExtra("state", "all"));
                break;

            case R.id.course_linear:
                startActivity(new Intent(this, AllCourseList.class));
                break;

            case R.id.course_linear_hindi:
                startActivity(new Intent(this, AllCourseList.class));
                break;

            // The row wrappers forward taps to their spinners, and performClick opens the
            // dropdown.
            case R.id.buy_linear:
                buy_course.performClick();
                break;

            case R.id.profession_linear:
                profession.performClick();
                break;


            case R.id.submit:

                // Snapshot first so the m* fields reflect the active card. The else-if chain then
                // stops at the first failing field, so each tap shows at most one error or toast.
                getString();

                if (language == 1) {

                    // When language is 1, mFirst_name comes from first_name itself, so this check
                    // matches the direct widget checks that follow.
                    if (mFirst_name.equalsIgnoreCase("")) {
                        first_name.setError("Please fill first name");
                    } else if (last_name.getText().toString().equalsIgnoreCase("")) {
                        last_name.setError("Please fill last name");
                    } else if (mobile.getText().toString().equalsIgnoreCase("")) {
                        mobile.setError("Please fill mobile number");
                    } else if (age.getText().toString().equalsIgnoreCase("")) {
                        age.setError("Please fill your age");
                    } else if (address.getText().toString().equalsIgnoreCase("")) {
                        address.setError("Please fill your address");
                    } else if (profession.getSelectedItem().toString().equalsIgnoreCase("Select profession")) {
                        Toast.makeText(PdRegister.this, "Please select your profession", Toast.LENGTH_SHORT).show();
                    } else if (buy_course.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                        Toast.makeText(PdRegister.this, "Please select option", Toast.LENGTH_SHORT).show();

                    }
                    else if (mbuy_course.equalsIgnoreCase("yes")){
                        if (course_name.getText().toString().equalsIgnoreCase("")){
                            course_name.setError("Please select course");
                        }else {
                            register();
                        }
                    }
                    else {
                        register();
                    }


                } else if (language == 2) {

                    // Same order of checks for the Hindi card, with the error text in Hindi.
                    if (first_name_hindi.getText().toString().equalsIgnoreCase("")) {
                        first_name_hindi.setError("कृपया पहला नाम भरें");
                    } else if (last_name_hindi.getText().toString().equalsIgnoreCase("")) {
                        last_name_hindi.setError("कृपया अंतिम नाम भरें");
                    } else if (mobile_hindi.getText().toString().equalsIgnoreCase("")) {
                        mobile_hindi.setError("कृपया मोबाइल नंबर भरें");
                    }
                    else if ( age_hindi.getText().toString().equalsIgnoreCase("")) {
                        age_hindi.setError("कृपया अपनी आयु भरें");
                    }
                    else if (address_hindi.getText().toString().equalsIgnoreCase("")) {
                        address_hindi.setError("कृपया अपना पता भरें");
                    }
                    else if (profession_hindi.getSelectedItem().toString().equalsIgnoreCase("पेशे का चयन करें")) {
                        Toast.makeText(PdRegister.this, "कृपया अपना पेशा चुनें", Toast.LENGTH_SHORT).show();
                    } else if (buy_course_hindi.getSelectedItem().toString().equalsIgnoreCase("चयन करें")) {
                        Toast.makeText(PdRegister.this, "कृपया विकल्प चुनें", Toast.LENGTH_SHORT).show();

                    }
                    else if (mbuy_course.equalsIgnoreCase("हां")){
                        if (course_name_hindi.getText().toString().equalsIgnoreCase("")){
                            course_name_hindi.setError("कृपया कोर्स चुनें");
                        }else {
                            register();
                        }
                    }
                    else {
                        register();
                    }

                }


                break;
        }

    }


    /**
     * Fills both address fields so a later language switch keeps the chosen place.
     */
    public void cityName(String mState) {
        address.setText(mState);
        address_hindi.setText(mState);
    }


    /**
     * Copies the active card into the m* fields. For a `language` other than 1 or 2 the fields
     * keep their previous values, but the shown code only ever sets 1 or 2.
     */
    public void getString() {
        if (language==1){
            mFirst_name = first_name.getText().toString();
            mLast_name = last_name.getText().toString();
            mMobile = mobile.getText().toString();
            mage = age.getText().toString();
            mAddress = address.getText().toString();
            mprofession = profession.getSelectedItem().toString();
            mbuy_course = buy_course.getSelectedItem().toString();
            mCourse_name = course_name.getText().toString();
        }else if (language==2){
            mFirst_name = first_name_hindi.getText().toString();
            mLast_name = last_name_hindi.getText().toString();
            mMobile = mobile_hindi.getText().toString();
            mage = age_hindi.getText().toString();
            mAddress = address_hindi.getText().toString();
            mprofession = profession_hindi.getSelectedItem().toString();
            mbuy_course = buy_course_hindi.getSelectedItem().toString();
            mCourse_name = course_name_hindi.getText().toString();
        }

    }

    /**
     * A new OkHttp client with 30 s connect and read timeouts, and a new Retrofit API, are built
     * on every submit. The name is sent as first and last joined by one space, for example "Ravi"
     * and "Kumar" becomes "Ravi Kumar".
     */
    private void register() {

        // The progress indicator opened here is dismissed in both onResponse and onFailure, so
        // every outcome of the call closes it.
        Sharedata.progressShow(PdRegister.this);

        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).
                readTimeout(30000, TimeUnit.MILLISECONDS).build();

        final Api api = new Retrofit.Builder().baseUrl("https://learnhub.example/api/").
                client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        api.pd_registration(mFirst_name + " " + mLast_name, mage, mMobile, mAddress, mprofession,mbuy_course,mCourse_name).enqueue(new Callback<PdRegisterPojo>() {
            @Override
            public void onResponse(Call<PdRegisterPojo> call, Response<PdRegisterPojo> response) {
                Sharedata.progressDismish();
                // A missing body or code ends the flow silently once the progress indicator is
                // gone. The user sees no message.
                if (response.body() == null || response.body().getCode() == null) {
                    return;
                }
                String code = response.body().getCode();

                // Codes are compared ignoring case. "true" triggers the mail and the thank-you
                // dialog, "false" shows the server's message, and any other value does nothing.
                if (code.equalsIgnoreCase("true")) {
                    sendMail_below1();
                    serviceShow(mFirst_name + " " + mLast_name);

                } else if (code.equalsIgnoreCase("false")) {

                    Toast.makeText(PdRegister.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<PdRegisterPojo> call, Throwable t) {
                // A network failure or timeout only closes the progress indicator. No toast is
                // shown.
                Sharedata.progressDismish();

            }
        });
    }


    public boolean isStoragePermissionGranted() {
        // Runtime permission checks exist only from API 23 (M). Below that, the method returns
        // true without asking.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as when the request is interrupted, is treated as denied rather
        // than indexing past the end.
        int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }


    /**
     * The dialog cannot be cancelled, so it closes only through its submit button, which also
     * finishes this activity, or through its strip, which starts the share flow and leaves the
     * activity open.
     */
    public void serviceShow(String contact) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.trainer_thank);
        // Copies the window's current attributes before overriding the size, so only width (full
        // width) and height (wrap content) change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        // Shown before the child views are looked up and filled. The texts and listeners are set
        // on the dialog that is already visible.
        dialog.show();
        TextView txt_contact = dialog.findViewById(R.id.title);
        txt_contact.setVisibility(View.VISIBLE);
        TextView message = dialog.findViewById(R.id.message);
        ImageView trainer_strip = dialog.findViewById(R.id.trainer_strip);
        trainer_strip.setVisibility(View.VISIBLE);
        trainer_strip.setImageDrawable(getResources().getDrawable(R.drawable.refer_strip));
        txt_contact.setText("Congratulations, आपका रजिस्ट्रेशन हो चुका है!\uD83E\uDD73");
        message.setText("Alex Morgan के द्वारा पर्सनालिटी डेवलपमेंट ट्रेनिंग में रजिस्टर करने के लिए धन्यवाद. \uD83D\uDE0A\n\nआगे के अपडेट के लिए, ऐप देखना ना भूलें .\uD83D\uDC4D\n\nइस फ्री ट्रेनिंग कोर्स में अपने दोस्तों को भी Invite करें और हर डाउनलोड पर Paytm कैश पायें.");
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        View view = dialog.findViewById(R.id.submit);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });


        // View.findViewById checks the view's own id first, so this returns the same strip image
        // found above.
        View trainer_strip_ = trainer_strip.findViewById(R.id.trainer_strip);
        trainer_strip_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareShortDynamicLink1();
            }
        });

    }


    /**
     * Shortens the invite link and shares it. The share message is built only when shortening
     * succeeds, and a failure shows a toast.
     */
    public void shareShortDynamicLink1() {

        // The long link is built from stored preferences each time, and Firebase returns a short
        // link asynchronously.
        String dynamicLink = buildDynamicLink();
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(dynamicLink))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {

                        // An unsuccessful task is handled only by the failure listener below, so
                        // nothing happens in this branch.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();

                            PackageManager pm = getPackageManager();
                            Intent appIntent = new Intent(Intent.ACTION_VIEW);

                            try {
                                // The short link is appended directly after the message text, with
                                // no separator.
                                String text = "Hello,\n" +
                                        "\n" +
                                        "मैंने LearnHub के पर्सनेलिटी डेवलपमेंट कोर्स में एनरोल किया है, जिसे खुद LearnHub के फाउंडर एंड सीईओ Alex Morgan ले रहे हैं।\n" +
                                        "\n" +
                                        "कोर्स की फीस Rs 9955 लेकिन ये पहले 100 स्टूडेंट्स के लिए फ्री है, इस लिंक पर क्लिक करके जल्दी से एनरोल करो, हम दोनों साथ में सीखेंगे।" + shortLink;

                                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                                whatsappIntent.setType("text/plain");

                                // Regular WhatsApp is preferred over WhatsApp Business. If neither
                                // is installed, the intent has no package and stays a plain text
                                // share.
                                if (isAppInstalled("com.whatsapp")) {
                                    whatsappIntent.setPackage("com.whatsapp");
                                } else if (isAppInstalled("com.whatsapp.w4b")) {
                                    whatsappIntent.setPackage("com.whatsapp.w4b");
                                }
                                whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);

                                // Ensure that there is a messaging app (WhatsApp or WhatsApp Business) available
                                if (whatsappIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(whatsappIntent);
                                } else {
                                    Toast.makeText(PdRegister.this, "Please install whatsapp first.", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(PdRegister.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }


                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(PdRegister.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Detects installation by asking the PackageManager for the package. NameNotFoundException
     * means it is not installed, and any other outcome counts as installed.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private String buildDynamicLink() {

        // The stored mobile number is inserted as-is into the deep-link path, followed by a fixed
        // course tag. The apn parameter names this app's package, and st, sd and si set the link
        // preview's title, description and image.
        String longLink = "https://learnhub-links.example/?link=http://learnhub.example/invite/" + prefsHelper.getPref("mobile_number_key") + "course:PAYTM CASH&apn=" + "belroria.com.skillingyou" + "&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://learnhub.example/";
        return longLink;
    }


    private void sendMail_below1() {

        // Runs on a separate thread so the mail work stays off the UI thread. It reads the m*
        // fields that getString set before register was called.
        final Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    // The sender password comes from preferences under the Sharedata.mail_password
                    // key.
                    GMailSender sender = new GMailSender("info@learnhub.example", (String) prefsHelper.getPref(Sharedata.mail_password));
                    sender.sendMail("Trainer application form",
                            "Hi " + "Sam " + ",\n" + "\n" +
                                    "Please find below details.\n" +
                                    "\n" + "\n" +
                                    "Name- " + mFirst_name + " " + mLast_name + "\n" +
                                    "age- " + mage + "\n" +
                                    "Mobile Number- " + mMobile + "\n" +
                                    "Location- " + mAddress + "\n" +
                                    "Exprience- " + mExprience + "\n" +
                                    "Expertise " + mExpertise + "\n" +
                                    "Create Content " + mbuy_course + "\n" +
                                    "\n" + "\n" +
                                    "" + "With Gratitude,"
                                    + "\n" + "Team LearnHub" + "" + "",
                            "info@learnhub.example", "sam.taylor@learnhub.example");


                } catch (Exception e) {
                    // Toasts must be shown from the UI thread, so the error is posted back with
                    // runOnUiThread. The application context is used because the activity may
                    // already be finished by then.
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show());
                }
            }
        });

        // The thread is started and never joined. The dialog appears without waiting for the mail
        // to finish.
        t.start();


    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this activity, so a newer
        // instance created before this one is destroyed keeps its handle.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
