/*
 * Shows the details page for one K-12 class course and starts its purchase. onCreate binds the
 * views, builds `subject` from the "Course_combo" pref, and then starts two independent Retrofit
 * requests keyed by the PaidCourseName pref plus that subject. getCourse fills the texts, prices,
 * images, FAQ list, invite buttons and YouTube thumbnail, and stores the first course's fields
 * (name, prices, image, invite text) in activity fields. The click handlers later read those
 * fields, so they carry whatever the last successful response set; getCourseintro fills the demo
 * lesson list. The buy buttons put the course in the cart through CourseDetails.addToCartThen
 * before the order summary opens, and onDestroy releases the thumbnail loader that getCourse
 * obtained.
 */
package belroria.com.skillingyou.k12;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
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
import belroria.com.skillingyou.InviteAndGetFree;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllPaidOrderSummary;
import belroria.com.skillingyou.allpaidcourse.FaqListAdapter;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseListIntroAdapter;
import belroria.com.skillingyou.model.CourseDetailsModel;
import belroria.com.skillingyou.model.CourseDetailsPojo;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.model.FaqModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.FabVideoPlayerActivity;

/**
 * One onClick serves the floating button, both buy buttons, both invite buttons and the
 * trainer-intro toggles; it tells them apart by comparing view references, so every view
 * registered with `this` must be one of these fields.
 */
public class ClassCourseDetails extends AppCompatActivity implements View.OnClickListener {

    FloatingActionButton fab;
    TextView course_rating, course_duration, course_enrollment, course_name, course_caption, course_learn, course_include, course_kiske,trainer_intro;
    TextView trainer_name;
    ImageView trainerimage, courseimg;
    Button buynowbtn, buynowbtnnew,invite_btn,invite_btn_new;
    RecyclerView course_demo, course_faq;
    private IndividualCourseListIntroAdapter lmsMain_adapter;
    LinearLayout bottom_linear;
    NestedScrollView nested;


    private TextView save_for_bottom, discount_amount_bottom;
    TextView actual_price_bottom;

    private PrefsHelper prefsHelper;
    private RelativeLayout relativeLayoutOverYouTubeThumbnailView;
    private YouTubeThumbnailLoader thumbnailLoader;
    YouTubeThumbnailView youTubeThumbnailView;
    /**
     * Read from prefs in onCreate and handed to YouTubeThumbnailView.initialize once the course
     * response arrives.
     */
    public String API_KEY = "";

    /**
     * Starts empty and is replaced wholesale by the server's response list; element 0 is the
     * course that the video overlay and the cart call read.
     */
    List<CourseDetailsModel> list = new ArrayList<>();
    /**
     * The combo fields are read only by selectCombo; course_amount holds the same string as
     * courseprice so that selectCombo can parse it as an integer.
     */
    String combo_image, combo_price, combo_discount, course_amount,course_image,invite_desc;


    private TextView save_for, discount_amount;
    TextView actual_price;


    String course_name_str;
    LinearLayout open_linear,close_linear;
    /**
     * courseprice starts as "" so it is a non-null extra even before the response arrives.
     */
    String subject,courseprice ="";
    String mrpprice;

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_course_details);

        prefsHelper = new PrefsHelper(this);
        // getPref returns an Object, so the key is cast to String here.
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);

        save_for_bottom = findViewById(R.id.save_for_bottom);
        discount_amount_bottom = findViewById(R.id.discount_amount_bottom);
        actual_price_bottom = findViewById(R.id.actual_price_bottom);

        save_for = findViewById(R.id.save_for);
        nested = findViewById(R.id.nested);
        actual_price = findViewById(R.id.actual_price);
        discount_amount = findViewById(R.id.discount_amount);

        // The scroll content stays hidden until getCourse receives a non-empty course list.
        nested.setVisibility(View.GONE);

        relativeLayoutOverYouTubeThumbnailView = findViewById(R.id.relativeLayout_over_youtube_thumbnail);
        youTubeThumbnailView = findViewById(R.id.youtube_thumbnail);

        invite_btn_new = findViewById(R.id.invite_btn_new);
        trainerimage = findViewById(R.id.trainerimage);

        invite_btn = findViewById(R.id.invite_btn);
        trainer_name = findViewById(R.id.trainer_name);
        course_learn = findViewById(R.id.course_learn);
        course_kiske = findViewById(R.id.course_kiske);
        course_include = findViewById(R.id.course_include);
        course_duration = findViewById(R.id.course_duration);
        course_enrollment = findViewById(R.id.course_enrollment);
        course_rating = findViewById(R.id.course_rating);
        course_caption = findViewById(R.id.course_caption);
        trainer_intro = findViewById(R.id.trainer_intro);

        course_name = findViewById(R.id.course_name);
        buynowbtnnew = findViewById(R.id.buynowbtnnew);
        buynowbtn = findViewById(R.id.buynowbtn);

        bottom_linear = findViewById(R.id.bottom_linear);

        close_linear = findViewById(R.id.close_linear);
        open_linear = findViewById(R.id.open_linear);

        courseimg = findViewById(R.id.courseimg);

        fab = findViewById(R.id.fab);
        course_demo = findViewById(R.id.course_demo);
        course_faq = findViewById(R.id.course_faq);

        // Row count changes don't resize the lists, so both RecyclerViews skip remeasuring
        // themselves when their adapters change.
        course_demo.setHasFixedSize(true);
        course_faq.setHasFixedSize(true);

        course_demo.setLayoutManager(new LinearLayoutManager(this));
        course_faq.setLayoutManager(new LinearLayoutManager(this));

        prefsHelper = new PrefsHelper(this);


        // The blink animations start at once on both "save today" labels, before the response sets
        // their text.
        manageBlinkEffect();
        manageBlinkEffect1();

        // Opening the video first writes the string "null" to the tieup prefs, then passes element
        // 0's video code, description and speaker to the player, with "lms" set to "free" and an
        // empty posted date.
        relativeLayoutOverYouTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefsHelper.savePref("tieupImage", "null");
                prefsHelper.savePref("tieupLogo", "null");
                Intent intent = new Intent(ClassCourseDetails.this, FabVideoPlayerActivity.class);
                intent.putExtra("code", list.get(0).getFab_video());
                intent.putExtra("about", list.get(0).getCoursedescription());
                intent.putExtra("name", prefsHelper.getPref("PaidCourseName") + "");
                intent.putExtra("speaker_name", list.get(0).getSpeakername());
                intent.putExtra("posted_date", "");
                intent.putExtra("lms", "free");
                startActivity(intent);

            }
        });
        fab.setOnClickListener(this);

        buynowbtnnew.setOnClickListener(this);

        open_linear.setOnClickListener(this);
        close_linear.setOnClickListener(this);

        buynowbtn.setOnClickListener(this);

        invite_btn.setOnClickListener(this);
        invite_btn_new.setOnClickListener(this);


        // This is the same view as `nested`, looked up again to attach the scroll listener.
        NestedScrollView nestedScrollView = findViewById(R.id.nested);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                // show the bottom buy bar once the page is scrolled far enough
                if (scrollY > 700) {

                    // The threshold is in pixels: at scrollY 701 the bottom bar appears, and
                    // scrolling back to 700 or less hides it again.
                    bottom_linear.setVisibility(View.VISIBLE);


                } else {
                    bottom_linear.setVisibility(View.GONE);

                }
            }
        });


        // "combo" in any letter case becomes "(Science + Maths)"; any other value is used as it
        // is, so a pref of "Science" gives the query "<course name> Science".
        if (prefsHelper.getPref("Course_combo").toString().equalsIgnoreCase("combo")) {
            subject = "(Science + Maths)";
        } else {
            subject = prefsHelper.getPref("Course_combo").toString();
        }


        // Both requests run at the same time with no order between them; subject must be set
        // before this point because both build their query from it.
        getCourse();
        getCourseintro();


    }

    @Override
    public void onClick(View v) {

        if (v == fab) {
            openWhatsApp(v);

        } else if (v == buynowbtn) {

            // In either case "from" is saved as "k12" before the summary opens, and courseprice
            // and mrpprice travel as extras.
            if (prefsHelper.getPref("PaidCourseName").toString().equalsIgnoreCase("Class KG")) {

                prefsHelper.savePref("from", "k12");
                addToCartThen(new Intent(ClassCourseDetails.this, AllPaidOrderSummary.class).putExtra("courseprice", courseprice).putExtra("mrpprice", mrpprice));

            } else {
                prefsHelper.savePref("from", "k12");
                addToCartThen(new Intent(ClassCourseDetails.this, AllPaidOrderSummary.class).putExtra("courseprice", courseprice).putExtra("mrpprice", mrpprice));
            }


        } else if (v == buynowbtnnew) {

            if (prefsHelper.getPref("PaidCourseName").toString().equalsIgnoreCase("Class KG")) {

                prefsHelper.savePref("from", "k12");
                addToCartThen(new Intent(ClassCourseDetails.this, AllPaidOrderSummary.class).putExtra("courseprice",  courseprice).putExtra("mrpprice", mrpprice));

            } else {

                prefsHelper.savePref("from", "k12");
                addToCartThen(new Intent(ClassCourseDetails.this, AllPaidOrderSummary.class).putExtra("courseprice", courseprice).putExtra("mrpprice", mrpprice));

            }

        }
      else if (v == invite_btn) {
            // The invite extras are null until getCourse has filled them.
            startActivity(new Intent(ClassCourseDetails.this, InviteAndGetFree.class).putExtra("invite_desc",invite_desc).putExtra("course_image",course_image).putExtra("course_name",course_name_str));

        }
        else if (v == invite_btn_new) {
            startActivity(new Intent(ClassCourseDetails.this, InviteAndGetFree.class).putExtra("invite_desc",invite_desc).putExtra("course_image",course_image).putExtra("course_name",course_name_str));

        }
       else if (v == open_linear) {
            // The open and close rows form a toggle: tapping open hides the trainer intro and
            // shows close, and tapping close reverses both.
            open_linear.setVisibility(View.GONE);
            close_linear.setVisibility(View.VISIBLE);
            trainer_intro.setVisibility(View.GONE);
        }
      else if (v == close_linear) {
            open_linear.setVisibility(View.VISIBLE);
            close_linear.setVisibility(View.GONE);
            trainer_intro.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The order summary reads the cart from the server, so the course goes into the cart first, as
     * AllCourseDetails puts it there; the summary opens once the server has it.
     */
    private void addToCartThen(final Intent summary) {
        // An empty list sends "" as the course id; the mobile number is joined onto "", so a
        // missing pref arrives as the text "null".
        CourseDetails.addToCartThen(this, list.isEmpty() ? "" : list.get(0).getCourse_id(), "" + prefsHelper.getPref("mobile_number_key"),
                course_name_str, courseprice, mrpprice, course_image, summary);
    }

    /**
     * Opens a WhatsApp chat link with ACTION_VIEW; any exception, such as having no app that
     * handles the link, is caught and shown as a toast.
     */
    public void openWhatsApp(View view) {
        getPackageManager();
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            String toNumber = "911234567890"; // country code followed by the number, without "+"


            // With no format arguments, String.format returns the joined URL unchanged, provided
            // it contains no '%'.
            sendIntent.setData(Uri.parse(String.format("https://api.whatsapp.com/send?phone=" + toNumber)));
            startActivity(sendIntent);


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "it may be you dont have whats app", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Fetches the course details and binds them; the progress dialog shown here is dismissed on
     * every response path and in onFailure.
     */
    private void getCourse() {

        Sharedata.progressShow(ClassCourseDetails.this);
        // Lenient Gson accepts slightly malformed JSON instead of rejecting the response.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Reads time out after 60 s and connects after 20 * 1000 ms = 20 s.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .build();

        Retrofit adapter = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api = adapter.create(Api.class);

        // The query is the course name pref, a space and the subject, for example "Class 5
        // (Science + Maths)"; a null pref becomes the text "null".
        Call<CourseDetailsPojo> call = api.k12_course_details(prefsHelper.getPref("PaidCourseName") + " " + subject);
        call.enqueue(new Callback<CourseDetailsPojo>() {
            @Override
            public void onResponse(Call<CourseDetailsPojo> call, final Response<CourseDetailsPojo> response) {

                try {
                    // A failed status, a null list or an empty list leaves the page hidden and
                    // shows no message; only the progress dialog is dismissed.
                    if (response.isSuccessful()) {
                        if (response.body().getResponse() != null) {
                            if (response.body().getResponse().size() > 0) {
                                nested.setVisibility(View.VISIBLE);

                                // From here on, the buy, cart and video handlers read element 0 of
                                // this list.
                                list = response.body().getResponse();

                                course_name_str = response.body().getResponse().get(0).getCoursename();

                                course_name.setText(response.body().getResponse().get(0).getCoursename());

                                trainer_intro.setText(response.body().getResponse().get(0).getAboutSpeaker());

                                course_caption.setText(response.body().getResponse().get(0).getCoursecaption());
                                course_rating.setText("Rating : " + response.body().getResponse().get(0).getCourserating());
                                course_enrollment.setText("Enrolled Students : " + response.body().getResponse().get(0).getEnrollment());
                                course_duration.setText("Course Duration : " + response.body().getResponse().get(0).getCourseduration());
                                // The duration is both shown and stored under the "CourseDuration"
                                // pref.
                                prefsHelper.savePref("CourseDuration", response.body().getResponse().get(0).getCourseduration());
                                course_include.setText(response.body().getResponse().get(0).getCourseinclude());
                                course_kiske.setText(response.body().getResponse().get(0).getKiskeliye());
                                course_learn.setText(response.body().getResponse().get(0).getCourselearn());
                                trainer_name.setText(response.body().getResponse().get(0).getSpeakername());


                                // The price stays a string; it is passed on as the "courseprice"
                                // extra and shown in both buy button labels.
                                courseprice = response.body().getResponse().get(0).getCourseprice();
                                buynowbtn.setText("Buy Now (₹" + response.body().getResponse().get(0).getCourseprice() + ")");
                                buynowbtnnew.setText("Buy Now (₹" + response.body().getResponse().get(0).getCourseprice() + ")");

                                combo_image = response.body().getResponse().get(0).getCombo_image();
                                combo_price = response.body().getResponse().get(0).getCombo_price();
                                combo_discount = response.body().getResponse().get(0).getCombo_discount();

                                Picasso.with(ClassCourseDetails.this).load(response.body().getResponse().get(0).getCourseimage()).into(courseimg);

                                Picasso.with(ClassCourseDetails.this).load(response.body().getResponse().get(0).getSpeakerImage()).into(trainerimage);

                                // "yes" in any letter case shows both invite buttons, and anything
                                // else hides them; a null value throws, and the catch below turns
                                // that into the error toast.
                                if(response.body().getResponse().get(0).getInvite_function().equalsIgnoreCase("yes")){
                                    invite_btn.setVisibility(View.VISIBLE);
                                    invite_btn_new.setVisibility(View.VISIBLE);
                                }
                                else{
                                    invite_btn.setVisibility(View.GONE);
                                    invite_btn_new.setVisibility(View.GONE);
                                }
                                invite_desc = response.body().getResponse().get(0).getInvite_desc() ;
                                course_image = response.body().getResponse().get(0).getCourseimage() ;

                                save_for.setText(response.body().getResponse().get(0).getSave_today_caption() + "");
                                save_for_bottom.setText(response.body().getResponse().get(0).getSave_today_caption() + "");

                                discount_amount.setText("₹ " + response.body().getResponse().get(0).getCourseprice());

                                // mrpprice is the undiscounted price sent to the cart and summary,
                                // while course_amount repeats the discounted price for
                                // selectCombo.
                                course_amount=response.body().getResponse().get(0).getCourseprice();
                                mrpprice=response.body().getResponse().get(0).getActual_price();

                                discount_amount_bottom.setText("₹ " + response.body().getResponse().get(0).getCourseprice());


                                actual_price.setText("₹ " + response.body().getResponse().get(0).getActual_price());
                                actual_price_bottom.setText("₹ " + response.body().getResponse().get(0).getActual_price());


                                // Both undiscounted prices are drawn struck through, next to the
                                // discounted ones.
                                actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                actual_price_bottom.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                List<FaqModel> final_list = new ArrayList<>();
                                Gson gson = new Gson();
                                // strip surrounding quotes before parsing the FAQ JSON
                                String getdata = response.body().getResponse().get(0).getFaq().replaceAll("^[\"']+|[\"']+$", "");
                                // The anonymous TypeToken subclass keeps the generic
                                // List<FaqModel> type so Gson can build FaqModel elements instead
                                // of maps.
                                Type type = new TypeToken<List<FaqModel>>() {
                                }.getType();
                                // After quote stripping, a value such as "[{...}]" wrapped in
                                // quote marks parses as a plain JSON array; malformed JSON throws
                                // here and ends up in the catch.
                                final_list = gson.fromJson(getdata, type);

                                FaqListAdapter faqListAdapter = new FaqListAdapter(final_list, ClassCourseDetails.this);
                                course_faq.setAdapter(faqListAdapter);

                                // Only a successful thumbnail load shows the thumbnail and its
                                // clickable overlay; load errors are ignored, so both keep their
                                // layout visibility.
                                YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                                    @Override
                                    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                                        youTubeThumbnailView.setVisibility(View.VISIBLE);
                                        relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                                    }
                                };
                                // Initialization is asynchronous; on success the loader is kept in
                                // a field so onDestroy can release it, and it is given element 0's
                                // video code from the captured response.
                                youTubeThumbnailView.initialize(API_KEY, new YouTubeThumbnailView.OnInitializedListener() {

                                    @Override
                                    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {

                                        thumbnailLoader = youTubeThumbnailLoader;
                                        youTubeThumbnailLoader.setVideo(response.body().getResponse().get(0).getFab_video());
                                        youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
                                    }

                                    @Override
                                    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                                    }
                                });

                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(ClassCourseDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch so the dialog closes whether binding succeeded or
                // threw.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<CourseDetailsPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(ClassCourseDetails.this, "Internal server error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the demo lesson list with the same client settings and query as getCourse, but shows
     * no progress dialog.
     */
    private void getCourseintro() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        Api api = adapter.create(Api.class);

        Call<English_Pojo> call = api.individualcourselistintro(prefsHelper.getPref("PaidCourseName") + " " + subject);

        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {

                try {
                    // A non-2xx response has a null body; the resulting exception asks the user to
                    // retry.
                    if (response.body().getResponse().size() > 0) {
                        // The adapter receives the list together with the server's count string.
                        lmsMain_adapter = new IndividualCourseListIntroAdapter(response.body().getResponse(), ClassCourseDetails.this, response.body().getCount());
                        course_demo.setAdapter(lmsMain_adapter);
                    } else {
                        // With an empty list, a count of "0" asks the user to retry, "1" shows
                        // nothing, and any other count shows a toast.
                        if (response.body().getCount().equalsIgnoreCase("0")) {
                            Toast.makeText(ClassCourseDetails.this, "Please try Again", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        } else {
                            Toast.makeText(ClassCourseDetails.this, "", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(ClassCourseDetails.this, "Please try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // Transport failures show the throwable's text in the toast.
                Toast.makeText(ClassCourseDetails.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The loader exists only if thumbnail initialization succeeded; releasing it before
        // super.onDestroy and clearing the field prevents a second release.
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
            thumbnailLoader = null;
        }
        super.onDestroy();
    }

    /**
     * Loads a fresh blink1 animation for the top "save today" label; manageBlinkEffect1 does the
     * same for the bottom bar label.
     */
    private void manageBlinkEffect() {
        Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink1);
        save_for.startAnimation(anim1);

    }

    private void manageBlinkEffect1() {
        Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink1);
        save_for_bottom.startAnimation(anim1);

    }

    /**
     * Shows a full-width bottom sheet that compares the combo offer with buying the single course
     * twice, then opens the order summary with the price that was chosen.
     */
    public void selectCombo() {
        prefsHelper.savePref("from", "k12");

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.combo_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();

        TextView actual_price = dialog.findViewById(R.id.actual_price);
        TextView class_name = dialog.findViewById(R.id.class_name);
        TextView percent = dialog.findViewById(R.id.percent);
        TextView discount_amount = dialog.findViewById(R.id.discount_amount);
        TextView total_price = dialog.findViewById(R.id.total_price);
        TextView saved_price = dialog.findViewById(R.id.saved_price);

        ImageView image = dialog.findViewById(R.id.image);
        ImageView cross_image = dialog.findViewById(R.id.cross_image);

        Button btn_continue = dialog.findViewById(R.id.btn_continue);
        final Button btn_skip_continue = dialog.findViewById(R.id.btn_skip_continue);

        actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // combo_price is shown struck through as the undiscounted combo price, and combo_discount
        // is the price actually charged for the combo.
        actual_price.setText(combo_price);

        discount_amount.setText("₹ " + combo_discount);


        // course_amount must be a whole-number string: "499" gives "Total Price : 499 + 499 = ₹
        // 998", while "499.00" or null makes parseInt throw.
        total_price.setText("Total Price : " + course_amount + " + " + course_amount + " = ₹ " + (Integer.parseInt(course_amount) * 2));

        double p1, p2, dp, sq, pp;

        // Example: combo_price 1000 and combo_discount 800 give dp = 200, shown as "Today Saved :
        // ₹ 200", and sq = 200 / 1000 * 100 = 20, shown as "20 %"; the int casts truncate, so 33.9
        // shows as 33.
        p1 = Double.parseDouble(combo_price);
        p2 = Double.parseDouble(combo_discount);
        dp = p1 - p2;

        saved_price.setText("Today Saved : ₹ " + (int) dp);

        sq = (dp / p1) * 100;
        pp = sq;
        percent.setText((int) pp + " %");

        // The class name always carries the "(Science + Maths)" suffix, whatever the current
        // subject is.
        class_name.setText(prefsHelper.getPref("PaidCourseName") + " (Science + Maths)");

        Picasso.with(ClassCourseDetails.this).load(combo_image).into(image);


        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving "combo" makes the next onCreate of this screen query "(Science + Maths)";
                // the summary opens directly, with combo_discount as the price.
                prefsHelper.savePref("Course_combo", "combo");
                prefsHelper.savePref("from", "k12");
                startActivity(new Intent(ClassCourseDetails.this, AllPaidOrderSummary.class).putExtra("courseprice", combo_discount));
            }
        });

        btn_skip_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsHelper.savePref("from", "k12");
                // Skipping the combo keeps the single-course price and leaves the Course_combo
                // pref unchanged.
                startActivity(new Intent(ClassCourseDetails.this, AllPaidOrderSummary.class).putExtra("courseprice", courseprice));


            }
        });

        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the sheet only dismisses it; the "from" pref saved when the sheet opened
                // stays "k12".
                dialog.dismiss();
            }
        });
    }


}
