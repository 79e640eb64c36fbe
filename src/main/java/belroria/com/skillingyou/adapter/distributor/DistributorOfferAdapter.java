/*
 * Shows distributor offers as image cards. Each row loads its offer image from the model into the
 * card's ImageView through Picasso.
 */
package belroria.com.skillingyou.adapter.distributor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.DistributorOfferModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DistributorOfferAdapter extends RecyclerView.Adapter<DistributorOfferAdapter.VideoInfoHolder> {
    private List<DistributorOfferModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;

    public DistributorOfferAdapter(List<DistributorOfferModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.prefsHelper = new PrefsHelper(mActivity);
        // Opens the app-private preferences file named "skillingyou". It is read here and kept
        // alongside PrefsHelper.
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_course_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        DistributorOfferModel mListModel = mList.get(position);
        // Picasso loads the image asynchronously. Calling into() on a recycled ImageView cancels
        // any request still pending for that view, so a reused row does not end up showing an
        // earlier offer's image.
        Picasso.with(mActivity).load(mList.get(position).getImage()).into(holder.test_series_image);
        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the name, image and card views of one offer row.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView test_series_name;
        ImageView test_series_image;
        CardView card_image;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            test_series_name = (TextView) itemView.findViewById(R.id.test_series_name);
            test_series_image = (ImageView) itemView.findViewById(R.id.test_series_image);
            card_image = (CardView) itemView.findViewById(R.id.card_image);
        }
    }
}
