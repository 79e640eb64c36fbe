/*
 * Shows a list of video or test rows with YouTube thumbnails and opens the matching screen on tap.
 * Binding sets the row title and a click handler, then either reuses the holder's thumbnail loader
 * or starts an asynchronous initialization that stores a loader on the holder when it succeeds.
 * The holder's attach and detach callbacks release loaders and set them up again, so loaders exist
 * only while views are on screen. A tap on a test row writes the question, the test number and a
 * certificate flag to the "skillingyou" preferences. A tap on a video row passes its details as
 * intent extras instead.
 */
package belroria.com.skillingyou.adapter.distributor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.CourseTestInstructionNew;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.WithoutTestVideoPlayActivity;

public class BusinessVideoListAdapter extends RecyclerView.Adapter<BusinessVideoListAdapter.VideoInfoHolder> {
    /**
     * Read once in the constructor, so a key saved to preferences later is not seen by this
     * adapter.
     */
    public String API_KEY = "";
    SharedPreferences sharedPreferences;
    private List<EnglishModel> mList;
    private List<EnglishModel> mFullList;
    private Context mActivity;
    private PrefsHelper prefsHelper;

    public BusinessVideoListAdapter(List<EnglishModel> mList, Context mActivity) {
        this.mList = mList;
        // Both fields start as the same list, but filterList replaces only mList, so mFullList
        // keeps the constructor's list for the certificate check.
        this.mFullList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
        // Test state and the certificate flag go to this file directly, not through PrefsHelper.
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.english_intro_adapter, parent, false);
        VideoInfoHolder pvh = new VideoInfoHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        // The click listener captures this model, so a tap acts on the row as it was bound, not on
        // a later lookup by position.
        final EnglishModel freeModuleModel = mList.get(i);

        holder.video_name.setText(freeModuleModel.getName());


        holder.linear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.contains is case-sensitive and matches anywhere, so a value holding
                // "Test" with a capital T takes the video branch.
                if (freeModuleModel.getVideo().contains("test")) {
                    mActivity.startActivity(new Intent(mActivity, CourseTestInstructionNew.class));
                    // Each apply() stores its value in memory at once and writes it to disk in the
                    // background.
                    sharedPreferences.edit().putString("question_txt", freeModuleModel.getQuestion()).apply();
                    sharedPreferences.edit().putString("test_number", freeModuleModel.getVideo()).apply();


                    // The last item in the full list grants the certificate
                    if (mFullList.indexOf(freeModuleModel) == mFullList.size() - 1) {

                        // The row's place in the unfiltered list decides this. With 5 items, only
                        // the fifth writes "yes".
                        sharedPreferences.edit().putString("certificate", "yes").apply();
                    } else {
                        sharedPreferences.edit().putString("certificate", "no").apply();
                    }
                } else {
                    // These save the literal text "null", not a null value.
                    prefsHelper.savePref("tieupImage", "null");
                    prefsHelper.savePref("tieupLogo", "null");
                    Intent intent = new Intent(mActivity, WithoutTestVideoPlayActivity.class);
                    // The same url value also serves as the thumbnail video id further down.
                    intent.putExtra("code", freeModuleModel.getUrl());
                    intent.putExtra("about", freeModuleModel.getDescription());
                    intent.putExtra("name", freeModuleModel.getName());
                    intent.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                    intent.putExtra("posted_date", freeModuleModel.getUploadedDate());
                    intent.putExtra("lms", "free");
                    // The flag is reset to "no", so a video tap clears a "yes" left by an earlier
                    // tap on the last test.
                    sharedPreferences.edit().putString("certificate", "no").apply();
                    mActivity.startActivity(intent);
                }
            }
        });

        YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            // On error the thumbnail and overlay keep whatever visibility they already had.
            @Override
            public void onThumbnailError(YouTubeThumbnailView arg0, YouTubeThumbnailLoader.ErrorReason arg1) {

            }

            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView arg0, String arg1) {
                arg0.setVisibility(View.VISIBLE);
                holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);

            }
        };
        // A holder keeps one loader and reuses it on later binds.
        holder.thumbnailVideoId = freeModuleModel.getUrl();
        // The id and listener are kept on the holder because the asynchronous initialization
        // callback reads them from there, so it uses the latest bind's values.
        holder.thumbnailListener = onThumbnailLoadedListener;
        if (holder.thumbnailLoader != null) {
            // A live loader is simply pointed at the new video, with no new initialization.
            holder.thumbnailLoader.setVideo(holder.thumbnailVideoId);
            holder.thumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
        } else {
            // With no loader, initialization starts; if one is already pending, its callback picks
            // up the id stored just above.
            initThumbnail(holder);
        }
    }

    private void initThumbnail(final VideoInfoHolder holder) {
        // The flag stops a second initialize() on the same view while one is still pending.
        if (holder.thumbnailInitializing) return;
        holder.thumbnailInitializing = true;
        holder.youTubeThumbnailView.initialize(API_KEY, new YouTubeThumbnailView.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                holder.thumbnailInitializing = false;
                // A null window token means the view was detached before initialization finished,
                // so the loader is released and not kept; the attach listener sets it up again
                // later.
                if (youTubeThumbnailView.getWindowToken() == null) {
                    youTubeThumbnailLoader.release();
                    return;
                }
                holder.thumbnailLoader = youTubeThumbnailLoader;
                youTubeThumbnailLoader.setVideo(holder.thumbnailVideoId);
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(holder.thumbnailListener);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                // No retry happens here; the next bind or attach calls initThumbnail again,
                // because the loader is still null.
                holder.thumbnailInitializing = false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The given list replaces the shown rows, and every row is redrawn.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes whenever the list is filtered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    /**
     * Holds a row's views and its thumbnail loader state, which lives as long as the holder.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        TextView video_name;
        protected ImageView playButton;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        YouTubeThumbnailView youTubeThumbnailView;
        LinearLayout linear_click;
        YouTubeThumbnailLoader thumbnailLoader;
        boolean thumbnailInitializing;
        String thumbnailVideoId;
        YouTubeThumbnailLoader.OnThumbnailLoadedListener thumbnailListener;


        public VideoInfoHolder(View itemView) {
            super(itemView);
            playButton = (ImageView) itemView.findViewById(R.id.btnYoutube_player);
            video_name = (TextView) itemView.findViewById(R.id.video_name);
            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.youtube_thumbnail);
            linear_click = (LinearLayout) itemView.findViewById(R.id.linear_click);
            // Attaching with an id but no loader starts initialization; detaching releases the
            // loader, so off-screen rows hold none.
            youTubeThumbnailView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (thumbnailLoader == null && thumbnailVideoId != null) {
                        initThumbnail(VideoInfoHolder.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (thumbnailLoader != null) {
                        thumbnailLoader.release();
                        thumbnailLoader = null;
                    }
                }
            });


        }
    }
}
