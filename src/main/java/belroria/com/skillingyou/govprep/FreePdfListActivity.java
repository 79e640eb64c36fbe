/*
 * Lists the PDFs of one sub-category. The caller supplies pdf_code and sub_category as intent
 * extras; onCreate stores them, shows the sub-category as the heading, and requests the PDF list
 * for the stored mobile number, PDF code and sub-category. A reply with items fills a vertical
 * list through PdfListAdapter, while other replies and errors show a short message and, unlike the
 * category screen, leave the activity open. The share button builds, shortens and shares the same
 * invite link as the other free PDF screens.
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
import belroria.com.skillingyou.adapter.govtprep.PdfListAdapter;
import belroria.com.skillingyou.pojo.PdfListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FreePdfListActivity extends AppCompatActivity {
    PdfListAdapter testSeriesTodayMockAdapter;
    RecyclerView mocktest_recycler;
    Set<JSONObject> finalArray = new HashSet<>();
    ImageView btn_back;
    TextView heading_text,share_txt;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    /**
     * Both are overwritten from the launching intent in onCreate and sent with the list request; a
     * missing extra replaces the empty default with null.
     */
    private String pdf_code = "",pdf_category ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freepdf_list);
        mocktest_recycler = (RecyclerView)findViewById(R.id.mocktest_recycler);
        // Used only by buildDynamicLink; the list request reads the mobile number through
        // prefsHelper instead.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);

        heading_text = (TextView) findViewById(R.id.heading_text);
        share_txt = (TextView) findViewById(R.id.share_txt);

        btn_back=(ImageView)findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreePdfListActivity.this.finish();
            }
        });

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });

        // Fixed size lets layout skip re-measuring the RecyclerView; the adapter is set only once
        // a non-empty reply arrives.
        mocktest_recycler.setHasFixedSize(true);
        mocktest_recycler.setLayoutManager(new LinearLayoutManager(FreePdfListActivity.this));

        prefsHelper = new PrefsHelper(FreePdfListActivity.this);
        // Read before getTodayMockTestSeries runs below, since the request sends it.
        pdf_code = getIntent().getStringExtra("pdf_code");

        // The "" + prefix makes a missing extra show the text "null" instead of throwing.
        heading_text.setText(""+getIntent().getStringExtra("sub_category"));
        // The same sub_category extra serves as both the heading and the request's category
        // argument.
        pdf_category = getIntent().getStringExtra("sub_category");

        // Called last in onCreate so that prefsHelper, pdf_code and pdf_category are already set
        // when the request is built.
        getTodayMockTestSeries();
    }

    private void getTodayMockTestSeries() {
        // Shown here and dismissed at the end of both callbacks.
        Sharedata.progressShow(FreePdfListActivity.this);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://prepapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api service = retrofit.create(Api.class);

        // Arguments go in the order mobile number, PDF code, sub-category.
        Call<PdfListPojo> call = service.pdf_list((String) prefsHelper.getPref("mobile_number_key"),pdf_code,pdf_category);

        call.enqueue(new Callback<PdfListPojo>() {
            @Override
            public void onResponse(Call<PdfListPojo> call, Response<PdfListPojo> response) {
                try {
                    // Status "0" with a non-empty list fills the list; "0" with an empty list
                    // shows neither items nor a message.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            testSeriesTodayMockAdapter = new PdfListAdapter(response.body().getResponse(),FreePdfListActivity.this);
                            mocktest_recycler.setAdapter(testSeriesTodayMockAdapter);

                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(FreePdfListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(FreePdfListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(FreePdfListActivity.this, "Unable to load the list. Please try again.", Toast.LENGTH_SHORT).show();
                     }
                // After the try/catch, so it runs whether the body parsed or not.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<PdfListPojo> call, Throwable t) {
                // A transport failure only hides the progress indicator, leaving an empty list and
                // no message.
                Sharedata.progressDismish();
            }
        });
    }


    private String buildDynamicLink(){
        // Same link shape as the category screen: the mobile number from the "skillingyou"
        // preferences, or an empty string, follows /invite/.
        String link="https://links.prepapp.example/?link=http://prepapp.example/invite/"+sharedPreferences.getString("mobile_number_key", "")+"&apn=belroria.com.skillingyou&st=Prep App&sd=Get+started+with+Prep+App.&si=https://prepapp.example/";
        return  link;
    }

    /**
     * Same invite share as the category screen. A failed shortening shows a short message.
     */
    public void shareShortDynamicLink(View v) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Runs only after isSuccessful, so getResult yields the link instead
                            // of throwing.
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "PrepApp");
                            intent.putExtra(Intent.EXTRA_TEXT,"Hi,"+"\n"+"I am using this amazing app to prepare my Government exams, it has a very good collection of important questions and test series."+"\n"+"Download the app and start practising."+"\n"+shortLink);
                            // The chooser lets the user pick the target app on every share.
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(FreePdfListActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
