/*
 * Fetches a job list from the server with one Volley POST and shows it in a RecyclerView. onCreate
 * sets up the list and the back card, then calls get_recwnt_recharge. That method shows a progress
 * bar and queues the request on the shared MySingleton queue. Its response callback parses each
 * entry of the response array into a JobListModel, appends it to jobListModelList and installs a
 * JobListAdapter. The progress bar is hidden on every outcome, and both parse and network errors
 * call Sharedata.serviceShow.
 */
package belroria.com.skillingyou;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.sharedata.Sharedata;

public class JobListActivity extends AppCompatActivity {

    RecyclerView job_list_recyler;
    ProgressBar progress_joblist;
    LinearLayoutManager linearLayoutManager;
    JobListAdapter jobListAdapter;
    /**
     * Owned by this activity and handed to the adapter by reference; entries are only ever
     * appended to it.
     */
    List<JobListModel> jobListModelList;
    CardView cardvieww;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_search);
        jobListModelList = new ArrayList<>();
        job_list_recyler = findViewById(R.id.job_list_recyler);
        progress_joblist = findViewById(R.id.progress_joblist);
        cardvieww = findViewById(R.id.cardvieww);
        linearLayoutManager = new LinearLayoutManager(JobListActivity.this);
        job_list_recyler.setLayoutManager(linearLayoutManager);

        // The card acts as the back control and closes the screen.
        cardvieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        get_recwnt_recharge();
    }

    private void get_recwnt_recharge() {
        progress_joblist.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, "https://learnapp.example/learnappapi/get_job_list.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing response key or a missing field throws JSONException. Entries
                    // parsed before the error stay in the list, but no adapter is set.
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        JobListModel jobListModel = new JobListModel();
                        jobListModel.setJob_profile(object.getString("main_profile"));
                        // The key is read exactly as comapny_name; changing the spelling here
                        // makes every entry fail unless the response uses the same spelling.
                        jobListModel.setCompany_name(object.getString("comapny_name"));
                        jobListModel.setJob_year(object.getString("experience"));
                        jobListModel.setJob_skills(object.getString("key_skills"));
                        jobListModel.setJob_datee(object.getString("posted_date"));
                        jobListModel.setJob_place(object.getString("location"));
                        jobListModel.setId(object.getString("id"));
                        jobListModelList.add(jobListModel);
                    }
                    // A new adapter is built only after every entry has parsed;
                    // notifyDataSetChanged straight after setAdapter just redraws the same data.
                    jobListAdapter = new JobListAdapter(jobListModelList, JobListActivity.this);
                    job_list_recyler.setAdapter(jobListAdapter);
                    jobListAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Sharedata.serviceShow(JobListActivity.this);
                }
                // Reached after both success and JSONException, so the spinner always disappears
                // once a response arrives.
                progress_joblist.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_joblist.setVisibility(View.GONE);
                Sharedata.serviceShow(JobListActivity.this);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // No parameters are sent; checkParamo receives an empty map and so has nothing to
                // change.
                Map<String, String> params = new HashMap<>();

                return checkParamo(params);
            }

            // Replaces null parameter values with empty strings
            private Map<String, String> checkParamo(Map<String, String> params) {
                // A put on a key that already exists does not change the map's structure, so
                // iterating the entry set stays valid while nulls are replaced with empty strings.
                for (Map.Entry<String, String> sss : params.entrySet()) {

                    if (sss.getValue() == null) {
                        params.put(sss.getKey(), "");

                    }
                }
                return params;
            }

        };
        // Each attempt has a 30000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(JobListActivity.this).addToRequestQueue(request);
    }


}
