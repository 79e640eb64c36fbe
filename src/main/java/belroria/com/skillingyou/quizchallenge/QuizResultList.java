/*
 * Lists a player's quiz results. On create it shows a shimmer placeholder, hides the main layout
 * and sends the saved mobile number to the quiz list endpoint through Retrofit. When the reply's
 * count is "0", its response list goes into a RecyclerView through QuizListAdapter; any other
 * count, a missing body or a request failure closes the screen with a toast. The shimmer and the
 * main layout are swapped only in onResponse, so the placeholder stays until the server answers.
 */
package belroria.com.skillingyou.quizchallenge;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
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
import belroria.com.skillingyou.adapter.dailyquiz.QuizListAdapter;
import belroria.com.skillingyou.pojo.QuizListPojo;
import belroria.com.skillingyou.pojo.QuizParticipantMasterPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Acts as its own click listener, but only the back image is registered, and onClick closes the
 * activity for it.
 */
public class QuizResultList extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recycler_view;
    ImageView back_image;
    LinearLayout linear_main;
    private List<QuizParticipantMasterPojo> participant_list = new ArrayList<>();
    QuizListAdapter topParticipantListAdapter;
    TextView loss_message;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    private Dialog viewPhoto;
    private TabLayout tab_layout;
    private ShimmerFrameLayout mShimmerViewContainer;
    private String encodedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_list);

        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        linear_main = (LinearLayout) findViewById(R.id.linear_main);
        // Stays hidden until onResponse runs, so the shimmer below is the only content while the
        // request is in flight.
        linear_main.setVisibility(View.GONE);
        back_image = (ImageView) findViewById(R.id.back_image);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // A fixed size lets the RecyclerView skip re-measuring itself when its items change.
        recycler_view.setHasFixedSize(true);
        tab_layout = (TabLayout) findViewById(R.id.tabLayout);
        recycler_view.setLayoutManager(new LinearLayoutManager(QuizResultList.this));
        back_image.setOnClickListener(this);
        // Must be created before getTestSeries runs, because that method reads the mobile number
        // from it.
        prefsHelper=new PrefsHelper(this);

        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

            // The tabs take positions 0, 1 and 2 in the order they are added, and these are the
            // positions onTabSelected compares.
            tab_layout.addTab(tab_layout.newTab().setText("DAILY"));
            tab_layout.addTab(tab_layout.newTab().setText("WEEKLY"));
            tab_layout.addTab(tab_layout.newTab().setText("MONTHLY"));
            tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0)
                    {

                    }
                    else if (tab.getPosition() == 1)
                    {

                    }
                    else if (tab.getPosition() == 2)
                    {

                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        // Runs last, after every view and prefsHelper are set, because the callbacks use them.
        getTestSeries();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }

    private void getTestSeries() {

        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // A new Retrofit instance is built on each call, and Retrofit accepts the base URL only
        // when it ends in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://quizapp.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // The cast assumes the stored preference is a String; a value of another type would throw
        // ClassCastException here, before any request is sent.
        String mobileno = (String)prefsHelper.getPref("mobile_number_key");

        Call<QuizListPojo> call = api.quizlist(mobileno);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<QuizListPojo>() {
            @Override
            public void onResponse(Call<QuizListPojo> call, Response<QuizListPojo> response) {

                try {
                    // A count of "0" marks a usable reply. body() is null for a non-2xx reply, and
                    // the resulting NullPointerException, like one from a null count, falls to the
                    // catch below.
                    if (response.body().getCount().equalsIgnoreCase("0"))
                    {
                        // A new adapter replaces any earlier one and holds the list from this
                        // reply.
                        topParticipantListAdapter = new QuizListAdapter(response.body().getResponse(), QuizResultList.this);
                        recycler_view.setAdapter(topParticipantListAdapter);
                    }
                    else if (response.body().getCount().equalsIgnoreCase("1"))
                    {
                        // finish only schedules the close, so the toast below still shows and the
                        // code after the try still runs.
                        finish();
                        Toast.makeText(QuizResultList.this, "Something went wrong, Please try after sometime.", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        finish();
                        Toast.makeText(QuizResultList.this, "Something went wrong, Please try after sometime.", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    finish();
                    Toast.makeText(QuizResultList.this, "Something went wrong, Please try after sometime.", Toast.LENGTH_SHORT).show();
                }

                // Runs on every onResponse path, including those that have just called finish, so
                // the placeholder is stopped whenever a reply arrives.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<QuizListPojo> call, Throwable t) {
                // Called for network errors or a reply that cannot be converted; the shimmer is
                // left running because the activity is closing.
                finish();
                Toast.makeText(QuizResultList.this, "Something went wrong, Please try after sometime.", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
