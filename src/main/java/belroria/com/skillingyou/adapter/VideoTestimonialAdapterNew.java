/*
 * Lists day-by-day course items, showing each one's name, day and label along with a YouTube
 * thumbnail fetched with the stored API key. A tap branches on whether the label contains "Test".
 * Test items open CourseTestInstruction, and other items open ExoPlayer with the item's details as
 * extras. Both paths also store the item's day and question under day_txt and question_txt in the
 * "skillingyou" preferences. The test path passes no extras, so those stored values are the only
 * item data it hands over.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.exoplayer.ExoPlayer;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.ReleasingThumbnailListener;

public class VideoTestimonialAdapterNew extends RecyclerView.Adapter<VideoTestimonialAdapterNew.VideoInfoHolder> {

    private Context mActivity;
    private List<EnglishModel> mList;
    String count;
    int int_count = 0;
    public String API_KEY = "";
    SharedPreferences sharedPreferences;

    PrefsHelper prefsHelper;


    /**
     * count must be a decimal integer string. Integer.parseInt throws NumberFormatException for
     * null or any other text, so a bad value fails construction.
     */
    public VideoTestimonialAdapterNew(List<EnglishModel> mList, Context mActivity, String count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.count = count;
        int_count = Integer.parseInt(count);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(mActivity);
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.english_adapter_new, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder holder, final int position1) {      final int pos = position1;
        final EnglishModel freeModuleModel = mList.get(position1);

        holder.video_name.setText(freeModuleModel.getName());

        holder.day_txt.setText(freeModuleModel.getDay());
        holder.video_txt.setText(freeModuleModel.getVideo());
        // The icon depends on a case-sensitive "Test" substring in the label. For example, "Test
        // 1" picks locketest, while "Video 1" picks lockevideo.
        if (freeModuleModel.getVideo().contains("Test")) {
            holder.lock_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.locketest));
        } else {
            holder.lock_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.lockevideo));
        }

        // Both lock images are then hidden and the video area shown on every bind, so each row is
        // presented unlocked whatever icon was chosen.
        holder.lock_image.setVisibility(View.GONE);
        holder.bottom_lock_image.setVisibility(View.GONE);
        holder.video_relative.setVisibility(View.VISIBLE);
        holder.video_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same case-sensitive check as the icon, so a label containing only
                // "test" in lower case goes to the video player.
                if (freeModuleModel.getVideo().contains("Test")){
                    mActivity.startActivity(new Intent(mActivity,CourseTestInstruction.class));
                    // apply() updates the in-memory preferences at once and writes them to disk
                    // later. Each edit() and apply() pair here stores one value.
                    sharedPreferences.edit().putString("day_txt",freeModuleModel.getDay()).apply();
                    sharedPreferences.edit().putString("question_txt",freeModuleModel.getQuestion()).apply();

                } else {

                    Intent intent = new Intent(mActivity, ExoPlayer.class);
                    intent.putExtra("code", freeModuleModel.getUrl());
                    intent.putExtra("about", freeModuleModel.getDescription());
                    intent.putExtra("name", freeModuleModel.getName());
                    intent.putExtra("uploaded", freeModuleModel.getUploadedDate());

                    intent.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                    intent.putExtra("day", freeModuleModel.getDay());
                    intent.putExtra("useful", freeModuleModel.getUseful());
                    // video_number is one-based: the row at position 0 sends "1", and position 4
                    // sends "5".
                    intent.putExtra("video_number", ""+(pos+1));

                    // "paid" is "0" for every item this adapter opens.
                    intent.putExtra("paid", "0");
                    sharedPreferences.edit().putString("day_txt",freeModuleModel.getDay()).apply();
                    sharedPreferences.edit().putString("question_txt",freeModuleModel.getQuestion()).apply();
                    mActivity.startActivity(intent);
                }

            }
        });

        // When a thumbnail loads, both the thumbnail and the overlay above it become visible. Load
        // errors are ignored, so those views keep whatever visibility they already had.
        YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                youTubeThumbnailView.setVisibility(View.VISIBLE);
                holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

            }
        };
        // Each bind starts a new initialization with API_KEY. On success, the item's url is used
        // as the video id, and the load callback is wrapped in ReleasingThumbnailListener together
        // with the loader. Initialization failure is ignored and no video is set.
        holder.youTubeThumbnailView.initialize(API_KEY, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                youTubeThumbnailLoader.setVideo(freeModuleModel.getUrl());
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new ReleasingThumbnailListener(youTubeThumbnailLoader, onThumbnailLoadedListener));
            }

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
     * The new list replaces the old reference without copying, and all rows are redrawn.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * A distinct view type per position means holders are reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        TextView video_name;
        TextView video_txt;
        ImageView lock_image;
        ImageView bottom_lock_image;
        TextView day_txt;

        CardView  video_card;

        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        protected ImageView playButton;
        YouTubeThumbnailView youTubeThumbnailView;
        RelativeLayout video_relative;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            playButton = (ImageView) itemView.findViewById(R.id.btnYoutube_player);
            video_name=itemView.findViewById(R.id.course_name);
            video_relative=itemView.findViewById(R.id.video_relative);
            bottom_lock_image=itemView.findViewById(R.id.bottom_lock_image);
            lock_image=itemView.findViewById(R.id.lock_image);
            day_txt=itemView.findViewById(R.id.day_txt);
            video_card=itemView.findViewById(R.id.video_card);
            video_txt=itemView.findViewById(R.id.video_txt);
            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.youtube_thumbnail);

        }
    }
}
