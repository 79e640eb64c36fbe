/*
 * Lists recorded live sessions as thumbnail cards. Tapping a card hands the session's video URL to
 * the system with an ACTION_VIEW intent, so an app that handles that URL opens it. Each thumbnail
 * address is a fixed server path with the model's thumbnail name appended.
 */
package belroria.com.skillingyou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.UpcomingHomeLiveModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PreviousLiveListAdapter extends RecyclerView.Adapter<PreviousLiveListAdapter.VideoInfoHolder> {

    private Context mActivity;
    private List<UpcomingHomeLiveModel> mList;
    String livenow = "no";
    PrefsHelper prefsHelper;
    private LiveClick liveClick;


    /**
     * Callback type that receives a session model together with a URL string.
     */
    public interface LiveClick {
        void onClick(UpcomingHomeLiveModel upcomingHomeLiveModel, String url);
    }

    public PreviousLiveListAdapter(List<UpcomingHomeLiveModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.liveClick = liveClick;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @NonNull
    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.previouslive_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final UpcomingHomeLiveModel freeModuleModel = mList.get(position);
        // The model supplies only a file name, which is appended to the fixed image path; the
        // placeholder shows until loading ends.
        Picasso.with(mActivity).load("https://learning.example/app/courseimage/" + mList.get(position).getThumbnail()).placeholder(R.drawable.image_placeholder1).into(holder.live_image);

        holder.card_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list at the bound position when tapped. startActivity throws
                // ActivityNotFoundException if no installed app can handle the URI.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mList.get(position).getVideo_url()));
                mActivity.startActivity(myIntent);
            }
        });

    }


    @Override
    public int getItemCount() {

        return mList.size();
    }

    /**
     * Caches the card that receives taps and the image view that shows the thumbnail.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView coupon_code, coupon_percentage, apply_coupon, course_applied, expiry_date;
        CardView card_word;
        ImageView live_image;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            card_word = (CardView) itemView.findViewById(R.id.card_word);
            live_image = (ImageView) itemView.findViewById(R.id.live_image);


        }
    }

}
