/*
 * Fills admin rows from a list of coupons, showing each coupon's code, discount percentage and
 * course, plus either "Life Time" or a live countdown to expiry. Each row's delete control passes
 * the coupon id, its position and the action "delete" to the SelectCoupon callback from the owner,
 * which carries out the deletion. Each countdown runs on a CountDownTimer and writes into the
 * row's expiry text every second until it shows "Expired".
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.MyCouponModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AdminCouponAdapterShow extends RecyclerView.Adapter<AdminCouponAdapterShow.VideoInfoHolder> {

    private List<MyCouponModel> mList;

    private Context mActivity;

    private SelectCoupon selectCoupon;

    PrefsHelper prefsHelper;

    public AdminCouponAdapterShow(List<MyCouponModel> mList, Context mActivity, SelectCoupon selectCoupon) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.selectCoupon=selectCoupon;
        prefsHelper=new PrefsHelper(mActivity);
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for a row at that same position.
        return position;
    }
    @NonNull
    @Override
    public VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_coupon_adapter_layout, parent, false);

        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoInfoHolder holder, int position) {
        MyCouponModel pos=mList.get(position);
        holder.coupon_code.setText(mList.get(position).getCouponcode());
        holder.coupon_percentage.setText(mList.get(position).getDiscount()+"%");
        holder.course_applied.setText(mList.get(position).getCoursename());
        holder.expiry_date.setText(mList.get(position).getCouponcode());
        // The comparison ignores case. Any expiry_day value other than "no" starts a countdown
        // from the coupon's timestamp, which is read as the milliseconds remaining.
        if (mList.get(position).getExpiry_day().equalsIgnoreCase("no")){
            holder.expiry_date.setText("Life Time");
        }
        else {

            timer(mList.get(position).getTimestamp(),holder);
        }


        holder.delete_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound, so it is the index the
                // row had at that bind.
                selectCoupon.onCouponSelected(mList.get(position).getId(),position,"delete");
            }
        });

    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView coupon_code,coupon_percentage,course_applied,expiry_date,edit_coupon,delete_coupon;
        CardView card;
        ImageView img;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            coupon_code = itemView.findViewById(R.id.coupon_code);
            coupon_percentage = itemView.findViewById(R.id.coupon_percentage);
            expiry_date = itemView.findViewById(R.id.expiry_date);
            course_applied = itemView.findViewById(R.id.course_applied);
            edit_coupon = itemView.findViewById(R.id.edit_coupon);
            delete_coupon = itemView.findViewById(R.id.delete_coupon);


        }
    }
    /**
     * Counts down from time milliseconds and updates once per second. A zero or negative time goes
     * straight to onFinish and shows "Expired".
     */
    private void timer(int time, final VideoInfoHolder holder)
    {
        new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into days, hours of the day, minutes of the hour and
                // seconds of the minute. For example, 90,061,000 ms is 90,061 s, which is 1 day, 1
                // hour, 1 minute and 1 second, so it shows "01  :  01  :  01  :  01".
                String text = String.format("%02d  :  %02d  :  %02d  :  %02d", TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                holder.expiry_date.setText(text);

            }

            public void onFinish() {
                holder.expiry_date.setText("Expired");

            }
        }.start();

    }
    /**
     * Implemented by the owner of the list; the third argument names the action, and this adapter
     * only ever sends "delete".
     */
    public interface SelectCoupon {
        void onCouponSelected(String course_id, int position,String update_coupon);
    }


}
