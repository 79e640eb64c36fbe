/*
 * Lists coupons to choose from, each with a validity countdown, and hands the tapped coupon's code
 * back through a SelectCoupon callback. Each running CountDownTimer is recorded both on its holder
 * and in a shared set. Binding and recycling cancel a holder's timer and drop it from the set, and
 * a finished timer removes itself. Detaching the adapter from its RecyclerView cancels whatever is
 * left. "Welcome" coupons show lifetime validity and "For all courses", and they start no timer.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.MyCouponModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DashBoardCouponAdapterNew extends RecyclerView.Adapter<DashBoardCouponAdapterNew.VideoInfoHolder> {

    private List<MyCouponModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    /**
     * Receives taps; the adapter applies nothing itself and only passes the coupon code on.
     */
    private SelectCoupon selectCoupon;
    /**
     * Timers still running, kept so onDetachedFromRecyclerView can stop every one of them at once.
     */
    private final Set<CountDownTimer> timers = new HashSet<>();
    public interface SelectCoupon{
        void onCouponSelected(String couponcode);
    }

    public DashBoardCouponAdapterNew(List<MyCouponModel> mList, Context mActivity, SelectCoupon selectCoupon) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.selectCoupon = selectCoupon;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent ,int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_adapter_layout,parent, false);
        VideoInfoHolder holder = new VideoInfoHolder(v);
        return holder;
    }
    public class VideoInfoHolder extends RecyclerView.ViewHolder{
        RelativeLayout card_word;
        ImageView img;
        public TextView coupon_code;
        public TextView coupon_percentage,apply_coupon;
        public TextView expiry_date;
        public TextView course_applied;
        CountDownTimer countDownTimer;
        public VideoInfoHolder(View itemView){
            super(itemView);
            card_word = (RelativeLayout) itemView.findViewById(R.id.card_word);
            apply_coupon = itemView.findViewById(R.id.apply_coupon);
            coupon_code = (TextView) itemView.findViewById(R.id.coupon_code);
            coupon_percentage = (TextView) itemView.findViewById(R.id.coupon_percentage);
            expiry_date = (TextView) itemView.findViewById(R.id.expiry_date);
            course_applied = (TextView) itemView.findViewById(R.id.course_applied);

        }
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder , final int position) {
        MyCouponModel couponModel = mList.get(position);
        // Clears any timer left from the row this holder showed before, so one holder never drives
        // two countdowns at once.
        cancelTimer(holder);
        holder.coupon_code.setText(mList.get(position).getCouponcode());
        // For example, a discount of 15 reads "15% OFF".
        holder.coupon_percentage.setText(mList.get(position).getDiscount()+"% OFF");
        holder.course_applied.setText(mList.get(position).getCoursename());

        // Case-insensitive match; "Welcome" rows overwrite course_applied and get no timer.
        if (mList.get(position).getCoursename().equalsIgnoreCase("Welcome")){
            holder.expiry_date.setText("Validity: Life Time");
            holder.course_applied.setText("For all courses");
        }else {
            holder.course_applied.setText(mList.get(position).getCoursename());
            timer(mList.get(position).getTimestamp(),holder);
        }
        holder.card_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is read by position from the current list at the moment of the tap.
                selectCoupon.onCouponSelected(mList.get(position).getCouponcode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onViewRecycled(VideoInfoHolder holder) {
        super.onViewRecycled(holder);
        // A holder leaving the screen stops its countdown here instead of waiting for its next
        // bind.
        cancelTimer(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels timers whose holders were never recycled, then empties the set.
        for (CountDownTimer t : timers) {
            t.cancel();
        }
        timers.clear();
    }

    /**
     * Does nothing when the holder has no timer. Otherwise it cancels the timer, removes it from
     * the set and clears the field, so a second call does nothing.
     */
    private void cancelTimer(VideoInfoHolder holder) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            timers.remove(holder.countDownTimer);
            holder.countDownTimer = null;
        }
    }

    /**
     * Counts down timestamp milliseconds with a tick every second, then records the timer on the
     * holder and in the set.
     */
    private void timer(int timestamp, final VideoInfoHolder holder) {
        CountDownTimer countDownTimer = new CountDownTimer(timestamp, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //Convert milliseconds into days, hours, minutes and seconds
                String hms = String.format("%02d  :  %02d  :  %02d  :  %02d",TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                // For example, 3,723,000 ms left shows "Validity: 00  :  01  :  02  :  03".
                holder.expiry_date.setText("Validity: "+hms);
            }

            @Override
            public void onFinish() {
                // A finished timer removes itself so the set holds only timers that are still
                // running.
                timers.remove(this);
                holder.expiry_date.setText("Expired");
            }
        }.start();
        holder.countDownTimer = countDownTimer;
        timers.add(countDownTimer);

    }

}
