/*
 * Lists English practice paragraphs, each collapsed to three lines under a "Practice Set n" label.
 * Tapping play expands the paragraph and passes that row's audio name to the PlayAudio callback
 * supplied by the host, which handles the actual playback. Tapping read toggles between expanded
 * and collapsed. The less image collapses the paragraph again. The visibility of the less image is
 * the only record of whether a row is expanded.
 */
package belroria.com.skillingyou.adapter.distributor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.EnglishAudioModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EnglishAudioAdapter extends RecyclerView.Adapter<EnglishAudioAdapter.VideoInfoHolder> {
    private List<EnglishAudioModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private PlayAudio playAudio;
    private int currentPlayingPosition;
    public EnglishAudioAdapter(List<EnglishAudioModel> mList, Context mActivity, PlayAudio playAudio) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.playAudio = playAudio;
        this.prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_new_ui_rls, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        EnglishAudioModel mListModel = mList.get(position);
        holder.eng_para.setText(mList.get(position).getEnglish_para());
        // Every bind resets the row to collapsed, because holders are recycled. Expansion is
        // therefore not kept per item, and scrolling a row away and back collapses it.
        holder.eng_para.setMaxLines(3);
        holder.less_image.setVisibility(View.GONE);
        // The label is numbered from one, so position 0 shows "Practice Set 1".
        holder.practice_set.setText("Practice Set "+(position+1));
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.less_image.setVisibility(View.VISIBLE);
                holder.eng_para.setMaxLines(Integer.MAX_VALUE);
                // The adapter does not play anything itself. It forwards the audio name for the
                // position captured at bind time.
                playAudio.onAudioPlay(mList.get(position).getAudio_name());
            }
        });
        holder.read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible less image means the paragraph is expanded. This branch flips both the
                // visibility and the line limit together so the two stay in step.
                if (holder.less_image.getVisibility()==View.VISIBLE){
                    holder.eng_para.setMaxLines(3);
                    holder.less_image.setVisibility(View.GONE);
                }
                else {
                    holder.less_image.setVisibility(View.VISIBLE);
                    holder.eng_para.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });
        holder.less_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.less_image.setVisibility(View.GONE);
                holder.eng_para.setMaxLines(3);
            }
        });
    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView practice_set,eng_para;
        ImageView less_image;
        LinearLayout play;
        LinearLayout read;
        PlayerView mPlayerView;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            practice_set = (TextView) itemView.findViewById(R.id.practice_set);
            eng_para = (TextView) itemView.findViewById(R.id.eng_para);
            play = (LinearLayout)itemView.findViewById(R.id.play);
            read = (LinearLayout) itemView.findViewById(R.id.read);
            less_image = (ImageView) itemView.findViewById(R.id.less_image);
            less_image.setVisibility(View.GONE);

        }
    }
    /**
     * Implemented by the host to receive the audio name of the row whose play button was tapped.
     */
    public interface PlayAudio {
        void onAudioPlay(String audio_name);
    }
}
