/*
 * Lists dated entries as cards showing a course name and an entry date, from a list of
 * TodayMockTestModel. Tapping a card stores only that entry's date under entry_date through
 * PrefsHelper and opens CurrentListActivity with no Intent extras. The today-mock adapter also
 * writes entry_date, so a tap in either list replaces the date the other stored.
 */
package belroria.com.skillingyou.adapter.testseries;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TodayMockTestModel;
import belroria.com.skillingyou.testseries.CurrentListActivity;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesTodayCurrentAdapter extends RecyclerView.Adapter<TestSeriesTodayCurrentAdapter.VideoInfoHolder> {

    String count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    int int_count=0;
    private List<TodayMockTestModel> mList;
    private Context mActivity;


    /**
     * Takes no count and keeps only the list and the Context, and PrefsHelper is built from that
     * same Context.
     */
    public TestSeriesTodayCurrentAdapter(List<TodayMockTestModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout as the today-mock adapter,
        // test_series_today_mock_adapter_layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_series_today_mock_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final TodayMockTestModel model = mList.get(position);
        holder.test_series_name.setText(mList.get(position).getCoursename());
        // The date shown here is the same string the tap later saves, so the value on the card is
        // the value stored.
        holder.test_series_date.setText(mList.get(position).getEntrydate());

        holder.card_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date is the only per-item value handed on to the next screen.
                    prefsHelper.savePref("entry_date",mList.get(position).getEntrydate());
                    mActivity.startActivity(new Intent(mActivity,CurrentListActivity.class));

                }
            });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        TextView test_series_name,test_series_date;
        ImageView  test_series_image;
        CardView  card_image;
        public VideoInfoHolder(View itemView) {
            super(itemView);

            test_series_name = itemView.findViewById(R.id.test_series_name);
            test_series_image = itemView.findViewById(R.id.test_series_image);
            test_series_date = itemView.findViewById(R.id.test_series_date);
            card_image = itemView.findViewById(R.id.card_image);

        }
    }
}
