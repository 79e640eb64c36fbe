/*
 * Lists the sections of a test series, one test_section row each, showing the model's section name
 * and question figure. The adapter is display-only: rows have no click handling, and the context
 * is used only to open shared preferences in the constructor.
 */
package belroria.com.skillingyou.adapter.govtprep;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestseriesSectionModel;

public class TestSeriesSectionListAdapter extends RecyclerView.Adapter<TestSeriesSectionListAdapter.VideoInfoHolder> {

    private List<TestseriesSectionModel> mList;
    private Context mActivity;
    SharedPreferences sharedPreferences;


    public TestSeriesSectionListAdapter(List<TestseriesSectionModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;

        // "skillingyou" is the preferences file name.
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }


    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView total_question, section_name;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            total_question = (TextView) itemView.findViewById(R.id.total_question);
            section_name = itemView.findViewById(R.id.section_name);
        }
    }

    @Override
    public TestSeriesSectionListAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_section, parent, false);
        return new TestSeriesSectionListAdapter.VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {

        // Each bind reads the model at this position afresh, so updated list entries show after
        // the adapter is notified.
        TestseriesSectionModel sectionModel = mList.get(i);

        holder.section_name.setText(sectionModel.getSection());
        holder.total_question.setText(sectionModel.getQuestion());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Each position is its own view type, so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
