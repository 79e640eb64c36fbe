/*
 * Shows the detail page of one paid course and starts its purchase. onCreate fixes the course name
 * in preferences, then queues three independent Retrofit requests for testimonials, course details
 * and intro videos. Their callbacks fill the views and the fields that later steps read: getCourse
 * sets the prices, the first course record, the name and the image. Tapping buy either stores the
 * amounts and opens RazorPay, or puts the course in the server cart and then opens the order
 * summary. The share methods turn a long dynamic link built from the mobile number and course name
 * into a short link and send it as text.
 */
package belroria.com.skillingyou.paidcourse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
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
import belroria.com.skillingyou.RazorPay;
import belroria.com.skillingyou.adapter.VideoTestimonialAdapter;
import belroria.com.skillingyou.allpaidcourse.AllPaidOrderSummary;
import belroria.com.skillingyou.allpaidcourse.FaqListAdapter;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseListIntroAdapter;
import belroria.com.skillingyou.model.CourseDetailsModel;
import belroria.com.skillingyou.model.CourseDetailsPojo;
import belroria.com.skillingyou.pojo.AddToCartPojo;
import belroria.com.skillingyou.model.FaqModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Implements View.OnClickListener itself so the buy button can register this activity as its
 * listener, while the back button uses its own anonymous listener that just finishes the screen.
 */
public class CourseDetails extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    /**
     * Both prices start as empty strings and are replaced only by a successful, non-empty
     * getCourse response, so a buy tap before that response sends empty amounts onward.
     */
    String courseprice = "";
    String mrpprice = "";
    String invite_desc;
    /**
     * Read from preferences in onCreate under the Sharedata.api_key key.
     */
    public String API_KEY = "";
    TextView course_name, trainer_intro, course_caption, course_duration, course_learn, trainer_name;
    ImageView trainerimage;
    /**
     * Replaced by the getCourse response list; addToCartThen reads the course id of its first
     * element, or sends "" while the list is still empty.
     */
    List<CourseDetailsModel> list = new ArrayList<>();
    NestedScrollView nested;
    private PrefsHelper prefsHelper;
    RecyclerView course_demo, course_faq, word_of_student;
    private IndividualCourseListIntroAdapter lmsMain_adapter;
    Button buynowbtn;
    private TextView why_text, faq_text, no_of_video;
    private TextView discount_amount, actual_price, course_include;
    /**
     * The "no" default is overwritten in onCreate by the intent extra, which is null when the
     * caller sets none; onClick treats null like any value other than "yes".
     */
    String prebook = "no";
    String course_image;
    private VideoTestimonialAdapter videoTestimonialAdapter;
    private LinearLayout linear_word;
    /**
     * Filled by getCourse together with course_image, and both are sent to the cart request.
     */
    String course_name_str;
    CardView cv11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_course_details);
        prefsHelper = new PrefsHelper(this);
        // Written before anything reads it, so the header texts, the details and intro requests
        // and the tracking event all use this one course name.
        prefsHelper.savePref("PaidCourseName", "English Bolo Bedhadak");
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);

        word_of_student = findViewById(R.id.word_of_student);
        word_of_student.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManagaer2 = new LinearLayoutManager(CourseDetails.this);
        horizontalLayoutManagaer2.setOrientation(LinearLayoutManager.HORIZONTAL);
        word_of_student.setLayoutManager(horizontalLayoutManagaer2);

        btn_back = findViewById(R.id.btn_back);
        linear_word = findViewById(R.id.linear_word);
        // The testimonial section stays hidden until getTestimonial receives at least one item.
        linear_word.setVisibility(View.GONE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        no_of_video = findViewById(R.id.no_of_video);
        faq_text = findViewById(R.id.faq_text);
        why_text = findViewById(R.id.why_text);
        actual_price = findViewById(R.id.actual_price);
        discount_amount = findViewById(R.id.discount_amount);
        course_include = findViewById(R.id.course_include);
        trainerimage = findViewById(R.id.trainerimage);
        trainer_name = findViewById(R.id.trainer_name);
        course_learn = findViewById(R.id.course_learn);
        course_duration = findViewById(R.id.course_duration);
        course_caption = findViewById(R.id.course_caption);
        trainer_intro = findViewById(R.id.trainer_intro);
        course_name = findViewById(R.id.course_name);
        buynowbtn = findViewById(R.id.buynowbtn);
        course_demo = findViewById(R.id.course_demo);
        course_faq = findViewById(R.id.course_faq);
        course_demo.setHasFixedSize(true);
        course_faq.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(CourseDetails.this);
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        course_demo.setLayoutManager(horizontalLayoutManagaer);
        course_faq.setLayoutManager(new LinearLayoutManager(CourseDetails.this));

        // A second helper replaces the one from the start of onCreate; both are built on this
        // activity.
        prefsHelper = new PrefsHelper(this);
        // These three preferences are reset to empty strings every time the page opens.
        prefsHelper.savePref("Course_combo", "");
        prefsHelper.savePref("DEEPLINK_COURSE", "");
        prefsHelper.savePref("refer_code", "");

        // getStringExtra returns null when the extra is absent, which onClick handles.
        prebook = getIntent().getStringExtra("prebook");

        buynowbtn.setOnClickListener(this);
        why_text.setText("Why learn " + prefsHelper.getPref("PaidCourseName") + " ?");
        faq_text.setText(String.valueOf((Object) prefsHelper.getPref("PaidCourseName")) + " FAQs");

        // The three requests are queued in this order, but their callbacks may return in any
        // order; each one fills only its own views.
        getTestimonial();
        getCourse();
        getCourseintro();

        Sharedata.getInstance().track_user("Course Details Page","" + prefsHelper.getPref("PaidCourseName"),"Visit","");
    }

    @Override
    public void onClick(View view) {
        // Only a prebook value of "yes", in any letter case, skips the cart; null and every other
        // value take the cart path.
        if (view == buynowbtn) {
            if (prebook != null) {
                if (prebook.equalsIgnoreCase("yes")) {
                    // "from" is set to "all" on every branch before leaving the page.
                    prefsHelper.savePref("from", "all");
                    prefsHelper.savePref(Sharedata.payable_amount, "" + courseprice);
                    prefsHelper.savePref(Sharedata.course_amount, "" + courseprice);
                    prefsHelper.savePref(Sharedata.mrp_amount, mrpprice);
                    // Stores the visible text, which already carries the rupee prefix, so a price
                    // of "499" is saved as "₹ 499".
                    prefsHelper.savePref(Sharedata.discount_amount, discount_amount.getText().toString());

                    // The amount goes to RazorPay both as an intent extra and through the
                    // preferences written just above.
                    startActivity(new Intent(CourseDetails.this, RazorPay.class).putExtra("amount", courseprice));
                } else {
                    prefsHelper.savePref("from", "all");
                    // The order summary opens only after the cart request succeeds; see
                    // addToCartThen.
                    addToCartThen(new Intent(CourseDetails.this, AllPaidOrderSummary.class).putExtra("courseprice", courseprice).putExtra("mrpprice", mrpprice));
                }
            } else {
                prefsHelper.savePref("from", "all");
                addToCartThen(new Intent(CourseDetails.this, AllPaidOrderSummary.class).putExtra("courseprice", courseprice).putExtra("mrpprice", mrpprice));
            }
        }
    }


    /**
     * Requests a short link from Firebase Dynamic Links for the long link made by
     * buildDynamicLink. On success it shares a text message aimed at the WhatsApp package; on
     * failure it shows a toast. The completion listener is scoped to this activity, so it is
     * removed if the activity stops first.
     */
    public void shareShortDynamicLinkwhat(View view) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(CourseDetails.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here; the failure listener below shows
                        // the message.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            // show Dialog
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // The package restriction limits the share to WhatsApp instead of
                            // every text target.
                            intent.setPackage("com.whatsapp");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            String skillingYou = "हेल्लो, \nमै आजकल LearnHub मोबाइल एप यूज कर रहा हूँ, अगर आपको भी 10,000 से ज्यादा के फ्री कोर्सेज और सरकारी जॉब के लिए ढेरों Mock टेस्ट और ई-बूक्स फ्री में चाहिए तो निचे लिंक से एप डाउनलोड करें और फ्री में सीखें.\n" + shortLink + "\n";
                            intent.putExtra(Intent.EXTRA_TEXT, skillingYou);
                            // If no activity can handle the intent, the ActivityNotFoundException
                            // is caught and the user is asked to install WhatsApp.
                            try {
                                startActivity(Intent.createChooser(intent, "Share link!"));
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(CourseDetails.this, "Please installed Whatsapp", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(CourseDetails.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private String buildDynamicLink() {
        // Joins the mobile number (defaulting to ""), the literal "deepLink:" and the course name,
        // so mobile "9000" and name "English Bolo Bedhadak" give an invite path ending
        // "9000deepLink:English Bolo Bedhadak".
        String deepLink = "http://courses.example/invite/" + prefsHelper.getPref("mobile_number_key", "") + "deepLink:" + prefsHelper.getPref("PaidCourseName");
        // Uri.encode percent-encodes the deep link so its colon and spaces do not break the outer
        // query; apn, st, sd and si are the Dynamic Links long-link parameters for the app
        // package, social title, description and image.
        return "https://links.example/?link=" + Uri.encode(deepLink) + "&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://courses.example/";
    }


    /**
     * Same flow as shareShortDynamicLinkwhat, but without a package restriction, so any text
     * target can receive the message. The link is labelled in the text and there is no catch
     * around startActivity.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(CourseDetails.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            String skillingYou = "हेल्लो, \nमै आजकल LearnHub मोबाइल एप यूज कर रहा हूँ, अगर आपको भी 10,000 से ज्यादा के फ्री कोर्सेज और सरकारी जॉब के लिए ढेरों Mock टेस्ट और ई-बूक्स फ्री में चाहिए तो निचे लिंक से एप डाउनलोड करें और फ्री में सीखें.\nलिंक-" + shortLink;
                            intent.putExtra(Intent.EXTRA_TEXT, skillingYou);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(CourseDetails.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The order summary reads the cart from the server, so the course goes into the cart first, as
     * AllCourseDetails puts it there; the summary opens once the server has it.
     */
    private void addToCartThen(final Intent summary) {
        // "" + pref turns a missing mobile number into the text "null"; the course id is "" until
        // getCourse has filled the list.
        addToCartThen(this, list.isEmpty() ? "" : list.get(0).getCourse_id(), "" + prefsHelper.getPref("mobile_number_key"),
                course_name_str, courseprice, mrpprice, course_image, summary);
    }

    /** Shared with the K-12 course page (ClassCourseDetails). */
    public static void addToCartThen(final Activity screen, String courseId, String mobile, String courseName, String price,
                              String mrp, String image, final Intent summary) {
        // A new Retrofit instance is built on each call, with the default Gson converter and
        // OkHttp's default timeouts.
        Api api = new Retrofit.Builder().baseUrl("https://courses.example/").addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        // The third argument is always "1"; the remaining values are passed through exactly as
        // received.
        api.add_to_cart(courseId, mobile, "1", courseName, price, mrp, image).enqueue(new Callback<AddToCartPojo>() {
            @Override
            public void onResponse(Call<AddToCartPojo> call, Response<AddToCartPojo> response) {
                try {
                    // Only a status of "true", in any letter case, opens the summary; any other
                    // status toasts the server message. A null body throws inside the try, and the
                    // empty catch leaves the user on this page.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        screen.startActivity(summary);
                    } else {
                        Toast.makeText(screen, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            // A network failure shows nothing, and the summary is not opened.
            @Override
            public void onFailure(Call<AddToCartPojo> call, Throwable t) {
            }
        });
    }

    public void openWhatsApp(View view) {
        getPackageManager();
        try {
            // Opens a WhatsApp chat URL with ACTION_VIEW; any exception is printed and shown as a
            // long toast.
            String url = "https://api.whatsapp.com/send?phone=910000000000";
            // String.format returns the URL unchanged because the URL contains no format
            // specifiers.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(url)));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "it may be you dont have whats app", Toast.LENGTH_LONG).show();
        }
    }

    private void getCourse() {
        // The progress dialog shown here is dismissed in both the success and failure callbacks.
        Sharedata.progressShow(this);
        // Lenient Gson accepts JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Allows 60 seconds for reads and 20000 ms, that is 20 seconds, to connect.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://courses.example/").addConverterFactory(GsonConverterFactory.create(gson)).client(okClient).build();
        Api api = retrofit.create(Api.class);
        Call<CourseDetailsPojo> call = api.individual_course_details((String) this.prefsHelper.getPref("PaidCourseName"));
        call.enqueue(new Callback<CourseDetailsPojo>() {
            @Override
            public void onResponse(Call<CourseDetailsPojo> call, Response<CourseDetailsPojo> response) {
                // isSuccessful is checked first, so the body is read only for a success. An empty
                // or missing list leaves the layout defaults in place and the prices at "".
                if (response.isSuccessful() && response.body().getResponse() != null && response.body().getResponse().size() > 0) {
                    course_include.setText(response.body().getResponse().get(0).getCourseinclude());
                    // Kept so addToCartThen can take the course id from the first record.
                    list = response.body().getResponse();
                    course_name_str = response.body().getResponse().get(0).getCoursename();
                    course_name.setText(response.body().getResponse().get(0).getCoursename());
                    trainer_intro.setText(response.body().getResponse().get(0).getAboutSpeaker());
                    course_caption.setText(response.body().getResponse().get(0).getCoursecaption());
                    // A duration of "5 hours" is shown as "5 hours of video".
                    course_duration.setText(response.body().getResponse().get(0).getCourseduration() + " of video");
                    no_of_video.setText(response.body().getResponse().get(0).getNo_of_video() + " Video's in library");
                    prefsHelper.savePref("CourseDuration", response.body().getResponse().get(0).getCourseduration());
                    course_learn.setText(response.body().getResponse().get(0).getCourselearn());
                    trainer_name.setText(response.body().getResponse().get(0).getSpeakername());
                    // These two fields are the values onClick passes to payment or to the cart.
                    courseprice = response.body().getResponse().get(0).getCourseprice();
                    mrpprice = response.body().getResponse().get(0).getActual_price();
                    prefsHelper.savePref("CourseImage", response.body().getResponse().get(0).getCourseimage());
                    Picasso.with(CourseDetails.this).load(response.body().getResponse().get(0).getSpeakerImage()).into(trainerimage);
                    invite_desc = response.body().getResponse().get(0).getInvite_desc();
                    course_image = response.body().getResponse().get(0).getCourseimage();
                    // The selling price goes in discount_amount, and the MRP goes in actual_price
                    // with a strike-through.
                    discount_amount.setText("₹ " + response.body().getResponse().get(0).getCourseprice());
                    actual_price.setText("₹ " + response.body().getResponse().get(0).getActual_price());
                    // OR-ing adds the strike-through flag while keeping the paint flags already
                    // set.
                    actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    List<FaqModel> faqModelList = new ArrayList<>();

                    // FAQ JSON may arrive wrapped in quotes; strip them before parsing
                    try {
                        // The regex removes leading and trailing runs of single or double quotes,
                        // so "\"[{...}]\"" becomes "[{...}]". Any parse error, or a null FAQ
                        // string, falls back to an empty list, so the adapter is still set.
                        faqModelList = new Gson().fromJson(response.body().getResponse().get(0).getFaq().replaceAll("^[\"\']+|[\"\']+$", ""), new TypeToken<List<FaqModel>>() {
                        }.getType());
                    } catch (Exception e) {
                        faqModelList = new ArrayList<>();
                    }

                    FaqListAdapter faqListAdapter = new FaqListAdapter(faqModelList, CourseDetails.this);
                    course_faq.setAdapter(faqListAdapter);
                }
                // Runs after a filled response and after an empty one alike.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CourseDetailsPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(CourseDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getCourseintro() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).client(okClient).build();
        Api api = retrofit.create(Api.class);
        // Asks for the intro videos of the same stored course name.
        Call<English_Pojo> call = api.individualcourselistintro((String) prefsHelper.getPref("PaidCourseName"));


        call.enqueue(new Callback<English_Pojo>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {

                try {
                    // A non-empty list fills the horizontal demo row, and the adapter also
                    // receives the server count. With an empty list, a count of "0" asks the user
                    // to retry and "1" does nothing. Any exception, such as a null body, is
                    // swallowed.
                    if (response.body().getResponse().size() > 0) {
                        lmsMain_adapter = new IndividualCourseListIntroAdapter(response.body().getResponse(), CourseDetails.this, response.body().getCount());
                        course_demo.setAdapter(lmsMain_adapter);
                    } else if (response.body().getCount().equalsIgnoreCase("0")) {
                        Toast.makeText(CourseDetails.this, "Please try Again", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(CourseDetails.this, "", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // The toast includes the Throwable's text.
                Toast.makeText(CourseDetails.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Requests testimonials by the user's mobile number, using a client with OkHttp's default
     * timeouts.
     */
    private void getTestimonial() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<English_Pojo> call = api.testimonial("" + prefsHelper.getPref("mobile_number_key"));

        call.enqueue(new Callback<English_Pojo>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // The testimonial section is made visible only when at least one item arrives.
                    if (response.body().getResponse().size() > 0) {
                         linear_word.setVisibility(View.VISIBLE);
                        videoTestimonialAdapter = new VideoTestimonialAdapter(response.body().getResponse(), CourseDetails.this);
                        word_of_student.setAdapter(videoTestimonialAdapter);
                    }
                } catch (Exception e) {

                }
            }

            // A failure shows nothing, and the testimonial section stays hidden.
            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {

            }
        });
    }

}
