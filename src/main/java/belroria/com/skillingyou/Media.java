/*
 * Menu screen with two tappable sections: video_media opens VideoMedia and media_paper opens
 * MediaNews. Each tap starts a new activity on top of this one without finishing it, so Back
 * returns here.
 */
package belroria.com.skillingyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Media extends AppCompatActivity {

    LinearLayout video_media,media_paper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);


        video_media = (LinearLayout) findViewById(R.id.video_media);
        media_paper = (LinearLayout) findViewById(R.id.media_paper);

        video_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Media.this,VideoMedia.class));
            }
        });

        media_paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Media.this,MediaNews.class));
            }
        });
    }
}
