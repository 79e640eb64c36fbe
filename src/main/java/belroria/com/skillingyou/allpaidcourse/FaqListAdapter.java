/*
 * Shows a list of questions and answers in which each row can be expanded to reveal its answer.
 * Open items are recorded in an identity-based set. onBindViewHolder restores each row's answer
 * and arrow visibility from that set, and the row's click listener changes the set entry and the
 * views together. Each position gets its own view type, and filterList swaps in a new list while
 * keeping the recorded open items.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.FaqModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FaqListAdapter extends RecyclerView.Adapter<FaqListAdapter.VideoInfoHolder> {

    private List<FaqModel> mList;
    /**
     * Holds the items whose answers are open. Membership is by object reference, not equals, so
     * two FaqModel objects with the same text are tracked separately. An item stays open after
     * filterList only if the new list holds that same instance.
     */
    private final Set<FaqModel> expandedItems = Collections.newSetFromMap(new IdentityHashMap<FaqModel, Boolean>());
    private Context mActivity;
    PrefsHelper prefsHelper;
    public String API_KEY = "";
    int int_count = 0;
    SharedPreferences sharedPreferences;
    String count;


    public FaqListAdapter(List<FaqModel> list, Context activity) {
        this.mList = list;
        this.mActivity = activity;
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(mActivity);
        // The api_key preference is read once. The cast assumes the stored value is a String or
        // null.
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public FaqListAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_adapter, parent, false);
        FaqListAdapter.VideoInfoHolder videoInfoHolder = new FaqListAdapter.VideoInfoHolder(view);
        return videoInfoHolder;
    }

    @Override
    public void onBindViewHolder(final FaqListAdapter.VideoInfoHolder holder, final int position) {

        final FaqModel freeModuleModel = mList.get(position);
        // The answer text is set on every bind, even when the row is collapsed, so expanding only
        // has to change visibility.
        holder.answer.setText(freeModuleModel.getAnswer());
        holder.question.setText("Q. " + freeModuleModel.getQuestion());
        // All three views take their visibility from the set. Open shows the answer and the down
        // arrow and hides the forward arrow; closed does the reverse. Setting every view in both
        // cases keeps a reused row from showing another item's state.
        boolean open = expandedItems.contains(freeModuleModel);
        holder.answer.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.forward_arrow.setVisibility(open ? View.GONE : View.VISIBLE);
        holder.down_arrow.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.linear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The forward arrow's visibility mirrors whether the item is recorded as open. A
                // visible arrow means the row is collapsed, so this tap expands it. Items start
                // collapsed when bound.
                if (holder.forward_arrow.getVisibility() == View.VISIBLE) {

                    // The item is recorded along with the view change, so the set and the screen
                    // stay in step and a later rebind of this row comes back open.
                    expandedItems.add(freeModuleModel);
                    holder.answer.setVisibility(View.VISIBLE);
                    holder.forward_arrow.setVisibility(View.GONE);
                    holder.down_arrow.setVisibility(View.VISIBLE);

                } else {
                    // Removing an item that is not in the set does nothing, so a repeated collapse
                    // leaves the set unchanged.
                    expandedItems.remove(freeModuleModel);
                    holder.answer.setVisibility(View.GONE);
                    holder.forward_arrow.setVisibility(View.VISIBLE);
                    holder.down_arrow.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView reuses holders
        // only within one type, so a holder is never reused for a different position, but one
        // holder is inflated per position.
        return position;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_click;
        TextView question, answer;
        ImageView forward_arrow, down_arrow;


        public VideoInfoHolder(View itemView) {
            super(itemView);

            question = (TextView) itemView.findViewById(R.id.question);
            answer = (TextView) itemView.findViewById(R.id.answer);
            forward_arrow = (ImageView) itemView.findViewById(R.id.forward_arrow);
            down_arrow = (ImageView) itemView.findViewById(R.id.down_arrow);
            linear_click = (LinearLayout) itemView.findViewById(R.id.linear_click);


        }
    }

    // method for filtering our recyclerview items.
    public void filterList(ArrayList<FaqModel> filterdNames) {
        // Swaps the list by reference and redraws every row. Rows rebuilt this way show the open
        // or closed state recorded for their own item.
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

}
