/*
 * Shows upcoming live sessions as cards, each with its banner image and either a "LIVE NOW" label
 * or a countdown from the row's timestamp. Each holder carries its own live flag, which is reset
 * on every bind and set to "yes" when the session is already live or its CountDownTimer finishes.
 * Tapping a card reports the session model and that holder's flag to the LiveClick callback passed
 * to the constructor, so the caller decides what to open.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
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
import belroria.com.skillingyou.model.UpcomingHomeLiveModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class UpcomingLiveHomeListAdapter extends RecyclerView.Adapter<UpcomingLiveHomeListAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    /**
     * "yes" once a row is shown live or a countdown ends, and never set back to "no" here; taps
     * pass each holder's own value instead.
     */
    String livenow="no";
    /**
     * Receives every card tap. It is called without a null check, so it must be given.
     */
    private LiveClick liveClick;

    private List<UpcomingHomeLiveModel> mList;
    private Context mActivity;

    public UpcomingLiveHomeListAdapter(List<UpcomingHomeLiveModel> mList, Context mActivity,LiveClick liveClick) {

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

        final UpcomingHomeLiveModel freeModuleModel = mList.get(position);

        // Cancel before any new timer starts. Otherwise the previous row's countdown could
        // overwrite this label, or its onFinish could flip this holder's flag to "yes".
        if(holder.countDownTimer!=null)
            holder.countDownTimer.cancel();
        // The flag starts at "no" for each bind, so a reused holder never carries over the live
        // status of the row it showed before.
        holder.livenow="no";

        // a negative timestamp means the session has already started
        if(mList.get(position).getTimestamp()<0)
        {
            holder.expiry_date.setText("LIVE NOW");
            livenow="yes";
            // This per-holder value, not the adapter field, is what a tap reports.
            holder.livenow="yes";
        }
        else
            timer(mList.get(position).getTimestamp(),holder);

        Picasso.with(mActivity).load(mList.get(position).getLive_banner()).placeholder(R.drawable.image_placeholder1).into(holder.live_image);

        holder.card_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the flag as it stands at tap time. A countdown that has finished since
                // binding therefore reports "yes".
                liveClick.onClick(mList.get(position),holder.livenow);
            }
        });


    }
    /**
     * The caller implements this to handle a tapped session. livenow is "yes" or "no".
     */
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
         * The live status of the row this holder currently shows, as reported to LiveClick.
         */
        String livenow="no";
        CountDownTimer countDownTimer;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            card_word=(CardView)itemView.findViewById(R.id.card_word);
            live_image=(ImageView) itemView.findViewById(R.id.live_image);
            expiry_date=(TextView)itemView.findViewById(R.id.expiry_date);
        }
    }
    /**
     * Relabels every second until time ms elapse.
     */
    private void timer(final long time, final VideoInfoHolder holder) {
        //creating a timer object
        CountDownTimer countDownTimer = new CountDownTimer(time, 1000)
        {
            // For example, 172,800,000 ms is 48 whole hours, giving 2 days. Then 48 - 48 leaves 0
            // hours, and the minutes and seconds are 0 too, so the label reads "02  :  00  :  00
            // :  00".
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
            public void onFinish() {
                livenow="yes";
                // Marks this holder live so that a later tap reports "yes" without a rebind.
                holder.livenow="yes";
                holder.expiry_date.setText("LIVE NOW");
            }
        };
       // Kept on the holder so the next bind can cancel it.
       holder.countDownTimer=countDownTimer;
       countDownTimer.start();
    }

}
