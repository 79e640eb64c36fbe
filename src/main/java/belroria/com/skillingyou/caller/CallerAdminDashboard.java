/*
 * Dashboard for the caller admin area, made of tappable tiles that each open another screen.
 * onCreate binds the back button and three tiles to this activity, and onClick opens the matching
 * screen by view id or closes the dashboard.
 */
package belroria.com.skillingyou.caller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CallerAdminDashboard extends AppCompatActivity implements View.OnClickListener {

    ImageView btn_back;
    TabLayout indicator_main;
    private ViewPager viewPager_main;
    private Timer timer;
    List<TestSeriesModel> mainCourse = new ArrayList<>();
    LinearLayout add_caller,caller_list,sales,caller_dash,sale_dashboard,coupon,online_shell,wallet_transaction;
    PrefsHelper prefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_admin_dashboard);


        btn_back = (ImageView) findViewById(R.id.btn_back);
        add_caller = (LinearLayout) findViewById(R.id.add_caller);
        caller_list = (LinearLayout) findViewById(R.id.caller_list);
        sale_dashboard = (LinearLayout) findViewById(R.id.sale_dashboard);
        add_caller.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        caller_list.setOnClickListener(this);
        sale_dashboard.setOnClickListener(this);
        timer = new Timer();
        prefsHelper = new PrefsHelper(this);
    }

    @Override
    public void onClick(View v) {
        // Each bound view maps to one destination. Views without a matching case do nothing.
        switch (v.getId()){
            case R.id.add_caller:
                startActivity(new Intent(CallerAdminDashboard.this,AddCallerAdmin.class));
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.caller_list:
                // The caller list is opened with the extra "from" set to "0", which that screen
                // can read to know how it was opened.
                startActivity(new Intent(CallerAdminDashboard.this,CallerListAdmin.class).putExtra("from","0"));
                break;
            case R.id.sale_dashboard:
                startActivity(new Intent(CallerAdminDashboard.this,CallerSaleDashboard.class));
                break;
        }
    }
}
