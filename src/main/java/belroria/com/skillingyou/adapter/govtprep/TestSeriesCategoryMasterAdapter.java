/*
 * Shows test series rows with a name and a Picasso image, where a row named SHOW MORE or SHOW LESS
 * acts as a toggle. Taps on those toggle rows only call ExpendCollapse with "more" or "less". Any
 * other tap saves the series' MRP and price through PrefsHelper. It then opens
 * GovtPrepOptionDetails when the series has sub-categories, or MockTestActivity otherwise. The
 * visible row count is the int_count given at construction.
 */
package belroria.com.skillingyou.adapter.govtprep;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.govprep.GovtPrepOptionDetails;
import belroria.com.skillingyou.govprep.MockTestActivity;
import belroria.com.skillingyou.model.TestSeriesMasterModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesCategoryMasterAdapter extends RecyclerView.Adapter<TestSeriesCategoryMasterAdapter.VideoInfoHolder> {


    private List<TestSeriesMasterModel> mList;
    private Context mActivity;
    int int_count;
    String count;
    /**
     * Receives "more" or "less" from the toggle rows, so it must be non-null whenever such a row
     * can be tapped.
     */
    private TestSeriesCategoryMasterAdapter.ExpendCollapse expendCollapse;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public interface ExpendCollapse{
        void onExpendCollapse(String status);
    }

    public TestSeriesCategoryMasterAdapter(List<TestSeriesMasterModel> mList, Context mActivity, int int_count, TestSeriesCategoryMasterAdapter.ExpendCollapse expendCollapse) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.int_count = int_count;
        this.expendCollapse = expendCollapse;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public TestSeriesCategoryMasterAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.testseries_master_adapter, viewGroup, false);
        return new TestSeriesCategoryMasterAdapter.VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TestSeriesCategoryMasterAdapter.VideoInfoHolder holder, final int i) {

        TestSeriesMasterModel test_series_master_model = mList.get(i);
        holder.test_series_name.setText(mList.get(i).getTest_series_name());

        Picasso.with(mActivity)
                .load(mList.get(i).getImage())
                .placeholder(R.drawable.image_placeholder1)
                .into(holder.test_series_image);




        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The SHOW MORE check reads the model's name, while the SHOW LESS check reads the
                // text bound into the holder. Both comparisons ignore case, so "Show More" also
                // matches.
                if (mList.get(i).getTest_series_name().equalsIgnoreCase("SHOW MORE")) {
                    expendCollapse.onExpendCollapse("more") ;
                }


                else if (holder.test_series_name.getText().toString().equalsIgnoreCase("SHOW LESS")) {
                    expendCollapse.onExpendCollapse("less");
                }
                else {
                    // MRP and price are stored in preferences under TestSERIESMRP and
                    // TestSERIESPRICE before navigation, not passed as intent extras.
                    prefsHelper.savePref("TestSERIESMRP", mList.get(i).getMrp_price());
                    prefsHelper.savePref("TestSERIESPRICE", mList.get(i).getPrice());
                    // A sub-category flag of "yes" in any case opens GovtPrepOptionDetails. Any
                    // other value opens MockTestActivity with an empty test_series_sub extra. The
                    // flag must not be null, since equalsIgnoreCase is called on it.
                    if(mList.get(i).getTest_series_sub_category().equalsIgnoreCase("yes")){
                        mActivity.startActivity(new Intent(mActivity, GovtPrepOptionDetails.class).putExtra("test_series_name", mList.get(i).getTest_series_name()).putExtra("test_code", mList.get(i).getTest_series_code()));

                    }else{
                        mActivity.startActivity(new Intent(mActivity, MockTestActivity.class).putExtra("test_series_name", mList.get(i).getTest_series_name()).putExtra("test_code", mList.get(i).getTest_series_code()).putExtra("test_series_sub", ""));

                    }

                    }

            }
        });


    }

    @Override
    public int getItemCount() {
        // int_count sets how many rows exist and must be at most mList.size(); otherwise mList.get
        // in onBindViewHolder goes out of range.
        return int_count;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView test_series_name;
        ImageView test_series_image;
        LinearLayout linear_main;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            test_series_name = itemView.findViewById(R.id.test_series_name);
            test_series_image = itemView.findViewById(R.id.test_series_image);
            linear_main = itemView.findViewById(R.id.linear_main);


        }


    }
}
