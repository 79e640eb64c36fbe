/*
 * Shows each TestSeriesCategoryOptionModel as a button labelled with its category option. A tap
 * saves the option label under "Course_name" and the item's course name under "TestSeriesName"
 * through PrefsHelper. It then starts TestSeriesMockTestNew with the item's image, its option
 * label and the serialised list as extras. Rows are inflated from testseriescategory_adapter, and
 * binding only sets the label and the click listener.
 */
package belroria.com.skillingyou.adapter.testseries;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestSeriesCategoryOptionModel;
import belroria.com.skillingyou.testseries.TestSeriesMockTestNew;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesCategoryOptionAdapter extends RecyclerView.Adapter<TestSeriesCategoryOptionAdapter.VideoInfoHolder> {

    private List<TestSeriesCategoryOptionModel> mList;
    private Context mActivity;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    int int_count=0;
    String count;
    public TestSeriesCategoryOptionAdapter(List<TestSeriesCategoryOptionModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testseriescategory_adapter, parent, false);
        return new VideoInfoHolder(view);
    }
    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        final TestSeriesCategoryOptionModel model = mList.get(i);
        holder.test_series_category.setText(mList.get(i).getCategory_option());

        holder.test_series_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new Gson instance is made for each tap. Its toJson output covers every element
                // of mList at the moment of the tap, not just the item that was tapped.
                Gson gson=new Gson();
                // The two keys hold different fields of the same item: Course_name gets the option
                // label and TestSeriesName gets the course name.
                prefsHelper.savePref("Course_name",mList.get(i).getCategory_option());
                // The "test_series_name" extra that follows carries the option label, not the
                // course name saved under this key.
                prefsHelper.savePref("TestSeriesName",mList.get(i).getCoursename());

                // the whole option list is passed on as JSON
                mActivity.startActivity(new Intent(mActivity,TestSeriesMockTestNew.class)
                        .putExtra("image",mList.get(i).getImage())
                        .putExtra("test_series_name",mList.get(i).getCategory_option())
                        .putExtra("mList",gson.toJson(mList)));

            }
        });
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Each row is a single Button, which both shows the label and receives the tap.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        Button test_series_category;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            // No cast is needed here, because findViewById's generic return type is inferred as
            // Button from the field.
            test_series_category= itemView.findViewById(R.id.test_series_category);
        }
    }
}
