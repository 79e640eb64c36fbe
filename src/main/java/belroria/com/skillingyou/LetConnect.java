/*
 * Offers four ways to reach someone, plus a back button. onCreate binds the five views and
 * registers this activity as the click listener for all of them. onClick dispatches by view id:
 * the counselor list, the chat bot screen, a WhatsApp link opened through ACTION_VIEW, or the
 * phone dialer through ACTION_DIAL. There is no shared state beyond the bound views.
 */
package belroria.com.skillingyou;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.chatbot.ChatBotCustomActivity;
import belroria.com.skillingyou.counselor.CounselorList;

/**
 * "Let's connect": the ways the home screen offers to reach a person for guidance: a counsellor,
 * the support chat, WhatsApp and a phone call (the same targets MainActivity uses).
 */
public class LetConnect extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_back;
    LinearLayout counselor_linear, chat_linear, whatsapp_linear, call_us;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_let_connect);
        btn_back = findViewById(R.id.btn_back);
        counselor_linear = findViewById(R.id.counselor_linear);
        chat_linear = findViewById(R.id.chat_linear);
        whatsapp_linear = findViewById(R.id.whatsapp_linear);
        call_us = findViewById(R.id.call_us);
        btn_back.setOnClickListener(this);
        counselor_linear.setOnClickListener(this);
        chat_linear.setOnClickListener(this);
        whatsapp_linear.setOnClickListener(this);
        call_us.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.counselor_linear) {
            startActivity(new Intent(this, CounselorList.class));
        } else if (id == R.id.chat_linear) {
            // Passes "from" = "main", the same extra value the chat screen receives elsewhere in
            // the app.
            startActivity(new Intent(this, ChatBotCustomActivity.class).putExtra("from", "main"));
        } else if (id == R.id.whatsapp_linear) {
            // If no installed app can open the link, startActivity throws. The catch turns that
            // into a toast instead of a crash.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=919000000001")));
            } catch (Exception e) {
                Toast.makeText(this, "it may be you dont have whats app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.call_us) {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is involved.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+919000000000")));
        }
    }
}
