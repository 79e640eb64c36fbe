/*
 * Shows the user's referral code, which is the stored mobile number, and shares a general invite
 * to the app. Tapping the share image asks Firebase to shorten a fixed long link. On success it
 * opens a share chooser with a promotional message and the short link. llback closes the screen.
 */
package belroria.com.skillingyou;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class InviteandEarn extends AppCompatActivity {

    private static final String TAG = "InviteandEarn";
    TextView refer_code_text;
    SharedPreferences sharedPreferences;
    RelativeLayout refer_whatssapp;
    ImageView refferal_button;
    LinearLayout llback, refer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_and_earn);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        refer_code_text = findViewById(R.id.refer_code);
        refferal_button = findViewById(R.id.share_image);
        llback = findViewById(R.id.llback);
        // When no number is stored, the label is followed by an empty string.
        refer_code_text.setText("Your Code : " + sharedPreferences.getString("mobile_number_key", ""));

        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refferal_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShortDynamicLink(view);
            }
        });

    }

    /**
     * Same flow as the course invite. The completion listener is bound to this activity and starts
     * the chooser only for a successful task. A failure shows a toast through the application
     * context.
     */
    public void shareShortDynamicLink(View view) {
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLinktest()))
                .buildShortDynamicLink()
                .addOnCompleteListener(InviteandEarn.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnApp");
                            // The message names no course; the only variable part is the short
                            // link at the end.
                            intent.putExtra(Intent.EXTRA_TEXT, "Hi, \nI am excited to share this amazing app with you, I am learning so many things such as English speaking course, personality development, motivation, daily current affairs and getting free career counselling report as well. \nJust use the link below to learn with me.\n" + shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(getApplicationContext(), "Unable to create invite link. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The long link is a constant string, so it depends on neither the stored number nor any
     * course.
     */
    private String buildDynamicLinktest() {
        return "https://links.learnapp.example/?link=http://learnapp.example/invite/course:5550000000&apn=belroria.com.skillingyou&st=LearnApp&sd=Get+started+with+LearnApp.&si=https://learnapp.example/";
    }
}
