/*
 * A chat screen that sends typed text to a server and keeps the conversation in step by reloading
 * it from the server every ten seconds. The "from" intent extra picks the side: for "customer" the
 * fixed number sends to the stored customer number, otherwise the stored mobile number sends to
 * the fixed number. A send adds the message to the shared list at once and starts a request, and a
 * non-empty reply is added too. Each reload replaces the whole list with the server's copy. The
 * reload loop starts in onCreate and is cancelled in onDestroy.
 */
package belroria.com.skillingyou.chatbot;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.chatbot.ChatAdapterNew;
import belroria.com.skillingyou.model.ChatModel;
import belroria.com.skillingyou.pojo.ChatPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ChatBotChatActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView attach_img;
    ImageView btn_back;
    EditText edittxt;
    /**
     * Shared by the send path, the send reply and the reload; a reload swaps this reference for
     * the server's list, so later sends add to that list.
     */
    List<ChatModel> chatModelList = new ArrayList<>();
    RecyclerView chat_recycler;
    ImageView send_image;
    ChatAdapterNew chatAdapter;
    private PrefsHelper prefsHelper;
    private ImageView chat_send;
    SharedPreferences sharedPreferences;
    String loginNumber,from;
    EmojIconActions emojIcon;
    View root_view;
    EmojiconEditText emojiconEditText;
    ImageView   emoji_image,mic_image;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * activity, and the reload runnable runs on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Gap between reloads in milliseconds: 10000 gives one reload every ten seconds.
     */
    final int delay = 10000; // 1000 = 1 second

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bot_chat);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        chat_recycler = findViewById(R.id.chat_recycler);
        send_image = findViewById(R.id.send_image);
        // Both send_image and chat_send find the same view. Visibility is switched through
        // send_image and the click listener is set through chat_send.
        chat_send = findViewById(R.id.send_image);
        edittxt = findViewById(R.id.edittxt);
        emoji_image = findViewById(R.id.emoji_image);
        mic_image = findViewById(R.id.mic_image);
        root_view = findViewById(R.id.root_view);
        chat_recycler.setHasFixedSize(true);
        chat_recycler.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        from= getIntent().getStringExtra("from");
        // loginNumber is passed to every adapter built here. With "customer" it is the fixed
        // number, otherwise the stored mobile number.
        if (from.equalsIgnoreCase("customer")){
            loginNumber="5550100000";
        }else{
            loginNumber = (String) prefsHelper.getPref("mobile_number_key");
        }
        emojiconEditText = findViewById(R.id.emojicon_edit_text2);
        // Ties the emoji panel toggle to emoji_image. When the keyboard opens, the listener below
        // shows the emoji-capable field and hides the plain edittxt.
        emojIcon=new EmojIconActions(this,root_view,emojiconEditText,emoji_image);
        emojIcon.ShowEmojIcon();
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                emojiconEditText.setVisibility(View.VISIBLE);
                edittxt.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardClose() {

            }
        });

        emojiconEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The mic shows while the field is empty, and the send button replaces it once at
                // least one character is typed.
                if (s.length() > 0) {
                    mic_image.setVisibility(View.GONE);
                    send_image.setVisibility(View.VISIBLE);
                } else {
                    mic_image.setVisibility(View.VISIBLE);
                    send_image.setVisibility(View.GONE);
                }
               emojiconEditText.setHint("Message");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        chat_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is lowercased before it is sent and shown, so "Hello" goes out and appears
                // as "hello".
                String edit_text = emojiconEditText.getText().toString().toLowerCase();
                // Only an empty field is skipped; text made only of spaces still goes through.
                if (!edit_text.equalsIgnoreCase("")) {
                    // The request is asynchronous, so the local echo below is added before any
                    // reply, and the reply lands after it in the list.
                    Login(edit_text);
                    emojiconEditText.setText("");
                    ChatModel chatModel = new ChatModel();
                    chatModel.setMessage(edit_text);
                                               if (from.equalsIgnoreCase("customer")){
                           chatModel.setSender("5550100000");
                           chatModel.setReciever((String) prefsHelper.getPref("Customer_NUMBER"));

                       }else {
                           chatModel.setSender(sharedPreferences.getString("mobile_number_key", ""));
                           chatModel.setReciever("5550100000");


                       }
                    chatModel.setType("others");
                    Calendar c = Calendar.getInstance();
                    // The slash is removed after formatting, which leaves the spaces on both sides
                    // of it, so the date and time are split by a double space before a time such
                    // as "02:07:09 PM".
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy / hh:mm:ss a", Locale.US);
                    String formattedDate = (df.format(c.getTime()));
                    formattedDate = formattedDate.replace("/", "");
                    chatModel.setTime(formattedDate);
                    chatModelList.add(chatModel);
                    // A new adapter is attached on each send, so the whole list rebinds; scrolling
                    // to size - 1 brings the newest message into view.
                    chatAdapter = new ChatAdapterNew(chatModelList, ChatBotChatActivity.this,loginNumber);
                    chat_recycler.setAdapter(chatAdapter);
                    chat_recycler.scrollToPosition(chatModelList.size() - 1);
                }
            }
        });

        // Reload the conversation periodically
        handler.postDelayed(new Runnable() {
            // Each run reloads and then posts itself again, so the loop repeats every delay
            // milliseconds until onDestroy clears the handler.
            public void run() {
                chatMessage();
                System.out.println("myHandler: here!");
                handler.postDelayed(this, delay);
            }
        }, delay);
        // An immediate load so the conversation shows without waiting for the first ten-second
        // tick.
        chatMessage();

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, which ends the reload loop;
        // otherwise the runnable would keep firing and touching views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back){
            finish();
        }
    }

    /**
     * Posts one message to the chatbot endpoint with the sender, the stored name, the text, the
     * receiver and "1". Sender and receiver are chosen by "from" in the same way as the local echo
     * in the send listener.
     */
    private void Login(String chat) {
        String to,from1;
        if (from.equalsIgnoreCase("customer")){
            to= (String) prefsHelper.getPref("Customer_NUMBER");
            from1="5550100000";

        }else {
            to="5550100000";
            from1= sharedPreferences.getString("mobile_number_key", "");
        }



        // A new client and Retrofit instance are built for each call, with 30-second connect and
        // read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnapp.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<ChatPojo> stringCall = api.chatbot
                (from1
                        , sharedPreferences.getString("name", ""), chat, to, "1");


        stringCall.enqueue(new Callback<ChatPojo>() {
            @Override
            public void onResponse(Call<ChatPojo> call, Response<ChatPojo> response) {

                try {

                    // Only the first element of the reply list is added, and an empty list adds
                    // nothing. A null body throws inside the try and is only printed.
                    if (response.isSuccessful()) {


                        String count = response.body().getCount();
                        if (response.body().getResponse().size() > 0) {

                            ChatModel chatModel = new ChatModel();
                            chatModel.setMessage(response.body().getResponse().get(0).getMessage());
                            chatModel.setReciever(response.body().getResponse().get(0).getReciever());
                            chatModel.setSender(response.body().getResponse().get(0).getSender());
                            chatModel.setTime(response.body().getResponse().get(0).getTime());
                            chatModelList.add(chatModel);
                            chatAdapter = new ChatAdapterNew(chatModelList, ChatBotChatActivity.this,loginNumber);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);

                        }



                    }

                } catch (Exception e) {
                     e.printStackTrace();
                }

            }


            // Failures are ignored: the local echo stays, and the next reload shows whatever the
            // server holds.
            @Override
            public void onFailure(Call<ChatPojo> call, Throwable t) {



            }
        });

    }
    /**
     * Loads the full conversation between the two numbers from the app path and shows it in place
     * of the current list.
     */
    private void chatMessage(){
        String from1,to;
        if (from.equalsIgnoreCase("customer")){
            from1="5550100000";
            to=sharedPreferences.getString("Customer_NUMBER", "");

        }else{
            from1=  sharedPreferences.getString("mobile_number_key","");
            to="5550100000";

        }

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learnapp.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<ChatPojo> stringCall = api.chat_message_new
                (from1
                        ,to);


        stringCall.enqueue(new Callback<ChatPojo>() {
            @Override
            public void onResponse(Call<ChatPojo> call, Response<ChatPojo> response) {

                        // A failed status, a missing body or a missing list leaves the current
                        // list and adapter as they are.
                        if (!response.isSuccessful() || response.body() == null || response.body().getResponse() == null) {
                            return;
                        }
                        chatModelList = response.body().getResponse();
                       // An empty server list is still stored in chatModelList, but no new adapter
                       // is attached, so the screen keeps the adapter it already had.
                       if (chatModelList.size() > 0) {
                            chatAdapter = new ChatAdapterNew(chatModelList, ChatBotChatActivity.this,loginNumber);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);

                        }

            }
            @Override
            public void onFailure(Call<ChatPojo> call, Throwable t) {



            }
        });

    }
}
