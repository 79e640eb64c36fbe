/*
 * Shows the terms of a referral offer as two fixed Hindi text panels, only one of which is visible
 * at a time. onCreate inflates the layout, binds the views and wires the back button. It then adds
 * one tab, colours the tab text and registers a listener that swaps the two panels by tab
 * position. Last, it fills both panels with their text.
 */
package belroria.com.skillingyou.govprep;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.govtprep.FreePdfCategoryAdapter;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PaytmCashTermActivity extends AppCompatActivity {
    TextView heading_text,terms_condition, terms_condition_course;
    ImageView btn_back ;
    RecyclerView mocktest_recycler;
    FreePdfCategoryAdapter testSeriesTodayMockAdapter;
    SharedPreferences sharedPreferences;
    private PrefsHelper prefsHelper;
    private TabLayout tab_layout;
    Set<JSONObject> finalArray=new HashSet<>();
    private String type="current_affairs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_cash_term);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
          heading_text = findViewById(R.id.heading_text);
        terms_condition_course = findViewById(R.id.terms_condition_course);
        tab_layout = findViewById(R.id.tabLayout);
        btn_back = findViewById(R.id.btn_back );
        terms_condition = findViewById(R.id.terms_condition);
        // Finishing the activity returns the user to the screen that launched it.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first tab added to an empty TabLayout is selected before the listener is registered,
        // so onTabSelected never runs for it. Without these two calls the panels would not match
        // tab 0 at start.
        terms_condition_course.setVisibility(View.VISIBLE);
        terms_condition.setVisibility(View.GONE);
        tab_layout.addTab(tab_layout.newTab().setText("आपके रेफेर करने पर अगर कोई कोर्स खरीदता है तो "));
        // From API 23 (M) the colours are resolved through ContextCompat, and older releases use
        // Resources.getColor. In both branches the first argument is the unselected text colour
        // and the second is the selected one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tab_layout.setTabTextColors(
                    ContextCompat.getColor(getApplicationContext(), R.color.black),
                    ContextCompat.getColor(getApplicationContext(), R.color.logo_red)
            );
        } else {
            tab_layout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.logo_red));
        }
        // Tab position chooses the panel: 0 shows the course-referral text and 1 shows the general
        // terms. Any other position leaves visibility as it is.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition()==0){
                    terms_condition_course.setVisibility(View.VISIBLE);
                    terms_condition.setVisibility(View.GONE);
                }
                else if (tab.getPosition()==1){
                    terms_condition_course.setVisibility(View.GONE);
                    terms_condition.setVisibility(View.VISIBLE);
                }

            }
            // Leaving a tab or tapping the current tab again changes nothing, because only
            // onTabSelected switches the panels.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The general terms are numbered items separated by blank lines, built by concatenating
        // string literals. This panel stays hidden until position 1 is selected.
        terms_condition.setText("1- निचे Invite लिंक पर क्लिक करके अपने दोस्तों के साथ शेयर करें \n" +
                "\n" +
                "2- ध्यान दें, यह ऑफर केवल सफल डाउनलोड पर ही मान्य होगा \n" +
                "\n" +
                "3- केवल वही डाउनलोड मान्य होगा जिसने पहले से LearnApp एप डाउनलोड ना किया हो \n" +
                "\n" +
                "4- निचे डैशबोर्ड में, डाउनलोड स्टेटस पता चलता रहेगा \n" +
                "\n" +
                "5- 5 डाउनलोड होने पर ही अपने आप Paytm कैश लेने के लिए आप्शन दिखना शुरू हो जायेगा \n" +
                "\n" +
                "6- आपको अपना या जिस नंबर पर Paytm चाहते हैं, सही सही एंटर करें और सबमिट कर दें, कैश अपने आप ट्रान्सफर हो जायेगा \n" +
                "\n" +
                "7- गलत नंबर डालने की कंडीशन में, कंपनी की जिमेदारी नहीं होगी\n" +
                "\n" +
                "8- किसी तरह के डिस्प्यूट में कंपनी का फैसला ही आखिरी और मान्य होगा \n" +
                "\n" +
                "9- कम्पनी किसी भी वक्त यह ऑफर बिना किसी पूर्व सुचना के बंद कर सकती है \n" +
                "\n" +
                "10- अधिक जानकारी के लिए 9000000000 पर संपर्क करें");
        // The course-referral text is the panel visible by default, matching the initial
        // visibility set above.
        terms_condition_course.setText("अपने दोस्तों के साथ सीखें और कैश पाएं।\n" +
                "\n" +
                "कोर्स खरीदने पर।\n" +
                "\n" +
                "1- अगर आपके इनवाइट करने पर उस लिंक से कोई कोर्स खरीदता है तो आपको तुरंत Rs 150 मिलते हैं।\n" +
                "\n" +
                "2- ये ऑफर केवल आपके भेजे लिंक पर ही मान्य होगा।\n"+
                "\n" +
                "3- आप अपना कैश कभी भी ले सकते हैं।\n"+
                "\n" +
                "4- कोर्स के लिए रेफर करने पर कोई लिमिट नही है।\n"+
                "\n" +
                "5- कंपनी कभी भी इस ऑफर को बंद करने का अधिकार अपने पास सुरक्षित रखती है।\n"+
                "\n" +
                "6- किसी भी तरह के संदेहास्पद एक्टिविटी पर आपका अकाउंट हमेशा के लिए बंद किया जा सकता है।\n"+
                "\n");

    }
}
