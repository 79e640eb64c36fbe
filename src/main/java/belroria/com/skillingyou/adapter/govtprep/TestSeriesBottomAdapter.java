/*
 * Renders one numbered circle per test question and colours each circle by the answer state stored
 * in its question record. Taps are reported back to the host. The host passes the question list,
 * the 1-based number of the current question and a click callback. onBindViewHolder picks the
 * drawable from that state and wires each tap to the callback with the item's 0-based position.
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
import belroria.com.skillingyou.database.TestSeriesQuestionMasterClass;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesBottomAdapter extends RecyclerView.Adapter<TestSeriesBottomAdapter.VideoInfoHolder> {

    private List<TestSeriesQuestionMasterClass> mList;
    private Context mActivity;
    /**
     * 1-based number of the question currently shown; onBindViewHolder matches it against position
     * + 1.
     */
    int int_count;
    String count;
    private onClick onClick;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public interface onClick{
        void onClick(int position);
    }

    public TestSeriesBottomAdapter(List<TestSeriesQuestionMasterClass> mList, Context mActivity, int int_count, TestSeriesBottomAdapter.onClick onClick) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.int_count = int_count;
        this.onClick = onClick;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public TestSeriesBottomAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.testseries_bottom_adapter, viewGroup, false);
        return new TestSeriesBottomAdapter.VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TestSeriesBottomAdapter.VideoInfoHolder holder, final int i) {

        TestSeriesQuestionMasterClass test_series_transaction_status_master_class = mList.get(i);

        // The current question gets the active circle first, and any answer state checked below
        // replaces it. The active look therefore stays only when the stored answer is the text
        // "null". For example, with int_count 3, position 2 is the one marked active.
        if (int_count == i + 1) {
            holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.circle_active));
        }
        // getUserans() is compared as text and must not return null, because equalsIgnoreCase is
        // called on it. "leave" shows red and "mark_review" shows circle_new. Any value other than
        // "null" counts as answered and shows green.
        if (mList.get(i).getUserans().equalsIgnoreCase("leave")) {
            holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.circle_red));
            holder.count_txt.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else if (mList.get(i).getUserans().equalsIgnoreCase("mark_review")) {
            holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.circle_new));
            holder.count_txt.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else if (!mList.get(i).getUserans().equalsIgnoreCase("null")) {
            holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.circle_green));
            holder.count_txt.setTextColor(mActivity.getResources().getColor(R.color.white));
        }


        // The label is the 1-based question number, so position 0 shows "1".
        holder.count_txt.setText(i + 1 + "");

        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back the 0-based position, not the label, so tapping the circle labelled 1
                // delivers 0.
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

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // only reuses a holder for the same position.
        return position;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        ImageView test_series_image;
        RelativeLayout linear_main;
        TextView count_txt;


        public VideoInfoHolder(View itemView) {
            super(itemView);

            test_series_image = itemView.findViewById(R.id.test_series_image);
            linear_main = itemView.findViewById(R.id.linear_main);
            count_txt = itemView.findViewById(R.id.count_txt);
        }


    }
}
