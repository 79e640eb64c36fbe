/*
 * Lists testimonial videos as thumbnail cards built from EnglishModel items, using the
 * testimonial_adapter_activity layout. On each bind, Picasso fetches the card image from a fixed
 * base path followed by the item's thumbnail name. Tapping a card starts TestimonialPlayer and
 * passes it the item's url, description and name as extras. filterList replaces the shown list,
 * such as with filtered search results, and redraws everything.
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

public class VideoTestimonialAdapterActivity extends RecyclerView.Adapter<VideoTestimonialAdapterActivity.VideoInfoHolder> {

    private Context mActivity;
    private List<EnglishModel> mList;
    String count;
    int int_count = 0;
    public String API_KEY = "";
    SharedPreferences sharedPreferences;

    PrefsHelper prefsHelper;


    /**
     * The stored API key is read through PrefsHelper only once, at construction. Any key saved
     * after that is not picked up by this instance.
     */
    public VideoTestimonialAdapterActivity(List<EnglishModel> mList, Context mActivity) {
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
        View view = inflater.inflate(R.layout.testimonial_adapter_activity, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder holder, final int position1) {
        final EnglishModel freeModuleModel = mList.get(position1);

        // getThumbnail() is appended directly to the base path, so it must be a bare file name.
        // The image loads asynchronously into the row's ImageView.
        Picasso.with(mActivity).load("https://learning.example/mobileapp/courseimage/"+mList.get(position1).getThumbnail()).into(holder.thumbnail_image);
        holder.video_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url goes in the "code" extra. posted_date and speaker_name are always empty,
                // and "lms" is always "free" here.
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
     * The list reference is swapped without copying. Every row is then redrawn, since no per-item
     * change is reported.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Each position becomes its own view type, so a holder is reused only for the same position
     * and each new position inflates its own row.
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
