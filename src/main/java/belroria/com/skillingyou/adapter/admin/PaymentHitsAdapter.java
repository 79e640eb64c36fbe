/*
 * Binds a list of DistributorEarningModel payment records to cards in a RecyclerView. Each card
 * shows course name, price, date, coupon, buyer mobile, buyer name and payment channel, and has a
 * button that opens the phone dialer with the buyer's number. The constructor keeps the caller's
 * list and context, onCreateViewHolder inflates one row layout, and onBindViewHolder fills the
 * cached views for a position. getItemCount reads the same list, so that list is the live backing
 * data.
 */
package belroria.com.skillingyou.adapter.admin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class PaymentHitsAdapter extends RecyclerView.Adapter<PaymentHitsAdapter.VideoInfoHolder> {

    private List<DistributorEarningModel> mList;
    private Context mActivity;

    PrefsHelper prefsHelper;

    public PaymentHitsAdapter(List<DistributorEarningModel> mList, Context activity) {
        this.mList = mList;
        this.mActivity = activity;
        prefsHelper=new PrefsHelper(activity);
    }

    /**
     * Looks up every row view once when the row is created, so binding only sets values and never
     * searches the view tree.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView course_name,coupon_code,amount,date_time,mobile,user_name,pay_from;
        CardView card;
        ImageView img,call_btn;

        public VideoInfoHolder(View view) {
            super(view);

            course_name = (TextView) view.findViewById(R.id.course_name);
            coupon_code = (TextView) view.findViewById(R.id.coupon_code);
            amount = (TextView) view.findViewById(R.id.amount);
            date_time = (TextView) view.findViewById(R.id.date_time);
            card = (CardView) view.findViewById(R.id.card);
            img = (ImageView) view.findViewById(R.id.img);
            mobile = (TextView) view.findViewById(R.id.mobile);
            user_name = (TextView) view.findViewById(R.id.user_name);
            call_btn = (ImageView) view.findViewById(R.id.call_btn);
            pay_from = (TextView) view.findViewById(R.id.pay_from);

        }
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_hits_adapter, parent, false);

        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {


        DistributorEarningModel qtnInfoModel = mList.get(position);
        holder.course_name.setText(mList.get(position).getCoursename());
        holder.amount.setText("Course Price ₹ "+mList.get(position).getCourseprice());
        holder.date_time.setText(mList.get(position).getDate());
        // The coupon is hidden when it is an empty string or the literal text "null", compared
        // case-insensitively, so "NULL" is hidden too; INVISIBLE keeps the view's space, so the
        // card layout does not shift between rows.
        if(mList.get(position).getCoupon().equalsIgnoreCase(""))
        {
            holder.coupon_code.setVisibility(View.INVISIBLE);
        }else if (mList.get(position).getCoupon().equalsIgnoreCase("null"))
        {
            holder.coupon_code.setVisibility(View.INVISIBLE);
        }else {
            holder.coupon_code.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so a recycled row always carries its own
        // coupon string; for example coupon SAVE10 becomes "Coupon: SAVE10".
        holder.coupon_code.setText("Coupon: "+mList.get(position).getCoupon());

        holder.mobile.setText("Mobile : "+mList.get(position).getMobile());
        holder.user_name.setText("Name : "+mList.get(position).getUsername());
        holder.pay_from.setText("Via : "+ mList.get(position).getPay_from());

        // The listener captures the position passed at bind time and reads the list again when
        // tapped.
        holder.call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // A mobile of 9876543210 gives the URI tel:9876543210.
                intent.setData(Uri.parse("tel:"+mList.get(position).getMobile()));
                mActivity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

}
