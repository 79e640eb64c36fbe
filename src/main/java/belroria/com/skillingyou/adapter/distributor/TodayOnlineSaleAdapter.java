/*
 * Fills each row of a RecyclerView with one DistributorEarningModel from the list passed in,
 * inflating sale_today_online_adapter for each new holder. VideoInfoHolder looks up the row's
 * views once. onBindViewHolder then copies course, price, date, buyer mobile, name, payment source
 * and coupon into them by position. The list is kept by reference, so getItemCount reports its
 * current size, and the owner must call a RecyclerView notify method after changing it.
 */
package belroria.com.skillingyou.adapter.distributor;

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
import belroria.com.skillingyou.model.DistributorEarningModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TodayOnlineSaleAdapter extends RecyclerView.Adapter<TodayOnlineSaleAdapter.VideoInfoHolder>{
    /**
     * Assigned, not copied; every bind reads the row at the given position from this same list.
     */
    private List<DistributorEarningModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;

    public TodayOnlineSaleAdapter(List<DistributorEarningModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public TodayOnlineSaleAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_today_online_adapter, parent, false);
        TodayOnlineSaleAdapter.VideoInfoHolder evh = new TodayOnlineSaleAdapter.VideoInfoHolder(view);

        return evh;
    }

    @Override
    public void onBindViewHolder(final TodayOnlineSaleAdapter.VideoInfoHolder holder, final int position) {
        DistributorEarningModel movie = mList.get(position);
        holder.course_name.setText(mList.get(position).getCoursename());
        // Example: a course price of 499 is shown as "Course Price ₹ 499".
        holder.amount.setText("Course Price ₹ " + mList.get(position).getCourseprice());

        holder.date_time.setText(mList.get(position).getDate());

        // A coupon that is empty, or the literal text "null" in any case, hides the label with
        // INVISIBLE, which keeps its space so the row layout does not shift. Any other value shows
        // it. Every branch sets visibility, so a reused holder never keeps an earlier row's state.
        if (mList.get(position).getCoupon().equalsIgnoreCase("")) {
            holder.coupon_code.setVisibility(View.INVISIBLE);
        }else if (mList.get(position).getCoupon().equalsIgnoreCase("null")){
            holder.coupon_code.setVisibility(View.INVISIBLE);
        }else{
            holder.coupon_code.setVisibility(View.VISIBLE);
        }
        // The text is set in every case, even while the label is hidden.
        holder.coupon_code.setText("Coupon: " + mList.get(position).getCoupon());

        holder.mobile.setText("Mobile : " + mList.get(position).getMobile());
        holder.user_name.setText("Name : " + mList.get(position).getUsername());
        holder.pay_from.setText("Via : " + mList.get(position).getPay_from());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView course_name;
        public TextView coupon_code;
        public TextView amount;
        public TextView date_time;
        public TextView pay_from;
        public TextView mobile;
        public TextView user_name;
        CardView card;
        ImageView img;
        /**
         * Looks up the row's views once per holder so that binding does not search the view tree
         * again.
         */
        public VideoInfoHolder(View v) {
            super(v);
            course_name = v.findViewById(R.id.course_name);
            coupon_code = v.findViewById(R.id.coupon_code);
            amount = v.findViewById(R.id.amount);
            date_time = v.findViewById(R.id.date_time);
            card = v.findViewById(R.id.card);
            img = v.findViewById(R.id.img);
            mobile = v.findViewById(R.id.mobile);
            user_name = v.findViewById(R.id.user_name);
            pay_from = v.findViewById(R.id.pay_from);
        }
    }
}
