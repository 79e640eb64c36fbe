/*
 * Renders a chat thread as two kinds of row, chosen by comparing each message's sender and
 * receiver with the user's mobile. getItemViewType picks the kind and onCreateViewHolder inflates
 * the matching holder. onBindViewHolder casts the holder back to that kind to fill in the message
 * text and time. Chatbot clicks arriving through onChatBotClick are forwarded to a
 * ChatBotAdapterClick only when that field is non-null.
 */
package belroria.com.skillingyou.adapter.chatbot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.chatbot.ChatBotChatAdapter;
import belroria.com.skillingyou.model.ChatModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ChatAdapterNew extends RecyclerView.Adapter implements ChatBotChatAdapter.ChatBotClick {


    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder returns null for any other value.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    List<ChatModel> chatModelList;
    Context context;
    PrefsHelper prefsHelper;
    int number;
    private ChatBotAdapterClick chatBotAdapterClick;
    private final String userMobile;

    public ChatAdapterNew(List<ChatModel> chatModelList, Context context, String userMobile) {
        new ArrayList<>();
        number = 5;
        this.chatModelList = chatModelList;
        this.context = context;
        this.chatBotAdapterClick = chatBotAdapterClick;
        this.userMobile = userMobile;
        prefsHelper = new PrefsHelper(context);
    }

    @Override
    public int getItemViewType(int position) {
        // With userMobile "A", a message from A to B is type 1 and from B to A is type 2. A
        // message from B to C matches neither check and also gets type 1.
        ChatModel chatModel = chatModelList.get(position);
        // If the current user is the sender of the message
        if (userMobile.equals(chatModel.getSender())) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else if (userMobile.equals(chatModel.getReciever())) {
            // If some other user sent the message
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
        return VIEW_TYPE_MESSAGE_SENT;

    }

    @Override
    public int getItemCount() {
        return chatModelList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 uses chat_recieve_message_layout and type 2 uses chat_sent_message_layout; both
        // holders read the ids message and timedata.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_recieve_message_layout, parent, false);
            return new SentMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_sent_message_layout, parent, false);
            return new ReceivedMessageHolder(view);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A non-recyclable holder is not reused for another row, so state set in bind does not
        // carry over into another message.
        holder.setIsRecyclable(false);
        ChatModel current_data = chatModelList.get(position);

        // The holder's type was fixed when it was created and matches getItemViewType for this
        // position.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentMessageHolder) holder).bind(current_data);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(current_data);
        }

    }

    @Override
    public void onChatBotClick(String type, String txt) {
        // Type and text are forwarded unchanged; the event is dropped when no listener is held.
        if (chatBotAdapterClick != null) chatBotAdapterClick.ChatBotAdapterClick(type, txt);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class SentMessageHolder extends RecyclerView.ViewHolder {

        TextView messageText, timedatasent;
        TextView timeText;

        SentMessageHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.message);
            timedatasent = itemView.findViewById(R.id.timedata);

        }

        /**
         * An empty message hides the text view so only the time shows, and any other text makes
         * the view visible again. The message must be non-null because its length is read first.
         */
        public void bind(ChatModel current_data) {
            System.out.println("===== send message length : " + current_data.getMessage() + "length :" + current_data.getMessage().length());
            if (current_data.getMessage().equalsIgnoreCase("")) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(current_data.getMessage());
            }

            String time = current_data.getTime();
            timedatasent.setText(time);
        }


    }

    private class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, btn_watch_demo, btn_buy_now, timedata, more;
        RelativeLayout button_linear;
        RecyclerView left_chat_recycler;

        ReceivedMessageHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.message);
            btn_watch_demo = itemView.findViewById(R.id.btn_watch_demo);
            btn_buy_now = itemView.findViewById(R.id.btn_buy_now);
            timedata = itemView.findViewById(R.id.timedata);
            more = itemView.findViewById(R.id.more);
            button_linear = itemView.findViewById(R.id.button_linear);
            left_chat_recycler = itemView.findViewById(R.id.left_chat_recycler);
            // Tells the nested list that its own size does not change with its content.
            left_chat_recycler.setHasFixedSize(true);

        }

        void bind(final ChatModel current_data) {
            System.out.println("===== send message length : " + current_data.getMessage() + "length :" + current_data.getMessage().length());
            if (current_data.getMessage().equalsIgnoreCase("")) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(current_data.getMessage());
            }
            // The more view is hidden on every bind, whatever the message.
            more.setVisibility(View.GONE);
            String time = current_data.getTime();
            timedata.setText(time);
        }
    }


    public interface ChatBotAdapterClick {
        void ChatBotAdapterClick(String type, String txt);
    }
}
