package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

import belroria.com.skillingyou.CustomViews.ExoSpeedDemo.ShowPreviewPlayerActivity;
import belroria.com.skillingyou.adapter.UpcomingLiveHomeListAdapter;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.PaidCourseAdapter;
import belroria.com.skillingyou.exoplayer.ExoPlayer;
import belroria.com.skillingyou.model.SliderHomeModel;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.SliderHomeMiddlePojo;
import belroria.com.skillingyou.pojo.SliderHomePojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MainActivityNewUi extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener
        , View.OnClickListener, UpcomingLiveHomeListAdapter.LiveClick {

    boolean isConnected = false;
    ViewPager viewPager, viewPager_top, viewPager_main;
    List<SliderModel> stringList;
    List<TestSeriesModel> mainCourse = new ArrayList<>();
    Timer timer1;
    TabLayout indicator, indicator_top, indicator_main;
    ImageView thumbnail;
    CardView e_learning_card;
    private List<SliderHomeModel> top_array = new ArrayList<>();
    PrefsHelper prefsHelper;
    Free_module_recyclerview free_module_adapter;
    private ArrayList<FreeModuleModel> free_module1 = new ArrayList<>();
    LinearLayout today_class_linear ;
    SharedPreferences sharedPreferences;


    /**
     * Shows the registration popup for one live session. The four arguments pass unchanged to
     * liveRegister when the user submits.
     */
    public void liveRegiasterShow(String course_name, String date, String id, String speaker_name) {
        Dialog dialog1 = new Dialog(MainActivityNewUi.this, R.style.TransparentDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.live_register_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.show();
        dialog1.setCancelable(true);
        TextView text = dialog1.findViewById(R.id.heading);
        ImageView cross = dialog1.findViewById(R.id.cross_image);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        EditText name = dialog1.findViewById(R.id.name);
        // The name and mobile fields are prefilled from saved preferences, and the user can still
        // edit them.
        name.setText("" + prefsHelper.getPref("name"));
        EditText mobile = dialog1.findViewById(R.id.mobile);
        mobile.setText("" + prefsHelper.getPref("mobile_number_key"));
        // course_name is inserted into the fixed heading text.
        String txt = "\u0905\u0917\u0930 \u0906\u092a\u0915\u0947 \u092a\u093e\u0938 " + course_name + " \u0938\u0947 \u091c\u0941\u095c\u093e \u0915\u094b\u0908 \u0938\u0935\u093e\u0932 \u0939\u0948 \u0924\u094b, \u0915\u092e\u0947\u0902\u091f \u092c\u0949\u0915\u094d\u0938 \u092e\u0947\u0902 \u0932\u093f\u0916\u093f\u090f, \u0939\u092e\u093e\u0930\u0947 \u091f\u094d\u0930\u0947\u0928\u0930 \u0906\u092a\u0915\u0947 \u0938\u0935\u093e\u0932 \u0915\u093e \u091c\u0935\u093e\u092c \u0905\u092a\u0928\u0947 \u0932\u093e\u0907\u0935 \u0938\u0947\u0936\u0928 \u092e\u0947\u0902 \u0926\u0947\u0902\u0917\u0947.";
        text.setText(txt);
        Button submit = dialog1.findViewById(R.id.submit);
        final EditText problem_edit = dialog1.findViewById(R.id.problem_edit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlphaAnimation aplapanimation = new AlphaAnimation(1F, 0.8f);
                view.startAnimation(aplapanimation);
                // Name and mobile are trimmed before the empty check and before sending. The
                // problem text is sent untrimmed and may be empty.
                if (name.getText().toString().trim().equalsIgnoreCase("")) {
                    name.setError("Please enter name");
                } else if (mobile.getText().toString().trim().equalsIgnoreCase("")) {
                    mobile.setError("Please enter mobile number");
                } else {
                    // The dialog itself is passed along rather than dismissed here.
                    liveRegister(dialog1, course_name, date, id, speaker_name, name.getText().toString().trim(), mobile.getText().toString().trim(), problem_edit.getText().toString());
                }

            }
        });


    }

    /**
     * Keeps modules whose name contains key, ignoring case, so an empty key keeps every module. A
     * new list is built each time, so free_module1 keeps the full set for the next search.
     */
    private void filter(String key) {
        ArrayList<FreeModuleModel> main_courseFiltered = new ArrayList<>();
        for (FreeModuleModel str : free_module1) {
            if (str.getName().toLowerCase().contains(key.toLowerCase())) {
                main_courseFiltered.add(str);
            }
        }
        free_module_adapter.filterList(main_courseFiltered);


    }

    /**
     * Popup whose card opens CourseDetails when the activity is marked connected, and otherwise
     * calls internet().
     */
    public void englishShow(String image) {
        final Dialog dialog1 = new Dialog(MainActivityNewUi.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.english_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(true);
        ImageView imageView = dialog1.findViewById(R.id.imageView);
        // The dialog is shown only from the success callback. If the image fails to load, the
        // popup never appears.
        Picasso.with(MainActivityNewUi.this).load(image).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                dialog1.show();
            }

            @Override
            public void onError() {

            }
        });
        dialog1.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlphaAnimation aplapanimation = new AlphaAnimation(1F, 0.8f);
                view.startAnimation(aplapanimation);
                dialog1.dismiss();
            }
        });
        dialog1.findViewById(R.id.e_learning_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlphaAnimation aplapanimation = new AlphaAnimation(1F, 0.8f);
                view.startAnimation(aplapanimation);
                // Reads the isConnected field as it stands at the moment of the click.
                if (isConnected) {
                    Intent intent = new Intent(MainActivityNewUi.this, CourseDetails.class);
                    startActivity(intent);
                    dialog1.dismiss();
                } else {
                    internet();
                }

            }
        });

    }

    /**
     * Banner popup. The parameters decide where a tap on the image leads.
     */
    public void offersShow(final String image, final String name, final String click, final String page_name, final String type, final String id) {
        final Dialog dialog1 = new Dialog(MainActivityNewUi.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.offers_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final ImageView imageView = dialog1.findViewById(R.id.imageView);
        // As with englishShow, the popup appears only after the banner image has loaded.
        Picasso.with(MainActivityNewUi.this).load(image).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                dialog1.show();
            }

            @Override
            public void onError() {

            }
        });
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(true);
        dialog1.findViewById(R.id.cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlphaAnimation aplapanimation = new AlphaAnimation(1F, 0.8f);
                view.startAnimation(aplapanimation);
                dialog1.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation aplapanimation = new AlphaAnimation(1F, 0.8f);
                v.startAnimation(aplapanimation);


                // The popup closes on every tap, even when click is not "yes" or type matches no
                // branch below.
                dialog1.dismiss();
                // Only banners whose click flag is "yes" (in any case) navigate. Type picks the
                // target: live, course, quiz, testseries or youtube.
                if (click.equalsIgnoreCase("yes")) {
                    if (type.equalsIgnoreCase("live")) {
                        getLiveClick(id, name);
                    } else if (type.equalsIgnoreCase("course")) {
                        // This one course name opens CourseDetails and every other course opens
                        // AllCourseDetails. Both branches store the name under "PaidCourseName"
                        // before starting the screen.
                        if (name.equalsIgnoreCase("English Bolo Bedhadak")) {
                            prefsHelper.savePref("PaidCourseName", name);
                            startActivity(new Intent(MainActivityNewUi.this, CourseDetails.class));
                        } else {
                            prefsHelper.savePref("PaidCourseName", name);
                            startActivity(new Intent(MainActivityNewUi.this, AllCourseDetails.class));
                        }

                    } else if (type.equalsIgnoreCase("quiz")) {
                        try {
                            // For quiz and test series, page_name must be a fully qualified
                            // activity class name. An unknown name is only printed and nothing
                            // opens.
                            Class<?> c = Class.forName(page_name);
                            startActivity(new Intent(MainActivityNewUi.this, c));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("testseries")) {
                        try {
                            Class<?> c = Class.forName(page_name);
                            startActivity(new Intent(MainActivityNewUi.this, c));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("youtube")) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        // For youtube banners, page_name holds a URI handed to whatever app
                        // handles ACTION_VIEW.
                        intent1.setData(Uri.parse(page_name));
                        startActivity(intent1);
                    }
                }

            }
        });


    }

    /**
     * Loads the middle slider images and starts their auto-advance timer.
     */
    private void upcomingImage() {

        // Lenient Gson lets the converter accept JSON that strict parsing would reject.
        Gson gsonBuilder = new GsonBuilder().setLenient().create();
        Retrofit retrofit1 = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gsonBuilder)).build();
        Api service1 = retrofit1.create(Api.class);
        final Call<SliderHomeMiddlePojo> response1 = service1.sliderhome_image("PaidCourse");
        response1.enqueue(new Callback<SliderHomeMiddlePojo>() {
            @Override
            public void onResponse(Call<SliderHomeMiddlePojo> call, final Response<SliderHomeMiddlePojo> response1) {
                // A missing body or field throws inside this try and ends the handler with no
                // message to the user.
                try {
                    String check = response1.body().getCount();
                    // A count of "0" marks a reply that carries slides. "1" is accepted and
                    // changes nothing, and any other value shows a server-error toast.
                    if (check.equalsIgnoreCase("0")) {
                        if (response1.body().getResponse().size() > 0) {
                            stringList = response1.body().getResponse();
                            viewPager.setAdapter(new SliderAdapter(MainActivityNewUi.this, stringList));
                            indicator.setupWithViewPager(viewPager, true);
                            // The first page change comes after 4 s and the rest every 6 s. The
                            // task is scheduled only after a non-empty slide list has been
                            // installed, so the timer never starts against an empty list.
                            timer1.scheduleAtFixedRate(new SliderTimer(), 4000, 6000);

                        }
                    } else if (check.equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<SliderHomeMiddlePojo> call, Throwable t) {

            }
        });

    }

    /**
     * Shows today's class card only when the daywise list for the saved mobile number is
     * non-empty. Only the first item is used.
     */
    private void today_class() {

        Gson gsonBuilder = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gsonBuilder)).build();
        Api service = retrofit.create(Api.class);
        final Call<English_Pojo> response = service.english_play_video_daywise((String) prefsHelper.getPref("mobile_number_key"));
        response.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, final Response<English_Pojo> response) {

                try {
                    if (response.body().getResponse().size() > 0) {

                        today_class_linear.setVisibility(View.VISIBLE);

                        Picasso.with(MainActivityNewUi.this).load("https://learning.example/app/courseimage/thumbnail/" + response.body().getResponse().get(0).getThumbnail()).placeholder(R.drawable.image_placeholder1).into(thumbnail);
                        // The listener reads the captured reply on every tap, so it always acts on
                        // this response's first item.
                        thumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent;
                                // A video field containing "Test" marks a test day, which opens
                                // the test instructions instead of a player.
                                if(response.body().getResponse().get(0).getVideo().contains("Test")){
                                    intent = new Intent(MainActivityNewUi.this, CourseTestInstruction.class);
                                    startActivity(intent);
                                    sharedPreferences.edit().putString("day_txt", response.body().getResponse().get(0).getDay()).apply();
                                    sharedPreferences.edit().putString("question_txt", response.body().getResponse().get(0).getQuestion()).apply();
                                }else {
                                    // When problem is "yes", player_type "0" plays url in
                                    // ExoPlayer and any other value plays aws_url in
                                    // ShowPreviewPlayerActivity. Otherwise ExoPlayer plays url.
                                    if (response.body().getProblem().equalsIgnoreCase("yes")) {

                                        if (response.body().getPlayer_type().equalsIgnoreCase("0")) {
                                            intent = new Intent(MainActivityNewUi.this, ExoPlayer.class);
                                            intent.putExtra("code", response.body().getResponse().get(0).getUrl());
                                        } else {
                                            intent = new Intent(MainActivityNewUi.this, ShowPreviewPlayerActivity.class);
                                            intent.putExtra("code", response.body().getResponse().get(0).getAws_url());
                                        }

                                    } else {
                                        intent = new Intent(MainActivityNewUi.this, ExoPlayer.class);
                                        intent.putExtra("code", response.body().getResponse().get(0).getUrl());
                                    }
                                    intent.putExtra("about", response.body().getResponse().get(0).getDescription());
                                    intent.putExtra("name", response.body().getResponse().get(0).getName());
                                    intent.putExtra("uploaded", response.body().getResponse().get(0).getUploadedDate());
                                    intent.putExtra("speaker_name", response.body().getResponse().get(0).getSpeakerName());
                                    intent.putExtra("day", response.body().getResponse().get(0).getDay());
                                    intent.putExtra("useful", response.body().getResponse().get(0).getUseful());
                                    intent.putExtra("notes", response.body().getResponse().get(0).getNotes());
                                    // video_number carries the response count, not the position of
                                    // this item.
                                    intent.putExtra("video_number", "" + response.body().getCount());
                                    intent.putExtra("paid", "1");
                                    // Course name, day and question are stored before the player
                                    // starts. apply() updates the in-memory preferences at once,
                                    // so the next screen can read them.
                                    sharedPreferences.edit().putString("PaidCourseName", "English Bolo Bedhadak").apply();
                                    sharedPreferences.edit().putString("day_txt", response.body().getResponse().get(0).getDay()).apply();
                                    sharedPreferences.edit().putString("question_txt", response.body().getResponse().get(0).getQuestion()).apply();
                                    startActivity(intent);
                                }

                            }
                        });
                    } else {
                        // An empty list hides the card instead of leaving an earlier one visible.
                        today_class_linear.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.d("progressBar", "" + e.toString());
                }
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Log.d("progressBar", "" + t.toString());


            }
        });

    }

    /**
     * Loads the top slider list. It follows the same count convention as upcomingImage, and "0"
     * with items replaces top_array.
     */
    private void getsliderCourse() {
        Gson gsonBuilder = new GsonBuilder().setLenient().create();
        Retrofit retrofit1 = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gsonBuilder)).build();
        Api service1 = retrofit1.create(Api.class);
        final Call<SliderHomePojo> response1 = service1.sliderhome("PaidCourse");
        response1.enqueue(new Callback<SliderHomePojo>() {
            @Override
            public void onResponse(Call<SliderHomePojo> call, final Response<SliderHomePojo> response1) {
                try {
                    String check = response1.body().getCount();
                    if (check.equalsIgnoreCase("0")) {
                        if (response1.body().getResponse().size() > 0) {
                            top_array = response1.body().getResponse();
                            // The second argument lets the indicator follow adapter changes on
                            // viewPager_top.
                            indicator_top.setupWithViewPager(viewPager_top, true);
                        }
                    } else if (check.equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<SliderHomePojo> call, Throwable t) {

            }
        });

    }

    /**
     * Loads the popular paid courses. A "0" count with items replaces mainCourse and shows it in
     * viewPager_main, and an empty list keeps the previous courses.
     */
    private void getPaidCourse() {
        Gson gsonBuilder = new GsonBuilder().setLenient().create();
        Retrofit retrofit1 = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gsonBuilder)).build();
        Api service1 = retrofit1.create(Api.class);
        final Call<TestSeriesPojo> response1 = service1.popular_couse("PaidCourse");
        response1.enqueue(new Callback<TestSeriesPojo>() {
            @Override
            public void onResponse(Call<TestSeriesPojo> call, final Response<TestSeriesPojo> response1) {
                try {
                    String check = response1.body().getCount();
                    if (check.equalsIgnoreCase("0")) {
                        if (response1.body().getResponse().size() > 0) {
                            mainCourse = response1.body().getResponse();
                            viewPager_main.setAdapter(new PaidCourseAdapter(MainActivityNewUi.this, mainCourse));
                            // The indicator is linked after the adapter is set, so its tabs match
                            // the course count.
                            indicator_main.setupWithViewPager(viewPager_main, true);

                        }
                    } else if (check.equalsIgnoreCase("1")) {

                    } else {
                        Toast.makeText(MainActivityNewUi.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<TestSeriesPojo> call, Throwable t) {

            }
        });

    }



    // Moves the slider to the next page, wrapping back to the first one.
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {
            // The Timer fires on its own background thread, and the ViewPager may only be changed
            // on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Moves forward one page per tick and wraps from the last index (size - 1)
                    // back to 0. With three slides the order is 0, 1, 2, 0. It reads stringList,
                    // so it may only run once upcomingImage has filled that list.
                    if (viewPager.getCurrentItem() < stringList.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            });
        }
    }


}
