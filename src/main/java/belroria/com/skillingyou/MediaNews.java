/*
 * Fetches a JSON array of news images with Volley and shows them two per row through
 * GalleryAdapter. onCreate sets up the grid, shows the progress bar and calls getimage once. The
 * response listener fills topperAdapter, attaches the adapter and hides the progress bar. The
 * error listener calls Sharedata.serviceShow and also hides the bar. Volley delivers both
 * callbacks on the main thread, which is why they can touch views directly.
 */
package belroria.com.skillingyou;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.pojo.GalleryModel;
import belroria.com.skillingyou.sharedata.Sharedata;

public class MediaNews extends AppCompatActivity {
    String id;
    private ProgressBar progress_media_news;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    List<GalleryModel> topperAdapter;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String Namee = "NameKey";
    public static final String UserName = "UserKey";
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_news);
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        topperAdapter = new ArrayList<>();
        progress_media_news = (ProgressBar) findViewById(R.id.progress_media_news);
        recyclerView = (RecyclerView) findViewById(R.id.media_news);
        recyclerView.setHasFixedSize(true);
        // Two columns: with 5 items the grid has three rows, and the last row holds one item.
        layoutManager = new GridLayoutManager(MediaNews.this,2);
        recyclerView.setLayoutManager(layoutManager);

        // Stays visible until one of the two callbacks hides it.
        progress_media_news.setVisibility(View.VISIBLE);

        getimage();
    }

    private void getimage() {

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("https://learning-portal.example/app/media_news.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {

                        // Each element is parsed on its own. If an element lacks "name", "image"
                        // or "id", getString throws, and that element is skipped with a stack
                        // trace while the loop goes on. For example, with 4 elements where the
                        // third has no "image", 3 items are shown.
                        for (int i = 0; i<array.length(); i++){
                            try {
                                //getting the json object of the particular index inside the array
                                JSONObject o = array.getJSONObject(i);
                                //creating a gallery item and giving it the values from the json object
                                GalleryModel moduleModel = new GalleryModel();

                                moduleModel.setName(o.getString("name"));
                                moduleModel.setImage(o.getString("image"));
                                moduleModel.setId(o.getString("id"));

                                //adding the item to the list
                                topperAdapter.add(moduleModel);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The adapter is built only after the whole array is parsed, so the grid
                        // appears in one step. An empty array still attaches an empty adapter.
                        adapter = new GalleryAdapter(topperAdapter,MediaNews.this);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        progress_media_news.setVisibility(View.GONE);

                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On an error no list is attached; only the Sharedata call runs and the progress
                // bar is hidden.
                Sharedata.serviceShow(MediaNews.this);
                progress_media_news.setVisibility(View.GONE);
            }
        });

        MySingleton.getInstance(MediaNews.this).addToRequestQueue(jsonArrayRequest);
    }
}
