/*
 * RecyclerView adapter over a message list it holds by reference, so the caller changes that list
 * and then notifies the adapter. getItemViewType picks a side from the sender, onCreateViewHolder
 * inflates the layout for that side, and onBindViewHolder fills in the text, name, time and
 * avatar.
 */
package belroria.com.skillingyou.firebasechat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * A live class's chat messages for a participant: the user's own on the right, others' on the
 * left (as MessageAdapterAdmin shows them, without the admin's tap action).
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    public static final int MSG_TYPE_LEFT = 0;
    public static final int MSG_TYPE_RIGHT = 1;
    private final List<Chat> mChat;
    private final Context mContext;
    /**
     * Read on every getItemViewType call for the signed-in user's number, so rows bound after the
     * saved number changes use the new value.
     */
    private final PrefsHelper prefsHelper;

    public MessageAdapter(Context mContext, List<Chat> mChat) {
        this.mChat = mChat;
        this.mContext = mContext;
        prefsHelper = new PrefsHelper(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns MSG_TYPE_RIGHT or MSG_TYPE_LEFT; any other value gets
        // the left layout.
        int layout = viewType == MSG_TYPE_RIGHT ? R.layout.chat_item_right : R.layout.chat_item_left;
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Chat chat = mChat.get(position);
        holder.show_message.setText(chat.getMessage());
        holder.user_name.setText(chat.getName());
        // The time is shown only when the trimmed text is all digits, e.g. a stored value of "abc"
        // or "" fails the match and the line is cleared, so a recycled row never keeps an earlier
        // message's time.
        if (chat.getTime() != null && chat.getTime().trim().matches("\\d+")) {
            holder.time_tv.setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(chat.getTime().trim()))));
        } else {
            holder.time_tv.setText("");
        }
        if (chat.getImage_url() != null && !chat.getImage_url().equals("")) {
            Picasso.with(mContext).load(chat.getImage_url()).placeholder(R.drawable.image_placeholder1).into(holder.profile_image);
        } else {
            // Cancels any pending load on this recycled view first, so an earlier message's avatar
            // cannot arrive late and replace the placeholder.
            Picasso.with(mContext).cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.image_placeholder1);
        }
    }

    @Override
    public int getItemCount() {
        return mChat.size();
    }

    @Override
    public int getItemViewType(int position) {
        String sender = mChat.get(position).getSender();
        // Right only when the sender exactly equals the saved number; a null sender or any other
        // number gives left.
        return sender != null && sender.equals(prefsHelper.getPref("mobile_number_key")) ? MSG_TYPE_RIGHT : MSG_TYPE_LEFT;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView user_name, show_message, time_tv;
        public ImageView profile_image;

        public ViewHolder(View itemView) {
            super(itemView);
            user_name = itemView.findViewById(R.id.user_name);
            show_message = itemView.findViewById(R.id.show_message);
            time_tv = itemView.findViewById(R.id.time_tv);
            profile_image = itemView.findViewById(R.id.profile_image);
        }
    }
}
