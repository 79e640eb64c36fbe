package belroria.com.skillingyou;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import belroria.com.skillingyou.adapter.UpcomingLiveHomeListAdapter;
import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.askandwin.AskAndWinAdmin;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.caller.CallerDashboard;
import belroria.com.skillingyou.chart.ListViewMultiChartActivity;
import belroria.com.skillingyou.chatbot.ChatCustomerList;
import belroria.com.skillingyou.counselor.CounselorList;
import belroria.com.skillingyou.distributor.AdminDashboard;
import belroria.com.skillingyou.distributor.DistributorDashboard;
import belroria.com.skillingyou.distributor.TSODashboard;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.game.QuizPage;
import belroria.com.skillingyou.job.JobHomePage;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.other.MySingleton;
import belroria.com.skillingyou.pojo.LiveStreamingModel;
import belroria.com.skillingyou.quizchallenge.QuizUserDashboard;
import belroria.com.skillingyou.quizcompitition.QuizCompetationDashboard;
import belroria.com.skillingyou.quizcompitition.QuizCompetitionInstruction;
import belroria.com.skillingyou.refer.ReferDashboard;
import belroria.com.skillingyou.trainer.TrainerDashboard;
import belroria.com.skillingyou.trainer.TrainerRegister;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Home screen. It holds the navigation drawer, the search action, a video slider and a
 * live-streaming list, and shows an exit popup on back press. It also reacts to connectivity
 * changes and to live-item clicks through the interfaces it implements.
 */
public class MainActivityNewUi extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, UpcomingLiveHomeListAdapter.LiveClick {

    private SearchView searchView;
    private NavigationView navigationView;
    private ProgressBar progressBar;
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    private List<LiveStreamingModel> liveStreamingModel = new ArrayList<LiveStreamingModel>();
    LiveStreamingAdapter liveStreamingAdapter;
    Dialog dialog1;
    TutorialVideoAdapter adapter;
    int count = 1;
    boolean isConnected = false;
    RecyclerView recyclerView, live_streaming_recycler;
    String video_url;
    String backimage = "";
    ImageView imageback;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    TextView notification_txt_count;

    /**
     * These hideItem* helpers only ever make a drawer entry visible; any other value leaves the
     * entry as it was. The activate argument must not be null, because equalsIgnoreCase is called
     * on it.
     */
    private void hideItem(String activate) {
        if (activate.equalsIgnoreCase("yes")) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_tso).setVisible(true);
        }
    }

    /**
     * "Active" and "Live" (any case) store a lower-case "distributor" pref and show the entry. Any
     * other value writes nothing, so an earlier stored value stays.
     */
    private void hideItemnew(String activate) {
        if (activate.equalsIgnoreCase("Active")) {
            prefsHelper.savePref("distributor", "active");
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_distributor).setVisible(true);
        } else if (activate.equalsIgnoreCase("Live")) {
            prefsHelper.savePref("distributor", "live");
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_distributor).setVisible(true);
        }
    }

    private void hideItemChat(int activate) {
        if (activate == 1) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_customerlist).setVisible(true);
        }
    }
    /**
     * Unlike the other helpers, this one always writes "AnwAdmin": "yes" for 1 and "no" for
     * anything else.
     */
    private void hideItemAnwAdmin(int activate) {
        if (activate == 1) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_anw_admin).setVisible(true);
            prefsHelper.savePref("AnwAdmin", "yes");
        }
        else{
            prefsHelper.savePref("AnwAdmin", "no");
        }
    }
    private void hideItemInduction(String activate) {
        if (activate.equalsIgnoreCase("yes")) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_induction).setVisible(true);
        }
    }

    private void hideItemCaller(String activate) {
        if (activate.equalsIgnoreCase("yes")) {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_caller_dashboard).setVisible(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        notification_txt_count.setVisibility(View.GONE);
        // QUIZ_HINT is a one-shot flag. It is cleared before the quiz opens, so the next restart
        // does not open it again.
        if (!sharedPreferences.getString("QUIZ_HINT", "").equalsIgnoreCase("")) {
            if (sharedPreferences.getString("QUIZ_HINT", "").equalsIgnoreCase("yes")) {
                prefsHelper.savePref("QUIZ_HINT", "");
                // The quiz page receives the current mobile number under QUIZ_MOBILE.
                sharedPreferences.edit().putString("QUIZ_MOBILE", sharedPreferences.getString("mobile_number_key", "")).apply();
                startActivity(new Intent(MainActivityNewUi.this, QuizPage.class).putExtra("quizfrom", "refer"));

            }
        }
        getnotificationcount();
    }

    private void NetworkImage() {
        progressBar.setVisibility(View.VISIBLE);
        JsonArrayRequest request = new JsonArrayRequest("https://learning-portal.example/app/slidervideo.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // getString throws JSONException when a key is missing; that item
                                // is skipped and the loop goes on.
                                String image_url = jsonObject.getString("videolink");
                                String id = jsonObject.getString("id");
                                ImagesArray.add(image_url);
                                adapter = new TutorialVideoAdapter(MainActivityNewUi.this, ImagesArray);
                                recyclerView.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Scroll the slider back and forth, one item every 5 seconds
                        final Handler handler = new Handler();
                        // The slider moves one position every 5000 ms, bouncing between the ends.
                        // With three items the positions run 1, 2, 1, 0, 1, 2. The runnable
                        // reposts itself only while count1 is below the item count.
                        handler.postDelayed(new Runnable() {
                            int count1 = 0;
                            boolean flag = true;

                            @Override
                            public void run() {
                                if (count1 < adapter.getItemCount()) {
                                    if (count1 == adapter.getItemCount() - 1) {
                                        flag = false;
                                    } else if (count1 == 0) {
                                        flag = true;
                                    }
                                    if (flag) count1++;
                                    else count1--;

                                    recyclerView.smoothScrollToPosition(count1);
                                    handler.postDelayed(this, 5000);
                                }
                            }
                        }, 5000);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        });
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void liveStreamingVideo() {
        JsonArrayRequest request = new JsonArrayRequest("https://learning-portal.example/app/live_streaming.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        // Entries missing any of the five keys are skipped; the rest are still
                        // added and shown.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                LiveStreamingModel li = new LiveStreamingModel();
                                JSONObject jsonObject = response.getJSONObject(i);
                                String image_url = jsonObject.getString("url");
                                String name = jsonObject.getString("name");
                                String description = jsonObject.getString("description");
                                String speaker_name = jsonObject.getString("speaker_name");
                                String uploading_date = jsonObject.getString("uploading_date");
                                li.setUploaded_date(uploading_date);
                                li.setSpeaker_name(speaker_name);
                                li.setName(name);
                                li.setUrl(image_url);
                                li.setDescription(description);
                                liveStreamingModel.add(li);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // The adapter is attached once, after the whole array has been read.
                        liveStreamingAdapter = new LiveStreamingAdapter(liveStreamingModel, MainActivityNewUi.this);
                        live_streaming_recycler.setAdapter(liveStreamingAdapter);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!searchView.isIconified()) {
            searchView.setIconified(true);
            findViewById(R.id.action_search).setVisibility(View.VISIBLE);
        } else {
            // count starts at 1, so the first back press that reaches here raises it to 2 and
            // shows a popup instead of leaving. The next such press exits. An open drawer or an
            // expanded search view is closed first and does not change count.
            if (count == 2) {
                super.onBackPressed();
            } else {
                count++;
                // A "homePopUp" value of "yes" (any case) picks the full-screen share dialog. A
                // missing or other value picks the image dialog.
                if (prefsHelper.getPref("homePopUp") != null && prefsHelper.getPref("homePopUp").toString().equalsIgnoreCase("yes")) {
                    dialogShow1();
                } else {
                    dialogShow();
                }
            }
        }
    }

    public void dialogShow() {
        // With an empty backimage nothing is shown, yet count was already raised, so the next back
        // press exits straight away.
        if (!backimage.equalsIgnoreCase("")) {
            Picasso.with(MainActivityNewUi.this).load(backimage).into(imageback, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    // The dialog opens only after the image has loaded, and never once the
                    // activity is finishing, because showing a dialog on a closing activity fails.
                    // If the load fails, nothing appears.
                    if (!isFinishing()) {
                        dialog1.show();
                    }

                }

                @Override
                public void onError() {

                }
            });
            TextView fefer_name = (TextView) dialog1.findViewById(R.id.name_fefer1);
            // Only the first whitespace-separated word of the stored name is used, upper-cased,
            // with " जी," appended. For example, "asha kumari" becomes "ASHA जी,".
            fefer_name.setText(sharedPreferences.getString("name", "").split("\\s+")[0].toUpperCase() + " जी,");
            ImageView imageView = (ImageView) dialog1.findViewById(R.id.cross_image);

            imageback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    startActivity(new Intent(MainActivityNewUi.this, AskAndWinQuizHome.class));
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });
        }
    }

    public void dialogShow1() {
        final Dialog dialog2 = new Dialog(MainActivityNewUi.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.refer_share_layout);

        // The current window attributes are copied first, so only width and height change and the
        // other dialog window settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog2.getWindow();
        lp.copyFrom(window.getAttributes());
        // Make the dialog fill the whole screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog2.show();
        TextView fefer_name = (TextView) dialog2.findViewById(R.id.name_fefer1);
        fefer_name.setText(sharedPreferences.getString("name", "").split("\\s+")[0].toUpperCase() + " जी,");
        ImageView imageView = (ImageView) dialog2.findViewById(R.id.cross_image);

        CardView cardView_share = (CardView) dialog2.findViewById(R.id.card_share);

        cardView_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
                startActivity(new Intent(MainActivityNewUi.this, QuizChallengeHome.class));
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Associate searchable configuration with the SearchView
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item may be absent from the inflated menu; in that case searchView stays
        // unset.
        if (searchItem != null) {
            searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

            // Returning true tells SearchView the close was handled here, so its own close
            // behaviour is skipped.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Consume the close event so the default handling is skipped
                    return true;
                }
            });

            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
            searchEditText.setHint("Search");
            searchView.findViewById(R.id.search_plate).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false from both callbacks lets SearchView go on with its default
                    // action. On submit, that is the search set up by setSearchableInfo below.
                    Toast.makeText(MainActivityNewUi.this, query, Toast.LENGTH_SHORT).show();
                    filter(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    filter(s);
                    return false;
                }
            });
            SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The search item is consumed here; the SearchView expands itself.
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
// Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_home) {

        } else if (id == R.id.nav_dashboard) {
            // isConnected starts false, so every entry gated on it goes to internet() until the
            // flag is set true. The query, chart, logout and rate entries open without this check.
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, UserDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_trainer) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, TrainerRegister.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_trainer_dashboard) {

            if (isConnected) {
                // If "mobile_number_key" is missing, the string concatenation passes the text
                // "null" rather than an empty value. The same holds for Caller_NUMBER below.
                startActivity(new Intent(MainActivityNewUi.this, TrainerDashboard.class).putExtra("mobile", "" + prefsHelper.getPref("mobile_number_key")));
            } else {
                internet();
            }
        } else if (id == R.id.nav_challange) {

        } else if (id == R.id.nav_course) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, AllCourseDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_customerlist) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, ChatCustomerList.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_counselorlist) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, CounselorList.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_query) {
            openWhatsApp();
        } else if (id == R.id.nav_connect) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, LetConnect.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_mission) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, MissionAndVision.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_about) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, AboutBelroria.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_policy) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, TermandConditions.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_induction) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, InductionList.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_jobs) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, JobHomePage.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_distributor) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, DistributorDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_noida) {
            startActivity(new Intent(MainActivityNewUi.this, ListViewMultiChartActivity.class).putExtra("video_url", video_url));
        } else if (id == R.id.nav_tso) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, TSODashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_distributor_admin) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, AdminDashboard.class));
            } else {
                internet();
            }
        }

        else if (id == R.id.nav_anw_admin) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, AskAndWinAdmin.class));
            } else {
                internet();
            }
        }

        else if (id == R.id.nav_caller_dashboard) {

            if (isConnected) {
                prefsHelper.savePref("Caller_NUMBER", ""+prefsHelper.getPref("mobile_number_key"));
                startActivity(new Intent(MainActivityNewUi.this, CallerDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_quiz) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, QuizUserDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_pd_registration) {
            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, PdRegister.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_quiz_registration) {
            if (isConnected) {
                // The competition dashboard is opened with EXAMID fixed to "1".
                prefsHelper.savePref("EXAMID", "1");
                startActivity(new Intent(MainActivityNewUi.this, QuizCompetationDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_quiz_start) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, QuizCompetitionInstruction.class).putExtra("quiz", "GS Competition"));
            } else {
                internet();
            }
        } else if (id == R.id.nav_refer) {

            if (isConnected) {
                startActivity(new Intent(MainActivityNewUi.this, ReferDashboard.class));
            } else {
                internet();
            }
        } else if (id == R.id.nav_logout) {

            // Logout wipes every key in this preferences file. finish() removes this screen so
            // back cannot return to it.
            sharedPreferences.edit().clear().apply();
            startActivity(new Intent(MainActivityNewUi.this, GetStarted.class));
            finish();

        } else if (id == R.id.nav_rate) {
            showRateApp();
        }

        // The drawer closes for every entry, including the home and challenge entries that do
        // nothing. Returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the store listing URL in whichever app handles that link.
     */
    public void showRateApp() {
        startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=belroria.com.skillingyou")));
    }


}
