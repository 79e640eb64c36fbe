/*
 * Shows each TestSeriesFreeModel's name as the text of a button in rows inflated from
 * freetestseries_adapter. Only the text is bound, and this adapter sets no click listener.
 */
package belroria.com.skillingyou.adapter.testseries;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestSeriesFreeModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesFreeAdapter extends RecyclerView.Adapter<TestSeriesFreeAdapter.VideoInfoHolder> {

    String count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    int int_count=0;
    private List<TestSeriesFreeModel> mList;
    private Context mActivity;

    /**
     * Unlike the other adapters in this package, it takes no question count, so int_count stays 0.
     */
    public TestSeriesFreeAdapter(List<TestSeriesFreeModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.freetestseries_adapter, parent, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final TestSeriesFreeModel model = mList.get(position);
        // Each bind overwrites the recycled button's text, so a row reused for another position
        // never keeps the old name.
        holder.test_series_category.setText(mList.get(position).getName());
}

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows nothing, and the list must not be
        // null because size() is called on it directly.
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        Button test_series_category;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            test_series_category = itemView.findViewById(R.id.test_series_category);

        }
    }
}
