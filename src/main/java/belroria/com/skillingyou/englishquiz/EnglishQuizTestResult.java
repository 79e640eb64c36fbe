/*
 * Shows the result of an English quiz and a course offer built from it. On create it sends the
 * user's name, mobile number and the overall percentage from the "percent" intent extra to a
 * results endpoint. The reply fills five category bars with feedback messages, the course prices,
 * a coupon and an offer countdown. Each category score comes back as a string and is scaled by 20;
 * the result picks the bar's thumb drawable and the server message whose type names that score
 * band. Every bar and the overall progress are animated by worker threads that post each step to
 * main-thread handlers, using counters held in shared fields. Click handlers later read what the
 * reply stored: pay now copies the prices into preferences and opens the payment screen, the video
 * icons open a YouTube dialog, and share sends a Firebase short link.
 */
package belroria.com.skillingyou.englishquiz;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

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
import belroria.com.skillingyou.pojo.EnglishTestResultPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Activity that binds every view in onCreate and routes all taps through one onClick switch on the
 * view id. It holds the reply's scores, prices and video ids in fields so the later click handlers
 * can use them.
 */
public class EnglishQuizTestResult extends AppCompatActivity implements View.OnClickListener {
    /**
     * Image views used as buttons; onCreate registers each one with this activity's onClick, which
     * picks the action from the view id.
     */
    ImageView btn_back,vocabulary_video_img,translation_video_img,helping_verbs_video_img,english_share,
            basics_of_english_video_img,preposition_video_img;
    PrefsHelper prefsHelper;
    ProgressBar percentage_progress;
    /**
     * Offer views filled from the server reply. offer_timing shows the running countdown, and when
     * the timer ends it changes together with offer_expired_txt, pay_now and offer_linear.
     */
    TextView overall_txt,amount,total_amount,payable_amount,offer_timing,offer_expired_txt,coupon_code,discount;
    /**
     * Raw price strings from the reply; they are set only on the success path. If pay_now is
     * tapped before that, the "" + concatenation in onClick saves the text "null" for each of
     * them.
     */
    String amount_str,total_amount_str,payable_amount_str,coupon_code_str,discount_str;
    Button pay_now;
    LinearLayout offer_linear;
    /**
     * Video ids per category, taken from each matching reply row even when that category has no
     * score. onClick passes them to videoPlayPopUp when the matching icon is tapped.
     */
    private String vocabulary_video,translation_video,helping_video,basics_of_english_video,preposition_video;

    /**
     * Overall percentage string from the launching intent. res_submit sends it unchanged, and
     * percentage() parses it as a double.
     */
    String percent;
    TextView percentage_txt;
    private SeekBar seekBar_preposition,seekBar_helping_verbs,
            seekBar_translation,seekBar_vocabulary,seekBar_basics_of_english;
    /**
     * Current animation values of the category bars, in steps of 5: 1 is prepositions, 2 helping
     * verbs, 3 vocabulary, 4 translation and 5 basics. They start at 0 and only ever increase, so
     * a second animation of the same bar continues from where the first one stopped.
     */
    int average_int1 = 0, average_int2 = 0, average_int3 = 0,average_int4 = 0,average_int5 = 0,maxX,average_int_max = 60;
    /**
     * Both handlers are created while the activity is built on the main thread, so whatever the
     * worker threads post to them runs on the UI thread. handler serves the five category bars and
     * handler1 serves the overall percentage.
     */
    private Handler handler = new Handler(),handler1 = new Handler();
    /**
     * Labels that show each bar's current number and are moved with setX so they sit above the
     * thumb.
     */
    TextView preposition_percent_txt,helping_verbs_percent_txt,translation_percent_txt,vocabulary_percent_txt,basics_of_english_percent_txt;
    TextView preposition_txt,helping_verbs_txt,translation_txt,vocabulary_txt,basics_of_english_txt;
    TextView preposition_video_txt,helping_verbs_video_txt,translation_video_txt,vocabulary_video_txt,basics_of_english_video_txt;
    /**
     * Scaled category scores, each equal to the server value times 20. They stay null until the
     * reply arrives, and also when the server leaves a value out; res_submit then skips that
     * category's message and thumb.
     */
    Double mPrepositions,mHelping_verbs,mTranslation,mBasics_of_english,mVocabulary;
    private YouTubePlayerTracker playerTracker;
    /**
     * Counter for the overall percentage animation; percentage() raises it by 1 every 100 ms.
     */
    int score_int = 0;
    /**
     * Video length in seconds as reported by the player. It stays 0 until a duration arrives, and
     * the 0 stops onCurrentSecond from finishing the activity; the field is shared by every dialog
     * opened from this screen.
     */
    float duration1 = 0;
    /**
     * Offer countdown started by timer(). It is kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any of the findViewById calls below, which return null
        // without it.
        setContentView(R.layout.activity_english_quiz_test_result2);
        btn_back=findViewById(R.id.btn_back);
        amount=findViewById(R.id.amount);
        total_amount=findViewById(R.id.total_amount);
        payable_amount=findViewById(R.id.payable_amount);
        pay_now=findViewById(R.id.pay_now);
        offer_linear=findViewById(R.id.offer_linear);
        offer_timing=findViewById(R.id.offer_timing);
        english_share=findViewById(R.id.english_share);
        offer_expired_txt=findViewById(R.id.offer_expired_txt);
        pay_now.setOnClickListener(this);
        english_share.setOnClickListener(this);

        seekBar_preposition=findViewById(R.id.seekBar_preposition);
        seekBar_helping_verbs=findViewById(R.id.seekBar_helping_verbs);
        seekBar_translation=findViewById(R.id.seekBar_translation);
        seekBar_vocabulary=findViewById(R.id.seekBar_vocabulary);
        seekBar_basics_of_english=findViewById(R.id.seekBar_basics_of_english);

        preposition_percent_txt=findViewById(R.id.preposition_percent_txt);
        helping_verbs_percent_txt=findViewById(R.id.helping_verbs_percent_txt);
        translation_percent_txt=findViewById(R.id.translation_percent_txt);
        vocabulary_percent_txt=findViewById(R.id.vocabulary_percent_txt);
        basics_of_english_percent_txt=findViewById(R.id.basics_of_english_percent_txt);

        preposition_txt=findViewById(R.id.preposition_txt);
        helping_verbs_txt=findViewById(R.id.helping_verbs_txt);
        translation_txt=findViewById(R.id.translation_txt);
        vocabulary_txt=findViewById(R.id.vocabulary_txt);
        basics_of_english_txt=findViewById(R.id.basics_of_english_txt);
        preposition_video_txt=findViewById(R.id.preposition_video_txt);
        helping_verbs_video_txt=findViewById(R.id.helping_verbs_video_txt);
        translation_video_txt=findViewById(R.id.translation_video_txt);
        vocabulary_video_txt=findViewById(R.id.vocabulary_video_txt);
        basics_of_english_video_txt=findViewById(R.id.basics_of_english_video_txt);
        preposition_video_img=findViewById(R.id.preposition_video_img);
        preposition_video_img.setOnClickListener(this);
        helping_verbs_video_img=findViewById(R.id.helping_verbs_video_img);
        helping_verbs_video_img.setOnClickListener(this);
        translation_video_img=findViewById(R.id.translation_video_img);
        translation_video_img.setOnClickListener(this);
        vocabulary_video_img=findViewById(R.id.vocabulary_video_img);
        vocabulary_video_img.setOnClickListener(this);
        basics_of_english_video_img=findViewById(R.id.basics_of_english_video_img);
        basics_of_english_video_img.setOnClickListener(this);

        percentage_progress = findViewById(R.id.percentage_progress);
        percentage_txt = findViewById(R.id.percentage_txt);
        overall_txt=findViewById(R.id.overall_txt);
        coupon_code=findViewById(R.id.coupon_code);
        discount=findViewById(R.id.discount);
        // res_submit reads the name and mobile number from this helper, so it has to exist before
        // the call at the end of onCreate.
        prefsHelper = new PrefsHelper(this);

        btn_back.setOnClickListener(this);

        // Returning true consumes every touch, so the user can't drag the bar; only the animation
        // threads change its progress. The four listeners below do the same for the other bars.
        seekBar_preposition.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        seekBar_helping_verbs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        seekBar_translation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        seekBar_vocabulary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        seekBar_basics_of_english.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // The extra is read only once; the same string goes to the server and is parsed later by
        // percentage().
        percent=getIntent().getStringExtra("percent");
        // The request starts only after every view is bound, because its callback writes into
        // those views.
        res_submit(percent);
    }

    /**
     * Shows the prepositions message, prefixed with the user's first name, and its video caption,
     * and starts a worker thread that moves seekBar_preposition from average_int1 up to
     * mPrepositions. emoji_image and video_url are not read here. Example: with mPrepositions at
     * 60.0 it posts 0, 5, … 60, which is thirteen updates over about 1.3 s, and the loop ends once
     * the counter reaches 65.
     */
    private void applyPrepositionText(String message,String video_txt,String emoji_image,String video_url) {
        String first_name = prefsHelper.getPref("name").toString();
        // Only the first word of the stored name is shown. If the name starts with whitespace,
        // split returns an empty first token, and nothing but the message appears after the space.
        String[] namearray = first_name.split("\\s+");
        first_name = namearray[0];
        Point size = new Point();
        // Screen width in pixels; it serves as the right edge the floating label has to stay
        // inside.
        getWindowManager().getDefaultDisplay().getSize(size);
        final int maxX = size.x;
        Runnable r = new Runnable() {
            public void run() {
                // The comparison unboxes mPrepositions, and res_submit reaches this method only
                // after checking that the score is not null.
                while (average_int1 <= mPrepositions) {
                    // Views may be changed only on the main thread, so each step is posted to
                    // handler. The posted code reads average_int1 when it runs, not when it is
                    // posted.
                    handler.post(new Runnable() {
                        public void run() {
                            seekBar_preposition.setProgress(average_int1);
                            // Maps the progress onto the track without the thumb inset at either
                            // end. Example: width 1000, thumbOffset 20, max 100 and progress 60
                            // give 60*960/100 = 576; an 80-wide label then starts at 576-40 = 536,
                            // and the else branch below moves it to 551.
                            int x = (average_int1 * (seekBar_preposition.getWidth() - 2 * seekBar_preposition.getThumbOffset()))
                                    / seekBar_preposition.getMax();
                            int labelW = preposition_percent_txt.getWidth();
                            int xPos = x - labelW / 2;
                            // keep the label inside the screen width
                            if (xPos + labelW > maxX) {
                                // Example: screen 1080, label 80 and xPos 1020 give 1100, which is
                                // past the edge, so the label is pinned at 1080-80-15 = 985.
                                xPos = maxX - labelW - 15;
                            } else {
                                xPos = xPos + 15;
                            }

                            preposition_percent_txt.setText("" + average_int1);
                            // At 100 the label goes 25 px further left than at any other value. In
                            // both branches a negative xPos is replaced by a fixed 15.
                            if (average_int1 == 100) {
                                preposition_percent_txt.setX(xPos >= 0 ? xPos-25 : 15);
                            } else {
                                preposition_percent_txt.setX(xPos >= 0 ? xPos : 15);
                            }
                        }
                    });
                    try {
                        // The 100 ms pause sets the animation speed. It runs on the worker thread,
                        // so the UI keeps responding while the bar fills.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // With a step of 5, a target that is not a multiple of 5 stops at the multiple
                    // below it; 72.0, for example, ends with the bar at 70.
                    average_int1 = average_int1 + 5;
                }
            }
        };
        new Thread(r).start();
        // The texts are set right away while the bar is still animating; the name is upper-cased
        // and placed before the server message.
        preposition_txt.setText(""+first_name.toUpperCase()+" "+message);
        preposition_video_txt.setText(""+video_txt);
    }

    /**
     * Does the same as applyPrepositionText for the helping verbs bar, driven by average_int2 and
     * mHelping_verbs. emoji_image and video_url are not read here either.
     */
    private void applyHelpingText(String message,String video_txt,String emoji_image,String video_url) {
        String first_name = prefsHelper.getPref("name").toString();
        String[] namearray = first_name.split("\\s+");
        first_name = namearray[0];
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        final int maxX = size.x;
        Runnable r = new Runnable() {
            public void run() {
                // Example: a score of 100.0 gives 21 posts, 0 to 100, and the last one gets the
                // extra 25 px shift to the left.
                while (average_int2 <= mHelping_verbs) {
                    handler.post(new Runnable() {
                        public void run() {
                            seekBar_helping_verbs.setProgress(average_int2);
                            int x = (average_int2 * (seekBar_helping_verbs.getWidth() - 2 * seekBar_helping_verbs.getThumbOffset()))
                                    / seekBar_helping_verbs.getMax();
                            int labelW = helping_verbs_percent_txt.getWidth();
                            int xPos = x - labelW / 2;
                            if (xPos + labelW > maxX) {
                                xPos = maxX - labelW - 15;
                            } else {
                                xPos = xPos + 15;
                            }
                            // Label text and position are updated in the same posted step, so the
                            // number stays with the thumb.
                            helping_verbs_percent_txt.setText("" + average_int2);
                            if (average_int2 == 100) {
                                helping_verbs_percent_txt.setX(xPos >= 0 ? xPos-25 : 15);
                            } else {
                                helping_verbs_percent_txt.setX(xPos >= 0 ? xPos : 15);
                            }
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    average_int2 = average_int2 + 5;
                }
            }
        };
        new Thread(r).start();
        helping_verbs_txt.setText(""+first_name.toUpperCase()+" "+message);
        helping_verbs_video_txt.setText(""+video_txt);
    }

    /**
     * Does the same as applyPrepositionText for the vocabulary bar, driven by average_int3 and
     * mVocabulary.
     */
    private void applyVocabularyText(String message,String video_txt,String emoji_image,String video_url) {
        String first_name = prefsHelper.getPref("name").toString();
        String[] namearray = first_name.split("\\s+");
        first_name = namearray[0];
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        final int maxX = size.x;
        Runnable r = new Runnable() {
            public void run() {
                // A score of 0.0 still runs once, posting 0, and the counter then sits at 5.
                while (average_int3 <= mVocabulary) {
                    handler.post(new Runnable() {
                        public void run() {
                            seekBar_vocabulary.setProgress(average_int3);
                            int x = (average_int3 * (seekBar_vocabulary.getWidth() - 2 * seekBar_vocabulary.getThumbOffset()))
                                    / seekBar_vocabulary.getMax();
                            int labelW = vocabulary_percent_txt.getWidth();
                            int xPos = x - labelW / 2;
                            if (xPos + labelW > maxX) {
                                xPos = maxX - labelW - 15;
                            } else {
                                xPos = xPos + 15;
                            }
                            vocabulary_percent_txt.setText("" + average_int3);
                            if (average_int3 == 100) {
                                vocabulary_percent_txt.setX(xPos >= 0 ? xPos-25 : 15);
                            } else {
                                vocabulary_percent_txt.setX(xPos >= 0 ? xPos : 15);
                            }
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    average_int3 = average_int3 + 5;
                }
            }
        };
        new Thread(r).start();
        vocabulary_txt.setText(""+first_name.toUpperCase()+" "+message);
        vocabulary_video_txt.setText(""+video_txt);
    }

    /**
     * Does the same as applyPrepositionText for the translation bar, driven by average_int4 and
     * mTranslation; res_submit calls it for rows whose category is "Tense".
     */
    private void applyTranslationText(String message,String video_txt,String emoji_image,String video_url) {
        String first_name = prefsHelper.getPref("name").toString();
        String[] namearray = first_name.split("\\s+");
        first_name = namearray[0];
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        final int maxX = size.x;
        Runnable r = new Runnable() {
            public void run() {
                // Loops until average_int4 passes mTranslation; every pass posts one UI update and
                // then sleeps 100 ms.
                while (average_int4 <= mTranslation) {
                    handler.post(new Runnable() {
                        public void run() {
                            seekBar_translation.setProgress(average_int4);
                            int x = (average_int4 * (seekBar_translation.getWidth() - 2 * seekBar_translation.getThumbOffset()))
                                    / seekBar_translation.getMax();
                            int labelW = translation_percent_txt.getWidth();
                            int xPos = x - labelW / 2;
                            if (xPos + labelW > maxX) {
                                xPos = maxX - labelW - 15;
                            } else {
                                xPos = xPos + 15;
                            }
                            translation_percent_txt.setText("" + average_int4);
                            if (average_int4 == 100) {
                                translation_percent_txt.setX(xPos >= 0 ? xPos-25 : 15);
                            } else {
                                translation_percent_txt.setX(xPos >= 0 ? xPos : 15);
                            }
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    average_int4 = average_int4 + 5;
                }
            }
        };
        new Thread(r).start();
        translation_txt.setText(""+first_name.toUpperCase()+" "+message);
        translation_video_txt.setText(""+video_txt);
    }

    /**
     * Does the same as applyPrepositionText for the basics of English bar, driven by average_int5
     * and mBasics_of_english.
     */
    private void applyBasicText(String message,String video_txt,String emoji_image,String video_url) {
        String first_name = prefsHelper.getPref("name").toString();
        String[] namearray = first_name.split("\\s+");
        first_name = namearray[0];
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        final int maxX = size.x;
        Runnable r = new Runnable() {
            public void run() {
                // Loops until average_int5 passes mBasics_of_english; the counter is a field, so
                // it keeps its value after the thread ends.
                while (average_int5 <= mBasics_of_english) {
                    handler.post(new Runnable() {
                        public void run() {
                            seekBar_basics_of_english.setProgress(average_int5);
                            int x = (average_int5 * (seekBar_basics_of_english.getWidth() - 2 * seekBar_basics_of_english.getThumbOffset()))
                                    / seekBar_basics_of_english.getMax();
                            int labelW = basics_of_english_percent_txt.getWidth();
                            int xPos = x - labelW / 2;
                            if (xPos + labelW > maxX) {
                                xPos = maxX - labelW - 15;
                            } else {
                                xPos = xPos + 15;
                            }
                            basics_of_english_percent_txt.setText("" + average_int5);
                            if (average_int5 == 100) {
                                basics_of_english_percent_txt.setX(xPos >= 0 ? xPos-25 : 15);
                            } else {
                                basics_of_english_percent_txt.setX(xPos >= 0 ? xPos : 15);
                            }
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    average_int5 = average_int5 + 5;
                }
            }
        };
        new Thread(r).start();
        basics_of_english_txt.setText(""+first_name.toUpperCase()+" "+message);
        basics_of_english_video_txt.setText(""+video_txt);
    }

    /**
     * A single handler for every view registered in onCreate, chosen by view id; an id without a
     * case does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.english_share:
                shareShortDynamicLink();
                break;
            case R.id.pay_now:
                // The payment screen gets these details through preferences rather than intent
                // extras; only the offer price is also sent as the "amount" extra. Because of the
                // "" + concatenation, an unset price is saved as the text "null".
                prefsHelper.savePref("PaidCourseName","English Bolo Bedhadak");
                prefsHelper.savePref(Sharedata.payable_amount, ""+payable_amount_str);
                prefsHelper.savePref(Sharedata.course_amount, ""+total_amount_str);
                prefsHelper.savePref(Sharedata.mrp_amount, ""+amount_str);
                // The coupon comes from the text on screen, which is whatever res_submit wrote
                // there, or the layout's own text if the reply never arrived.
                prefsHelper.savePref(Sharedata.Coupon_code, ""+coupon_code.getText().toString());
                startActivity(new Intent(EnglishQuizTestResult.this, PaymentOption.class)
                        .putExtra("amount",total_amount_str));
                break;
            case R.id.preposition_video_img:
                // Because of the "" + concatenation, a video the reply never set is passed to the
                // player as the string "null".
                videoPlayPopUp(""+preposition_video);
                break;
            case R.id.helping_verbs_video_img:
                videoPlayPopUp(""+helping_video);
                break;
            case R.id.translation_video_img:
                videoPlayPopUp(""+translation_video);
                break;
            case R.id.vocabulary_video_img:
                videoPlayPopUp(""+vocabulary_video);
                break;
            case R.id.basics_of_english_video_img:
                videoPlayPopUp(""+basics_of_english_video);
                break;
        }
    }

    //================Res_Submit==============================
    private void res_submit(final String percent) {
        Sharedata.progressShow(EnglishQuizTestResult.this);
        // Connect and read timeouts are 30 s each; a timeout ends in onFailure with the same "Try
        // again !" toast.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);

        // A new Retrofit client is built for every call, with Gson turning the JSON body into
        // EnglishTestResultPojo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://academy.example/")
                .client(okHttpClient.build()).addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // Missing preferences are sent as empty strings.
        Call<EnglishTestResultPojo> call = api.englishquiztestresult(prefsHelper.getPref("name",""), prefsHelper.getPref("mobile_number_key",""), percent);
        call.enqueue(new Callback<EnglishTestResultPojo>() {
            @Override
            public void onResponse(Call<EnglishTestResultPojo> call, Response<EnglishTestResultPojo> response) {
                Sharedata.progressDismish();
                // Retrofit leaves the body null for error HTTP statuses, so no result is drawn in
                // that case.
                if(response.body()==null){
                    Toast.makeText(EnglishQuizTestResult.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A count of "0" takes the result path and "false" shows a toast; with any other
                // value the only visible effect is the progress dialog closing.
                String str=response.body().getCount();
                if(str.equals("0")){
                    if(response.body().getmPrepositions() != null){
                        // The server value is parsed and multiplied by 20; "3" becomes 60.0 and
                        // "4.5" becomes 90.0. A value that is not a number throws
                        // NumberFormatException at this point.
                        mPrepositions=Double.parseDouble(response.body().getmPrepositions())*20;
                    }
                    if(response.body().getmHelping_verbs() != null){
                        mHelping_verbs=Double.parseDouble(response.body().getmHelping_verbs())*20;
                    }
                    if(response.body().getmTranslation() != null){
                        mTranslation=Double.parseDouble(response.body().getmTranslation())*20;
                    }
                    if(response.body().getmBasics_of_english() != null){
                        mBasics_of_english=Double.parseDouble(response.body().getmBasics_of_english())*20;
                    }
                    if(response.body().getmVocabulary() != null){
                        mVocabulary=Double.parseDouble(response.body().getmVocabulary())*20;
                    }
                    // Rows are matched to categories by name, ignoring case. Within a category the
                    // video id is overwritten by each matching row, so the last one wins. The
                    // thumb is set by every matching row, but the message is shown only from a row
                    // whose type names the score's band.
                    for(int i=0;i<response.body().getResponse().size();i++)
                    {
                        if(response.body().getResponse().get(i).getCategoryType().equalsIgnoreCase("Prepositions"))
                        {
                            preposition_video=response.body().getResponse().get(i).getVideoUrl();
                            // continue moves on to the next row; the video id has already been
                            // stored, so the video icon still works without a score.
                            if(mPrepositions==null) continue;
                            // The bands are below 60, 60 to 80 inclusive, and above 80. For
                            // example, 80.0 falls in above_60 and 80.5 in above_80; the lowest
                            // band uses the below_50 thumb drawable.
                            if(mPrepositions<60)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("below_60")) {
                                    // If two rows match both the category and the band, a second
                                    // animation thread starts on the same shared counter.
                                    applyPrepositionText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_preposition.setThumb(getResources().getDrawable(R.drawable.below_50));
                            }
                            else if(mPrepositions>=60 &&mPrepositions<=80)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("above_60")) {
                                    applyPrepositionText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_preposition.setThumb(getResources().getDrawable(R.drawable.above_60));
                            }
                            else if(mPrepositions>80)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("above_80")) {
                                    applyPrepositionText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_preposition.setThumb(getResources().getDrawable(R.drawable.above_80));
                            }
                        }
                        // Helping verbs rows follow the same band rules, with the text and
                        // animation going to the helping verbs views.
                        if(response.body().getResponse().get(i).getCategoryType().equalsIgnoreCase("Helping Verbs"))
                        {
                            helping_video=response.body().getResponse().get(i).getVideoUrl();
                            if(mHelping_verbs==null) continue;
                            if(mHelping_verbs<60)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("below_60")) {
                                    applyHelpingText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_helping_verbs.setThumb(getResources().getDrawable(R.drawable.below_50));
                            }
                            else if(mHelping_verbs>=60 &&mHelping_verbs<=80)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("above_60")) {
                                    applyHelpingText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_helping_verbs.setThumb(getResources().getDrawable(R.drawable.above_60));
                            }
                            else if(mHelping_verbs>80)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("above_80")) {
                                    applyHelpingText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_helping_verbs.setThumb(getResources().getDrawable(R.drawable.above_80));
                            }
                        }
                        // Rows of category "Tense" drive the translation bar, its texts and
                        // translation_video.
                        if(response.body().getResponse().get(i).getCategoryType().equalsIgnoreCase("Tense"))
                        {
                            translation_video=response.body().getResponse().get(i).getVideoUrl();
                            if(mTranslation==null) continue;
                            if(mTranslation<60)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("below_60")) {
                                    applyTranslationText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_translation.setThumb(getResources().getDrawable(R.drawable.below_50));
                            }
                            else if(mTranslation>=60 &&mTranslation<=80)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("above_60")) {
                                    applyTranslationText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_translation.setThumb(getResources().getDrawable(R.drawable.above_60));
                            }
                            else if(mTranslation>80)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("above_80")) {
                                    applyTranslationText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_translation.setThumb(getResources().getDrawable(R.drawable.above_80));
                            }
                        }
                        // Vocabulary rows follow the same band rules, writing to the vocabulary
                        // views.
                        if(response.body().getResponse().get(i).getCategoryType().equalsIgnoreCase("Vocabulary"))
                        {
                            vocabulary_video=response.body().getResponse().get(i).getVideoUrl();
                            if(mVocabulary==null) continue;
                            if(mVocabulary<60)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("below_60")) {
                                    applyVocabularyText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_vocabulary.setThumb(getResources().getDrawable(R.drawable.below_50));
                            }
                            else if(mVocabulary>=60 &&mVocabulary<=80)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("above_60")) {
                                    applyVocabularyText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_vocabulary.setThumb(getResources().getDrawable(R.drawable.above_60));
                            }
                            else if(mVocabulary>80)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("above_80")) {
                                    applyVocabularyText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_vocabulary.setThumb(getResources().getDrawable(R.drawable.above_80));
                            }
                        }
                        // Basics of English rows follow the same band rules, writing to the basics
                        // views.
                        if(response.body().getResponse().get(i).getCategoryType().equalsIgnoreCase("Basics of English"))
                        {
                            basics_of_english_video=response.body().getResponse().get(i).getVideoUrl();
                            if(mBasics_of_english==null) continue;
                            if(mBasics_of_english<60)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("below_60")) {
                                    applyBasicText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_basics_of_english.setThumb(getResources().getDrawable(R.drawable.below_50));
                            }
                            else if(mBasics_of_english>=60 &&mBasics_of_english<=80)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("above_60")) {
                                    applyBasicText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_basics_of_english.setThumb(getResources().getDrawable(R.drawable.above_60));
                            }
                            else if(mBasics_of_english>80)
                            {
                                if(response.body().getResponse().get(i).getType().equalsIgnoreCase("above_80")) {
                                    applyBasicText(response.body().getResponse().get(i).getMessage(),
                                            response.body().getResponse().get(i).getVideoTxt(),
                                            response.body().getResponse().get(i).getEmojiImage(),
                                            response.body().getResponse().get(i).getVideoUrl());
                                }
                                seekBar_basics_of_english.setThumb(getResources().getDrawable(R.drawable.above_80));
                            }
                        }
                    }
                    // The overall percentage starts animating only after every category has been
                    // processed.
                    percentage();
                    overall_txt.setText(""+response.body().getOveralltext());
                    discount.setText(response.body().getDiscount()+" %");
                    coupon_code.setText(""+response.body().getCouponcode());
                    // Prices are shown as the raw server strings with a rupee sign in front; the
                    // same strings are kept below for pay_now.
                    amount.setText("₹ "+response.body().getMrp());
                    total_amount.setText("₹ "+response.body().getOffer_price());
                    payable_amount.setText("₹ "+response.body().getSpecial_price());
                    amount_str=response.body().getMrp();
                    total_amount_str=response.body().getOffer_price();
                    payable_amount_str=response.body().getSpecial_price();
                    // The timestamp is handed to CountDownTimer, which takes milliseconds, so it
                    // counts as the time left on the offer.
                    timer(response.body().getTimestamp());
                }
                else if(str.equals("false")){
                    Toast.makeText(EnglishQuizTestResult.this, "Try again !", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<EnglishTestResultPojo> call, Throwable t) {
                // Network errors and timeouts end up here; the progress dialog is closed before
                // the toast appears.
                Sharedata.progressDismish();
                Toast.makeText(EnglishQuizTestResult.this, "Try again !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Animates the overall progress bar and its label from score_int up to the integer part of
     * percent, one point every 100 ms. Example: "72.5" becomes 72, so there are 73 posts, 0 to 72,
     * over about 7.3 s.
     */
    private void percentage() {
        final double percentt = Double.parseDouble(percent);
        final int percentage = (int) percentt;
        Runnable r = new Runnable() {
            public void run() {
                while (score_int <= percentage) {
                    handler1.post(new Runnable() {
                        public void run() {
                            // The posted code reads score_int when it runs. This check against the
                            // unrounded value means no number above the exact percentage is drawn.
                            if (!(score_int > percentt)) {
                                percentage_progress.setProgress(score_int);
                                percentage_txt.setText(String.valueOf(score_int) + " %");
                            }
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    score_int = score_int + 1;
                }
            }
        };
        new Thread(r).start();
    }

    /**
     * Opens a dialog holding a YouTube player that cues the given video at 0 s. Cueing loads the
     * video without playing it, so playback waits for the user. Only the cross image closes the
     * dialog, and it also releases the player.
     */
    private void videoPlayPopUp(final String video) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.video_player_popup_youtube);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The dialog's current window attributes are copied first, so only gravity, width and
        // height change.
        wmlp.copyFrom(window.getAttributes());
        wmlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);

        // The background is made transparent after show, which lets the popup layout's own shape
        // show around the player.
        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelable false, neither back nor an outside tap dismisses the dialog; the cross
        // handler below is the only way out.
        dialog.setCancelable(false);
        final YouTubePlayerView youTubePlayerView = dialog.findViewById(R.id.youtube_player_view);
        // Registered as a lifecycle observer, the player view follows the activity's lifecycle;
        // the cross handler removes it again.
        getLifecycle().addObserver(youTubePlayerView);

        final ImageView crossImage=dialog.findViewById(R.id.cross_image);
        final ImageView bottomImage=dialog.findViewById(R.id.upper_image);
        // Listeners with empty bodies make these images clickable while doing nothing when tapped.
        bottomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        final ImageView rightImage=dialog.findViewById(R.id.right_image);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {

            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                youTubePlayer.cueVideo(video, 0);
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
                // Once a duration is known, the whole activity finishes, not just the dialog, when
                // the position passes duration minus 100 s. For a 600 s video that happens after
                // second 500.
                if(duration1 > 0 && duration1-100 < second)
                {
                    finish();
                }
            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                // The duration is kept in a field so onCurrentSecond can compare the position
                // against it.
                duration1=duration;
            }
        });

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The observer is removed and the player released before the dialog is dismissed.
                getLifecycle().removeObserver(youTubePlayerView);
                youTubePlayerView.release();
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The timer is null when the reply never reached the success path; cancelling it stops
        // ticks after the views are destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Counts down time milliseconds, updating the label once a second as days : hours : minutes :
     * seconds, and then marks the offer as expired.
     */
    private void timer( int time) {
        countDownTimer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                // Each field subtracts the part already shown in the next larger unit. Example:
                // 90,061,000 ms is 25 h 1 min 1 s and is shown as "01  :  01  :  01  :  01".
                String time = String.format("%02d  :  %02d  :  %02d  :  %02d",
                        TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                offer_timing.setText(time);
            }

            // Disables pay_now and hides the offer block while showing the expired text, so from
            // this screen the offer price can no longer be carried to payment.
            public void onFinish() {
                offer_expired_txt.setVisibility(View.VISIBLE);
                offer_timing.setText("Offer Expired");
                pay_now.setEnabled(false);
                offer_linear.setVisibility(View.GONE);
            }
        }.start();

    }

    /**
     * Builds a long Firebase Dynamic Link. The link parameter holds an invite deep link ending in
     * the user's mobile number, apn names the Android package to open, and st, sd and si set the
     * title, description and image of the social preview. If no mobile number is stored, the
     * invite path ends right after "/invite/".
     */
    private String buildDynamicLink() {

        return "https://links.academy.example/?"
                + "link="
                + "http://academy.example/invite/"
                + prefsHelper.getPref("mobile_number_key", "")
                + "&apn=belroria.com.skillingyou"
                + "&st=LearnHub" +
                "&sd=Get+started+with+LearnHub." +
                "&si=" + "https://academy.example/";
    }

    //==============ShortLink===============
    public void shareShortDynamicLink() {

        // Asks Firebase to shorten the long link. On success it builds a text/plain send intent
        // with a subject, a Hindi message ending in the short link, and a chooser. The complete
        // listener is bound to this activity, so it is dropped once the activity stops.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // When the task fails this does nothing, and the failure listener below
                        // shows the toast.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT makes the chosen share target open as its
                            // own document in recents.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "नमस्ते, \n" +
                                    "मैंने अभी LearnHub ऐप की मदद से अपनी इंग्लिश नॉलेज का लेवल चेक किया है और साथ में कोर्स के लिए डिस्काउंट कूपन भी पाया है. \n\n" +
                                    "निचे दिए लिंक पर क्लिक करके आप भी अभी अपनी इंग्लिश नॉलेज का लेवल फ्री में चेक कर सकते हैं!\n"
                                    + shortLink);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EnglishQuizTestResult.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
