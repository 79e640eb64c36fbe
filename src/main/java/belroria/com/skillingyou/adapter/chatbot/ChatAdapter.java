/*
 * Binds a list of ChatModel entries into a RecyclerView, choosing one of two holders by comparing
 * each entry's sender and receiver with the user's mobile number. Each holder's bind first splits
 * image entries, whose picture arrives as Base64 text, from text entries. It then branches on the
 * entry's type: it either parses the message as JSON into a ChatBotMessage whose data list feeds a
 * nested ChatBotChatAdapter, or shows plain text with optional buy and demo buttons. Taps inside
 * the nested adapters come back through onChatBotClick and go on to the ChatBotAdapterClick given
 * to the constructor. The number field is state shared by the whole adapter, and every holder's
 * more listener reads and changes it.
 */
package belroria.com.skillingyou.adapter.chatbot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import easypay.Log;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.PaymentOption;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.chatbot.ChatBotChatAdapter;
import belroria.com.skillingyou.chatbot.ChatBotMessage;
import belroria.com.skillingyou.chatbot.ChatBotMessageModel;
import belroria.com.skillingyou.model.ChatModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * The adapter is raw (untyped), so onBindViewHolder casts each holder to its own class after
 * switching on the view type. Because it implements ChatBotClick, ChatAdapter.this can be passed
 * as the listener to every nested ChatBotChatAdapter it builds.
 */
public class ChatAdapter extends RecyclerView.Adapter implements ChatBotChatAdapter.ChatBotClick {
    /**
     * The constructor replaces this empty default with the caller's list, stored without copying.
     * The adapter therefore reads the caller's list directly, and getItemCount and the binds see
     * whatever that list holds at the time of the call.
     */
    List<ChatModel> chatModelList = new ArrayList<>();
    Context context;
    /**
     * Built in the constructor from the same context. The buy and demo listeners use it to write
     * the price keys and to read and write course preferences.
     */
    PrefsHelper prefsHelper;
    /**
     * These are the only two values getItemViewType returns. onCreateViewHolder and
     * onBindViewHolder switch on them, so a new type would have to be added in all three places.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    /**
     * Compared with each entry's sender and receiver to pick a holder. getItemViewType calls
     * equals on it, so it must be non-null before the first item is laid out.
     */
    private final String userMobile;
    /**
     * Receives taps from nested ChatBotChatAdapter instances, relayed by onChatBotClick. It must
     * be non-null by the time a nested item is tapped.
     */
    private ChatBotAdapterClick chatBotAdapterClick;

    /**
     * Count passed to course lists and grown by five on each more tap. It is a single field for
     * the whole adapter, so every holder's more listener reads and changes the same value.
     * Example: starting at 5, two taps on a 12-entry list give 10 and then 12.
     */
    int number = 5;

    /**
     * Stores the list, context, callback and mobile number as given, then builds the PrefsHelper
     * last from the same context.
     */
    public ChatAdapter(List<ChatModel> chatModelList, Context context, String userMobile, ChatBotAdapterClick chatBotAdapterClick) {
        this.chatModelList = chatModelList;
        this.context = context;
        this.chatBotAdapterClick = chatBotAdapterClick;
        this.userMobile = userMobile;
        prefsHelper = new PrefsHelper(context);
    }


    /**
     * Checks the sender first, so an entry whose sender and receiver both equal userMobile is
     * SENT. equals on a null sender or receiver returns false rather than throwing. Example: with
     * userMobile A, sender B and receiver A give 2, while sender B and receiver C match neither
     * and fall back to 1.
     */
    @Override
    public int getItemViewType(int position) {

        ChatModel chatModel = chatModelList.get(position);
        if (userMobile.equals(chatModel.getSender()))
            return VIEW_TYPE_MESSAGE_SENT;
        else if (userMobile.equals(chatModel.getReciever()))
            return VIEW_TYPE_MESSAGE_RECEIVED;
        else return VIEW_TYPE_MESSAGE_SENT;
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list on each call.
        return chatModelList.size();
    }


    /**
     * getItemViewType only yields 1 or 2, so the final null return is reached only for a type
     * value this adapter never produces.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The user's own messages use chat_recieve_message_layout, the others chat_sent_message_layout.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_recieve_message_layout, parent, false);
            return new SentMessageHolder(view);

        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_sent_message_layout, parent, false);
            return new ReceivedMessageHolder(view);

        }

        return null;
    }


    /**
     * Looks up the entry by position and hands it to the matching holder's bind, which sets the
     * visibility, text, nested adapter and listeners for that row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marks the holder non-recyclable so that views configured by one entry's bind are not
        // handed to another entry. bind does not reset every view it touches; for example,
        // button_linear is left as it was when the price is null.
        holder.setIsRecyclable(false);
        ChatModel chatModel = chatModelList.get(position);
        // The casts match onCreateViewHolder: type 1 is always a SentMessageHolder and type 2 a
        // ReceivedMessageHolder. Any other type binds nothing.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentMessageHolder) holder).bind(chatModel);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(chatModel);
        }

    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an entry's id changes when items before it are inserted
        // or removed.
        return position;
    }

    /**
     * Every nested ChatBotChatAdapter built in bind gets this adapter as its listener. Its two
     * strings are passed here unchanged and in the same order to the constructor's callback.
     */
    @Override
    public void onChatBotClick(String text, String number) {
        chatBotAdapterClick.ChatBotAdapterClick(text, number);
    }

    /**
     * Holder for entries of type SENT, inflated from chat_recieve_message_layout. It keeps the
     * picture view, the text block linear_main, the nested option list, the more button and the
     * buy/demo button row, and bind decides which of them show for each entry.
     */
    private class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, more, btn_buy_now, btn_watch_demo, timedata;
        RecyclerView left_chat_recycler;
        RelativeLayout button_linear;
        LinearLayout linear_main;
        ImageView imageview;
        public SentMessageHolder(View itemView) {
            super(itemView);
            linear_main = itemView.findViewById(R.id.linear_main);
            imageview = itemView.findViewById(R.id.imageview);
            messageText = itemView.findViewById(R.id.message);
            btn_watch_demo = itemView.findViewById(R.id.btn_watch_demo);
            btn_buy_now = itemView.findViewById(R.id.btn_buy_now);
            timedata = itemView.findViewById(R.id.timedata);
            more = itemView.findViewById(R.id.more);
            button_linear = itemView.findViewById(R.id.button_linear);
            left_chat_recycler = itemView.findViewById(R.id.left_chat_recycler);
            // A fixed size tells the nested RecyclerView that its own size does not change when
            // the adapter's contents change. This matters here because bind and the more listeners
            // swap in new adapters.
            left_chat_recycler.setHasFixedSize(true);


        }

        /**
         * Branches first on messageType (image or text), then on type (null, course, k12, govt,
         * k12option or another value), then on whether the message holds a JSON data array. Every
         * path ends by writing getTime to timedata.
         */
        void bind(final ChatModel message) {
            // more starts hidden on each bind, and only the course branch makes it visible again.
            more.setVisibility(View.GONE);
            // A messageType of "1" (compared case-insensitively) is an image, and any other value
            // is treated as text. getMessageType must not be null, since equalsIgnoreCase is
            // called on it.
            if (message.getMessageType().equalsIgnoreCase("1")){
                // Image messages carry the picture as Base64 text
                byte[] b = Base64.decode(message.getMessageImage(), Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not a decodable image, which
                // leaves the ImageView empty. Base64.decode with DEFAULT throws
                // IllegalArgumentException on malformed input.
                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                imageview.setImageBitmap(bitmap);
                imageview.setVisibility(View.VISIBLE);
                // Hiding linear_main removes the text, nested list and button row together, so
                // only the picture shows.
                linear_main.setVisibility(View.GONE);
            }else {
                imageview.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
                // A null type means the entry names no chatbot category, so the message text
                // itself is inspected for a JSON data array.
                if (message.getType() == null) {
                    // With a null type this always logs the string 1null under the k12 tag.
                    Log.d("k12", "1" + message.getType());

                    // A plain substring test for "data":[ with no space after the colon. A payload
                    // written with a space there takes the plain-text else branch and is shown
                    // raw.
                    if (message.getMessage().contains("\"data\":[")) {
                        left_chat_recycler.setVisibility(View.VISIBLE);
                        ChatBotMessage faqModelList = new ChatBotMessage();
                        Gson gson1 = new Gson();
                        String json = message.getMessage();
                        // Strip surrounding quotes before parsing the JSON payload
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        // Gson maps the cleaned string onto ChatBotMessage. Malformed JSON makes
                        // Gson throw JsonSyntaxException, which is not caught anywhere in bind.
                        faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        // An empty text field hides the caption so only the nested options show;
                        // otherwise the caption shows the parsed text field, not the raw JSON.
                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        // Flexbox with ROW direction and FLEX_START justification and alignment
                        // places the options left to right from the start edge, so short option
                        // items sit side by side.
                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                        left_chat_recycler.setLayoutManager(flexboxLayoutManager);
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        // Passes code "0" and the full list size, so this nested adapter is given
                        // every entry from the start. Taps inside it come back through
                        // onChatBotClick.
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "0", faqModelList.getData().size());
                        left_chat_recycler.setAdapter(chatBotChatAdapter);

                    } else {
                        // Plain-text path: the nested list is hidden and the raw message is shown
                        // below.
                        left_chat_recycler.setVisibility(View.GONE);
                        // A null price leaves the button row as the layout inflated it. A price of
                        // "0" hides the row, and any other string shows it and wires both buttons.
                        if (message.getCourse_price() != null) {
                            if (!message.getCourse_price().equalsIgnoreCase("0")) {
                                button_linear.setVisibility(View.VISIBLE);
                                // The price string is shown as it is after the rupee sign; for
                                // example, a price of 499 gives Buy Now (₹499).
                                btn_buy_now.setText("Buy Now (" + "\u20B9" + message.getCourse_price() + ")");
                                btn_buy_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Before opening payment, the payable, course and MRP
                                        // amounts are all set to this price and the discount to
                                        // "0". Preferences then describe a full-price,
                                        // zero-discount order that matches the amount extra on the
                                        // Intent.
                                        prefsHelper.savePref(Sharedata.payable_amount,""+message.getCourse_price());
                                        prefsHelper.savePref(Sharedata.course_amount,""+message.getCourse_price());
                                        prefsHelper.savePref(Sharedata.mrp_amount,message.getCourse_price());
                                        prefsHelper.savePref(Sharedata.discount_amount,"0");
                                        context.startActivity(new Intent(context, PaymentOption.class)
                                                .putExtra("amount", message.getCourse_price()));

                                    }
                                });
                                btn_watch_demo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Compares the stored PaidCourseName with one fixed course
                                        // name, ignoring case, and a match opens CourseDetails.
                                        // toString is called on getPref's result, so that result
                                        // must not be null.
                                        if (prefsHelper.getPref("PaidCourseName").toString().equalsIgnoreCase("English Bolo Bedhadak")) {
                                            context.startActivity(new Intent(context, CourseDetails.class));
                                        } else {
                                            // For any other course, Hindi is stored under
                                            // PaidCourseLaungauge before AllCourseDetails is
                                            // started, so the value is in place when that screen
                                            // launches.
                                            prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                                            context.startActivity(new Intent(context, AllCourseDetails.class));
                                        }
                                    }
                                });
                            } else {
                                button_linear.setVisibility(View.GONE);
                            }
                        }
                        // The raw message is shown whatever the price checks did, including when
                        // the price is null.
                        messageText.setText(message.getMessage());

                    }

                } else {

                    Log.d("k12", "1" + message.getType());

                    // Types are matched case-insensitively in this order: course, k12, govt,
                    // k12option. An unmatched type falls back to the data-array test and then to
                    // plain text, just like a null type.
                    if (message.getType().equalsIgnoreCase("course")) {
                        // This is the only branch that reveals more, so only course lists can be
                        // stepped through with it.
                        more.setVisibility(View.VISIBLE);

                        left_chat_recycler.setVisibility(View.VISIBLE);
                        Gson gson1 = new Gson();
                        String json = message.getMessage();
                        // Strips any run of single or double quote marks from both ends only. For
                        // example, a payload stored wrapped in quotes as '{...}' or "{...}" loses
                        // the outer marks, while quotes inside the JSON are kept.
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        ChatBotMessage faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());
                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        // Course lists stack vertically in a LinearLayoutManager instead of
                        // flowing in flex rows like the other branches.
                        left_chat_recycler.setLayoutManager(new LinearLayoutManager(context));
                        Log.d("k12", "1" + faqModelList.getData());
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        // Passes the shared number rather than the list size. A course row
                        // therefore starts at 5 on a fresh adapter, but starts at whatever count
                        // earlier more taps left if those taps came first.
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "2", number);
                        left_chat_recycler.setAdapter(chatBotChatAdapter);

                        // Each tap shows five more entries, capped at the list size
                        more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Grows the shared count by five, then clamps it to the list size.
                                // Example with 7 entries: 5 becomes 10, which exceeds 7, so the
                                // adapter is rebuilt with 7 and number is set to 7; the next tap
                                // gives 12, which is clamped to 7 again.
                                number = number + 5;
                                if (number > faqModelList.getData().size()) {
                                    // Each tap builds and sets a new adapter instead of changing
                                    // the old one, and the rebuilt adapter always gets code "2".
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", faqModelList.getData().size());
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                    number = faqModelList.getData().size();
                                } else {
                                    // When the new count still fits, for example 10 of 12, that
                                    // count is passed directly and number keeps it.
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", number);
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                }


                            }
                        });
                    } else if (message.getType().equalsIgnoreCase("k12")) {
                        // The k12 payload is parsed the same way, but the first nested adapter
                        // gets code "3" and the full list size, laid out in flex rows.
                        left_chat_recycler.setVisibility(View.VISIBLE);
                        Gson gson1 = new Gson();
                        String json = message.getMessage();
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        ChatBotMessage faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                        left_chat_recycler.setLayoutManager(flexboxLayoutManager);
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "3", faqModelList.getData().size());
                        left_chat_recycler.setAdapter(chatBotChatAdapter);

                        // Same stepping as the course listener, using the shared number. The
                        // rebuilt adapters get code "2", not the "3" used above.
                        more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                number = number + 5;
                                if (number > faqModelList.getData().size()) {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", faqModelList.getData().size());
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                    number = faqModelList.getData().size();
                                } else {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", number);
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                }


                            }
                        });
                    } else if (message.getType().equalsIgnoreCase("govt")) {
                        // govt differs from k12 only in passing code "5" to the first nested
                        // adapter.
                        left_chat_recycler.setVisibility(View.VISIBLE);
                        Gson gson1 = new Gson();
                        String json = message.getMessage();
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        ChatBotMessage faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                        left_chat_recycler.setLayoutManager(flexboxLayoutManager);
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "5", faqModelList.getData().size());
                        left_chat_recycler.setAdapter(chatBotChatAdapter);
                        more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Same stepping as above: add five, clamp to the list size,
                                // rebuild with code "2".
                                number = number + 5;
                                if (number > faqModelList.getData().size()) {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", faqModelList.getData().size());
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                    number = faqModelList.getData().size();
                                } else {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", number);
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                }


                            }
                        });

                    } else if (message.getType().equalsIgnoreCase("k12option")) {
                        // k12option passes code "2" with the full list size from the start, so its
                        // rebuilt adapters use the same code as the first one.
                        left_chat_recycler.setVisibility(View.VISIBLE);
                        Gson gson1 = new Gson();
                        String json = message.getMessage();
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        ChatBotMessage faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                        left_chat_recycler.setLayoutManager(flexboxLayoutManager);
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "2", faqModelList.getData().size());
                        left_chat_recycler.setAdapter(chatBotChatAdapter);
                        more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                number = number + 5;
                                if (number > faqModelList.getData().size()) {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", faqModelList.getData().size());
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                    number = faqModelList.getData().size();
                                } else {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", number);
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                }


                            }
                        });
                    } else if (message.getMessage().contains("\"data\":[")) {
                        left_chat_recycler.setVisibility(View.VISIBLE);
                        ChatBotMessage faqModelList = new ChatBotMessage();
                        Gson gson1 = new Gson();
                        String json = message.getMessage();
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                        left_chat_recycler.setLayoutManager(flexboxLayoutManager);
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        // Code "0" with the full size, matching the null-type data path.
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "0", faqModelList.getData().size());
                        left_chat_recycler.setAdapter(chatBotChatAdapter);

                    } else {
                        // The plain-text fallback for an unmatched type, with the same price rules
                        // as the null-type path.
                        left_chat_recycler.setVisibility(View.GONE);
                        if (message.getCourse_price() != null) {
                            if (!message.getCourse_price().equalsIgnoreCase("0")) {
                                button_linear.setVisibility(View.VISIBLE);
                                btn_buy_now.setText("Buy Now (" + "\u20B9" + message.getCourse_price() + ")");
                                btn_buy_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        prefsHelper.savePref(Sharedata.payable_amount,""+message.getCourse_price());
                                        prefsHelper.savePref(Sharedata.course_amount,""+message.getCourse_price());
                                        prefsHelper.savePref(Sharedata.mrp_amount,message.getCourse_price());
                                        prefsHelper.savePref(Sharedata.discount_amount,"0");
                                        context.startActivity(new Intent(context, PaymentOption.class)
                                                .putExtra("amount", message.getCourse_price()));

                                    }
                                });
                                btn_watch_demo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (prefsHelper.getPref("PaidCourseName").toString().equalsIgnoreCase("English Bolo Bedhadak")) {
                                            context.startActivity(new Intent(context, CourseDetails.class));

                                        } else {

                                            prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                                            context.startActivity(new Intent(context, AllCourseDetails.class));
                                        }
                                    }
                                });
                            } else {
                                button_linear.setVisibility(View.GONE);
                            }
                        }
                        messageText.setText(message.getMessage());

                    }
                }
            }

            // Runs on every path, images included, so each row shows its time string unformatted.
            String timeStamp = message.getTime();
            timedata.setText(timeStamp);
        }

    }

    /**
     * Holder for entries of type RECEIVED, inflated from chat_sent_message_layout. It follows the
     * same branching as SentMessageHolder, and its plain-text paths can also fill thumbnail_image
     * from a remote image.
     */
    private class ReceivedMessageHolder extends RecyclerView.ViewHolder {

        TextView messageText, timedata,more, btn_buy_now, btn_watch_demo;
        ImageView thumbnail_image;
        LinearLayout linear_main;
        RecyclerView left_chat_recycler;
        RelativeLayout button_linear;
        ImageView imageview;

        public ReceivedMessageHolder(View itemView) {
            super(itemView);
            thumbnail_image = itemView.findViewById(R.id.thumbnail_image);
            messageText = itemView.findViewById(R.id.message);
            linear_main = itemView.findViewById(R.id.linear_main);
            imageview = itemView.findViewById(R.id.imageview);
            btn_watch_demo = itemView.findViewById(R.id.btn_watch_demo);
            btn_buy_now = itemView.findViewById(R.id.btn_buy_now);
            timedata = itemView.findViewById(R.id.timedata);
            more = itemView.findViewById(R.id.more);
            button_linear = itemView.findViewById(R.id.button_linear);
            left_chat_recycler = itemView.findViewById(R.id.left_chat_recycler);
            // As in the sent holder, the nested list keeps a fixed size while its adapter is
            // replaced.
            left_chat_recycler.setHasFixedSize(true);

        }

        /**
         * Makes the same decisions as the sent holder's bind. The only additions are the thumbnail
         * load on the two plain-text paths.
         */
        void bind(final ChatModel chatModel) {
            // Hidden on every bind; only the course branch below shows it again.
            more.setVisibility(View.GONE);
            if (chatModel.getMessageType().equalsIgnoreCase("1")){
                // In the image branch getMessageImage holds the Base64 picture, but in the link
                // branches below the same field is used as a file name appended to an image base
                // address.
                byte[] b = Base64.decode(chatModel.getMessageImage(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                imageview.setImageBitmap(bitmap);
                imageview.setVisibility(View.VISIBLE);
                linear_main.setVisibility(View.GONE);
            }else {
                imageview.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
                // A null type goes to the data-array test, exactly as in the sent holder.
                if (chatModel.getType() == null) {
                    Log.d("k12", "1" + chatModel.getType());

                    // Literal substring test for "data":[ with no space after the colon; otherwise
                    // the message is treated as plain text.
                    if (chatModel.getMessage().contains("\"data\":[")) {
                        left_chat_recycler.setVisibility(View.VISIBLE);
                        ChatBotMessage faqModelList = new ChatBotMessage();
                        Gson gson1 = new Gson();
                        String json = chatModel.getMessage();
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        // Parses the quote-stripped string. Invalid JSON throws from Gson, and
                        // nothing in bind catches it.
                        faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                        left_chat_recycler.setLayoutManager(flexboxLayoutManager);
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        // Full list size and code "0": every option is handed to the nested
                        // adapter at once.
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "0", faqModelList.getData().size());
                        left_chat_recycler.setAdapter(chatBotChatAdapter);

                    } else {
                        left_chat_recycler.setVisibility(View.GONE);
                        // A null price skips both price branches, leaving the button row's
                        // visibility untouched.
                        if (chatModel.getCourse_price() != null) {
                            if (!chatModel.getCourse_price().equalsIgnoreCase("0")) {
                                button_linear.setVisibility(View.VISIBLE);
                                btn_buy_now.setText("Buy Now (" + "\u20B9" + chatModel.getCourse_price() + ")");
                                btn_buy_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        // Writes the same four preference values as the sent
                                        // holder before starting PaymentOption with the price as
                                        // the amount extra.
                                        prefsHelper.savePref(Sharedata.payable_amount,""+chatModel.getCourse_price());
                                        prefsHelper.savePref(Sharedata.course_amount,""+chatModel.getCourse_price());
                                        prefsHelper.savePref(Sharedata.mrp_amount,chatModel.getCourse_price());
                                        prefsHelper.savePref(Sharedata.discount_amount,"0");
                                        context.startActivity(new Intent(context, PaymentOption.class)
                                                .putExtra("amount", chatModel.getCourse_price()));

                                    }
                                });
                                btn_watch_demo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same course-name test as the sent holder: a match opens
                                        // CourseDetails, anything else stores Hindi and opens
                                        // AllCourseDetails.
                                        if (prefsHelper.getPref("PaidCourseName").toString().equalsIgnoreCase("English Bolo Bedhadak")) {
                                            context.startActivity(new Intent(context, CourseDetails.class));
                                        } else {
                                            prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                                            context.startActivity(new Intent(context, AllCourseDetails.class));
                                        }
                                    }
                                });
                            } else {
                                button_linear.setVisibility(View.GONE);
                            }
                        }
                        if (chatModel.getMessage().contains("https://")) {
                            // Picasso fetches and sets the image asynchronously, after bind has
                            // returned.
                            Picasso.with(context)
                                    .load("https://media.example/app/courseimage/" + chatModel.getMessageImage()).into(thumbnail_image);
                            messageText.setText(chatModel.getMessage());
                        } else {
                            messageText.setText(chatModel.getMessage());
                        }

                    }

                } else {

                    Log.d("k12", "1" + chatModel.getType());

                    // Same type order as the sent holder: course, k12, govt, k12option, then the
                    // data-array test, then plain text.
                    if (chatModel.getType().equalsIgnoreCase("course")) {
                        // Only course rows reveal the more button.
                        more.setVisibility(View.VISIBLE);

                        left_chat_recycler.setVisibility(View.VISIBLE);
                        Gson gson1 = new Gson();
                        String json = chatModel.getMessage();
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        ChatBotMessage faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        // Vertical list for course entries, as in the sent holder.
                        left_chat_recycler.setLayoutManager(new LinearLayoutManager(context));
                        Log.d("k12", "1" + faqModelList.getData());
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        // The starting count is the shared number, so a course row bound after
                        // more taps in another row starts with that larger count.
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "2", number);
                        left_chat_recycler.setAdapter(chatBotChatAdapter);

                        more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Add five and clamp. Example with 3 entries: 5 becomes 10, which
                                // is clamped to 3, and every later tap stays at 3.
                                number = number + 5;
                                if (number > faqModelList.getData().size()) {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", faqModelList.getData().size());
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                    number = faqModelList.getData().size();
                                } else {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", number);
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                }


                            }
                        });
                    } else if (chatModel.getType().equalsIgnoreCase("k12")) {
                        left_chat_recycler.setVisibility(View.VISIBLE);
                        Gson gson1 = new Gson();
                        String json = chatModel.getMessage();
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        ChatBotMessage faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                        left_chat_recycler.setLayoutManager(flexboxLayoutManager);
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        // k12 passes code "3" and the full size to its first nested adapter.
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "3", faqModelList.getData().size());
                        left_chat_recycler.setAdapter(chatBotChatAdapter);
                        more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Rebuilds with code "2" and the clamped count, sharing number
                                // with every other row.
                                number = number + 5;
                                if (number > faqModelList.getData().size()) {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", faqModelList.getData().size());
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                    number = faqModelList.getData().size();
                                } else {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", number);
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                }


                            }
                        });
                    } else if (chatModel.getType().equalsIgnoreCase("govt")) {
                        left_chat_recycler.setVisibility(View.VISIBLE);
                        Gson gson1 = new Gson();
                        String json = chatModel.getMessage();
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        ChatBotMessage faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                        left_chat_recycler.setLayoutManager(flexboxLayoutManager);
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        // govt passes code "5" and the full size to its first nested adapter.
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "5", faqModelList.getData().size());
                        left_chat_recycler.setAdapter(chatBotChatAdapter);
                        more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Same stepping as the course branch, applied to this govt list.
                                number = number + 5;
                                if (number > faqModelList.getData().size()) {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", faqModelList.getData().size());
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                    number = faqModelList.getData().size();
                                } else {

                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", number);
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                }


                            }
                        });
                    } else if (chatModel.getType().equalsIgnoreCase("k12option")) {
                        left_chat_recycler.setVisibility(View.VISIBLE);
                        Gson gson1 = new Gson();
                        String json = chatModel.getMessage();
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        ChatBotMessage faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                        left_chat_recycler.setLayoutManager(flexboxLayoutManager);
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        // k12option passes code "2" and the full size, the same code its rebuilt
                        // adapters use.
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "2", faqModelList.getData().size());
                        left_chat_recycler.setAdapter(chatBotChatAdapter);
                        more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                number = number + 5;
                                if (number > faqModelList.getData().size()) {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", faqModelList.getData().size());
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                    number = faqModelList.getData().size();
                                } else {
                                    ChatBotChatAdapter chatBotChatAdapter1 = new ChatBotChatAdapter(faqModelList.getData(), context, ChatAdapter.this, "2", number);
                                    left_chat_recycler.setAdapter(chatBotChatAdapter1);
                                }


                            }
                        });
                    } else if (chatModel.getMessage().contains("\"data\":[")) {
                        left_chat_recycler.setVisibility(View.VISIBLE);
                        ChatBotMessage faqModelList = new ChatBotMessage();
                        Gson gson1 = new Gson();
                        String json = chatModel.getMessage();
                        String replacedString = json.replaceAll("^[\"']+|[\"']+$", "");
                        faqModelList = gson1.fromJson(replacedString, new TypeToken<ChatBotMessage>() {
                        }.getType());

                        if (faqModelList.getText().equalsIgnoreCase("")) {
                            messageText.setVisibility(View.GONE);
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(faqModelList.getText());
                        }

                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
                        left_chat_recycler.setLayoutManager(flexboxLayoutManager);
                        List<ChatBotMessageModel> chatModelList = faqModelList.getData();
                        // Code "0" with the full size, as in the null-type data path.
                        ChatBotChatAdapter chatBotChatAdapter = new ChatBotChatAdapter(chatModelList, context, ChatAdapter.this, "0", faqModelList.getData().size());
                        left_chat_recycler.setAdapter(chatBotChatAdapter);

                    } else {
                        left_chat_recycler.setVisibility(View.GONE);
                        // Same price rules as above: null leaves the row alone, "0" hides it, and
                        // any other value shows and wires it.
                        if (chatModel.getCourse_price() != null) {
                            if (!chatModel.getCourse_price().equalsIgnoreCase("0")) {
                                button_linear.setVisibility(View.VISIBLE);
                                btn_buy_now.setText("Buy Now (" + "\u20B9" + chatModel.getCourse_price() + ")");
                                btn_buy_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        prefsHelper.savePref(Sharedata.payable_amount,""+chatModel.getCourse_price());
                                        prefsHelper.savePref(Sharedata.course_amount,""+chatModel.getCourse_price());
                                        prefsHelper.savePref(Sharedata.mrp_amount,chatModel.getCourse_price());
                                        prefsHelper.savePref(Sharedata.discount_amount,"0");
                                        // The price travels both in preferences and as the amount
                                        // extra on the Intent.
                                        context.startActivity(new Intent(context, PaymentOption.class)
                                                .putExtra("amount", chatModel.getCourse_price()));

                                    }
                                });
                                btn_watch_demo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A match on the stored course name opens CourseDetails;
                                        // otherwise the language preference is written first, then
                                        // AllCourseDetails opens.
                                        if (prefsHelper.getPref("PaidCourseName").toString().equalsIgnoreCase("English Bolo Bedhadak")) {
                                            context.startActivity(new Intent(context, CourseDetails.class));
                                        } else {
                                            prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                                            context.startActivity(new Intent(context, AllCourseDetails.class));
                                        }
                                    }
                                });
                            } else {
                                button_linear.setVisibility(View.GONE);
                            }
                        }
                        if (chatModel.getMessage().contains("https://")) {
                            Picasso.with(context)
                                    .load("https://media.example/app/courseimage/" + chatModel.getMessageImage()).into(thumbnail_image);
                            messageText.setText(chatModel.getMessage());
                        } else {
                            messageText.setText(chatModel.getMessage());
                        }
                    }
                }

            }

            // Every path ends here, so the time is always written, including for image entries.
            String timeStamp = chatModel.getTime();
            timedata.setText(timeStamp);
        }

    }

    /**
     * Callback the hosting screen supplies through the constructor. It receives the two strings a
     * nested ChatBotChatAdapter reports through onChatBotClick, in the same order.
     */
    public interface ChatBotAdapterClick {
        void ChatBotAdapterClick(String AdapterClick, String num);
    }
}
