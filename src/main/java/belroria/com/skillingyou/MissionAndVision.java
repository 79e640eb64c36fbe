/*
 * Static screen that only inflates activity_mission_and_vision and has no logic or state of its
 * own.
 */
package belroria.com.skillingyou;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MissionAndVision extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_and_vision);
    }
}
