/*
 * Lists category options as buttons and, on a tap, opens TestSeriesMockTestNew for the chosen
 * option. Before starting the activity, the tap saves only the tapped item's course name, under
 * "TestSeriesName", through PrefsHelper. The intent carries the item's image, its option label as
 * "test_series_name" and the whole list as JSON under "mList". Rows reuse the
 * testseriescategory_adapter layout, and each holder looks up its button once.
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

public class TestSeriesCategoryOptionNewAdapter extends RecyclerView.Adapter<TestSeriesCategoryOptionNewAdapter.VideoInfoHolder> {

    private List<TestSeriesCategoryOptionModel> mList;
    private Context mActivity;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    String coursename;
    int int_count=0;
    String count;
    /**
     * mList and mActivity are kept as given. A coursename argument is also accepted and stored in
     * a field.
     */
    public TestSeriesCategoryOptionNewAdapter(List<TestSeriesCategoryOptionModel> mList, Context mActivity,String coursename) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.coursename=coursename;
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
        // The button text is the category option, and binding does nothing else to it apart from
        // attaching the click listener.
        holder.test_series_category.setText(mList.get(i).getCategory_option());

        holder.test_series_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // toJson serialises every element of mList as it stands at the moment of the tap.
                Gson gson=new Gson();

                // The value comes from the tapped item's own getCoursename, read through the
                // position captured at bind time.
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
     * One Button per row acts as both the label and the click target.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        Button test_series_category;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            test_series_category= itemView.findViewById(R.id.test_series_category);
        }
    }
}
