/*
 * Shows the free PDF category screen. onCreate binds the header, back, share and ask-and-win
 * views, sets up a vertical list, then requests the categories for the stored mobile number and
 * fills the list from the reply. Each time the activity is created, and on each ask-and-win tap,
 * the page name and an event label are passed to Sharedata.track_user. The share button builds a
 * long invite link from the mobile number in the "skillingyou" preferences, has Firebase Dynamic
 * Links shorten it, and hands the short link to a system share chooser. Retrofit delivers the
 * reply on the main thread, so the callbacks can touch views directly.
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

import androidx.annotation.NonNull;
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
import belroria.com.skillingyou.adapter.govtprep.FreePdfCategoryAdapter;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.pojo.FreePdfCategoryPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FreePdfActivity extends AppCompatActivity {
    /**
     * Assigned only when the category reply has status "0" and at least one item, and stays null
     * otherwise.
     */
    FreePdfCategoryAdapter testSeriesTodayMockAdapter;
    RecyclerView mocktest_recycler;
    Set<JSONObject> finalArray = new HashSet<>();
    ImageView btn_back, ask_win_quiz;
    TextView heading_text,share_txt;
    /**
     * Opened in onCreate and read only by buildDynamicLink for the mobile number placed in the
     * invite link.
     */
    SharedPreferences sharedPreferences;
    /**
     * Supplies the mobile number sent with the category request, so it must exist before
     * getTodayMockTestSeries runs.
     */
    private PrefsHelper prefsHelper;

    private String type = "current_affairs";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_pdf);
        mocktest_recycler = (RecyclerView)findViewById(R.id.mocktest_recycler);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        heading_text = (TextView) findViewById(R.id.heading_text);
        share_txt = (TextView) findViewById(R.id.share_txt);

        btn_back=(ImageView)findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreePdfActivity.this.finish();
            }
        });

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });

        // Item views do not change the RecyclerView's own size, so layout can skip re-measuring
        // it; the adapter itself is attached later, once the reply arrives.
        mocktest_recycler.setHasFixedSize(true);
        mocktest_recycler.setLayoutManager(new LinearLayoutManager(FreePdfActivity.this));

        prefsHelper = new PrefsHelper(FreePdfActivity.this);

        heading_text.setText("Free PDF");
        ask_win_quiz=(ImageView)findViewById(R.id.ask_win_quiz);
        ask_win_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FreePdfActivity.this, AskAndWinQuizHome.class));
                Sharedata.getInstance().track_user("Govt Dashboard Free Pdf Page","","Ask and Win Button Click","");
            }
        });

        // Runs after prefsHelper is built because the request reads the mobile number from it; the
        // call returns at once and the list fills in later.
        getTodayMockTestSeries();
        Sharedata.getInstance().track_user("Govt Dashboard Free Pdf Page","","Visit","");
    }

    // Loads the free PDF categories; closes the screen on any error
    private void getTodayMockTestSeries() {
        // Dismissed at the end of both onResponse and onFailure, so each outcome of the call takes
        // the indicator down.
        Sharedata.progressShow(FreePdfActivity.this);

        // Lenient mode lets Gson accept slightly malformed JSON from the server instead of
        // rejecting the whole reply.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // A fresh Retrofit client is built on every call; the base URL ends in a slash, as
        // Retrofit requires for resolving relative endpoint paths.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://prepapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api service = retrofit.create(Api.class);

        Call<FreePdfCategoryPojo> call = service.freepdfcategory((String) prefsHelper.getPref("mobile_number_key"));

        call.enqueue(new Callback<FreePdfCategoryPojo>() {
            @Override
            public void onResponse(Call<FreePdfCategoryPojo> call, Response<FreePdfCategoryPojo> response) {
                // Retrofit gives a null body for non-2xx replies, so the body() calls below then
                // throw and land in the catch.
                try {
                    {
                        // count is a status string compared case-insensitively: "0" is success,
                        // and an empty list with "0" leaves the screen open with nothing shown; a
                        // null count throws and is caught.
                        if (response.body().getCount().equalsIgnoreCase("0")) {
                            if (response.body().getResponse().size() > 0) {
                                testSeriesTodayMockAdapter = new FreePdfCategoryAdapter(response.body().getResponse(), FreePdfActivity.this);
                                mocktest_recycler.setAdapter(testSeriesTodayMockAdapter);

                            }
                        } else if (response.body().getCount().equalsIgnoreCase("1")) {
                            finish();
                            Toast.makeText(FreePdfActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            finish();
                            Toast.makeText(FreePdfActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }


                } catch (Exception e) {
                    finish();
                    Toast.makeText(FreePdfActivity.this, "Failed "+e.toString(), Toast.LENGTH_SHORT).show();
                }
                // Sits after the try/catch so it runs on both the success path and the exception
                // path.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<FreePdfCategoryPojo> call, Throwable t) {
                // Transport failures, such as no network, close the screen without any message.
                finish();
                Sharedata.progressDismish();
            }
        });
    }


    private String buildDynamicLink(){
        String link="https://links.prepapp.example/?link=http://prepapp.example/invite/"+sharedPreferences.getString("mobile_number_key", "")+"&apn=belroria.com.skillingyou&st=Prep App&sd=Get+started+with+Prep+App.&si=https://prepapp.example/";
        return  link;
    }

    /**
     * Shortens the invite link through Firebase Dynamic Links and opens a share chooser. The
     * listener is bound to this activity, so it is dropped once the activity stops. A failure
     * shows a short message.
     */
    public void shareShortDynamicLink(View v) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull  Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Reached only after isSuccessful, so getResult returns the shortened
                            // link rather than throwing.
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "PrepApp");
                            // The short link is appended after the fixed invitation lines, on its
                            // own line.
                            intent.putExtra(Intent.EXTRA_TEXT,"Hi,"+"\n"+"I am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series."+"\n"+"Download the app and start practising."+"\n"+shortLink);
                            // Wrapping in a chooser makes the system ask which app to share with
                            // each time.
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull  Exception e) {
                        Toast.makeText(FreePdfActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
