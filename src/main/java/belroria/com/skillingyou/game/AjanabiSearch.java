/*
 * Keeps a waiting screen with a ripple animation and asks the server about the waiting player,
 * once at once and then every five seconds through one Handler. The first reply whose count is "0"
 * and whose start flag is "yes" stops the polling, opens QuizPage as host and closes this screen.
 * onDestroy clears the same Handler, so that screen and Handler share the poll's lifetime.
 */
package belroria.com.skillingyou.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.skyfishjy.library.RippleBackground;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.pojo.QuizWaitPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AjanabiSearch extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    private static final String TAG = "AjanabiSearch";
    /**
     * Built on the main thread, so the repeating poll runnable and its removal in onDestroy and
     * onResponse all act on the main looper's queue.
     */
    final Handler handler = new Handler();
    /**
     * Poll interval in milliseconds: 5000 ms gives one request every five seconds after the first
     * one.
     */
    final int delay = 5000;
    private PrefsHelper prefsHelper;
    /**
     * Sent with every poll and passed on to QuizPage, so this screen always acts as the host side.
     */
    String quizfrom="host";
RippleBackground ripple;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajanabi_search);
ripple=findViewById(R.id.ripple);
ripple.startRippleAnimation();
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        prefsHelper = new PrefsHelper(this);
        // Empties the DAO's testseriesnukeTable data before polling starts, so nothing from an
        // earlier session is left.
        AppDatabase.getAppDatabase(getApplicationContext()).userDao().testseriesnukeTable();

        // poll the server for the waiting player every few seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getwaitPlayer();
                System.out.println("myHandler: here!");
                // Re-posting itself keeps the loop going; it stops only when callbacks are
                // removed, either on a start reply or in onDestroy.
                handler.postDelayed(this, delay);
            }
        }, delay);

        // Fires the first request at once, so the player does not wait the first five seconds.
        getwaitPlayer();
    }

    @Override
    protected void onDestroy() {
        // Clears the pending poll so no request is posted after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void getwaitPlayer() {


        // Lenient parsing lets Gson accept replies that are not strict JSON.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();


        // A new Retrofit client and service are built on every poll; nothing is kept between
        // calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();


        Api postService = retrofit.create(Api.class);


        Call<QuizWaitPojo> call = postService.wait_player((String) prefsHelper.getPref("QUIZ_MOBILE"),(String) prefsHelper.getPref("QUIZ_NUMBER"),quizfrom,(String) prefsHelper.getPref("name"));

        call.enqueue(new Callback<QuizWaitPojo>() {
            @Override
            public void onResponse(Call<QuizWaitPojo> call, Response<QuizWaitPojo> response) {
                try {
                    // Both checks must pass, e.g. count "0" with start "yes"; count "0" with start
                    // "no" keeps polling. A null body or null field throws here, is caught below,
                    // and the next poll still runs.
                    if (response.body().getCount().equalsIgnoreCase("0") && (response.body().getStart().equalsIgnoreCase("yes"))) {
                        // Stopping the poll before leaving keeps a late queued request from
                        // running after the switch.
                        handler.removeCallbacksAndMessages(null);
                        startActivity(new Intent(AjanabiSearch.this, QuizPage.class).putExtra("quizfrom","host"));
                        finish();
                    }



                }catch (Exception e){

                }

            }
            @Override
            public void onFailure (Call < QuizWaitPojo > call, Throwable t){
                // The Handler loop is untouched here, so polling goes on after a network failure.
                Toast.makeText(AjanabiSearch.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
