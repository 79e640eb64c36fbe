/*
 * Binds a list of upcoming courses to cards. Each card shows the course image and either a live
 * label or a countdown to the start. onBindViewHolder reads the row's timestamp. A negative value
 * shows "LIVE NOW" at once; otherwise timer() starts an Android CountDownTimer, stored on the
 * holder, that rewrites the label every second and switches to "LIVE NOW" when it finishes. A tap
 * saves the course name and language through PrefsHelper, then opens AllCourseDetails with a
 * "prebook" extra of "yes".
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

public class UpcomingCourseHomeListAdapter extends RecyclerView.Adapter<UpcomingCourseHomeListAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    /**
     * Written "yes" when any row is shown live or any countdown finishes. One value is shared by
     * every row, and nothing in this class sets it back to "no".
     */
    String livenow="no";
    private LiveClick liveClick;

    private List<UpcomingHomeCourseModel> mList;
    /**
     * Used for Picasso, PrefsHelper and startActivity. The click handler starts the activity from
     * it without adding FLAG_ACTIVITY_NEW_TASK, so it must be able to start activities itself.
     */
    private Context mActivity;

    public UpcomingCourseHomeListAdapter(List<UpcomingHomeCourseModel> mList, Context mActivity) {

        this.mList = mList;
        this.mActivity = mActivity;
        this.liveClick=liveClick;

        prefsHelper=new PrefsHelper(mActivity);

    }
    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upcominglive_adapter_layout, parent, false);

        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {

        final UpcomingHomeCourseModel freeModuleModel = mList.get(position);

        // Holders are reused, so a timer left from an earlier row would keep writing its countdown
        // into this label. Cancelling it first leaves only the current row's timer running.
        if (holder.countDownTimer != null) holder.countDownTimer.cancel();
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
                // Both values are saved before the activity starts, under the keys
                // "PaidCourseName" and "PaidCourseLaungauge" exactly as spelled. position is the
                // one captured when this row was bound.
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

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView coupon_code,expiry_date,coupon_percentage,course_applied,apply_coupon;
        CardView card_word;
        ImageView live_image;
        /**
         * The timer currently driving this holder's label, kept so the next bind can cancel it.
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
     * Counts down time milliseconds and relabels once a second.
     */
    private void timer(final long time, final VideoInfoHolder holder) {
        //creating a timer object
        CountDownTimer countDownTimer = new CountDownTimer(time, 1000)
        {
            // Each part subtracts the whole amount of the next larger unit. For example,
            // 90,061,000 ms left is 25 whole hours, so 1 day; 25 - 24 gives 1 hour; 1501 - 1500
            // gives 1 minute; 90061 - 90060 gives 1 second. The label reads "01  :  01  :  01  :
            // 01". %02d pads but does not cap, so 100 days prints as 100.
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
            // This also runs at once when the timestamp is exactly zero, because CountDownTimer
            // finishes immediately for a zero duration.
            public void onFinish() {
                livenow="yes";
                holder.expiry_date.setText("LIVE NOW");
            }
        };
       // Stored before start so that a later bind of this holder can cancel it.
       holder.countDownTimer = countDownTimer;
       countDownTimer.start();
    }

}
