/*
 * Plays a live session's YouTube video and runs a realtime chat, a four-option poll, an
 * online-viewer count and remote block and close signals beside it, each kept in a Firebase node
 * whose path is built from the stored channel name. onCreate binds the views, reads identity and
 * session values from PrefsHelper and registers one-shot reads that in turn attach the persistent
 * chat, poll-question and poll-answer listeners. It then initializes the player and starts the
 * close, upcoming-list, presence, unlock and block steps. Tapping a poll option writes the answer
 * to Firebase and to a Retrofit endpoint, and the answer listener then recomputes the percentages
 * shown. Presence is marked online in onResume and offline in onStop, and onDestroy detaches each
 * persistent listener it stored.
 */
package belroria.com.skillingyou.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.UpcomingLiveListAdapter;
import belroria.com.skillingyou.firebasechat.Chat;
import belroria.com.skillingyou.firebasechat.ChatOnline;
import belroria.com.skillingyou.firebasechat.MessageAdapter;
import belroria.com.skillingyou.firebasechat.PollAnswered;
import belroria.com.skillingyou.firebasechat.PollQuestion;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.UpcomingLivePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * The activity is its own player-initialization callback and its own click listener, so one
 * onClick switch handles every view that onCreate registers with setOnClickListener(this).
 */
public class LiveYouTubeActivity  extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener, View.OnClickListener {
    /**
     * Filled from the api_key preference in onCreate and passed to YouTubePlayerView.initialize;
     * the empty default is what initialize receives only if that preference read does not replace
     * it.
     */
    public String API_KEY="";
    /**
     * Stays null until onInitializationSuccess stores the player, so the lifecycle and focus
     * callbacks below check it before calling play, pause or release.
     */
    private YouTubePlayer mPlayer;
    private ImageView mMuteAudioBtn, mMuteVideoBtn, users_image, chat_image, info_image, incoming_image, live_close
            ,poll_image
            ,live_btn_switch_camera,live_btn_mute_audio;
    private  RelativeLayout chat_relative,bottom_linear,users_relative,info_relative;
    Intent intent;
    RecyclerView recyclerView,recycler_upcoming;
    CircleImageView profile_image;
    ImageButton btn_send;
    EditText text_send;
    UpcomingLiveListAdapter  upcomingLiveListAdapter;
    MessageAdapter messageAdapter;
    List<Chat> mchat;
    List<ChatOnline> mchat1;
    /**
     * reference holds chat messages, reference1 holds presence entries keyed by mobile number,
     * reference2 holds the single current poll question, and poll_reference holds pushed poll
     * answers; referenceblock is created later in block().
     */
    Firebase reference,reference1,reference2,poll_reference,referenceblock;
    ValueEventListener seenListener;
    /**
     * The listener handles are kept so that onDestroy can remove exactly the listeners attached to
     * each node; a handle left null means its listener was never attached.
     */
    ValueEventListener chatListener, pollQuestionListener, pollAnswerListener, onlineListener, blockListener, closeListener;
    /**
     * The default is replaced in onCreate by the speaker's mobile number, which becomes the
     * receiver of every chat message sent from this screen.
     */
    String userid = "9000000001";
    /**
     * Replaced in onCreate by this user's own mobile number and used as the sender of chat
     * messages.
     */
    String senderid="9000000002";
    private ImageView image_option_a,image_option_b,image_option_c,image_option_d;
    TextView q1,q2,q3,q4,q1_percentage,q2_percentage,q3_percentage,q4_percentage,live_number,about_live,question,answer,answered;
    ProgressBar avg_progress_1,avg_progress_2,avg_progress_3,avg_progress_4;
    LinearLayout user_linear,chat_image_linear,info_linear,incoming_linear, poll_linear,
            option1_linear,option2_linear,option3_linear,option4_linear,
            line_linear1,line_linear2,line_linear3,line_linear4,tick_linear1,tick_linear2,tick_linear3,tick_linear4,poll_relative,upcoming_relative,live_linear_user,live_share_linear;
    List<PollAnswered> pollAnswered;
    /**
     * The four counters hold how many answers to the current poll_id chose A, B, C or D, and are
     * rebuilt from zero on each answer snapshot; answered1 holds the letter this user chose, or
     * "not_done" until an answer from their mobile appears.
     */
    int a_ans=0,b_ans=0,c_ans=0,d_ans=0;String answered1="not_done";
    ImageView image_option_percentage1,image_option_percentage2,image_option_percentage3,image_option_percentage4,image_gif;
    /**
     * PrefsHelper supplies every session value this screen reads (channel name, speaker, token,
     * course type and so on).
     */
    PrefsHelper prefsHelper;SharedPreferences sharedPreferences;
    boolean notify = false;
    Button buynowbtn;
    /**
     * Overwritten in onCreate with the Live_Token preference before the player finishes
     * initializing, so the value cued in onInitializationSuccess is the stored token, not this
     * default.
     */
    public  String VIDEO_ID = "AMOW5bqyCkA";
    /**
     * click becomes "yes" once this user has answered the current poll and then blocks further
     * option taps; poll_question resets it to "no" when a different poll_id arrives.
     */
    String click="no";Firebase reference_close;
    private int average_int_max=60;
    /**
     * Created while the activity is constructed on the main thread, so the Runnables the progress
     * threads post through it run on the UI thread where views may be touched.
     */
    private Handler handler =new Handler();
    /**
     * poll_id identifies the question on screen and filters which answers are counted; gif_url is
     * the animation sparkale plays after a correct answer.
     */
    String poll_id="",gif_url="";
    NestedScrollView nested_scroll_view;

    /**
     * Taken from the poll question; the value "question" means the poll has a correct answer to
     * mark green or red, while any other type only shows a blue tick on the chosen option.
     */
    String poll_type;  private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, since each lookup searches
        // this content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_session_youtube);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings and off non-secure
        // displays while the session plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake for the length of the session without needing a wake lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The helper is created before the API key and every other preference are read below.
        prefsHelper = new PrefsHelper(LiveYouTubeActivity.this);
        API_KEY=(String) prefsHelper.getPref(Sharedata.api_key);
        sharedPreferences = getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        live_btn_switch_camera=(ImageView)findViewById(R.id.live_btn_switch_camera);
        poll_image=(ImageView)findViewById(R.id.poll_image);
        question=(TextView)findViewById(R.id.question);
        q1=(TextView)findViewById(R.id.q1);
        q2=(TextView)findViewById(R.id.q2);
        q3=(TextView)findViewById(R.id.q3);
        q4=(TextView)findViewById(R.id.q4);

        line_linear1=(LinearLayout)findViewById(R.id.line_linear1);
        line_linear2=(LinearLayout)findViewById(R.id.line_linear2);
        line_linear3=(LinearLayout)findViewById(R.id.line_linear3);
        line_linear4=(LinearLayout)findViewById(R.id.line_linear4);

        tick_linear1=(LinearLayout)findViewById(R.id.tick_linear1);
        tick_linear2=(LinearLayout)findViewById(R.id.tick_linear2);
        tick_linear3=(LinearLayout)findViewById(R.id.tick_linear3);
        tick_linear4=(LinearLayout)findViewById(R.id.tick_linear4);
        image_gif=(ImageView)findViewById(R.id.image_gif);


        avg_progress_1=(ProgressBar)findViewById(R.id.avg_progress_1);
        avg_progress_2=(ProgressBar)findViewById(R.id.avg_progress_2);
        avg_progress_3=(ProgressBar)findViewById(R.id.avg_progress_3);
        avg_progress_4=(ProgressBar)findViewById(R.id.avg_progress_4);

        image_option_percentage1=(ImageView)findViewById(R.id.image_option_percentage1);
        image_option_percentage2=(ImageView)findViewById(R.id.image_option_percentage2);
        image_option_percentage3=(ImageView)findViewById(R.id.image_option_percentage3);
        image_option_percentage4=(ImageView)findViewById(R.id.image_option_percentage4);

        q1_percentage=(TextView)findViewById(R.id.q1_percentage);
        q2_percentage=(TextView)findViewById(R.id.q2_percentage);
        q3_percentage=(TextView)findViewById(R.id.q3_percentage);
        q4_percentage=(TextView)findViewById(R.id.q4_percentage);
        answered=(TextView)findViewById(R.id.answered);

        poll_relative=(LinearLayout)findViewById(R.id.poll_relative);
        image_option_a=(ImageView)findViewById(R.id.image_option_a);
        image_option_b=(ImageView)findViewById(R.id.image_option_b);
        image_option_c=(ImageView)findViewById(R.id.image_option_c);
        image_option_d=(ImageView)findViewById(R.id.image_option_d);
        answer=(TextView) findViewById(R.id.answer);

        option1_linear=(LinearLayout)findViewById(R.id.option1_linear);option1_linear.setOnClickListener(this);
        option2_linear=(LinearLayout)findViewById(R.id.option2_linear);option2_linear.setOnClickListener(this);
        option3_linear=(LinearLayout)findViewById(R.id.option3_linear);option3_linear.setOnClickListener(this);
        option4_linear=(LinearLayout)findViewById(R.id.option4_linear);option4_linear.setOnClickListener(this);

        live_btn_mute_audio=(ImageView) findViewById(R.id.live_btn_mute_audio);
        bottom_linear=(RelativeLayout) findViewById(R.id.bottom_linear);
        live_number=(TextView) findViewById(R.id.live_number);
        about_live=(TextView) findViewById(R.id.about_live);

        // The poll tab stays hidden until poll_question sees that a question node exists.
        poll_linear=(LinearLayout) findViewById(R.id.poll_linear);
        poll_linear.setVisibility(View.GONE);

        live_share_linear=(LinearLayout) findViewById(R.id.live_share_linear);live_share_linear.setOnClickListener(this);
        // The upcoming and info panels start hidden; only the tab handlers in onClick or a new
        // poll make a panel visible.
        upcoming_relative=(LinearLayout) findViewById(R.id.upcoming_relative);
        upcoming_relative.setVisibility(View.GONE);

        info_relative=(RelativeLayout) findViewById(R.id.info_relative);
        info_relative.setVisibility(View.GONE);

        chat_relative=(RelativeLayout) findViewById(R.id.chat_relative);
        users_relative=(RelativeLayout) findViewById(R.id.users_relative);

        incoming_image=(ImageView) findViewById(R.id.incoming_image);
        incoming_linear=(LinearLayout)findViewById(R.id.incoming_linear);
        info_linear=(LinearLayout)findViewById(R.id.info_linear);
        info_image=(ImageView) findViewById(R.id.info_image);
        chat_image_linear=(LinearLayout) findViewById(R.id.chat_image_linear);
        chat_image=(ImageView) findViewById(R.id.chat_image);
        users_image=(ImageView) findViewById(R.id.users_image);
        user_linear=(LinearLayout) findViewById(R.id.user_linear);
        buynowbtn=(Button)findViewById(R.id.buynowbtn);buynowbtn.setOnClickListener(this);
        user_linear.setOnClickListener(this);
        poll_linear.setOnClickListener(this);
        chat_image_linear.setOnClickListener(this);
        info_linear.setOnClickListener(this);
        incoming_linear.setOnClickListener(this);

        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
        recycler_upcoming=(RecyclerView)findViewById(R.id.recycler_upcoming);
        // The upcoming list uses this activity as its layout context; the chat list below uses the
        // application context.
        recycler_upcoming.setHasFixedSize(true);
        recycler_upcoming.setLayoutManager(new LinearLayoutManager(this));
        live_close=(ImageView) findViewById(R.id.live_close);live_close.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        // setStackFromEnd makes the chat list fill from the bottom, so the newest messages sit
        // nearest the input bar.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        profile_image=(CircleImageView) findViewById(R.id.profile_image);
        btn_send=(ImageButton) findViewById(R.id.btn_send);
        text_send=(EditText) findViewById(R.id.text_send);
        live_linear_user=(LinearLayout) findViewById(R.id.live_linear_user);

        // The session description is read from the Live_About preference and cast to CharSequence
        // as stored.
        about_live.setText((CharSequence)prefsHelper.getPref("Live_About"));
        // The Firebase client needs an Android context before any Firebase reference is created
        // below.
        Firebase.setAndroidContext(this);

        // The speaker-only controls are shown only when the stored speaker mobile equals this
        // user's mobile, ignoring case; every other viewer gets them hidden.
        userid=(String)prefsHelper.getPref("Speaker_Mobile");
        if(userid.equalsIgnoreCase((String)prefsHelper.getPref("mobile_number_key"))){
            live_linear_user.setVisibility(View.VISIBLE);
        }else{
            live_linear_user.setVisibility(View.GONE);
        }
        senderid=(String)prefsHelper.getPref("mobile_number_key");
        intent = getIntent();
        // The YouTube video id comes from the Live_Token preference and is cued once the player is
        // ready.
        VIDEO_ID = (String)prefsHelper.getPref("Live_Token");

        final String currentDateandTime = String.valueOf(System.currentTimeMillis());
        // All four node paths are formed by appending the channel name; for a channel named X they
        // are "Poll-AnswerX", "Poll-X", "X" and "X Live", so viewers of the same channel share the
        // same nodes.
        poll_reference = new Firebase("https://learnly-db.example/Poll-Answer"+prefsHelper.getPref("Channel_Name"));
        reference2 = new Firebase("https://learnly-db.example/Poll-"+prefsHelper.getPref("Channel_Name"));
        reference = new Firebase("https://learnly-db.example/"+prefsHelper.getPref("Channel_Name"));
        reference1 = new Firebase("https://learnly-db.example/"+prefsHelper.getPref("Channel_Name")+" Live");

        // The send handler passes the stored profile image and name with each message; only an
        // exactly empty string is refused with a toast, and the input is cleared in both cases.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notify is set to true on every send attempt, whether or not a message goes out.
                notify = true;

                String msg = text_send.getText().toString();
                String currentDateandTime = String.valueOf(System.currentTimeMillis());
                if( !msg.equals("")){
                    sendMessage(senderid, userid, msg,currentDateandTime,prefsHelper.getPref("profile",""),prefsHelper.getPref("name",""));
                }else{
                    Toast.makeText(LiveYouTubeActivity.this, "You can't send empty message",
                            Toast.LENGTH_SHORT).show();
                }
                text_send.setText("");
            }
        });

        // The buy button stays hidden unless a Buy_Button preference exists and is not "no", in
        // which case that preference value becomes the button's label.
        buynowbtn.setVisibility(View.GONE);
        if(prefsHelper.getPref("Buy_Button")!=null) {

            if(!prefsHelper.getPref("Buy_Button").toString().equalsIgnoreCase("no")) {

                buynowbtn.setText("" + prefsHelper.getPref("Buy_Button"));
                buynowbtn.setVisibility(View.VISIBLE);
            }
        }

        // A single-value read fires once with the node's current contents, even when the node is
        // empty, and only then attaches the persistent chat listener through readMesagges.
        reference.addListenerForSingleValueEvent(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                readMesagges(senderid,userid);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
        // Same one-shot pattern for the poll question, so the persistent question listener starts
        // after the first read returns.
        reference2.addListenerForSingleValueEvent(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                poll_question();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
        // Same one-shot pattern for the poll answers, after which poll_answered keeps the counts
        // current.
        poll_reference.addListenerForSingleValueEvent(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                poll_answered();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });


        // initialize is asynchronous; the player arrives later through onInitializationSuccess, or
        // onInitializationFailure reports why it could not start.
        YouTubePlayerView playerView = findViewById(R.id.youtube_player_view1);
        playerView.initialize(API_KEY, this );
        // The close, upcoming-list, presence, unlock and block steps start right after the player
        // request, without waiting for the player.
        close();
        getUpcomimgLive();
        online();
        unlockScreen();
        block();

    }

    /**
     * Adds window flags that let the session show over the lock screen, dismiss a non-secure
     * keyguard and switch the screen on; any exception while adding them is swallowed.
     */
    private void unlockScreen() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } catch (Exception e) {
        }
    }

    /**
     * Builds one chat record and pushes it under a new unique key, so messages never overwrite
     * each other; course_name is stored so that readMesagges can keep only this channel's
     * messages, and isseen starts false.
     */
    private void sendMessage(String sender, final String receiver, String message, String data, String image_url, String name) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sender", sender);
        hashMap.put("receiver", receiver);
        hashMap.put("message", message);
        hashMap.put("isseen", false);
        hashMap.put("time", data);
        hashMap.put("image_url", image_url);
        hashMap.put("name", name);
        // The channel name stored here is the value readMesagges compares against, ignoring case.
        hashMap.put("course_name", prefsHelper.getPref("Channel_Name"));

        reference.push().setValue(hashMap);
    }
    /**
     * On each change to the chat node, rebuilds mchat from all children, keeping only messages
     * whose course_name matches the current channel ignoring case, then points the list at the
     * messages and scrolls to the last one.
     */
    private void readMesagges(final String myid, final String userid){
        mchat = new ArrayList<>();
        try {
            chatListener = reference.addValueEventListener(new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Clearing first makes each snapshot a full replacement of the list rather
                    // than an append, so edits and deletions in the node are reflected too.
                    mchat.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()){
                        final Chat chat = snapshot.getValue(Chat.class);
                        if (chat.getCourse_name().equalsIgnoreCase((String)prefsHelper.getPref("Channel_Name"))) {
                            mchat.add(chat);
                        }
                        messageAdapter = new MessageAdapter(LiveYouTubeActivity.this, mchat);
                        recyclerView.setAdapter(messageAdapter);
                        recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }catch (Exception e) {
        }
    }
    /**
     * Recounts the answers for the current poll_id on each change to the answer node; when one of
     * them came from this user's mobile, the option buttons are swapped for percentage and tick
     * views and the bars are animated.
     */
    private void poll_answered(){
        pollAnswered = new ArrayList<>();
        try {
            pollAnswerListener = poll_reference.addValueEventListener(new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    pollAnswered.clear();
                    if (dataSnapshot.exists()){
                        // The counts and answered1 are reset on each snapshot because the loop
                        // below rebuilds them from the full node, not from the change alone.
                        a_ans=0;b_ans=0;c_ans=0;d_ans=0;
                        answered1="not_done";
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()){
                            final PollAnswered poll = snapshot.getValue(PollAnswered.class);
                            // Answers whose poll_id differs from the question on screen are
                            // ignored, so answers to earlier polls do not affect the percentages.
                            if (poll.getPoll_id().equalsIgnoreCase(poll_id)) {
                                pollAnswered.add(poll);
                                if (poll.getAnswer().equalsIgnoreCase("A")){
                                    a_ans++;
                                }
                                if (poll.getAnswer().equalsIgnoreCase("B")){
                                    b_ans++;
                                }
                                if (poll.getAnswer().equalsIgnoreCase("C")){
                                    c_ans++;
                                }
                                if (poll.getAnswer().equalsIgnoreCase("D")){
                                    d_ans++;
                                }
                                // Finding this user's own answer also sets click to "yes", so an
                                // answer made on another device or in an earlier visit blocks
                                // tapping again.
                                if (poll.getMobile().equalsIgnoreCase((String)prefsHelper.getPref("mobile_number_key"))){
                                    click="yes";
                                    answered1=""+poll.getAnswer();
                                    image_option_a.setVisibility(View.GONE);
                                    image_option_b.setVisibility(View.GONE);
                                    image_option_c.setVisibility(View.GONE);
                                    image_option_d.setVisibility(View.GONE);

                                    line_linear1.setVisibility(View.GONE);
                                    line_linear2.setVisibility(View.GONE);
                                    line_linear3.setVisibility(View.GONE);
                                    line_linear4.setVisibility(View.GONE);

                                    q1_percentage.setVisibility(View.VISIBLE);
                                    q2_percentage.setVisibility(View.VISIBLE);
                                    q3_percentage.setVisibility(View.VISIBLE);
                                    q4_percentage.setVisibility(View.VISIBLE);

                                    tick_linear1.setVisibility(View.VISIBLE);
                                    tick_linear2.setVisibility(View.VISIBLE);
                                    tick_linear3.setVisibility(View.VISIBLE);
                                    tick_linear4.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                        // pollAnswered is never empty here, because answered1 leaves "not_done"
                        // only after a matching answer was added; integer division truncates, e.g.
                        // 2 A and 1 B of 3 answers give 66% and 33%, so the shown values can sum
                        // to less than 100.
                        if (!answered1.equalsIgnoreCase("not_done")){
                            q1_percentage.setText(((a_ans*100)/pollAnswered.size()+"%"));
                            q2_percentage.setText(((b_ans*100)/pollAnswered.size()+"%"));
                            q3_percentage.setText(((c_ans*100)/pollAnswered.size()+"%"));
                            q4_percentage.setText(((d_ans*100)/pollAnswered.size()+"%"));

                            // Each bar animates to the same truncated percentage that its label
                            // shows.
                            poll_answer_A((a_ans*100)/pollAnswered.size());
                            poll_answer_B((b_ans*100)/pollAnswered.size());
                            poll_answer_C((c_ans*100)/pollAnswered.size());
                            poll_answer_D((d_ans*100)/pollAnswered.size());
                        }

                        // The count includes only answers that matched the current poll_id.
                        answered.setText(""+pollAnswered.size()+" answers");
                    }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }catch (Exception e) {
        }
    }

    /**
     * Shows the result marker for option A only when this user chose A: for a "question" poll, a
     * green tick and green bar if A equals the correct letter held in answer, otherwise a red
     * cross and red bar; for other poll types, a blue tick. It then fills the bar on a background
     * thread.
     */
    private void poll_answer_A(final int average_int_max){


        // answered1 must already hold this user's letter, which poll_answered sets before calling
        // the four bar methods.
        if (answered1.equalsIgnoreCase("A")) {
            image_option_percentage1.setVisibility(View.VISIBLE);
            if (poll_type.equalsIgnoreCase("question")) {
                if (answered1.equalsIgnoreCase(""+answer.getText().toString())) {
                    image_option_percentage1.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                    avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                }else{
                    avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    image_option_percentage1.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                }
            }else{
                image_option_percentage1.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));

            }
        }else{
            image_option_percentage1.setVisibility(View.INVISIBLE);
        }
        // The bar fills in steps of half the target every 300 ms, with each step posted to the UI
        // thread; a target of 60 shows 0, 30 and 60, a target of 25 shows 0, 12 and 24, and a
        // target of 0 sets 0 once and stops because the step is at least 1.
        new Thread(new Runnable() {

            public void run() {
                int progress = 0;
                while (progress <= (average_int_max)) {
                    final int value = progress;
                    // Update the progress bar
                    handler.post(new Runnable() {
                        public void run() {
                            avg_progress_1.setProgress(value);

                        }
                    });
                    try {
                        // Sleep 300 milliseconds to show the progress slowly.
                        Thread.sleep(300);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress = progress + Math.max(1, average_int_max/2);
                }
            }
        }).start();
    }
    /**
     * Same marker and bar logic as poll_answer_A, applied to option B with the second bar and
     * marker.
     */
    private void poll_answer_B(final int average_int_max){
        if (answered1.equalsIgnoreCase("B")) {
            image_option_percentage2.setVisibility(View.VISIBLE);
            if (poll_type.equalsIgnoreCase("question")) {
                if (answered1.equalsIgnoreCase(""+answer.getText().toString())) {
                    image_option_percentage2.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                    avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                }else{
                    avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    image_option_percentage2.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                }
            }else{
                image_option_percentage2.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));

            }
        }else{
            image_option_percentage2.setVisibility(View.INVISIBLE);
        }
        // The fill steps match poll_answer_A: half the target every 300 ms, at least 1 per step.
        new Thread(new Runnable() {

            public void run() {
                int progress = 0;
                while (progress <= (average_int_max)) {
                    final int value = progress;
                    // Update the progress bar
                    handler.post(new Runnable() {
                        public void run() {
                            avg_progress_2.setProgress(value);
                        }
                    });
                    try {
                        // Sleep 300 milliseconds to show the progress slowly.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress = progress + Math.max(1, average_int_max/2);
                }
            }
        }).start();
    }
    /**
     * Same marker and bar logic as poll_answer_A, applied to option C with the third bar and
     * marker.
     */
    private void poll_answer_C(final int average_int_max){
        if (answered1.equalsIgnoreCase("C")) {
            image_option_percentage3.setVisibility(View.VISIBLE);
            if (poll_type.equalsIgnoreCase("question")) {
                if (answered1.equalsIgnoreCase("" + answer.getText().toString())) {
                    image_option_percentage3.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                    avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                }else{
                    avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    image_option_percentage3.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                }
            }else{
                image_option_percentage3.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));

            }
        }else{
            image_option_percentage3.setVisibility(View.INVISIBLE);
        }
        new Thread(new Runnable() {

            public void run() {
                int progress = 0;
                while (progress <= (average_int_max)) {
                    final int value = progress;

                    handler.post(new Runnable() {
                        public void run() {
                            avg_progress_3.setProgress(value);
                        }
                    });
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress = progress + Math.max(1, average_int_max/2);
                }
            }
        }).start();
    }

    /**
     * Same marker and bar logic as poll_answer_A, applied to option D with the fourth bar and
     * marker.
     */
    private void poll_answer_D(final int average_int_max){
        if (answered1.equalsIgnoreCase("D")) {
            image_option_percentage4.setVisibility(View.VISIBLE);
            if (poll_type.equalsIgnoreCase("question")) {
                if (answered1.equalsIgnoreCase(""+answer.getText().toString())) {
                    image_option_percentage4.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                    avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.GREEN));

                }else{
                    avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    image_option_percentage4.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                }
            }else{
                image_option_percentage4.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));

            }
        }else{
            image_option_percentage4.setVisibility(View.INVISIBLE);
        }
        new Thread(new Runnable() {

            public void run() {
                int progress = 0;
                while (progress <= (average_int_max)) {
                    final int value = progress;
                    handler.post(new Runnable() {
                        public void run() {
                            avg_progress_4.setProgress(value);
                        }
                    });
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress = progress + Math.max(1, average_int_max/2);
                }
            }
        }).start();
    }

    /**
     * Pushes this user's answer letter under a new key in the answer node; the poll_answered
     * listener then sees it, recounts and switches this user to the results view.
     */
    private void poll_answer_firebase(String answer){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", prefsHelper.getPref("mobile_number_key"));
        hashMap.put("name", prefsHelper.getPref("name"));
        hashMap.put("poll_id", poll_id);
        hashMap.put("answer", answer);
        hashMap.put("poll_type", poll_type);

        poll_reference.push().setValue(hashMap);
    }
    /**
     * The question node holds one question object, read from the snapshot itself rather than from
     * its children; each change brings the poll panel forward, hides the other panels and fills
     * the question and options, and a missing node hides the poll tab.
     */
    private void poll_question(){
        try {
            pollQuestionListener = reference2.addValueEventListener(new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()){
                        // Any change to the question node switches the user to the poll panel,
                        // even while they are reading chat or another panel.
                        poll_linear.setVisibility(View.VISIBLE);

                        users_image.setImageDrawable(getResources().getDrawable(R.drawable.live_user));
                        chat_image.setImageDrawable(getResources().getDrawable(R.drawable.live_chat));
                        info_image.setImageDrawable(getResources().getDrawable(R.drawable.live_info));
                        incoming_image.setImageDrawable(getResources().getDrawable(R.drawable.upcoming_live));
                        poll_image.setImageDrawable(getResources().getDrawable(R.drawable.poll_dark));

                        poll_relative.setVisibility(View.VISIBLE);
                        users_relative.setVisibility(View.GONE);
                        chat_relative.setVisibility(View.GONE);
                        info_relative.setVisibility(View.GONE);
                        upcoming_relative.setVisibility(View.GONE);
                        bottom_linear.setVisibility(View.GONE);

                        final PollQuestion pollQuestion = dataSnapshot.getValue(PollQuestion.class);
                        // TextUtils.equals accepts nulls, so the first question after start, when
                        // poll_id is still empty, also counts as new; a new id lets the user
                        // answer again.
                        if (!TextUtils.equals(poll_id, pollQuestion.getPoll_id())) {
                            click="no";
                            answered1="not_done";
                        }
                        poll_id=pollQuestion.getPoll_id();
                        gif_url=pollQuestion.getGif_url();

                        question.setText(""+pollQuestion.getQuestion());
                        answer.setText(""+pollQuestion.getAnswer());
                        // An option whose text is null has its row hidden, so a poll can offer
                        // fewer than four choices.
                        if (pollQuestion.getOptiona()!=null){
                            option1_linear.setVisibility(View.VISIBLE);
                            q1.setText(""+pollQuestion.getOptiona());
                        }else{
                            option1_linear.setVisibility(View.GONE);
                        }
                        if (pollQuestion.getOptionb()!=null){
                            option2_linear.setVisibility(View.VISIBLE);
                            q2.setText(""+pollQuestion.getOptionb());
                        }else{
                            option2_linear.setVisibility(View.GONE);
                        }
                        if (pollQuestion.getOptionc()!=null){
                            option3_linear.setVisibility(View.VISIBLE);
                            q3.setText(""+pollQuestion.getOptionc());
                        }else{
                            option3_linear.setVisibility(View.GONE);
                        }
                        if (pollQuestion.getOptiond()!=null){
                            option4_linear.setVisibility(View.VISIBLE);
                            q4.setText(""+pollQuestion.getOptiond());
                        }else{
                            option4_linear.setVisibility(View.GONE);
                        }
                        // poll_type is set after the options, so it holds the type of the latest
                        // question when the option and result handlers read it.
                        poll_type=pollQuestion.getType();
                    }else{
                        poll_linear.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }catch (Exception e) {
        }
    }

    /**
     * Counts the presence entries whose status equals "online" ignoring case and shows that
     * number; entries are written by status(), one per mobile number.
     */
    private void online(){
        mchat1 = new ArrayList<>();
        try {
            reference1.addValueEventListener(onlineListener = new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    mchat1.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        final ChatOnline chat = snapshot.getValue(ChatOnline.class);
                        if (chat.getStatus().equalsIgnoreCase("online")) {
                            mchat1.add(chat);
                        }
                    }
                    live_number.setText(""+mchat1.size());
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }catch (Exception e) {
        }
    }

    /**
     * Returning to the screen resumes playback if the player exists and is paused, and marks this
     * user online.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mPlayer!= null && !mPlayer.isPlaying()) {
            // Start buffering
            mPlayer.play();
        }
        status("online");
    }
    /**
     * updateChildren merges the fields into the child keyed by this user's mobile, so each user
     * has one presence entry that flips between online and offline instead of piling up new
     * entries.
     */
    private void status(String status){

        String currentDateandTime = String.valueOf(System.currentTimeMillis());

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("status", status);
        hashMap.put("time", currentDateandTime);
        hashMap.put("mobile", prefsHelper.getPref("mobile_number_key"));
        hashMap.put("name", prefsHelper.getPref("name"));
        reference1.child((String) prefsHelper.getPref("mobile_number_key")).updateChildren(hashMap);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Playback is paused before the activity stops, and presence is set to offline so the viewer
     * count drops.
     */
    @Override
    protected void onStop() {
        if (mPlayer!= null) {
            mPlayer.pause();
        }
        super.onStop();
        status("offline");
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Each tab case darkens its own icon, resets the others to their light variants and shows only
     * its own panel; bottom_linear is made visible only together with the chat panel.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sharing runs asynchronously through shareShortDynamicLink; nothing else on screen
            // changes.
            case R.id.live_share_linear:
                shareShortDynamicLink();
                break;
            case R.id.user_linear:
                users_image.setImageDrawable(getResources().getDrawable(R.drawable.live_user_dark));
                chat_image.setImageDrawable(getResources().getDrawable(R.drawable.live_chat));
                info_image.setImageDrawable(getResources().getDrawable(R.drawable.live_info));
                incoming_image.setImageDrawable(getResources().getDrawable(R.drawable.upcoming_live));
                poll_image.setImageDrawable(getResources().getDrawable(R.drawable.poll_gray));

                users_relative.setVisibility(View.VISIBLE);
                chat_relative.setVisibility(View.GONE);
                info_relative.setVisibility(View.GONE);
                upcoming_relative.setVisibility(View.GONE);
                bottom_linear.setVisibility(View.GONE);
                poll_relative.setVisibility(View.GONE);

                break;

            case R.id.poll_linear:
                users_image.setImageDrawable(getResources().getDrawable(R.drawable.live_user));
                chat_image.setImageDrawable(getResources().getDrawable(R.drawable.live_chat));
                info_image.setImageDrawable(getResources().getDrawable(R.drawable.live_info));
                incoming_image.setImageDrawable(getResources().getDrawable(R.drawable.upcoming_live));
                poll_image.setImageDrawable(getResources().getDrawable(R.drawable.poll_dark));

                users_relative.setVisibility(View.GONE);
                chat_relative.setVisibility(View.GONE);
                info_relative.setVisibility(View.GONE);
                upcoming_relative.setVisibility(View.GONE);
                bottom_linear.setVisibility(View.GONE);
                poll_relative.setVisibility(View.VISIBLE);

                break;

            case R.id.chat_image_linear:
                users_image.setImageDrawable(getResources().getDrawable(R.drawable.live_user));
                chat_image.setImageDrawable(getResources().getDrawable(R.drawable.live_chat_dark));
                info_image.setImageDrawable(getResources().getDrawable(R.drawable.live_info));
                incoming_image.setImageDrawable(getResources().getDrawable(R.drawable.upcoming_live));
                poll_image.setImageDrawable(getResources().getDrawable(R.drawable.poll_gray));

                users_relative.setVisibility(View.GONE);
                bottom_linear.setVisibility(View.VISIBLE);
                chat_relative.setVisibility(View.VISIBLE);
                info_relative.setVisibility(View.GONE);
                upcoming_relative.setVisibility(View.GONE);
                poll_relative.setVisibility(View.GONE);

                break;
            case R.id.info_linear:
                users_image.setImageDrawable(getResources().getDrawable(R.drawable.live_user));
                chat_image.setImageDrawable(getResources().getDrawable(R.drawable.live_chat));
                info_image.setImageDrawable(getResources().getDrawable(R.drawable.live_info_dark));
                incoming_image.setImageDrawable(getResources().getDrawable(R.drawable.upcoming_live));
                poll_image.setImageDrawable(getResources().getDrawable(R.drawable.poll_gray));

                users_relative.setVisibility(View.GONE);
                bottom_linear.setVisibility(View.GONE);
                chat_relative.setVisibility(View.GONE);
                info_relative.setVisibility(View.VISIBLE);
                upcoming_relative.setVisibility(View.GONE);
                poll_relative.setVisibility(View.GONE);
                break;
            case R.id.incoming_linear:
                users_image.setImageDrawable(getResources().getDrawable(R.drawable.live_user));
                chat_image.setImageDrawable(getResources().getDrawable(R.drawable.live_chat));
                info_image.setImageDrawable(getResources().getDrawable(R.drawable.live_info));
                incoming_image.setImageDrawable(getResources().getDrawable(R.drawable.upcoming_live_dark));
                poll_image.setImageDrawable(getResources().getDrawable(R.drawable.poll_gray));

                users_relative.setVisibility(View.GONE);
                chat_relative.setVisibility(View.GONE);
                bottom_linear.setVisibility(View.GONE);
                info_relative.setVisibility(View.GONE);
                upcoming_relative.setVisibility(View.VISIBLE);
                poll_relative.setVisibility(View.GONE);

                break;
            // Closing only finishes the activity; onStop then marks the user offline and onDestroy
            // detaches the listeners.
            case R.id.live_close:
                finish();
                break;

            // An option tap is taken only while click is not "yes". It gives instant feedback
            // (green tick with the animation when the letter equals the correct answer, red cross
            // otherwise, blue tick for non-question polls), stores the letter in Firebase and
            // sends the option text to the server.
            case R.id.option1_linear:
                if (!click.equalsIgnoreCase("yes")) {
                    click = "yes";
                    if (poll_type.equalsIgnoreCase("question")) {
                        if (answer.getText().toString().equalsIgnoreCase("A")) {
                            image_option_a.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            sparkale();
                        } else {
                            image_option_a.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }
                    }else{
                        image_option_a.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));

                    }
                    // The Firebase write stores the letter, while the server call below receives
                    // the option's visible text instead.
                    poll_answer_firebase("A");
                    poll_answer(q1.getText().toString());
                }
                break;
            case R.id.option2_linear:
                if (!click.equalsIgnoreCase("yes")) {
                    click = "yes";
                    if (poll_type.equalsIgnoreCase("question")) {
                        if (answer.getText().toString().equalsIgnoreCase("B")) {
                            image_option_b.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            sparkale();
                        } else {
                            image_option_b.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }
                    }else{
                        image_option_b.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));

                    }
                    poll_answer_firebase("B");
                    poll_answer(q2.getText().toString());

                }
                break;
            case R.id.option3_linear:
                if (!click.equalsIgnoreCase("yes")) {
                    click = "yes";
                    if (poll_type.equalsIgnoreCase("question")) {
                        if (answer.getText().toString().equalsIgnoreCase("C")) {
                            image_option_c.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            sparkale();
                        } else {
                            image_option_c.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }
                    }else{
                        image_option_c.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));

                    }
                    poll_answer_firebase("C");
                    poll_answer(q3.getText().toString());

                }
                break;
            case R.id.option4_linear:
                if (!click.equalsIgnoreCase("yes")) {
                    click = "yes";
                    if (poll_type.equalsIgnoreCase("question")) {
                        if (answer.getText().toString().equalsIgnoreCase("D")) {
                            image_option_d.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            sparkale();
                        } else {
                            image_option_d.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }
                    }else{
                        image_option_d.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));

                    }
                    poll_answer_firebase("D");
                    poll_answer(q4.getText().toString());
                }
                break;
            // The Course_Type preference picks the destination. "1" opens GovtPrepDashBoard, "0"
            // opens CourseDetails for one particular course name or else the class named by
            // Page_Name, and "3" and any other value open the Page_Name class with an empty list
            // passed as the JSON text "[]".
            case R.id.buynowbtn:
                if(prefsHelper.getPref("Course_Type").toString().equalsIgnoreCase("1")) {

                    Intent i = new Intent(this, GovtPrepDashBoard.class);
                    startActivity(i);
                }else if(prefsHelper.getPref("Course_Type").toString().equalsIgnoreCase("3")) {

                    List<String> mList = new ArrayList<>();
                    // Distributor_From and refer_code are saved before the next screen starts, so
                    // that screen can read them from preferences.
                    prefsHelper.savePref("Distributor_From","rkp") ;
                    prefsHelper.savePref("refer_code","");

                    Gson gson = new Gson();
                    try {
                        // Page_Name must hold a fully qualified class name; if no such class
                        // exists, the exception is printed and no screen opens.
                        Class<?> aClass = Class.forName((String)prefsHelper.getPref("Page_Name"));
                        Intent i=new Intent(this,aClass)
                                .putExtra("mList", gson.toJson(mList));

                        startActivity(i);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                }else if(prefsHelper.getPref("Course_Type").toString().equalsIgnoreCase("0")) {
                    // The live course name is copied to PaidCourseName before either destination
                    // opens.
                    prefsHelper.savePref("PaidCourseName", prefsHelper.getPref("CourseLive"));
                    if (prefsHelper.getPref("CourseLive").toString().equalsIgnoreCase("English Bolo Bedhadak")) {
                        Intent i = new Intent(this, CourseDetails.class);
                        startActivity(i);

                    }else {
                        try {
                            Class<?> aClass = Class.forName((String) prefsHelper.getPref("Page_Name"));
                            Intent i = new Intent(this, aClass);
                            startActivity(i);

                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }



                }else{
                    List<String> mList = new ArrayList<>();
                    prefsHelper.savePref("Distributor_From", "rkp");
                    prefsHelper.savePref("refer_code", "");

                    Gson gson = new Gson();
                    try {
                        Class<?> aClass = Class.forName((String) prefsHelper.getPref("Page_Name"));
                        Intent i = new Intent(this, aClass)
                                .putExtra("mList", gson.toJson(mList));

                        startActivity(i);

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Shows image_gif and loads gif_url twice; the second request, which carries the listener,
     * replaces the first on the same view, limits the animation to one loop and hides the view
     * when that loop ends.
     */
    private void sparkale() {

        image_gif.setVisibility(View.VISIBLE);
        Glide.with(this).asGif().load(gif_url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image_gif);
        // Returning false from both listener methods lets Glide go on to show the result or its
        // failure in the usual way.
        Glide.with(this).asGif().load(gif_url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                resource.setLoopCount(1); /* choose 1 to show once. */
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        image_gif.setVisibility(View.GONE);
                    }
                });
                return false;
            }
        }).into(image_gif);

    }

    /**
     * Shortens the long link from buildDynamicLink through Firebase Dynamic Links; on success it
     * opens a share chooser with a plain-text invitation that names the channel and ends with the
     * short link, and on failure it shows a toast.
     */
    public void shareShortDynamicLink() {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // A task can complete without success; in that case no chooser opens here,
                        // and only the failure listener reacts.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent();
                            shareIntent.setType("text/plain");
                            // FLAG_ACTIVITY_NEW_DOCUMENT opens the chooser as a separate document
                            // task in the recents list.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Learnly");

                            // The invitation text is built in Hindi, with the stored channel name
                            // inserted and the short link appended after the last line break.
                            String s = "" +
                                    "हेल्लो,\n" +
                                    "मै Learnly पर अभी "+prefsHelper.getPref("Channel_Name") +" की फ्री लाइव क्लास अटेंड कर रहा हूँ, और मुझे बहुत कुछ सीखने को मिल रहा है, निचे दिए लिंक से क्लास ज्वाइन करें और साथ ही 15000 से ज्यादा के कोर्सज फ्री पायें. जल्दी करें.\n"+shortLink;

                            shareIntent.putExtra(Intent.EXTRA_TEXT,s);
                            LiveYouTubeActivity.this.startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(LiveYouTubeActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
                    }

                });
    }
    /**
     * Builds the long Dynamic Links URL: the link parameter is an invite URL ending with this
     * user's mobile number, apn names the app package, and st, sd and si set the social preview's
     * title, description and image; a missing mobile preference leaves the invite URL ending in
     * nothing.
     */
    private String buildDynamicLink() {
        String referrerUid = prefsHelper.getPref( "mobile_number_key", "");
        String link = "https://learnly-links.example/?link=http://learnly.example/invite/"
                +referrerUid
                +"&apn=belroria.com.skillingyou"
                +"&st=Learnly"
                +"&sd=Get+started+with+Learnly."
                +"&si="+"https://learnly.example/";

        return link;
    }
    /**
     * Fetches the upcoming live classes for this user's mobile through Retrofit with a lenient
     * Gson converter, so loosely formed JSON is still parsed; a count of "0" fills the upcoming
     * list, a count of "1" changes nothing, and the loading indicator is dismissed on success and
     * on failure.
     */
    private void getUpcomimgLive(){
        Sharedata.progressShow(this);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://learnly.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api login_api=retrofit.create(Api.class);
        Call<UpcomingLivePojo> callback= login_api.upcoming_live_classes((String) prefsHelper.getPref("mobile_number_key"));
        callback.enqueue(new Callback<UpcomingLivePojo>() {
            @Override
            public void onResponse(Call<UpcomingLivePojo> call, Response<UpcomingLivePojo> response) {
                // The try block absorbs a null body or a null count, so a bad response only leaves
                // the list empty.
                try {
                    if(response.body().getCount().equalsIgnoreCase("0")) {
                       upcomingLiveListAdapter = new UpcomingLiveListAdapter(
                                response.body().getResponse(), LiveYouTubeActivity.this);
                        recycler_upcoming.setAdapter(upcomingLiveListAdapter);
                    }else {
                        if(response.body().getCount().equalsIgnoreCase("1")) {

                        }
                    }
                } catch (Exception e) {
                }
                Sharedata.progressDismish();
            }
            @Override
            public void onFailure(Call<UpcomingLivePojo> call, Throwable t) {
                Sharedata.progressDismish();

            }
        });
    }
    /**
     * Reports this user's name, mobile, the current poll_id and the chosen option text to the
     * server; both the reply and any network failure are ignored, so the Firebase answer alone
     * drives the on-screen results.
     */
    private void poll_answer(String answer_txt){
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://learnly.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api login_api=retrofit.create(Api.class);
        Call<Register_Pojo> callback=login_api.update_poll_answer((String) prefsHelper.getPref("name"),
                (String) prefsHelper.getPref("mobile_number_key")
                ,poll_id,answer_txt);
        callback.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                try {
                    if(response.body().getCode().equalsIgnoreCase("true")) {
                    } else {
                        if(response.body().getCode().equalsIgnoreCase("false")) {
                        }
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailure(Call<Register_Pojo> call, Throwable t) {
            }
        });
    }

    /**
     * The toast appends the initialization result, so the cause of the failure is shown to the
     * user.
     */
    @Override
    public void onInitializationFailure(
            YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "Failed to initialize." + result, Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps the player, cues the video on a fresh start, sets the player style and attaches the
     * state and playback listeners; playback itself starts from onLoaded, onResume or a window
     * focus change.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer youTubePlayer, boolean bWasRestored) {
        // A null player is ignored and mPlayer stays null, so the null checks elsewhere keep play
        // and pause calls from running.
        if (null == youTubePlayer) return;

        mPlayer = youTubePlayer;
        mPlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean isFullScreen) {

            }
        });

        // A player restored from saved state keeps its own video and position, so the video is
        // cued only on a fresh start.
        if (!bWasRestored) {
            // cueVideo lädt das/die spezifizierte Video in den Puffer und startet es nicht direkt
            youTubePlayer.cueVideo(VIDEO_ID);
        }

        /**
         *  Das definiert wie der Controller aussieht und ändert diesen. Es gibt 3 Stile:
         *  MINIMAL, CHROMELESS and DEFAULT
         */
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        // Dieser Listener wird benutzt um zu erfahren welches Ereignis auftritt
        youTubePlayer.setPlayerStateChangeListener(mPlayerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(mPlaybackEventListener);
    }

    /**
     * Das definiert die State Change von YouTubePlayer
     */
    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener =
            new YouTubePlayer.PlayerStateChangeListener() {
                @Override
                public void onAdStarted() {
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason reason) {
                }

                @Override
                public void onLoaded(String arg0) {
                    if (mPlayer != null && !mPlayer.isPlaying()) {
                        mPlayer.play();
                    }
                }

                @Override
                public void onLoading() {
                }

                @Override
                public void onVideoEnded() {
                }

                @Override
                public void onVideoStarted() {
                }

            };

    /**
     * Das definiert die State Change von YouTube Playback.
     * onPlaying: Das Video läuft.
     * onPaused: Das Video ist pausiert.
     * onBuffering: Das Video lädt.
     * onStopped: Das Video wird gestoppt oder stoppt
     * onSeekTo: Das Video wird entweder auf eine bestimmte Stelle zurück gesprungen oder spult vor
     */
    YouTubePlayer.PlaybackEventListener mPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onBuffering(boolean b) {
        }

        @Override
        public void onSeekTo(int i) {
        }
    };

    /**
     * Diese SeekBar gibt dem User die Möglichkeit nach Prozent vor und zurück zu skippen
     */
    SeekBar.OnSeekBarChangeListener mVideoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (b) {
                int seekToTime = ((mPlayer.getDurationMillis() * i) / 100); //Rechnen bei einer ProgressBar sollte immer durch 100 gehen
                mPlayer.seekToMillis(seekToTime);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    };
    /**
     * Each time the window gains focus, for example after a dialog or the notification shade
     * closes, playback resumes if the player exists and is paused; the catch block repeats the
     * same attempt once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            try {
                if (mPlayer != null && !mPlayer.isPlaying()) {
                    // Start buffering
                    mPlayer.play();
                }
            }catch (Exception e){
                if (hasFocus) {
                    if (mPlayer != null && !mPlayer.isPlaying()) {
                        // Start buffering
                        mPlayer.play();
                    }
                }
            }
        }
    }

    /**
     * Listens to the channel's " Block" node and calls blockShow for each child whose mobile
     * equals this user's, on the first read and on every later change.
     */
    private void block(){
        try {
            referenceblock = new Firebase("https://learnly-db.example/"+prefsHelper.getPref("Channel_Name") + " Block");

            referenceblock.addValueEventListener(blockListener = new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    for (DataSnapshot dataSnapshot:snapshot.getChildren()){
                        ChatOnline chat=dataSnapshot.getValue(ChatOnline.class);
                        if (chat.getMobile().equalsIgnoreCase((String)prefsHelper.getPref("mobile_number_key"))){
                            blockShow();
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }catch (Exception e){}

    }

    /**
     * The player is released, and each stored listener is removed from the node it was attached
     * to; the null checks cover listeners that were never attached, such as the chat and poll
     * listeners whose one-shot read had not yet returned.
     */
    @Override
    public void onDestroy() {
        if (mPlayer!= null) {
            mPlayer.release();
        }
        if (chatListener != null) reference.removeEventListener(chatListener);
        if (pollQuestionListener != null) reference2.removeEventListener(pollQuestionListener);
        if (pollAnswerListener != null) poll_reference.removeEventListener(pollAnswerListener);
        if (onlineListener != null) reference1.removeEventListener(onlineListener);
        if (blockListener != null) referenceblock.removeEventListener(blockListener);
        if (closeListener != null) reference_close.removeEventListener(closeListener);
        super.onDestroy();

    }

    /**
     * Listens to the channel's " Close" node and finishes the activity as soon as any child has
     * status "close", ignoring case, which lets the session be ended remotely for every viewer.
     */
    private void close(){
        try {

            reference_close = new Firebase("https://learnly-db.example/"+prefsHelper.getPref("Channel_Name") + " Close");
            reference_close.addValueEventListener(closeListener = new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    for (DataSnapshot dataSnapshot:snapshot.getChildren()){
                       ChatOnline chat=dataSnapshot.getValue(ChatOnline.class);
                        if (chat.getStatus().equalsIgnoreCase("close")){
                            finish();
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }catch (Exception e){}

    }
    /**
     * Shows a non-cancelable, full-width dialog placed at the right edge and centered vertically,
     * with a bilingual block notice; its only action opens the phone dialer with a preset number,
     * which ACTION_DIAL does without needing the call permission.
     */
    private void blockShow() {
        final Dialog myDialog = new Dialog(this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.block_message_popup);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = myDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.gravity= Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        myDialog.show();
        // The transparent background is set after show, so the window drawn behind the popup
        // layout is clear.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot dismiss the dialog, so the user stays on the notice
        // until they leave the screen.
        myDialog.setCancelable(false);
        TextView message=(TextView)myDialog.findViewById(R.id.message);
        message.setText("आपको कुछ नियमों के उल्लंघन के वजह से ब्लॉक किया जा चुका है, अगर आपको लगता है कि ये गलती से हुआ है तो, नीचे दिए बटन पर क्लिक करके कस्टमर केअर टीम से संपर्क करें।\n\nYou have been block due to certain policy violation, if you feel, it's been wrongly done, please call us, by clicking on the button below.");
        myDialog.findViewById(R.id.call_btn).setOnClickListener(new View.OnClickListener() {
            @Override        public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:+910000000000"));
                LiveYouTubeActivity.this.startActivity(i);

            }
        });
    }
}
