/*
 * Shows coordinators as cards with a name and mobile number. A tap on a card passes that
 * coordinator's name and mobile back to the owner through SelectCoordinator, and the adapter keeps
 * no selection state of its own. Holders are recycled normally, since this adapter overrides
 * neither view types nor recyclability.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.CoordinatorListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CoordinatorListAdapter extends RecyclerView.Adapter<CoordinatorListAdapter.VideoInfoHolder> {

    private List<CoordinatorListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    /**
     * Callback supplied by the host screen. Every card tap goes through it, and the adapter never
     * acts on a tap itself.
     */
    private SelectCoordinator selectCoordinator;

    public CoordinatorListAdapter(List<CoordinatorListModel> mList, Context mActivity, SelectCoordinator selectCoordinator) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.selectCoordinator = selectCoordinator;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        CoordinatorListModel user = mList.get(position);
        holder.name.setText(mList.get(position).getName());
        // The empty-string concatenation turns the mobile value into text, so a null shows as the
        // word "null" rather than throwing.
        holder.mobile.setText("" + mList.get(position).getMobile());

        // A new listener replaces the old one on each bind, so a recycled card reports the row it
        // currently shows, read from mList at tap time.
        holder.card_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCoordinator.onCoordinatorSelected(mList.get(position).getName(),mList.get(position).getMobile());

            }
        });



    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView name,mobile;
        CardView card_word;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.name);
            mobile = (TextView)itemView.findViewById(R.id.mobile);
            card_word = (CardView)itemView.findViewById(R.id.card_word);
        }
    }

    /**
     * Implemented by the host to receive the tapped coordinator's name and mobile exactly as
     * stored in the model.
     */
    public interface SelectCoordinator {
        void onCoordinatorSelected(String name ,String mobile);
    }
}
