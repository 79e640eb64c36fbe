/*
 * Runs a support chat screen. It loads earlier messages from a chatbot server, then lets the user
 * send text typed or dictated into the field, or a picked file encoded as Base64. Both the user's
 * bubbles and the server's replies are appended to one list shown in a RecyclerView. The intent
 * extra "from" picks the role, and the send paths in onCreate, chatSend, Login and ChatHindi map
 * sender and receiver from it: one side is the fixed number 5550100000 and the other a stored
 * phone number. chatMessage fills chatModelList at start, and every later path appends to that
 * list, builds a fresh ChatAdapter over it and scrolls to the end. Taps on options inside bubbles
 * come back through ChatBotAdapterClick, which picks the Hindi or default endpoint from a saved
 * language preference, and card replies are then posted on through Login1.
 */
package belroria.com.skillingyou.chatbot;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.OpenableColumns;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.phonepe.intent.sdk.api.PhonePe;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.chatbot.ChatAdapter;
import belroria.com.skillingyou.exoplayer.ExoPlayerManager;
import belroria.com.skillingyou.model.ChatModel;
import belroria.com.skillingyou.pojo.ChatPojo;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Serves as the click listener for the back and attach buttons and as the ChatAdapter callback
 * target, so every adapter built here hands option taps back to ChatBotAdapterClick on this same
 * activity.
 */
public class ChatBotCustomActivity extends AppCompatActivity implements View.OnClickListener, ChatAdapter.ChatBotAdapterClick {
    ImageView btn_back, attach_img, emoji_image, send_image, mic_image;
    RecyclerView chat_recycler;
    ChatAdapter chatAdapter;
    /**
     * Single message list behind every adapter this screen builds. chatMessage swaps in the
     * server's list object when history arrives, while every other path appends to whatever list
     * the field holds at that moment, so an entry appended before the history reply lands stays in
     * the earlier list object.
     */
    List<ChatModel> chatModelList = new ArrayList<>();
    View root_view;
    EmojIconActions emojIcon;
    EmojiconEditText emojiconEditText, emojiconEditText2;
    LinearLayout chat_linear;
    private SpeechRecognizer speechRecognizer;
    EditText edittxt;
    /**
     * Compared in onRequestPermissionsResult; only a grant reported under this code shows the
     * confirmation toast.
     */
    public static final Integer RecordAudioRequestCode = 1;
    private PrefsHelper prefsHelper;
    /**
     * loginNumber is handed to each new ChatAdapter as the screen's own number; from is the role
     * extra read once in onCreate and checked by every role branch.
     */
    String loginNumber, from;


    /**
     * Holds the Base64 text of the most recently picked file, set in the result callback just
     * before it is sent and shown.
     */
    String encodedImage;
    SharedPreferences sharedPreferences;

    final Handler handler = new Handler();
    final int delay = 5000; // 1000 milliseconds == 1 second

    int display_size = 5;
    private FloatingActionButton chat_send;
    List<ChatModel> course_list = new ArrayList<>();

    private String YOUTUBE_VIDEO_ID = "mPdID7EzP0I";
    private String BASE_URL = "https://www.youtube.com";
    private String mYoutubeLink = "https://chatbot.example/app/video/padho_khelo.mp4";
    PlayerView mPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bot_custom);

        btn_back = findViewById(R.id.btn_back);
        attach_img = findViewById(R.id.attach_img);
        attach_img.setOnClickListener(this);
        emoji_image = findViewById(R.id.emoji_image);
        send_image = findViewById(R.id.send_image);
        mic_image = findViewById(R.id.mic_image);
        root_view = findViewById(R.id.root_view);
        chat_linear = findViewById(R.id.chat_linear);
        btn_back.setOnClickListener(this);
        chat_recycler = findViewById(R.id.chat_recycler);
        edittxt = findViewById(R.id.edittxt);
        // Tells the RecyclerView that adapter changes do not alter its own size, which lets it
        // skip a full relayout on each new message.
        chat_recycler.setHasFixedSize(true);
        chat_recycler.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        // Named private preferences read for mobile_number_key, name and Customer_NUMBER; other
        // lookups of the same keys go through prefsHelper instead, so both stores are read side by
        // side across this class.
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);


        // Every role check below calls equalsIgnoreCase on this value, so the intent that starts
        // this screen must carry a from extra.
        from = getIntent().getStringExtra("from");

        // In the customer role the number handed to the adapter is the fixed 5550100000; in any
        // other role it is the number saved under mobile_number_key in prefsHelper.
        if (from.equalsIgnoreCase("customer")) {
            loginNumber = "5550100000";
        } else {
            loginNumber = (String) prefsHelper.getPref("mobile_number_key");
        }

        emojiconEditText = findViewById(R.id.emojicon_edit_text2);
        // Ties the emoji popup to the root view, the emoji edit text and the emoji button, so
        // emoji input goes into emojiconEditText, the field every send path reads.
        emojIcon = new EmojIconActions(this, root_view, emojiconEditText, emoji_image);
        emojIcon.ShowEmojIcon();
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                // When the keyboard opens, the emoji-capable field takes over from the plain
                // EditText, which is hidden; closing the keyboard leaves this swap in place.
                emojiconEditText.setVisibility(View.VISIBLE);
                edittxt.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardClose() {
            }
        });


        emojiconEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Restores the normal hint on every edit, which undoes the Listening... hint that
                // speech recognition sets when the user starts speaking.
                emojiconEditText.setHint("Message");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        send_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is lowercased before sending, so both the server and the local bubble
                // receive, for example, hello when Hello was typed.
                String chat = emojiconEditText.getText().toString().toLowerCase();
                // cat_id 0 and message_type 0 mark a plain text send. The request runs
                // asynchronously, so the local bubble built below is added before the reply, which
                // chatSend appends once it arrives.
                chatSend(chat, "0", "0");

                emojiconEditText.setText("");
                ChatModel chatModel = new ChatModel();
                chatModel.setMessage(chat);

                // Customer role: the fixed number sends to the number saved as Customer_NUMBER.
                // Any other role: the user's saved mobile number sends to the fixed number. The
                // same mapping is repeated in each local send path of this class.
                if (from.equalsIgnoreCase("customer")) {
                    chatModel.setSender("5550100000");
                    chatModel.setReciever((String) prefsHelper.getPref("Customer_NUMBER"));
                } else {
                    chatModel.setSender(sharedPreferences.getString("mobile_number_key", ""));
                    chatModel.setReciever("5550100000");
                }

                // Local text bubbles use type others and messageType 0; the attachment path uses
                // messageType 1 with the same type.
                chatModel.setType("others");
                chatModel.setMessageType("0");

                Calendar calendar = Calendar.getInstance();

                // Locale.US keeps the digits and the AM/PM marker in ASCII on every device. After
                // the slash is removed, two spaces separate date and time. hh gives 12-hour hours,
                // so two in the afternoon prints as "02:07:09 PM".
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy / hh:mm:ss a", Locale.US);
                chatModel.setTime((sdf.format(calendar.getTime()).replace("/", "")));

                chatModelList.add(chatModel);
                // A new adapter is built over the whole list on every message instead of notifying
                // the old one. Scrolling to size minus one is always a valid index here because an
                // item was just added.
                chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                chat_recycler.setAdapter(chatAdapter);
                chat_recycler.scrollToPosition(chatModelList.size() - 1);
            }
        });


        // History is requested only after from and loginNumber are set above, because chatMessage
        // reads the role and the adapter it may build needs loginNumber.
        chatMessage();


        // The launcher is registered here in onCreate because the Activity Result API rejects
        // registration once the activity has started; pickDoc launches it later from the attach
        // button.
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled, so a cancelled pick sends nothing and adds no
                        // bubble.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Uri fileUri = result.getData().getData();
                            String path = fileUri.toString();
                            // The URI string is wrapped in a File only so that its last path
                            // segment can serve as a name for file URIs; content URIs need the
                            // provider query below.
                            File originalFile = new File(path);
                            String filePath = originalFile.getAbsolutePath();
                            String displayName = null;
                            // displayName comes from the provider's DISPLAY_NAME column for
                            // content URIs and from the path for file URIs; for any other scheme
                            // it stays null.
                            if (path.startsWith("content://")) {
                                Cursor cursor = null;
                                try {
                                    cursor = ChatBotCustomActivity.this.getContentResolver().query(fileUri, null, null, null, null);
                                    // moveToFirst returns false for an empty cursor, in which case
                                    // no name is read and displayName stays null.
                                    if (cursor != null && cursor.moveToFirst()) {
                                        displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                    }
                                } finally {
                                    // Closed in finally so the cursor is released even when the
                                    // query or the column read throws.
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            } else if (path.startsWith("file://")) {
                                displayName = originalFile.getName();
                            }


                            // Read the picked file and encode it as Base64
                            String attachmentFile = "";
                            try {
                                InputStream inputStream = ChatBotCustomActivity.this.getContentResolver().openInputStream(fileUri);
                                // Reads the file in 10240-byte chunks and streams each chunk
                                // through the Base64 encoder, so only the encoded text is built up
                                // in memory. Base64 turns every 3 input bytes into 4 characters: a
                                // 4-byte file becomes 8 characters ending in two = signs, and
                                // Base64.DEFAULT also breaks the text into lines of 76 characters.
                                byte[] buffer = new byte[10240];
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);
                                int bytesRead = 0;
                                // read returns -1 at end of stream and may fill less than the
                                // whole buffer, so only bytesRead bytes are written from each
                                // pass; a final chunk of 100 bytes writes just those 100.
                                while ((bytesRead = inputStream.read(buffer)) != -1) {
                                    output64.write(buffer, 0, bytesRead);
                                }
                                // Closing the encoder flushes the last partial group with its
                                // padding, so output must not be read before this call or the
                                // trailing characters would be missing.
                                output64.close();

                                attachmentFile = output.toString();

                            } catch (FileNotFoundException e) {
                                // On a missing or unreadable file the error is only printed and
                                // attachmentFile stays empty; the steps below still run with that
                                // empty string.
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            encodedImage = attachmentFile;

                            // message_type 1 tells the server this payload is encoded file content
                            // rather than text.
                            chatSend(encodedImage, "0", "1");

                            emojiconEditText.setText("");
                            ChatModel chatModel1 = new ChatModel();
                            // The bubble carries the Base64 text in messageImage, leaves message
                            // unset and is marked with messageType 1 below.
                            chatModel1.setMessageImage(encodedImage);

                            if (from.equalsIgnoreCase("customer")) {
                                chatModel1.setSender("5550100000");
                                chatModel1.setReciever((String) prefsHelper.getPref("Customer_NUMBER"));
                            } else {
                                chatModel1.setSender(sharedPreferences.getString("mobile_number_key", ""));
                                chatModel1.setReciever("5550100000");
                            }


                            chatModel1.setType("others");
                            chatModel1.setMessageType("1");

                            Calendar calendar = Calendar.getInstance();

                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy / hh:mm:ss a", Locale.US);
                            chatModel1.setTime((sdf.format(calendar.getTime()).replace("/", "")));


                            chatModelList.add(chatModel1);

                            chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);

                            Log.d("encodedImage", "" + encodedImage);
                        }
                    }
                });


        // Created here and released in onDestroy; the mic touch listener below starts and stops
        // it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);

        final Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form language model with the device's default locale passed as the language extra.
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {

            }

            @Override
            public void onBeginningOfSpeech() {
                // Clears the field and shows Listening... when the user starts speaking; the text
                // watcher puts the Message hint back once results are written into the field.
                emojiconEditText.setText("");
                emojiconEditText.setHint("Listening...");
            }

            @Override
            public void onRmsChanged(float v) {

            }

            @Override
            public void onBufferReceived(byte[] bytes) {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onResults(Bundle bundle) {
                // Result lists are ordered with the best match first, so index 0 is the top
                // candidate. It only fills the field; the user still taps send to post it.
                ArrayList<String> data = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                emojiconEditText.setText(data.get(0));
            }

            @Override
            public void onPartialResults(Bundle bundle) {

            }

            @Override
            public void onEvent(int i, Bundle bundle) {

            }
        });
        // Press and hold to dictate: ACTION_DOWN starts listening and ACTION_UP stops it, after
        // which the recognised text arrives through onResults.
        mic_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    speechRecognizer.stopListening();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    speechRecognizer.startListening(speechRecognizerIntent);
                }
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers an empty result array, which Android delivers when a permission
        // request is interrupted; a denial shows nothing.
        if (requestCode == RecordAudioRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recognizer and its connection to the speech service; it must not be used
        // after this call.
        speechRecognizer.destroy();
    }

    @Override
    public void onClick(View view) {
        // Only the back and attach buttons route through here; the send and mic buttons have their
        // own listeners set in onCreate.
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.attach_img) {
            pickDoc();
        }
    }

    /**
     * Posts a tapped option to the chatbotnewhindi endpoint and renders the reply. Arguments go in
     * the order user number, saved name, text, customer number, category. Customers send with
     * user_number set to the saved Customer_NUMBER; other roles send with user_number set to the
     * fixed number and customer_number set to their own.
     */
    private void ChatHindi(String chat, String cat_id) {
        String customer_number, user_number;

        if (from.equalsIgnoreCase("customer")) {
            user_number = (String) prefsHelper.getPref("Customer_NUMBER");
            customer_number = "5550100000";
        } else {
            customer_number = sharedPreferences.getString("mobile_number_key", "");
            user_number = "5550100000";
        }
        // Each call builds its own OkHttpClient with 30-second connect and read timeouts, plus its
        // own Retrofit instance; nothing is reused between requests.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();


        // Retrofit requires a base URL ending in a slash; the relative endpoint paths declared in
        // Api resolve against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://chatbot.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        // Concatenating cat_id with an empty string turns a null category into the text null
        // rather than leaving the argument out.
        Call<ChatPojo> chatPojoCall = api.chatbotnewhindi(user_number, sharedPreferences.getString("name", ""), chat, customer_number, "" + cat_id);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers
        // onResponse and onFailure on the main thread, so the callbacks can touch views directly.
        chatPojoCall.enqueue(new Callback<ChatPojo>() {
            @Override
            public void onResponse(Call<ChatPojo> call, Response<ChatPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        // count decides how the reply is shown: 2 builds a course card, 3 a k12
                        // card, 5 a govt card with test series fields, and any other value shows
                        // only the first response item as a plain bubble.
                        String s = response.body().getCount();

                        if (s.equalsIgnoreCase("2")) {
                            // Each response item becomes one question object, and the card message
                            // is the JSON text of a text and data pair. For two items A and B the
                            // message is {"text":"","data":[{"question":"A"},{"question":"B"}]}.
                            JSONArray jsonArray = new JSONArray();

                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // Concatenating with an empty string turns a null message into
                                    // the text null rather than dropping the question key.
                                    jsonObject.put("question", "" + response.body().getResponse().get(i).getMessage());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }

                            JSONObject chatJson = new JSONObject();
                            try {
                                chatJson.put("text", "");
                                chatJson.put("data", jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            ChatModel chatModel = new ChatModel();
                            chatModel.setMessage(chatJson.toString());
                            // Card bubbles take sender, receiver and date from the top level of
                            // the reply, while the fallback branch below takes them from the first
                            // response item.
                            chatModel.setReciever(response.body().getReciever());
                            chatModel.setSender(response.body().getSender());
                            chatModel.setTime(response.body().getChat_date());
                            chatModel.setType("course");
                            chatModel.setMessageType("0");

                            chatModelList.add(chatModel);

                            // The card is appended and the adapter rebuilt before Login1 is
                            // called, so the bubble appears whether or not that second request
                            // succeeds.
                            chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            // After the card is shown, its JSON text is posted on through Login1.
                            Login1(chatJson.toString());


                        } else if (s.equalsIgnoreCase("3")) {
                            JSONArray jsonArray = new JSONArray();

                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("question", "" + response.body().getResponse().get(i).getMessage());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }

                            JSONObject chatJson = new JSONObject();
                            try {
                                chatJson.put("text", "");
                                chatJson.put("data", jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            ChatModel chatModel = new ChatModel();
                            chatModel.setMessage(chatJson.toString());
                            chatModel.setReciever(response.body().getReciever());
                            chatModel.setSender(response.body().getSender());
                            chatModel.setTime(response.body().getChat_date());
                            // The k12 branch builds the same question-only card as the course
                            // branch; only the type passed to the adapter differs.
                            chatModel.setType("k12");
                            chatModel.setMessageType("0");

                            chatModelList.add(chatModel);

                            chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            Login1(chatJson.toString());


                        } else if (s.equalsIgnoreCase("5")) {
                            JSONArray jsonArray = new JSONArray();

                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("question", "" + response.body().getResponse().get(i).getMessage());
                                    // The govt card also copies each item's test_series_code,
                                    // test_series_sub_category, mrp_price and price, each turned
                                    // into text by the same concatenation, so a null becomes null.
                                    jsonObject.put("test_series_code", "" + response.body().getResponse().get(i).getTest_series_code());
                                    jsonObject.put("test_series_sub_category", "" + response.body().getResponse().get(i).getTest_series_sub_category());
                                    jsonObject.put("mrp_price", "" + response.body().getResponse().get(i).getMrp_price());
                                    jsonObject.put("price", "" + response.body().getResponse().get(i).getPrice());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }

                            JSONObject chatJson = new JSONObject();
                            try {
                                chatJson.put("text", "");
                                chatJson.put("data", jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            ChatModel chatModel = new ChatModel();
                            chatModel.setMessage(chatJson.toString());
                            chatModel.setReciever(response.body().getReciever());
                            chatModel.setSender(response.body().getSender());
                            chatModel.setTime(response.body().getChat_date());
                            chatModel.setType("govt");
                            chatModel.setMessageType("0");

                            chatModelList.add(chatModel);

                            chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            Login1(chatJson.toString());


                        } else {
                            // The fallback shows only the first item and skips an empty list, so a
                            // reply with no items adds nothing to the chat.
                            if (response.body().getResponse().size() > 0) {
                                ChatModel chatModel = new ChatModel();
                                chatModel.setMessage(response.body().getResponse().get(0).getMessage());
                                chatModel.setReciever(response.body().getResponse().get(0).getReciever());
                                chatModel.setSender(response.body().getResponse().get(0).getSender());
                                chatModel.setTime(response.body().getResponse().get(0).getTime());
                                // The first item's course price is copied onto the bubble
                                // alongside its text.
                                chatModel.setCourse_price(response.body().getResponse().get(0).getCourse_price());
                                chatModel.setType("others");
                                chatModel.setMessageType("0");

                                chatModelList.add(chatModel);

                                chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                                chat_recycler.setAdapter(chatAdapter);
                                chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            }
                        }

                    }
                } catch (Exception ex) {
                    // Any exception while reading the reply, such as a null body or null count, is
                    // printed and the reply is dropped, so the chat shows nothing for it.
                    ex.printStackTrace();
                }

            }

            // Network failures are ignored here; the user's own bubble stays without a reply.
            @Override
            public void onFailure(Call<ChatPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Same flow, count mapping and rendering as ChatHindi, but sent to the chatbotnew endpoint.
     * ChatBotAdapterClick uses it when the saved language is not Hindi or no language is saved.
     */
    private void Login(String chat, String cat_id) {
        String customer_number, user_number;

        if (from.equalsIgnoreCase("customer")) {
            user_number = (String) prefsHelper.getPref("Customer_NUMBER");
            customer_number = "5550100000";
        } else {
            customer_number = sharedPreferences.getString("mobile_number_key", "");
            user_number = "5550100000";
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://chatbot.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        // Same argument order as the Hindi call: user number first, customer number fourth,
        // category last.
        Call<ChatPojo> chatPojoCall = api.chatbotnew(user_number, sharedPreferences.getString("name", ""), chat, customer_number, "" + cat_id);
        chatPojoCall.enqueue(new Callback<ChatPojo>() {
            @Override
            public void onResponse(Call<ChatPojo> call, Response<ChatPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        String s = response.body().getCount();

                        if (s.equalsIgnoreCase("2")) {
                            JSONArray jsonArray = new JSONArray();

                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("question", "" + response.body().getResponse().get(i).getMessage());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }

                            JSONObject chatJson = new JSONObject();
                            try {
                                chatJson.put("text", "");
                                chatJson.put("data", jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            ChatModel chatModel = new ChatModel();
                            chatModel.setMessage(chatJson.toString());
                            chatModel.setReciever(response.body().getReciever());
                            chatModel.setSender(response.body().getSender());
                            chatModel.setTime(response.body().getChat_date());
                            chatModel.setType("course");
                            chatModel.setMessageType("0");

                            chatModelList.add(chatModel);

                            chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            Login1(chatJson.toString());


                        } else if (s.equalsIgnoreCase("3")) {
                            JSONArray jsonArray = new JSONArray();

                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("question", "" + response.body().getResponse().get(i).getMessage());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }

                            JSONObject chatJson = new JSONObject();
                            try {
                                chatJson.put("text", "");
                                chatJson.put("data", jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            ChatModel chatModel = new ChatModel();
                            chatModel.setMessage(chatJson.toString());
                            chatModel.setReciever(response.body().getReciever());
                            chatModel.setSender(response.body().getSender());
                            chatModel.setTime(response.body().getChat_date());
                            chatModel.setType("k12");
                            chatModel.setMessageType("0");

                            chatModelList.add(chatModel);

                            chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            Login1(chatJson.toString());


                        } else if (s.equalsIgnoreCase("5")) {
                            JSONArray jsonArray = new JSONArray();

                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("question", "" + response.body().getResponse().get(i).getMessage());
                                    jsonObject.put("test_series_code", "" + response.body().getResponse().get(i).getTest_series_code());
                                    jsonObject.put("test_series_sub_category", "" + response.body().getResponse().get(i).getTest_series_sub_category());
                                    jsonObject.put("mrp_price", "" + response.body().getResponse().get(i).getMrp_price());
                                    jsonObject.put("price", "" + response.body().getResponse().get(i).getPrice());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }

                            JSONObject chatJson = new JSONObject();
                            try {
                                chatJson.put("text", "");
                                chatJson.put("data", jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            ChatModel chatModel = new ChatModel();
                            chatModel.setMessage(chatJson.toString());
                            chatModel.setMessageType("0");
                            chatModel.setReciever(response.body().getReciever());
                            chatModel.setSender(response.body().getSender());
                            chatModel.setTime(response.body().getChat_date());
                            chatModel.setType("govt");

                            chatModelList.add(chatModel);

                            chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            Login1(chatJson.toString());


                        } else {
                            // Unlike chatSend, this fallback fixes messageType at 0 and does not
                            // copy messageImage, so replies arriving here are always shown as
                            // text.
                            if (response.body().getResponse().size() > 0) {
                                ChatModel chatModel = new ChatModel();
                                chatModel.setMessage(response.body().getResponse().get(0).getMessage());
                                chatModel.setReciever(response.body().getResponse().get(0).getReciever());
                                chatModel.setSender(response.body().getResponse().get(0).getSender());
                                chatModel.setTime(response.body().getResponse().get(0).getTime());
                                chatModel.setCourse_price(response.body().getResponse().get(0).getCourse_price());
                                chatModel.setType("others");
                                chatModel.setMessageType("0");

                                chatModelList.add(chatModel);

                                chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                                chat_recycler.setAdapter(chatAdapter);
                                chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            }
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ChatPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Posts the user's own text or encoded file to chatbotnew1 and renders the bot's reply with
     * the same count mapping as Login. Here the customer number is the first argument and the user
     * number the fourth, the reverse of Login and ChatHindi, and message_type is passed on as the
     * sixth.
     */
    private void chatSend(String chat, String cat_id, String message_type) {
        String customer_number, user_number;

        // Customer role: user_number is the saved Customer_NUMBER and customer_number the fixed
        // number. Other roles swap which side holds the fixed number.
        if (from.equalsIgnoreCase("customer")) {
            user_number = (String) prefsHelper.getPref("Customer_NUMBER");
            customer_number = "5550100000";
        } else {
            customer_number = sharedPreferences.getString("mobile_number_key", "");
            user_number = "5550100000";
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://chatbot.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        Call<ChatPojo> chatPojoCall = api.chatbotnew1(customer_number, sharedPreferences.getString("name", ""), chat, user_number, "" + cat_id, message_type);
        chatPojoCall.enqueue(new Callback<ChatPojo>() {
            @Override
            public void onResponse(Call<ChatPojo> call, Response<ChatPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        String s = response.body().getCount();

                        if (s.equalsIgnoreCase("2")) {
                            JSONArray jsonArray = new JSONArray();

                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("question", "" + response.body().getResponse().get(i).getMessage());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }

                            JSONObject chatJson = new JSONObject();
                            try {
                                chatJson.put("text", "");
                                chatJson.put("data", jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            ChatModel chatModel = new ChatModel();
                            chatModel.setMessage(chatJson.toString());
                            chatModel.setReciever(response.body().getReciever());
                            chatModel.setSender(response.body().getSender());
                            chatModel.setTime(response.body().getChat_date());
                            chatModel.setType("course");
                            chatModel.setMessageType("0");

                            chatModelList.add(chatModel);

                            chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            Login1(chatJson.toString());


                        } else if (s.equalsIgnoreCase("3")) {
                            JSONArray jsonArray = new JSONArray();

                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("question", "" + response.body().getResponse().get(i).getMessage());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }

                            JSONObject chatJson = new JSONObject();
                            try {
                                chatJson.put("text", "");
                                chatJson.put("data", jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            ChatModel chatModel = new ChatModel();
                            chatModel.setMessage(chatJson.toString());
                            chatModel.setReciever(response.body().getReciever());
                            chatModel.setSender(response.body().getSender());
                            chatModel.setTime(response.body().getChat_date());
                            chatModel.setType("k12");
                            chatModel.setMessageType("0");

                            chatModelList.add(chatModel);

                            chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            Login1(chatJson.toString());


                        } else if (s.equalsIgnoreCase("5")) {
                            JSONArray jsonArray = new JSONArray();

                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("question", "" + response.body().getResponse().get(i).getMessage());
                                    jsonObject.put("test_series_code", "" + response.body().getResponse().get(i).getTest_series_code());
                                    jsonObject.put("test_series_sub_category", "" + response.body().getResponse().get(i).getTest_series_sub_category());
                                    jsonObject.put("mrp_price", "" + response.body().getResponse().get(i).getMrp_price());
                                    jsonObject.put("price", "" + response.body().getResponse().get(i).getPrice());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }

                            JSONObject chatJson = new JSONObject();
                            try {
                                chatJson.put("text", "");
                                chatJson.put("data", jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            ChatModel chatModel = new ChatModel();
                            chatModel.setMessage(chatJson.toString());
                            chatModel.setReciever(response.body().getReciever());
                            chatModel.setSender(response.body().getSender());
                            chatModel.setTime(response.body().getChat_date());
                            chatModel.setType("govt");
                            chatModel.setMessageType("0");

                            chatModelList.add(chatModel);

                            chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                            chat_recycler.setAdapter(chatAdapter);
                            chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            Login1(chatJson.toString());


                        } else {
                            // This fallback copies messageImage and the server's own messageType,
                            // so a reply that carries a file is rendered as one rather than as
                            // text.
                            if (response.body().getResponse().size() > 0) {
                                ChatModel chatModel = new ChatModel();
                                chatModel.setMessage(response.body().getResponse().get(0).getMessage());
                                chatModel.setMessageImage(response.body().getResponse().get(0).getMessageImage());
                                chatModel.setReciever(response.body().getResponse().get(0).getReciever());
                                chatModel.setSender(response.body().getResponse().get(0).getSender());
                                chatModel.setTime(response.body().getResponse().get(0).getTime());
                                chatModel.setCourse_price(response.body().getResponse().get(0).getCourse_price());
                                chatModel.setType("others");
                                Log.d("others1", "" + response.body().getResponse().get(0).getReciever());
                                Log.d("others1", "" + response.body().getResponse().get(0).getSender());
                                Log.d("others1", "" + response.body().getResponse().get(0).getMessage());


                                chatModel.setMessageType(response.body().getResponse().get(0).getMessageType());

                                chatModelList.add(chatModel);

                                chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                                chat_recycler.setAdapter(chatAdapter);
                                chat_recycler.scrollToPosition(chatModelList.size() - 1);
                            }
                        }

                    }
                } catch (Exception ex) {
                    // Exceptions from reading the reply are printed and also logged under the
                    // Response tag; the reply itself is dropped.
                    ex.printStackTrace();
                    Log.d("Response", "" + ex.toString());

                }

            }

            // Unlike the other senders, a network failure here is logged under the Response tag,
            // though nothing is shown to the user.
            @Override
            public void onFailure(Call<ChatPojo> call, Throwable t) {

                Log.d("Response", "" + t.toString());

            }
        });
    }

    /**
     * Loads the stored conversation for the current role pair and, when the server returns a list,
     * makes it the screen's message list and shows it.
     */
    private void chatMessage() {
        PhonePe.getPackageSignature();

        // customer_number starts as the fixed number. Customer role: it becomes Customer_NUMBER
        // read from the named preferences and user_number the fixed number. Other roles:
        // user_number is the saved mobile number and customer_number keeps the fixed value.
        String customer_number = "5550100000";
        String user_number;

        if (from.equalsIgnoreCase("customer")) {
            customer_number = sharedPreferences.getString("Customer_NUMBER", "");
            user_number = "5550100000";
        } else {
            user_number = sharedPreferences.getString("mobile_number_key", "");
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();


        // This base URL has an extra app/ path segment, so relative endpoint paths resolve beneath
        // it rather than at the root used by the send endpoints.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://chatbot.example/app/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        Call<ChatPojo> chatPojoCall = api.chat_message(customer_number, user_number);
        chatPojoCall.enqueue(new Callback<ChatPojo>() {
            @Override
            public void onResponse(Call<ChatPojo> call, Response<ChatPojo> response) {
                // Retrofit gives a null body for an unsuccessful response, so this guard returns
                // without touching the list or adapter in that case and whenever the response list
                // is missing.
                if (response.body() == null || response.body().getResponse() == null) {
                    return;
                }
                // The field now refers to the server's list, which later appends extend. For an
                // empty list no adapter is set, yet the field is still replaced.
                chatModelList = response.body().getResponse();

                if (chatModelList.size() > 0) {
                    chatAdapter = new ChatAdapter(chatModelList, ChatBotCustomActivity.this, loginNumber, ChatBotCustomActivity.this);
                    chat_recycler.setAdapter(chatAdapter);
                    chat_recycler.scrollToPosition(chatModelList.size() - 1);
                }
            }

            @Override
            public void onFailure(Call<ChatPojo> call, Throwable t) {
            }
        });
    }


    /**
     * Handles a tapped option from a chat bubble, where type is the card's category and txt the
     * option text. A tap on English or Hindi also saves the language that picks the endpoint for
     * this and later taps.
     */
    @Override
    public void ChatBotAdapterClick(String type, String txt) {

        // The language is saved first, and the tap then falls through to the routing below, so a
        // Hindi tap is itself sent through ChatHindi.
        if (txt.equalsIgnoreCase("English")) {
            prefsHelper.savePref("Chatbot_language", txt);
        } else if (txt.equalsIgnoreCase("Hindi")) {
            prefsHelper.savePref("Chatbot_language", txt);
        }
        // In category 3, Class KG goes to the server like any other query, while any other class
        // text gets a locally built subject menu and no server call.
        if (type.equalsIgnoreCase("3")) {
            if (txt.equalsIgnoreCase("Class KG")) {

                // getPref returns an object that is compared through toString; with nothing saved,
                // taps go to the default endpoint through Login.
                if (prefsHelper.getPref("Chatbot_language") != null) {
                    if (prefsHelper.getPref("Chatbot_language").toString().equalsIgnoreCase("Hindi")) {
                        ChatHindi(txt, type);
                    } else {
                        Login(txt, type);
                    }
                } else {
                    Login(txt, type);
                }

                // The tapped text is also shown as the user's own bubble, with the same role
                // mapping as typed messages.
                emojiconEditText.setText("");
                ChatModel chatModel1 = new ChatModel();
                chatModel1.setMessage(txt);

                if (from.equalsIgnoreCase("customer")) {
                    chatModel1.setSender("5550100000");
                    chatModel1.setReciever((String) prefsHelper.getPref("Customer_NUMBER"));
                } else {
                    chatModel1.setSender(sharedPreferences.getString("mobile_number_key", ""));
                    chatModel1.setReciever("5550100000");
                }

                chatModel1.setType("others");
                chatModel1.setMessageType("0");

                Calendar calendar = Calendar.getInstance();

                // Bubbles from taps carry only the clock time in 12-hour form with an AM or PM
                // marker, for example 02:07 PM, unlike the date and time on typed messages.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                chatModel1.setTime((sdf.format(calendar.getTime()).replace("/", "")));

                chatModelList.add(chatModel1);
                // this serves both as the context and as the click callback, so taps in the
                // rebuilt list return to this method.
                chatAdapter = new ChatAdapter(chatModelList, this, loginNumber, this);
                chat_recycler.setAdapter(chatAdapter);
                chat_recycler.scrollToPosition(chatModelList.size() - 1);

            } else {
                emojiconEditText.setText("");
                ChatModel chatModel1 = new ChatModel();
                chatModel1.setMessage(txt);

                if (from.equalsIgnoreCase("customer")) {
                    chatModel1.setSender("5550100000");
                    chatModel1.setReciever((String) prefsHelper.getPref("Customer_NUMBER"));
                } else {
                    chatModel1.setSender(sharedPreferences.getString("mobile_number_key", ""));
                    chatModel1.setReciever("5550100000");
                }

                chatModel1.setType("others");
                chatModel1.setMessageType("0");

                Calendar calendar = Calendar.getInstance();

                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                String time = (sdf.format(calendar.getTime()).replace("/", ""));
                chatModel1.setTime(time);

                chatModelList.add(chatModel1);
                chatAdapter = new ChatAdapter(chatModelList, this, loginNumber, this);
                chat_recycler.setAdapter(chatAdapter);
                chat_recycler.scrollToPosition(chatModelList.size() - 1);

                // Offer the subject options for the chosen class
                JSONArray jsonArray = new JSONArray();

                JSONObject jsonObject = new JSONObject();

                JSONObject jsonObject1 = new JSONObject();

                JSONObject jsonObject2 = new JSONObject();
                try {
                    // For txt Class 5 the three options read Class 5 Science, Class 5 Math and
                    // Class 5 (Science + Maths), in that order in data.
                    jsonObject.put("question", "" + txt + " Science");
                    jsonObject1.put("question", "" + txt + " Math");
                    jsonObject2.put("question", "" + txt + " (Science + Maths)");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                jsonArray.put(jsonObject1);
                jsonArray.put(jsonObject2);


                JSONObject chatJson = new JSONObject();
                try {
                    chatJson.put("text", "");
                    chatJson.put("data", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                chatModel1.setTime(time);

                // The menu bubble uses the same text and data JSON shape as server cards, with
                // type k12option, sent from the fixed number to the number saved under
                // mobile_number_key whatever the role.
                ChatModel chatModel2 = new ChatModel();
                chatModel2.setMessage(chatJson.toString());
                chatModel1.setMessageType("0");

                chatModel2.setReciever((String) prefsHelper.getPref("mobile_number_key"));
                chatModel2.setSender("5550100000");
                chatModel2.setTime(time);
                chatModel2.setType("k12option");

                chatModelList.add(chatModel2);
                chatAdapter = new ChatAdapter(chatModelList, this, loginNumber, this);
                chat_recycler.setAdapter(chatAdapter);
                chat_recycler.scrollToPosition(chatModelList.size() - 1);
                Log.d("k12", "12");

            }

        } else {
            // Every category other than 3 is routed by the saved language, defaulting to Login
            // when none is saved, and the tapped text is then shown as the user's bubble.
            if (prefsHelper.getPref("Chatbot_language") != null) {
                if (prefsHelper.getPref("Chatbot_language").toString().equalsIgnoreCase("Hindi")) {
                    ChatHindi(txt, type);
                } else {
                    Login(txt, type);
                }
            } else {
                Login(txt, type);
            }
            emojiconEditText.setText("");
            ChatModel chatModel1 = new ChatModel();
            chatModel1.setMessage(txt);

            if (from.equalsIgnoreCase("customer")) {
                chatModel1.setSender("5550100000");
                chatModel1.setReciever((String) prefsHelper.getPref("Customer_NUMBER"));
            } else {
                chatModel1.setSender(sharedPreferences.getString("mobile_number_key", ""));
                chatModel1.setReciever("5550100000");
            }

            chatModel1.setType("others");
            chatModel1.setMessageType("0");

            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
            chatModel1.setTime((sdf.format(calendar.getTime()).replace("/", "")));

            chatModelList.add(chatModel1);
            chatAdapter = new ChatAdapter(chatModelList, this, loginNumber, this);
            chat_recycler.setAdapter(chatAdapter);
            chat_recycler.scrollToPosition(chatModelList.size() - 1);
        }
    }

    private void extractYoutubeUrl() {

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        final int REQUEST_CODE = 99;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }

        playVideo("");
    }

    private void playVideo(String downloadUrl) {

        mPlayerView.setPlayer(ExoPlayerManager.getSharedInstance(this).getPlayerView().getPlayer());
        ExoPlayerManager.getSharedInstance(this).playStream(mYoutubeLink);
    }

    /**
     * Posts a card's JSON text to support_chat_send1 with 1 as the final argument. Unlike the
     * other senders it does not check the role: the customer number is always the one saved under
     * mobile_number_key and the user number the fixed one.
     */
    private void Login1(String chat) {
        String customer_number, user_number;


        customer_number = (String) prefsHelper.getPref("mobile_number_key");
        user_number = "5550100000";

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://chatbot.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);

        Call<ChatPojo> chatPojoCall = api.support_chat_send1(user_number, sharedPreferences.getString("name", ""), "" + chat, customer_number, "1");
        chatPojoCall.enqueue(new Callback<ChatPojo>() {
            @Override
            public void onResponse(Call<ChatPojo> call, Response<ChatPojo> response) {
                try {
                    if (response.isSuccessful()) {
                        String s = response.body().getCount();

                        int size = response.body().getResponse().size();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ChatPojo> call, Throwable t) {
            }
        });
    }

    /**
     * Assigned in onCreate before any click can reach pickDoc, which launches it.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher;


    /**
     * Builds a file-picking intent and hands it to the launcher registered in onCreate, whose
     * callback encodes the chosen file and sends it.
     */
    private void pickDoc() {

        Intent intent = null;
        // On devices whose manufacturer string matches the name checked here, that maker's file
        // manager pick action is used with an all-types CONTENT_TYPE extra; other devices use the
        // system GET_CONTENT picker.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            intent.putExtra("CONTENT_TYPE", "*/*");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            String[] extraMimeTypes =
                    {
                            "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            "application/vnd.ms-powerpoint",
                            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                            "application/vnd.ms-excel",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                            "text/plain",
                            "application/pdf",
                            "application/zip",
                            "application/vnd.android.package-archive"

                    };
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Set your required file type
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
            // CATEGORY_OPENABLE limits results to URIs that openInputStream can read, which the
            // result callback relies on, and EXTRA_LOCAL_ONLY leaves out items not already on the
            // device.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        }

        someActivityResultLauncher.launch(intent);

    }
}
