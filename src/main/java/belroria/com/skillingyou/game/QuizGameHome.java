/*
 * Screen with two quiz buttons and a back button; each quiz button fetches a question set from the
 * server, and the results share the "skillingyou" preferences. On creation it empties the local
 * test-series table. The ajanbi_search button requests a set with the stored mobile number and
 * name, saves the set number, mobile and a "no" hint flag, then opens AjanabiSearch. The
 * friend_challenge button saves the same three values, turns the returned mobile and set number
 * into a short Firebase dynamic link, and offers it through a share chooser. When the chooser
 * returns, WaitPlayer opens. A network failure or any exception while reading the response shows a
 * toast and closes this screen.
 */
package belroria.com.skillingyou.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
import belroria.com.skillingyou.database.AppDatabase;
import belroria.com.skillingyou.model.DistributorDetailsModel;
import belroria.com.skillingyou.pojo.QuizQuestionLinkPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizGameHome extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    Button ajanbi_search, friend_challenge;
    private PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    List<DistributorDetailsModel> distributorDetailsModel = new ArrayList<>();
    Gson gson = new Gson();
    private static final String TAG = "QuizGameHome";
    private EditText mobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_game);

        btn_back = findViewById(R.id.btn_back);
        // The network callbacks write QUIZ_NUMBER, QUIZ_MOBILE and QUIZ_HINT into this private
        // preferences file, so it must be set before any button can be clicked.
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        ajanbi_search = findViewById(R.id.ajanbi_search);
        friend_challenge = findViewById(R.id.friend_challenge);
        friend_challenge.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        ajanbi_search.setOnClickListener(this);

        prefsHelper = new PrefsHelper(this);
        // The database handle is used only to clear the test-series table. onCreate runs again
        // when the activity is re-created, so the table is also cleared then.
        AppDatabase db = AppDatabase.getAppDatabase(getApplicationContext());

        // Reset Test Series Table

        db.userDao().testseriesnukeTable();



    }

    @Override
    public void onClick(View view) {
        // The three ids match the views given this listener in onCreate. Any other id falls
        // through and does nothing.
        switch (view.getId()) {

            case R.id.ajanbi_search:

                getQuizQuestionAjanabi();
                break;

            case R.id.friend_challenge:
                getQuizQuestions();
                break;

            case R.id.btn_back:

                finish();
                break;
        }
    }

    private void getQuizQuestionAjanabi() {

        // The progress dialog opened here is dismissed in both Retrofit callbacks, so every path
        // out of the request closes it.
        Sharedata.progressShow(QuizGameHome.this);

        // Lenient parsing lets the converter accept loosely formed JSON instead of failing the
        // call in onFailure.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // Both values are cast to String from PrefsHelper, so they must have been stored as
        // strings under these keys.
        Call<QuizQuestionLinkPojo> call = api.get_quiz_question_ajnabi((String) prefsHelper.getPref("mobile_number_key"), (String) prefsHelper.getPref("name"));
        call.enqueue(new Callback<QuizQuestionLinkPojo>() {
            @Override
            public void onResponse(Call<QuizQuestionLinkPojo> call, Response<QuizQuestionLinkPojo> response) {

                try {
                    // Retrofit returns a null body for a non-2xx response. The resulting
                    // NullPointerException is caught below, shows a toast and finishes the screen.
                    // Any response other than "true" just closes the dialog and stays here.
                    if (response.body().getResponse().equalsIgnoreCase("true")) {

                        // Each line opens its own editor and applies it asynchronously, so the
                        // three keys are written as separate commits.
                        sharedPreferences.edit().putString("QUIZ_NUMBER", response.body().getSet_number()).apply();
                        sharedPreferences.edit().putString("QUIZ_MOBILE", (String) prefsHelper.getPref("mobile_number_key")).apply();
                        sharedPreferences.edit().putString("QUIZ_HINT", "no").apply();
                        Intent intent = new Intent(QuizGameHome.this, AjanabiSearch.class);

                        startActivity(intent);


                    }
                } catch (Exception e) {
                    // After the catch, control still reaches the dismiss call below, so the dialog
                    // closes even though the activity is finishing.
                    Toast.makeText(QuizGameHome.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                    finish();
                }
                Sharedata.progressDismish();


            }

            @Override
            public void onFailure(Call<QuizQuestionLinkPojo> call, Throwable t) {

                // A transport or conversion failure closes this screen, then clears the dialog and
                // reports the throwable's text.
                finish();
                Sharedata.progressDismish();
                Toast.makeText(QuizGameHome.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });


    }

    private void getQuizQuestions() {

        Sharedata.progressShow(QuizGameHome.this);


        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // Unlike the ajanbi request, this one sends only the mobile number.
        Call<QuizQuestionLinkPojo> call = api.quiz_questions((String) prefsHelper.getPref("mobile_number_key"));
        call.enqueue(new Callback<QuizQuestionLinkPojo>() {
            @Override
            public void onResponse(Call<QuizQuestionLinkPojo> call, Response<QuizQuestionLinkPojo> response) {

                try {

                    if (response.body().getResponse().equalsIgnoreCase("true")) {

                        sharedPreferences.edit().putString("QUIZ_NUMBER", response.body().getSet_number()).apply();
                        sharedPreferences.edit().putString("QUIZ_MOBILE", (String) prefsHelper.getPref("mobile_number_key")).apply();
                        sharedPreferences.edit().putString("QUIZ_HINT", "no").apply();

                        // The link uses the mobile and set number from the server response, not
                        // the locally stored mobile saved just above.
                        shareShortDynamicLink(response.body().getMobile(),response.body().getSet_number());


                    }
                } catch (Exception e) {
                    Toast.makeText(QuizGameHome.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                    finish();
                }
                Sharedata.progressDismish();


            }

            @Override
            public void onFailure(Call<QuizQuestionLinkPojo> call, Throwable t) {

                finish();
                Sharedata.progressDismish();
                Toast.makeText(QuizGameHome.this, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Inserts mobile and set into the deep-link path without URL encoding. For example, mobile
     * 9000000000 and set 7 give "...invite/quizLink:9000000000,7", followed by the package, title,
     * description and image parameters.
     */
    private String buildDynamicLink(String mobile, String question_set) {
        String link = "https://links.learnhub.example/?link=http://learnhub.example/invite/quizLink:" + mobile + "," + question_set + "&apn=belroria.com.skillingyou&st=Learn Hub&sd=Get+started+with+Learn+Hub.&si=https://learnhub.example/";
                  return link;
    }

    public void shareShortDynamicLink(String mobile, String question_set) {

        // Firebase shortens the long link asynchronously. The completion listener is bound to this
        // activity, so it is dropped if the activity stops before the result arrives.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink(mobile,question_set)))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // A failed task shows nothing here; the failure listener below shows its
                        // toast.
                        if (task.isSuccessful()) {

                            Uri shortLink = task.getResult().getShortLink();

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own
                            // task entry in the recents list.
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            sendIntent.putExtra(Intent.EXTRA_TEXT,"Hi, \nYour friend has invited you to play Quiz Challenge , Click on link to start .\n" + shortLink);

                            // Request code 100 is the value onActivityResult checks to move on to
                            // WaitPlayer.
                            startActivityForResult(Intent.createChooser(sendIntent, "Share link!"),100);

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(QuizGameHome.this, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not examined, so WaitPlayer opens whether the user picked an app or
        // cancelled the chooser.
        if (requestCode==100){
           Intent intent =new Intent(this,WaitPlayer.class);
           startActivity(intent);
        }

    }
}
