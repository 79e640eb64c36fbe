/*
 * Lists the user's coupons with a live countdown to expiry and opens a course or test-series
 * screen when a card is tapped. Each holder keeps at most one CountDownTimer. Binding cancels the
 * holder's old timer before starting one for the new row, and that timer writes the remaining time
 * into the expiry field every second until it shows "Expired". A coupon whose course name is
 * "Welcome" gets no timer and reads "Life Time". A tap does nothing unless the coupon's click
 * action is "1"; the category and course name then pick the screen.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.model.MyCouponModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DashBoardCouponAdapter extends RecyclerView.Adapter<DashBoardCouponAdapter.VideoInfoHolder> {

    private List<MyCouponModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;

    public DashBoardCouponAdapter(List<MyCouponModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent ,int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_coupon_adapter_layout,parent, false);
        VideoInfoHolder holder = new VideoInfoHolder(v);
        return holder;
    }
    public class VideoInfoHolder extends RecyclerView.ViewHolder{
        CardView card_word;
        ImageView img;
        public TextView coupon_code;
        public TextView coupon_percentage;
        public TextView expiry_date;
        public TextView course_applied;
        CountDownTimer countDownTimer;
        public VideoInfoHolder(View itemView){
            super(itemView);
            card_word = (CardView) itemView.findViewById(R.id.card_word);
            coupon_code = (TextView) itemView.findViewById(R.id.coupon_code);
            coupon_percentage = (TextView) itemView.findViewById(R.id.coupon_percentage);
            expiry_date = (TextView) itemView.findViewById(R.id.expiry_date);
            course_applied = (TextView) itemView.findViewById(R.id.course_applied);

        }
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder , final int position) {
        MyCouponModel couponModel = mList.get(position);
        // A reused holder may still be running the previous row's timer; cancelling it stops that
        // countdown from writing into this row.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        holder.coupon_code.setText(mList.get(position).getCouponcode());
        // For example, a discount of 20 reads "Get 20% discount".
        holder.coupon_percentage.setText("Get "+mList.get(position).getDiscount()+"% discount");
        holder.course_applied.setText(mList.get(position).getCoursename());
        holder.expiry_date.setText(mList.get(position).getCouponcode());
        // The name match ignores case; "Welcome" coupons get no timer, so the expiry field keeps
        // this text.
        if (mList.get(position).getCoursename().equalsIgnoreCase("Welcome")){
            holder.expiry_date.setText("Life Time");
        }else {
            timer(mList.get(position).getTimestamp(),holder);
        }
        holder.card_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only click_action "1" makes the card respond, and within that only the course
                // and testseries categories start a screen.
                if (mList.get(position).getClick_action().equalsIgnoreCase("1")){
                    if (mList.get(position).getCategory().equalsIgnoreCase("course")){
                        // "Welcome" and "on all courses" both open the full course dashboard.
                        // "English Bolo Bedhadak" opens CourseDetails, and any other name opens
                        // AllCourseDetails; those last two first save the name under
                        // PaidCourseName.
                        if (mList.get(position).getCoursename().equalsIgnoreCase("Welcome")){
                            mActivity.startActivity(new Intent(mActivity, AllCourseDashboard.class));
                        }else if (mList.get(position).getCoursename().equalsIgnoreCase("on all courses")){
                            mActivity.startActivity(new Intent(mActivity, AllCourseDashboard.class));
                        }else if (mList.get(position).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")){
                            prefsHelper.savePref("PaidCourseName",mList.get(position).getCoursename());
                            mActivity.startActivity(new Intent(mActivity, CourseDetails.class));
                        }else {
                            prefsHelper.savePref("PaidCourseName",mList.get(position).getCoursename());
                            mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                        }
                    }else if (mList.get(position).getCategory().equalsIgnoreCase("testseries")){
                        mActivity.startActivity(new Intent(mActivity, GovtPrepDashBoard.class));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Treats timestamp as the number of milliseconds left and ticks once a second. The timer is
     * stored on the holder so the next bind can cancel it.
     */
    private void timer(int timestamp, final VideoInfoHolder holder) {
        holder.countDownTimer = new CountDownTimer(timestamp, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into days, hours within the day, minutes within the
                // hour and seconds within the minute, each padded to two digits. For example,
                // 90,061,000 ms is 25 hours, 1 minute and 1 second, which shows "01  :  01  :  01
                // :  01".
                String hms = String.format("%02d  :  %02d  :  %02d  :  %02d",TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                holder.expiry_date.setText(hms);
            }
            @Override
            public void onFinish() {
                // Replaces the countdown once the time has run out.
                holder.expiry_date.setText("Expired");
            }
        }.start();
    }
}
