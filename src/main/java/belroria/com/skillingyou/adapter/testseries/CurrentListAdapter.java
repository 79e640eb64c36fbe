/*
 * Shows a numbered list of TodayMockTestModel texts, each collapsed to one line, with an arrow
 * button that expands it to the full text. expandedRows holds the positions that are currently
 * expanded and is shared by every bind and every click handler in this adapter. The click handler
 * writes to the set, and onBindViewHolder reads it to restore each row's line limit and arrow.
 * Without that read, a holder recycled from an expanded row would keep its full height and up
 * arrow when it shows a different item.
 */
package belroria.com.skillingyou.adapter.testseries;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TodayMockTestModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CurrentListAdapter extends RecyclerView.Adapter<CurrentListAdapter.VideoInfoHolder> {

    private List<TodayMockTestModel> mList;
    private Context mActivity;
    /**
     * The keys are adapter positions, not item identities. If items are inserted into or removed
     * from mList, the set must be adjusted as well, or the expanded state moves to a different
     * item.
     */
    private final Set<Integer> expandedRows = new HashSet<>();
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public CurrentListAdapter(List<TodayMockTestModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_list_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        final TodayMockTestModel model = mList.get(i);
        holder.current_affairs.setText(mList.get(i).getCurrent_affairs());
        // Rows are numbered from one. i+1 is evaluated first, and adding the empty string turns
        // the result into text, so position 2 shows "3".
        holder.count_txt.setText(i+1+"");
        boolean expanded = expandedRows.contains(i);
        // Integer.MAX_VALUE as the line limit lifts the limit, so an expanded row shows all of its
        // text.
        holder.current_affairs.setMaxLines(expanded ? Integer.MAX_VALUE : 1);
        holder.show.setImageDrawable(ContextCompat.getDrawable(mActivity, expanded ? R.drawable.ic_up_arrow : R.drawable.ic_down_arrow));

        // toggles between a single collapsed line and the full text
        holder.show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state is read back from the TextView's maxLines and recorded per
                // row in expandedRows.
                if (holder.current_affairs.getMaxLines() == 1) {
                    System.out.println("Show button");
                    // Both add(i) and remove(i) box the int to an Integer. Because Set.remove only
                    // takes an Object, remove(i) removes the position value itself, not an element
                    // by index.
                    expandedRows.add(i);
                    holder.current_affairs.setMaxLines(Integer.MAX_VALUE);
                    holder.show.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_up_arrow));
                } else {
                    System.out.println("Hide button");
                    expandedRows.remove(i);
                    holder.current_affairs.setMaxLines(1);
                    holder.show.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_down_arrow));

                    System.out.println("Hide button" + holder.current_affairs.getMaxLines());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the counter, the text and the toggle button once per holder, so binding only updates
     * their state.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView count_txt;
        TextView current_affairs;
        ImageButton show;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            count_txt = (TextView) itemView.findViewById(R.id.count_txt);
            show = (ImageButton) itemView.findViewById(R.id.show);
            current_affairs = (TextView) itemView.findViewById(R.id.current_affairs);
        }
    }
}
