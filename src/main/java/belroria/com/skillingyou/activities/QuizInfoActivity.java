/*
 * Builds the information page for the quiz whose name is stored under the "examName" preference.
 * The page has an auto-advancing banner slider, a video banner image, a prize list filtered by
 * group tab, and a grid of past winner media. onCreate wires the views and starts three
 * independent asynchronous requests. The prize response also sets registration and
 * registration_message, which decide whether the continue button opens the registration flow or
 * shows a message dialog. The slider timer exists only after slider data arrives and is cancelled
 * in onDestroy. filter needs quizPrizeListAdapter, which only a successful prize response sets.
 */
package belroria.com.skillingyou.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.CustomViews.ExoSpeedDemo.QuizShowPlayerActivity;
import belroria.com.skillingyou.QuizHomeSliderAdapter;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.QuizPrizeListAdapter;
import belroria.com.skillingyou.adapter.QuizWinnerMediaListAdapter;
import belroria.com.skillingyou.game.QuizCompetitionInstructionSample;
import belroria.com.skillingyou.govprep.PdfReader;
import belroria.com.skillingyou.model.CoordinatorListModel;
import belroria.com.skillingyou.model.QuizPrizeListModel;
import belroria.com.skillingyou.model.QuizSliderHomeModel;
import belroria.com.skillingyou.pojo.QuizPrizeListPojo;
import belroria.com.skillingyou.pojo.QuizSliderHomePojo;
import belroria.com.skillingyou.pojo.QuizWinnerMediaPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizInfoActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView prize_winner_recycler, past_winner_media;
    Button btn_continue;
    PrefsHelper prefsHelper;
    TextView quiz_sample_test,class_name,txt,download_pdf,prize_text;
    QuizPrizeListAdapter quizPrizeListAdapter;
    ImageView btn_back,video_image;
    ViewPager viewPager_top;
    TabLayout indicator_top;
    /**
     * Holds the slider items. The timer task reads its size to decide when to wrap back to the
     * first page.
     */
    private List<QuizSliderHomeModel> top_array=new ArrayList<>();
    private List<CoordinatorListModel> coordinator=new ArrayList<>();
    /**
     * Stays null until a successful slider response, so onDestroy checks it before cancelling.
     */
    private Timer timer4;
    /**
     * registration starts as "yes", so before the prize response arrives the continue button goes
     * straight to the next screen.
     */
    String gs_leaflet,registration= "yes",registration_message= "yes";
    /**
     * The full, unfiltered prize list. filter always reads from this list, and the adapter only
     * ever shows a subset of it.
     */
    private List<QuizPrizeListModel> quizPrizeListModelList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizinfo);
        prefsHelper = new PrefsHelper(QuizInfoActivity.this);

        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_continue=findViewById(R.id.btn_continue);
        prize_text=findViewById(R.id.prize_text);
        btn_continue.setOnClickListener(this);
        // The one-argument getPref can return null. In that case the concatenation shows the text
        // "null" after "Register for".
        btn_continue.setText("Register for "+prefsHelper.getPref("examName"));
        // A Hindi caption is appended after the exam name.
        prize_text.setText(prefsHelper.getPref("examName")+" के प्रत्येक समूह के लिए पुरस्कार");
        quiz_sample_test=findViewById(R.id.quiz_sample_test);
        quiz_sample_test.setOnClickListener(this);
        video_image=findViewById(R.id.video_image);
        video_image.setOnClickListener(this);
        download_pdf=findViewById(R.id.download_pdf);
        download_pdf.setOnClickListener(this);
        viewPager_top=findViewById(R.id.viewPager_top);
        class_name=findViewById(R.id.class_name);
        past_winner_media=findViewById(R.id.past_winner_media);
        prize_winner_recycler=findViewById(R.id.prize_winner_recycler);
        past_winner_media.setHasFixedSize(true);
        prize_winner_recycler.setHasFixedSize(true);
        past_winner_media.setLayoutManager(new GridLayoutManager(QuizInfoActivity.this,2));
        prize_winner_recycler.setLayoutManager(new LinearLayoutManager(QuizInfoActivity.this));
        indicator_top = (TabLayout) findViewById(R.id.indicator_top);

        // Only one tab is added. Adding the first tab selects it before the listener below is
        // attached, so onTabSelected does not fire for that selection. That is why the prize
        // response calls filter("GROUP A") itself.
        tab_layout=findViewById(R.id.tabLayout);
        tab_layout.addTab(tab_layout.newTab()
                .setText("GROUP A"));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the only tab. It sets the class caption and narrows the prize list
                // to group A.
                if (tab.getPosition() == 0) {
                    class_name.setText("Class 6,7,8");
                    filter("GROUP A");
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The banner file name comes from preferences and is appended to a fixed image path. Both
        // callbacks are empty, so a failed load leaves the ImageView unchanged.
        Picasso.with(QuizInfoActivity.this).load("https://quizapp.example/quizapp/courseimage/"+prefsHelper.getPref("quiz_video_banner")).into(video_image, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        // The three requests run concurrently. Only the prize request shows the progress
        // indicator.
        getSliderCourse();
        getWinnerPrizeList();
        getWinnerMediaList();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, so the slider task no longer posts page changes to a
        // destroyed screen.
        if (timer4 != null) {
            timer4.cancel();
        }
        super.onDestroy();
    }



    private void getSliderCourse() {
        Log.d("yyyy",(String)prefsHelper.getPref("examName"));
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api service = retrofit.create(Api.class);

        // Prefixing with "" sends "null" rather than a null value when no exam name is stored.
        Call<QuizSliderHomePojo> couserlistcall = service.quiz_competition_slider(""+prefsHelper.getPref("examName"));
        couserlistcall.enqueue(new retrofit2.Callback<QuizSliderHomePojo>() {
            @Override
            public void onResponse(Call<QuizSliderHomePojo> call, Response<QuizSliderHomePojo> response) {
                try {
                    // This endpoint reports "true" or "false", not "success". Any other status
                    // shows a toast, while a null body throws and is silently caught.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {

                        if (response.body().getResponse().size() > 0) {
                            top_array=response.body().getResponse();
                            coordinator=response.body().getResponse1();
                            viewPager_top.setAdapter(new QuizHomeSliderAdapter(QuizInfoActivity.this,response.body().getResponse()));
                            indicator_top.setupWithViewPager(viewPager_top, true);
                            // A new timer is created on each successful response. The first tick
                            // comes after 4 s, then one every 6 s. With 3 slides, the pager moves
                            // to page 1 at 4 s, page 2 at 10 s, and back to page 0 at 16 s.
                            timer4 = new Timer();
                            timer4.scheduleAtFixedRate(new QuizInfoActivity.SliderTimer1(), 4000, 6000);
                        }
                    }else if (response.body().getStatus().equalsIgnoreCase("false")) {

                    }else{
                        Toast.makeText(QuizInfoActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(Call<QuizSliderHomePojo> call, Throwable t) {

            }
        });
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:

                finish();

                break;
            case R.id.btn_continue:
                // Only a value equal to "no", ignoring case, blocks registration and shows the
                // server's message. Any other value, including the default "yes", opens the next
                // screen and closes this one.
                if(registration.equalsIgnoreCase("no")){
                    serviceShow(registration_message);
                }else{
                    startActivity(new Intent(QuizInfoActivity.this, LanguageActivity.class).putExtra("quiz","3rd Young Olympiad"));
                    finish();
                }

                break;
            case R.id.video_image:
                startActivity(new Intent(QuizInfoActivity.this, QuizShowPlayerActivity.class));
                break;

            case R.id.download_pdf:
                // The PDF address is a fixed folder plus the file name stored under "quiz_pdf".
                startActivity(new Intent(QuizInfoActivity.this, PdfReader.class).putExtra("pdf_url","https://quizapp.example/quizapp/pdf/"
                        +prefsHelper.getPref("quiz_pdf")));
                break;

            case R.id.quiz_sample_test:
                // The sample test screen receives the stored exam name, or "null" if none is
                // stored.
                startActivity(new Intent(QuizInfoActivity.this, QuizCompetitionInstructionSample.class).putExtra("quiz",""+prefsHelper.getPref("examName")));
                break;
        }
    }

    //REGISTRATION SHOW
    private void serviceShow(String message1) {
        // Shows registration_message in a full-width popup. setCancelable(false) means back
        // presses and outside taps do not close it, so only the submit button dismisses it.
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.message_popup5);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // The current window attributes are copied first, so only the width and height change.
        // MATCH_PARENT makes the popup span the screen width.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();
        TextView message=dialog1.findViewById(R.id.message);
        message.setText(""+message1);
        // The background is made transparent after show, so the layout's own shape is what appears
        // on screen.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });


    }

    //PRIZE LIST
    private void getWinnerPrizeList() {
        Sharedata.progressShow(QuizInfoActivity.this);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api service = retrofit.create(Api.class);

        // The exam name comes from preferences here, whereas the summary screen takes it from its
        // intent.
        Call<QuizPrizeListPojo> couserlistcall = service.quiz_prize_list(prefsHelper.getPref("mobile_number_key",""),""+prefsHelper.getPref("examName"));
        couserlistcall.enqueue(new retrofit2.Callback<QuizPrizeListPojo>() {
            @Override
            public void onResponse(Call<QuizPrizeListPojo> call, Response<QuizPrizeListPojo> response) {
                try {
                    // On success with a non-empty list, the full list is kept for filtering and
                    // the adapter is created. Group A is then applied at once, because the initial
                    // tab selection happened before the listener existed.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        if (response.body().getResponse().size() > 0) {
                            quizPrizeListModelList=response.body().getResponse();
                            quizPrizeListAdapter= new QuizPrizeListAdapter(response.body().getResponse(), QuizInfoActivity.this);
                            prize_winner_recycler.setAdapter(quizPrizeListAdapter);
                            filter("GROUP A");
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("failed")) {

                    }
                    // The registration values are read for any status, including "failed", as long
                    // as the body is non-null. A null body throws before these lines, so the "yes"
                    // defaults stay in place.
                    Log.d("registration_message", ""+response.body().getRegistration());
                    Log.d("registration_message", ""+response.body().getRegistration_message());
                    registration=response.body().getRegistration();
                    registration_message=response.body().getRegistration_message();
                } catch (Exception e) {

                }
                // Runs after the try/catch, so the indicator is dismissed even when parsing
                // throws.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<QuizPrizeListPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    //WINNER MEDIA LIST
    private void getWinnerMediaList() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api service = retrofit.create(Api.class);

        // Requests media for "all" instead of a specific exam, and the grid adapter is given 3.
        Call<QuizWinnerMediaPojo> couserlistcall = service.quiz_winner_media_list(prefsHelper.getPref("mobile_number_key",""),"all");
        couserlistcall.enqueue(new retrofit2.Callback<QuizWinnerMediaPojo>() {
            @Override
            public void onResponse(Call<QuizWinnerMediaPojo> call, Response<QuizWinnerMediaPojo> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        if (response.body().getResponse().size() > 0) {

                            past_winner_media.setAdapter(new QuizWinnerMediaListAdapter(response.body().getResponse(), QuizInfoActivity.this,3));

                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("failed")) {

                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<QuizWinnerMediaPojo> call, Throwable t) {

            }
        });
    }

    private TabLayout tab_layout;

    /**
     * Keeps the prize rows whose group name contains the text, ignoring case, then hands them to
     * the adapter. For example, "GROUP A" matches both "Group A" and "group ab".
     * quizPrizeListAdapter must already be set, so this must not run before a successful prize
     * response.
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<QuizPrizeListModel> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (QuizPrizeListModel s : quizPrizeListModelList) {
            //if the existing elements contains the search input
            if (s.getGroup_name().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }
        //calling a method of the adapter class and passing the filtered list
        quizPrizeListAdapter.filterList(filterdNames);
    }
    // for viewpager
    private class SliderTimer1 extends TimerTask {

        /**
         * TimerTask.run executes on the timer's background thread. The page change is posted to
         * the UI thread because ViewPager may only be touched there.
         */
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The pager advances one page and wraps at the end. With 3 slides, page 2 goes
                    // back to page 0.
                    if (viewPager_top.getCurrentItem() < top_array.size() - 1) {
                        viewPager_top.setCurrentItem(viewPager_top.getCurrentItem() + 1);
                    } else {
                        viewPager_top.setCurrentItem(0);
                    }
                }
            });
        }
    }

}
