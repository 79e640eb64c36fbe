/*
 * Lists course videos from EnglishModel rows as thumbnails, each loaded from a fixed server
 * thumbnail path. Tapping a thumbnail opens WithoutTestVideoPlayActivity with that row's URL,
 * description, name, speaker and upload date. filterList swaps in a new list and redraws the rows,
 * and the row count follows whichever list is current.
 */
package belroria.com.skillingyou.adapter.k12;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.WithoutTestVideoPlayActivity;

public class K12CourseListAdapter extends RecyclerView.Adapter<K12CourseListAdapter.VideoInfoHolder> {
    private List<EnglishModel> mList;
    private Context mActivity;
    String count;
    public String API_KEY = "";
    int int_count = 0;
    PrefsHelper prefsHelper ;

    SharedPreferences sharedPreferences;
    public K12CourseListAdapter(List<EnglishModel> mList, Context mActivity, String count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.count = count;
        // Integer.parseInt throws NumberFormatException if count is null or not a decimal integer,
        // so construction fails on such input.
        int_count=Integer.parseInt(count);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(mActivity);
        // Read once at construction; later changes to the stored key are not seen by this adapter.
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_video_list_thumbnail, parent, false);
        VideoInfoHolder holder = new VideoInfoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final EnglishModel freeModuleModel = mList.get(position);
        // The lock icon and overlay are hidden on every bind, so no row shows them.
        holder.bottom_lock_image.setVisibility(View.GONE);
        holder.linear_main.setVisibility(View.GONE);

        Picasso.with(mActivity)
                .load("https://learning.example/learningapp/courseimage/thumbnail/"+ mList.get(position).getThumbnail())
                .placeholder(R.drawable.image_placeholder1)
                .into(holder.video_image);

        // Logs the same URL that Picasso loads, for matching a failed thumbnail to its address.
        Log.d("Start_URL","https://learning.example/learningapp/courseimage/thumbnail/"+ mList.get(position).getThumbnail());

        holder.video_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WithoutTestVideoPlayActivity.class);
                intent.putExtra("code", freeModuleModel.getUrl());
                intent.putExtra("about", freeModuleModel.getDescription());
                intent.putExtra("name", freeModuleModel.getName());
                intent.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                intent.putExtra("posted_date", freeModuleModel.getUploadedDate());
                // The player is told this is free content, and "certificate" is stored as "no"
                // before it starts.
                intent.putExtra("lms", "free");
                sharedPreferences.edit().putString("certificate", "no").apply();
                mActivity.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Because the count follows mList, it reflects the filtered size after filterList.
        return mList.size();
    }

    /**
     * Replaces the list reference without copying it. Example: filtering 10 videos down to 2
     * leaves 2 rows after the full refresh.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are pooled per position rather than shared across
        // rows.
        return position;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        protected ImageView video_image,bottom_lock_image;
        RelativeLayout linear_main;

        public VideoInfoHolder(View v) {
            super(v);
            bottom_lock_image=v.findViewById(R.id.bottom_lock_image);
            linear_main=v.findViewById(R.id.linear_main);
            video_image = (ImageView) v.findViewById(R.id.video_image);
        }
    }
}
