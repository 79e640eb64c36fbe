/*
 * Shows a mock-test instruction screen: onCreate fills labels and a section list from values
 * stored by PrefsHelper, and offers a coupon share bar. The Start button opens TestSeriesTestPage,
 * and the back button closes the screen. The share icon sends a message through the system share
 * sheet. That message carries a Firebase short dynamic link built from the user's mobile number,
 * plus coupon text chosen by the stored discount. Each visit and start click is also reported
 * through Sharedata.track_user.
 */
package belroria.com.skillingyou.govprep;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.TestSeriesSectionListAdapter;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.TestseriesSectionModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as its own click listener for the back and start buttons; the share icon has a separate
 * anonymous listener.
 */
public class TestInstruction extends AppCompatActivity implements View.OnClickListener{

    ImageView btn_back;
    TextView start_test,total_question,test_instruction,total_mark;
    PrefsHelper prefsHelper;
    TextView test_time,test_series_name;
    /**
     * Opened under the "skillingyou" file and read only in buildDynamicLink for the user's mobile
     * number.
     */
    SharedPreferences sharedPreferences;
    LinearLayout bottom_linear;
    RecyclerView category_recycler;
    TextView coupon_code_detail;
    ImageView share_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_instruction);
        start_test = findViewById(R.id.start_test);
        btn_back = findViewById(R.id.btn_back);

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        btn_back.setOnClickListener(this);
        test_time = findViewById(R.id.test_time);
        category_recycler = (RecyclerView) findViewById(R.id.category_recycler);
        category_recycler.setHasFixedSize(true);
        category_recycler.setLayoutManager(new LinearLayoutManager(this));

        test_series_name = findViewById(R.id.test_series_name);
        total_question = findViewById(R.id.total_question);
        test_instruction = findViewById(R.id.test_instruction);
        total_mark = findViewById(R.id.total_mark);
        prefsHelper = new PrefsHelper(TestInstruction.this);
        // The empty-string prefix turns each stored value into text, so a missing preference shows
        // as "null" rather than failing.
        test_instruction.setText(""+prefsHelper.getPref("TestInstruction"));
        test_series_name.setText(""+prefsHelper.getPref("TestSERIESCATEGORY"));
        test_time.setText(""+prefsHelper.getPref("Duration_Test"));
        total_question.setText(""+prefsHelper.getPref("TestTotalQuestion"));
        // The stored mark must be a numeric String: a null or non-numeric value makes parseInt
        // throw and stops onCreate, and a stored "050" is shown as "50".
        total_mark.setText(""+Integer.parseInt((String) prefsHelper.getPref("Test_Mark")));
        start_test.setOnClickListener(this);
        AppDatabase db = AppDatabase.getAppDatabase(getApplicationContext());
        // Empties the test-series master table each time this screen is created, before the user
        // can reach the test page.
        db.userDao().testseriesmasternukeTable();

        List<TestseriesSectionModel> users1 = new ArrayList<TestseriesSectionModel>();
        String json1 = prefsHelper.getPref("TestSubCategory1").toString();
        // Strip surrounding quotes from the stored JSON
        String list1 = json1.replaceAll("^[\"']+|[\"']+$", "");
        // A TypeToken is needed because Gson cannot see the element type of a generic List at
        // runtime.
        java.lang.reflect.Type type1 = new TypeToken<List<TestseriesSectionModel>>(){}.getType();
        // For example, a stored "[{...}]" keeps its brackets, and its entries become
        // TestseriesSectionModel objects for the adapter.
        users1 = new Gson().fromJson(list1,type1);
        TestSeriesSectionListAdapter testSeriesSectionListAdapter= new TestSeriesSectionListAdapter(users1,TestInstruction.this);
        category_recycler.setAdapter(testSeriesSectionListAdapter);

        bottom_linear = findViewById(R.id.bottom_linear);
        // The share bar appears only when a coupon code has been stored; its text is set
        // separately below.
        if (prefsHelper.getPref("COUPON_CODE_NEW")!=null){
            bottom_linear.setVisibility(View.VISIBLE);
        }
        else {
            bottom_linear.setVisibility(View.GONE);
        }
        coupon_code_detail = findViewById(R.id.coupon_code_detail);
        share_image = findViewById(R.id.share_image);
        // With no stored discount, the coupon label keeps its layout text. A discount of exactly
        // "100" names the COUPON_COURSE value in the message. Any other value leaves the course
        // name out.
        if (prefsHelper.getPref("COUPON_DISCOUNT")!=null){
            if (prefsHelper.getPref("COUPON_DISCOUNT").toString().equalsIgnoreCase("100")){
                coupon_code_detail.setText("कूपन कोड : "+prefsHelper.getPref("COUPON_CODE_NEW")+", "+ prefsHelper.getPref("COUPON_DISCOUNT")+ "% का डिस्काउंट "+prefsHelper.getPref("COUPON_COURSE")+" कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");
            }
            else
            {
                coupon_code_detail.setText("कूपन कोड : "+prefsHelper.getPref("COUPON_CODE_NEW")+", "+ prefsHelper.getPref("COUPON_DISCOUNT")+ "% का डिस्काउंट सभी कोर्स पर अभी अपने दोस्तो के साथ शेयर करें!");
            }

        }

        share_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preferences are read at click time, so the shared coupon reflects whatever
                // is stored then, not what was shown when the screen opened.
                shareShortDynamicLink((String) prefsHelper.getPref("COUPON_COURSE"), (String) prefsHelper.getPref("COUPON_DISCOUNT"), (String) prefsHelper.getPref("COUPON_CODE_NEW"));
            }
        });

        Sharedata.getInstance().track_user("Govt MockTest Instruction Page","","Visit","");
    }
    @Override
    public void onClick(View v) {
        // Only the back and start buttons are routed here; any other view id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.start_test:
                // This activity is not finished, so returning from the test page lands back on
                // these instructions.
                Intent intent = new Intent(TestInstruction.this, TestSeriesTestPage.class);
                startActivity(intent);
                Sharedata.getInstance().track_user("Govt MockTest Instruction Page","","Start Test"+" Button Click","");

                break;

        }
    }

    /**
     * Builds the long Firebase Dynamic Links URL that the short link is made from. The st, sd and
     * si parameters set the social preview title, description and image. The invite path ends in
     * the stored mobile number, or in nothing if none is saved.
     */
    private String buildDynamicLink() {
        String link = "https://links.learnwell.example/?link=http://learnwell.example/invite/"+sharedPreferences.getString("mobile_number_key","")+ "&apn="+"belroria.com.skillingyou"
                + "&st=" + "Learn Well"
                + "&sd=" + "Get+started+with+Learn+Well."
                + "&si=" + "https://learnwell.example/";
        return link;
    }

    /**
     * Asks Firebase to shorten the long link asynchronously and builds the share text once the
     * short link arrives. The three arguments only shape the message and are not checked.
     */
    public void shareShortDynamicLink(final String course_name, final String discount, final String coupon_code){

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(TestInstruction.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // If shortening fails, nothing is shared and the failure listener below
                        // tells the user.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            String sAux;
                            // All three branches share this plain-text ACTION_SEND intent and
                            // differ only in EXTRA_TEXT.
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            // Opens the chosen share target as its own document task instead of
                            // stacking it on this screen.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            i.putExtra(Intent.EXTRA_SUBJECT, "LearnWell");
                            // A discount of "0" sends an English invite with no coupon. A null
                            // discount fails both string tests and falls to the last branch, so
                            // the message shows "null%".
                            if ("0".equalsIgnoreCase(discount)) {
                                sAux = "Hi,\nI have just enrolled in "+ course_name +" at LearnWell and loving it. Now, you can also get your career counselling report worth Rs 2000 for free." + "\n"+shortLink;
                                i.putExtra(Intent.EXTRA_TEXT, sAux);
                                startActivity(Intent.createChooser(i, "Share link!"));

                            }
                            else if ("100".equalsIgnoreCase(discount))  {
                                // The 100% message repeats the course name where the general
                                // message uses a generic course phrase.
                                sAux = "हेल्लो,\n" +
                                        "मैंने LearnWell से "+course_name + " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+ discount + "% भारी का डिस्काउंट कूपन मिल रहा है \n" +
                                        "ये कूपन कोड "+coupon_code + " लगाओ और अपने मनपसन्द " + course_name +" से सीखना शुरू करो. "+
                                        "  \n" +
                                        shortLink;
                                i.putExtra(Intent.EXTRA_TEXT, sAux);
                                startActivity(Intent.createChooser(i, "Share link!"));
                            }
                            else {
                                // Covers every discount other than "0" and "100", such as "50",
                                // and leaves the course name out of its closing phrase.
                                sAux = "हेल्लो,\n" +
                                        "मैंने LearnWell से "+course_name + " कोर्स खरीदने पर मुझे, मेरे किसी एक खास दोस्त के लिए "+ discount + "% भारी का डिस्काउंट कूपन मिल रहा है \n" +
                                        "ये कूपन कोड "+coupon_code + " लगाओ और अपने मनपसन्द कोर्स से सीखना शुरू करो. "+
                                        "  \n" +
                                        shortLink;
                                i.putExtra(Intent.EXTRA_TEXT, sAux);
                                startActivity(Intent.createChooser(i, "Share link!"));
                            }

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // This failure listener is not tied to the activity, so it still fires, and shows
                // the toast, after the screen stops.
                Log.e("TestInstruction", "Short dynamic link creation failed", e);
                Toast.makeText(TestInstruction.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });


    }
}
