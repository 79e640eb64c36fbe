package belroria.com.skillingyou;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import belroria.com.skillingyou.adapter.UpcomingLiveHomeListAdapter;
import belroria.com.skillingyou.model.SliderHomeModel;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.model.TestSeriesSliderModel;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.pojo.AppPopupPojo;
import belroria.com.skillingyou.pojo.CompetitionExamPojo;
import belroria.com.skillingyou.pojo.NoidaAuthorityPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MainActivityNewUi extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener , UpcomingLiveHomeListAdapter.LiveClick{

    private NavigationView navigationView;
     PrefsHelper prefsHelper;
    List<SliderModel> stringList;
     List<TestSeriesSliderModel> testSeries = new ArrayList<>();
     List<TestSeriesModel> mainCourse = new ArrayList<>();
    private List<SliderHomeModel> top_array = new ArrayList<>();
   ViewPager viewPager;
    ViewPager viewPager_test, viewPager_top,viewPager_main;
   String backimage = "";
    ImageView noida_slider;
    ImageView gs_quiz, gs_quiz_certificate;
    ImageView imageback ;
    private String examid = "";
    private String quiz_name = "GK Competition";
    private String message;
    String video_url;


    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();


    public void shareShortDynamicLink(String course) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(MainActivityNewUi.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // The share sheet opens only when the short link was built. Failure is
                        // ignored, so the user sees nothing.
                        if (task.isSuccessful()) {
                            // Successfully created a short Dynamic Link
                            Uri shortLink = task.getResult().getShortLink();


                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // Per the platform flag, the share target is cleared from this task
                            // when the task is reset.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            // Hindi share text with the course name placed in the middle and the
                            // short link at the end.
                            String shareMessage = "" +
                                    " हेल्लो,\n" +
                                    "\n" +course+" की इससे बेहतर और आसान क्लास मैंने कहीं और अटेंड नहीं करी, अगर आपको भी इंग्लिश में बात करना सीखना है तो, इस लिंक के माध्यम से कोर्स में एनरोल करें और फ्री में लाइव सेशन अटेंड करें।\n" +
                                    "" +shortLink;
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }


    private String buildDynamicLink() {

        // The stored mobile number, or "" when none is saved, goes into the invite path inside the
        // deep link.
        String mobileNumber = (String) prefsHelper.getPref("mobile_number_key","");
        String name = "https://links.learnhub.example/?link=http://learnhub.example/invite/"+mobileNumber+"&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://learnhub.example/";
        String dynamiclink = name;
        return dynamiclink;

    }



    private void noidaCertificate() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing accepts loosely formed JSON that strict Gson would reject. The other
        // requests in this class use it too.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // No custom OkHttpClient here, unlike the other calls, so Retrofit's default client and
        // timeouts apply.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        final Call<NoidaAuthorityPojo> call = api.noidaCertificate((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<NoidaAuthorityPojo>() {
            @Override
            public void onResponse(@NonNull Call<NoidaAuthorityPojo> call, @NonNull final retrofit2.Response<NoidaAuthorityPojo> response)
            {
                try {

                    // Only count "0" reveals the Noida entries. Any exception in here, including a
                    // null body, is swallowed.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        Picasso.with(MainActivityNewUi.this)
                                .load("https://learnhub.example/learnhubapp/courseimage/" + response.body().getImage())
                                .into(noida_slider, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // The slider is shown only after Picasso has loaded the
                                        // image, so a failed load leaves it in its layout state.
                                        noida_slider.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                        navigationView =  findViewById(R.id.nav_view);
                        // The nav_noida menu item is made visible only on this branch. No branch
                        // here hides it again.
                        navigationView .getMenu().findItem(R.id.nav_noida).setVisible(true);
                        video_url = response.body().getVideo_url();
                        prefsHelper.savePref("NoidaPrivacy",response.body().getPrivacypolicy());
                    }
                    else if (response.body().getCount().equalsIgnoreCase("1")) {

                    }

                }
                catch (Exception e)
                {
                }

            }

            @Override
            public void onFailure(@NonNull Call<NoidaAuthorityPojo> call, @NonNull Throwable t) {

            }
        });


    }


    public void AppPopUp() {


        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        // 60-second connect and read timeouts for this request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);
        final Call<AppPopupPojo> call = api.app_popup((String) prefsHelper.getPref("mobile_number_key"),"Home Page");

        call.enqueue(new Callback<AppPopupPojo>() {
            @Override
            public void onResponse(@NonNull Call<AppPopupPojo> call, @NonNull final retrofit2.Response<AppPopupPojo> response) {
                try {

                    // The code is compared as the string "true". On that value the content field
                    // is treated as an image source for imageback.
                    if (response.body().getCode().equalsIgnoreCase("true")) {


                        backimage = response.body().getContent();

                        // Glide is bound to the application context, so the load is not tied to
                        // this activity's lifecycle.
                        Glide.with(Objects.requireNonNull(MainActivityNewUi.this).getApplicationContext())
                                .load((backimage))
                                .into(imageback);


                    } else if (response.body().getCode().equalsIgnoreCase("1")) {

                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(@NonNull Call<AppPopupPojo> call, @NonNull Throwable t) {

            }
        });


    }


    /**
     * Auto-advances viewPager_main through mainCourse on each timer tick.
     */
    private class SliderTimerMain extends TimerTask {

        @Override
        public void run() {

            // TimerTask runs on the timer's background thread, and ViewPager may only be changed
            // on the UI thread, so the page change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Advances one page and wraps to the first after the last. With 3 items, pages
                    // go 0, 1, 2, 0. An empty list gives a bound of -1, so the pager is always set
                    // to 0.
                    if (viewPager_main.getCurrentItem() < mainCourse.size() - 1) {
                        viewPager_main.setCurrentItem(viewPager_main.getCurrentItem() + 1);
                    } else
                        viewPager_main.setCurrentItem(0);

                }
            });

        }
    }


    private void checkConnection() {


        IntentFilter intentFilter = new IntentFilter();

        // Both actions go to the same receiver. Only the second is the platform's connectivity
        // broadcast.
        intentFilter.addAction("android.new.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        registerReceiver(connectivityReceiver, intentFilter);
        // The listener is set after registering, so a broadcast delivered in between reaches a
        // receiver with no listener yet.
        connectivityReceiver.connectivityReceiverListener = MainActivityNewUi.this;

        // initial network check
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (!isConnected) {
            internet();
        }
    }


    private void getExam() {


        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);
        final Call<CompetitionExamPojo> call = api.competition_exam_details1((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<CompetitionExamPojo>() {
            @Override
            public void onResponse(@NonNull Call<CompetitionExamPojo> call, @NonNull final retrofit2.Response<CompetitionExamPojo> response) {
                // Any exception, such as a null body or a null field before equalsIgnoreCase, is
                // swallowed, and the views stay as they were.
                try {

                    // Count "0": store the exam name, show the quiz banner and keep message and
                    // examid for later use. Count "2" only shows the certificate banner. Count "1"
                    // and any other value change nothing.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        prefsHelper.savePref(Sharedata.examName, response.body().getExamname());

                        Glide.with(MainActivityNewUi.this).load("https://learnhub.example/learnhubapp/courseimage/" + response.body().getBanner()).into(gs_quiz);
                        gs_quiz.setVisibility(View.VISIBLE);
                        message = response.body().getMessage();
                        examid = response.body().getExamid();
                        // quiz_name keeps its "GK Competition" default unless the response offers
                        // a certificate.
                        if (response.body().getCertificate().equalsIgnoreCase("yes")){
                            quiz_name = response.body().getExamname();
                            Glide.with(MainActivityNewUi.this).load("https://learnhub.example/learnhubapp/courseimage/" + response.body().getCertificate_banner())
                                    .into(gs_quiz_certificate);
                            gs_quiz_certificate.setVisibility(View.VISIBLE);
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                    }
                    else if (response.body().getCount().equalsIgnoreCase("2")) {
                        if (response.body().getCertificate().equalsIgnoreCase("yes")){
                            quiz_name = response.body().getExamname();
                            Glide.with(MainActivityNewUi.this).load("https://learnhub.example/learnhubapp/courseimage/" + response.body().getCertificate_banner())
                                    .into(gs_quiz_certificate);
                            gs_quiz_certificate.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(@NonNull Call<CompetitionExamPojo> call, @NonNull Throwable t) {

            }
        });


    }


    /**
     * Same wrap-around rule as SliderTimerMain, here for viewPager over stringList.
     */
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager.getCurrentItem() < stringList.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else
                        viewPager.setCurrentItem(0);

                }
            });

        }
    }

    /**
     * Same wrap-around rule, for viewPager_top over top_array.
     */
    private class SliderTimer1 extends TimerTask {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_top.getCurrentItem() < top_array.size() - 1) {
                        viewPager_top.setCurrentItem(viewPager_top.getCurrentItem() + 1);
                    } else
                        viewPager_top.setCurrentItem(0);

                }
            });

        }
    }

    /**
     * Same wrap-around rule, for viewPager_test over testSeries.
     */
    private class SliderTimerTest extends TimerTask {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager_test.getCurrentItem() < testSeries.size() - 1) {
                        viewPager_test.setCurrentItem(viewPager_test.getCurrentItem() + 1);
                    } else
                        viewPager_test.setCurrentItem(0);

                }
            });

        }
    }



    public class TutorialVideoAdapter extends RecyclerView.Adapter<TutorialVideoAdapter.VideoInfoHolder> {


        private List<String> mList;
        private Context mActivity;


        public String   API_KEY = "";

        public TutorialVideoAdapter(Context activity, List<String> list) {
            this.mList = list;
            this.mActivity = activity;
            // This assigns the activity's own prefsHelper field, not a field of the adapter, so
            // building an adapter replaces the helper the activity uses afterwards.
            prefsHelper = new PrefsHelper(activity);
            // The key is read once here. Later changes to the stored key do not reach an adapter
            // that already exists.
            API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);

        }

        @Override
        public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView;
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pager_video_tutorial, parent, false);

            return new VideoInfoHolder(itemView);
        }
        @Override
        public void onBindViewHolder(final VideoInfoHolder holder, final int position) {


            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Animation animation = new AlphaAnimation(1F, 0.8F);
                    view.startAnimation(animation);
                    Intent intent1 = new Intent(mActivity, TutorialVideoPlay.class);
                    // Uses the position captured at bind time, read when the button is clicked.
                    intent1.putExtra("code", mList.get(position));
                    mActivity.startActivity(intent1);
                }
            });

            YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                @Override
                public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                    // The thumbnail and its overlay become visible only after a thumbnail loads.
                    // On error or failed initialisation they keep their layout visibility.
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

                }
            };


            // The thumbnail view is initialised again on every bind. The loader is only given the
            // video id after initialisation succeeds.
            holder.youTubeThumbnailView.initialize(API_KEY, new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {

                    youTubeThumbnailLoader.setVideo(mList.get(position));
                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

                }
            });


        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class VideoInfoHolder extends RecyclerView.ViewHolder {

            YouTubeThumbnailView youTubeThumbnailView;
            protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
            protected ImageView playButton;

            public VideoInfoHolder(View itemView) {
                super(itemView);


                playButton = itemView.findViewById(R.id.btnYoutube_player);
                relativeLayoutOverYouTubeThumbnailView = itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
                youTubeThumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.youtube_thumbnail);

            }
        }
    }
}
