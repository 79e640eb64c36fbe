/*
 * Lists names from StateListModel.getState in state_layout rows and reports a tapped name through
 * SelectState. There is no method to replace the list, so rows change only when the caller edits
 * the same list object and notifies the adapter.
 */
package belroria.com.skillingyou.adapter.plasmadonor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.StateListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class StateListAdapter extends RecyclerView.Adapter<StateListAdapter.VideoInfoHolder> {
    private List<StateListModel> mList;
    private Context mActivity;
    private SelectState selectState;
    private static final String TAG = "PlasmaDonorRegister";
    int int_count;

    PrefsHelper prefsHelper;
    String count;
    SharedPreferences sharedPreferences;

    /**
     * The context opens PrefsHelper and the skillingyou preferences at once, so it must be
     * non-null. The list reference is kept as given.
     */
    public StateListAdapter(List<StateListModel> mList, Context mActivity, SelectState selectState) {
        this.mList = mList;
        this.int_count = 0;
        this.mActivity = mActivity;
        this.selectState = selectState;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    /**
     * Receives the state string of the tapped row.
     */
    public interface SelectState {
        public void onStateSelected(String state);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.state_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        StateListModel study_model = mList.get(position);
        holder.state.setText(study_model.getState());

        // Only the text view takes clicks, and it reports the value at the bound position as read
        // when tapped.
        holder.state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectState.onStateSelected(mList.get(position).getState());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the one TextView that both shows a state and receives taps for it.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView state;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            state = (TextView) itemView.findViewById(R.id.state);

        }
    }


}
