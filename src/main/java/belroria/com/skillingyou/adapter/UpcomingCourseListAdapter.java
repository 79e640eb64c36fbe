/*
 * Binds upcoming courses to cards in the upcominglive_adapter_layout1 layout. Each card shows the
 * course image and either "LIVE NOW" or a days, hours, minutes and seconds countdown to the
 * course. The countdown is an Android CountDownTimer kept on the holder. A timer is stopped
 * whenever its holder is bound again or recycled, so at most one timer per holder ever writes to
 * its label. A tap stores the course name and language with PrefsHelper and opens AllCourseDetails
 * with "prebook" set to "yes".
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

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.model.UpcomingHomeCourseModel;
import belroria.com.skillingyou.model.UpcomingHomeLiveModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class UpcomingCourseListAdapter extends RecyclerView.Adapter<UpcomingCourseListAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    /**
     * Set to "yes" when a row is shown live or a countdown ends. It is a single adapter-wide
     * value, never reset to "no" in this class.
     */
    String livenow="no";
    private LiveClick liveClick;

    private List<UpcomingHomeCourseModel> mList;
    private Context mActivity;

    public UpcomingCourseListAdapter(List<UpcomingHomeCourseModel> mList, Context mActivity) {

        this.mList = mList;
        this.mActivity = mActivity;
        this.liveClick=liveClick;

        // One helper is created per adapter and reused by every row's click handler.
        prefsHelper=new PrefsHelper(mActivity);

    }
    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upcominglive_adapter_layout1, parent, false);

        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {

        final UpcomingHomeCourseModel freeModuleModel = mList.get(position);

        // A reused holder may still carry the previous row's timer. Cancelling it stops that
        // countdown from overwriting this row's label.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            // Clearing the reference means a row that turns out to be live keeps no stopped timer
            // around.
            holder.countDownTimer = null;
        }

        // a negative timestamp means the course has already started
        if(mList.get(position).getTimestamp()<0)
        {
            holder.expiry_date.setText("LIVE NOW");
            livenow="yes";
        }
        else
            timer(mList.get(position).getTimestamp(),holder);

        Picasso.with(mActivity).load(mList.get(position).getCourseimage()).placeholder(R.drawable.image_placeholder1).into(holder.live_image);

        holder.card_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys "PaidCourseName" and "PaidCourseLaungauge" are used exactly as spelled.
                // Both values are saved before AllCourseDetails starts, using the position
                // captured at bind time.
                prefsHelper.savePref("PaidCourseName", mList.get(position).getCoursename());
                prefsHelper.savePref("PaidCourseLaungauge", mList.get(position).getCourse_language());
                mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class).putExtra("prebook","yes"));

            }
        });


    }
    public interface LiveClick
    {
        void onClick(UpcomingHomeLiveModel liveModel,String livenow);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * RecyclerView calls this when a card leaves the screen for its pool. Stopping the timer here
     * means a pooled card does not keep ticking until it is bound again.
     */
    @Override
    public void onViewRecycled(VideoInfoHolder holder) {
        super.onViewRecycled(holder);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView coupon_code,expiry_date,coupon_percentage,course_applied,apply_coupon;
        CardView card_word;
        ImageView live_image;
        /**
         * The timer driving this holder's label, or null when the row is live or the holder has
         * been recycled.
         */
        CountDownTimer countDownTimer;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            card_word=(CardView)itemView.findViewById(R.id.card_word);
            live_image=(ImageView) itemView.findViewById(R.id.live_image);
            expiry_date=(TextView)itemView.findViewById(R.id.expiry_date);
        }
    }
    /**
     * Ticks every 1000 ms from time milliseconds down to zero.
     */
    private void timer(final long time, final VideoInfoHolder holder) {
        //creating a timer object
        CountDownTimer countDownTimer = new CountDownTimer(time, 1000)
        {
            // For example, 3,723,000 ms is 1 whole hour and 0 days. That gives 1 - 0 = 1 hour, 62
            // - 60 = 2 minutes and 3723 - 3720 = 3 seconds, so the label reads "00  :  01  :  02
            // :  03".
            public void onTick(long millisUntilFinished){
                // days : hours : minutes : seconds
                String ms = String.format("%02d  :  %02d  :  %02d  :  %02d"
                        , TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                        , TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
                        , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                        , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                holder.expiry_date.setText(ms);
            }
            // This runs immediately when the timestamp is 0, since CountDownTimer finishes at once
            // for a zero duration.
            public void onFinish() {
                livenow="yes";
                holder.expiry_date.setText("LIVE NOW");
            }
        };
       // The holder keeps the new timer so that the next bind or onViewRecycled can cancel it.
       holder.countDownTimer = countDownTimer;
       countDownTimer.start();
    }

}
