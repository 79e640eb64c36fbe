/*
 * Shows a list of trainer earning records as cards in a RecyclerView. onCreateViewHolder inflates
 * one row layout per holder, VideoInfoHolder looks up the row's views once, and onBindViewHolder
 * fills them from the record at the given position. The list is kept by reference from the
 * constructor, and getItemCount reads its size on every call.
 */
package belroria.com.skillingyou.adapter.trainer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TrainerEarningModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TrainerSaleAdapter extends RecyclerView.Adapter<TrainerSaleAdapter.VideoInfoHolder> {
    private Context mActivity;
    /**
     * Same list object the caller passed in, so the shown rows follow whatever the caller later
     * puts in it once the adapter is notified of the change.
     */
    private List<TrainerEarningModel> mList;
    PrefsHelper prefsHelper;

    public TrainerSaleAdapter(List<TrainerEarningModel> mList,  Context mActivity){
        this.mList=mList;
        this.mActivity=mActivity;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.trainer_earning_adapter, viewGroup, false);
        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder videoInfoHolder, final int position) {
        TrainerEarningModel movieItem=mList.get(position);
        videoInfoHolder.course_name.setText(mList.get(position).getCourse_name());
        // Price, earning, name and source are joined to their labels as the model returns them,
        // with no number formatting, so a price of 499 shows as "Course Price ₹ 499".
        videoInfoHolder.amount.setText("Course Price ₹ "+mList.get(position).getCourse_price());
        videoInfoHolder.date_time.setText(mList.get(position).getDate_time());
        // An empty coupon or the literal text "null", in any letter case, hides the label;
        // INVISIBLE rather than GONE keeps its space, so rows with and without a coupon keep the
        // same layout.
        if(mList.get(position).getCoupon().equalsIgnoreCase("")){
            videoInfoHolder.coupon_code.setVisibility(View.INVISIBLE);
        }else if(mList.get(position).getCoupon().equalsIgnoreCase("null")){
            videoInfoHolder.coupon_code.setVisibility(View.INVISIBLE);
        }else{
            videoInfoHolder.coupon_code.setVisibility(View.VISIBLE);
        }

        // The text is set whether or not the label is visible. Rows are recycled, so each branch
        // above must set visibility on every bind, or a hidden label from an earlier row would
        // carry over.
        videoInfoHolder.coupon_code.setText("Coupon: "+mList.get(position).getCoupon());
        videoInfoHolder.earning.setText("Earning ₹ "+mList.get(position).getEarning());
        videoInfoHolder.user_name.setText("Name : "+mList.get(position).getUsername());
        videoInfoHolder.source_sale.setText("Source : "+mList.get(position).getSource());

    }
    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the row's views so binding does not search the layout again each time a recycled row
     * is reused.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView source_sale;
        public TextView course_name;
        public TextView coupon_code;
        public TextView amount;
        public TextView date_time;
        CardView card;
        ImageView img;
        public TextView user_name;
        public TextView earning;

        public VideoInfoHolder(View view) {
            super(view);

            source_sale = (TextView) view.findViewById(R.id.source_sale);
            course_name = (TextView) view.findViewById(R.id.course_name);
            coupon_code = (TextView) view.findViewById(R.id.coupon_code);
            amount = (TextView) view.findViewById(R.id.amount);
            date_time = (TextView) view.findViewById(R.id.date_time);
            card = (CardView) view.findViewById(R.id.card);
            img = (ImageView) view.findViewById(R.id.img);
            earning = (TextView) view.findViewById(R.id.earning);
            user_name = (TextView) view.findViewById(R.id.user_name);

        }
    }

}
