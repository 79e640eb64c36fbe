/*
 * Runs a timed English quiz: it fetches the questions from a server, stores each one as a local
 * database row, and shows them one at a time with four options and category tabs. A CountDownTimer
 * starts only once the questions arrive. Each option tap or Next press writes the chosen letter
 * and a mark to that question's row. Navigation keeps its state in the index num and in the view
 * texts for number, question_id and answer, which loadList sets and the handlers read back.
 * calculate tallies the rows into shared result fields. The timer, the summary dialog or the
 * back-press confirmation then posts those fields once, guarded by click.
 */
package belroria.com.skillingyou.englishquiz;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuizBottomAdapter;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesQuizQuestionMasterPojo;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.database.TestSeriesQuestionQuizMasterClass;
import belroria.com.skillingyou.model.SponsoredListModel;
import belroria.com.skillingyou.model.TestSeriesTestPageModel;
import belroria.com.skillingyou.pojo.EnglishQuizPagePojo;
import belroria.com.skillingyou.pojo.MRegistrationPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Activity that also receives question-jump taps from TestSeriesQuizBottomAdapter through
 * onClick(int), so the same navigation state serves the Next/Previous buttons and the bottom-sheet
 * list.
 */
public class EnglishQuizTestPage extends AppCompatActivity implements View.OnClickListener, TestSeriesQuizBottomAdapter.onClick {
    SharedPreferences sharedPreferences;
    /**
     * answer holds the current question's key letter (A to D) as set by loadList, and every option
     * handler and checkAnswer compare against its text. question_mark_txt holds the mark value
     * that a correct option tap stores.
     */
    TextView timer, answer, next_quest, total_question, question_mark_txt;
    ImageView question_image, image_option_a, image_option_b, image_option_c, image_option_d;
    Context context;
    private Button btns[];
    ImageView imageView, test_back, image, btn_back;
    RadioButton q1, q2, q3, q4;
    CountDownTimer count;
    /**
     * Options in A to D order; processRadioButtonClick walks this list to uncheck every option
     * except one.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * score goes up by one in checkAnswer each time Next confirms a correct choice; a question
     * confirmed correctly twice is counted twice.
     */
    private int score = 0, ran2 = 1;
    private String random;
    TextView current_question, heading_text, submit;
    LinearLayout quest_next_linear, previous_linear, menu_option, option1_linear, option2_linear, option3_linear, option4_linear;
    /**
     * Bottom sheet that onClick(int) dismisses before jumping to the chosen question.
     */
    BottomSheetDialog dialog1;
    /**
     * Result fields filled by calculate and read by the submit methods: right, wrg and per are
     * counts or a percentage as strings, and Attempted is also reused for the per-question time
     * average. total_score keeps its initial "0" and is passed as each submit call's first
     * argument.
     */
    String Attempted = "0", right = "0", per, wrg, spinner2, total_score = "0",
            unattpt, mId, mPrepositions, mHelping_verbs, mTranslation, mBasics_of_english, mVocabulary;
    /**
     * num is the zero-based index into question_list of the question on screen. number_new is that
     * question's one-based id, copied in loadList.
     */
    int num = 0, number_new = 0;
    /**
     * Number of loaded questions; calculate reads database rows with ids 1 through this value.
     */
    private int noOfBtns = 0;
    /**
     * Questions in server order; the entry at index i has id i+1, which is also the primary id of
     * its database row.
     */
    private List<TestSeriesQuizQuestionMasterPojo> question_list = new ArrayList<>();
    /**
     * Rebuilt by every calculate: one JSON object per question with its server question_id and
     * stored answer, sent as a JSON array on submit.
     */
    private List<JSONObject> question_insert = new ArrayList<>();
    private List<SponsoredListModel> sponsoredListModelList = new ArrayList<>();
    /**
     * test_time is the quiz length in milliseconds. unAttempt and leave are counts that calculate
     * resets and refills.
     */
    int test_time = 0, unAttempt = 0, leave = 0;
    TextView prepositions, helping_verbs, translation, basics_of_english, tenses;
    /**
     * Elapsed whole seconds. The subtraction and division run in long arithmetic before the float
     * store, so the fraction is dropped: with test_time 600000 and 540500 ms left, (600000 -
     * 540500) / 1000 gives 59.
     */
    float time;
    /**
     * Submit guard. Set to "yes" by each submit; while it holds, the timer and the summary dialog
     * no longer call res_submit.
     */
    String language, click = "no";
    PrefsHelper prefsHelper;
    /**
     * Number of rows whose stored answer is "mark_review", counted in calculate and shown in the
     * summary dialog.
     */
    int mark_review_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the quiz out of screenshots, screen recordings and the recent-apps
        // preview.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_english_quiz_test_page);
        context = this;
        // Private preferences supplying Duration_Test, Test_Mark, name and mobile_number_key to
        // the timer, scoring and submit code.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        q1 = findViewById(R.id.q1);
        imageView = findViewById(R.id.imageView);
        prepositions = findViewById(R.id.prepositions);
        helping_verbs = findViewById(R.id.helping_verbs);
        translation = findViewById(R.id.translation);
        basics_of_english = findViewById(R.id.basics_of_english);
        tenses = findViewById(R.id.tenses);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        q2 = findViewById(R.id.q2);
        q3 = findViewById(R.id.q3);
        q4 = findViewById(R.id.q4);
        test_back = findViewById(R.id.test_back);
        // Loads the animated background GIF into test_back. Both listener methods return false, so
        // Glide still sets the resource or error state itself. The animation-end callback has an
        // empty body.
        Glide
                .with(this)
                .asGif().listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                    }
                });
                return false;
            }
        }).load(Video_Url)
                .into(test_back);
        heading_text = findViewById(R.id.heading_text);
        quest_next_linear = findViewById(R.id.quest_next_linear);
        current_question = findViewById(R.id.current_question);
        question_mark_txt = findViewById(R.id.question_mark);
        option1_linear = findViewById(R.id.option1_linear);
        option2_linear = findViewById(R.id.option2_linear);
        option3_linear = findViewById(R.id.option3_linear);
        option4_linear = findViewById(R.id.option4_linear);
        image_option_d = findViewById(R.id.image_option_d);
        image_option_c = findViewById(R.id.image_option_c);
        image_option_b = findViewById(R.id.image_option_b);
        image_option_a = findViewById(R.id.image_option_a);
        question_image = findViewById(R.id.question_image);
        total_question = findViewById(R.id.total_question);
        next_quest = findViewById(R.id.next_quest);
        timer = findViewById(R.id.timer);
        answer = findViewById(R.id.answer);
        submit = findViewById(R.id.submit);
        image = findViewById(R.id.image);
        previous_linear = findViewById(R.id.previous_linear);
        previous = findViewById(R.id.previous);

        prefsHelper = new PrefsHelper(this);
        heading_text.setText("" + prefsHelper.getPref("TestSERIESCATEGORY"));
        // Duration_Test is in minutes, so "10" becomes 600000 ms. A missing key parses the empty
        // default and throws NumberFormatException, so onCreate stops here.
        test_time = Integer.parseInt(sharedPreferences.getString("Duration_Test", "")) * 60000;

        // A fresh VmPolicy.Builder with no detect or penalty calls builds a policy that checks
        // nothing, and it replaces whatever VM policy the process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Asks for both storage permissions in one request only when both are denied. Its request
        // code 99 is not the one onRequestPermissionsResult acts on.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE

                    },
                    99);
        }

        // Requests each storage permission on its own under REQUEST_PERMISSIONS; see
        // fn_permission.
        fn_permission();

        // Opens the summary dialog. Note that every navigation handler sets this view to GONE.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog();
            }
        });
        radioButtons.add(q1);
        radioButtons.add(q2);
        radioButtons.add(q3);
        radioButtons.add(q4);

        // Built here but started only in getTestSeries after questions arrive, so the clock never
        // runs on an empty quiz. It ticks once a second.
        count = new CountDownTimer(test_time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and leftover seconds: 125000 ms
                // gives 2 min and 125 - 120 = 5 sec.
                timer.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ));
                timer.setVisibility(View.VISIBLE);
                time = ((test_time - millisUntilFinished) / 1000);
            }

            @Override
            public void onFinish() {
                // Recomputes the result fields from the database before the automatic submit, so
                // answers given up to expiry are included. The click guard stops this from posting
                // while a dialog-started submit is already out.
                calculate();
                if (!click.equalsIgnoreCase("yes")) {
                    click = "yes";
                    res_submit(total_score, wrg, Attempted, per, right);
                }

            }
        };
        // Steps back one question. num > 0 keeps index 0 from going negative. The radios are
        // cleared before loadList so that only the stored answer of the earlier question shows as
        // checked.
        previous_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (num > 0) {
                    num--;
                    hcacked();
                    loadList(num);
                    // Reads the one-based id that loadList just wrote; it equals the list size
                    // only on the last question, which decides the button label.
                    int number = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());
                    if (number == question_list.size()) {
                        submit.setVisibility(View.GONE);

                        next_quest.setText("Submit");
                    } else {
                        submit.setVisibility(View.GONE);

                        next_quest.setText("Next");
                    }
                }
            }
        });

        // Confirms the current question and moves on. With no option checked it stores "leave";
        // otherwise checkAnswer stores the letter with mark "1" or "0". On the last question it
        // opens the summary dialog instead of advancing.
        quest_next_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!q1.isChecked() && !q2.isChecked() && !q3.isChecked() && !q4.isChecked()) {
                    // Clearing here is harmless because nothing is checked in this branch. It also
                    // leaves no stale check for the next loadList.
                    hcacked();
                    TextView current = findViewById(R.id.number);
                    TextView quest_id = findViewById(R.id.question_id);
                    int currentval = Integer.parseInt(current.getText().toString());
                    if (currentval == question_list.size()) {
                        submit.setVisibility(View.GONE);

                        next_quest.setText("Submit");

                    } else {
                        submit.setVisibility(View.GONE);

                        next_quest.setText("Next");
                    }
                    // Writes userans "leave" and mark "0" for this question_id and row id. Because
                    // loadList re-checks any stored letter, this branch is reached only when the
                    // question has no stored letter or the user unchecked nothing, so a saved
                    // answer is not replaced by "leave" on a plain revisit.
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster("leave", "0", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));

                    if (currentval != question_list.size()) {
                        num++;
                        loadList(num);
                        // Interim count of questions passed so far; calculate overwrites it with
                        // the real attempted count before any submit.
                        Attempted = String.valueOf(num);
                    } else {
                        dailog();
                    }
                } else {
                    // checkAnswer must run while the radio is still checked, because it reads the
                    // selection through getselectedAnswer. hcacked clears it only afterwards;
                    // swapping the order would make checkAnswer see no selection.
                    getselectedAnswer();
                    checkAnswer();
                    hcacked();
                    TextView current = findViewById(R.id.number);
                    int currentval = Integer.parseInt(current.getText().toString());
                    if (currentval == question_list.size()) {
                        submit.setVisibility(View.GONE);

                        next_quest.setText("Submit");

                    } else {
                        submit.setVisibility(View.GONE);

                        next_quest.setText("Next");
                    }

                    if (currentval != question_list.size()) {
                        num++;
                        loadList(num);
                        Attempted = String.valueOf(num);
                    } else {
                        dailog();
                    }
                }
            }

        });

        // Tapping the whole option row acts like tapping its radio. It checks A only and saves the
        // choice at once, so the answer survives jumping away without pressing Next. A correct tap
        // stores the question's mark value rather than "1".
        option1_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);

                String key_answer = answer.getText().toString();
                TextView current = findViewById(R.id.number);
                TextView quest_id = findViewById(R.id.question_id);
                if (key_answer.equalsIgnoreCase("A")) {
                    // q1 was just checked, so getselectedAnswer yields "A" here.
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));

                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));
                }

            }
        });

        // Same save as the row tap for option A. The other three radios are unchecked by hand so
        // that getselectedAnswer, which takes the first checked option, returns the new letter.
        q1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(true);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(false);

                String key_answer = answer.getText().toString();
                TextView current = findViewById(R.id.number);
                TextView quest_id = findViewById(R.id.question_id);
                if (key_answer.equalsIgnoreCase("A")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));

                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));
                }

            }
        });

        // Row tap for option B: checks B only and saves "B", with the question mark value when the
        // key is B and "0" otherwise.
        option2_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);

                String key_answer = answer.getText().toString();
                TextView current = findViewById(R.id.number);
                TextView quest_id = findViewById(R.id.question_id);
                if (key_answer.equalsIgnoreCase("B")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));

                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));
                }
            }
        });


        // Radio tap for option B, storing exactly what the B row tap stores.
        q2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(true);
                q3.setChecked(false);
                q4.setChecked(false);
                String key_answer = answer.getText().toString();
                TextView current = findViewById(R.id.number);
                TextView quest_id = findViewById(R.id.question_id);
                if (key_answer.equalsIgnoreCase("B")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));

                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));
                }

            }
        });

        // Row tap for option C; the mark stored is the question mark value only when the key
        // letter is C.
        option3_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);
                String key_answer = answer.getText().toString();
                TextView current = findViewById(R.id.number);
                TextView quest_id = findViewById(R.id.question_id);
                if (key_answer.equalsIgnoreCase("C")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));

                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));
                }

            }
        });

        // Radio tap for option C, mirroring the C row handler.
        q3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(true);
                q4.setChecked(false);

                String key_answer = answer.getText().toString();
                TextView current = findViewById(R.id.number);
                TextView quest_id = findViewById(R.id.question_id);
                if (key_answer.equalsIgnoreCase("C")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));

                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));
                }

            }
        });

        // Row tap for option D; like the other rows, it persists at once and does not advance.
        option4_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);
                String key_answer = answer.getText().toString();
                TextView current = findViewById(R.id.number);
                TextView quest_id = findViewById(R.id.question_id);
                if (key_answer.equalsIgnoreCase("D")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));

                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));
                }

            }
        });

        // Radio tap for option D, mirroring the D row handler.
        q4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q1.setChecked(false);
                q2.setChecked(false);
                q3.setChecked(false);
                q4.setChecked(true);
                String key_answer = answer.getText().toString();
                TextView current = findViewById(R.id.number);
                TextView quest_id = findViewById(R.id.question_id);
                if (key_answer.equalsIgnoreCase("D")) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), question_mark_txt.getText().toString(), quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));

                } else {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));
                }

            }
        });
        // Starts the asynchronous question fetch; the timer and the first question appear only in
        // its success branch.
        getTestSeries();
    }

    /**
     * Unchecks every option in radioButtons except the given one, leaving at most that one
     * checked.
     */
    private void processRadioButtonClick(CompoundButton buttonView) {
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton rb = radioButtons.get(i);
            if (rb != buttonView) {
                rb.setChecked(false);
            }
        }
    }

    /**
     * Maps the checked radio to its letter, testing A to D in order so the first checked one wins.
     * It returns null when none is checked.
     */
    private String getselectedAnswer() {
        if (q1.isChecked()) {
            return "A";
        } else if (q2.isChecked()) {
            return "B";
        } else if (q3.isChecked()) {
            return "C";
        } else if (q4.isChecked()) {
            return "D";
        } else {
            return null;
        }
    }

    /**
     * Stores the current selection with mark "1" when it matches the key and "0" otherwise. The
     * compare is case-sensitive, unlike the option handlers. It needs an option to be checked:
     * with none, getselectedAnswer returns null and the equals call throws, which is why the Next
     * handler calls it only in its selected branch.
     */
    public void checkAnswer() {
        String key_answer = answer.getText().toString();
        TextView current = findViewById(R.id.number);

        TextView quest_id = findViewById(R.id.question_id);


        if (getselectedAnswer().equals(key_answer)) {

            score++;

            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "1", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));

        } else {

            score = score;
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizupdatemaster(getselectedAnswer(), "0", quest_id.getText().toString(), Integer.parseInt(current.getText().toString()));
        }
    }

    /**
     * Unchecks all four options. loadList does not clear radios for a stored letter, so callers
     * run this first.
     */
    private void hcacked() {
        q1.setChecked(false);
        q2.setChecked(false);
        q3.setChecked(false);
        q4.setChecked(false);

    }

    TextView previous;

    /**
     * Requests the questions with the mobile number, question count, test code and name from
     * PrefsHelper. On success it fills the database and question_list, starts the timer and shows
     * question one.
     */
    private void getTestSeries() {
        Sharedata.progressShow(this);
        // Lenient Gson accepts slightly malformed JSON instead of failing the parse.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<EnglishQuizPagePojo> call = api.englishquizquestions((String) prefsHelper.getPref("mobile_number_key"), (String) prefsHelper.getPref("TestTotalQuestion"), (String) prefsHelper.getPref("TestCode"), (String) prefsHelper.getPref("name"));
        call.enqueue(new Callback<EnglishQuizPagePojo>() {
            @Override
            public void onResponse(Call<EnglishQuizPagePojo> call, Response<EnglishQuizPagePojo> response) {

                // A missing body, such as from an error status or a failed parse, closes the
                // activity after hiding the progress dialog.
                if (response.body() == null) {
                    Sharedata.progressDismish();
                    finish();
                    Toast.makeText(EnglishQuizTestPage.this, "Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Count "0" means questions were returned, "1" asks the user to retry and closes
                // the page, and any other value reports an unknown user but leaves the page open
                // with no questions and no timer.
                if (response.body().getCount().equalsIgnoreCase("0")) {
                    count.start();

                    // Shows the total beside the current number, as in " of 20".
                    total_question.setText(" of " + response.body().getResponse().size());
                    // For each question it inserts a database row and adds the same data to
                    // question_list. The database row does not receive description_image or
                    // question_mark; those live only in the list entry.
                    for (int i = 0; i < response.body().getResponse().size(); i++) {
                        TestSeriesQuestionQuizMasterClass tsqqmc = new TestSeriesQuestionQuizMasterClass();
                        String test_series_code = response.body().getResponse().get(i).getTest_series_code();
                        String category = response.body().getResponse().get(i).getCategory();
                        String sub_category = response.body().getResponse().get(i).getSub_category();
                        String question_txt = response.body().getResponse().get(i).getQuestion_txt();
                        String optiona = response.body().getResponse().get(i).getOptiona();
                        String optionb = response.body().getResponse().get(i).getOptionb();
                        String optionc = response.body().getResponse().get(i).getOptionc();
                        String optiond = response.body().getResponse().get(i).getOptiond();
                        String answer = response.body().getResponse().get(i).getAnswer();
                        String question_image = response.body().getResponse().get(i).getQuestion_image();
                        String option_a_image = response.body().getResponse().get(i).getOption_a_image();
                        String option_b_image = response.body().getResponse().get(i).getOption_b_image();
                        String option_c_image = response.body().getResponse().get(i).getOption_c_image();
                        String option_d_image = response.body().getResponse().get(i).getOption_d_image();
                        String description = response.body().getResponse().get(i).getDescription();
                        String description_image = response.body().getResponse().get(i).getDescription_image();
                        String question_mark = response.body().getResponse().get(i).getQuestion_mark();
                        String ex1 = response.body().getResponse().get(i).getId();
                        tsqqmc.setTest_series_code(test_series_code);
                        tsqqmc.setCategory(category);
                        tsqqmc.setSub_category(sub_category);
                        tsqqmc.setQuestion(question_txt);
                        tsqqmc.setOption1(optiona);
                        tsqqmc.setOption2(optionb);
                        tsqqmc.setOption3(optionc);
                        tsqqmc.setOption4(optiond);
                        tsqqmc.setAns(answer);
                        tsqqmc.setQuestion_image(question_image);
                        tsqqmc.setOption_a_image(option_a_image);
                        tsqqmc.setOption_b_image(option_b_image);
                        tsqqmc.setOption_c_image(option_c_image);
                        tsqqmc.setOption_d_image(option_d_image);
                        tsqqmc.setDescription(description);
                        // Ids run 1, 2, 3 … in response order. calculate, loadList and the option
                        // handlers look rows up by this id, so it must stay one-based and
                        // contiguous.
                        tsqqmc.setId(i + 1);
                        // The literal text "null" marks an untouched question; calculate counts
                        // rows still holding it as unattempted.
                        tsqqmc.setUserans("null");
                        tsqqmc.setMark("0");
                        tsqqmc.setQuestion_id(ex1);
                        AppDatabase.getAppDatabase(getApplicationContext()).userDao().inserttestseriesquizmaster(tsqqmc);
                        TestSeriesQuizQuestionMasterPojo apidata = new TestSeriesQuizQuestionMasterPojo(String.valueOf(i + 1), test_series_code, category, sub_category, question_txt, optiona, optionb, optionc, optiond, answer, "null", "0", question_image, option_a_image, option_b_image, option_c_image, option_d_image, description, description_image, question_mark, ex1);
                        question_list.add(apidata);
                    }
                    noOfBtns = question_list.size();
                    // An empty response list makes this call throw IndexOutOfBoundsException. The
                    // lines after it set question one's fields again, this time with a placeholder
                    // on the question and option-A images.
                    loadList(0);
                    TestSeriesQuizQuestionMasterPojo p = question_list.get(0);
                    ((TextView) findViewById(R.id.number)).setText(p.getId());

                    current_question.setText(p.getId());
                    ((TextView) findViewById(R.id.question)).setText(p.getQuestion());
                    q1.setText(p.getOption1());
                    q2.setText(p.getOption2());
                    q3.setText(p.getOption3());
                    q4.setText(p.getOption4());
                    answer.setText(p.getAns());
                    question_mark_txt.setText(p.getQuestion_mark());
                    // Only a null URL hides an image view; an empty string still shows the view
                    // and is handed to Glide.
                    if (p.getQuestion_image() != null) {
                        question_image.setVisibility(View.VISIBLE);
                        Glide.with(EnglishQuizTestPage.this)
                                .load(p.getQuestion_image())
                                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(question_image);
                    } else {
                        question_image.setVisibility(View.GONE);
                    }

                    if (p.getOption_a_image() != null) {
                        image_option_a.setVisibility(View.VISIBLE);
                        Glide.with(EnglishQuizTestPage.this)
                                .load(p.getOption_a_image()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(image_option_a);
                    } else {
                        image_option_a.setVisibility(View.GONE);
                    }

                    if (p.getOption_b_image() != null) {
                        image_option_b.setVisibility(View.VISIBLE);
                        Glide.with(EnglishQuizTestPage.this)
                                .load(p.getOption_b_image()).into(image_option_b);
                    } else {
                        image_option_b.setVisibility(View.GONE);
                    }
                    if (p.getOption_c_image() != null) {
                        image_option_c.setVisibility(View.VISIBLE);
                        Glide.with(EnglishQuizTestPage.this)
                                .load(p.getOption_c_image()).into(image_option_c);
                    } else {
                        image_option_c.setVisibility(View.GONE);
                    }

                    if (p.getOption_d_image() != null) {
                        image_option_d.setVisibility(View.VISIBLE);
                        Glide.with(EnglishQuizTestPage.this)
                                .load(p.getOption_d_image()).into(image_option_d);
                    } else {
                        image_option_d.setVisibility(View.GONE);
                    }


                } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    finish();
                    Toast.makeText(EnglishQuizTestPage.this, "Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other count shows a message but keeps the page open. The progress dialog
                    // is hidden just below in every branch except the null-body one, which hides
                    // it before returning.
                    Toast.makeText(EnglishQuizTestPage.this, "User not found", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<EnglishQuizPagePojo> call, Throwable t) {
                // A network or conversion failure only hides the progress dialog and shows the
                // error. The page stays open with no questions and the timer not started.
                Sharedata.progressDismish();

                Toast.makeText(EnglishQuizTestPage.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Tallies each stored answer against its key. Rows holding "mark_review", "null" or "leave" go
     * to their counters, and rows whose letter matches the key (ignoring case) count as right and
     * add to their category tally. For 10 questions with 2 "null", 1 "leave", none under review
     * and 5 right, attempt = 8 and wrong = 8 - (0 + 1 + 5) = 2.
     */
    private void calculate() {
        int right_Ques = 0;
        double p = 0;
        double h = 0;
        double t = 0;
        double b_o_e = 0;
        double v = 0;
        // The counters are zeroed and question_insert is cleared because this runs again on every
        // dialog, back-press and timer submit.
        unAttempt = 0;
        mark_review_count = 0;
        leave = 0;
        question_insert.clear();
        for (int i = 1; i <= noOfBtns; i++) {
            AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByidmark(i);
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("mark_review")) {
                mark_review_count++;
            }
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("null")) {
                unAttempt++;
            }
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase("leave")) {
                leave++;
            }
            // question_list is zero-based while row ids are one-based, hence the i - 1.
            if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)).equalsIgnoreCase(question_list.get(i - 1).getAns())) {
                ++right_Ques;
                // Category tallies count correct answers only, matched by exact category names
                // ignoring case. A correct answer in any other category adds to right_Ques but to
                // no tally.
                if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByCategory(String.valueOf(i)).equalsIgnoreCase("Prepositions")) {
                    p++;
                }
                if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByCategory(String.valueOf(i)).equalsIgnoreCase("Helping Verbs")) {
                    h++;
                }
                if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByCategory(String.valueOf(i)).equalsIgnoreCase("Tense")) {
                    t++;
                }
                if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByCategory(String.valueOf(i)).equalsIgnoreCase("Basics of English")) {
                    b_o_e++;
                }
                if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByCategory(String.valueOf(i)).equalsIgnoreCase("Vocabulary")) {
                    v++;
                }
            }
            // Each entry pairs the server question_id with the stored answer, which may be a
            // letter, "null", "leave" or "mark_review".
            JSONObject obj = new JSONObject();
            try {
                obj.put("question_id", AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchBynewid(String.valueOf(i)));
                obj.put("ans", AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(String.valueOf(i)));
                question_insert.add(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The tallies are doubles, so they are sent as text like "3.0". mTranslation carries the
        // "Tense" count and mVocabulary the "Vocabulary" count.
        mPrepositions = String.valueOf(p);
        mHelping_verbs = String.valueOf(h);
        mTranslation = String.valueOf(t);
        mBasics_of_english = String.valueOf(b_o_e);
        mVocabulary = String.valueOf(v);
        int attempt = question_list.size() - unAttempt;
        // Wrong answers are derived, not counted: attempted minus review, leave and right rows.
        wrg = String.valueOf(attempt - (mark_review_count + leave + right_Ques));
        right = String.valueOf(right_Ques);
        Attempted = String.valueOf(attempt);
        unattpt = String.valueOf(unAttempt);
        // The percentage divides by Test_Mark from preferences, not by the question count: 5 right
        // with Test_Mark "20" gives 500 / 20 = 25.0. A missing Test_Mark throws
        // NumberFormatException, and "0" gives Infinity or NaN from the double division.
        per = String.valueOf(((Double.parseDouble(right)) * 100) / (Double.parseDouble(sharedPreferences.getString("Test_Mark", ""))));
    }


    /**
     * Request code shared by fn_permission and onRequestPermissionsResult.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * Becomes true when both storage permissions are already held, or when a REQUEST_PERMISSIONS
     * result grants its first permission.
     */
    boolean boolean_permission;

    /**
     * When either storage permission is missing, it requests each one in a separate call, skipping
     * a permission for which Android says a rationale should be shown.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }

        } else {
            boolean_permission = true;
        }
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
            }

        }
    }

    /**
     * Submit path used after the user confirms leaving with the back button. Every outcome closes
     * the page without the result screen. A success also marks the test done and stops the timer.
     */
    private void res_submit_new(final String score, final String wrong, final String attempt, final String percentage, final String right_question) {
        // Wraps the JSON objects from calculate; concatenating it with an empty string later
        // produces the JSON array text sent to the server.
        JSONArray array = new JSONArray(question_insert);
        Sharedata.progressShow(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);


        // Name and mobile come from the activity's own preferences. The per-question time divides
        // elapsed seconds by Attempted, e.g. 120 s over "8" gives 15. Attempted "0" sends 0
        // instead, because float division by zero would give Infinity or NaN.
        retrofit2.Call<List<MRegistrationPojo>> call = api.englishquizresult(sharedPreferences.getString("name", ""),
                sharedPreferences.getString("mobile_number_key", ""),
                total_score,
                right_question,
                attempt,
                percentage,
                wrong,
                String.valueOf((int) time),
                String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted))),
                sharedPreferences.getString("Test_Mark", ""),
                sharedPreferences.getString("TestTotalQuestion", ""),
                array + "", mPrepositions, mHelping_verbs, mTranslation, mBasics_of_english, mVocabulary);

        call.enqueue(new retrofit2.Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(retrofit2.Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {
                Sharedata.progressDismish();
                // An empty or missing reply list closes the page, since there is no first element
                // to read a code from.
                if (response.body() == null || response.body().isEmpty()) {
                    finish();
                    Toast.makeText(EnglishQuizTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first element's code decides the outcome: "exist", "true", "false", or any
                // other text shown as a toast.
                String r = response.body().get(0).getCode();
                if (r.equals("exist")) {
                    Toast.makeText(EnglishQuizTestPage.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (r.equals("true")) {
                    // Records that the English test is done and cancels the timer so onFinish
                    // cannot trigger a second submit.
                    prefsHelper.savePref("EnglishTestDone", "yes");
                    count.cancel();
                    finish();


                } else if (r.equals("false")) {
                    finish();
                    Toast.makeText(EnglishQuizTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Toast.makeText(EnglishQuizTestPage.this, r, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                finish();
                // Reset after finish; the page is already closing, so no further submit follows
                // from here.
                click = "no";
            }
        });

    }

    /**
     * Submit path for the timer and the summary dialog. On success it opens EnglishQuizTestResult
     * with the percentage and category tallies. On any other reply or a failure it resets click
     * and stays open, so the dialog can submit again.
     */
    private void res_submit(final String score, final String wrong, final String attempt, final String percentage, final String right_question) {
        JSONArray array = new JSONArray(question_insert);
        Sharedata.progressShow(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);


        // Same argument layout as res_submit_new, except that the correct-answer count fills both
        // the third and fourth slots.
        retrofit2.Call<List<MRegistrationPojo>> call = api.englishquizresult(sharedPreferences.getString("name", ""),
                sharedPreferences.getString("mobile_number_key", ""),
                right_question,
                right_question,
                attempt,
                percentage,
                wrong,
                String.valueOf((int) time),
                String.valueOf(Integer.parseInt(Attempted) == 0 ? 0 : (int) (time / Integer.parseInt(Attempted))),
                sharedPreferences.getString("Test_Mark", ""),
                sharedPreferences.getString("TestTotalQuestion", ""),
                array + "", mPrepositions, mHelping_verbs, mTranslation, mBasics_of_english, mVocabulary);

        call.enqueue(new retrofit2.Callback<List<MRegistrationPojo>>() {
            @Override
            public void onResponse(retrofit2.Call<List<MRegistrationPojo>> call, Response<List<MRegistrationPojo>> response) {

                Sharedata.progressDismish();
                if (response.body() == null || response.body().isEmpty()) {
                    // Resetting the guard lets the summary dialog retry. The timer's onFinish
                    // fires only once and will not retry.
                    click = "no";
                    Toast.makeText(EnglishQuizTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                    return;
                }
                String r = response.body().get(0).getCode();
                if (r.equals("exist")) {
                    Toast.makeText(EnglishQuizTestPage.this, "User already Exist", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (r.equals("true")) {
                    prefsHelper.savePref("EnglishTestDone", "yes");
                    count.cancel();
                    // Extras carry the tallies under their keys: "translation" holds the Tense
                    // count and "tenses" holds the Vocabulary count, so the receiving screen must
                    // read them under these keys.
                    startActivity(new Intent(EnglishQuizTestPage.this, EnglishQuizTestResult.class).putExtra("percent", percentage).putExtra("prepositions", mPrepositions)
                            .putExtra("helping_verbs", mHelping_verbs).putExtra("translation", mTranslation).putExtra("basics_of_english", mBasics_of_english)
                            .putExtra("tenses", mVocabulary));
                    finish();


                } else if (r.equals("false")) {
                    click = "no";
                    Toast.makeText(EnglishQuizTestPage.this, "Try again !", Toast.LENGTH_SHORT).show();
                } else {
                    click = "no";
                    Toast.makeText(EnglishQuizTestPage.this, r, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<MRegistrationPojo>> call, Throwable t) {
                Sharedata.progressDismish();
                click = "no";
            }
        });
    }


    /**
     * Generic click handler that only shows the clicked view's id in a toast.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        Toast.makeText(this, "You clicked button " + view.getId(), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the question at zero-based index and makes it current. It writes the hidden-state
     * views (number, question_id, answer) that the handlers read, animates the text, highlights
     * the category, shows only the images with non-null URLs, and re-checks the stored answer. It
     * throws IndexOutOfBoundsException for an index outside question_list.
     */
    private void loadList(int index) {
        TestSeriesQuizQuestionMasterPojo p = question_list.get(index);
        TextView ids = findViewById(R.id.number);
        TextView quest_id = findViewById(R.id.question_id);

        ids.setText(p.getId());

        quest_id.setText(p.getQuestion_id());

        current_question.setText(p.getId());
        TextView question = ((TextView) findViewById(R.id.question));
        question.setText(p.getQuestion());
        q1.setText(p.getOption1());
        q2.setText(p.getOption2());
        q3.setText(p.getOption3());
        q4.setText(p.getOption4());
        answer.setText(p.getAns());
        // One bounce animation object is shared by the question and all four options, so they move
        // in step.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        question.startAnimation(anim);
        q1.startAnimation(anim);
        q2.startAnimation(anim);
        q3.startAnimation(anim);
        q4.startAnimation(anim);
        number_new = Integer.parseInt(p.getId());
        question_mark_txt.setText(p.getQuestion_mark());

        // The category string must not be null, since buttonColor calls equalsIgnoreCase on it.
        buttonColor(p.getCategory());
        if (p.getQuestion_image() != null) {
            question_image.setVisibility(View.VISIBLE);
            Glide.with(EnglishQuizTestPage.this)
                    .load(p.getQuestion_image()).into(question_image);
        } else {
            question_image.setVisibility(View.GONE);
        }
        if (p.getOption_a_image() != null) {
            image_option_a.setVisibility(View.VISIBLE);
            Glide.with(EnglishQuizTestPage.this)
                    .load(p.getOption_a_image()).into(image_option_a);
        } else {
            image_option_a.setVisibility(View.GONE);
        }
        if (p.getOption_b_image() != null) {
            image_option_b.setVisibility(View.VISIBLE);
            Glide.with(EnglishQuizTestPage.this)
                    .load(p.getOption_b_image()).into(image_option_b);
        } else {
            image_option_b.setVisibility(View.GONE);
        }

        if (p.getOption_c_image() != null) {
            image_option_c.setVisibility(View.VISIBLE);
            Glide.with(EnglishQuizTestPage.this)
                    .load(p.getOption_c_image()).into(image_option_c);
        } else {
            image_option_c.setVisibility(View.GONE);
        }
        if (p.getOption_d_image() != null) {
            image_option_d.setVisibility(View.VISIBLE);
            Glide.with(EnglishQuizTestPage.this)
                    .load(p.getOption_d_image()).into(image_option_d);
        } else {
            image_option_d.setVisibility(View.GONE);
        }
        // Restores the saved choice from the database. "null" clears the radios, while "leave" or
        // "mark_review" match no branch and leave the radios as the caller set them.
        if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(p.getId()).equalsIgnoreCase("null")) {
            hcacked();
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(p.getId()).equalsIgnoreCase("A")) {
            q1.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(p.getId()).equalsIgnoreCase("B")) {
            q2.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(p.getId()).equalsIgnoreCase("C")) {
            q3.setChecked(true);
        } else if (AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesquizmasterfetchByid(p.getId()).equalsIgnoreCase("D")) {
            q4.setChecked(true);
        }

    }

    /**
     * Bottom-sheet jump to a zero-based position. num is set so that Next and Previous continue
     * from the chosen question, and the label becomes Submit when it is the last one.
     */
    @Override
    public void onClick(int pos) {
        dialog1.dismiss();
        hcacked();
        loadList(pos);

        num = pos;
        int current = Integer.parseInt(((TextView) findViewById(R.id.number)).getText().toString());

        if (current == question_list.size()) {
            submit.setVisibility(View.GONE);

            next_quest.setText("Submit");

        } else {
            submit.setVisibility(View.GONE);

            next_quest.setText("Next");
        }
    }


    /**
     * Summary before submitting. It recomputes the tallies and shows answered, under review, left
     * and untouched counts; its submit button runs res_submit once under the click guard. The
     * dialog is cancelable, so dismissing it returns to the quiz.
     */
    private void dailog() {

        final android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.testseriespopup);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        // Centered vertically, pinned right and full width, so it spans the screen at mid-height.
        wmlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialog.show();
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        TextView answered = dialog.findViewById(R.id.answered);
        TextView not_answered = dialog.findViewById(R.id.not_answered);
        TextView mark_review = dialog.findViewById(R.id.mark_review);
        TextView not_visited = dialog.findViewById(R.id.not_visited);
        TextView submit = dialog.findViewById(R.id.submit);
        TextView no = dialog.findViewById(R.id.no);
        calculate();
        // Answered is whatever is not untouched, under review or left: 10 - (2 + 0 + 1) = 7.
        answered.setText("" + (noOfBtns - (unAttempt + mark_review_count + leave)));
        mark_review.setText("" + mark_review_count);
        not_answered.setText("" + leave);
        not_visited.setText("" + unAttempt);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!click.equalsIgnoreCase("yes")) {
                    click = "yes";
                    res_submit(total_score, wrg, Attempted, per, right);
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });
    }

    /**
     * Builds a long Firebase Dynamic Link by concatenating query parameters: the invite link with
     * the user's mobile number appended, the app package, and the social title, description and
     * image. None of the parts are URL-encoded.
     */
    private String buildDynamicLink() {
        String inviteLink = "http://learnhub.example/invite/";
        String appPackageName = "belroria.com.skillingyou";
        String url = "https://links.learnhub.example/?link=" + inviteLink + sharedPreferences.getString("mobile_number_key", "") + "&apn="
                + appPackageName + "&st=" + "Learn Hub" + "&sd=" + "Get+started+with+Learn+Hub." + "&si=" + "https://learnhub.example/";
        return url;
    }

    /**
     * Asks Firebase to shorten the long link, then offers it through a share chooser with a
     * subject and invitation text. The completion listener is tied to this activity, so it is
     * dropped once the activity stops.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(buildDynamicLink())).buildShortDynamicLink().addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                // An unsuccessful task produces nothing here; the failure listener below shows the
                // toast.
                if (task.isSuccessful()) {
                    Uri shortLink = task.getResult().getShortLink();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    // NEW_DOCUMENT lets the chooser's target open as its own entry in recents.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    i.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                    String text = "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\nDownload the app and start practising.\n" + shortLink;
                    i.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(i, "Share link!"));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            // On failure nothing is shared and the user sees a toast.
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(EnglishQuizTestPage.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * super is not called, so back never closes the page directly; it asks first and closes only
     * through res_submit_new.
     */
    @Override
    public void onBackPressed() {
        serviceShow();
    }

    /**
     * Confirmation shown on back. Yes recomputes the results and posts them through
     * res_submit_new, which closes the page whatever the server answers. No just returns to the
     * quiz.
     */
    public void serviceShow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_send_popup);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);


        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message = (TextView) dialog.findViewById(R.id.message);

        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView close = (TextView) dialog.findViewById(R.id.close);

        submit.setText("Yes");
        close.setText("No");
        // The title is left empty; only the message line is shown.
        title.setText("");
        message.setText("\u0915\u094d\u092f\u093e \u0906\u092a \u0915\u094d\u0935\u093f\u091c \u091b\u094b\u095c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902, \u0915\u094d\u092f\u0942\u0902\u0915\u093f \u092f\u0947 \u0906\u091f\u094b\u092e\u0947\u091f\u093f\u0915\u0932\u0940 \u0938\u092c\u092e\u093f\u091f \u092e\u093e\u0928 \u0932\u093f\u092f\u093e \u091c\u093e\u092f\u0947\u0917\u093e.");


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user must pick Yes or No; a stray back tap cannot dismiss it
        // silently.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // calculate must run before res_submit_new because that call reads wrg, Attempted,
                // per, right and the category tallies.
                calculate();
                if (!click.equalsIgnoreCase("yes")) {
                    click = "yes";
                    res_submit_new(total_score, wrg, Attempted, per, right);
                }

            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();


            }
        });

    }

    /**
     * Highlights the tab for the current category with a white label and the filled background,
     * and gives the other four the border style, matching names ignoring case. "Tense" lights the
     * translation view and "Vocabulary" the tenses view. Any other category changes nothing, so
     * the previous highlight stays.
     */
    private void buttonColor(String category) {

        if (category.equalsIgnoreCase("Prepositions")) {
            prepositions.setTextColor(getResources().getColor(R.color.white));
            helping_verbs.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            translation.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            basics_of_english.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            tenses.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            prepositions.setBackground(getResources().getDrawable(R.drawable.english_button));
            helping_verbs.setBackground(getResources().getDrawable(R.drawable.button_border));
            translation.setBackground(getResources().getDrawable(R.drawable.button_border));
            basics_of_english.setBackground(getResources().getDrawable(R.drawable.button_border));
            tenses.setBackground(getResources().getDrawable(R.drawable.button_border));

        } else if (category.equalsIgnoreCase("Helping Verbs")) {
            prepositions.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            helping_verbs.setTextColor(getResources().getColor(R.color.white));
            translation.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            basics_of_english.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            tenses.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            prepositions.setBackground(getResources().getDrawable(R.drawable.button_border));
            helping_verbs.setBackground(getResources().getDrawable(R.drawable.english_button));
            translation.setBackground(getResources().getDrawable(R.drawable.button_border));
            basics_of_english.setBackground(getResources().getDrawable(R.drawable.button_border));
            tenses.setBackground(getResources().getDrawable(R.drawable.button_border));

        } else if (category.equalsIgnoreCase("Tense")) {
            prepositions.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            helping_verbs.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            translation.setTextColor(getResources().getColor(R.color.white));
            basics_of_english.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            tenses.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            prepositions.setBackground(getResources().getDrawable(R.drawable.button_border));
            helping_verbs.setBackground(getResources().getDrawable(R.drawable.button_border));
            translation.setBackground(getResources().getDrawable(R.drawable.english_button));
            basics_of_english.setBackground(getResources().getDrawable(R.drawable.button_border));
            tenses.setBackground(getResources().getDrawable(R.drawable.button_border));

        } else if (category.equalsIgnoreCase("Basics of English")) {
            prepositions.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            helping_verbs.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            translation.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            basics_of_english.setTextColor(getResources().getColor(R.color.white));
            tenses.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            prepositions.setBackground(getResources().getDrawable(R.drawable.button_border));
            helping_verbs.setBackground(getResources().getDrawable(R.drawable.button_border));
            translation.setBackground(getResources().getDrawable(R.drawable.button_border));
            basics_of_english.setBackground(getResources().getDrawable(R.drawable.english_button));
            tenses.setBackground(getResources().getDrawable(R.drawable.button_border));

        } else if (category.equalsIgnoreCase("Vocabulary")) {
            prepositions.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            helping_verbs.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            translation.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            basics_of_english.setTextColor(getResources().getColor(R.color.colorPrimaryDark1));
            tenses.setTextColor(getResources().getColor(R.color.white));
            prepositions.setBackground(getResources().getDrawable(R.drawable.button_border));
            helping_verbs.setBackground(getResources().getDrawable(R.drawable.button_border));
            translation.setBackground(getResources().getDrawable(R.drawable.button_border));
            basics_of_english.setBackground(getResources().getDrawable(R.drawable.button_border));
            tenses.setBackground(getResources().getDrawable(R.drawable.english_button));
        }
    }

    /**
     * Cancelling stops onFinish from running calculate and submitting after the page is gone.
     */
    @Override
    protected void onDestroy() {
        count.cancel();
        super.onDestroy();
    }

    private static final String TAG = "SignInActivity";
    /**
     * Address of the animated background loaded into test_back in onCreate.
     */
    private static final String Video_Url = "https://learnhub.example/learnhubapp/courseimage/englishtestbackground.gif";
}
