/*
 * Lists test series as rows of a course name and a thumbnail, and opens TestSeriesCategoryOption
 * when a thumbnail is tapped. A tap first saves the chosen series' instructions, negative marking,
 * duration, per-question mark, question count and name through PrefsHelper under fixed keys. It
 * then starts the activity with the full-size course image as the "image" extra. Each tap writes
 * all six keys again from the series that was tapped.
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

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.testseries.TestSeriesCategoryOption;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesCategoryAdapter extends RecyclerView.Adapter<TestSeriesCategoryAdapter.VideoInfoHolder> {

    private List<TestSeriesModel> mList;
    private Context mActivity;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    String count;
    public TestSeriesCategoryAdapter(List<TestSeriesModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testseries_adapter, parent, false);
        return new VideoInfoHolder(view);
    }
    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        final TestSeriesModel model = mList.get(i);
        holder.test_series_category.setText(mList.get(i).getCoursename());
        // Picasso loads the small image asynchronously and shows image_placeholder1 until it
        // arrives. The tap sends the larger getCourseimage URL, not this thumbnail.
        Picasso.with(mActivity).load(mList.get(i).getCourse_small_image()).placeholder(R.drawable.image_placeholder1).into(holder.test_series_category_image);

        // Only the image gets a click listener in this adapter, so tapping the name text starts
        // nothing.
        holder.test_series_category_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads mList.get(i) with the position captured at bind time, so it
                // acts on whatever item is at that index when the tap happens. All six values are
                // saved before startActivity is called.
                prefsHelper.savePref("TestInstruction",mList.get(i).getTestinstruction());
                prefsHelper.savePref("Negative_Mark",mList.get(i).getNegativemarking());
                prefsHelper.savePref("Duration_Test",mList.get(i).getCourseduration());
                prefsHelper.savePref("Test_Mark",mList.get(i).getQuestionmark());
                prefsHelper.savePref("Total_Question",mList.get(i).getQuestionnumber());
                prefsHelper.savePref("TestSeriesName",mList.get(i).getCoursename());

                // The context passed to the constructor must be one that can start an activity
                // without FLAG_ACTIVITY_NEW_TASK, such as an Activity, because that flag is not
                // added to this intent.
                mActivity.startActivity(new Intent(mActivity,TestSeriesCategoryOption.class)
                        .putExtra("image",mList.get(i).getCourseimage()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the name text and the thumbnail. The thumbnail is both the Picasso target and the tap
     * target.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        ImageView test_series_category_image;
        TextView test_series_category;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            test_series_category = (TextView) itemView.findViewById(R.id.test_series_category);
            test_series_category_image=(ImageView)itemView.findViewById(R.id.test_series_category_image);

        }
    }
}
