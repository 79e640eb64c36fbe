/*
 * Plays the English audio clips for one day. onCreate reads the "day" extra and calls register,
 * which requests the clip list for that day along with the saved mobile number and name, then
 * fills the list with an EnglishAudioAdapter. The adapter reports a chosen clip through the
 * PlayAudio callback, onAudioPlay, which shows the player view and streams the clip through the
 * shared ExoPlayerManager. onPause stops playback and onStop destroys the player, so leaving the
 * screen ends the audio.
 */
package belroria.com.skillingyou.englishquiz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.adapter.distributor.EnglishAudioAdapter;
import belroria.com.skillingyou.exoplayer.ExoPlayerManager;
import belroria.com.skillingyou.model.EnglishAudioModel;
import belroria.com.skillingyou.pojo.EnglishAudioPojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EnglishAudio extends AppCompatActivity implements View.OnClickListener, EnglishAudioAdapter.PlayAudio {
    RecyclerView earning_recyclerview;
    ImageView btn_back;
    private PrefsHelper prefsHelper;
    TextView balance_total;
    String day;
    PlayerView mPlayerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_audio);
        earning_recyclerview=findViewById(R.id.earning_recyclerview);
        balance_total=findViewById(R.id.balance_total);
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        earning_recyclerview.setHasFixedSize(true);
        earning_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        prefsHelper = new PrefsHelper(this);
        mPlayerView = findViewById(R.id.mPlayerView);
        // With hide-on-touch turned off and a zero show timeout, the playback controls stay
        // visible rather than hiding after a tap or a delay.
        mPlayerView.setControllerHideOnTouch(false);
        mPlayerView.setControllerShowTimeoutMs(0);
        // Null when the extra is absent; the value is sent to the server as given.
        day=getIntent().getStringExtra("day");
        register();
    }
    private void register() {
        Sharedata.progressShow(EnglishAudio.this);
        OkHttpClient client = new OkHttpClient
                .Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<EnglishAudioPojo> call = api.audio_list((String)prefsHelper.getPref("mobile_number_key"),(String)prefsHelper.getPref("name"),day);
        call.enqueue(new Callback<EnglishAudioPojo>() {
            @Override
            public void onResponse(Call<EnglishAudioPojo> call, Response<EnglishAudioPojo> response) {
                // Both callbacks dismiss the progress indicator, so it never stays up after the
                // request ends.
                Sharedata.progressDismish();
                // A null body or an empty list sets no adapter, leaving the list blank.
                if(response.body()!=null && response.body().getResponse().size()>0){
                    List<EnglishAudioModel> walletHistoryModel =response.body().getResponse();
                    // The activity is passed for both trailing arguments. Because it implements
                    // EnglishAudioAdapter.PlayAudio, onAudioPlay is the callback the adapter can
                    // reach.
                    EnglishAudioAdapter adapter = new EnglishAudioAdapter(walletHistoryModel,EnglishAudio.this, EnglishAudio.this);
                    earning_recyclerview.setAdapter(adapter);
                }

            }
            @Override
            public void onFailure(Call<EnglishAudioPojo> call, Throwable t) {
                Sharedata.progressDismish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ExoPlayerManager.getSharedInstance(this).stopPlayer(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ExoPlayerManager.getSharedInstance(this).destroyPlayer();
    }

    @Override
    public void onAudioPlay(String audio) {
        // Binds the view to the manager's current player, then destroys the manager's player, then
        // has playStream start the chosen clip, whose file name is appended to the audio base
        // path.
        mPlayerView.setPlayer(ExoPlayerManager.getSharedInstance(this).getPlayerView().getPlayer());
        ExoPlayerManager.getSharedInstance(this).destroyPlayer();
        mPlayerView.setVisibility(View.VISIBLE);
        ExoPlayerManager.getSharedInstance(this).playStream("https://app.example/audio/" + audio);
    }
}
