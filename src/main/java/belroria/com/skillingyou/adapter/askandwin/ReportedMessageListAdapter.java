/*
 * Lists reported chat messages, one row per item. Each row shows the reporter's username, the
 * message after the prefix "Reported Message : ", and a profile picture loaded with Picasso. Rows
 * are display-only, since onBindViewHolder attaches no click listeners.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.AnwReportedMessageListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ReportedMessageListAdapter extends RecyclerView.Adapter<ReportedMessageListAdapter.QuestionInfoHolder> {
    private List<AnwReportedMessageListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private ActionSelected actionSelected;

    /**
     * Takes only the list and the context; no callback is passed in.
     */
    public ReportedMessageListAdapter(List<AnwReportedMessageListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionSelected = actionSelected;

        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_reported_message_list, parent, false);
        return new QuestionInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, int position) {
        final AnwReportedMessageListModel model = mList.get(position);

        holder.name.setText(mList.get(position).getUsername());
        // A message "spam" is shown as "Reported Message : spam".
        holder.reported_message.setText("Reported Message : "+mList.get(position).getMessage());


        // Picasso is asked to load only when the image URL is non-null and non-empty, and shows
        // the proficon placeholder until the image arrives; otherwise no request is made.
        if (mList.get(position).getImage() != null && !mList.get(position).getImage().isEmpty()) {
            Picasso.with(mActivity)
                    .load(mList.get(position).getImage())
                    .placeholder(R.drawable.proficon)
                    .into(holder.profile_image);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Declares a callback taking a username and a message.
     */
    public interface ActionSelected {
        void onActionSelected(String username, String message);
    }


    /**
     * Holds the row's name text, message text and profile image views.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        public TextView name, reported_message;
        ImageView profile_image;

        public QuestionInfoHolder(View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.user_name);
            reported_message = itemView.findViewById(R.id.reported_message);
        }
    }

}
