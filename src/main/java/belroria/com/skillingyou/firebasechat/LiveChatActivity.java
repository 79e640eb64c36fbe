/*
 * Runs a live class screen that pairs a real-time video channel with a chat, a poll, a viewer
 * count and an upcoming-classes list, all keyed by the channel name stored in preferences.
 * onCreate binds the views and opens realtime-database references for messages, presence, the poll
 * question, poll answers, a block list and a close signal, then attaches listeners whose callbacks
 * redraw the tabs as that data changes. A poll answer goes out twice, as a database push and as a
 * REST call, and comes back through the answers listener, which recounts the votes and animates
 * four percentage bars. Lifecycle hooks write this user's online or offline status, and onDestroy
 * detaches the chat and poll listeners. The video side relies on the base activity's engine,
 * config and stats manager, and engine callbacks fill the per-user stats entries.
 */
package belroria.com.skillingyou.firebasechat;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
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
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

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
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.Constants;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.RtcBaseActivity;
import belroria.com.skillingyou.adapter.UpcomingLiveListAdapter;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.UpcomingLivePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.stats.LocalStatsData;
import belroria.com.skillingyou.stats.RemoteStatsData;
import belroria.com.skillingyou.stats.StatsData;
import belroria.com.skillingyou.ui.VideoGridContainer;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Extends the base RTC activity, which supplies rtcEngine(), config(), statsManager() and the
 * video surface helpers, and handles every tab, share, buy and poll-option click itself in
 * onClick.
 */
public class LiveChatActivity extends RtcBaseActivity implements View.OnClickListener {

    /**
     * Replaced in onCreate by the speaker's number from preferences; used as the receiver of
     * outgoing messages and to decide whether the host controls row is shown.
     */
    String userid = "5550000001";
    /**
     * Replaced in onCreate by this user's own number from preferences; stamped as the sender on
     * every outgoing chat message.
     */
    String senderid = "5550000002";

    CircleImageView profile_image;
    EditText text_send;
    ImageButton btn_send;
    private RelativeLayout info_relative;
    private RelativeLayout users_relative;
    private RelativeLayout bottom_linear;
    private RelativeLayout chat_relative;
    private ImageView live_btn_switch_camera;
    /**
     * Set by initData from the configured dimension index; onLocalVideoStats reports its width and
     * height as the local stream size.
     */
    private VideoEncoderConfiguration.VideoDimensions mVideoDimension;
    private ImageView mMuteVideoBtn;
    private ImageView mMuteAudioBtn;
    private ImageView live_btn_mute_audio;
    private VideoGridContainer mVideoGridContainer;
    private ImageView incoming_image;
    private ImageView info_image;
    private ImageView users_image;
    private ImageView chat_image;
    private ImageView live_close;
    LinearLayout live_share_linear;
    /**
     * Poll panel, one of the five tab panels of which onClick keeps exactly one visible.
     */
    LinearLayout poll_relative;

    /**
     * Per-option selection markers shown before this user votes; the answers listener hides them
     * once it finds this user's vote.
     */
    ImageView image_option_a,image_option_b,image_option_c,image_option_d;
    LinearLayout incoming_linear;
    LinearLayout info_linear;
    LinearLayout chat_image_linear;
    LinearLayout user_linear;
    LinearLayout poll_linear;
    /**
     * Panel for the upcoming-classes list that getUpcomimgLive fills.
     */
    LinearLayout upcoming_relative;
    RecyclerView recyclerView;
    RecyclerView recycler_upcoming;
    MessageAdapter messageAdapter;
    /**
     * Per-option result icons; each poll_answer_X method shows only the icon on the row this user
     * chose.
     */
    ImageView image_option_percentage1,image_option_percentage2,image_option_percentage3,image_option_percentage4;
    /**
     * Holds the current poll's answer key as text; the click handlers and the result methods
     * compare option letters against it.
     */
    TextView answer;

    /**
     * Per-option result bars, animated to each option's share of the votes on a 0 to 100 scale.
     */
    ProgressBar avg_progress_1,avg_progress_2,avg_progress_3,avg_progress_4;
    TextView answered;
    NestedScrollView nested_scroll_view;

    /**
     * Chat messages of this channel, rebuilt from scratch each time the message node changes.
     */
    List<Chat> mchat;
    /**
     * Presence entries whose status is online; only its size is shown, as the live viewer count.
     */
    List<ChatOnline> mchat1;
    /**
     * Answers for the current poll only, rebuilt on each change; its size is the denominator for
     * the option percentages.
     */
    List<PollAnswered> pollAnswered;
    ValueEventListener seenListener;
    /**
     * Kept so onDestroy can detach these three persistent listeners; each stays null until its
     * one-shot first read has returned.
     */
    ValueEventListener chatListener, pollQuestionListener, pollAnswerListener;
    PrefsHelper prefsHelper;
    /**
     * reference holds chat messages, reference1 presence, poll_reference the answers, reference2
     * the current poll question and reference_close the close signal.
     */
    Firebase reference,reference1,poll_reference,reference_close,reference2;
    private Toolbar toolbar;
    boolean notify = false;
    Intent intent;
    /**
     * Poll tab icon, darkened when the poll panel is showing and grey or normal otherwise.
     */
    ImageView poll_image;
    UpcomingLiveListAdapter upcomingLiveListAdapter;

    /**
     * 0 while local audio is live, 1 after the audio button has muted it; flipped on each press.
     */
    int audio_click = 0;
    /**
     * 1 is broadcaster and 2 audience; read from the intent in onCreate to show or hide the camera
     * and mic buttons.
     */
    int role = 2;
    /**
     * q1 to q4 show the option texts; the text of the chosen one is what poll_answer sends to the
     * server.
     */
    TextView question,q1,q2,q3,q4,q1_percentage,q2_percentage,q3_percentage,q4_percentage,live_number,about_live;

    LinearLayout option1_linear;
    LinearLayout option2_linear;
    LinearLayout option3_linear;
    LinearLayout option4_linear;


    private int average_int_max = 60;
    /**
     * Created when the activity is constructed on the main thread, so Runnables posted from the
     * bar animation threads run on the UI thread, where ProgressBar updates must happen.
     */
    private Handler handler = new Handler();

    /**
     * Id of the poll currently shown; starts empty, is replaced by each poll question snapshot,
     * and answers count only when their poll_id matches it.
     */
    String poll_id = "";
    ImageView image_gif;
    /**
     * GIF played by sparkale, taken from the current poll question.
     */
    String gif_url = "";
    /**
     * "question" means the poll has a right answer, so options are marked correct or wrong; any
     * other value marks the chosen option with a neutral tick. Null until a poll arrives.
     */
    String poll_type;

    /**
     * Vote counts per option for the current poll, reset to zero and recounted on every answers
     * snapshot.
     */
    int a_ans = 0;
    int b_ans = 0;
    int c_ans = 0;
    int d_ans = 0;

    Button buynowbtn;




    /**
     * Host-only controls row, shown only when this user's number equals the speaker's number.
     */
    LinearLayout live_linear_user;



    /**
     * The line markers sit on each row before voting; once this user's vote is found they are
     * hidden and the matching tick containers shown.
     */
    LinearLayout line_linear1;
    LinearLayout tick_linear1;
    LinearLayout line_linear2;
    LinearLayout tick_linear2;
    LinearLayout line_linear3;
    LinearLayout tick_linear3;
    LinearLayout line_linear4;
    LinearLayout tick_linear4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (isFinishing()) return; // RtcBaseActivity closed the screen: no RTC engine on this device
        setContentView(R.layout.activity_live_session);
        // Keeps the display awake for the whole class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // FLAG_SECURE blocks screenshots and screen recording of this window and keeps it off
        // non-secure displays; the next call hides the status bar for a full-screen view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefsHelper=new PrefsHelper(this);

        buynowbtn=findViewById(R.id.buynowbtn);

        live_linear_user=findViewById(R.id.live_linear_user);

        buynowbtn.setOnClickListener(this);

        poll_image=findViewById(R.id.poll_image);

        question=findViewById(R.id.question);
        q1=findViewById(R.id.q1);
        q2=findViewById(R.id.q2);
        q3=findViewById(R.id.q3);
        q4=findViewById(R.id.q4);
        live_number=findViewById(R.id.live_number);


        line_linear1 =findViewById(R.id.line_linear1);
        line_linear2 =findViewById(R.id.line_linear2);
        line_linear3 =findViewById(R.id.line_linear3);
        line_linear4 =findViewById(R.id.line_linear4);

        tick_linear1 =findViewById(R.id.tick_linear1);
        tick_linear2 =findViewById(R.id.tick_linear2);
        tick_linear3 =findViewById(R.id.tick_linear3);
        tick_linear4 =findViewById(R.id.tick_linear4);


        image_gif=findViewById(R.id.image_gif);

        poll_linear=findViewById(R.id.poll_linear);
        poll_linear.setOnClickListener(this);
        poll_linear.setVisibility(View.GONE);

        avg_progress_1=findViewById(R.id.avg_progress_1);
        avg_progress_2=findViewById(R.id.avg_progress_2);
        avg_progress_3=findViewById(R.id.avg_progress_3);
        avg_progress_4=findViewById(R.id.avg_progress_4);


        image_option_percentage1=findViewById(R.id.image_option_percentage1);
        image_option_percentage2=findViewById(R.id.image_option_percentage2);
        image_option_percentage3=findViewById(R.id.image_option_percentage3);
        image_option_percentage4=findViewById(R.id.image_option_percentage4);

        q1_percentage=findViewById(R.id.q1_percentage);
        q2_percentage=findViewById(R.id.q2_percentage);
        q3_percentage=findViewById(R.id.q3_percentage);
        q4_percentage=findViewById(R.id.q4_percentage);

        answered=findViewById(R.id.answered);

        poll_relative=findViewById(R.id.poll_relative);
        image_option_a=findViewById(R.id.image_option_a);
        image_option_b=findViewById(R.id.image_option_b);
        image_option_c=findViewById(R.id.image_option_c);
        image_option_d=findViewById(R.id.image_option_d);




        answer=findViewById(R.id.answer);

        option1_linear=findViewById(R.id.option1_linear);
        option1_linear.setOnClickListener(this);
        option2_linear=findViewById(R.id.option2_linear);
        option2_linear.setOnClickListener(this);
        option3_linear=findViewById(R.id.option3_linear);
        option3_linear.setOnClickListener(this);
        option4_linear=findViewById(R.id.option4_linear);
        option4_linear.setOnClickListener(this);


        buynowbtn.setVisibility(View.GONE);

        // The buy button stays hidden unless the Buy_Button preference is set and is not "no",
        // ignoring case; the stored value becomes the label, so a value of "Enroll" shows a button
        // reading Enroll.
        if(prefsHelper.getPref("Buy_Button")==null || prefsHelper.getPref("Buy_Button").toString().equalsIgnoreCase("no")){

        }else{
            buynowbtn.setText(""+prefsHelper.getPref("Buy_Button"));
            buynowbtn.setVisibility(View.VISIBLE);
        }
        Log.d("buynowbtn",""+prefsHelper.getPref("Buy_Button"));

        live_btn_switch_camera=findViewById(R.id.live_btn_switch_camera);
        live_btn_mute_audio=findViewById(R.id.live_btn_mute_audio);

        bottom_linear=findViewById(R.id.bottom_linear);
        about_live=findViewById(R.id.about_live);

        live_share_linear=findViewById(R.id.live_share_linear);
        live_share_linear.setOnClickListener(this);


        upcoming_relative=findViewById(R.id.upcoming_relative);
        upcoming_relative.setVisibility(View.GONE);
        info_relative=findViewById(R.id.info_relative);
        info_relative.setVisibility(View.GONE);
        chat_relative=findViewById(R.id.chat_relative);
        users_relative=findViewById(R.id.users_relative);


        incoming_image=findViewById(R.id.incoming_image);
        incoming_linear=findViewById(R.id.incoming_linear);

        info_linear=findViewById(R.id.info_linear);
        info_image=findViewById(R.id.info_image);

        chat_image_linear=findViewById(R.id.chat_image_linear);
        chat_image=findViewById(R.id.chat_image);

        users_image=findViewById(R.id.users_image);
        user_linear=findViewById(R.id.user_linear);
        user_linear.setOnClickListener(this);

        chat_image_linear.setOnClickListener(this);

        info_linear.setOnClickListener(this);

        incoming_linear.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recycler_upcoming=(RecyclerView)findViewById(R.id.recycler_upcoming);
        recycler_upcoming.setHasFixedSize(true);
        recycler_upcoming.setLayoutManager(new LinearLayoutManager(this));
        live_close=(ImageView)findViewById(R.id.live_close);
        live_close.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        // Stacking from the end keeps the newest messages at the bottom and the list anchored
        // there as it fills.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        profile_image=(CircleImageView)findViewById(R.id.profile_image);
        btn_send=(ImageButton)findViewById(R.id.btn_send);
        text_send=(EditText)findViewById(R.id.text_send);
        about_live.setText((CharSequence) prefsHelper.getPref("Live_About"));

        // The Firebase client needs an Android context before any reference is made, so this comes
        // before the new Firebase calls below.
        Firebase.setAndroidContext(this);
        userid=(String)prefsHelper.getPref("Speaker_Mobile");
        senderid=(String)prefsHelper.getPref("mobile_number_key");

        // Shows the host controls row only when the viewer is the session's speaker, that is when
        // both stored numbers match ignoring case.
        if(userid.equalsIgnoreCase((String)prefsHelper.getPref("mobile_number_key"))){
            live_linear_user.setVisibility(View.VISIBLE);
        }else{
            live_linear_user.setVisibility(View.GONE);
        }


        intent = getIntent();
        long mCurrentMillis = System.currentTimeMillis();
        String date_time = String.valueOf(mCurrentMillis);

        // Presence node named after the channel with a " Live" suffix; status() writes here and
        // online() counts from here.
        reference1 = new Firebase("https://live-chat-db.example/"+prefsHelper.getPref("Channel_Name")+" Live");

        // Answers node, its prefix joined directly to the channel name; poll_answer_firebase
        // pushes here and poll_answered listens.
        poll_reference = new Firebase("https://live-chat-db.example/Poll-Answer"+prefsHelper.getPref("Channel_Name"));

        // Current-question node for the channel; its single value is read as one PollQuestion.
        reference2= new Firebase("https://live-chat-db.example/Poll-"+prefsHelper.getPref("Channel_Name"));

        // Node holding the channel's chat messages; sendMessage pushes onto it and readMesagges
        // listens on it.
        reference = new Firebase("https://live-chat-db.example/"+prefsHelper.getPref("Channel_Name"));


        // Sends the typed text with this user's stored profile picture and name; an empty box only
        // shows a toast, and the box is cleared either way.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notify = true;
                String msg = text_send.getText().toString();
                // The send time in epoch milliseconds, as a string, becomes the message's time
                // field.
                String timestamp = String.valueOf(System.currentTimeMillis());

                if (!msg.equals("")) {
                    sendMessage(senderid, userid, msg, timestamp,prefsHelper.getPref("profile",""),prefsHelper.getPref("name",""));
                } else {
                    Toast.makeText(LiveChatActivity.this, "You can't send empty message", Toast.LENGTH_SHORT).show();
                }
                text_send.setText("");
            }
        });

        // The persistent chat listener is attached only once this one-shot read of the message
        // node returns, so chatListener stays null if the read never completes.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                readMesagges(senderid, userid);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });



        // Same pattern for the poll question: a first read, then a persistent listener through
        // poll_question.
        reference2.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                poll_question();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });



        // Same pattern for the poll answers through poll_answered.
        poll_reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                poll_answered();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });


        // 2 = audience: hide the broadcaster controls
        role = getIntent().getIntExtra(
                "role", 2);
        if(role == 2){

            live_btn_switch_camera.setVisibility(View.GONE);
            live_btn_mute_audio.setVisibility(View.GONE);
        }else{

            live_btn_switch_camera.setVisibility(View.VISIBLE);
            live_btn_mute_audio.setVisibility(View.VISIBLE);
        }

        // close() is attached before the UI is built; initUI sets the client role and, for a
        // broadcaster, starts the local preview, and initData then fixes the size that local stats
        // report.
        close();
        initUI();
        initData();

        // Loads the upcoming classes over HTTP behind a progress dialog, then starts counting
        // viewers and watching the block list.
        getUpcomimgLive();
        online();
        block();





    }

    private void unlockScreen() {
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } catch (Exception ex) {

        }
    }


    /**
     * Attaches the persistent listener on the answers node. Each change rebuilds the list for the
     * current poll, recounts votes for A to D and checks whether this user has answered;
     * percentages and result bars are drawn only once that answer is found, so results appear only
     * after voting.
     */
    private void poll_answered() {
        pollAnswered= new ArrayList<>();


        pollAnswerListener = poll_reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                pollAnswered.clear();
                // When the node is missing or empty, counts, labels and totals are left as they
                // were.
                if(dataSnapshot.exists()){
                    a_ans=0;
                    b_ans=0;
                    c_ans=0;
                    d_ans=0;
                    // Reset before the scan so results show only if this user's answer is still
                    // among the answers for the current poll.
                    answered1="not_done";


                    for(DataSnapshot snap:dataSnapshot.getChildren()){

                        PollAnswered pollAnswered1 = snap.getValue(PollAnswered.class);
                        // Answers from earlier polls stay in the same node, so only entries whose
                        // poll_id equals the shown poll are counted, ignoring case.
                        if (pollAnswered1.getPoll_id().equalsIgnoreCase(poll_id)){
                            pollAnswered.add(pollAnswered1);
                            // Separate ifs rather than else-if, yet each answer matches at most
                            // one letter; a value other than A to D adds to the total but to no
                            // option.
                            if(pollAnswered1.getAnswer().equalsIgnoreCase("A")){

                                a_ans=a_ans+1;
                            }if(pollAnswered1.getAnswer().equalsIgnoreCase("B")){
                                b_ans=b_ans+1;

                            }if(pollAnswered1.getAnswer().equalsIgnoreCase("C")){
                                c_ans=c_ans+1;

                            }if(pollAnswered1.getAnswer().equalsIgnoreCase("D")){
                                d_ans=d_ans+1;

                            }

                            // Finding this user's own answer locks further voting through click
                            // and swaps the selection markers for percentage labels and result
                            // ticks.
                            if(pollAnswered1.getMobile().equalsIgnoreCase((String)prefsHelper.getPref("mobile_number_key"))){
                                click="yes";
                                answered1=""+pollAnswered1.getAnswer();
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



                    // Each percent is count*100 divided by the number of answers, with integer
                    // division truncating: for 3 answers, 2 on A and 1 on B, A shows 66% and B
                    // 33%, so labels can sum below 100. The list is non-empty here because
                    // answered1 changes only next to an add, so no division by zero.
                    if(!answered1.equalsIgnoreCase("not_done")){
                        q1_percentage.setText(""+a_ans*100/pollAnswered.size()+"%");
                        q2_percentage.setText(""+b_ans*100/pollAnswered.size()+"%");
                        q3_percentage.setText(""+c_ans*100/pollAnswered.size()+"%");
                        q4_percentage.setText(""+d_ans*100/pollAnswered.size()+"%");

                        // Each option's percentage becomes the target of that option's bar
                        // animation.
                        poll_answer_A(a_ans*100/pollAnswered.size());
                        poll_answer_B(b_ans*100/pollAnswered.size());
                        poll_answer_C(c_ans*100/pollAnswered.size());
                        poll_answer_D(d_ans*100/pollAnswered.size());

                    }


                    // Total responses for the current poll, updated whether or not this user has
                    // voted.
                    answered.setText(pollAnswered.size()+" answers");
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Marks option A's result row and animates its bar to the given percentage. The icon shows
     * only if this user chose A: a green tick and green bar when the quiz key matches, red when it
     * does not, and a blue tick for polls with no right answer. Tinting needs API 21, so older
     * devices keep the default bar colour.
     */
    private void poll_answer_A(final int average_int_max) {

        if(answered1.equalsIgnoreCase("A")){

            image_option_percentage1.setVisibility(View.VISIBLE);

            if(poll_type.equalsIgnoreCase("question")){

                // The key comes from the answer TextView, which poll_question fills from the
                // question's answer field.
                if(answered1.equalsIgnoreCase(""+answer.getText().toString())){
                    Log.d("poll_type","1");

                    image_option_percentage1.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.d("poll_type","2");
                        avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    }
                }else{
                    Log.d("poll_type","3");
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.d("poll_type","4");
                        avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    }
                    image_option_percentage1.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                }
            }else{
                Log.d("poll_type","6");
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Log.d("poll_type","5");
                }
                image_option_percentage1.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
            }


        }else{
            // INVISIBLE rather than GONE keeps the icon's space so all four rows stay aligned.
            image_option_percentage1.setVisibility(View.INVISIBLE);
        }
        // A background thread posts each step to the UI-thread handler and sleeps 300 ms between
        // steps, so the main thread never blocks. For a target of 66 the bar shows 0, 33, 66; for
        // 0 it shows only 0; for 1 it shows 0 then 1.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // animate the bar to its value in steps of half the target
                int progress = 0;
                while(progress<=average_int_max){
                    final int value = progress;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            avg_progress_1.setProgress(value);
                        }
                    });
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Math.max keeps the step at least 1: with a target of 0 or 1 half would be 0,
                    // progress would never grow and the loop would never end.
                    progress=progress+Math.max(1, average_int_max/2);
                }
            }
        }).start();




    }
    /**
     * Same as poll_answer_A, but for option B, its icon and its bar.
     */
    private void poll_answer_B(final int average_int_max) {


        if(answered1.equalsIgnoreCase("B")){

            image_option_percentage2.setVisibility(View.VISIBLE);

            if(poll_type.equalsIgnoreCase("question")){

                if(answered1.equalsIgnoreCase(""+answer.getText().toString())){

                    image_option_percentage2.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                    Log.d("poll_type","7");
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.d("poll_type","8");
                        avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    }
                }else{
                    Log.d("poll_type","9");
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.d("poll_type","10");
                        avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    }
                    image_option_percentage2.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                }
            }else{
                image_option_percentage2.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
            }


        }else{
            image_option_percentage2.setVisibility(View.INVISIBLE);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                int progress = 0;
                while(progress<=average_int_max){
                    final int value = progress;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            avg_progress_2.setProgress(value);
                        }
                    });
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress=progress+Math.max(1, average_int_max/2);
                }
            }
        }).start();




    }

    /**
     * Same as poll_answer_A, but for option C, its icon and its bar.
     */
    private void poll_answer_C(final int average_int_max) {

        if(answered1.equalsIgnoreCase("C")){

            image_option_percentage3.setVisibility(View.VISIBLE);

            if(poll_type.equalsIgnoreCase("question")){

                if(answered1.equalsIgnoreCase(""+answer.getText().toString())){
                    Log.d("poll_type","13");
                    image_option_percentage3.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.d("poll_type","14");
                        avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    }
                }else{
                    Log.d("poll_type","15");
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.d("poll_type","16");
                        avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    }
                    image_option_percentage3.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                }
            }else{
                image_option_percentage3.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
            }


        }else{
            image_option_percentage3.setVisibility(View.INVISIBLE);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                int progress = 0;
                while(progress<=average_int_max){
                    final int value = progress;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            avg_progress_3.setProgress(value);
                        }
                    });
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress=progress+Math.max(1, average_int_max/2);
                }
            }
        }).start();


    }

    /**
     * Same as poll_answer_A, but for option D, its icon and its bar.
     */
    private void poll_answer_D(final int average_int_max) {



        if(answered1.equalsIgnoreCase("D")){

            image_option_percentage4.setVisibility(View.VISIBLE);

            if(poll_type.equalsIgnoreCase("question")){

                if(answered1.equalsIgnoreCase(""+answer.getText().toString())){
                    Log.d("poll_type","19");
                    image_option_percentage4.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.d("poll_type","20");
                        avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    }
                }else{
                    Log.d("poll_type","22");
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.d("poll_type","21");
                        avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    }
                    image_option_percentage4.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                }
            }else{
                image_option_percentage4.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
            }

        }else{
            image_option_percentage4.setVisibility(View.INVISIBLE);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                int progress = 0;
                while(progress<=average_int_max){
                    final int value = progress;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            avg_progress_4.setProgress(value);
                        }
                    });
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress=progress+Math.max(1, average_int_max/2);
                }
            }
        }).start();



    }

    /**
     * Letter this user chose in the current poll as found in the answers node, or "not_done"; the
     * poll_answer_X methods compare it to decide which row gets an icon.
     */
    String answered1="not_done";
    /**
     * "yes" once this user has voted in the current poll, set by an option click or by finding
     * their answer in the node; option clicks do nothing while it is "yes", and a new poll id sets
     * it back to "no".
     */
    String click="no";


    /**
     * Pushes one answer record under a new unique key, with the parameter holding the option
     * letter; the answers listener then picks it up and recounts, which is what reveals the
     * results to this user.
     */
    private void poll_answer_firebase(String deal_id) {

        HashMap<String, Object> hashMap_1 = new HashMap<>();
        hashMap_1.put("mobile", prefsHelper.getPref("mobile_number_key"));
        hashMap_1.put("name", prefsHelper.getPref("name"));
        hashMap_1.put("poll_id", poll_id);
        hashMap_1.put("answer", deal_id);
        hashMap_1.put("poll_type", poll_type);
        poll_reference.push().setValue(hashMap_1);


    }




    /**
     * Attaches the persistent listener on the question node. Each non-empty snapshot forces the
     * poll panel open and hides the send bar, then fills the question, key and options; an empty
     * node hides the poll tab button instead.
     */
    private void poll_question() {


        pollQuestionListener = reference2.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){
                    poll_linear.setVisibility(View.VISIBLE);

                    // Resets every tab icon to its normal state and darkens only the poll icon, to
                    // match the panel being forced visible.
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

                    Log.d("snapshot",""+dataSnapshot.getValue(PollQuestion.class));

                    PollQuestion mQuestion = dataSnapshot.getValue(PollQuestion.class);
                    // A different poll id means a new poll, so the vote lock and this user's
                    // recorded answer are cleared; repeat snapshots of the same poll keep them.
                    // TextUtils.equals also copes with a null id.
                    if(!TextUtils.equals(poll_id, mQuestion.getPoll_id())){
                        click="no";
                        answered1="not_done";
                    }
                    poll_id=mQuestion.getPoll_id();
                    gif_url=mQuestion.getGif_url();
                    question.setText(""+mQuestion.getQuestion());
                    answer.setText(""+mQuestion.getAnswer());
                    // A null option hides its row, so a poll with fewer than four options shows
                    // only the rows it sets.
                    if(mQuestion.getOptiona()==null){
                        option1_linear.setVisibility(View.GONE);
                    }else{
                        option1_linear.setVisibility(View.VISIBLE);
                        q1.setText("" + mQuestion.getOptiona());

                    }
                    if(mQuestion.getOptionb()==null){
                        option2_linear.setVisibility(View.GONE);
                    }else{
                        option2_linear.setVisibility(View.VISIBLE);
                        q2.setText("" + mQuestion.getOptionb());

                    }
                    if(mQuestion.getOptionc()==null){
                        option3_linear.setVisibility(View.GONE);
                    }else{
                        option3_linear.setVisibility(View.VISIBLE);
                        q3.setText("" + mQuestion.getOptionc());

                    }
                    if(mQuestion.getOptiond()==null){
                        option4_linear.setVisibility(View.GONE);
                    }else{
                        option4_linear.setVisibility(View.VISIBLE);
                        q4.setText("" + mQuestion.getOptiond());

                    }
                    // Read after the rows are laid out; the option click handlers and the result
                    // methods both branch on it.
                    poll_type=mQuestion.getType();



                }else{
                    poll_linear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }



    private void seenMessage(final String userid) {
        reference = new Firebase("https://live-chat-db.example/message/");
        seenListener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                Log.d("isseen",""+dataSnapshot.getChildren());
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Chat chat = snapshot.getValue(Chat.class);
                    if (chat.getReceiver().equals(senderid) && chat.getSender().equals(userid)) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("isseen", true);
                        snapshot.getRef().updateChildren(hashMap);
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Builds one chat message with sender, receiver, text, time, picture, name, an unseen flag and
     * the channel name as course_name, then pushes it under a unique key on the chat reference;
     * readMesagges shows only messages whose course_name matches.
     */
    private void sendMessage(String sender, String receiver, String message, String date_time, String profile_image,String name) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sender", sender);
        hashMap.put("receiver", receiver);
        hashMap.put("message", message);
        hashMap.put("isseen", false);
        hashMap.put("time", date_time);
        hashMap.put("image_url",profile_image);
        hashMap.put("name",name);
        hashMap.put("course_name",prefsHelper.getPref("Channel_Name"));
        reference.push().setValue(hashMap);

    }

    /**
     * Attaches the persistent chat listener. On each change it rebuilds mchat from every child
     * whose course_name equals the Channel_Name preference, ignoring case, binds an adapter over
     * it and scrolls to the last message.
     */
    private void readMesagges(final String senderId, final String userId) {
        mchat = new ArrayList<>();

        chatListener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                mchat.clear();
                for (DataSnapshot snap : dataSnapshot.getChildren()) {
                    Chat chat = snap.getValue(Chat.class);
                    if (chat.getCourse_name().equalsIgnoreCase((String)prefsHelper.getPref("Channel_Name"))) {
                        mchat.add(chat);

                    }
                    messageAdapter = new MessageAdapter(LiveChatActivity.this, mchat);
                    recyclerView.setAdapter(messageAdapter);
                    recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
                }





            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }



    private void currentUser(String userid){
        SharedPreferences.Editor editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
        editor.putString("currentuser", userid);
        editor.apply();
    }



    /**
     * Merges status, current time, and this user's number and name into the presence child keyed
     * by their number, so repeated calls update one entry per user instead of adding new ones.
     */
    private void status(String status){

        long mCurrentMillis = System.currentTimeMillis();
        String date_time = String.valueOf(mCurrentMillis);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("status", status);
        hashMap.put("time", date_time);
        hashMap.put("mobile", prefsHelper.getPref("mobile_number_key"));
        hashMap.put("name", prefsHelper.getPref("name"));



        reference1.child((String)prefsHelper.getPref("mobile_number_key")).updateChildren(hashMap);


    }

    /**
     * Counts presence entries whose status is "online", ignoring case, and shows the count as the
     * viewer number; three entries with two online and one offline show 2.
     */
    private void online(){
        mchat1 = new ArrayList<>();

        reference1.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                mchat1.clear();
                for (DataSnapshot snap : dataSnapshot.getChildren()) {
                    ChatOnline chatonline = snap.getValue(ChatOnline.class);
                    if(chatonline.getStatus().equalsIgnoreCase("online")){
                        mchat1.add(chatonline);
                    }
                }

                live_number.setText(""+mchat1.size());


            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Marks this user online each time the screen returns to the foreground; with onStop writing
     * offline, the viewer count follows visibility rather than the activity's lifetime.
     */
    @Override
    protected void onResume() {
        super.onResume();

        status("online");
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    /**
     * Detaches only the listeners whose handles were stored; each null check covers the case where
     * its one-shot read never returned.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatListener != null) reference.removeEventListener(chatListener);
        if (pollQuestionListener != null) reference2.removeEventListener(pollQuestionListener);
        if (pollAnswerListener != null) poll_reference.removeEventListener(pollAnswerListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Written on every stop, so leaving the app or opening another screen drops this user from
        // the viewer count until onResume.
        status("offline");

    }

    @Override
    protected void onGlobalLayoutCompleted() {
    }

    /**
     * Reads the client role from the key_client_role extra, where 1 means broadcaster; a
     * broadcaster gets activated mute buttons and starts publishing at once.
     */
    private void initUI() {
        int role = getIntent().getIntExtra(
                "key_client_role", 2);
        boolean isBroadcaster = (role == 1);

        mMuteVideoBtn = findViewById(R.id.live_btn_mute_video);
        mMuteVideoBtn.setActivated(isBroadcaster);

        mMuteAudioBtn = findViewById(R.id.live_btn_mute_audio);
        mMuteAudioBtn.setActivated(isBroadcaster);

        // Toggles the local audio mute on each press and swaps the icon; audio_click tracks the
        // state because this handler does not change the activated flag.
        mMuteAudioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(audio_click==0){
                    audio_click = 1;
                    rtcEngine().muteLocalAudioStream(true);
                    mMuteAudioBtn.setImageDrawable(getResources().getDrawable(R.drawable.audio_icon));

                }else{
                    audio_click=0;
                    rtcEngine().muteLocalAudioStream(false);
                    mMuteAudioBtn.setImageDrawable(getResources().getDrawable(R.drawable.audio_mute_icon));

                }
            }
        });

        mVideoGridContainer = findViewById(R.id.live_video_grid_layout);
        // The grid gets the shared stats manager so each video tile can show that user's stats.
        mVideoGridContainer.setStatsManager(statsManager());

        // The role is set before startBroadcast, which sets broadcaster again and adds the local
        // preview tile.
        rtcEngine().setClientRole(role);
        if (isBroadcaster) startBroadcast();


    }

    /**
     * Picks the encoder dimension from the shared table by the configured index; onLocalVideoStats
     * reports its width and height.
     */
    private void initData() {
        mVideoDimension = Constants.VIDEO_DIMENSIONS[
                config().getVideoDimenIndex()];
    }

    /**
     * uid 0 stands for the local user in the grid, in the video helpers and in the stats manager,
     * where its entry is read as LocalStatsData.
     */
    private void startBroadcast() {
        rtcEngine().setClientRole(1);
        SurfaceView surface = prepareRtcVideo(0, true);
        mVideoGridContainer.addUserVideoSurface(0, surface, true);
        mMuteAudioBtn.setActivated(true);
    }

    /**
     * Reverse of startBroadcast: back to the audience role, local surface and tile removed, mic
     * button deactivated.
     */
    private void stopBroadcast() {
        rtcEngine().setClientRole(2);
        removeRtcVideo(0, true);
        mVideoGridContainer.removeUserVideo(0, true);
        mMuteAudioBtn.setActivated(false);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    /**
     * runOnUiThread moves the tile removal onto the UI thread, as view changes require.
     */
    @Override
    public void onUserOffline(final int uid, int reason) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeRemoteUser(uid);
            }
        });
    }

    /**
     * A remote tile is added only once that user's first video frame is decoded, not when they
     * join, so onUserJoined has nothing to do.
     */
    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                renderRemoteUser(uid);
            }
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    /**
     * Creates a non-local surface for the uid and adds it to the grid under that uid;
     * removeRemoteUser undoes both steps.
     */
    private void renderRemoteUser(int uid) {
        SurfaceView surface = prepareRtcVideo(uid, false);
        mVideoGridContainer.addUserVideoSurface(uid, surface, false);
    }

    private void removeRemoteUser(int uid) {
        removeRtcVideo(uid, false);
        mVideoGridContainer.removeUserVideo(uid, false);
    }

    /**
     * Nothing is recorded when stats are off or the local entry does not exist yet. The size
     * reported is the configured encoder size rather than a measured one, and the frame rate is
     * the engine's sent frame rate.
     */
    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        if (!statsManager().isEnabled()) return;

        LocalStatsData data = (LocalStatsData) statsManager().getStatsData(0);
        if (data == null) return;

        data.setWidth(mVideoDimension.width);
        data.setHeight(mVideoDimension.height);
        data.setFramerate(stats.sentFrameRate);
    }

    /**
     * Copies the call-wide delay, bitrate, CPU and packet loss figures into the local entry under
     * uid 0.
     */
    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        if (!statsManager().isEnabled()) return;

        LocalStatsData data = (LocalStatsData) statsManager().getStatsData(0);
        if (data == null) return;

        data.setLastMileDelay(stats.lastmileDelay);
        data.setVideoSendBitrate(stats.txVideoKBitRate);
        data.setVideoRecvBitrate(stats.rxVideoKBitRate);
        data.setAudioSendBitrate(stats.txAudioKBitRate);
        data.setAudioRecvBitrate(stats.rxAudioKBitRate);
        data.setCpuApp(stats.cpuAppUsage);
        data.setCpuTotal(stats.cpuTotalUsage);
        data.setSendLoss(stats.txPacketLossRate);
        data.setRecvLoss(stats.rxPacketLossRate);
    }

    /**
     * uid picks the entry, local or remote; the stats manager turns both quality codes into
     * display strings.
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (!statsManager().isEnabled()) return;

        StatsData data = statsManager().getStatsData(uid);
        if (data == null) return;

        data.setSendQuality(statsManager().qualityToString(txQuality));
        data.setRecvQuality(statsManager().qualityToString(rxQuality));
    }

    /**
     * Remote entries are looked up by the stream's uid and skipped when none exists for it yet.
     */
    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        if (!statsManager().isEnabled()) return;

        RemoteStatsData data = (RemoteStatsData) statsManager().getStatsData(stats.uid);
        if (data == null) return;

        data.setWidth(stats.width);
        data.setHeight(stats.height);
        data.setFramerate(stats.rendererOutputFrameRate);
        data.setVideoDelay(stats.delay);
    }

    /**
     * Fills the remote entry's audio delay, jitter, loss and quality, under the same early returns
     * as the video stats.
     */
    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        if (!statsManager().isEnabled()) return;

        RemoteStatsData data = (RemoteStatsData) statsManager().getStatsData(stats.uid);
        if (data == null) return;

        data.setAudioNetDelay(stats.networkTransportDelay);
        data.setAudioNetJitter(stats.jitterBufferDelay);
        data.setAudioLoss(stats.audioLossRate);
        data.setAudioQuality(statsManager().qualityToString(stats.quality));
    }

    /**
     * Clears collected stats after the base finish, so every exit through finish, including the
     * close-signal listener, drops them.
     */
    @Override
    public void finish() {
        super.finish();
        statsManager().clearAllData();
    }

    public void onLeaveClicked(View view) {
        finish();
    }


    public void onMoreClicked(View view) {
    }

    public void onSwitchCameraClicked(View view) {
        rtcEngine().switchCamera();
    }

    /**
     * Flips the view's activated flag and turns the beauty effect on or off to match the new
     * state.
     */
    public void onBeautyClicked(View view) {
        view.setActivated(!view.isActivated());
        rtcEngine().setBeautyEffectOptions(view.isActivated(),
                Constants.DEFAULT_BEAUTY_OPTIONS);
    }

    /**
     * Does nothing unless the video button is activated, that is while broadcasting; an activated
     * audio button means sound is live, so a press mutes it, and the flag then flips.
     */
    public void onMuteAudioClicked(View view) {
        if (!mMuteVideoBtn.isActivated()) return;

        rtcEngine().muteLocalAudioStream(view.isActivated());
        view.setActivated(!view.isActivated());
    }

    /**
     * Toggles between broadcaster and audience, with the button's activated flag recording that
     * video is being sent.
     */
    public void onMuteVideoClicked(View view) {
        if (view.isActivated()) stopBroadcast();
        else startBroadcast();

        view.setActivated(!view.isActivated());
    }

    /**
     * Handles every click registered with this in onCreate: the buy button, five tab buttons,
     * close, share and four poll options.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.buynowbtn:

                // Course_Type decides where buying leads: "1" opens the government prep dashboard,
                // "0" a paid course page, and "3" or any other value the activity class named in
                // Page_Name.
                if(prefsHelper.getPref("Course_Type").toString().equalsIgnoreCase("1")){
                    startActivity(new Intent(LiveChatActivity.this, GovtPrepDashBoard.class));

                }else if(prefsHelper.getPref("Course_Type").toString().equalsIgnoreCase("3")){
                    // The list is empty, so the mList extra is the JSON text of an empty array.
                    ArrayList<String> align=new ArrayList<>();
                    prefsHelper.savePref("Distributor_From","rkp");
                    prefsHelper.savePref("refer_code","");
                    Gson gson = new Gson();
                    Class aClass = null;
                    try {
                        // The target is found by its fully qualified class name at run time; an
                        // unknown name is caught and logged, and nothing opens.
                        aClass = Class.forName((String) prefsHelper.getPref("Page_Name"));
                        startActivity(new Intent(LiveChatActivity.this,aClass).putExtra("mList", gson.toJson(align)));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                else if((prefsHelper.getPref("Course_Type").toString().equalsIgnoreCase("0"))){
                    // The live course name is saved as the paid course name before leaving; one
                    // specific course name goes to CourseDetails, any other to the class named in
                    // Page_Name.
                    prefsHelper.savePref("PaidCourseName",prefsHelper.getPref("CourseLive"));
                    if(prefsHelper.getPref("CourseLive").toString().equalsIgnoreCase("English Bolo Bedhadak")){
                        startActivity(new Intent(LiveChatActivity.this, CourseDetails.class));
                    }else{

                        Class aClass = null;
                        try {
                            aClass = Class.forName((String) prefsHelper.getPref("Page_Name"));
                            startActivity(new Intent(LiveChatActivity.this,aClass));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }else {
                    ArrayList<String> align=new ArrayList<>();
                    prefsHelper.savePref("Distributor_From","rkp");
                    prefsHelper.savePref("refer_code","");
                    Gson gson = new Gson();
                    Class aClass = null;
                    try {
                        aClass = Class.forName((String) prefsHelper.getPref("Page_Name"));
                        startActivity(new Intent(LiveChatActivity.this,aClass).putExtra("mList", gson.toJson(align)));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                }

                break;

            // Each tab case darkens its own icon, resets the other four, shows only its own panel,
            // and shows the send bar only on the chat tab.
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


            // Clears stats and finishes; the finish override clears them once more.
            case R.id.live_close:
                statsManager().clearAllData();
                finish();
                break;

            case R.id.live_share_linear:
                shareShortDynamicLink();
                break;

            // The first click on an option marks it correct, wrong or neutral, plays the GIF on a
            // correct or neutral pick, then records the choice in the database and on the server;
            // later clicks do nothing while click is "yes".
            case R.id.option1_linear:

                if(click.equalsIgnoreCase("yes")){

                }else{
                    click = "yes";

                    if(poll_type.equalsIgnoreCase("question")){

                        // For quiz polls the key is compared with this option's letter, ignoring
                        // case, so a key of "a" counts A as correct.
                        if(answer.getText().toString().equalsIgnoreCase("A")){

                            image_option_a.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            sparkale();
                        }else{
                            image_option_a.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }

                    }else{
                        image_option_a.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
                        sparkale();
                    }

                    // The database gets the letter, which the answers listener recounts, while
                    // poll_answer sends the option's visible text to the server.
                    poll_answer_firebase("A");

                    poll_answer(q1.getText().toString());



                }
                break;

            // Same flow as option A, with letter B and q2's text.
            case R.id.option2_linear:

                if(click.equalsIgnoreCase("yes")){


                }else{
                    click = "yes";

                    if(poll_type.equalsIgnoreCase("question")){

                        if(answer.getText().toString().equalsIgnoreCase("B")){

                            image_option_b.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            sparkale();
                        }else{
                            image_option_b.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }

                    }else{
                        image_option_b.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
                        sparkale();
                    }

                    poll_answer_firebase("B");

                    poll_answer(q2.getText().toString());
                }
                break;
            // Same flow as option A, with letter C and q3's text.
            case R.id.option3_linear:

                if(click.equalsIgnoreCase("yes")){

                }else{

                    click = "yes";

                    if(poll_type.equalsIgnoreCase("question")){

                        if(answer.getText().toString().equalsIgnoreCase("C")){
                            image_option_c.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            sparkale();

                        }else{
                            image_option_c.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }

                    }else{
                        image_option_c.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
                        sparkale();
                    }

                    poll_answer_firebase("C");

                    poll_answer(q3.getText().toString());


                }
                break;
            // Same flow as option A, with letter D and q4's text.
            case R.id.option4_linear:

                if(click.equalsIgnoreCase("yes")){


                }else{
                    click = "yes";
                    if(poll_type.equalsIgnoreCase("question")){

                        if(answer.getText().toString().equalsIgnoreCase("D")){
                            image_option_d.setImageDrawable(getResources().getDrawable(R.drawable.tick_green));
                            sparkale();
                        }else{
                            image_option_d.setImageDrawable(getResources().getDrawable(R.drawable.poll_wrong));
                        }

                    }else{
                        image_option_d.setImageDrawable(getResources().getDrawable(R.drawable.poll_tick_blue));
                        sparkale();
                    }

                    poll_answer_firebase("D");
                    poll_answer(q4.getText().toString());
                }
                break;


        }


    }

    /**
     * Shows the GIF view and plays the current poll's GIF once, hiding the view when it ends. Both
     * loads target the same view, so Glide replaces the first request with the second, whose
     * listener sets a loop count of 1 and hooks the end callback. Returning false lets Glide still
     * put the drawable into the view.
     */
    private void sparkale() {

        image_gif.setVisibility(View.VISIBLE);
        Glide.with(this)
                .asGif()
                .load(gif_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image_gif);
        Glide.with(this)
                .asGif()
                .load(gif_url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable drawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                        drawable.setLoopCount(1);
                        drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                image_gif.setVisibility(View.GONE);
                            }
                        });
                        return false;
                    }
                })
                .into(image_gif);
    }

    /**
     * Reports this user's name, number, poll id and chosen option text to the server's poll answer
     * endpoint. enqueue runs the call off the main thread; the reply is parsed leniently and its
     * code checked, but no outcome, failure or thrown exception changes the screen.
     */
    private void poll_answer(String answer) {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = builder.build();

        Api client = retrofit.create(Api.class);

        Call<Register_Pojo> call = client.update_poll_answer((String)prefsHelper.getPref("name"),(String)prefsHelper.getPref("mobile_number_key"),poll_id,answer);

        call.enqueue(new Callback<Register_Pojo>() {
            @Override
            public void onResponse(Call<Register_Pojo> call, Response<Register_Pojo> response) {
                try {

                    if(response.body().getCode().equalsIgnoreCase("true")){


                    }else if(response.body().getCode().equalsIgnoreCase("false")){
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
     * Shortens the long invite link through Firebase, then opens a share chooser whose text names
     * the channel and carries the short link; a failure shows a toast. Passing this scopes the
     * completion listener to the activity, so it is removed once the activity stops.
     */
    public void shareShortDynamicLink() {


        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // NEW_DOCUMENT opens the chosen share target as its own entry in the
                            // recents list.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "LearnHub");
                            intent.putExtra(Intent.EXTRA_TEXT, "हेल्लो,\n" +
                                    "मै LearnHub पर अभी "+prefsHelper.getPref("Channel_Name")+" की फ्री लाइव क्लास अटेंड कर रहा हूँ, और मुझे बहुत कुछ सीखने को मिल रहा है, निचे दिए लिंक से क्लास ज्वाइन करें और साथ ही 15000 से ज्यादा के कोर्सज फ्री पायें. जल्दी करें.\n" + shortLink);
                            startActivity(Intent.createChooser(intent, "Share link!"));

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(LiveChatActivity.this, "Unable to create share link", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds the long link by hand: the invite path carries this user's number, and query
     * parameters give the app package and the social preview title, description and image.
     */
    private String buildDynamicLink() {

        String link ="https://learnhub-links.example/?link=http://learnhub.example/invite/"+ prefsHelper.getPref("mobile_number_key", "")+"&apn=belroria.com.skillingyou&st=LearnHub&sd=Get+started+with+LearnHub.&si=https://learnhub.example/";



        return link;
    }

    /**
     * Fetches upcoming classes for this user's number behind a progress dialog. The list is bound
     * only when the count field reads "0"; any other value leaves it empty. Success, a thrown
     * exception and a network failure each dismiss the dialog.
     */
    private void getUpcomimgLive() {
        Sharedata.progressShow(LiveChatActivity.this);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://learnhub.example/")
                .addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = builder.build();

        Api client = retrofit.create(Api.class);

        Call<UpcomingLivePojo> call = client.upcoming_live_classes((String)prefsHelper.getPref("mobile_number_key"));

        call.enqueue(new Callback<UpcomingLivePojo>() {
            @Override
            public void onResponse(Call<UpcomingLivePojo> call, Response<UpcomingLivePojo> response) {
                try {

                    if(response.body().getCount().equalsIgnoreCase("0")){


                        upcomingLiveListAdapter=new UpcomingLiveListAdapter(response.body().getResponse(),LiveChatActivity.this);

                        recycler_upcoming.setAdapter(upcomingLiveListAdapter);

                    }else if(response.body().getCount().equalsIgnoreCase("1")){

                    }



                    Sharedata.progressDismish();

                } catch (Exception e) {

                    Sharedata.progressDismish();

                }

            }

            @Override
            public void onFailure(Call<UpcomingLivePojo> call, Throwable t) {

                Sharedata.progressDismish();

            }
        });
    }

    /**
     * Reference to the channel's " Block" node, whose entries name blocked users by number.
     */
    private Firebase referenceblock;
    /**
     * Watches the block node on every change; any entry whose mobile equals this user's number,
     * ignoring case, opens the blocking dialog.
     */
    private void block(){
        referenceblock = new Firebase("https://live-chat-db.example/"+prefsHelper.getPref("Channel_Name")+" Block");
        referenceblock.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot snap: dataSnapshot.getChildren()){

                    ChatOnline chat = snap.getValue(ChatOnline.class);
                    if(chat.getMobile().equalsIgnoreCase((String)prefsHelper.getPref("mobile_number_key"))){


                        blockShow();
                    }

                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }


    /**
     * Shows a full-width dialog with the block message and a call button. setCancelable(false)
     * stops back presses and outside taps from dismissing it.
     */
    private void blockShow() {



        Dialog dialog = new Dialog(LiveChatActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.block_message_popup);
        // Fresh LayoutParams are first copied from the window's current attributes, so only
        // gravity, width and height change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView message=dialog.findViewById(R.id.message);

        message.setText("आपको कुछ नियमों के उल्लंघन के वजह से ब्लॉक किया जा चुका है, अगर आपको लगता है कि ये गलती से हुआ है तो, नीचे दिए बटन पर क्लिक करके कस्टमर केअर टीम से संपर्क करें।\n\nYou have been block due to certain policy violation, if you feel, it's been wrongly done, please call us, by clicking on the button below.");

        View call=dialog.findViewById(R.id.call_btn);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:+15550000000"));
                startActivity(callIntent);
            }
        });

    }

    /**
     * Watches the channel's " Close" node and finishes the screen as soon as any entry's status
     * reads "close", ignoring case, so the session can be ended from the database.
     */
    private void close(){
        reference_close = new Firebase("https://live-chat-db.example/"+prefsHelper.getPref("Channel_Name")+" Close");
        reference_close.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot snap: dataSnapshot.getChildren()){

                    ChatOnline chat = snap.getValue(ChatOnline.class);
                    if(chat.getStatus().equalsIgnoreCase("close")){
                        finish();

                    }

                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }
}
