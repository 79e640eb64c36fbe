/*
 * Shows a waiting screen for a quiz host and polls the server until the quiz may begin, then opens
 * QuizPage. A single Handler drives the polling: onCreate makes one request at once and schedules
 * a Runnable that repeats the request every five seconds. Each request is an asynchronous Retrofit
 * call whose callback can end the wait. The play button, a start response and onDestroy all clear
 * the Handler, so no further polls follow.
 */
package belroria.com.skillingyou.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.QuizWaitPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class WaitPlayer extends AppCompatActivity {
    private PrefsHelper prefsHelper;
    Button play_first;
     String quizfrom="host";

    /**
     * Shared by the polling Runnable, the button and the response callback; clearing it with a
     * null token drops every pending poll at once.
     */
    final Handler handler = new Handler();
    /**
     * Poll interval in milliseconds, so the first scheduled poll runs five seconds after onCreate.
     */
    final int delay = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_player);
        prefsHelper=new PrefsHelper(this);

        play_first=findViewById(R.id.play_first);
        play_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                startActivity(new Intent(WaitPlayer.this,QuizPage.class).putExtra("quizfrom","host"));
                finish();
            }
        });
        // Poll the server periodically until the quiz has started
        handler.postDelayed(new Runnable(){
            public void run() {
                getwaitPlayer();
                System.out.println("myHandler: here!");
                // Reschedules the same Runnable, so polling repeats until something clears the
                // Handler's callbacks.
                handler.postDelayed(this, delay);
            }
        }, delay);

        // Immediate first request, because the scheduled Runnable waits a full delay before its
        // first run.
        getwaitPlayer();

    }

    @Override
    protected void onDestroy() {
        // Clears the pending poll so no request is posted after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void getwaitPlayer() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://prep-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // The identifiers come from stored preferences, and quizfrom is always "host" on this
        // screen.
        Call<QuizWaitPojo> call = api.wait_player((String) prefsHelper.getPref("QUIZ_MOBILE"),
                (String) prefsHelper.getPref("QUIZ_NUMBER"), quizfrom, (String) prefsHelper.getPref("name"));
        call.enqueue(new Callback<QuizWaitPojo>() {
            @Override
            public void onResponse(Call<QuizWaitPojo> call, Response<QuizWaitPojo> response) {
                try {
                    // The screen moves on only when count is "0" and start is "yes". A null body
                    // or field throws, and the empty catch ignores it, so polling just continues.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getStart().equalsIgnoreCase("yes")) {
                            handler.removeCallbacksAndMessages(null);
                            startActivity(new Intent(WaitPlayer.this,QuizPage.class).putExtra("quizfrom","host"));
                            finish();
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<QuizWaitPojo> call, Throwable t) {
                // A failed request shows a message, but the Runnable is still scheduled, so the
                // next poll retries.
                Toast.makeText(WaitPlayer.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }
}
