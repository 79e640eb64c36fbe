/*
 * Uses the same card list and tap handling as the mock adapter but opens TestSeriesInstructionNew.
 * Each card shows a test's course id and Picasso image, and a tap writes negative marking,
 * duration, per-question mark, question number and course id through PrefsHelper before launching.
 * Because both adapters write the same keys, including TestSeriesMockNumber, whichever was tapped
 * last sets the stored values. It inflates the same test_series_mock_adapter_layout, so the two
 * share row ids.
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
import belroria.com.skillingyou.testseries.TestSeriesInstructionNew;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesMockNewAdapter extends RecyclerView.Adapter<TestSeriesMockNewAdapter.VideoInfoHolder> {

    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    String count;int int_count=0;
    private List<TestSeriesModel> mList;
    private Context mActivity;

    /**
     * The string count is parsed at once: "12" gives 12, while a non-numeric or null string throws
     * NumberFormatException from the constructor.
     */
    public TestSeriesMockNewAdapter(List<TestSeriesModel> mList, Context mActivity, String count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.count = count;
        int_count=Integer.parseInt(count);
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_series_mock_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final TestSeriesModel model = mList.get(position);
        holder.test_series_name.setText(mList.get(position).getCourseid());
        // Picasso.with takes the adapter's Context, not the row's, to start the image load into
        // test_series_image.
        Picasso.with(mActivity).load(mList.get(position).getCourseimage()).into(holder.test_series_image);

        // The listener is replaced on every bind, so a recycled card acts for the position it was
        // last bound to.
        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsHelper.savePref("Negative_Mark",mList.get(position).getNegativemarking());
                prefsHelper.savePref("Duration_Test",mList.get(position).getCourseduration());
                prefsHelper.savePref("Test_Mark",mList.get(position).getQuestionmark());
                prefsHelper.savePref("Total_Question",mList.get(position).getQuestionnumber());
                prefsHelper.savePref("TestSeriesMockNumber",mList.get(position).getCourseid());
                // TestSeriesInstructionNew is started with no extras.
                mActivity.startActivity(new Intent(mActivity,TestSeriesInstructionNew.class));
            }
        });



    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list shows no cards.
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
