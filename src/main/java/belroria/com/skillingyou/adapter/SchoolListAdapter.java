/*
 * Lists state names from StateListModel rows, one text view per row using the state_layout layout.
 * Tapping a name passes that row's state string to the SelectState callback given to the
 * constructor. The adapter does no other work with the selection, leaving it to the caller to act
 * on it.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.StateListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.VideoInfoHolder> {

    private static final String TAG = "PlasmaDonorRegister";
    String count;
    int int_count = 0;
    private List<StateListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    private SelectState selectState;

    /**
     * selectState is used on every tap, so the caller must pass a non-null listener.
     */
    public SchoolListAdapter(List<StateListModel> mList, Context mActivity, SelectState selectState) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.selectState = selectState;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }


    @NonNull
    @Override
    public SchoolListAdapter.VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.state_layout, parent, false);
        return new SchoolListAdapter.VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final SchoolListAdapter.VideoInfoHolder holder, final int position) {
        final StateListModel model = mList.get(position);
        // The clickable area is this text view only, not the whole row.
        holder.state.setText(model.getState());
        holder.state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only the state text, so the receiver cannot tell apart two rows with the
                // same name.
                selectState.onStateSelected(mList.get(position).getState());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView state;
        
        public VideoInfoHolder(@NonNull View itemView) {
            super(itemView);

            state = itemView.findViewById(R.id.state);
       
        }
    }

    /**
     * Implemented by the hosting screen to receive the tapped state name.
     */
    public interface SelectState {
        void onStateSelected(String state);
    }


}
