/*
 * Shows a current-affairs list fetched from the server and lets the user share an invite link.
 * onCreate wires the back and share buttons and gives the RecyclerView a vertical
 * LinearLayoutManager. It then requests the list with the fixed type "current_affairs". The
 * Retrofit callback either attaches a TestSeriesTodayCurrentAdapter or closes the activity.
 * Sharing builds a long Firebase Dynamic Link from the stored mobile number, shortens it
 * asynchronously and hands the short link to the system share chooser.
 */
package belroria.com.skillingyou.testseries;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.testseries.TestSeriesTodayCurrentAdapter;
import belroria.com.skillingyou.pojo.TodayMockTestPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TodayCurrentActivity extends AppCompatActivity {
    RecyclerView today_mocktest;
    TestSeriesTodayCurrentAdapter testSeriesTodayMockAdapter;
    Set<JSONObject> finalArray = new HashSet<JSONObject>();
    TextView heading_text;
    ImageView btn_back;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    TextView share_txt;

    /**
     * Sent as the only argument to todaycurrenttestseriesnew, so it decides which list the server
     * returns.
     */
    private String type = "current_affairs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_current);
        today_mocktest = findViewById(R.id.today_current_affairs);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        heading_text = findViewById(R.id.heading_text);
        share_txt = findViewById(R.id.share_txt);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShortDynamicLink(v);
            }
        });
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change. The layout manager must be in place before an adapter arrives, or no rows are
        // laid out.
        today_mocktest.setHasFixedSize(true);
        today_mocktest.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        heading_text.setText("Current Affairs");
        // Called last so the views and layout manager are ready when the asynchronous response
        // attaches the adapter.
        getTodayMockTestSeries();
    }

    /**
     * Builds a new Retrofit client on each call, with lenient Gson so slightly malformed JSON
     * still parses. It enqueues the request off the main thread, and Retrofit delivers the
     * callbacks back on the Android main thread.
     */
    private void getTodayMockTestSeries() {
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnportal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api service = retrofit.create(Api.class);
        Call<TodayMockTestPojo> call = service.todaycurrenttestseriesnew(type);
        call.enqueue(new Callback<TodayMockTestPojo>() {
            @Override
            public void onResponse(Call<TodayMockTestPojo> call, Response<TodayMockTestPojo> response) {
                try {
                    // The count string acts as a status, compared ignoring case. Only "0" leads to
                    // showing the list, and a "0" with an empty list leaves the RecyclerView
                    // without an adapter.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeriesTodayMockAdapter = new TestSeriesTodayCurrentAdapter(response.body().getResponse(), TodayCurrentActivity.this);
                            today_mocktest.setAdapter(testSeriesTodayMockAdapter);
                        }
                    } else {
                        // Both branches act the same way: "1" or, for example, "2" both finish the
                        // screen and toast the server message. The "" prefix turns a null message
                        // into the text "null" instead of throwing.
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            finish();
                            Toast.makeText(TodayCurrentActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            finish();
                            Toast.makeText(TodayCurrentActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // A null body or null count throws inside the try and lands here, which closes
                    // the screen without a toast.
                    finish();
                }
                // Sits after the try/catch, so it runs on every onResponse path, including after
                // an exception.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<TodayMockTestPojo> call, Throwable t) {
                // Network and conversion errors close the screen and show the throwable's text.
                finish();
                Sharedata.progressDismish();
                Toast.makeText(TodayCurrentActivity.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Concatenates the query parameters into one long-link URL. The stored mobile number, or an
     * empty string if none was saved, becomes the last path segment of the invite link.
     */
    private String buildDynamicLink() {
        String link = "https://links.learnportal.example/?link=http://learnportal.example/invite/" + sharedPreferences.getString("mobile_number_key", "") + "&apn=belroria.com.skillingyou&st=Learn Portal&sd=Get+started+with+Learn+Portal.&si=https://learnportal.example/";
        return link;
    }

    /**
     * Shortening runs asynchronously, and the share chooser opens only if it succeeds. A failure
     * shows a toast.
     */
    public void shareShortDynamicLink(View v) {
        // Passing the activity to addOnCompleteListener makes that listener activity-scoped, so
        // Play services removes it when the activity stops. A result that arrives later is not
        // delivered.
        FirebaseDynamicLinks.getInstance  ()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here; the failure listener below is
                        // what reports the error.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // Marks the chooser so it is cleared from the task when the task is
                            // reset, for example when the app is relaunched from the launcher.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            String shareMessage = "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\nDownload the app and start practising.\n";
                            // The message ends with a newline, so the short link appears on its
                            // own final line.
                            shareMessage = shareMessage+ shortLink ;
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnPortal");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(getApplicationContext(), "Unable to create share link", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
