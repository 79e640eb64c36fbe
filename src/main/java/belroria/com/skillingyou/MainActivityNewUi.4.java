package belroria.com.skillingyou;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import belroria.com.skillingyou.adapter.UpcomingLiveHomeListAdapter;
import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.allpaidcourse.MyCourseDashboard;
import belroria.com.skillingyou.allpaidcourse.UpcomingCourseActivity;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.counselor.CounselorList;
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.englishquiz.EnglishQuizInstruction;
import belroria.com.skillingyou.game.QuizGameHome;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.job.JobHomePage;
import belroria.com.skillingyou.k12.K12Activity;
import belroria.com.skillingyou.live.LiveListActivity;
import belroria.com.skillingyou.model.UpcomingHomeLiveModel;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.padhokhelojeeto.PadhoKheloJeetoHome;
import belroria.com.skillingyou.plasmadonor.PlasmaDonorActivity;
import belroria.com.skillingyou.pojo.GetPointPojo;
import belroria.com.skillingyou.pojo.ImagePojo;
import belroria.com.skillingyou.quizcompitition.QuizCompetationDashboard;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionCertificate;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.skillicoins.SkillyCoinsDashboard;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Home screen. Each tappable view is routed by its id in onClick(View). Many entries check the
 * cached isConnected flag and show the no-connection dialog instead of navigating when it is
 * false.
 */
public class MainActivityNewUi extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, UpcomingLiveHomeListAdapter.LiveClick {
    PrefsHelper prefsHelper;
    ImageView profile_image;
    ImageView nav_imageView;
    ImageView imageback;
    boolean isConnected = false;
    Dialog connectioninfo;
    TextView skilly_coins;
    CardView card_app_update;
    ImageView english_image;
    ImageView english_quiz;
    SharedPreferences sharedPreferences;
    private String message;
    private String examid = "";
    private String quiz_name = "GK Competition";

    @Override
    public void onClick(View view) {
        // isConnected is not checked live at tap time. It is refreshed in onResume, by
        // onNetworkConnectionChanged and by the retry button of the no-connection dialog.
        int id = view.getId();
        if (id == R.id.view_all_coupon) {
            startActivity(new Intent(MainActivityNewUi.this, CouponActivityShow.class));
        } else if (id == R.id.all_courses || id == R.id.view_all_course) {
            startActivity(new Intent(MainActivityNewUi.this, AllCourseDashboard.class));
        } else if (id == R.id.view_my_course || id == R.id.profile_linear) {
            startActivity(new Intent(MainActivityNewUi.this, MyCourseDashboard.class));
        } else if (id == R.id.nav_image || id == R.id.profile_image) {
            startActivity(new Intent(MainActivityNewUi.this, UserProfile.class));
        } else if (id == R.id.english_card) {
            if (isConnected) {
                // A missing payment key reads as "", so a user with no stored value is sent to
                // getFee() the same as an unpaid one. The match against "yes" ignores case.
                if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                    english_image.setImageDrawable(getResources().getDrawable(R.drawable.english_start));
                    // No stored introduction date (missing key reads as "") opens the course
                    // straight away without any date parsing.
                    if (sharedPreferences.getString("course_introduction_date", "").equalsIgnoreCase("")) {
                        startActivity(new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class));
                    } else {
                        // The stored date must be day/month/four-digit-year with slashes. It
                        // parses to local midnight of that day.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            Date today_date = inputFormat.parse(sharedPreferences.getString("course_introduction_date", ""));
                            long millisecond = today_date.getTime();
                            if (System.currentTimeMillis() > millisecond) {
                                startActivity(new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class));
                            } else {
                                startActivity(new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class));

                            }
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                            startActivity(new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class));
                        }
                    }
                } else {
                    getFee();
                }
            } else {
                internet();
            }
        } else if (id == R.id.card_english) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, EnglishSpeakingCourse.class));
            } else {
                internet();
            }
        } else if (id == R.id.chat_linear) {
            startActivity(new Intent(MainActivityNewUi.this, ChatBotCustomActivity.class).putExtra("from", "main"));
        } else if (id == R.id.offer_linear || id == R.id.view_all_live) {
            startActivity(new Intent(MainActivityNewUi.this, LiveListActivity.class));
        } else if (id == R.id.community_linear) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // A plain VIEW intent, so the link opens in whichever app handles it.
            i.setData(Uri.parse("https://t.me/examplechannel/"));
            startActivity(i);
        } else if (id == R.id.coin_linear) {
            startActivity(new Intent(MainActivityNewUi.this, SkillyCoinsDashboard.class));
        } else if (id == R.id.call_us) {
            // ACTION_DIAL only fills the number in the dialer, so no call permission is needed.
            Intent i = new Intent(Intent.ACTION_DIAL);
            i.setData(Uri.parse("tel:" + "+915550000000"));
            startActivity(i);
        } else if (id == R.id.card_affairs) {
            // The section type is saved before opening the dashboard so the dashboard can read it.
            // The test series branch below saves nothing, so it reuses whatever type was stored
            // last.
            prefsHelper.savePref(Sharedata.TodayType, "current_affairs");
            startActivity(new Intent(MainActivityNewUi.this, GovtPrepDashBoard.class));
        } else if (id == R.id.test_series || id == R.id.view_all_testseries) {
            startActivity(new Intent(MainActivityNewUi.this, GovtPrepDashBoard.class));
        } else if (id == R.id.jobs_card) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, JobHomePage.class));
            } else {
                internet();
            }
        } else if (id == R.id.card_word) {
            prefsHelper.savePref(Sharedata.TodayType, "mocktest");
            startActivity(new Intent(MainActivityNewUi.this, GovtPrepDashBoard.class));
        } else if (id == R.id.gs_quiz) {
            if (isConnected) {
                thankPopUp("");
            } else {
                internet();
            }
        } else if (id == R.id.english_quiz) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, EnglishQuizInstruction.class));
            } else {
                internet();
            }
        } else if (id == R.id.quiz_game) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, PadhoKheloJeetoHome.class));
            } else {
                internet();
            }
        } else if (id == R.id.quiz_challenge) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, QuizGameHome.class));
            } else {
                internet();
            }
        } else if (id == R.id.gs_quiz_certificate) {
            if (isConnected) {
                // quiz_name starts as "GK Competition" and is sent unchanged unless it is
                // reassigned elsewhere.
                startActivity(new Intent(MainActivityNewUi.this, QuizCompetitionCertificate.class).putExtra("quiz_name", quiz_name));
            } else {
                internet();
            }
        } else if (id == R.id.ask_win_quiz) {
            if (isConnected) {

                startActivity(new Intent(MainActivityNewUi.this, AskAndWinQuizHome.class));
            } else {
                internet();
            }
        } else if (id == R.id.view_all_k12) {
            startActivity(new Intent(MainActivityNewUi.this, K12Activity.class));
        } else if (id == R.id.free_course_card) {

            startActivity(new Intent(MainActivityNewUi.this, FreeCourse.class));
        } else if (id == R.id.counselor_image) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, CounselorList.class));
            } else {
                internet();
            }
        } else if (id == R.id.refer_image) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, ReferDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.refer) {
            if (isConnected) {
                // The extras are the literal key-name strings, not values read from anywhere.
                startActivity(new Intent(MainActivityNewUi.this, ReferDashboard.class).putExtra("invite_desc", "invite_desc").putExtra("course_image", "test_series_image").putExtra("course_name", "test_series_name_str"));
            } else {
                internet();
            }
        } else if (id == R.id.rate_now) {
            if (isConnected) {
                showRateApp();
            } else {
                internet();
            }
        } else if (id == R.id.view_all_upcoming_course) {

            startActivity(new Intent(MainActivityNewUi.this, UpcomingCourseActivity.class));
        } else if (id == R.id.closed) {
            // This only hides the card in the current instance. Nothing here records the
            // dismissal.
            card_app_update.setVisibility(View.GONE);
        } else if (id == R.id.blood_donor) {
            startActivity(new Intent(this, PlasmaDonorActivity.class));
        } else if (id == R.id.notification) {
            startActivity(new Intent(this, NotificationNew.class));
        } else if (view.getId() == R.id.pschyometric_test_card) {
            if (isConnected) {
                selectlanguage();
            } else {
                internet();
            }
        }

    }


    /**
     * Any failure to start the link, such as no app able to handle it, is caught and shown as a
     * toast instead of crashing.
     */
    public void openWhatsApp() {
        getPackageManager();
        try {

            Intent waIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://api.whatsapp.com/send?phone=" + "915550000001")));
            startActivity(waIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "it may be you dont have whats app", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Loads the user's coin totals for the mobile number stored under "mobile_number_key". A
     * failed request leaves the coin text and the saved values as they were.
     */
    public void getPoint() {
        int MY_SOCKET_TIMEOUT_MS = 30000;

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(MY_SOCKET_TIMEOUT_MS, TimeUnit.SECONDS)
                .readTimeout(MY_SOCKET_TIMEOUT_MS, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/").client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create()).build();
        Api api = retrofit.create(Api.class);
        Call<GetPointPojo> call = api.getpoint((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<GetPointPojo>() {

            @Override
            public void onResponse(Call<GetPointPojo> call, Response<GetPointPojo> response) {
                String status = response.body().getCount();
                // Values are shown and cached only when count is exactly "0" (case ignored). Any
                // other count leaves the previous totals in place.
                if (status.equalsIgnoreCase("0")) {

                    skilly_coins.setText("" + response.body().getTotalpoints());
                    // Each number is stored as a string via "" + value, so readers must parse it
                    // back.
                    prefsHelper.savePref(Sharedata.maxcashused, "" + response.body().getMaxcashused());
                    prefsHelper.savePref(Sharedata.cashequalpoint, "" + response.body().getPoints());
                    prefsHelper.savePref(Sharedata.totalpoint, "" + response.body().getTotalpoints());
                }
            }

            @Override
            public void onFailure(Call<GetPointPojo> call, Throwable t) {
            }
        });
    }

    /**
     * A full-screen, non-cancelable dialog, so only its buttons can close it. Both cancel1 and
     * btn_back simply dismiss it.
     */
    public void termConditionShow() {
        Dialog dialog;
        dialog = new Dialog(MainActivityNewUi.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.question_term_condition);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
        // The transparent background is applied after show(), which still takes effect on the same
        // window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.cancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1, 0.8f));
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The psychometric table is cleared before Question starts, so the test begins
                // with no answers left over from an earlier attempt.
                AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasternukeTable();
                v.startAnimation(new AlphaAnimation(1, 0.8f));
                startActivity(new Intent(MainActivityNewUi.this, Question.class));

                dialog.dismiss();
            }
        });
    }


    /**
     * Language picker for the psychometric test. Back press cannot close it, so cancel or a
     * successful submit is the only way out.
     */
    public void selectlanguage() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        RadioButton english = dialog.findViewById(R.id.english_radio);
        RadioButton hindi = dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1, 0.8f));
                // Each radio clears the other, so at most one language is ever checked.
                english.setChecked(false);
                hindi.setChecked(true);
            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1, 0.8f));


                hindi.setChecked(false);
                english.setChecked(true);
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1, 0.8f));
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1, 0.8f));
                // English goes through the terms dialog, which clears the table itself. Hindi
                // skips that dialog, so it clears the table here before starting. With neither
                // checked, a toast is shown and the dialog stays open.
                if (english.isChecked()) {
                    dialog.dismiss();
                    termConditionShow();
                } else if (hindi.isChecked()) {
                    AppDatabase.getAppDatabase(getApplicationContext()).userDao().psychometricmasternukeTable();
                    startActivity(new Intent(MainActivityNewUi.this, HindiQuestion.class));
                    dialog.dismiss();

                } else {
                    Toast.makeText(MainActivityNewUi.this, "Please select language first", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The listener is registered on every resume, so connectivity callbacks reach the current
        // instance.
        Sharedata.getInstance().setConnectivityListener(this);

        super.onResume();
        check_update();

        String image = sharedPreferences.getString("profile", "");
        // Re-read on each resume so a change that happened while paused is picked up.
        isConnected = ConnectivityReceiver.isConnected();

        // A cached profile URL loads into both images without a network call. Only when nothing is
        // cached is the server asked.
        if (!image.equalsIgnoreCase("")) {
            Picasso.with(MainActivityNewUi.this).load(image).placeholder(R.drawable.proficon).into(nav_imageView);
            Picasso.with(MainActivityNewUi.this).load(image).placeholder(R.drawable.proficon).into(profile_image);

        } else {
            // This reads the number through sharedPreferences, while getPoint reads the same key
            // through prefsHelper.
            login(sharedPreferences.getString("mobile_number_key", ""));
        }

        // Any stored value hides the English quiz entry, whatever it is. Nothing here makes it
        // visible again in this instance.
        if (prefsHelper.getPref("EnglishTestDone") != null) {
            english_quiz.setVisibility(View.GONE);
        }

        checkConnection();
    }

    private void login(String username) {
        int MY_SOCKET_TIMEOUT_MS = 30000;

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(MY_SOCKET_TIMEOUT_MS, TimeUnit.SECONDS)
                .readTimeout(MY_SOCKET_TIMEOUT_MS, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build()).build();
        Api api = retrofit.create(Api.class);
        Call<List<ImagePojo>> call = api.profile_image(username);
        call.enqueue(new Callback<List<ImagePojo>>() {
            @Override
            public void onResponse(Call<List<ImagePojo>> call, Response<List<ImagePojo>> response) {
                List<ImagePojo> data = response.body();
                String status = data.get(0).getCode();
                String image = data.get(0).getImage();
                // The status must equal "success" exactly, with case counted, unlike the
                // case-ignoring checks elsewhere.
                if (status.equals("success")) {
                    if (image != null && !image.equals("")) {
                        // Only the drawer image is set here. profile_image picks up the cached URL
                        // on the next resume.
                        Picasso.with(MainActivityNewUi.this).load(image).placeholder(R.drawable.imageback).into(nav_imageView);
                        // commit() writes synchronously. Once it is saved, later resumes take the
                        // cached branch and skip this request.
                        sharedPreferences.edit().putString("profile", image).commit();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ImagePojo>> call, Throwable t) {
            }
        });
    }


    // The dialog text comes from the message field, not from the argument.
    private void thankPopUp(String popupText) {
        Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.quiz_thank);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
        // Gravity is set before the width is made full, and the dialog is anchored vertically
        // centred.
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the other dialogs, this one can be dismissed by back press or an outside tap
        // without opening the dashboard.
        dialogGetCodeViaCall.setCancelable(true);

        TextView submit = dialogGetCodeViaCall.findViewById(R.id.submit);
        submit.setText("OPEN");
        TextView heading = dialogGetCodeViaCall.findViewById(R.id.title);
        TextView message_text = dialogGetCodeViaCall.findViewById(R.id.message);
        heading.setText("");
        message_text.setText("" + message);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogGetCodeViaCall.dismiss();
                // EXAMID is saved before the dashboard starts so it can be read there. It stays ""
                // unless examid is assigned elsewhere.
                prefsHelper.savePref("EXAMID", examid);
                startActivity(new Intent(MainActivityNewUi.this, QuizCompetationDashboard.class));
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnecte) {
        // This only updates the cached flag. No dialog or navigation is triggered by a
        // connectivity change.
        this.isConnected = isConnecte;
    }

    @Override
    public void onClick(UpcomingHomeLiveModel mList, String livenow) {
        // For "open" sessions, a tap when not live does nothing. For other types, a tap when not
        // live opens registration instead.
        if (mList.getLiveType().equalsIgnoreCase("open")) {
            if (livenow.equalsIgnoreCase("yes")) {
                getLive(mList.getId(), mList.getLiveType(), mList.getCoursename(), mList.getLive_platform(), mList.getLive_page());
            }
        } else if (livenow.equalsIgnoreCase("yes")) {
            getLive(mList.getId(), mList.getLiveType(), mList.getCoursename(), mList.getLive_platform(), mList.getLive_page());
        } else {
            liveRegiasterShow(mList.getCoursename(), mList.getDate(), mList.getId(), mList.getSpeakerName());
        }
    }

    private void internet() {

        // A new dialog is built on every call and replaces the field, so only the latest one is
        // reachable through connectioninfo.
        connectioninfo = new Dialog(this);
        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connectioninfo.setContentView(R.layout.no_connection);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = connectioninfo.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Showing a dialog on a finishing activity would fail, so show() is skipped then. The
        // setup lines after it still run.
        if (!isFinishing())
            connectioninfo.show();
        connectioninfo.setCancelable(false);
        connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(new AlphaAnimation(1, 0.8f));
                connectioninfo.dismiss();
                // Retry only dismisses and refreshes the flag. The user has to tap the original
                // entry again.
                isConnected = ConnectivityReceiver.isConnected();

            }
        });


    }


}
