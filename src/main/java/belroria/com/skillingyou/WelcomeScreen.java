package belroria.com.skillingyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First-run introduction, opened by SplashActivity on the first launch (SplashActivity's
 * isFirstTime() has already recorded "afterrun" in its own preferences by then, so the next launch
 * skips this screen). Its button leads to GetStarted.
 */
public class WelcomeScreen extends AppCompatActivity implements View.OnClickListener {

    Button get_started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        get_started = (Button) findViewById(R.id.get_started);
        get_started.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_started) {
            startActivity(new Intent(WelcomeScreen.this, GetStarted.class));
            finish();
        }
    }
}
