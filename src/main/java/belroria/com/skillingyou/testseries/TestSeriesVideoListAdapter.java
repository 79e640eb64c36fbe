/*
 * Binds each TestSeriesModel of the given list to a row inflated from testseries_master_adapter.
 * The course name goes into the text view, and the course image is loaded through Picasso with a
 * placeholder shown until it arrives. The adapter holds the caller's list itself, not a copy, so
 * getItemCount follows that list and the caller must notify the adapter after changing it.
 */
package belroria.com.skillingyou.testseries;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestSeriesModel;

/**
 * Lists the test-series video classes (name and image) on GovtPrepDashBoard and LiveVideoActivity.
 */
public class TestSeriesVideoListAdapter extends RecyclerView.Adapter<TestSeriesVideoListAdapter.VideoInfoHolder> {

    private List<TestSeriesModel> mList;
    private Activity mActivity;

    public TestSeriesVideoListAdapter(List<TestSeriesModel> mList, Activity mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so it supplies the row's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.testseries_master_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        holder.test_series_name.setText(mList.get(position).getCoursename());
        // Picasso replaces a recycled row's pending load with this one, so the row does not show
        // the image of the item it held before.
        Picasso.with(mActivity)
                .load(mList.get(position).getCourseimage())
                .placeholder(R.drawable.image_placeholder1)
                .into(holder.test_series_image);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView test_series_name;
        ImageView test_series_image;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            test_series_name = itemView.findViewById(R.id.test_series_name);
            test_series_image = itemView.findViewById(R.id.test_series_image);
        }
    }
}
