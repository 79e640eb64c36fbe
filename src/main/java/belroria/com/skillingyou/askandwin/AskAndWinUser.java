/*
 * Shows the Ask & Win page for one user: their questions plus three dashboard counters, with share
 * and invite actions on each question. onCreate reads the "name" and "mobile" extras and starts
 * two independent Retrofit calls, both keyed by that mobile and status "1". The question adapter
 * calls back into onActionShared and onActionInvite. Sharing builds a Firebase short dynamic link
 * and opens a share chooser. Inviting checks READ_CONTACTS before opening InviteUsers. Both
 * callbacks write sharedId first, because buildDynamicLink and the permission result read it
 * later.
 */
package belroria.com.skillingyou.askandwin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.askandwin.ApprovedQuestionUserNewAdapter;
import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.pojo.AnwAdminQuestionListPojo;
import belroria.com.skillingyou.pojo.AnwUserDashboardPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * The adapter gets this activity as both its ActionShare and ActionInvite listener, so each row's
 * buttons call back here with that question's owner name, owner mobile and id.
 */
public class AskAndWinUser extends AppCompatActivity implements View.OnClickListener, ApprovedQuestionUserNewAdapter.ActionShare, ApprovedQuestionUserNewAdapter.ActionInvite {
    TextView support_txt, visitor_txt, paytm_total, total_question;
    LinearLayout create_quiz;
    ImageView btn_back;
    RecyclerView question_list_user;
    /**
     * Sent as the status argument to both the question-list call and the dashboard call.
     */
    String status = "1";
    EditText mobile, con_mobile;
    /**
     * Request code used for the READ_CONTACTS request in onActionInvite;
     * onRequestPermissionsResult matches on it.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 11;
    /**
     * sharedId holds the id of the last question shared or invited from; it is written before any
     * code that reads it runs.
     */
    private String mobile_number, sharedId;
    PrefsHelper prefsHelper;
    ApprovedQuestionUserNewAdapter approvedQuestionUserAdapter;
    private List<AnwAdminQuestionListModel> mList = new ArrayList<>();
    String name, user_mobile;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Saved by onActionInvite so the invite can resume with the same values once the permission
     * answer arrives.
     */
    private String username, mobilenew;
    TextView user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askandwin_user);

        paytm_total = findViewById(R.id.paytm_total);
        visitor_txt = findViewById(R.id.visitor_txt);
        total_question = findViewById(R.id.total_question);
        question_list_user = findViewById(R.id.question_list_user);
        create_quiz = findViewById(R.id.create_quiz);
        user_name = findViewById(R.id.user_name);
        create_quiz.setOnClickListener(this);

        question_list_user.setHasFixedSize(true);
        question_list_user.setLayoutManager(new LinearLayoutManager(this));

        support_txt = findViewById(R.id.support_txt);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        support_txt.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);
        name = getIntent().getStringExtra("name");
        // String concatenation turns a missing "name" extra into the text "null" rather than
        // throwing.
        user_name.setText("" + name);
        user_mobile = getIntent().getStringExtra("mobile");

        // Both requests run at the same time and finish in any order; only the question list shows
        // and dismisses the progress dialog.
        getPendingQuestionList(status);
        userDashboard();

        Sharedata.getInstance().track_user("Ask & Win User Page", "", "Visit", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.create_quiz:
                startActivity(new Intent(this, CreateQuiz.class));
                Sharedata.getInstance().track_user("Ask & Win User Page", "", "Ask & Win Create Quiz Click", "");
                break;
            case R.id.support_txt:
                startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from", "main"));
                Sharedata.getInstance().track_user("Ask & Win User Page", "", "Support Button Click", "");
                break;
        }
    }

    /**
     * Loads the user's questions for the given status and replaces the list adapter. A count of
     * "0" with rows shows the server rows. A count of "0" with no rows, or a count of "1",
     * installs an adapter over the empty mList, which clears any rows shown before. Any other
     * count leaves the current adapter in place.
     */
    private void getPendingQuestionList(String status) {
        Sharedata.progressShow(this);
        // Lenient Gson accepts loosely formed JSON, and both timeouts allow 60 seconds; a new
        // client and Retrofit instance is built on every call.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<AnwAdminQuestionListPojo> call = api.userQuestionList(user_mobile, status);
        call.enqueue(new Callback<AnwAdminQuestionListPojo>() {
            @Override
            public void onResponse(Call<AnwAdminQuestionListPojo> call, Response<AnwAdminQuestionListPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if (response.body().getResponse().size() > 0) {
                            approvedQuestionUserAdapter = new ApprovedQuestionUserNewAdapter(response.body().getResponse(), AskAndWinUser.this, AskAndWinUser.this, AskAndWinUser.this);
                            question_list_user.setAdapter(approvedQuestionUserAdapter);
                        } else {
                            // mList is never filled in this class, so this adapter shows no rows.
                            approvedQuestionUserAdapter = new ApprovedQuestionUserNewAdapter(mList, AskAndWinUser.this, AskAndWinUser.this, AskAndWinUser.this);
                            question_list_user.setAdapter(approvedQuestionUserAdapter);
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        approvedQuestionUserAdapter = new ApprovedQuestionUserNewAdapter(mList, AskAndWinUser.this, AskAndWinUser.this, AskAndWinUser.this);
                        question_list_user.setAdapter(approvedQuestionUserAdapter);
                    }
                } catch (Exception ex) {
                    Toast.makeText(AskAndWinUser.this, "Unable to load questions", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try block so the progress dialog is dismissed on every
                // response, even when parsing threw.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<AnwAdminQuestionListPojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(AskAndWinUser.this, "Unable to load questions", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_READ_PHONE_STATE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The callback's own parameters are out of reach here, so the values saved by
                    // onActionInvite are used instead.
                    startActivity(new Intent(this, InviteUsers.class).putExtra("name", ""+username).putExtra("questionid", ""+sharedId).putExtra("mobile",mobilenew));
                } else {
                    Toast.makeText(this, "Contact Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Fills the three counters from the server. Count "0" copies total_question, total_visitor and
     * total_paytm. Every other count writes zeros. No progress dialog is shown. A thrown exception
     * or a network failure leaves the counters with their layout text.
     */
    private void userDashboard() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<AnwUserDashboardPojo> call = api.userDashboard(user_mobile, status);
        call.enqueue(new Callback<AnwUserDashboardPojo>() {
            @Override
            public void onResponse(Call<AnwUserDashboardPojo> call, Response<AnwUserDashboardPojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        total_question.setText("" + response.body().getTotal_question());
                        visitor_txt.setText("" + response.body().getTotal_visitor());
                        // The paid total gets a currency symbol in front; the zero branches below
                        // write the same prefix before "0".
                        paytm_total.setText("\u20b9 " + response.body().getTotal_paytm());
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        total_question.setText("0");
                        visitor_txt.setText("0");
                        paytm_total.setText("\u20b9 " + "0");
                    } else {
                        total_question.setText("0");
                        visitor_txt.setText("0");
                        paytm_total.setText("\u20b9 " + "0");
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<AnwUserDashboardPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Compares the stored "mobile_number_key" with the question owner's mobile, ignoring case. A
     * match means the user is sharing their own question, so the nameless first-person message is
     * sent. Otherwise the owner's name goes into the text.
     */
    @Override
    public void onActionShared(String name, String mobile, String id) {
        // Has to be set before either share method runs, because buildDynamicLink reads sharedId
        // as soon as the link request is built.
        sharedId = id;
        if (prefsHelper.getPref("mobile_number_key").toString().equalsIgnoreCase(mobile)) {
            shareShortDynamicLink();
        } else {
            shareShortDynamicLink(name);
        }
        Sharedata.getInstance().track_user("Ask & Win User Page", "", "Share Button Click", "");
    }

    /**
     * Short-link creation is asynchronous. The completion listener is registered with the
     * activity, so it is dropped if the activity stops first. The chooser opens only on success;
     * on failure a toast is shown.
     */
    public void shareShortDynamicLink(String name) {
        // buildDynamicLink runs here, at call time, so the link carries the sharedId current at
        // that moment, not whatever value it has when the task completes.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // A failed task does nothing in this listener; the failure listener below
                        // shows the toast for that case.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to show the launched
                            // activity as its own document in recents.
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ask And Win Quiz Contest");
                            // The text is fixed except for two parts: the name passed into this
                            // method and the short link appended at the end.
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hello, \n"+name+" ने अभी SkillingYou App पर सरकारी जॉब से रिलेटेड एक प्रश्न पूछा है, क्या आपको इसका सही उत्तर पता है?\nजल्दी से जवाब दीजिये और आप भी अपने सवाल पूछकर डेली Paytm कैश जीतिए!\n" + shortLink);

                            startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                        }
                    }


                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(AskAndWinUser.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same flow as the overload that takes a name, but its message is written in the first person
     * and includes no name.
     */
    public void shareShortDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ask And Win Quiz Contest");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "हेल्लो, \nमैंने अभी SkillingYou App पर सरकारी जॉब से रिलेटेड एक प्रश्न पूछा है, क्या आपको इसका सही उत्तर पता है?\nजल्दी से जवाब दीजिये और आप भी अपने सवाल पूछकर डेली Paytm कैश जीतिए!\n" + shortLink);

                            startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                        }
                    }


                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(AskAndWinUser.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private String buildDynamicLink() {
        return "https://links.example/?link=http://app.example/invite/" + prefsHelper.getPref("mobile_number_key") + "ask_and_win:" + sharedId
                + "&apn=belroria.com.skillingyou" +
                "&st=Skilling you" +
                "&sd=Get+started+with+Skilling+you." +
                "&si=https://app.example/";
    }

    @Override
    public void onActionInvite(String name, String mobile, String id) {
        // The id, name and mobile are saved to fields first, because when the permission is
        // missing the invite continues later in onRequestPermissionsResult.
        sharedId = id;
        username = name;
        mobilenew = mobile;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives asynchronously in onRequestPermissionsResult under this request
            // code; a denial there only shows a toast.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_READ_PHONE_STATE);
        } else {

            // With the permission already granted, the parameters are passed directly and the
            // saved fields are not used.
            startActivity(new Intent(AskAndWinUser.this, InviteUsers.class).putExtra("name", "" + name).putExtra("questionid", "" + sharedId).putExtra("mobile",mobile));

        }
    }
}
