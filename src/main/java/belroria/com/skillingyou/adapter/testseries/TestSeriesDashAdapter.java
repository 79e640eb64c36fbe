/*
 * Lists test series as cards showing a name and a Picasso-loaded image, built from a list of
 * TestSeriesModel and a question count fixed at construction. Tapping a card writes that series'
 * instruction, negative marking, duration, per-question mark, name and the shared question count
 * through PrefsHelper. It then opens TestSeriesMockTest with the image URL and name as Intent
 * extras. The keys Negative_Mark, Duration_Test and Test_Mark are also written by the mock and
 * today-mock adapters in this package, so the most recent tap in any of them decides their stored
 * values.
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

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.testseries.TestSeriesMockTest;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesDashAdapter extends RecyclerView.Adapter<TestSeriesDashAdapter.VideoInfoHolder> {

    String count;
    SharedPreferences sharedPreferences;

    PrefsHelper prefsHelper;
    int int_count;
    private List<TestSeriesModel> mList;
    private Context mActivity;

    /**
     * The count is the same for every row and is saved as Total_Question whichever card is tapped,
     * so a count of 25 yields "25" for each series.
     */
    public TestSeriesDashAdapter(List<TestSeriesModel> mList, Context mActivity, int count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.int_count = count;
        prefsHelper=new PrefsHelper(mActivity);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without attaching it, since the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_series_dash_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final TestSeriesModel model = mList.get(position);
        holder.test_series_name.setText(model.getCoursename());
        // Picasso loads the image in the background and sets it on this row's ImageView when it
        // arrives.
        Picasso.with(mActivity).load(mList.get(position).getCourseimage()).into(holder.test_series_image);

        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsHelper.savePref("TestInstruction",mList.get(position).getTestinstruction());
                prefsHelper.savePref("Negative_Mark",mList.get(position).getNegativemarking());
                prefsHelper.savePref("Duration_Test",mList.get(position).getCourseduration());
                prefsHelper.savePref("Test_Mark",mList.get(position).getQuestionmark());
                // Total_Question comes from the constructor count, not from the tapped item.
                prefsHelper.savePref("Total_Question",String.valueOf(int_count));
                prefsHelper.savePref("TestSeriesName",mList.get(position).getCoursename());
                mActivity.startActivity(new Intent(mActivity,TestSeriesMockTest.class).putExtra("image",mList.get(position).getCourseimage()).putExtra("test_series_name",mList.get(position).getCoursename()));

            }
        });



    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        TextView test_series_name;
        ImageView  test_series_image;
        CardView  card_image;

        public VideoInfoHolder(View itemView) {
            super(itemView);

            test_series_name = itemView.findViewById(R.id.test_series_name);
            test_series_image = itemView.findViewById(R.id.test_series_image);
            card_image = itemView.findViewById(R.id.card_image);

        }
    }
}
