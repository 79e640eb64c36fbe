/*
 * Shows the mock tests of one test series, chosen by intent extras, and lets the user buy access,
 * invite others or share an app link. onCreate binds the views, fills the price labels from stored
 * preferences and starts one Retrofit request. Its callback decides whether the series is
 * unlocked, picks which purchase panel shows, and hands the list to the adapter. Fields set in
 * that callback (mList, invite_desc, test_series_image, test_series_name_str) are later read by
 * onClick, so tapping buy or invite before the response arrives sends an empty count or null
 * values. An empty, failed or non-"0"-count response closes the screen.
 */
package belroria.com.skillingyou.govprep;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesMockTestAdapter;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.model.MockTestModel;
import belroria.com.skillingyou.pojo.MockTestPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MockTestActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Replaced wholesale by the server list in onResponse. Until then it is empty, so the buy
     * buttons send "0" as the mList extra.
     */
    List<MockTestModel> mList = new ArrayList<>();

    RecyclerView mocktest_recycler;
    TestSeriesMockTestAdapter testSeriesTodayMockAdapter;
    Set<JSONObject> finalArray = new HashSet<JSONObject>();

    /**
     * These defaults last only until onCreate, which overwrites all three with getStringExtra; a
     * missing extra leaves null.
     */
    private String test_series_name = "current_affairs";
    private String test_series_sub="current_affairs";
    private String test_code="current_affairs";
    /**
     * Holds "yes" or "no", decided in onResponse and passed to the adapter. "no" also reveals
     * bottom_linear, the purchase bar.
     */
    String activate="no";
    LinearLayout bottom_linear,bottom_linear1,upper_linear,lower_linear;
    SharedPreferences sharedPreferences;
    TextView discount_amount,actual_price;
    TextView discount_amount_upper,actual_price_upper;
    TextView heading_text,share_txt;
    ImageView btn_back;
    Button invite_btn,buynowbtn,buynowbtnnew;
    ImageView quiz_play;
    private String invite_desc, test_series_image;
    private String test_series_name_str;
    private PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mocktest);
        discount_amount_upper=findViewById(R.id.discount_amount_upper);
        actual_price_upper=findViewById(R.id.actual_price_upper);
        upper_linear=findViewById(R.id.upper_linear);
        bottom_linear1=findViewById(R.id.bottom_linear1);
        quiz_play=findViewById(R.id.quiz_play);
        prefsHelper=new PrefsHelper(this);
        bottom_linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MockTestActivity.this, QuizChallengeHome.class));
            }
        });
        // Loading with the application context ties the Glide request to the application's
        // lifecycle rather than this activity's. The placeholder shows until the image arrives.
        Glide.with(getApplicationContext()).load(prefsHelper.getPref("QUIZ_PLAY").toString()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(quiz_play);

        lower_linear=findViewById(R.id.lower_linear);
        mocktest_recycler=findViewById(R.id.mocktest_recycler);
        bottom_linear=findViewById(R.id.bottom_linear);
        // Starts hidden. Only a response that leaves activate at "no" makes it visible.
        bottom_linear.setVisibility(View.GONE);
        actual_price=findViewById(R.id.actual_price);
        discount_amount=findViewById(R.id.discount_amount);
        sharedPreferences=getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        heading_text=findViewById(R.id.heading_text);
        share_txt=findViewById(R.id.share_txt);
        btn_back=findViewById(R.id.btn_back);
        invite_btn=findViewById(R.id.invite_btn);
        buynowbtnnew=findViewById(R.id.buynowbtnnew);
        buynowbtn=findViewById(R.id.buynowbtn);
        buynowbtnnew.setOnClickListener(this);
        buynowbtn.setOnClickListener(this);
        invite_btn.setOnClickListener(this);
        btn_back.setOnClickListener(new View.OnClickListener()
        {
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
        mocktest_recycler.setHasFixedSize(true);
        mocktest_recycler.setLayoutManager(new LinearLayoutManager(MockTestActivity.this));
        // If an extra is missing, string concatenation prints it as "null" in the heading.
        test_series_name=getIntent().getStringExtra("test_series_name");
        test_code=getIntent().getStringExtra("test_code");
        test_series_sub=getIntent().getStringExtra("test_series_sub");
        heading_text.setText(test_series_name+" "+test_series_sub);
        // The same stored price fills both buy buttons and both discounted-price rows, so the
        // upper and lower panels always match.
        buynowbtnnew.setText("Buy Now (₹"+prefsHelper.getPref("TestSERIESPRICE")+")");
        buynowbtn.setText("Buy Now (₹"+prefsHelper.getPref("TestSERIESPRICE")+")");
        discount_amount.setText("₹" + prefsHelper.getPref("TestSERIESPRICE"));
        actual_price.setText("₹" + prefsHelper.getPref("TestSERIESMRP"));
        // OR-ing keeps the view's existing paint flags and adds strike-through, so the MRP reads
        // as the crossed-out original beside the discounted price.
        actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        discount_amount_upper.setText("₹" + prefsHelper.getPref("TestSERIESPRICE"));
        actual_price_upper.setText("₹" + prefsHelper.getPref("TestSERIESMRP"));
        actual_price_upper.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The request starts only after every view is bound, because the callback touches the
        // panels, the recycler and the buttons.
        getTodayMockTestSeries();
        Sharedata.getInstance().track_user("Govt MockTest Page", "", "Visit","");

    }

    /**
     * Shows a progress dialog, then builds a fresh Gson and Retrofit instance on each call. It
     * sends the stored mobile number, series name and test code. Every exit path of both callbacks
     * dismisses the dialog.
     */
    private void getTodayMockTestSeries() {
        Sharedata.progressShow(MockTestActivity.this);
        // Lenient parsing lets Gson accept loosely formed JSON, such as unquoted strings, instead
        // of failing the call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://testprep.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        Call<MockTestPojo> call = api.mocktest(
                (String) prefsHelper.getPref("mobile_number_key"),test_series_name, test_code);

        call.enqueue(new Callback<MockTestPojo>() {
            @Override
            public void onResponse(Call<MockTestPojo> call, Response<MockTestPojo> response) {
                // A null body, which Retrofit gives for non-2xx HTTP statuses, closes the screen
                // with no message.
                if(response.body() == null) {
                    finish();
                    Sharedata.progressDismish();
                    return;
                }
                // Only a count of "0" fills the list. If that list is empty, the screen stays open
                // with nothing shown and no panels changed.
                if(response.body().getCount().equalsIgnoreCase("0")) {
                    mList = response.body().getResponse();
                    if(mList.size()>0) {

                        // Worked cases: server "no" with stored price "0" gives "yes", so a free
                        // series is unlocked. Server "no" with price "199" gives "no", and the
                        // bottom bar appears. Any server value other than "no" (ignoring case)
                        // gives "yes".
                        if(response.body().getActivate().equalsIgnoreCase("no")){
                            if(prefsHelper.getPref("TestSERIESPRICE").toString().equalsIgnoreCase("0")){
                                activate="yes";
                            }else{
                                activate="no";
                            }
                        }else{
                            activate="yes";
                        }
                        if(activate.equalsIgnoreCase("no")){
                            bottom_linear.setVisibility(View.VISIBLE);
                        }
                        // An invite_number of "0" shows lower_linear and hides upper_linear. Any
                        // other value does the reverse, showing the upper price labels set in
                        // onCreate.
                        if(response.body().getInvite_number().equalsIgnoreCase("0")) {

                            upper_linear.setVisibility(View.GONE);
                            lower_linear.setVisibility(View.VISIBLE);
                        }else{
                            upper_linear.setVisibility(View.VISIBLE);
                            lower_linear.setVisibility(View.GONE);
                        }
                        invite_desc = response.body().getInvite_desc();
                        test_series_image = response.body().getTest_series_image();
                        // These three values are kept for the invite button. test_series_name_str
                        // copies the intent extra, not anything from the response.
                        test_series_name_str = test_series_name;
                        // A new adapter is built on each successful response and receives the
                        // activate flag along with the list.
                        testSeriesTodayMockAdapter = new TestSeriesMockTestAdapter(mList, MockTestActivity.this, activate);
                        mocktest_recycler.setAdapter(testSeriesTodayMockAdapter);
                    }
                }else if(response.body().getCount().equalsIgnoreCase("1")){
                    finish();
                    Toast.makeText(MockTestActivity.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                } else  {
                    finish();
                    Toast.makeText(MockTestActivity.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            // Network or conversion failures close the screen without any message.
            @Override
            public void onFailure(Call<MockTestPojo> call, Throwable t) {
                finish();
                Sharedata.progressDismish();
            }
        });
    }
    /**
     * The link parameter ends with the mobile number from the "skillingyou" preferences, or
     * nothing if it is absent. apn, st, sd and si are the Dynamic Links package name, preview
     * title, description and image.
     */
    private String buildDynamicLink() {

        String sharelinkText =
                "https://links.testprep.example/?"
                        + "link=" + "http://testprep.example/invite/"+sharedPreferences.getString("mobile_number_key", "")
                        + "&apn="+ "belroria.com.skillingyou"
                        + "&st=" + "Test Prep"
                        + "&sd=" + "Get+started+with+Test+Prep."
                        + "&si=" + "https://testprep.example/";  //  Share link icon
        return sharelinkText;
    }

    public void shareShortDynamicLink(View view){
        // The complete listener is bound to this activity, so it is dropped when the activity
        // stops. A failed shortening shows a short message.
        Task<ShortDynamicLink> shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(MockTestActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // The short link is read only inside the success branch; a failed task
                            // reaches the failure listener instead.
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the chosen share target open as its
                            // own document in recents rather than inside this task.
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            String ShareSub = "Test Prep";
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
                            // The short link is appended at the end of the message body, after the
                            // fixed invitation text.
                            String ShareBody = "Hi,\nI am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series.\nDownload the app and start practising.\n" + shortLink;
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
                            startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(MockTestActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both buy buttons run identical steps. They save the code, category and subcategory to
        // preferences before opening the order summary. The mList extra is the list size as a
        // string, for example 12 tests gives "12".
        switch (v.getId()) {
            case R.id.buynowbtn:
                prefsHelper.savePref("TestCode", test_code);
                prefsHelper.savePref("TestSERIESCATEGORY", test_series_name);
                prefsHelper.savePref("TestSubCategory1", test_series_sub);
                startActivity(new Intent(MockTestActivity.this, TestSeriesOrderSummary.class).putExtra("mList",""+mList.size()).putExtra("from","mock"));
                break;
            case R.id.buynowbtnnew:
                prefsHelper.savePref("TestCode", test_code);
                prefsHelper.savePref("TestSERIESCATEGORY", test_series_name);
                prefsHelper.savePref("TestSubCategory1", test_series_sub);
                startActivity(new Intent(MockTestActivity.this, TestSeriesOrderSummary.class).putExtra("mList",""+mList.size()).putExtra("from","mock"));
                break;
            case R.id.invite_btn:
                // All three extras come from fields assigned in onResponse, so they are null if
                // the response has not yet arrived.
                startActivity(new Intent(MockTestActivity.this,InviteAndGetFreeTestSeries.class)
                        .putExtra("invite_desc",invite_desc)
                        .putExtra("course_image",test_series_image)
                        .putExtra("course_name",test_series_name_str));
                break;

        }
    }
}
