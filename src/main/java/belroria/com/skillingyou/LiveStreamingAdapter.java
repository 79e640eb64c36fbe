/*
 * Binds a list of LiveStreamingModel items into RecyclerView rows that show a name and a YouTube
 * thumbnail, and opens FreeVideoPlayActivity when a row or its play button is tapped. The API key
 * is read once from PrefsHelper in the constructor and reused for every thumbnail initialization.
 * Each bind initializes the row's YouTubeThumbnailView with that key and points the loader at the
 * item's URL value. The thumbnail and its overlay are revealed only after a thumbnail has loaded.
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

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.List;

import belroria.com.skillingyou.pojo.LiveStreamingModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.FreeVideoPlayActivity;
import belroria.com.skillingyou.youtube.ReleasingThumbnailListener;

public class LiveStreamingAdapter extends RecyclerView.Adapter<LiveStreamingAdapter.VideoInfoHolder> {
    private Context mActivity;
    private List<LiveStreamingModel> mList;
    PrefsHelper prefsHelper;
    public String API_KEY = "";


    public LiveStreamingAdapter(List<LiveStreamingModel> list, Context mActivity) {
        mList = list;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
        // Read once here, so rows bound later keep using this value even if the stored preference
        // changes. The cast assumes getPref returns a String for this key.
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new VideoInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_streaming_video_adapter, parent, false));

    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        // The item is captured as final so the click and thumbnail callbacks below see this row's
        // data as of this bind.
        final LiveStreamingModel freeModuleModel = mList.get(position);


        holder.video_name.setText(freeModuleModel.getName());
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both click targets build the same Intent. The URL value travels as "code" and
                // "lms" is fixed to "free", so the player receives identical extras whichever view
                // is tapped.
                Intent i = new Intent(mActivity, FreeVideoPlayActivity.class);
                i.putExtra("code", freeModuleModel.getUrl());
                i.putExtra("about", freeModuleModel.getDescription());
                i.putExtra("name", freeModuleModel.getName());
                i.putExtra("speaker_name", freeModuleModel.getSpeaker_name());
                i.putExtra("posted_date", freeModuleModel.getUploaded_date());
                i.putExtra("lms", "free");
                mActivity.startActivity(i);
            }
        });
        holder.linear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mActivity, FreeVideoPlayActivity.class);
                i.putExtra("code", freeModuleModel.getUrl());
                i.putExtra("about", freeModuleModel.getDescription());
                i.putExtra("name", freeModuleModel.getName());
                i.putExtra("speaker_name",freeModuleModel.getSpeaker_name());
                i.putExtra("posted_date", freeModuleModel.getUploaded_date());
                i.putExtra("lms", "free");
                mActivity.startActivity(i);
            }
        });

        // A new listener is made on each bind and handed to the loader, wrapped in
        // ReleasingThumbnailListener together with that loader.
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {

            // Errors are ignored, so the thumbnail and overlay keep whatever visibility the layout
            // gives them.
            @Override
            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason error) {
            }

            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String url) {
                // The thumbnail and the overlay are made visible together, and only once an image
                // has arrived.
                youTubeThumbnailView.setVisibility(View.VISIBLE);
                holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
            }

        };

        // Initialization runs on every bind, including when a recycled holder is rebound to
        // another position. Its callbacks then use the item captured for that new position.
        holder.youTubeThumbnailView.initialize(API_KEY, new YouTubeThumbnailView.OnInitializedListener() {
            // The same getUrl value that is sent to the player as "code" is used here as the video
            // id for the thumbnail.
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                //when initialization is sucess, set the video id to thumbnail to load
                youTubeThumbnailLoader.setVideo(freeModuleModel.getUrl());
                //setting the listener
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new ReleasingThumbnailListener(youTubeThumbnailLoader, onThumbnailLoadedListener));
            }

            // Nothing is done on failure, so no thumbnail loads for that row.
            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's child views, looked up by id in live_streaming_video_adapter. playButton and
     * linear_click are the two tap targets.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        protected ImageView playButton;
        TextView video_name;
        YouTubeThumbnailView youTubeThumbnailView;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        LinearLayout linear_click;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            playButton = (ImageView) itemView.findViewById(R.id.btnYoutube_player);
            video_name = (TextView) itemView.findViewById(R.id.video_name);
            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.youtube_thumbnail);
            linear_click = (LinearLayout) itemView.findViewById(R.id.linear_click);
        }
    }
}
