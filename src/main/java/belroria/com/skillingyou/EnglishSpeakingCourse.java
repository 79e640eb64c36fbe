/*
 * Shows the user's progress in a paid English-speaking course and opens the next lesson. onCreate
 * binds the views, calls the DAO's coursenukeTable, and then starts three separate Retrofit
 * requests: tie-up details saved to preferences, an e-book count for a label, and the video list.
 * The video-list callback fills mList and count, and the "start now" handler reads both to open
 * either a test screen or a video player. That callback also saves the VideoProblem and
 * VideoPlayer preferences that the handler uses to pick the player. The progress animation runs on
 * a worker thread and posts each step through the main-thread Handler.
 */
package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

import belroria.com.skillingyou.CustomViews.ExoSpeedDemo.ShowPreviewPlayerActivity;
import belroria.com.skillingyou.activities.CourseEbookActivity;
import belroria.com.skillingyou.activities.EnglishCourseVideoListActivity;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.exoplayer.ExoPlayer;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.model.TieupModel;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.pojo.EbookListPojo;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.TieupInfoPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EnglishSpeakingCourse extends AppCompatActivity implements View.OnClickListener {
    PrefsHelper prefsHelper;
    LinearLayout video_library, back_btn, bookmark_linear, analytics_linear, linear_main;
    TextView start_now, no_of_video, course_name, day_and_video_number, topics, ebooks, status, progress_txt;
    ImageView speaker_image;
    CardView e_book;
    /**
     * Video list from the last good getFee response. It stays empty until that response arrives,
     * so "start now" does nothing before then.
     */
    private List<EnglishModel> mList = new ArrayList<>();
    /**
     * Index into mList of the lesson "start now" opens. It starts at 1 and getFee replaces it with
     * the server's position or the last index.
     */
    int count = 1;
    ProgressBar analytics_progress;
    /**
     * Animation counter and its inclusive end value. The bar and label show the raw video index at
     * each step.
     */
    private int accuracy_int = 0;
    private int accuracy_int_max = 0;
    /**
     * Built with no Looper argument during activity construction, so posted runnables run on the
     * main thread.
     */
    private Handler handler = new Handler();
    SharedPreferences sharedPreferences;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video_list);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        start_now = (TextView) findViewById(R.id.start_now);
        analytics_progress = (ProgressBar) findViewById(R.id.accuracy_progress);
        linear_main = (LinearLayout) findViewById(R.id.linear_main);
        linear_main.setVisibility(View.GONE);
        progress_txt = (TextView) findViewById(R.id.progress_txt);
        e_book = findViewById(R.id.e_book);
        start_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps clicks that arrive before getFee fills the list from
                // indexing an empty list.
                if (mList.size() > 0) {
                    // An entry whose video title contains "Test" opens the test instructions
                    // instead of a player. Its day and question are still saved under day_txt and
                    // question_txt.
                    if (mList.get(count).getVideo().contains("Test")) {
                        startActivity(new Intent(EnglishSpeakingCourse.this, CourseTestInstruction.class));
                        sharedPreferences.edit().putString("day_txt", mList.get(count).getDay()).apply();
                        sharedPreferences.edit().putString("question_txt", mList.get(count).getQuestion()).apply();
                    } else {
                        Intent it;
                        // The alternate player with the AWS URL is used only when VideoProblem is
                        // "yes" and VideoPlayer is not "0". Every other combination uses ExoPlayer
                        // with the regular URL.
                        if (prefsHelper.getPref("VideoProblem").toString().equalsIgnoreCase("yes")) {
                            if (prefsHelper.getPref("VideoPlayer").toString().equalsIgnoreCase("0")) {
                                it = new Intent(EnglishSpeakingCourse.this, ExoPlayer.class);
                                it.putExtra("code", mList.get(count).getUrl());
                            } else {
                                it = new Intent(EnglishSpeakingCourse.this, ShowPreviewPlayerActivity.class);
                                it.putExtra("code", mList.get(count).getAws_url());
                            }

                        } else {
                            it = new Intent(EnglishSpeakingCourse.this, ExoPlayer.class);
                            it.putExtra("code", mList.get(count).getUrl());
                        }

                        it.putExtra("about", mList.get(count).getDescription());
                        it.putExtra("name", mList.get(count).getName());
                        it.putExtra("uploaded", mList.get(count).getUploadedDate());
                        it.putExtra("speaker_name", mList.get(count).getSpeakerName());
                        it.putExtra("day", mList.get(count).getDay());
                        it.putExtra("useful", mList.get(count).getUseful());
                        it.putExtra("notes", mList.get(count).getNotes());
                        // The lesson number is shown starting from 1, so count 4 is sent as "5".
                        it.putExtra("video_number", "" + (count + 1));
                        it.putExtra("paid", "1");
                        // Day and question are stored before the player starts, just as on the
                        // test path.
                        sharedPreferences.edit().putString("day_txt", mList.get(count).getDay()).apply();
                        sharedPreferences.edit().putString("question_txt", mList.get(count).getQuestion()).apply();
                        startActivity(it);
                    }
                }
            }
        });
        video_library = (LinearLayout) findViewById(R.id.video_library);
        video_library.setOnClickListener(this);
        back_btn = (LinearLayout) findViewById(R.id.back_btn);
        no_of_video = (TextView) findViewById(R.id.no_of_video);
        course_name = (TextView) findViewById(R.id.course_name);
        day_and_video_number = (TextView) findViewById(R.id.day_and_video_number);
        topics = (TextView) findViewById(R.id.topics);
        ebooks = (TextView) findViewById(R.id.ebooks);
        status = (TextView) findViewById(R.id.status);
        speaker_image = (ImageView) findViewById(R.id.speaker_image);
        bookmark_linear = (LinearLayout) findViewById(R.id.bookmark_linear);
        analytics_linear = (LinearLayout) findViewById(R.id.analytics_linear);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        e_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnglishSpeakingCourse.this, CourseEbookActivity.class);
                startActivity(intent);
            }
        });

        AppDatabase.getAppDatabase(getApplicationContext()).userDao().coursenukeTable();
        // prefsHelper is set here, after the start_now listener is attached. That listener can
        // only reach it once getFee has filled mList, by which time this line has already run.
        prefsHelper = new PrefsHelper(this);
        course_name.setText("" + prefsHelper.getPref("PaidCourseName", ""));
        // The stored Speaker_Image value is appended to a fixed image path. When the preference is
        // empty, the bare path is requested.
        Picasso.with(EnglishSpeakingCourse.this).load("https://courses.example/courseapp/courseimage/" + prefsHelper.getPref("Speaker_Image", "")).into(speaker_image);

        // The three requests are enqueued independently, so their callbacks can arrive in any
        // order. Only getFee shows and dismisses the shared progress indicator.
        getTieUp();
        getFee();
        getEnglishEbook();
    }

    /**
     * Fetches the user's video list by the stored mobile number, picks the current lesson, and
     * starts the progress animation. It also saves the server's player preferences. Lenient Gson
     * and 60-second read and connect timeouts apply to this request only.
     */
    private void getFee() {
        Sharedata.progressShow(EnglishSpeakingCourse.this);
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client);
        Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);
        Call<English_Pojo> call = api.English_speaking(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                // A response with no body, such as an HTTP error, only dismisses the progress
                // indicator. Nothing else changes, and the player preferences are not saved.
                if (response.body() == null) {
                    Sharedata.progressDismish();
                    return;
                }
                if (response.body().getResponse().size() > 0) {
                    linear_main.setVisibility(View.VISIBLE);
                    Log.d("Videos", "" + response.body().getCount());

                    Log.d("Videos", "" + response.body().getResponse().size());
                    no_of_video.setText("" + response.body().getResponse().size() + " Videos");
                    mList = response.body().getResponse();
                    // getCount must be a numeric string here. If it is a valid index it becomes
                    // the current lesson; otherwise the last entry is used. With 30 videos, count
                    // "12" selects index 12, the 13th video, while "30" or "40" fall back to index
                    // 29.
                    if (response.body().getResponse().size() > Integer.parseInt(response.body().getCount())) {
                        accuracy_int_max = Integer.parseInt(response.body().getCount());
                        day_and_video_number.setText(response.body().getResponse().get(Integer.parseInt(response.body().getCount())).getDay() + " " + response.body().getResponse().get(Integer.parseInt(response.body().getCount())).getVideo());
                        topics.setText("" + response.body().getResponse().get(Integer.parseInt(response.body().getCount())).getName());
                        count = Integer.parseInt(response.body().getCount());
                    } else {

                        accuracy_int_max = response.body().getResponse().size() - 1;
                        day_and_video_number.setText(response.body().getResponse().get(response.body().getResponse().size() - 1).getDay() + " " + response.body().getResponse().get(response.body().getResponse().size() - 1).getVideo());
                        topics.setText("" + response.body().getResponse().get(response.body().getResponse().size() - 1).getName());
                        count = response.body().getResponse().size() - 1;
                    }
                    // The composed "day video" label is saved so it can be read back through
                    // PrefsHelper.
                    prefsHelper.savePref("Day_and_video_number"
                            , day_and_video_number.getText().toString());

                    // The instruction popup appears only once: the first time, course_popup is
                    // empty, it is set to "yes" and the dialog is shown.
                    if (sharedPreferences.getString("course_popup", "").equalsIgnoreCase("")) {

                        sharedPreferences.edit().putString("course_popup", "yes").apply();
                        contract();
                    }
                    // Step the progress bar up to the current video index
                    new Thread(new Runnable() {
                        public void run() {
                            // The loop runs from the current accuracy_int to accuracy_int_max
                            // inclusive, one step every 100 ms. A max of 12 gives 13 updates over
                            // about 1.3 seconds. accuracy_int is never reset, so a later run
                            // continues from where the last one stopped.
                            while (accuracy_int <= accuracy_int_max) {
                                // Copying the counter into a final local lets each posted runnable
                                // show the value from the moment it was posted, not the field's
                                // later value.
                                final int progress = accuracy_int;
                                handler.post(new Runnable() {
                                    public void run() {
                                        analytics_progress.setProgress(progress);
                                        progress_txt.setText(String.valueOf(progress) + "% completed");

                                    }
                                });
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                accuracy_int++;
                            }
                        }
                    }).start();
                } else if (response.body().getCount().equalsIgnoreCase("0")) {
                    Toast.makeText(EnglishSpeakingCourse.this, "Please try Again", Toast.LENGTH_SHORT).show();
                } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    finish();
                } else {
                    Toast.makeText(EnglishSpeakingCourse.this, "User not found", Toast.LENGTH_SHORT).show();
                }
                // These preferences are saved after every non-null body, including the empty-list
                // branches and after finish().
                prefsHelper.savePref("VideoProblem", response.body().getProblem());
                prefsHelper.savePref("VideoPlayer", response.body().getPlayer_type());
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    /**
     * Shows a full-width dialog that cannot be dismissed by back press or an outside touch; only
     * the pop_cancel view closes it.
     */
    private void contract() {
        dialog = new Dialog(EnglishSpeakingCourse.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.english_pop_instruction);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied first, so only width and height change when
        // they are applied after show().
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    private void getEnglishIntro() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client);
        Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);
        Call<English_Pojo> call = api.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                if (response.body().getResponse().size() <= 0) {
                    if (response.body().getCount().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(EnglishSpeakingCourse.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        Toast.makeText(EnglishSpeakingCourse.this, "Please try again", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(EnglishSpeakingCourse.this, "User not found", Toast.LENGTH_SHORT).show();
                    }

                }


            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Toast.makeText(EnglishSpeakingCourse.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Requests tie-up details for a fixed course name and the stored mobile number. No custom
     * client is set, so OkHttp's default timeouts apply.
     */
    private void getTieUp() {
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);
        Call<TieupInfoPojo> call = api.tieupinfo("English Bolo Bedhadak", sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<TieupInfoPojo>() {
            @Override
            public void onResponse(Call<TieupInfoPojo> call, Response<TieupInfoPojo> response) {
                try {
                    // Only a count of "0" with a non-empty list has any effect. Every other
                    // result, a failure, or an exception such as a null body is ignored without
                    // notice.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            // Only the first tie-up entry is used. Its fields are written to
                            // preferences under the tie-up keys.
                            TieupModel tieup = response.body().getResponse().get(0);
                            prefsHelper.savePref("tieupCertifcate", tieup.getCertificate());
                            prefsHelper.savePref("tieupImage", tieup.getImageurl());
                            prefsHelper.savePref("tieupName", tieup.getName());
                            prefsHelper.savePref("tieupMessage", tieup.getMessage());
                            prefsHelper.savePref("tieupMailId", tieup.getMail_id());
                            prefsHelper.savePref("TieupLogo", tieup.getCompany_logo());

                        }
                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<TieupInfoPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the English e-book list and shows its size. The mobile number comes from
     * PrefsHelper's mobile_number_key, not from the "skillingyou" SharedPreferences file that the
     * other requests read.
     */
    private void getEnglishEbook() {
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = builder.build();
        Api api = retrofit.create(Api.class);
        Call<EbookListPojo> call = api.ebook_list((String) prefsHelper.getPref("mobile_number_key"), "eng#01", "English Ebook");
        call.enqueue(new Callback<EbookListPojo>() {
            @Override
            public void onResponse(Call<EbookListPojo> call, Response<EbookListPojo> response) {
                try {
                    // The label changes only for count "0" with at least one e-book. In every
                    // other case it keeps its layout text, and exceptions are swallowed.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            ebooks.setText(response.body().getResponse().size() + " E-books");


                        }
                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<EbookListPojo> call, Throwable t) {

            }
        });
    }

    /**
     * The activity's own click handler. It is registered only on video_library, which opens the
     * full video list.
     */
    @Override
    public void onClick(View v) {
        int currentId = v.getId();
        if (currentId == R.id.video_library) {
            startActivity(new Intent(EnglishSpeakingCourse.this, EnglishCourseVideoListActivity.class));

        }
    }
}
