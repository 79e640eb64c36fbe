/*
 * A RecyclerView adapter that lists online chat users (ChatOnline), one row each with name and
 * mobile. Each row's button hands that user's name and mobile to the LiveClick callback supplied
 * by the owner. Each position has its own view type and its position as its id, and every holder
 * is marked not recyclable, so rows are not reused across positions.
 */
package belroria.com.skillingyou.firebasechat;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.utils.PrefsHelper;

public class LiveUserListAdmin extends RecyclerView.Adapter<LiveUserListAdmin.ViewHolder> {

    public static final int MSG_TYPE_LEFT = 0;
    public static final int MSG_TYPE_RIGHT = 1;
    private List<ChatOnline> mChat;
    private Context mContext;
    private LiveClick liveClick;
    PrefsHelper prefsHelper;
    String livenow = "yes";
    Typeface MRR, MR;
    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show up on the
     * next bind or count.
     */
    public LiveUserListAdmin(Context mContext, List<ChatOnline> mChat, LiveClick live) {
        this.mChat = mChat;
        this.mContext = mContext;
        this.liveClick = live;
        prefsHelper = new PrefsHelper(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_user_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Disables reuse of this holder. Together with one view type per position, each row keeps
        // its own views.
        holder.setIsRecyclable(false);
        final ChatOnline chat = mChat.get(position);


        holder.user_name.setText(chat.getName());
        holder.mobile.setText(chat.getMobile());
        holder.block_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Sends the name and mobile captured at bind time for this row, not values read
              // again at click time.
              liveClick.onUserClick(chat.getName(),chat.getMobile());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mChat.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position a distinct view type. onCreateViewHolder ignores the type and
        // always inflates chat_user_list.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout chat_relative;
        public TextView user_name, mobile;
        public TextView show_message, time_tv;
        public ImageView profile_image;
        Button block_btn;
        /**
         * Only block_btn, chat_relative, user_name and mobile are looked up; the other view fields
         * stay null in this holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            block_btn=(Button)itemView.findViewById(R.id.block_btn);
            chat_relative = (RelativeLayout) itemView.findViewById(R.id.chat_relative);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            mobile = (TextView) itemView.findViewById(R.id.mobile);

        }

        /**
         * Reads the text as epoch milliseconds and formats it as "h:mm a" in the device's default
         * zone and locale; for example, "0" in a UTC zone gives "12:00 AM". Text that is not a
         * number throws NumberFormatException.
         */
        public String convertTime(String time) {
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
            Date netDate = (new Date(Long.parseLong(time)));
            return sdf.format(netDate);
        }

    }

    /**
     * Implemented by the owner of the list to act on the chosen user's name and mobile.
     */
    public interface LiveClick {
        public void onUserClick(String  name, String  mobile);
    }
}
