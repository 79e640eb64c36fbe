/*
 * Loads a list of videos and shows them. A Volley JsonArrayRequest goes through the shared
 * MySingleton queue. The callback turns each array element into a LiveStreamingModel and sets one
 * LiveStreamingAdapter after the whole array is read. The progress bar is shown before the request
 * and hidden on both success and error. An error also calls Sharedata.serviceShow.
 */
package belroria.com.skillingyou;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.pojo.LiveStreamingModel;
import belroria.com.skillingyou.sharedata.Sharedata;

/**
 * Media coverage in video: the list beside MediaNews, read the same way (Volley GET of a JSON
 * array) and shown with LiveStreamingAdapter, which opens each video in FreeVideoPlayActivity.
 */
public class VideoMedia extends AppCompatActivity {
    RecyclerView recyclerView;
    ProgressBar progress_video_media;
    /**
     * Filled only by the response callback. getVideos is called only from onCreate, so each
     * instance loads it once.
     */
    List<LiveStreamingModel> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_media);
        progress_video_media = findViewById(R.id.progress_video_media);
        recyclerView = findViewById(R.id.video_media_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progress_video_media.setVisibility(View.VISIBLE);
        getVideos();
    }

    private void getVideos() {
        // A JsonArrayRequest built with just a URL and listeners is a GET.
        JsonArrayRequest request = new JsonArrayRequest("https://learning-portal.example/app/media_video.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        for (int i = 0; i < array.length(); i++) {
                            // The try is inside the loop: getString throws on a missing key, and
                            // the partly built model is never added. For an array of 3 where the
                            // second lacks "speaker_name", the list gets 2 rows.
                            try {
                                JSONObject o = array.getJSONObject(i);
                                LiveStreamingModel model = new LiveStreamingModel();
                                model.setName(o.getString("name"));
                                model.setUrl(o.getString("url"));
                                model.setDescription(o.getString("description"));
                                model.setSpeaker_name(o.getString("speaker_name"));
                                // The JSON key is "uploading_date", while the model setter is
                                // setUploaded_date.
                                model.setUploaded_date(o.getString("uploading_date"));
                                videoList.add(model);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Set even when nothing parsed, so an empty array shows an empty list and
                        // the bar still hides.
                        recyclerView.setAdapter(new LiveStreamingAdapter(videoList, VideoMedia.this));
                        progress_video_media.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No adapter is set on error, so the list stays blank behind the service message.
                Sharedata.serviceShow(VideoMedia.this);
                progress_video_media.setVisibility(View.GONE);
            }
        });
        // Volley delivers both listeners on the main thread, which lets them touch the views
        // directly.
        MySingleton.getInstance(this).addToRequestQueue(request);
    }
}
