/*
 * Lists the tests the user has attempted, fetched from a server, and offers an invite link to
 * share. onCreate binds the views and sets up the RecyclerView with a vertical
 * LinearLayoutManager. It then calls getTodayMockTestSeries, which shows a progress dialog, sends
 * the stored mobile number through the Retrofit exam_result call and fills the list from the
 * response. The share button builds a long dynamic link from the mobile number and asks Firebase
 * Dynamic Links to shorten it. The short link is then offered in a share chooser. The mobile
 * number is read through PrefsHelper for the request and through SharedPreferences for the link,
 * both under "mobile_number_key".
 */
package belroria.com.skillingyou.govprep;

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
import belroria.com.skillingyou.adapter.govtprep.ExamResultListAdapter;
import belroria.com.skillingyou.pojo.ExamResultListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestAttemptListActivity extends AppCompatActivity {
    TextView heading_text,  share_txt;
    ImageView btn_back ;
    RecyclerView mocktest_recycler;
    ExamResultListAdapter testSeriesTodayMockAdapter;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    Set<JSONObject> finalArray=new HashSet<>();
    private String type="current_affairs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_attempt);

        mocktest_recycler = findViewById(R.id.mocktest_recycler);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        heading_text = findViewById(R.id.heading_text);
        share_txt = findViewById(R.id.share_txt);
        btn_back = findViewById(R.id.btn_back );
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });
        // Item changes will not resize the RecyclerView itself, which lets layout passes be
        // skipped.
        mocktest_recycler.setHasFixedSize(true);
        mocktest_recycler.setLayoutManager(new LinearLayoutManager(this));
        // PrefsHelper must exist before getTodayMockTestSeries runs, because the request reads the
        // mobile number from it.
        prefsHelper = new PrefsHelper(this);
        heading_text.setText("Attempted Tests");

        getTodayMockTestSeries();
    }


    private void getTodayMockTestSeries() {
        Sharedata.progressShow(this);

        // Lenient Gson accepts slightly malformed JSON from the server. A new Retrofit instance is
        // built on every call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api service = retrofit.create(Api.class);

        // The stored preference must be a String, or the cast fails before the request is sent.
        Call<ExamResultListPojo> call = service.exam_result( (String) prefsHelper.getPref("mobile_number_key"));
        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so views can be updated directly inside them.
        call.enqueue(new Callback<ExamResultListPojo>() {
            @Override
            public void onResponse(Call<ExamResultListPojo> call, Response<ExamResultListPojo> response) {

                try {
                    // The response's count field works as a status. "0" means success: the list is
                    // shown if it has items, and an empty list leaves the screen open but blank.
                    // "1" or any other value closes the screen and toasts the server's message.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {

                            testSeriesTodayMockAdapter = new ExamResultListAdapter(response.body().getResponse(), TestAttemptListActivity.this);

                            mocktest_recycler.setAdapter(testSeriesTodayMockAdapter);

                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        finish();
                        Toast.makeText(TestAttemptListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        finish();
                        Toast.makeText(TestAttemptListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception in this block, such as a missing body, closes the screen
                    // and shows the error text.
                    finish();
                    Toast.makeText(TestAttemptListActivity.this, "Failed "+e.toString(), Toast.LENGTH_SHORT).show();

                }
                // This call sits outside the try block, so the progress dialog is dismissed both
                // after normal handling and after a caught exception.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<ExamResultListPojo> call, Throwable t) {
                // A network or conversion failure also closes the screen, so the user never sees
                // an empty list with a stuck dialog.
                finish();
                Sharedata.progressDismish();
                Toast.makeText(TestAttemptListActivity.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The mobile number, or an empty string if none is stored, becomes the last path segment of
     * the invite address. The apn, st, sd and si query parameters carry the package name, social
     * title, description and image for the link preview.
     */
    private String buildDynamicLink() {
        String link = "https://links.learnapp.example/?link=http://learnapp.example/invite/"+sharedPreferences.getString("mobile_number_key", "")+"&apn=belroria.com.skillingyou&st=Learn App&sd=Get+started+with+Learn+App.&si=https://learnapp.example/";
        return link;
    }
    public void shareShortDynamicLink(View view) {
        // Both listeners are registered with this activity, so the task removes them when the
        // activity stops and no share chooser opens after the user has left.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // If shortening fails, nothing is shared and the failure listener shows a message.
                        if (task.isSuccessful()) {
                            // The short link is appended as the last line of the share text, after
                            // the fixed invitation message.
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnApp");
                            String text = "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\nDownload the app and start practising.\n" + shortLink;
                            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(TestAttemptListActivity.this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(TestAttemptListActivity.this, "Failed "+e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
