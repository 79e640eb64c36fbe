/*
 * Shows a course's intro videos as rows with a name, a speaker and a thumbnail loaded by Picasso.
 * Tapping a row sets two tie-up preferences to the text "null" and opens FabVideoPlayerActivity
 * with the item's details as extras. The count passed to the constructor is parsed once into
 * int_count, and filterList replaces the list shown by reference.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.FabVideoPlayerActivity;

public class IndividualCourseListIntroAdapter extends RecyclerView.Adapter<IndividualCourseListIntroAdapter.VideoInfoHolder> {

    private List<EnglishModel> mList;
    private Context mActivity;
    private PrefsHelper prefsHelper;
    public String API_KEY = "";
    int int_count = 0;
    SharedPreferences sharedPreferences;
    String count;

    public IndividualCourseListIntroAdapter(List<EnglishModel> list, Context activity, String count) {
        this.mList = list;
        this.mActivity = activity;
        this.count = count;
        // Integer.parseInt throws NumberFormatException on a null or non-numeric count, so
        // construction fails unless count is a whole-number string such as "3".
        int_count = Integer.parseInt(count);
        prefsHelper = new PrefsHelper(mActivity);
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }


    @Override
    public IndividualCourseListIntroAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_intro_adapter, parent, false);
        IndividualCourseListIntroAdapter.VideoInfoHolder videoInfoHolder = new IndividualCourseListIntroAdapter.VideoInfoHolder(view);
        return videoInfoHolder;
    }

    @Override
    public void onBindViewHolder(final IndividualCourseListIntroAdapter.VideoInfoHolder holder, final int position) {

        // position indexes the current list, so after filterList the same slot may bind a
        // different item.
        final EnglishModel freeModuleModel = mList.get(position);
        holder.video_name.setText(freeModuleModel.getName());
        holder.speaker_name.setText(freeModuleModel.getSpeakerName());

        // The thumbnail value is appended directly to the base path, with the placeholder shown
        // while the image loads.
        Picasso.with(mActivity).load("https://learning.example/app/courseimage/thumbnail/" + mList.get(position).getThumbnail()).placeholder(R.drawable.image_placeholder1).into(holder.image_thumbnail);

        // The whole row container, not only the thumbnail, takes the tap.
        holder.linear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stores the literal text "null", not a null value, under both keys.
                prefsHelper.savePref("tieupImage", "null");
                prefsHelper.savePref("tieupLogo", "null");
                Intent in = new Intent(mActivity, FabVideoPlayerActivity.class);
                in.putExtra("code", freeModuleModel.getUrl());
                in.putExtra("about", freeModuleModel.getDescription());
                in.putExtra("name", freeModuleModel.getName());
                in.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                in.putExtra("posted_date", freeModuleModel.getUploadedDate());
                // Adding 0 keeps the numbering zero-based, so the first row sends "0" and the
                // third sends "2", unlike the one-based, intro-prefixed numbers in
                // EnglishIntroAdapter.
                in.putExtra("video_number", "" + (position + 0));
                in.putExtra("lms", "free");
                // paid is "0" here, while the player launched from EnglishIntroAdapter receives
                // "1".
                in.putExtra("paid", "0");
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
        protected ImageView image_thumbnail;
        TextView video_name, speaker_name;


        public VideoInfoHolder(View itemView) {
            super(itemView);
            playButton = (ImageView) itemView.findViewById(R.id.play_btn);
            image_thumbnail = (ImageView) itemView.findViewById(R.id.image_thumbnail);
            video_name = (TextView) itemView.findViewById(R.id.video_name);
            speaker_name = (TextView) itemView.findViewById(R.id.speaker_name);
            linear_click = (LinearLayout) itemView.findViewById(R.id.linear_click);
        }
    }

    /**
     * Swaps the list reference and redraws every row. No copy is made, so later edits to the
     * passed list show on the next rebind.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }
}
