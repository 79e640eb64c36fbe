/*
 * Shows a list of NotificationModel entries as cards that display only each entry's title and
 * message text. The list passed to the constructor is used as it is, so getItemCount and binding
 * reflect its current contents.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.NotificationModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.VideoInfoHolder> {


    private List<NotificationModel> mList;
    private Context mActivity;
    SharedPreferences sharedPreferences;
    int int_count = 0;
    PrefsHelper prefsHelper;
    String count;

    /**
     * The constructor stores the list and context and creates a PrefsHelper. sharedPreferences is
     * left unassigned.
     */
    public NotificationAdapter(List<NotificationModel> jobModelList, Context mActivity) {
        this.mList = jobModelList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
    }


    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photoView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notification, parent, false);
        VideoInfoHolder viewHolder = new VideoInfoHolder(photoView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {

        final NotificationModel freeModuleModel = mList.get(position);
        // The title and message text are bound for each row. The card and image views looked up in
        // the holder are not changed here.
        holder.title2.setText(mList.get(position).getTitle());
        holder.message.setText(mList.get(position).getMessage());


    }


    /**
     * Looks up the title, body, card and image views of layout_notification once per holder.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView title2, message;
        CardView card;
        ImageView img;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            title2 = itemView.findViewById(R.id.title);
            message = itemView.findViewById(R.id.body);
            card = itemView.findViewById(R.id.card);
            img = itemView.findViewById(R.id.img);


        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
