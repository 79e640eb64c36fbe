/*
 * Shows the details page for one paid course and lets the user add that course, or courses
 * suggested with it, to a cart. The course is chosen by the "PaidCourseName" preference, not by an
 * intent extra. onCreate wires the views, builds a bottom-sheet dialog once, and starts
 * independent Retrofit calls for the course details, intro videos, suggestions and, for one
 * course, testimonials. Each call fills its own views when it returns. The course details response
 * also stores course_id, the prices and the image that the add-to-cart call and the order summary
 * screen later read, so a cart request sent before that response arrives carries the fields'
 * initial values. A successful add opens the suggestion sheet, whose continue button starts
 * AllPaidOrderSummary.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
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
import belroria.com.skillingyou.adapter.SuggestionCourseListAdapter;
import belroria.com.skillingyou.adapter.VideoTestimonialAdapter;
import belroria.com.skillingyou.model.CourseDetailsModel;
import belroria.com.skillingyou.model.CourseDetailsPojo;
import belroria.com.skillingyou.model.FaqModel;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.AddToCartPojo;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.TopCoursePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as the click listener for the buy-now and add-to-cart buttons, and as the
 * SuggestionCourseListAdapter.AddToCart callback, so rows in the suggestion sheet report back
 * through the six-argument onClick.
 */
public class AllCourseDetails extends AppCompatActivity implements View.OnClickListener,
        SuggestionCourseListAdapter.AddToCart{
    /**
     * Adapter for the horizontal course_demo list; it is replaced on every successful intro
     * response.
     */
    private IndividualCourseListIntroAdapter lmsMain_adapter;
    ImageView btn_back;
    RecyclerView suggestion_recycler;
    /**
     * courseprice, mrpprice and course_id start empty and are set from the first course details
     * item; they are passed as extras to AllPaidOrderSummary.
     */
    String courseprice="";
    String mrpprice="";
    String course_id="";
    Button buynowbtn,add_to_cart;
    String course_image;
    TextView actual_price, course_name, trainer_name;
    private TextView discount_amount, no_of_video;
    /**
     * The two price strings stay null until getCourse succeeds; setAdd_to_cart sends them as the
     * discount and actual price.
     */
    String actual_price_str, discount_amount_str, course_name_str;
    private TextView course_include;
    private LinearLayout linear_word;
    CardView cv11;
    ImageView top_courses_img;
    private VideoTestimonialAdapter videoTestimonialAdapter;
    ImageView trainerimage;
    RecyclerView word_of_student;
    TextView trainer_intro, course_caption, course_duration, course_learn;
    NestedScrollView nested;
    private List<TopCourseModel> mList;
    /**
     * Built once in onCreate and reused each time anyQueryShow runs, so its views and their
     * listeners persist across shows.
     */
    BottomSheetDialog dialog1;
    Button btn_continue_to_cart;
    private TextView faq_text,why_text;
    private PrefsHelper prefsHelper;
    public String API_KEY = "";
    /**
     * Defaults to "no" but is overwritten in onCreate by the "prebook" extra, which is null when
     * the extra is absent.
     */
    String prebook="no";



    RecyclerView course_demo,course_faq;
    String invite_desc;

    /**
     * Replaced by the server's list reference when course details load.
     */
    List<CourseDetailsModel> list = new ArrayList<>();//intialize the list here
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_course_details);
        prefsHelper = new PrefsHelper(AllCourseDetails.this);
        // getPref returns an Object, so the stored key is cast to String here.
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
        add_to_cart = findViewById(R.id.add_to_cart);
        add_to_cart.setOnClickListener(this);

        // Testimonials scroll horizontally; the list only gets an adapter if getTestimonial finds
        // items.
        word_of_student=findViewById(R.id.word_of_student);
        word_of_student.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AllCourseDetails.this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        word_of_student.setLayoutManager(layoutManager);


        btn_back=findViewById(R.id.btn_back);

        linear_word=findViewById(R.id.linear_word);
        // Stays hidden unless the testimonial call returns at least one item.
        linear_word.setVisibility(View.GONE);

        // Back simply ends this activity and returns to whatever started it.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });



        no_of_video=findViewById(R.id.no_of_video);
        faq_text=findViewById(R.id.faq_text);
        why_text=findViewById(R.id.why_text);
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
        course_demo=findViewById(R.id.course_demo);
        course_faq=findViewById(R.id.course_faq);
        // Both lists use fixed size; the demo list scrolls horizontally, while the FAQ list keeps
        // the default vertical layout.
        course_demo.setHasFixedSize(true);
        course_faq.setHasFixedSize(true);
        LinearLayoutManager layoutManager22 = new LinearLayoutManager(AllCourseDetails.this);
        layoutManager22.setOrientation(RecyclerView.HORIZONTAL);
        course_demo.setLayoutManager(layoutManager22);
        LinearLayoutManager faq = new LinearLayoutManager(AllCourseDetails.this);
        course_faq.setLayoutManager(faq);
        // Clears these three keys to empty strings each time the page opens, so values written by
        // other flows do not remain in preferences while this page is used.
        prefsHelper = new PrefsHelper(AllCourseDetails.this);
        prefsHelper.savePref("Course_combo","");
        prefsHelper.savePref("DEEPLINK_COURSE","");
        prefsHelper.savePref("refer_code","");
        Intent intent =getIntent();
        // getStringExtra returns null if the starting intent did not put "prebook".
        prebook=intent.getStringExtra("prebook");
        buynowbtn.setOnClickListener(this);
        // Both headings use the stored course name; if the preference were missing, string
        // concatenation would print "null".
        why_text.setText("Why learn "+prefsHelper.getPref("PaidCourseName")+" ?");
        faq_text.setText(prefsHelper.getPref("PaidCourseName")+" FAQs");

        // Testimonials are requested only when the course name matches this title, ignoring case.
        if(prefsHelper.getPref("PaidCourseName").toString().equalsIgnoreCase("English Bolo Bedhadak"))
        {
            getTestimonial();
        }


        // The sheet is set up before the network calls start, because the suggestion and
        // course-detail callbacks write into its recycler and header image.
        dialog1 = new BottomSheetDialog(AllCourseDetails.this, R.style.SuggestionDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.suggestion_courses);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // Copies the dialog window's current attributes first so only width and height change,
        // making the sheet full width and as tall as its content.
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        top_courses_img = dialog1.findViewById(R.id.top_courses_img);
        suggestion_recycler = dialog1.findViewById(R.id.suggestion_recycler);
        suggestion_recycler.setHasFixedSize(true);
        btn_continue_to_cart = dialog1.findViewById(R.id.btn_continue_to_cart);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(AllCourseDetails.this);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        suggestion_recycler.setLayoutManager(layoutManager2);

        // design_bottom_sheet is the container inside the Material BottomSheetDialog; forcing
        // STATE_EXPANDED makes the sheet open fully instead of at its peek height.
        FrameLayout bottomSheet = dialog1.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // These calls run in parallel; their responses can arrive in any order, and each touches
        // only its own views, apart from the shared course fields set by getCourse.
        getCourse();
        getCourseintro();
        getTopCourses();

        // Records a visit to this page under the current course name.
        Sharedata.getInstance().track_user("Course Details Page",""+prefsHelper.getPref("PaidCourseName"),"Visit","");
    }

    @Override
    public void onClick(View v) {
        // Buy now and add to cart send the same request; buy now also stores "from" as "all" in
        // preferences before sending it.
        if(v==buynowbtn)
        {
            prefsHelper.savePref("from","all");
            setAdd_to_cart();
        }
        else if(v==add_to_cart)
        {
            setAdd_to_cart();
        }

    }

    /**
     * Builds a long Dynamic Link URL from query parameters: the encoded deep link, the Android
     * package name (apn), and the social preview title (st), description (sd) and image (si).
     */
    private String buildDynamicLink() {
        // Only the inner deep link is passed through Uri.encode, because it carries the user's
        // mobile number and the course name joined by "deepLink:" and would otherwise break the
        // outer query string; the description already writes spaces as '+'.
        String link = "https://links.learnapp.example/?"
                + "link=" + Uri.encode("http://learnapp.example/invite/"+prefsHelper.getPref("mobile_number_key","")+"deepLink:"+prefsHelper.getPref("PaidCourseName"))
                + "&apn="
                + "belroria.com.skillingyou"
                +

                "&st="
                + "Learn App"
                + "&sd="
                + "Get+started+with+Learn+App."
                +
                "&si="
                + "https://learnapp.example/";

        // The result is the long form, which shareShortDynamicLink sends to Firebase to shorten.
        return link;
    }
    /**
     * Shortens the long link through Firebase Dynamic Links. The share chooser opens only on
     * success. Failure shows a toast.
     */
    public void shareShortDynamicLink(View view) {

        // The whole flow is asynchronous; nothing is shared until Firebase returns the short link.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {


                        // An unsuccessful task also reaches the failure listener, which shows the
                        // toast, so nothing is needed in an else branch.
                        if (task.isSuccessful()) {

                            Uri shortLink = task.getResult().getShortLink();

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own
                            // task entry in the recents screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnApp");
                            // The message is a fixed Hindi invitation with the short link appended
                            // after "लिंक-".
                            intent.putExtra(Intent.EXTRA_TEXT,"हेल्लो, \nमै आजकल LearnApp मोबाइल एप यूज कर रहा हूँ, अगर आपको भी 10,000 से ज्यादा के फ्री कोर्सेज और सरकारी जॉब के लिए ढेरों Mock टेस्ट और ई-बूक्स फ्री में चाहिए तो निचे लिंक से एप डाउनलोड करें और फ्री में सीखें.\n"+"लिंक-"+shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(AllCourseDetails.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the course details and fills the main page, the FAQ list and the sheet header; a
     * progress indicator covers the request until either callback dismisses it.
     */
    private void getCourse(){
        Sharedata.progressShow(AllCourseDetails.this);
        // Lenient Gson accepts slightly malformed JSON, such as unquoted names, that strict
        // parsing would reject.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Reads may take up to 60 seconds; the connect timeout is 20 * 1000 ms, that is 20
        // seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS).build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        final Api endpoint = retrofit.create(Api.class);

        // The endpoint is keyed by the course name from preferences, not by an id.
        Call<CourseDetailsPojo> call = endpoint.individual_course_details((String) prefsHelper.getPref("PaidCourseName"));

        call.enqueue(new Callback<CourseDetailsPojo>() {
            @Override
            public void onResponse(Call<CourseDetailsPojo> call, Response<CourseDetailsPojo> response) {

                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP code with a null response list leaves the page
                        // unfilled; a null body throws and lands in the catch below.
                        if (response.body().getResponse() != null) {

                            // Only the first item is used; an empty list leaves every field at its
                            // layout default.
                            if (response.body().getResponse().size() > 0) {
                                course_include.setText(response.body().getResponse().get(0).getCourseinclude());
                                list = response.body().getResponse();

                                course_name_str = response.body().getResponse().get(0).getCoursename();
                                course_name.setText(response.body().getResponse().get(0).getCoursename());
                                trainer_intro.setText(response.body().getResponse().get(0).getAboutSpeaker());
                                course_caption.setText(response.body().getResponse().get(0).getCoursecaption());
                                course_duration.setText(response.body().getResponse().get(0).getCourseduration() + " of video");
                                no_of_video.setText(response.body().getResponse().get(0).getNo_of_video() + " Video's in library");

                                // The duration and image are also written to preferences;
                                // setAdd_to_cart reads "CourseImage" from there rather than from
                                // the field.
                                prefsHelper.savePref("CourseDuration",response.body().getResponse().get(0).getCourseduration());
                                course_learn.setText(response.body().getResponse().get(0).getCourselearn());
                                trainer_name.setText(response.body().getResponse().get(0).getSpeakername());
                                courseprice = response.body().getResponse().get(0).getCourseprice();
                                mrpprice = response.body().getResponse().get(0).getActual_price();
                                course_id = response.body().getResponse().get(0).getCourse_id();

                                prefsHelper.savePref("CourseImage",response.body().getResponse().get(0).getCourseimage());
                                Picasso.with(AllCourseDetails.this).load(response.body().getResponse().get(0).getSpeakerImage()).into(trainerimage);
                                invite_desc = response.body().getResponse().get(0).getInvite_desc();
                                course_image = response.body().getResponse().get(0).getCourseimage();
                                // The discounted price is shown plain and the MRP gets a
                                // strike-through, both prefixed with the rupee sign; the raw
                                // strings are kept for the cart request.
                                discount_amount.setText("₹ " + response.body().getResponse().get(0).getCourseprice());
                                discount_amount_str = response.body().getResponse().get(0).getCourseprice();
                                actual_price.setText("₹ " + response.body().getResponse().get(0).getActual_price());
                                actual_price_str = response.body().getResponse().get(0).getActual_price();
                                // The OR keeps the view's existing paint flags and only adds
                                // STRIKE_THRU_TEXT_FLAG.
                                actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                new ArrayList<FaqModel>();
                                // The FAQ field is a JSON array that may arrive wrapped in quotes
                                String data2 = response.body().getResponse().get(0).getFaq().replaceAll("^[\"']+|[\"']+$", "");
                                // A TypeToken is needed because List<FaqModel> loses its element
                                // type at runtime, and Gson would otherwise build generic maps.
                                Type gsonType2 = new TypeToken<List<FaqModel>>() {
                                }.getType();
                                // If the FAQ string is not valid JSON, Gson throws here; the catch
                                // skips the rest, so the FAQ adapter and the sheet image are not
                                // set.
                                List<FaqModel> arrListMast2 = new Gson().fromJson(data2, gsonType2);

                                FaqListAdapter adapter = new FaqListAdapter(arrListMast2,AllCourseDetails.this);
                                course_faq.setAdapter(adapter);

                                // The sheet's header image shows the course image, so it is ready
                                // before the sheet is first opened.
                                Picasso.with(AllCourseDetails.this).load(course_image).into(top_courses_img);

                            }

                        }

                    }
                } catch (Exception e) {
                }
                // Sits outside the try so it runs whether the fields were filled or not.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<CourseDetailsPojo> call, Throwable t) {
                // Network or conversion failure only hides the progress indicator; the page keeps
                // its layout defaults.
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Adds the course loaded by getCourse to the cart, using course_id and the price strings set
     * in that callback.
     */
    private void setAdd_to_cart(){
        Sharedata.progressShow(AllCourseDetails.this);
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS).build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        final Api endpoint = retrofit.create(Api.class);

        // The third argument is the constant "1", where the suggestion path passes its action
        // argument; the image comes from the "CourseImage" preference saved by getCourse.
        Call<AddToCartPojo> call = endpoint.add_to_cart(course_id,""+prefsHelper.getPref("mobile_number_key"),"1",(String) prefsHelper.getPref("PaidCourseName"),discount_amount_str,actual_price_str,(String) prefsHelper.getPref("CourseImage"));

        call.enqueue(new Callback<AddToCartPojo>() {
            @Override
            public void onResponse(Call<AddToCartPojo> call, Response<AddToCartPojo> response) {

                try {
                    // The server reports success as the string "true", compared ignoring case; any
                    // other value shows the server's message only.
                    if(response.body().getStatus().equalsIgnoreCase("true"))
                    {
                        Toast.makeText(AllCourseDetails.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Only a successful add opens the suggestion sheet that leads to the order
                        // summary.
                        anyQueryShow();
                    }
                    else
                    {
                        Toast.makeText(AllCourseDetails.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {

                }
                // Runs after both branches and after a caught exception, so the progress indicator
                // always closes once a response arrives.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<AddToCartPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Loads the intro or demo videos into the horizontal course_demo list, with no progress
     * indicator.
     */
    private void getCourseintro()
    {
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS).build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        final Api endpoint = retrofit.create(Api.class);
        Call<English_Pojo> call = endpoint.individualcourselistintro((String) prefsHelper.getPref("PaidCourseName"));
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // A non-empty list wins regardless of count; only an empty list falls through
                    // to the count checks, where count "1" does nothing.
                    if (response.body().getResponse().size() > 0) {
                        // The count string from the response is passed to the adapter along with
                        // the items.
                        lmsMain_adapter = new IndividualCourseListIntroAdapter(response.body().getResponse(), AllCourseDetails.this,response.body().getCount() );
                        course_demo.setAdapter(lmsMain_adapter);
                    } else if (response.body().getCount().equalsIgnoreCase("0")) {
                        Toast.makeText(AllCourseDetails.this, "Please try Again", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(AllCourseDetails.this, "", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // Shows the throwable's text, so the user sees the network or conversion error
                // message.
                Toast.makeText(AllCourseDetails.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    // Loads video testimonials and shows their section when any are returned
    private void getTestimonial() {
        // Built without the custom OkHttpClient, so Retrofit's default client timeouts apply here.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        final Api endpoint = retrofit.create(Api.class);

        // Testimonials are requested by the user's mobile number, not by course.
        Call<English_Pojo> call = endpoint.testimonial(""+prefsHelper.getPref("mobile_number_key"));

        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // Only a non-empty list reveals the section; an empty list or an exception
                    // leaves it hidden.
                    if (response.body().getResponse().size() > 0) {
                        linear_word.setVisibility(View.VISIBLE);
                        videoTestimonialAdapter = new VideoTestimonialAdapter(response.body().getResponse(), AllCourseDetails.this);
                        word_of_student.setAdapter(videoTestimonialAdapter);

                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
            }
        });


    }


    /**
     * Opens the suggestion sheet after a successful add to cart and refreshes its suggestions.
     */
    public void anyQueryShow() {

        dialog1.show();
        // The listener is set again on every show, replacing the previous one, so it always reads
        // the current course fields.
        btn_continue_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the price, MRP and id loaded by getCourse to the order summary, then
                // closes the sheet.
                startActivity(new Intent(AllCourseDetails.this, AllPaidOrderSummary.class)
                        .putExtra("courseprice",courseprice)
                        .putExtra("mrpprice",mrpprice)
                        .putExtra("course_id",course_id)
                );
                dialog1.dismiss();
            }
        });
        // Suggestions are fetched again each time the sheet opens, so courses added from it may
        // change what the server returns.
        getTopCourses();
    }

    /**
     * Fills the suggestion recycler in the bottom sheet for the current user and course.
     */
    private void getTopCourses() {
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        final Api endpoint = retrofit.create(Api.class);

        Call<TopCoursePojo> call = endpoint.suggestionCourse(""+prefsHelper.getPref("mobile_number_key"),""+prefsHelper.getPref("PaidCourseName"));
        call.enqueue(new Callback<TopCoursePojo>() {
            @Override
            public void onResponse(Call<TopCoursePojo> call, Response<TopCoursePojo> response) {
                // A null body, for example on an error HTTP code, ends the callback without
                // touching the sheet.
                if (response.body() == null) {
                    return;
                }
                // Only a count of "0" with a non-empty list fills the sheet; count "1" and any
                // other value leave the current adapter in place.
                if (response.body().getCount().equalsIgnoreCase("0")) {
                    if (response.body().getResponse().size() > 0) {
                        mList = response.body().getResponse();
                        SuggestionCourseListAdapter adapter = new SuggestionCourseListAdapter(mList, AllCourseDetails.this, AllCourseDetails.this);
                        suggestion_recycler.setAdapter(adapter);
                        // The adapter is replaced on every refresh, but the decoration is added
                        // only once, so the end gap is not stacked each time the sheet opens.
                        if (suggestion_recycler.getItemDecorationCount() == 0) suggestion_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                // The last position gets a right offset equal to the recycler's
                                // end padding; with 5 items and 16 px end padding, position 4 gets
                                // 16 px on its right and the others get none.
                                int itemCount = state.getItemCount();
                                int childAdapterPosition = parent.getChildAdapterPosition(view);
                                if(childAdapterPosition==itemCount-1) {
                                    outRect.right = suggestion_recycler.getPaddingEnd();
                                }
                            }

                        });

                    }

                } else if (response.body().getCount().equalsIgnoreCase("1")) {
                }
            }

            @Override
            public void onFailure(Call<TopCoursePojo> call, Throwable t) {

            }
        });


    }

    /**
     * Called by SuggestionCourseListAdapter when a suggested course is tapped; it forwards the
     * row's values to the six-argument setAdd_to_cart.
     */
    @Override
    public void onClick(String course_id, String action, String courseImage, String mrp, String discount_price, String courseName) {
        setAdd_to_cart(course_id,action,courseImage,mrp,discount_price,courseName);



    }

    /**
     * Adds a suggested course using the values from its row instead of the loaded course fields;
     * unlike the no-argument version, success only shows a toast and does not reopen the sheet.
     */
    private void setAdd_to_cart(String course_id, String action, String courseImage, String mrp, String discount_price, String courseName){
        Sharedata.progressShow(AllCourseDetails.this);
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS).build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        final Api endpoint = retrofit.create(Api.class);

        // Argument order matches the no-argument call: id, mobile number, action, name, discounted
        // price, MRP, image.
        Call<AddToCartPojo> call = endpoint.add_to_cart(course_id,""+prefsHelper.getPref("mobile_number_key"),action,courseName,discount_price,mrp,courseImage);

        call.enqueue(new Callback<AddToCartPojo>() {
            @Override
            public void onResponse(Call<AddToCartPojo> call, Response<AddToCartPojo> response) {

                try {
                    if(response.body().getStatus().equalsIgnoreCase("true"))
                    {

                        Toast.makeText(AllCourseDetails.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(AllCourseDetails.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {

                }
                // Dismisses the progress indicator shown at the start once any response arrives;
                // onFailure does the same.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<AddToCartPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

}
