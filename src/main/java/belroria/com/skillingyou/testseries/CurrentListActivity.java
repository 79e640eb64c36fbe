/*
 * Lists current-affairs items for a date saved in preferences and lets the user share an invite
 * link. onCreate binds the views, reads the date, puts it in the heading and then requests the
 * list for that date. The response either fills the recycler or closes the screen with a toast.
 * The share text builds a long Firebase Dynamic Link carrying the stored mobile number, asks
 * Firebase to shorten it and opens a share chooser with the short link.
 */
package belroria.com.skillingyou.testseries;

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
import belroria.com.skillingyou.adapter.testseries.CurrentListAdapter;
import belroria.com.skillingyou.pojo.TodayMockTestPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CurrentListActivity extends AppCompatActivity {

    RecyclerView today_mocktest;
    Set<JSONObject> finalArray = new HashSet<JSONObject>();
    CurrentListAdapter testSeriesTodayMockAdapter;
    private PrefsHelper prefsHelper;
    TextView heading_text,share_txt;
    /**
     * Opened on the "skillingyou" preferences file; buildDynamicLink reads the mobile number from
     * here, separately from prefsHelper.
     */
    SharedPreferences sharedPreferences;
    /**
     * Holds the "entry_date" preference and is used for both the heading and the request
     * parameter.
     */
    private String current_date="";
    ImageView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_current);
        today_mocktest = (RecyclerView) findViewById(R.id.today_current_affairs);
        sharedPreferences=getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        heading_text = (TextView) findViewById(R.id.heading_text);

        share_txt = (TextView) findViewById(R.id.share_txt);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        today_mocktest.setHasFixedSize(true);
        today_mocktest.setLayoutManager(new LinearLayoutManager( this));
        prefsHelper=new PrefsHelper(this);
        // Must be read before getTodayMockTestSeries, which sends this value to the server; a
        // stored date D gives the heading "Current Affairs ( D ) ".
        current_date=(String) prefsHelper.getPref("entry_date");
        heading_text.setText("Current Affairs ( "+current_date +" ) ");
        getTodayMockTestSeries();


    }


    private void getTodayMockTestSeries() {
        Sharedata.progressShow(this);
        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        Call<TodayMockTestPojo> request = api.currentaffairslist(current_date);
        request.enqueue(new Callback<TodayMockTestPojo>() {
            @Override
            public void onResponse(Call<TodayMockTestPojo> call, Response<TodayMockTestPojo> response) {

                try {
                    // A null body or count throws a NullPointerException here, and the catch turns
                    // it into finish().
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // A count of "0" with no entries leaves the list without an adapter and
                        // keeps the screen open.
                        if (response.body().getResponse().size() > 0) {


                            testSeriesTodayMockAdapter = new CurrentListAdapter(response.body().getResponse(), CurrentListActivity.this);
                            today_mocktest.setAdapter(testSeriesTodayMockAdapter);
                        }


                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        // Count "1" and any other value behave the same way: finish() only
                        // schedules the close, so the toast with the server message still appears.
                        finish();
                        Toast.makeText(CurrentListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        finish();
                        Toast.makeText(CurrentListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e) {
                    finish();
                }
                // Reached on every path through the try, including the catch, so the indicator
                // closes after any response.
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<TodayMockTestPojo> call, Throwable t) {
                // A network or conversion failure closes the screen and shows the throwable's
                // text.
                finish();
                Sharedata.progressDismish();
                Toast.makeText(CurrentListActivity.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Builds the long-link form. link is the invite target ending in the stored mobile number, or
     * an empty string when none is saved. apn is the Android package, st and sd are the social
     * title and description, and si is the social image. The plus signs in sd stand for spaces in
     * the query string.
     */
    private String buildDynamicLink() {


        // Create a dynamic link and set the link parameters
      return   "https://links.example/?"+
                "link=http://app.example/invite/" + sharedPreferences.getString("mobile_number_key","") +
                // Parameters to build dynamic link


                "&apn=" + "belroria.com.skillingyou" +
                "&st=" + "Study App" +
                 "&sd=" + "Get+started+with+Study+App."+
                "&si=" + "https://app.example/";

    }


    /**
     * The complete listener is tied to this activity, so Play services removes it when the
     * activity stops. The failure listener is not tied to it and uses the application context for
     * its toast.
     */
    public void shareShortDynamicLink(View v) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(CurrentListActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // The chooser opens only after a successful shortening. On failure a toast
                        // is shown.
                        if (task.isSuccessful()) {
                            // Short link created

                            Uri shortLink = task.getResult().getShortLink();
                            // ACTION_SEND with text/plain lets any app that accepts shared text
                            // receive the message and the short link.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Study App");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,"Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\n" +
                                    "Download the app and start practising.\n"+shortLink);
                            // createChooser shows the app picker each time instead of going to a
                            // default handler.
                            startActivity(Intent.createChooser(shareIntent,"Share link!"));
                        }
                    }
                }) .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(getApplicationContext(), "Unable to create share link", Toast.LENGTH_LONG).show();
            }
        });
    }
}
