/*
 * Shows a list of intro videos, each row with a name and a thumbnail that Picasso loads from a
 * fixed thumbnail path plus the item's thumbnail value. Tapping a thumbnail sets two tie-up
 * preferences and then opens WithoutTestVideoPlayActivity with the item's details as intent
 * extras. filterList can replace the whole list, after which every row is rebound from the new
 * list.
 */
package belroria.com.skillingyou.allpaidcourse;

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
import belroria.com.skillingyou.youtube.WithoutTestVideoPlayActivity;

public class EnglishIntroAdapter extends RecyclerView.Adapter<EnglishIntroAdapter.VideoInfoHolder> {

    /**
     * Backing list for the rows. getItemCount and onBindViewHolder both read it, and filterList
     * swaps the reference rather than copying items.
     */
    private List<EnglishModel> mList;
    private Context mActivity;
    private PrefsHelper prefsHelper;
    public String API_KEY = "";
    int int_count = 0;
    SharedPreferences sharedPreferences;
    String count;

    public EnglishIntroAdapter(List<EnglishModel> list, Context activity) {
        this.mList = list;
        this.mActivity = activity;
        prefsHelper = new PrefsHelper(mActivity);
        // The api_key preference is read once, at construction. The cast assumes the stored value
        // is a String or null.
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }


    @Override
    public EnglishIntroAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_adapter, parent, false);
        EnglishIntroAdapter.VideoInfoHolder videoInfoHolder = new EnglishIntroAdapter.VideoInfoHolder(view);
        return videoInfoHolder;
    }

    @Override
    public void onBindViewHolder(final EnglishIntroAdapter.VideoInfoHolder holder, final int position) {

        // position indexes mList as it is now, so after filterList the same position can refer to
        // a different item.
        final EnglishModel freeModuleModel = mList.get(position);
        holder.video_name.setText(freeModuleModel.getName());

        // The thumbnail value is appended directly to the base path. The placeholder shows while
        // the image loads.
        Picasso.with(mActivity).load("https://learning.example/app/courseimage/thumbnail/" + mList.get(position).getThumbnail()).placeholder(R.drawable.image_placeholder1).into(holder.thumbnail_image);

        holder.thumbnail_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stores the literal text "null" under both tie-up keys, not a null value, before
                // the player opens.
                prefsHelper.savePref("tieupImage", "null");
                prefsHelper.savePref("tieupLogo", "null");
                Intent in = new Intent(mActivity, WithoutTestVideoPlayActivity.class);
                in.putExtra("code", freeModuleModel.getUrl());
                in.putExtra("about", freeModuleModel.getDescription());
                in.putExtra("name", freeModuleModel.getName());
                in.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                in.putExtra("posted_date", freeModuleModel.getUploadedDate());
                // Videos are numbered from one with an intro prefix. The row at position 0 sends
                // "intro1" and position 2 sends "intro3"; the position is the one captured when
                // the row was bound.
                in.putExtra("video_number", "intro" + (position + 1));
                in.putExtra("lms", "free");
                // This launch is marked paid with "1", while lms is still sent as "free".
                in.putExtra("paid", "1");
                mActivity.startActivity(in);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        protected ImageView playButton;
        LinearLayout linear_click;
        protected ImageView thumbnail_image;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        TextView video_name;


        public VideoInfoHolder(View itemView) {
            super(itemView);
            thumbnail_image = (ImageView) itemView.findViewById(R.id.thumbnail_image);
            video_name = (TextView) itemView.findViewById(R.id.video_name);

        }
    }

    /**
     * Replaces the list by reference and redraws every row. No copy is made, so later edits to the
     * passed list show on the next rebind.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }
}
