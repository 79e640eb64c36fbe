/*
 * Shows a server-supplied sequence of images for a course section in a ViewPager, with next and
 * previous buttons. onCreate wires the buttons, reads the "course" and "content" extras and calls
 * getOverview, which POSTs them through the shared Volley queue. Each image entry in the reply is
 * collected into ImagesArray and handed to Lms_Slider_Adapter. Failures close the progress dialog
 * and report the error.
 */
package belroria.com.skillingyou;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belroria.com.skillingyou.adapter.Lms_Slider_Adapter;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.sharedata.Sharedata;

public class Image_view_pager extends AppCompatActivity {
    /**
     * Collects image values from the reply in the order they arrive.
     */
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    private ViewPager mPager;
    private Button next_Button, previous_Button;
    String course, content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_pager);

        mPager = (ViewPager) findViewById(R.id.pager_lms);
        previous_Button = (Button) findViewById(R.id.previous);
        next_Button = (Button) findViewById(R.id.next);
        next_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves forward one page from positions 0 to 8. From 9 or any higher position it
                // wraps to 0, so 3 goes to 4 and 9 goes to 0.
                if (mPager.getCurrentItem() == 0) {
                    mPager.setCurrentItem(1);
                } else if (mPager.getCurrentItem() == 1) {
                    mPager.setCurrentItem(2);
                } else if (mPager.getCurrentItem() == 2) {
                    mPager.setCurrentItem(3);
                } else if (mPager.getCurrentItem() == 3) {
                    mPager.setCurrentItem(4);
                } else if (mPager.getCurrentItem() == 4) {
                    mPager.setCurrentItem(5);
                } else if (mPager.getCurrentItem() == 5) {
                    mPager.setCurrentItem(6);
                } else if (mPager.getCurrentItem() == 6) {
                    mPager.setCurrentItem(7);
                } else if (mPager.getCurrentItem() == 7) {
                    mPager.setCurrentItem(8);
                } else if (mPager.getCurrentItem() == 8) {
                    mPager.setCurrentItem(9);
                } else {
                    mPager.setCurrentItem(0);
                }

            }
        });
        previous_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves back one page from positions 1 to 9. Position 0, or any position above 9,
                // goes to 0, so there is no wrap to the end.
                if (mPager.getCurrentItem() == 9) {
                    mPager.setCurrentItem(8);
                } else if (mPager.getCurrentItem() == 8) {
                    mPager.setCurrentItem(7);
                } else if (mPager.getCurrentItem() == 7) {
                    mPager.setCurrentItem(6);
                } else if (mPager.getCurrentItem() == 6) {
                    mPager.setCurrentItem(5);
                } else if (mPager.getCurrentItem() == 5) {
                    mPager.setCurrentItem(4);
                } else if (mPager.getCurrentItem() == 4) {
                    mPager.setCurrentItem(3);
                } else if (mPager.getCurrentItem() == 3) {
                    mPager.setCurrentItem(2);
                } else if (mPager.getCurrentItem() == 2) {
                    mPager.setCurrentItem(1);
                } else if (mPager.getCurrentItem() == 1) {
                    mPager.setCurrentItem(0);
                } else {
                    mPager.setCurrentItem(0);
                }

            }
        });

        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras. A missing key yields null, which checkParamo
        // later sends as an empty string.
        content = extras.getString ("content");
        course = extras.getString ("course");

        getOverview(content, course);
    }

    /**
     * POSTs course and content and fills the pager from the reply. The progress dialog opens
     * before the request and is closed on success, on a parse failure and on a network error.
     */
    private void getOverview(final String content, final String course) {

        Sharedata.progressShow(Image_view_pager.this);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learning-app.example/app/content_image.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Sharedata.progressDismish();

                        try {
                            // Expects an object with a "response" array whose items each carry an
                            // "image" string. A missing key throws JSONException.
                            JSONObject totaljsonObject = new JSONObject(response);
                            JSONArray jsonArray =totaljsonObject.getJSONArray ("response");
                            for(int i=0;i<jsonArray.length();i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String image = jsonObject.getString("image");
                                ImagesArray.add(image);

                                // A new adapter is set on every pass, so after the loop the pager
                                // shows the full list. An empty array sets no adapter.
                                mPager.setAdapter(new Lms_Slider_Adapter(Image_view_pager.this, ImagesArray));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Sharedata.progressDismish();
                            Sharedata.serviceShow(Image_view_pager.this);

                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Sharedata.progressDismish();
                Toast.makeText(Image_view_pager.this, ""+error, Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this to build the form body of the POST.
                Map<String, String> MyData = new HashMap<String, String>();

                MyData.put("course", course);
                MyData.put("content", content);
                // Runs before the return so that a null extra reaches the body as an empty field.
                checkParamo(MyData);
                return MyData;
            }

            // Replaces null values with empty strings
            private Map<String, String> checkParamo(Map<String, String> myData) {
                Iterator it = myData.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pairs = (Map.Entry) it.next();
                    if (pairs.getValue() == null) {
                        // Replacing the value of a key that is already present changes no map
                        // structure, so the iterator stays valid.
                        myData.put((String) pairs.getKey(), "");
                    }
                }
                return myData;
            }
        };



        // Allows a 30 second timeout and one retry. With a backoff multiplier of 1.0 the timeout
        // grows by its own size, so the retry waits up to 60 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));

        // Uses the app-wide queue. Volley delivers responses on the main thread, so the listeners
        // can update the pager.
        MySingleton.getInstance(Image_view_pager.this).addToRequestQueue(stringRequest);

    }

}
