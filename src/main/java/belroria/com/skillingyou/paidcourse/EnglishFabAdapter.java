/*
 * Binds a list of EnglishModel videos to RecyclerView rows, each showing the name and a thumbnail
 * fetched with Picasso from the course server's thumbnail folder. Tapping a row opens
 * EnglishFabVideoPlayerActivity with that item's fields passed as extras. filterList swaps in a
 * new list and redraws every row.
 */
package belroria.com.skillingyou.paidcourse;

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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.EnglishFabVideoPlayerActivity;

public class EnglishFabAdapter extends RecyclerView.Adapter<EnglishFabAdapter.VideoInfoHolder> {
    private List<EnglishModel> mList;
    private Context mActivity;

    /**
     * The literal default is replaced in the constructor by the value PrefsHelper holds under
     * Sharedata.api_key.
     */
    public String API_KEY = "8";

    SharedPreferences sharedPreferences;
    String count;
    int int_count = 0;

    PrefsHelper prefsHelper;

    public EnglishFabAdapter(List<EnglishModel> list, Context activity){
        this.mList = list;
        this.mActivity = activity;
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(activity);
        // The stored value is cast to String, so the pref is expected to hold a String or nothing.
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Return a new holder instance
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.english_intro_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final EnglishModel freeModuleModel = mList.get(position);

        holder.video_name.setText(freeModuleModel.getName());

        // The file name from getThumbnail is appended to the fixed thumbnail path; the placeholder
        // image shows while the thumbnail loads.
        Picasso.with(mActivity).load("https://courses.example/app/courseimage/thumbnail/" +
                        mList.get(position).getThumbnail()).placeholder(R.drawable.image_placeholder1)
                .into(holder.thumbnail);

        // The listener captures this row's model and position, and it is set again on every bind,
        // so a recycled holder opens the item it currently shows.
        holder.linear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mActivity, EnglishFabVideoPlayerActivity.class);
                intent.putExtra("code", freeModuleModel.getUrl());
                intent.putExtra("about", freeModuleModel.getDescription());
                intent.putExtra("name", freeModuleModel.getName());
                intent.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                intent.putExtra("posted_date", freeModuleModel.getUploadedDate());
                // position + 1 is computed as a number before the empty string is appended, so the
                // first row sends "1" rather than "01".
                intent.putExtra("video_number", position + 1 + "");
                intent.putExtra("lms", "free");
                mActivity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once per holder, so onBindViewHolder only sets data and the click
     * listener.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder{
        TextView video_name;
        ImageView thumbnail;
        LinearLayout linear_click;

        protected ImageView playButton;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            playButton=(ImageView)itemView.findViewById(R.id.btnYoutube_player);
            video_name = itemView.findViewById(R.id.video_name);
            relativeLayoutOverYouTubeThumbnailView =(RelativeLayout) itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
            linear_click = itemView.findViewById(R.id.linear_click);
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller show on the
     * next bind; notifyDataSetChanged rebinds every visible row.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }
}
