/*
 * Shows test-series subcategories as rows, each with a name and a remotely loaded icon, and opens
 * the matching screen when a row is tapped. A tap first saves the entry's MRP and price through
 * PrefsHelper under TestSERIESMRP and TestSERIESPRICE. It then routes on the entry's
 * test_series_subject value to MockTestActivity or EbookListActivity, passing the series name and
 * code as extras. The list is kept by reference, so changes the caller makes appear after the
 * adapter is notified.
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
import belroria.com.skillingyou.govprep.EbookListActivity;
import belroria.com.skillingyou.govprep.MockTestActivity;
import belroria.com.skillingyou.model.TestSeriesSubCategoryModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesSubCategoryAdapter extends RecyclerView.Adapter<TestSeriesSubCategoryAdapter.VideoInfoHolder> {

    private List<TestSeriesSubCategoryModel> mList;
    private Context mActivity;
    SharedPreferences sharedPreferences;
    int int_count=0;
    String count;
    PrefsHelper prefsHelper;
    private ExpendCollapse expendCollapse;


    public interface ExpendCollapse {
        public void onExpendCollapse(String text);
    }

    public TestSeriesSubCategoryAdapter(List<TestSeriesSubCategoryModel> mList, Context mActivity
    ) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper =new PrefsHelper(mActivity);
    }


    public class VideoInfoHolder extends RecyclerView.ViewHolder  {
        TextView test_series_name;
        ImageView test_series_image;
        LinearLayout linear_main;


        public VideoInfoHolder(View view) {
            super(view);
            test_series_name=itemView.findViewById(R.id.test_series_name);
            test_series_image=itemView.findViewById(R.id.test_series_image);
            linear_main=itemView.findViewById(R.id.linear_main);
        }
    }

    @Override
    public TestSeriesSubCategoryAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.testseries_master_adapter, parent, false);
        return new TestSeriesSubCategoryAdapter.VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        final TestSeriesSubCategoryModel testSubCategoryModel = mList.get(i);
        holder.test_series_name.setText(mList.get(i).getSub_categories());
        // Picasso shows image_placeholder1 until the icon URL has loaded, then swaps the loaded
        // image into the row's ImageView.
        Picasso.with(mActivity).load(mList.get(i).getSub_category_icon())
                .placeholder(R.drawable.image_placeholder1)
                .into(holder.test_series_image);


        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prices are written before any activity starts, so they are already in
                // preferences when the next screen launches. Each tap overwrites the values saved
                // by the previously tapped row.
                prefsHelper.savePref("TestSERIESMRP",mList.get(i).getMrp_price());
                prefsHelper.savePref("TestSERIESPRICE",mList.get(i).getPrice());

                // Routing is case-insensitive. "yes" and "mocktest" both open MockTestActivity
                // with identical extras, and "ebook" opens EbookListActivity. Any other value
                // still saves the prices but starts nothing.
                if (mList.get(i).getTest_series_subject().equalsIgnoreCase("yes"))
                {
                    // The test_series_sub extra is always sent as an empty string from this
                    // adapter, on every branch.
                    mActivity.startActivity(new Intent(mActivity, MockTestActivity.class)
                            .putExtra("test_series_name", mList.get(i).getTest_series_name())
                            .putExtra("test_code", mList.get(i).getTest_series_code())
                            .putExtra("test_series_sub",""));
                }
                else if (mList.get(i).getTest_series_subject().equalsIgnoreCase("ebook"))
                {
                    mActivity.startActivity(new Intent(mActivity, EbookListActivity.class)
                            .putExtra("test_series_name", mList.get(i).getTest_series_name())
                            .putExtra("test_code", mList.get(i).getTest_series_code())
                            .putExtra("test_series_sub",""));
                }
                else if (mList.get(i).getTest_series_subject().equalsIgnoreCase("mocktest"))
                {
                    mActivity.startActivity(new Intent(mActivity, MockTestActivity.class)
                            .putExtra("test_series_name", mList.get(i).getTest_series_name())
                            .putExtra("test_code", mList.get(i).getTest_series_code())
                            .putExtra("test_series_sub",""));
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }




}
