/*
 * Adds two realtime listeners to the viewer's live screen. One rebuilds the online-user list from
 * "<channel> Live" and the other rebuilds the chat list from the channel node. Each change clears
 * and refills its list and then notifies that list's adapter. The listener handles are kept so
 * onDestroy can detach both before the superclass tears down its own.
 */
package belroria.com.skillingyou.live;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.firebasechat.Chat;
import belroria.com.skillingyou.firebasechat.ChatOnline;
import belroria.com.skillingyou.firebasechat.LiveUserListAdmin;
import belroria.com.skillingyou.firebasechat.MessageAdapterAdmin;

/**
 * An admin's view of a live class and its chat, opened from the admin live list with the same
 * saved live details (Channel_Name, Live_Token, …): the live class screen, plus the users online
 * (each with a block button, through LiveUserListAdmin) and the chat (through MessageAdapterAdmin;
 * a tapped message is put in the reply box).
 */
public class AdminLiveChatActivity extends LiveYouTubeActivity implements LiveUserListAdmin.LiveClick, MessageAdapterAdmin.LiveClick {
    private final List<ChatOnline> online = new ArrayList<>();
    private final List<Chat> messages = new ArrayList<>();
    /**
     * Read once in onCreate from the saved Channel_Name; it names every node this screen uses: the
     * chat node, "<channel> Live" and "<channel> Block".
     */
    private String channel;
    // The admin lists' listeners, removed in onDestroy; LiveYouTubeActivity removes its own.
    private Firebase onlineRef;
    private Firebase chatRef;
    private ValueEventListener adminOnlineListener;
    private ValueEventListener adminChatListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = (String) prefsHelper.getPref("Channel_Name");
        final RecyclerView users = findViewById(R.id.live_users_recycler);
        users.setLayoutManager(new LinearLayoutManager(this));
        users.setAdapter(new LiveUserListAdmin(this, online, this));
        final RecyclerView chat = findViewById(R.id.admin_chat_recycler);
        chat.setLayoutManager(new LinearLayoutManager(this));
        chat.setAdapter(new MessageAdapterAdmin(this, messages, this));
        // Hides the inherited chat list, since this screen shows the chat in admin_chat_recycler
        // instead.
        recyclerView.setVisibility(View.GONE);
        // The node name is the channel, a space and "Live"; for a channel "maths" the listener
        // reads "maths Live".
        onlineRef = new Firebase("https://learnly-db.example/" + channel + " Live");
        adminOnlineListener = onlineRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Cleared before refilling because each change delivers the whole node, not only
                // the child that changed, so without this every entry would be listed again.
                online.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    ChatOnline user = child.getValue(ChatOnline.class);
                    if ("online".equalsIgnoreCase(user.getStatus())) {
                        online.add(user);
                    }
                }
                users.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
        chatRef = new Firebase("https://learnly-db.example/" + channel);
        adminChatListener = chatRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Cleared before refilling for the same reason: each callback carries every
                // message under the channel node.
                messages.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    Chat message = child.getValue(Chat.class);
                    // Keeps only the messages tagged with this channel's name, ignoring case.
                    if (channel.equalsIgnoreCase(message.getCourse_name())) {
                        messages.add(message);
                    }
                }
                chat.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // The checks skip detaching when onCreate never registered the listener.
        if (adminOnlineListener != null) {
            onlineRef.removeEventListener(adminOnlineListener);
        }
        if (adminChatListener != null) {
            chatRef.removeEventListener(adminChatListener);
        }
        // Both listeners are detached before the superclass is destroyed, so no late callback
        // refreshes the adapters of a closed screen.
        super.onDestroy();
    }

    /** Blocks the user in this class: the viewer's screen watches "<channel> Block". */
    @Override
    public void onUserClick(String name, String mobile) {
        HashMap<String, Object> blocked = new HashMap<>();
        blocked.put("name", name);
        blocked.put("mobile", mobile);
        blocked.put("status", "block");
        // Written under the user's mobile as key, so blocking the same user twice overwrites one
        // entry rather than adding a second.
        new Firebase("https://learnly-db.example/" + channel + " Block").child(mobile).setValue(blocked);
        Toast.makeText(this, name + " blocked", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(String massage) {
        // Only puts the tapped message's text in the reply box; nothing is sent from here.
        text_send.setText(massage);
    }
}
