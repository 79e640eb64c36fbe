/*
 * Shows one poll or quiz question fetched for the user's saved mobile number, takes a single tap
 * on one of four options, and grades it or simply acknowledges it. The chosen option's text is
 * then sent to the server. getCourse fills the shared state that the later steps read: gif_url,
 * poll_id, poll_type and the answer letter. onClick reads that state, then calls sparkale,
 * liveRegiasterShow and poll_answer. Two carousels, paid courses and sponsored items, are loaded
 * by their own requests and advanced by two Timers that post to the UI thread. onDestroy cancels
 * both Timers.
 */
package belroria.com.skillingyou.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.PollPaidCourseAdapter;
import belroria.com.skillingyou.adapter.govtprep.SponsoredSliderAdapter;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.model.PollPageModel;
import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.pojo.PollQuestionPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.SponsoredPojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PollActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back, image_option_a, image_option_b, image_option_c, image_option_d, image_gif;
    TextView question, answer, name_on_banner;
    LinearLayout option1_linear, option2_linear, option3_linear, option4_linear, live_linear_user;
    /**
     * Set from the poll response and loaded by sparkale. It stays empty if an option is tapped
     * before the question arrives.
     */
    String gif_url = "";
    ImageView image_option_percentage1, image_option_percentage2, image_option_percentage3, image_option_percentage4;
    LinearLayout line_linear1, line_linear2, line_linear3, line_linear4,
            tick_linear1, tick_linear2, tick_linear3, tick_linear4, poll_linear;
    ProgressBar avg_progress_1, avg_progress_2, avg_progress_3, avg_progress_4;
    TextView q1, q2, q3, q4;
    TabLayout indicator_main, indicator_sponsored;
    Timer timer_sponsored;
    ViewPager viewPager_sponsored;

    private PrefsHelper prefsHelper;
    private Timer timer;
    private ViewPager viewPager_main;

    /**
     * Taken from the first item of the poll response and sent with the answer. It is still "" if
     * the user answers before getCourse's response lands.
     */
    String poll_id = "";

    SharedPreferences sharedPreferences;
    /**
     * Holds only the first word of the saved "name" preference. It is used in the banner greeting
     * and in the result popup.
     */
    String talk_text;
    /** "yes" once an option has been picked, so only one answer is accepted **/
    String click = "no", poll_type = "question";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poll_layout);

        btn_back = findViewById(R.id.btn_back);
        question = findViewById(R.id.question);
        answer = findViewById(R.id.answer);
        viewPager_sponsored = findViewById(R.id.viewPager_sponsored);
        indicator_sponsored = findViewById(R.id.indicator_sponsored);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);

        viewPager_main = (ViewPager) findViewById(R.id.viewPager_main);

        name_on_banner = findViewById(R.id.name_on_banner);

        indicator_main = (TabLayout) findViewById(R.id.indicator_main);

        image_gif = findViewById(R.id.image_gif);

        image_option_a = findViewById(R.id.image_option_a);
        image_option_b = findViewById(R.id.image_option_b);
        image_option_c = findViewById(R.id.image_option_c);
        image_option_d = findViewById(R.id.image_option_d);
        /** tick visible**/
        line_linear1 = findViewById(R.id.line_linear1);
        line_linear2 = findViewById(R.id.line_linear2);
        line_linear3 = findViewById(R.id.line_linear3);
        line_linear4 = findViewById(R.id.line_linear4);

        tick_linear1 = findViewById(R.id.tick_linear1);
        tick_linear2 = findViewById(R.id.tick_linear2);
        tick_linear3 = findViewById(R.id.tick_linear3);
        tick_linear4 = findViewById(R.id.tick_linear4);


        /** percentage **/
        image_option_percentage1 = findViewById(R.id.image_option_percentage1);
        image_option_percentage2 = findViewById(R.id.image_option_percentage2);
        image_option_percentage3 = findViewById(R.id.image_option_percentage3);
        image_option_percentage4 = findViewById(R.id.image_option_percentage4);

        /** vertical progressbar**/
        avg_progress_1 = findViewById(R.id.avg_progress_1);
        avg_progress_2 = findViewById(R.id.avg_progress_2);
        avg_progress_3 = findViewById(R.id.avg_progress_3);
        avg_progress_4 = findViewById(R.id.avg_progress_4);

        q1 = findViewById(R.id.q1);
        q2 = findViewById(R.id.q2);
        q3 = findViewById(R.id.q3);
        q4 = findViewById(R.id.q4);

        btn_back.setOnClickListener(this);

        option1_linear = findViewById(R.id.option1_linear);
        option1_linear.setOnClickListener(this);
        option2_linear = findViewById(R.id.option2_linear);
        option2_linear.setOnClickListener(this);
        option3_linear = findViewById(R.id.option3_linear);
        option3_linear.setOnClickListener(this);
        option4_linear = findViewById(R.id.option4_linear);
        option4_linear.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);

        timer = new Timer();
        // The first tick comes after 4 s and then one every 6 s, on the Timer's own thread. Until
        // getTestSeries fills mainCourse its size is 0, so each tick just sets page 0.
        timer.scheduleAtFixedRate(new PollActivity.SliderTimerMain(), 4000, 6000);

        talk_text = sharedPreferences.getString("name", "");
        // Splits on runs of whitespace, so "ravi kumar" gives "ravi". An empty name gives a single
        // empty element, so talk_text becomes "".
        String[] case_name = talk_text.split("\\s+");
        talk_text = case_name[0];

        name_on_banner.setText(capitalize(talk_text) + " Ji, रुकिए, कहाँ जा रहे हैं ?");


        // The three requests run in parallel and their callbacks can arrive in any order.
        getCourse();
        /** paid course **/
        getTestSeries();
        /** sponsorred **/
        timer_sponsored = new Timer();
        getSponsored();


    }

    @Override
    protected void onDestroy() {
        // Stops both slider tasks so they no longer post page changes after the activity is gone.
        // Cancelling a Timer with no scheduled task is allowed.
        timer.cancel();
        timer_sponsored.cancel();
        super.onDestroy();
    }


    /**
     * Finds each run of letters A–Z, in either case because of CASE_INSENSITIVE. It rewrites the
     * run as an upper-case first letter followed by lower case, so "rAVI kumar" becomes "Ravi
     * Kumar". appendTail copies the remaining text unchanged, and letters outside A–Z, such as
     * Devanagari, are never matched.
     */
    private String capitalize(final String line) {
        StringBuffer result = new StringBuffer();
        Pattern compile = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = compile.matcher(line);
        while (m.find()) {
            m.appendReplacement(result,
                    m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        return m.appendTail(result).toString();
    }

    private void getCourse() {
        // The progress dialog opened here is closed in both onResponse and onFailure.
        Sharedata.progressShow(PollActivity.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // This is the only request given its own client, with a 60 s read timeout and a 20 s
        // connect timeout. The other requests use Retrofit's default client.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).
                connectTimeout(20000, TimeUnit.MILLISECONDS).
                build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).client(client)
                .build();
        Api api = retrofit.create(Api.class);
        api.poll_question((String) prefsHelper.getPref("mobile_number_key")).enqueue(new Callback<PollQuestionPojo>() {
            @Override
            public void onResponse(Call<PollQuestionPojo> call, Response<PollQuestionPojo> response) {
                try {
                    // Only the first question in the list is used. A null body or list throws here
                    // and falls into the catch below.
                    if (response.body().getResponse().size() > 0) {
                        gif_url = response.body().getGif();
                        question.setText(response.body().getResponse().get(0).getQuestion_txt() + "");

                        q1.setText(response.body().getResponse().get(0).getOptiona() + "");
                        q2.setText(response.body().getResponse().get(0).getOptionb() + "");
                        q3.setText(response.body().getResponse().get(0).getOptionc() + "");
                        q4.setText(response.body().getResponse().get(0).getOptiond() + "");
                        // The correct letter is parked in the answer TextView, and onClick reads
                        // it back to compare against "A" to "D".
                        answer.setText(response.body().getResponse().get(0).getAnswer() + "");
                        // Any value other than "question", ignoring case, makes onClick treat the
                        // poll as an opinion poll with no grading.
                        poll_type = response.body().getResponse().get(0).getPoll_type();
                        poll_id = response.body().getResponse().get(0).getId();

                    } else if (response.body().getCount().equalsIgnoreCase("0")) {
                        Toast.makeText(PollActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(PollActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PollActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(PollActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
                }
                // Dismissal sits after the try/catch, so the progress dialog closes even when a
                // null body or list throws into the catch.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<PollQuestionPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(PollActivity.this, "Something went wrong ,Please try again..", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Each option case has the same shape, differing only in its letter and its widgets.
        // btn_back just closes the screen.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.option1_linear:
                // Once click is "yes", taps on any option do nothing. Only the first tap of the
                // whole screen counts.
                if (click.equalsIgnoreCase("yes")) {

                } else {
                    click = "yes";
                    // Shows the selected option's tick layout and hides its letter image and
                    // divider line.
                    tick_linear1.setVisibility(View.VISIBLE);
                    image_option_a.setVisibility(View.GONE);
                    line_linear1.setVisibility(View.GONE);
                    // In a graded poll a match with the stored letter gives a green bar, the tick
                    // image, the success popup and the gif. A mismatch gives a red bar and the
                    // "wrong" popup. The bar is filled to 100 either way, so it shows the verdict
                    // colour.
                    if (poll_type.equalsIgnoreCase("question")) {
                        if (answer.getText().toString().equalsIgnoreCase("A")) {
                            /** true**/
                            avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                            image_option_a.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            /** correct poopup Show **/
                            liveRegiasterShow("true");
                            sparkale();
                        } else {
                            avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.RED));
                            liveRegiasterShow("false");
                            image_option_a.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }

                        avg_progress_1.setProgress(100);
                    } else {
                        image_option_a.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
                        sparkale();
                    }
                    // Sends the option's displayed text, not its letter, as the user's answer.
                    poll_answer(q1.getText().toString());

                }
                break;
            case R.id.option2_linear:
                // Same flow as option A, graded against "B". Setting click after the visibility
                // changes has the same effect, because taps are handled one at a time on the UI
                // thread.
                if (click.equalsIgnoreCase("yes")) {

                } else {
                    tick_linear2.setVisibility(View.VISIBLE);
                    image_option_b.setVisibility(View.GONE);
                    line_linear2.setVisibility(View.GONE);
                    click = "yes";
                    if (poll_type.equalsIgnoreCase("question")) {
                        if (answer.getText().toString().equalsIgnoreCase("B")) {
                            /** true**/
                            image_option_b.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            /** correct poopup Show **/
                            avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                            liveRegiasterShow("true");
                            sparkale();
                        } else {
                            avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.RED));
                            liveRegiasterShow("false");
                            image_option_b.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }

                        avg_progress_2.setProgress(100);
                    } else {
                        image_option_b.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
                        sparkale();
                    }

                    poll_answer(q2.getText().toString());
                }

                break;
            // Same flow as option A, graded against "C".
            case R.id.option3_linear:
                if (click.equalsIgnoreCase("yes")) {

                } else {
                    click = "yes";
                    tick_linear3.setVisibility(View.VISIBLE);
                    image_option_c.setVisibility(View.GONE);
                    line_linear3.setVisibility(View.GONE);
                    if (poll_type.equalsIgnoreCase("question")) {
                        /** true**/
                        if (answer.getText().toString().equalsIgnoreCase("C")) {
                            image_option_c.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            /** correct poopup Show **/
                            avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                            liveRegiasterShow("true");
                            sparkale();
                        } else {
                            avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.RED));
                            liveRegiasterShow("false");
                            image_option_c.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }
                        avg_progress_3.setProgress(100);
                    } else {
                        image_option_c.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
                        sparkale();
                    }

                    poll_answer(q3.getText().toString());
                }
                break;
            // Same flow as option A, graded against "D". Here the gif starts before the popup is
            // shown.
            case R.id.option4_linear:
                if (click.equalsIgnoreCase("yes")) {
                } else {
                    click = "yes";
                    tick_linear4.setVisibility(View.VISIBLE);
                    image_option_d.setVisibility(View.GONE);
                    line_linear4.setVisibility(View.GONE);

                    if (poll_type.equalsIgnoreCase("question")) {
                        /** true**/
                        if (answer.getText().toString().equalsIgnoreCase("D")) {
                            avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                            image_option_d.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            /** correct poopup Show **/
                            sparkale();
                            liveRegiasterShow("true");

                        } else {
                            avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.RED));
                            liveRegiasterShow("false");
                            image_option_d.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }

                        avg_progress_4.setProgress(100);
                    } else {
                        image_option_d.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
                        sparkale();
                    }

                    poll_answer(q4.getText().toString());
                }
                break;
        }
    }


    /**
     * Makes the gif view visible and loads gif_url into it through Glide. Both listener methods
     * return false, so Glide still does its default handling: it sets the drawable on success or
     * applies its failure handling.
     */
    private void sparkale() {
        image_gif.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext())
                .asGif()
                .load(gif_url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // play once, then hide the gif
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                image_gif.setVisibility(View.GONE);
                            }
                        });
                        return false;
                    }
                })
                .into(image_gif);
    }


    /**
     * Reports the answer without blocking: there is no progress dialog and no toast. On code
     * "true" it stores PollPlayKey = "yes". Any other code, a null body or a network failure
     * leaves the preferences untouched.
     */
    private void poll_answer(String answer) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        api.update_poll_answer_new((String) prefsHelper.getPref("name"), (String) prefsHelper.getPref("mobile_number_key"), poll_id, answer).enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                try {
                    if (response.body().getCode().equalsIgnoreCase("true")) {
                        prefsHelper.savePref("PollPlayKey", "yes");
                    } else if (response.body().getCode().equalsIgnoreCase("false")) {
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {

            }
        });
    }


    /**
     * Replaced wholesale by getTestSeries and read by SliderTimerMain to know where to wrap.
     */
    List<TestSeriesModel> mainCourse = new ArrayList<>();


    private void getTestSeries() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        api.popular_couse("PaidCourse").enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, Response<TestSeriesPojo> response) {
                try {
                    // Here count "0" marks success. The pager is set up only if the list is
                    // non-empty. Count "1" and any other count each show a different toast, and
                    // exceptions are swallowed without a message.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            mainCourse = response.body().getResponse();
                            viewPager_main.setAdapter(new PollPaidCourseAdapter(PollActivity.this, mainCourse));
                            // The second argument makes the tab indicator refresh when the
                            // adapter's contents change.
                            indicator_main.setupWithViewPager(viewPager_main, true);
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(PollActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PollActivity.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {
            }
        });

    }



    /**
     * Moves one page forward and wraps to the first page after the last one. With three courses
     * the pages go 0, 1, 2, 0. runOnUiThread is needed because the TimerTask runs off the main
     * thread, while a ViewPager must be changed on the main thread.
     */
    private class SliderTimerMain extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_main.getCurrentItem() < mainCourse.size() - 1) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else
                        viewPager_main.setCurrentItem(0);

                }
            });

        }
    }


    /**
     * popup correct and wrong
     **/

    public void liveRegiasterShow(String status) {
        // Shows the result as a full-width bottom sheet. A status of "true", ignoring case, picks
        // the success image and text; anything else picks the "wrong" pair. The Submit button is
        // the sheet's only action.
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the window's current attributes before overriding width and height, so its other
        // settings are kept.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        // These views exist only after setContentView, which is why they are looked up on the
        // dialog rather than the activity.
        final TextView correct_text = dialog.findViewById(R.id.correct_text);
        final ImageView image = dialog.findViewById(R.id.image);

        if (status.equalsIgnoreCase("true")) {
            image.setImageDrawable(getResources().getDrawable(R.drawable.poll_correct_ans));
            correct_text.setText("Congratulations, " + capitalize(talk_text) + " Ji");

        } else {
            image.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong_ans));
            correct_text.setText("कोई बात नहीं, " + capitalize(talk_text) + " Ji");
        }

 /** popup **/
        Button submit = dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting the quiz home removes this screen from the back stack,
                // so Back from the quiz does not return to the answered poll.
                startActivity(new Intent(PollActivity.this, QuizChallengeHome.class));
              finish();


            }
        });
    }


    /**
     * Only appended to, by getSponsored, and read by SliderTimerTest1 for wrap-around.
     */
    List<SponsoredListModel> testSeriessponsored = new ArrayList<>();


    private void getSponsored() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        api.quiz_sponsored((String) prefsHelper.getPref("mobile_number_key")).enqueue(new Callback<SponsoredPojo>() {
            @Override
            public void onResponse(Call<SponsoredPojo> call, Response<SponsoredPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // Skips entries with no sponsored image. Five items of which two have
                            // a null image give three pages.
                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                if (response.body().getResponse().get(i).getSponsoredimage() != null)
                                    testSeriessponsored.add(response.body().getResponse().get(i));
                            }

                            viewPager_sponsored.setAdapter(new SponsoredSliderAdapter(PollActivity.this, testSeriessponsored));
                            indicator_sponsored.setupWithViewPager(viewPager_sponsored, true);
                            // The timer is scheduled even if every item was skipped; then size − 1
                            // is −1 and each tick just sets page 0. If onDestroy already cancelled
                            // the timer, this call throws IllegalStateException, which the catch
                            // below absorbs.
                            timer_sponsored.scheduleAtFixedRate(new PollActivity.SliderTimerTest1(), 4000, 6000);
                        }

                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<SponsoredPojo> call, Throwable t) {

            }
        });

    }

    /**
     * Advances the sponsored pager on the UI thread in the same way SliderTimerMain does, wrapping
     * to page 0 after the last sponsored item.
     */
    private class SliderTimerTest1 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_sponsored.getCurrentItem() < testSeriessponsored.size() - 1) {
                        viewPager_sponsored.setCurrentItem(viewPager_sponsored.getCurrentItem() + 1);
                    } else
                        viewPager_sponsored.setCurrentItem(0);
                }
            });
        }
    }

}
