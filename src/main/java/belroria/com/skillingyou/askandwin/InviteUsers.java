/*
 * Lists the phone's contacts, lets the user search them, and sends a chosen contact the invite
 * message by a WhatsApp link or through a share chooser. onCreate reads the extras, loads the
 * contacts once into the contacts list and hands that list to the adapter. A text watcher then
 * filters the same list on each edit, and the adapter calls onActionSend with the chosen contact
 * and a position that picks the way to send.
 */
package belroria.com.skillingyou.askandwin;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.askandwin.ReferContactListAdapter;
import belroria.com.skillingyou.model.ContactModel;

/**
 * Invite contacts to answer an Ask &amp; Win question (extras name, questionid, mobile: who asks,
 * which question, whose invite). Lists the phone's contacts; each can be sent the question's
 * invite link ("…/invite/&lt;mobile&gt;ask_and_win:&lt;questionid&gt;", the form SplashActivity
 * reads) by WhatsApp or any app.
 */
public class InviteUsers extends AppCompatActivity implements ReferContactListAdapter.ActionSend {
    RecyclerView contact_list;
    EditText search;
    ReferContactListAdapter adapter;
    List<ContactModel> contacts = new ArrayList<>();
    String name, questionid, mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_users);
        name = getIntent().getStringExtra("name");
        questionid = getIntent().getStringExtra("questionid");
        mobile = getIntent().getStringExtra("mobile");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        contact_list = findViewById(R.id.contact_list);
        search = findViewById(R.id.search);
        contact_list.setLayoutManager(new LinearLayoutManager(this));
        // The contacts have to be read before the adapter is built, because the adapter is given
        // this list; readContacts fills it before it returns.
        readContacts();
        adapter = new ReferContactListAdapter(contacts, this, this);
        contact_list.setAdapter(adapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each filter starts again from the full contacts list, so deleting characters
                // widens the match. The name match ignores case, the number match is a plain
                // substring, and empty text matches every contact.
                ArrayList<ContactModel> found = new ArrayList<>();
                for (ContactModel c : contacts) {
                    if (c.getName().toLowerCase().contains(s.toString().toLowerCase()) || c.getMobile().contains(s.toString())) {
                        found.add(c);
                    }
                }
                adapter.filterList(found);
            }
        });
    }

    private void readContacts() {
        // The phone URI gives one row per phone number, sorted by display name, so a contact with
        // two numbers appears twice; try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            // The query can return null, and then no contacts are added.
            while (cursor != null && cursor.moveToNext()) {
                String contactName = cursor.getString(0);
                String number = cursor.getString(1);
                // Rows with no name, an empty name or no number are skipped.
                if (contactName == null || contactName.isEmpty() || number == null) {
                    continue;
                }
                ContactModel c = new ContactModel();
                c.setName(contactName);
                // Only digits and plus signs are kept, so "+91 98-76" becomes "+919876".
                c.setMobile(number.replaceAll("[^0-9+]", ""));
                contacts.add(c);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Contacts could not be read", Toast.LENGTH_SHORT).show();
        }
    }

    String inviteText() {
        // Nothing separates mobile from ask_and_win in the link. A missing extra shows up as the
        // text "null".
        return name + " has asked a question on Ask & Win. Answer it and win: "
                + "http://app.example/invite/" + mobile + "ask_and_win:" + questionid;
    }

    @Override
    public void onActionSend(String contactName, String number, int position) {
        Intent intent;
        // A position of 1 sends by WhatsApp; any other value opens the share chooser.
        if (position == 1) {
            // A 10-digit number gets 91 in front of it, so 10 digits become 12. Numbers of any
            // other length, such as 12 digits that already start with 91, are sent unchanged.
            String digits = number.replaceAll("[^0-9]", "");
            // The message is URL-encoded so its spaces, & and : stay inside the single text query
            // value.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="
                    + (digits.length() == 10 ? "91" + digits : digits) + "&text=" + Uri.encode(inviteText())));
        } else {
            intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, inviteText()), "Invite " + contactName);
        }
        // startActivity throws when no installed app can handle the intent, for example when
        // neither WhatsApp nor a browser can open the link; the catch shows a toast.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "No app to send the invite", Toast.LENGTH_SHORT).show();
        }
    }
}
