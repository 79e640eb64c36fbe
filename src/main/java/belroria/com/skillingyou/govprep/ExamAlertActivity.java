/*
 * Shows the signed-in user's exam alerts in a vertical list and lets them share an invite link.
 * onCreate wires the back and share controls, sets up the RecyclerView and then starts one
 * Retrofit request keyed by the mobile number read through PrefsHelper. The reply's count field
 * picks the path: "0" fills the list through ExamAlertAdapter, while any other value or an error
 * closes the screen with a toast. Sharing builds a long Firebase Dynamic Link from the mobile
 * number in the "skillingyou" preferences, shortens it and hands the result to a share chooser.
 */
package belroria.com.skillingyou.govprep;

import android.content.Context;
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
import belroria.com.skillingyou.adapter.govtprep.ExamAlertAdapter;
import belroria.com.skillingyou.pojo.ExamAlertPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ExamAlertActivity extends AppCompatActivity {
    Set<JSONObject> finalArray = new HashSet<JSONObject>();
    RecyclerView mocktest_recycler;
    ExamAlertAdapter testSeriesTodayMockAdapter;
    private PrefsHelper prefsHelper;
    private String type="current_affairs";
    TextView heading_text;
    ImageView btn_back;
    TextView share_txt;
    SharedPreferences sharedPreferences;


   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_exam_alert);

       mocktest_recycler=(RecyclerView)findViewById(R.id.mocktest_recycler);
// These preferences are read only by buildDynamicLink; the API request gets the mobile number
// through PrefsHelper instead.
sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
       heading_text=(TextView)findViewById(R.id.heading_text);
       share_txt=(TextView)findViewById(R.id.share_txt);
       btn_back=(ImageView)findViewById(R.id.btn_back);
       btn_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
finish();
           }
       });
       share_txt.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               shareShortDynamicLink(v);          }
       });


       mocktest_recycler.setHasFixedSize(true);
       mocktest_recycler.setLayoutManager(new LinearLayoutManager(this));
       prefsHelper = new PrefsHelper(this);
       heading_text.setText("Exam Alert");
       // The request is started last because getTodayMockTestSeries reads the mobile number
       // through prefsHelper, which must be created first.
       getTodayMockTestSeries();
   }


    private void getTodayMockTestSeries() {
        // The progress indicator stays up until a callback ends; on a reply the dismiss call sits
        // after the try/catch, so success, the closing paths and a thrown exception all reach it.
        Sharedata.progressShow(this);
        // Lenient mode lets Gson accept JSON that strict parsing would reject, such as
        // single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // A new Retrofit client and Api proxy are built on each call; the base URL ends in a
        // slash, as Retrofit requires.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://prep-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api mse = retrofit.create(Api.class);
        // The cast expects PrefsHelper to hold the mobile number as a String.
        Call<ExamAlertPojo> call = mse.exam_alert((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<ExamAlertPojo>() {
            @Override
            public void onResponse(Call<ExamAlertPojo> call, Response<ExamAlertPojo> response) {

                try {
                    // Status comes back as a string, and "0" means data; a "0" reply with an empty
                    // list leaves the screen open with no rows.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeriesTodayMockAdapter = new ExamAlertAdapter(response.body().getResponse(), ExamAlertActivity.this);
                            mocktest_recycler.setAdapter(testSeriesTodayMockAdapter);
                        }

                    } else if(response.body().getCount().equalsIgnoreCase("1")){
                        // Count "1" and every other value take the same path: the screen closes
                        // and the server message is shown, where the "" prefix turns a null
                        // message into the text "null".
                        finish();
                        Toast.makeText(ExamAlertActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }else {
                        finish();
                        Toast.makeText(ExamAlertActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    // Any exception here, including a null body on an error reply, closes the
                    // screen and shows the error text.
                    finish();
                    Toast.makeText(ExamAlertActivity.this, "Failed "+e.toString(), Toast.LENGTH_SHORT).show();
                }
                    Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<ExamAlertPojo> call, Throwable t) {
                // A network or conversion failure also closes the screen and shows the exception
                // text after "Failed".
                finish();
                Sharedata.progressDismish();
                Toast.makeText(ExamAlertActivity.this, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
    private String buildDynamicLink() {
        // The long link carries the invite path with the stored mobile number, then the apn, st,
        // sd and si parameters that give Firebase the Android package, social title, description
        // and image.
        String link = "https://links.prep-portal.example/?" + "link=http://prep-portal.example/invite/" + sharedPreferences.getString("mobile_number_key","") + "&apn="
                + "belroria.com.skillingyou" + "&st=" + "Prep Portal" + "&sd=" +
                "Get+started+with+Prep+Portal." + "&si=" +
                "https://prep-portal.example/";

        return link;
    }
    /**
     * Shortens the long link through Firebase and opens a share chooser only on success. A failure
     * shows a short message.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here; the failure listener shows the
                        // message instead.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"PrepPortal");
                            String shareMessage= "Hi,\n" +
                                    "I am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\n" +
                                    "Download the app and start practising.\n"+shortLink;
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                            // The chooser shows the app picker each time instead of letting a
                            // default app take the share.
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(ExamAlertActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
