/*
 * Builds the referral screen from the stored mobile number and three optional extras, then turns a
 * Share tap into a Firebase short Dynamic Link request. The same mobile number and extras feed
 * both the on-screen text and the long link, and the text chooser opens only when shortening
 * succeeds.
 */
package belroria.com.skillingyou.refer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;

import belroria.com.skillingyou.R;

/**
 * Refer-and-earn screen. Shows the user's referral code (the stored mobile number) and, when the
 * caller names one through the extras invite_desc, course_image and course_name, the course the
 * invite is for. Share builds the invite Dynamic Link (".../invite/<mobile>course:<course>", the
 * form SplashActivity reads) and shares it.
 */
public class ReferDashboard extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back, course_image;
    TextView refer_code, course_name, invite_desc, share;
    SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate and null when the caller omits them. buildDynamicLink and the share
     * text reuse them.
     */
    String course_name_str, invite_desc_str, course_image_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_dashboard);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        btn_back = findViewById(R.id.btn_back);
        course_image = findViewById(R.id.course_image);
        refer_code = findViewById(R.id.refer_code);
        course_name = findViewById(R.id.course_name);
        invite_desc = findViewById(R.id.invite_desc);
        share = findViewById(R.id.share);
        course_name_str = getIntent().getStringExtra("course_name");
        invite_desc_str = getIntent().getStringExtra("invite_desc");
        course_image_str = getIntent().getStringExtra("course_image");

        // With no number saved the code shows blank, and the invite link then ends at "/invite/".
        refer_code.setText("Your Code : " + sharedPreferences.getString("mobile_number_key", ""));
        if (course_name_str != null) course_name.setText(course_name_str);
        if (invite_desc_str != null) invite_desc.setText(invite_desc_str);
        // The image loads only for a non-empty URL, since Picasso rejects an empty path by
        // throwing.
        if (course_image_str != null && !course_image_str.equals("")) {
            Picasso.with(this).load(course_image_str).into(course_image);
        }
        btn_back.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.share) {
            shareShortDynamicLink();
        }
    }

    String buildDynamicLink() {
        String link = "http://learnapp.example/invite/" + sharedPreferences.getString("mobile_number_key", "");
        if (course_name_str != null) {
            link = link + "course:" + course_name_str;
        }
        // Uri.encode escapes ':' and '/' so the whole inner link travels as one link= query value.
        // apn, st, sd and si are the Dynamic Link package, social title, description and image
        // parameters.
        return "https://links.learnapp.example/?link=" + Uri.encode(link) + "&apn=belroria.com.skillingyou&st=LearnApp&sd=Get+started+with+LearnApp.&si=https://learnapp.example/";
    }

    public void shareShortDynamicLink() {
        // Shortening runs asynchronously. The complete listener is tied to this activity, so it is
        // dropped once the activity stops.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // On failure this branch does nothing, and the separate failure listener
                        // shows the toast instead.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnApp");
                            // Example: desc "Join me" gives "Join me\n" followed by the short
                            // link. With no desc, the text is the link alone.
                            intent.putExtra(Intent.EXTRA_TEXT, (invite_desc_str != null ? invite_desc_str + "\n" : "") + shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(ReferDashboard.this, "Could not create invite link. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
