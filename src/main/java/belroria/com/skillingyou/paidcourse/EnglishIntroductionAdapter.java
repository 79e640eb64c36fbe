/*
 * Shows a list of EnglishModel lessons in a RecyclerView, one row per lesson with its name and a
 * thumbnail, and opens FreeVideoPlayActivity with that lesson's details when a row is tapped. The
 * constructor reads the stored API key through PrefsHelper. onCreateViewHolder inflates rows, and
 * onBindViewHolder fills them from mList. filterList swaps mList for a new list. Binding and
 * getItemCount both read mList, so every replacement of it has to be followed by a data-change
 * notification.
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
import belroria.com.skillingyou.youtube.FreeVideoPlayActivity;

public class EnglishIntroductionAdapter extends RecyclerView.Adapter<EnglishIntroductionAdapter.VideoInfoHolder> {
    private Context mActivity;
    private List<EnglishModel> mList;
    SharedPreferences sharedPreferences;
    String count;
    public String API_KEY="8";
    PrefsHelper prefsHelper;
    int int_count=0;


    public EnglishIntroductionAdapter(List<EnglishModel> videosList, Context activity) {
        this.mList = videosList;
        this.mActivity = activity;
        sharedPreferences=this.mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper=new PrefsHelper(mActivity);
        // The stored value replaces the field's default, and the cast means the preference must
        // hold a String or construction throws ClassCastException.
        this.API_KEY= (String) prefsHelper.getPref(Sharedata.api_key);

    }

    @Override
    public EnglishIntroductionAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.english_intro_adapter, parent, false);
        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
// bind the data with the holder
         final EnglishModel freeModuleModel = mList.get(position);

        holder.video_name.setText(freeModuleModel.getName());

        // The thumbnail address is a fixed path with the model's thumbnail name appended. The
        // placeholder stays visible until the image loads, and calling into again on a recycled
        // ImageView replaces that view's earlier Picasso request.
        Picasso.with(mActivity)
                .load("https://courses.example/app/courseimage/thumbnail/"+mList.get(position).getThumbnail())
                .placeholder(R.drawable.image_placeholder1)
                .into(holder.thumbnail);

        // The listener is set again on every bind so that a recycled holder opens the lesson it
        // currently shows, through the captured freeModuleModel and position.
        holder.linear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys are the contract with FreeVideoPlayActivity, so renaming one here
                // means changing the reader as well.
                Intent intent=new Intent(mActivity, FreeVideoPlayActivity.class);
                intent.putExtra("code",freeModuleModel.getUrl());
                intent.putExtra("about",freeModuleModel.getDescription());
                intent.putExtra("name",freeModuleModel.getName());


                intent.putExtra("speaker_name",freeModuleModel.getSpeakerName());
                intent.putExtra("posted_date",freeModuleModel.getUploadedDate());
                // The lesson number is one-based and sent as text: position 0 becomes "1" and
                // position 4 becomes "5".
                intent.putExtra("video_number",""+ (position+1));
                intent.putExtra("lms","free");

                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows whatever list is current, so after filterList it equals the filtered
        // list's size.
        return mList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created, so binding does not search
     * the layout again.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder  {

        protected ImageView playButton;
        TextView video_name;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        ImageView thumbnail;
        LinearLayout linear_click;

        public VideoInfoHolder(View itemView) {
            super(itemView);

            playButton = (ImageView) itemView.findViewById(R.id.btnYoutube_player);
            video_name= (TextView) itemView.findViewById(R.id.video_name);

            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            thumbnail=itemView.findViewById(R.id.thumbnail);
            linear_click=itemView.findViewById(R.id.linear_click);
        }
    }


    // the function to perform search functionality
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        // The caller's list becomes the adapter's data by reference. A full data-set change
        // redraws every visible row, since no finer change information is available.
        this.mList = filterdNames;
        notifyDataSetChanged();
    }
}
