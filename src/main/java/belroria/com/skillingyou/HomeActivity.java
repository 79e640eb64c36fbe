/*
 * Sets up the home screen: subscribes to two messaging topics, opens two SharedPreferences files,
 * and routes nine tile layouts to one click handler. It greets the user by the first word of the
 * stored name and starts a heartbeat animation on the live icon. It then fetches the messaging
 * registration token asynchronously and stores it under "device_id". The two horizontal lists get
 * layout managers here but no adapters. Only two of the tiles lead anywhere from this handler.
 */
package belroria.com.skillingyou;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Preferences file "skillingyou", from which the user's name is read.
     */
    SharedPreferences sharedPreferences;
    RecyclerView top_offer;
    RecyclerView word_of_student;
    TextView winning_text;
    ImageView live_image_blink;
    LinearLayout chat_linear,all_courses,jobs_linear,video_linear,profile_linear,self_analysis,quiz_game,ask_win_quiz,invite_linear;

    /**
     * A separate preferences file, "skillingyounew", into which setMT writes the device token.
     */
    SharedPreferences sharedPreference;
    TextView username;
    ImageView refresh_img,notification;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ui_home);
        // Topic subscriptions run asynchronously, and their results are not checked here.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        FirebaseMessaging.getInstance().subscribeToTopic("globalnew2");
        sharedPreferences=getSharedPreferences("skillingyou",MODE_PRIVATE);
        sharedPreference = getSharedPreferences("skillingyounew", Context.MODE_PRIVATE);
        all_courses=(LinearLayout)findViewById(R.id.all_courses);
        self_analysis = findViewById(R.id.self_analysis);
        live_image_blink = findViewById(R.id.live_image_blink);
        jobs_linear = findViewById(R.id.jobs_linear);
        quiz_game = findViewById(R.id.quiz_game);
        ask_win_quiz = findViewById(R.id.ask_win_quiz);
        invite_linear = findViewById(R.id.invite_linear);
        chat_linear = findViewById(R.id.chat_linear);
        profile_linear = findViewById(R.id.profile_linear);
        video_linear = findViewById(R.id.video_linear);

        all_courses.setOnClickListener(this);
        self_analysis.setOnClickListener(this);
        jobs_linear.setOnClickListener(this);
        quiz_game.setOnClickListener(this);
        ask_win_quiz.setOnClickListener(this);
        invite_linear.setOnClickListener(this);
        chat_linear.setOnClickListener(this);
        profile_linear.setOnClickListener(this);
        video_linear.setOnClickListener(this);
        winning_text = findViewById(R.id.winning_text);
        username = findViewById(R.id.username);
        refresh_img = findViewById(R.id.refresh_img);
        notification = findViewById(R.id.notification);
        top_offer = findViewById(R.id.top_offer);
        top_offer.setHasFixedSize(true);
        word_of_student = findViewById(R.id.word_of_student);
        word_of_student.setHasFixedSize(true);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(HomeActivity.this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        word_of_student.setLayoutManager(linearLayoutManager);
        top_offer.setLayoutManager(linearLayoutManager2);

        String check = sharedPreferences.getString("name","");
        // Splits on runs of whitespace, so "First Last" gives "Hi First". An empty or missing name
        // yields a single empty element, so the greeting is just "Hi " with no crash. A name with
        // leading spaces also gives an empty first element.
        String user_name[] = check.split("\\s+");

        username.setText("Hi "+user_name[0]);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.heartbeat);
        live_image_blink.startAnimation(animation);
        // Called last, so the token request starts only after all views, including the greeting,
        // are set up.
        setMT();
    }

    @Override
    public void onClick(View v) {
        // Only all_courses and profile_linear open screens. The other seven registered tiles reach
        // this switch and do nothing.
        switch(v.getId())
        {
            case R.id.all_courses:
                startActivity(new Intent(this, AllCourseDashboard.class));
                break;
            case R.id.profile_linear:
                startActivity(new Intent(this, UserProfile.class));
                break;
        }
    }


    private void setMT()
    {
        Log.d("Fetching","yes");
        // getToken completes asynchronously, and the listener runs on the main thread, which is
        // why it can show toasts directly.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        Log.d("Fetching","" + task.getException());
                        Log.d("Fetching","" + task.isSuccessful());
                        // On failure the exception text is toasted and logged, and nothing is
                        // stored, so any previously saved device_id remains.
                        if (!task.isSuccessful()) {
                            Toast.makeText(HomeActivity.this, ""+ task.getException(), Toast.LENGTH_SHORT).show();
                            Log.d("Fetching","" + task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        if (token != null) {

                            // apply() writes the token in the background. A later token overwrites
                            // it under the same key.
                            sharedPreference.edit().putString("device_id", token).apply();

                        }

                        Toast.makeText(HomeActivity.this, token, Toast.LENGTH_SHORT).show();
                    }
                });



    }



}
