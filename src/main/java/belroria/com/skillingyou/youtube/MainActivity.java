/*
 * Shows a menu of four buttons, and each button opens a different YouTube player example activity
 * through onClick.
 */
package belroria.com.skillingyou.youtube;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        // The listener is set on all four buttons here, so onClick receives only these four ids.
        findViewById(R.id.basic_player_example).setOnClickListener(this);
        findViewById(R.id.minimal_player_example).setOnClickListener(this);
        findViewById(R.id.custom_player_control_example).setOnClickListener(this);
        findViewById(R.id.player_fragment_example).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.basic_player_example:
                startActivity(new Intent(this, BasicPlayerActivity.class));
                break;
            case R.id.minimal_player_example:
                startActivity(new Intent(this, MinimalPlayerActivity.class));
                break;
            case R.id.custom_player_control_example:
                // Started without extras, so CustomPlayerControlActivity plays its default
                // VIDEO_ID and, with lms null, closes the screen near the end instead of opening a
                // test.
                startActivity(new Intent(this, CustomPlayerControlActivity.class));
                break;
            case R.id.player_fragment_example:
                startActivity(new Intent(this, YouTubePlayerFragmentActivity.class));
                break;
        }
    }
}
