/*
 * RecyclerView adapter that lists EnglishModel items as cards, each with a name, day and video
 * label, plus a YouTube thumbnail loaded with an API key read through PrefsHelper. Tapping a card
 * whose video label contains "Test" opens CourseTestInstruction. Tapping any other card opens the
 * ExoPlayer screen with the item's details as intent extras. Both paths store the item's day and
 * question in the "skillingyou" preferences. filterList swaps the backing list and redraws every
 * row.
 */
package belroria.com.skillingyou;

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

import belroria.com.skillingyou.exoplayer.ExoPlayer;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.ReleasingThumbnailListener;

public class EnglishMain_adapter_New extends RecyclerView.Adapter<EnglishMain_adapter_New.VideoInfoHolder> {
    private List<EnglishModel> mList;
    private Context mActivity;
    int int_count = 0;
    String count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public String API_KEY = "";

    public EnglishMain_adapter_New(List<EnglishModel> mList, Context mActivity, String count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.count = count;
        // Integer.parseInt throws NumberFormatException if count is null or is not a plain decimal
        // integer, so the adapter cannot be built from such a value.
        int_count = Integer.parseInt(count);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(mActivity);
        // The cast throws ClassCastException if the stored preference is not a String.
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.english_adapter_new, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder,final int position) {
        // position is captured by the click listener at bind time, so the listener keeps the index
        // the row had when it was bound.
        final EnglishModel freeModuleModel = mList.get(position);

        holder.video_name.setText(freeModuleModel.getName());
        holder.day_txt.setText(freeModuleModel.getDay());
        holder.video_txt.setText(freeModuleModel.getVideo());
        // contains is case-sensitive: "Unit Test" picks the test icon, but "unit test" picks the
        // video icon.
        if (freeModuleModel.getVideo().contains("Test"))
            holder.lock_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.locketest));
        else
            holder.lock_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.lockevideo));
        // Holders are recycled, so every bind sets these visibilities again rather than relying on
        // an earlier state.
        holder.lock_image.setVisibility(View.GONE);
        holder.bottom_lock_image.setVisibility(View.GONE);
        holder.video_relative.setVisibility(View.VISIBLE);
        holder.video_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same case-sensitive "Test" check as the icon choice, so a card's icon and its
                // click target always agree.
                if (freeModuleModel.getVideo().contains("Test")) {
                    mActivity.startActivity(new Intent(mActivity, CourseTestInstruction.class));
                    // Each edit is applied separately, so the day and question are written as two
                    // asynchronous commits.
                    sharedPreferences.edit().putString("day_txt", freeModuleModel.getDay()).apply();
                    sharedPreferences.edit().putString("question_txt", freeModuleModel.getQuestion()).apply();

                } else {
                    Intent intent = new Intent(mActivity, ExoPlayer.class);
                    intent.putExtra("code", freeModuleModel.getUrl());
                    intent.putExtra("about", freeModuleModel.getDescription());
                    intent.putExtra("name", freeModuleModel.getName());
                    intent.putExtra("uploaded", freeModuleModel.getUploadedDate());
                    intent.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                    intent.putExtra("day", freeModuleModel.getDay());
                    intent.putExtra("useful", freeModuleModel.getUseful());
                    // The number is one-based from the bound position: the third row (position 2)
                    // sends "3".
                    intent.putExtra("video_number", ("" + (position + 1)));
                    // Rows from this adapter always send "0" as the paid flag.
                    intent.putExtra("paid", "0");
                    sharedPreferences.edit().putString("day_txt", freeModuleModel.getDay()).apply();
                    sharedPreferences.edit().putString("question_txt", freeModuleModel.getQuestion()).apply();
                    mActivity.startActivity(intent);

                }
            }
        });

        // Shows the thumbnail and its overlay once the thumbnail has loaded
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {

            // Errors are ignored, so the thumbnail view and its overlay keep whatever visibility
            // they had.
            @Override
            public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
            }

            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {
                thumbnailView.setVisibility (View.VISIBLE);
                holder.relativeLayoutOverYouTubeThumbnailView.setVisibility (View.VISIBLE);
            }
        };


        // Initialization runs on every bind, so a recycled holder starts a new loader each time it
        // is bound.
        holder.youTubeThumbnailView.initialize(API_KEY, new YouTubeThumbnailView.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader thumbnailLoader) {
                //when initialization is sucess, set the video id to thumbnail to load
                thumbnailLoader.setVideo(freeModuleModel.getUrl());

                //setting the listener to thumbnail loader, releasing the loader once it is done
                thumbnailLoader.setOnThumbnailLoadedListener(new ReleasingThumbnailListener(thumbnailLoader, onThumbnailLoadedListener));
            }

            // On failure nothing is shown and no retry is attempted.
            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must not be null, or size() throws.
        return mList.size();
    }
    /**
     * Holds the views of one english_adapter_new row, looked up once when the holder is created.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        protected ImageView playButton;
        TextView video_name,day_txt,video_txt;
        RelativeLayout video_relative;
        ImageView lock_image,bottom_lock_image;
        CardView video_card;

        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        YouTubeThumbnailView youTubeThumbnailView;


        public VideoInfoHolder(View itemView) {
            super(itemView);
            playButton = (ImageView)itemView.findViewById(R.id.btnYoutube_player);
            video_name = (TextView)itemView.findViewById(R.id.course_name);
            video_relative = (RelativeLayout)itemView.findViewById(R.id.video_relative);
            bottom_lock_image = (ImageView)itemView.findViewById(R.id.bottom_lock_image);
            lock_image = (ImageView)itemView.findViewById(R.id.lock_image);
            day_txt = (TextView)itemView.findViewById(R.id.day_txt);

            video_card= (CardView)itemView.findViewById(R.id.video_card);
            video_txt = (TextView)itemView.findViewById(R.id.video_txt);
            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.youtube_thumbnail);

        }
    }
    // Replaces the shown list with a filtered one

    public void filterList(ArrayList<EnglishModel> filterdNames) {
        // The passed list is kept by reference rather than copied, and notifyDataSetChanged
        // redraws every row instead of animating changes.
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position it was created for.
        return position;
    }
}
