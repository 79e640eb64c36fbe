/*
 * Loads one promotional record from the server and fills this screen's headings, descriptions,
 * banner image and an image slider with it, then sends the user on to the personal information
 * form. onCreate binds the views, starts the request in getTestSeries and starts a Timer. The
 * Timer fires SliderTimerMain, which turns the slider pages on the UI thread. The slider has no
 * adapter until the response arrives, and the Timer is cancelled in onDestroy. Both clickable
 * views share one onClick, which stores a preference and opens PersonalInformation with the list
 * field as JSON.
 */
package belroria.com.skillingyou.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.KnowledgePartnerImagesAdapter;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.model.KnowledgeImageModel;
import belroria.com.skillingyou.pojo.KnowledgePartnerPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Serves as the click listener for join_btn and heading_txt, so both route through onClick below.
 */
public class KnowledgePartner extends AppCompatActivity implements View.OnClickListener{
    TextView desc6,heading6,desc5,heading5,desc3,desc2,heading4,heading3,heading2,desc1,heading1,join_btn;
    ImageView image;
    TextView heading_txt;
    private ViewPager viewPager_main;
    private Timer timer;
    TabLayout indicator_main;
    PrefsHelper prefsHelper;
    Gson gson = new Gson();
    /**
     * Starts empty and is sent to PersonalInformation as JSON under the "mList" extra.
     */
    List<DistributorDetailsModel> distributorDetailsModel =new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_partner);
        desc6 = findViewById(R.id.desc6);
        heading6 = findViewById(R.id.heading6);
        desc5 = findViewById(R.id.desc5);
        heading5 = findViewById(R.id.heading5);
        desc3 = findViewById(R.id.desc3);
        desc2 = findViewById(R.id.desc2);
        heading4 = findViewById(R.id.heading4);
        heading3 = findViewById(R.id.heading3);
        heading2 = findViewById(R.id.heading2);
        desc1 = findViewById(R.id.desc1);
        heading1 = findViewById(R.id.heading1);
        join_btn = findViewById(R.id.join_btn);
        // Registered in onCreate, so the button works before the server data has loaded.
        join_btn.setOnClickListener(this);
        image = findViewById(R.id.image);
        heading_txt = findViewById(R.id.heading_txt);
        heading_txt.setOnClickListener(this);
        viewPager_main = findViewById(R.id.viewPager_main);
        indicator_main = findViewById(R.id.indicator_main);
        // Made before getTestSeries so it exists for the whole life of the activity and can be
        // cancelled in onDestroy.
        timer =new Timer();
        getTestSeries();
        // Assigned after getTestSeries starts, but onClick and not the callback reads it, so the
        // order is harmless here.
        prefsHelper =new PrefsHelper(this);
        // First tick comes 4000 ms after start, then one every 6000 ms, so the slider moves at
        // about 4 s, 10 s, 16 s. The tick handles the case where the adapter is not set yet.
        timer.scheduleAtFixedRate(new SliderTimerMain(),4000,6000);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so the task no longer posts page changes to this activity once it is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Shows the shared progress dialog, requests the "PaidCourse" record and fills the views in
     * the callback. The dialog is dismissed on both response and failure.
     */
    private void getTestSeries() {
        Sharedata.progressShow(this);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        gsonBuilder.setLenient();
        final Gson gson = gsonBuilder.create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<KnowledgePartnerPojo> call = api.knowledge_partner("PaidCourse");
        call.enqueue(new Callback<KnowledgePartnerPojo>() {
            @Override
            public void onResponse(Call<KnowledgePartnerPojo> call, Response<KnowledgePartnerPojo> response) {
                try{
                    // A count of "0" is the branch that fills the screen, "1" shows "Please try
                    // again", and any other value shows "User not found". Only the first element
                    // of the response list is used.
                    if (response.body().getCount().equalsIgnoreCase("0") ){
                        heading_txt.setText(response.body().getResponse().get(0).getHeader_text());
                        heading1.setText(response.body().getResponse().get(0).getHeading1());
                        desc1.setText(response.body().getResponse().get(0).getDesc1());
                        heading2.setText(response.body().getResponse().get(0).getHeading2());
                        desc2.setText(response.body().getResponse().get(0).getDesc2());
                        heading3.setText(response.body().getResponse().get(0).getHeading3());
                        desc3.setText(response.body().getResponse().get(0).getDesc3());
                        heading4.setText(response.body().getResponse().get(0).getHeading4());
                        heading5.setText(response.body().getResponse().get(0).getHeading5());
                        desc5.setText(response.body().getResponse().get(0).getDesc5());
                        heading6.setText(response.body().getResponse().get(0).getHeading6());
                        desc6.setText(response.body().getResponse().get(0).getDesc6());
                        Picasso.with(KnowledgePartner.this).load(response.body().getResponse().get(0).getImage()).
                                placeholder(R.drawable.imageback).into(image);
                        List<KnowledgeImageModel> knowledgeImageModel=new ArrayList<>();
                        // The images field arrives as a string. The regex strips any run of double
                        // or single quotes from both ends, so "\"[...]\"" becomes "[...]" before
                        // it is parsed as a JSON array.
                        String myJson =response.body().getResponse().get(0).getDistributor_images().replaceAll("^[\"']+|[\"']+$", "");
                        Gson gson = new Gson();
                        knowledgeImageModel = gson.fromJson(myJson, new TypeToken<List<KnowledgeImageModel>>() {}.getType());
                        // The adapter takes the parsed list, and setupWithViewPager with true
                        // makes the indicator follow any later changes to the adapter's pages.
                        KnowledgePartnerImagesAdapter myAdapter2 = new KnowledgePartnerImagesAdapter(KnowledgePartner.this, knowledgeImageModel);
                        viewPager_main.setAdapter(myAdapter2);
                        indicator_main.setupWithViewPager(viewPager_main,true);
                    }else if (response.body().getCount().equalsIgnoreCase("1")){
                        Toast.makeText(KnowledgePartner.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(KnowledgePartner.this, "User not found", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Log.e("KnowledgePartner", "Failed to show knowledge partner data", e);
                    Toast.makeText(KnowledgePartner.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success path and the catch, so the dialog never stays open
                // after a response.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<KnowledgePartnerPojo> call, Throwable t) {
                // A network failure only closes the dialog; the views keep their layout text and
                // no message is shown.
                Sharedata.progressDismish();
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Both cases do the same thing: save "Distributor_From" as "rkp" and open
        // PersonalInformation with the list as the "mList" extra.
        switch (v.getId()) {
            case R.id.join_btn:
                prefsHelper.savePref("Distributor_From","rkp");
                startActivity(new Intent(KnowledgePartner.this, PersonalInformation.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
            case R.id.heading_txt:
                prefsHelper.savePref("Distributor_From","rkp");
                startActivity(new Intent(KnowledgePartner.this, PersonalInformation.class).putExtra("mList",gson.toJson(distributorDetailsModel)));
                break;
        }
    }

    /**
     * TimerTask runs on the Timer's own background thread, so the page change is posted to the UI
     * thread because views may only be touched there.
     */
    private class SliderTimerMain extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Moves one page per tick and returns to page 0 once the index reaches
                    // the adapter's last page. For example, with 3 entries the pages go 0, 1, 2, 0.
                    if (viewPager_main.getAdapter() != null
                            && viewPager_main.getCurrentItem() < viewPager_main.getAdapter().getCount() - 1) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else
                        viewPager_main.setCurrentItem(0);
                }
            });

        }
    }
}
