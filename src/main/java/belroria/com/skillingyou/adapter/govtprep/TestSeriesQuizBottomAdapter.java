/*
 * Shows one numbered marker per quiz question, coloured by that question's stored answer state,
 * and highlights the current question. The host passes in the question list, the 1-based number of
 * the current question and an onClick callback. Tapping a marker hands its 0-based position back
 * to the host. Colours are chosen again on every bind from the entry's user answer string, so the
 * host refreshes markers by changing list entries and notifying the adapter.
 */
package belroria.com.skillingyou.adapter.govtprep;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.database.TestSeriesQuestionQuizMasterClass;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesQuizBottomAdapter extends RecyclerView.Adapter<TestSeriesQuizBottomAdapter.VideoInfoHolder> {

    private List<TestSeriesQuestionQuizMasterClass> mList;
    private Context mActivity;
    SharedPreferences sharedPreferences;
    /**
     * 1-based number of the current question; onBindViewHolder compares it with position + 1.
     */
    int int_count=0;
    String count;
    PrefsHelper prefsHelper;
    private onClick onClick;


    public TestSeriesQuizBottomAdapter(List<TestSeriesQuestionQuizMasterClass> mList, Context mActivity, int int_count,onClick onClick) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.int_count = int_count;
        this.onClick = onClick;
        prefsHelper =new PrefsHelper(mActivity);
    }

    /**
     * Callback through which a tapped marker reports its 0-based adapter position.
     */
    public interface onClick{
        public void onClick(int pos);

    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder  {
        ImageView test_series_image;
        RelativeLayout linear_main;
        TextView count_txt;


        public VideoInfoHolder(View view) {
            super(view);
            test_series_image=itemView.findViewById(R.id.test_series_image);
            linear_main=itemView.findViewById(R.id.linear_main);
            count_txt=itemView.findViewById(R.id.count_txt);
        }
    }

    @Override
    public TestSeriesQuizBottomAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.testseries_bottom_adapter, parent, false);
        return new TestSeriesQuizBottomAdapter.VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        TestSeriesQuestionQuizMasterClass quizMasterClass =mList.get(i);

        // Marks the current question: with int_count 3, the marker at position 2 gets the active
        // circle. If that entry also matches an answer state below, that state's drawable replaces
        // the active circle.
        if(int_count==i+1)
        {
            holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.circle_active));
        }

        // Answer states are matched case-insensitively. "leave" draws red and "mark_review" draws
        // the review circle. Any other value except the literal string "null" draws green, so "B"
        // turns green, while "null" keeps the layout default or the active circle.
        if (mList.get(i).getUserans().equalsIgnoreCase("leave")) {
            holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.circle_red));
            holder.count_txt.setTextColor(mActivity.getResources().getColor(R.color.white));
        }else if(mList.get(i).getUserans().equalsIgnoreCase("mark_review")){
            holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.circle_new));
            holder.count_txt.setTextColor(mActivity.getResources().getColor(R.color.white));
        }else if(!mList.get(i).getUserans().equalsIgnoreCase("null")){
            holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.circle_green));
            holder.count_txt.setTextColor(mActivity.getResources().getColor(R.color.white));
        }

        // The label is 1-based, so position 0 shows "1".
        holder.count_txt.setText(""+(i+1));
        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is what gets reported to the host.
                onClick.onClick(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is only
     * rebound to the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
