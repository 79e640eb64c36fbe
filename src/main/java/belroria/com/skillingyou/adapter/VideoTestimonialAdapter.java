/*
 * Shows testimonial videos as thumbnail cards, one per EnglishModel. Each bind loads the card
 * image with Picasso from a fixed base path plus the model's thumbnail name. A tap opens
 * TestimonialPlayer with the model's url, description and name. filterList swaps in another list,
 * for example search results, and redraws every row.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.exoplayer.TestimonialPlayer;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class VideoTestimonialAdapter extends RecyclerView.Adapter<VideoTestimonialAdapter.VideoInfoHolder> {

    private Context mActivity;
    private List<EnglishModel> mList;
    String count;
    int int_count = 0;
    public String API_KEY = "";
    SharedPreferences sharedPreferences;

    PrefsHelper prefsHelper;


    /**
     * The API key is read from PrefsHelper once, here, so a key saved later is not seen by this
     * adapter instance.
     */
    public VideoTestimonialAdapter(List<EnglishModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.count = count;
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(mActivity);
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.testimonial_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder holder, final int position1) {
        final EnglishModel freeModuleModel = mList.get(position1);

        // The address is the base path joined directly to getThumbnail(), so the model must hold
        // only the file name. Picasso loads the image asynchronously into this row's ImageView.
        Picasso.with(mActivity).load("https://learning.example/mobileapp/courseimage/"+mList.get(position1).getThumbnail()).into(holder.thumbnail_image);
        holder.video_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "code" carries the model's url. posted_date and speaker_name are sent as empty
                // strings, and "lms" is "free" for every item in this list.
                Intent intent = new Intent(mActivity, TestimonialPlayer.class);
                intent.putExtra("code", freeModuleModel.getUrl());
                intent.putExtra("about", freeModuleModel.getDescription());
                intent.putExtra("name", freeModuleModel.getName());
                intent.putExtra("posted_date", "");
                intent.putExtra("speaker_name", "");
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
     * The new list replaces the old reference and is not copied. notifyDataSetChanged redraws all
     * rows because no finer change information is given.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView therefore reuses a
     * holder only for the same position and inflates one for each distinct position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {


        protected ImageView thumbnail_image;
        CardView video_card;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            video_card=itemView.findViewById(R.id.video_card);
            thumbnail_image = (ImageView) itemView.findViewById(R.id.thumbnail_image);

        }
    }
}
