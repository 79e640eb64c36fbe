/*
 * Shows a list of induction videos, one card per EnglishModel, each with name, day and video text
 * plus a YouTube thumbnail. The constructor reads the API key from PrefsHelper once, and every
 * bind starts thumbnail initialization with that key for the row's URL. Tapping a card writes the
 * row's name and question into the "skillingyou" preferences, then opens
 * InductionCustomPlayerControlActivity with the row's fields as extras. filterList swaps in a new
 * list and redraws every row.
 */
package belroria.com.skillingyou.allpaidcourse;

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
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.InductionCustomPlayerControlActivity;
import belroria.com.skillingyou.youtube.ReleasingThumbnailListener;

public class InductionListAdapter extends RecyclerView.Adapter<InductionListAdapter.VideoInfoHolder>  {
    private Context mActivity;
    private List<EnglishModel> mList;

    String count;
    int int_count=0;
    PrefsHelper prefsHelper;
    public String API_KEY="";
    SharedPreferences sharedPreferences;

    /**
     * count must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException for null, empty or text such as "3a". If it throws, construction fails
     * before prefsHelper, API_KEY and sharedPreferences are set. The API key is read here and not
     * on each bind, so a key saved later is not seen by this adapter instance.
     */
    public InductionListAdapter(List<EnglishModel> list, Context mActivity,String count) {
        this.mList = list;
        this.mActivity = mActivity;
        this.count=count;
        int_count=Integer.parseInt(count);
        prefsHelper=new PrefsHelper(mActivity);
        API_KEY=(String) prefsHelper.getPref(Sharedata.api_key);
        sharedPreferences=mActivity.getSharedPreferences("skillingyou",Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.induction_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        // The model is read from the current list at bind time, so after filterList the same
        // position can bind a different model.
        final EnglishModel freeModuleModel = mList.get(position);
        holder.video_name.setText(freeModuleModel.getName());
        holder.day_txt.setText(freeModuleModel.getDay());
        holder.video_txt.setText(freeModuleModel.getVideo());
        holder.video_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mActivity, InductionCustomPlayerControlActivity.class);
                intent.putExtra("code", freeModuleModel.getUrl());
                intent.putExtra("about", freeModuleModel.getDescription());
                intent.putExtra("name", freeModuleModel.getName());
                intent.putExtra("uploaded", freeModuleModel.getUploadedDate());
                intent.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                intent.putExtra("day", freeModuleModel.getDay());
                intent.putExtra("useful", freeModuleModel.getUseful());
                intent.putExtra("notes", freeModuleModel.getNotes());

                // These are two separate edits, each applied asynchronously. The "day_txt" key
                // holds the video name, not getDay(). Both writes are queued before startActivity
                // is called.
                sharedPreferences.edit().putString("day_txt",freeModuleModel.getName()).apply();
                sharedPreferences.edit().putString("question_txt",freeModuleModel.getQuestion()).apply();
                mActivity.startActivity(intent);
            }
        });

        // A new listener is built on every bind and captures this holder, so the callback reveals
        // the thumbnail and overlay of the holder that started the load.
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new
                YouTubeThumbnailLoader.OnThumbnailLoadedListener(){
                    @Override
                    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                    }

                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                        youTubeThumbnailView.setVisibility(View.VISIBLE);
                        holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
                    }
                };
        // Initialization runs again on every bind, and each run gets its own loader. On success
        // the loader is pointed at the row's URL and given a ReleasingThumbnailListener that wraps
        // the loader together with the listener above. On failure nothing in the row is changed.
        holder.youTubeThumbnailView.initialize(API_KEY, new
                YouTubeThumbnailView.OnInitializedListener(){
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
        // After filterList this counts the filtered list.
        return mList.size();
    }
    /**
     * The passed list is kept by reference and every row is redrawn. Passing null makes the next
     * getItemCount call throw.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        mList = filterdNames;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {

        // Each position becomes its own view type, so RecyclerView only reuses a holder for the
        // same position, and onCreateViewHolder runs for every position not seen before.
        return position;
    }
    /**
     * Looks up all child views once per holder so that binding does not repeat findViewById.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        TextView video_name,day_txt,video_txt;
        protected ImageView playButton;
        ImageView lock_image,bottom_lock_image;
        RelativeLayout video_relative;
        YouTubeThumbnailView youTubeThumbnailView;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        CardView video_card;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            playButton =  itemView.findViewById(R.id.btnYoutube_player);
            video_name=itemView.findViewById(R.id.course_name);
            video_relative=itemView.findViewById(R.id.video_relative);
            bottom_lock_image=itemView.findViewById(R.id.bottom_lock_image);
            lock_image=itemView.findViewById(R.id.lock_image);
            day_txt=itemView.findViewById(R.id.day_txt);
            video_card=itemView.findViewById(R.id.video_card);
            video_txt=itemView.findViewById(R.id.video_txt);
            relativeLayoutOverYouTubeThumbnailView = itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = itemView.findViewById(R.id.youtube_thumbnail);

        }
    }



}
