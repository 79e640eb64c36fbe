/*
 * Shows a list of free video modules as rows that display each item's name, and opens
 * FreeVideoPlayActivity for the tapped item. The constructor takes the list and a context, and
 * reads an API key from preferences once. onBindViewHolder fills a row and sets two click
 * listeners that build identical intents from that row's model. filterList swaps in a new list and
 * redraws every row, so the adapter always shows whichever list was set last.
 */
package belroria.com.skillingyou;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.FreeVideoPlayActivity;

public class Free_module_recyclerview extends RecyclerView.Adapter<Free_module_recyclerview.VideoInfoHolder>{
    PrefsHelper prefsHelper;
    /**
     * Read only in the constructor, so a key stored in preferences later is not seen by this
     * adapter instance.
     */
    public String API_KEY="";
    /**
     * Held by reference rather than copied, so adapter positions index directly into whatever list
     * the caller passed or filterList last set.
     */
    private List<FreeModuleModel> mList;
    private Context mActivity;

    public Free_module_recyclerview(List<FreeModuleModel> results, Context applicationContext) {
        this.mList = results;
        mActivity=applicationContext;
        prefsHelper=new PrefsHelper(mActivity);
        API_KEY=(String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach the view itself.
        View listItem= layoutInflater.inflate(R.layout.free_module, parent, false);
        VideoInfoHolder viewHolder = new VideoInfoHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        // Declared final so both anonymous listeners capture this position's model; because the
        // listeners are replaced on every bind, a recycled holder opens its current item rather
        // than an earlier one.
        final FreeModuleModel vid_val=mList.get(position);

        holder.video_name.setText(vid_val.getName());

        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video URL travels under the key "code", and "lms" is the literal "free";
                // posted_date and speaker_name are sent as empty strings rather than left out.
                Intent intent=new Intent(mActivity,FreeVideoPlayActivity.class);
                intent.putExtra("code",vid_val.getUrl());
                intent.putExtra("about",vid_val.getDescription());
                intent.putExtra("name",vid_val.getName());
                intent.putExtra("posted_date","");
                intent.putExtra("speaker_name","");
                intent.putExtra("lms","free");
                mActivity.startActivity(intent);
            }
        });
        // Tapping anywhere on the row container starts the same intent as the play button, so
        // changes to the extras must be made in both listeners.
        holder.linear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mActivity,FreeVideoPlayActivity.class);
                intent.putExtra("code",vid_val.getUrl());
                intent.putExtra("about",vid_val.getDescription());
                intent.putExtra("name",vid_val.getName());
                intent.putExtra("posted_date","");
                intent.putExtra("speaker_name","");
                intent.putExtra("lms","free");
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after filterList it reports the filtered size.
        return mList.size();
    }
    /**
     * Replaces the list reference instead of copying it, and the full notifyDataSetChanged is
     * needed because no per-item difference is computed.
     */
    public void filterList(ArrayList<FreeModuleModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }
    /**
     * Looks up each child view once per inflated row so binding avoids repeated findViewById
     * calls.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        protected ImageView playButton;
        TextView video_name;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        YouTubeThumbnailView youTubeThumbnailView;
        LinearLayout linear_click;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            playButton=(ImageView)itemView.findViewById(R.id.btnYoutube_player);
            video_name=(TextView)itemView.findViewById(R.id.video_name);
            relativeLayoutOverYouTubeThumbnailView=(RelativeLayout)itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView=(YouTubeThumbnailView)itemView.findViewById(R.id.youtube_thumbnail);
            linear_click=(LinearLayout)itemView.findViewById(R.id.linear_click);
        }
    }
}
