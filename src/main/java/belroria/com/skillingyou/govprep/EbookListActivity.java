/*
 * Lists the ebooks of one series, lets the user buy the series, and can share an invite link. The
 * series code and name arrive as intent extras, and the prices come from stored preferences. A
 * Retrofit call fills the RecyclerView and keeps the returned list so the buy button can pass its
 * size on to the order summary. Sharing turns a long dynamic link built from the stored mobile
 * number into a short one with Firebase Dynamic Links, then offers it through the system share
 * sheet.
 */
package belroria.com.skillingyou.govprep;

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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.EbookListAdapter;
import belroria.com.skillingyou.model.PdfListModel;
import belroria.com.skillingyou.pojo.EbookListPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EbookListActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView mocktest_recycler;
    EbookListAdapter testSeriesTodayMockAdapter;
     /**
      * Replaced by the server list on a successful load. Until then it is empty, so an early buy
      * passes a size of "0".
      */
     private List<PdfListModel> mList = new ArrayList<>();
    private PrefsHelper prefsHelper;
    /**
     * Set from the "test_code" and "test_series_name" extras. They are sent with the list request
     * and saved again on buy.
     */
    private String pdf_code ="",pdf_category="";
    TextView share_txt,heading_text;
    SharedPreferences sharedPreferences;

    ImageView btn_back;
    LinearLayout  bottom_linear;
    TextView actual_price,discount_amount;
    Button buynowbtnnew;

    /**
     * Always "no" here, and handed to the adapter unchanged.
     */
    String activate="no";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_list);

        mocktest_recycler=findViewById(R.id.mocktest_recycler);

        // This file is read directly for mobile_number_key when building the share link.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        heading_text = findViewById(R.id.heading_text);
        share_txt=findViewById(R.id.share_txt);

        btn_back = findViewById(R.id.btn_back);
        bottom_linear=findViewById(R.id.bottom_linear);
        // Starts hidden, and nothing in this class shows it again.
        bottom_linear.setVisibility(View.GONE);

        actual_price=findViewById(R.id.actual_price);
        discount_amount=findViewById(R.id.discount_amount);

        buynowbtnnew=findViewById(R.id.buynowbtnnew);
        buynowbtnnew.setOnClickListener(this);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });
        mocktest_recycler.setHasFixedSize(true);
        mocktest_recycler.setLayoutManager(new LinearLayoutManager(this));

        prefsHelper = new PrefsHelper(this);
        pdf_code = getIntent().getStringExtra("test_code");
        pdf_category = getIntent().getStringExtra("test_series_name");
        heading_text.setText(""+getIntent().getStringExtra("test_series_name"));

        // getPref returns an Object, so string concatenation prints whatever is stored, or "null"
        // when the key is missing.
        buynowbtnnew.setText("Buy Now (\u20B9"+ prefsHelper.getPref("TestSERIESPRICE")+")");

        discount_amount.setText("\u20B9 "+prefsHelper.getPref("TestSERIESPRICE"));
        actual_price.setText("\u20B9 "+prefsHelper.getPref("TestSERIESMRP"));
        actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        getTodayMockTestSeries();

    }
    private void getTodayMockTestSeries() {
        // Shown before the request, and each callback dismisses it, so it closes on both success
        // and failure.
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://prep-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<EbookListPojo> call = api.ebook_list((String) prefsHelper.getPref("mobile_number_key"),pdf_code,pdf_category);
        call.enqueue(new Callback<EbookListPojo>() {
            @Override
            public void onResponse(Call<EbookListPojo> call, Response<EbookListPojo> response) {
                try {
                    // A count of "0" is success. Any other count shows the server's message, and a
                    // null body or count throws into the catch and shows the generic message.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // An empty list leaves the RecyclerView without an adapter, so nothing is
                        // listed and nothing is said.
                        if(response.body().getResponse().size()>0) {
                            // Kept only for its size, which onClick forwards to the order summary.
                            mList = response.body().getResponse();
                            testSeriesTodayMockAdapter = new EbookListAdapter(response.body().getResponse(),EbookListActivity.this,activate);
                            mocktest_recycler.setAdapter(testSeriesTodayMockAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        Toast.makeText(EbookListActivity.this, response.body().getMessage() + "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(EbookListActivity.this, response.body().getMessage() + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(EbookListActivity.this, "Unable to load ebooks. Please try again.", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<EbookListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }
    /**
     * Builds a long dynamic link whose link parameter ends with the stored mobile number, or with
     * nothing if none is stored. The apn, st, sd and si parameters give the package name and the
     * social preview title, description and image.
     */
    private String buildDynamicLink() {
        return "https://links.prep-portal.example/?link=" +
                "http://prep-portal.example/invite/" + sharedPreferences.getString("mobile_number_key", "") +
                "&apn=belroria.com.skillingyou&st=Prep Academy&" +
                "sd=Get+started+with+Prep+Academy.&si=https://prep-portal.example/";
    }
    public void shareShortDynamicLink(View v) {
        // The short link is built asynchronously. The share sheet opens only on success, and
        // a failure shows a short message.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here and is left to the failure
                        // listener.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // Opens the share target as a separate document task rather than
                            // inside this activity's task.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "PrepAcademy");
                            String shareMessage = "Hi,\n" +
                                    "I am using this amazing app to prepare my Government exams, " +
                                    "it has a very good collection of important questions and test series.\n" +
                                    "Download the app and start practising." + "\n" + shortLink;
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(EbookListActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buynowbtnnew:
                // Saves the series code, and saves the series name under two keys, so the order
                // summary can read them from preferences.
                prefsHelper.savePref("TestCode",pdf_code);
                prefsHelper.savePref("TestSERIESCATEGORY",pdf_category);
                prefsHelper.savePref("TestSubCategory1",pdf_category);

                // The list size is sent as a string, so three loaded ebooks give "3". "from" marks
                // the purchase as an ebook purchase.
                startActivity(new Intent(EbookListActivity.this, TestSeriesOrderSummary.class).putExtra("mList",""+mList.size()).putExtra("from","ebook"));
                break;
        }
    }
}
