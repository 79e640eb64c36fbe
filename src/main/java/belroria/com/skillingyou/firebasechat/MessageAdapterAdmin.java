/*
 * A RecyclerView adapter that shows a chat conversation from a list of Chat messages.
 * getItemViewType compares each sender with the stored "mobile_number_key" pref.
 * onCreateViewHolder then inflates the right-hand bubble for a match and the left-hand bubble
 * otherwise. Binding fills in message text, name, a formatted time and, when a URL is present, a
 * profile image loaded with Picasso. Tapping a bubble passes its message text to the LiveClick
 * callback.
 */
package belroria.com.skillingyou.firebasechat;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MessageAdapterAdmin extends RecyclerView.Adapter<MessageAdapterAdmin.ViewHolder> {

    public static final int MSG_TYPE_LEFT = 0;
    public static final int MSG_TYPE_RIGHT = 1;
    private List<Chat> mChat;
    private Context mContext;
    private LiveClick liveClick;
    PrefsHelper prefsHelper;
    String livenow = "yes";
    Typeface MRR, MR;
    public MessageAdapterAdmin(Context mContext, List<Chat> mChat, LiveClick live) {
        this.mChat = mChat;
        this.mContext = mContext;
        this.liveClick = live;
        prefsHelper = new PrefsHelper(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so it is always MSG_TYPE_RIGHT or MSG_TYPE_LEFT;
        // anything else falls into the left layout.
        if (viewType == MSG_TYPE_RIGHT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_right, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_left, parent, false);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Keeps each holder out of the reuse pool, so a bubble never shows text or an image left
        // over from another message.
        holder.setIsRecyclable(false);
        Chat chat = mChat.get(position);
        holder.show_message.setText(chat.getMessage());
        holder.user_name.setText(chat.getName());

        // The time is set only when it is non-null and not blank. When set, it must be
        // epoch-millisecond digits, or convertTime throws.
        if (chat.getTime() != null && !chat.getTime().trim().equals("")) {
            holder.time_tv.setText(holder.convertTime(chat.getTime()));
        }

        if (mChat.get(position).getImage_url() != null && !mChat.get(position).getImage_url().equalsIgnoreCase("")) {
            // Loads only when a non-empty URL exists, showing image_placeholder1 until the
            // download finishes. Without a URL the view keeps its layout default.
            Picasso.with(mContext).load(mChat.get(position).getImage_url()).placeholder(R.drawable.image_placeholder1).into(holder.profile_image);
        }
        holder.chat_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The handler uses the Chat captured at bind time, so a tap reports that bubble's
               // message even if the list changes later.
               liveClick.onClick(chat.getMessage());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mChat.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Messages sent by the current user are shown on the right
        if (mChat.get(position).getSender().equals(prefsHelper.getPref("mobile_number_key"))) {
            // Uses String.equals against the stored pref, so the sender must be non-null, and only
            // an equal String matches; a non-String value under the key sends every message left.
            return MSG_TYPE_RIGHT;
        } else {
            return MSG_TYPE_LEFT;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they identify rows only until the list is reordered or items are
        // inserted.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout chat_relative;
        public TextView user_name;
        public TextView show_message, time_tv;
        public ImageView profile_image;
        public TextView txt_seen;

        public ViewHolder(View itemView) {
            super(itemView);
            chat_relative = (RelativeLayout) itemView.findViewById(R.id.chat_relative);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            show_message = (TextView) itemView.findViewById(R.id.show_message);
            profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
            txt_seen = (TextView) itemView.findViewById(R.id.txt_seen);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
        }

        /**
         * Treats the text as epoch milliseconds and formats it as "h:mm a" in the device zone and
         * locale; for example, "60000" in a UTC zone gives "12:01 AM".
         */
        public String convertTime(String time) {
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
            Date netDate = (new Date(Long.parseLong(time)));
            return sdf.format(netDate);
        }

    }

    /**
     * Implemented by the screen that owns the adapter; it receives the tapped message's text.
     */
    public interface LiveClick {
        public void onClick(String massage);
    }
}
