/*
 * Shows the final result of a two-player quiz, with names and scores for a host and a guest, and
 * decides whether the local user won. onCreate first fills the views from intent extras, then
 * polls the server through res_submit right away and again every delay milliseconds on handler.
 * Polling stops once a response carries both scores, or when onDestroy clears the handler. A
 * finished result sets win_loss, shows an emoji, and on a win shows confetti and share_txt.
 * Tapping share_txt captures linear_result as a bitmap, creates a Firebase short dynamic link,
 * stores the image in MediaStore and opens a share chooser.
 */
package belroria.com.skillingyou.game;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.QuizResultUpdatePojo;

public class QuizResult extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = QuizResult.class.getSimpleName();
    TextView host_name, guest_name, host_score, guest_score, share_txt;
    FrameLayout linear_result;
    LinearLayout linear;
    ImageView back_image,emoji_image;
    KonfettiView konfettiView;
    Button view_result, another_challenge;
    /**
     * Opened in onCreate before the first poll; it supplies QUIZ_NUMBER for every result request
     * and mobile_number_key for the invite link.
     */
    SharedPreferences sharedPreferences;

    /**
     * Read from intent extras and left null when absent. quizfrom decides whose score counts as
     * the user's: "refer" makes the user the guest, and any other value makes the user the host.
     */
    String quizfrom, quiz_host_name, quiz_host_score, quiz_guest_name, quiz_guest_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        guest_name = findViewById(R.id.guest_name);
        linear = findViewById(R.id.linear);
        linear_result = findViewById(R.id.linear_result);
        share_txt = findViewById(R.id.share_txt);
        back_image = findViewById(R.id.back_image);
        view_result = findViewById(R.id.view_result);

        // share_txt stays hidden until onResponse records a win, so sharing is only offered to a
        // winner.
        share_txt.setVisibility(View.GONE);
        view_result.setOnClickListener(this);
        back_image.setOnClickListener(this);


        another_challenge = findViewById(R.id.another_challenge);
        another_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bitmap is captured at tap time, so it holds whatever names, scores and emoji
                // linear_result is showing at that moment.
                shareShortDynamicLink(v, getBitmapFromView(linear_result));
            }
        });


        emoji_image = findViewById(R.id.emoji_image);
        emoji_image.setVisibility(View.GONE);

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        guest_score = findViewById(R.id.guest_score);
        host_name = findViewById(R.id.host_name);
        host_score = findViewById(R.id.host_score);
        konfettiView = findViewById(R.id.viewKonfetti);


        // With no extras, all five fields stay null and the views keep their layout text until a
        // poll response fills them.
        if (getIntent().getExtras() != null) {
            quizfrom = getIntent().getExtras().getString("quizfrom");
            quiz_host_name = getIntent().getExtras().getString("quiz_host_name");
            quiz_host_score = getIntent().getExtras().getString("quiz_host_score");
            quiz_guest_name = getIntent().getExtras().getString("quiz_guest_name");
            quiz_guest_score = getIntent().getExtras().getString("quiz_guest_score");
        }
        if (quiz_host_name != null)
            host_name.setText("" + quiz_host_name);
        if (quiz_host_score != null)
            host_score.setText("" + quiz_host_score);

        // A guest name equal to the literal text "Null", in any letter case, is treated like a
        // missing name.
        if (quiz_guest_name != null && !quiz_guest_name.equalsIgnoreCase("Null"))
            guest_name.setText("" + quiz_guest_name);

        if (quiz_guest_score != null)
            guest_score.setText("" + quiz_guest_score);

        // poll the result until both scores are known
        handler.postDelayed(new Runnable() {
            // The Runnable re-posts itself after every run. Only the removeCallbacksAndMessages
            // calls, in onResponse once both scores exist and in onDestroy, end the loop.
            public void run() {
                res_submit();
                handler.postDelayed(this, delay);

            }
        }, delay);

        // The first request is made at once, so the screen does not wait a full delay before its
        // first refresh.
        res_submit();
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending Runnable here keeps the poll from firing again after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void res_submit() {
        // A new client and Retrofit instance is built on every poll. The 30-second timeouts are
        // longer than the 5-second poll delay, so several requests can be in flight at the same
        // time.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        // If QUIZ_NUMBER was never stored, an empty string is sent as the quiz number.
        Call<QuizResultUpdatePojo> call2 = api.quizresult(sharedPreferences.getString("QUIZ_NUMBER", ""));
        call2.enqueue(new Callback<QuizResultUpdatePojo>() {
            @Override
            public void onResponse(Call<QuizResultUpdatePojo> call, Response<QuizResultUpdatePojo> response) {

                // Only a non-null body whose count is the string "0" updates the screen. Any other
                // response changes nothing, and polling goes on.
                if (response.body() != null && response.body().getCount().equals("0")) {
                    if (response.body().getQuiz_host_name() != null)
                        host_name.setText("" + response.body().getQuiz_host_name());
                    if (response.body().getQuiz_host_score() != null)
                        host_score.setText("" + response.body().getQuiz_host_score());

                    if (response.body().getQuiz_guest_name() != null && !response.body().getQuiz_guest_name().equalsIgnoreCase("Null"))
                        guest_name.setText("" + response.body().getQuiz_guest_name());
                    if (response.body().getQuiz_guest_score() != null)
                        guest_score.setText("" + response.body().getQuiz_guest_score());
                    // Having both scores means the match is over: linear is hidden and polling
                    // stops, so the result is decided only once.
                    if (response.body().getQuiz_host_score() != null && response.body().getQuiz_guest_score() != null) {
                        linear.setVisibility(View.GONE);
                        handler.removeCallbacksAndMessages(null);

                        if (quizfrom.equalsIgnoreCase("refer")) {
                            // On the refer path the user is the guest, and a tie counts as a win.
                            // For example, guest "7" and host "7" give 7.0 >= 7.0, so the result
                            // is "win". Parsing as double also accepts decimal scores such as
                            // "7.5".
                            if (Double.parseDouble(response.body().getQuiz_guest_score()) >= Double.parseDouble(response.body().getQuiz_host_score())) {
                                win_loss = "win";
                                share_txt.setVisibility(View.VISIBLE);
                                emoji_image.setVisibility(View.VISIBLE);
                                emoji_image.setImageDrawable(getResources().getDrawable(R.drawable.emoji));



                                // The emitter is a strip from 50 px left of the view to 100 px
                                // past its right edge, 50 px above the top, so the pieces fall in
                                // from above. streamFor emits for 5000 ms, and each piece fades
                                // out after 2000 ms.
                                konfettiView.build()
                                        .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.RED)
                                        .setDirection(0.0, 359.0)
                                        .setSpeed(1f, 5f)
                                        .setFadeOutEnabled(true)
                                        .setTimeToLive(2000L)
                                        .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                                        .addSizes(new Size(12, 5f))
                                        .setPosition(-50f, konfettiView.getWidth() + 100f, -50f, -50f)
                                        .streamFor(300, 5000L);

                            } else {
                                // A loss hides share_txt, in case an earlier response had shown
                                // it.
                                win_loss = "loss";
                                share_txt.setVisibility(View.GONE);
                                emoji_image.setVisibility(View.VISIBLE);
                                emoji_image.setImageDrawable(getResources().getDrawable(R.drawable.emoji1));

                            }
                        } else {
                            // Here the user is the host, and ties again favour the user. For
                            // example, host 5 and guest 8 give 5 >= 8 as false, so the result is
                            // "loss".
                            double guestscore = Double.parseDouble(response.body().getQuiz_guest_score());
                            if (Double.parseDouble(response.body().getQuiz_host_score()) >= guestscore) {
                                win_loss = "win";
                                share_txt.setVisibility(View.VISIBLE);
                                emoji_image.setVisibility(View.VISIBLE);

                                emoji_image.setImageDrawable(getResources().getDrawable(R.drawable.emoji));


                                konfettiView.build()
                                        .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.RED)
                                        .setDirection(0.0, 359.0)
                                        .setSpeed(1f, 5f)
                                        .setFadeOutEnabled(true)
                                        .setTimeToLive(2000L)
                                        .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                                        .addSizes(new Size(12, 5f))
                                        .setPosition(-50f, konfettiView.getWidth() + 100f, -50f, -50f)
                                        .streamFor(300, 5000L);
                            } else {
                                win_loss = "loss";
                                share_txt.setVisibility(View.GONE);
                                emoji_image.setVisibility(View.VISIBLE);
                                emoji_image.setImageDrawable(getResources().getDrawable(R.drawable.emoji1));


                            }
                        }
                    } else {
                        // One score is still missing, so linear stays visible while the Runnable
                        // keeps polling.
                        linear.setVisibility(View.VISIBLE);

                    }
                }

            }

            @Override
            public void onFailure(Call<QuizResultUpdatePojo> call, Throwable t) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        // Only view_result and back_image reach this handler; another_challenge and share_txt have
        // their own listeners.
        switch (v.getId()) {
            case R.id.view_result:
                startActivity(new Intent(this, QuizViewSolution.class));
                break;
            case R.id.back_image:
                finish();
                break;

        }
    }

    private String buildDynamicLink() {

        // The deep link path ends with the stored mobile_number_key, or with nothing if it is
        // unset. apn, st, sd and si are the Dynamic Links parameters for the Android package and
        // the social preview title, description and image.
        return "https://links.quizapp.example/?link=http://quizapp.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&apn=belroria.com.skillingyou&st=Quiz App&sd=Get+started+with+Quiz+App.&si=https://quizapp.example/";

    }

    /**
     * Created while the activity is constructed on the main thread, so the poll Runnable and its
     * view updates run on the UI looper.
     */
    final Handler handler = new Handler();
    /**
     * Used both for the first post and for each re-post, giving one poll every 5 seconds.
     */
    final int delay = 5000; //milliseconds
    /**
     * Starts as "win" and is overwritten whenever a finished result is decided; it only selects
     * the share message text.
     */
    String win_loss = "win";

    /**
     * Nothing is shared unless the short link is created; a failure is told in a toast.
     */
    public void shareShortDynamicLink(View v, final Bitmap bitmap) {

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {

                        // An unsuccessful task skips this branch; the failure listener below shows
                        // the toast instead.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            // insertImage returns a content URI string for the saved image, or
                            // null when it cannot be stored. On null, storage permission is
                            // requested and nothing is shared; the user has to tap share again
                            // after granting it.
                            String screenshotPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                            if (screenshotPath == null) {
                                isStoragePermissionGranted();
                                return;
                            }
                            // The chooser gets the saved image as EXTRA_STREAM, and the text
                            // message carries the short link.
                            Uri screenshotUri = Uri.parse(screenshotPath);
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");
                            share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);


                            share.putExtra(Intent.EXTRA_SUBJECT, "QuizApp");
                            // The message text depends on win_loss, and the short link is added at
                            // its end in both cases.
                            if (win_loss.equalsIgnoreCase("win"))
                                share.putExtra(Intent.EXTRA_TEXT, "हेल्लो, मैंने अभी QuizApp पर \"चैलेंज और प्ले\" खेला है और जीता है।\n\nमुझे चैलेंज करने और खेलने के लिए यहाँ क्लिक करें ।\n" + shortLink);
                            else
                                share.putExtra(Intent.EXTRA_TEXT, "हेल्लो आज मैंने चैलेंज & प्ले खेला और बहुत एन्जॉय किया और सीखा।\nमुझे चैलेंज करने और खेलने के लिए यहाँ क्लिक करें ।\n" + shortLink);


                            startActivity(Intent.createChooser(share, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(QuizResult.this, "Unable to create share link, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                // Request code 1. The answer arrives in onRequestPermissionsResult, which does not
                // restart the share.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is read as
        // PERMISSION_DENIED.
        int res = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;


    }

    /**
     * The view must already be laid out: a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException. The bitmap matches the view's current pixel size, and its
     * background is drawn first, or white if it has none.
     */
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

}
