/*
 * Shows upcoming live sessions as cards in the upcominglive_adapter_layout1 layout, each with its
 * banner and either "LIVE NOW" or a countdown. A negative timestamp marks a session already live.
 * Otherwise timer() starts a CountDownTimer, kept on the holder and cancelled on each rebind, that
 * updates the label every second and sets "LIVE NOW" when done. On a tap, the adapter works out
 * the live status from the label the card is showing, then passes the session and that status to
 * the LiveClick callback given to the constructor.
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

public class UpcomingLiveListAdapter1 extends RecyclerView.Adapter<UpcomingLiveListAdapter1.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    /**
     * Sent to LiveClick; flips to "yes" when a row is shown live or its countdown ends, and
     * is set from the tapped card's shown status on each tap.
     */
    String livenow="no";
    /**
     * Receives every card tap. It is used without a null check, so the constructor must be given
     * one.
     */
    private LiveClick liveClick;

    private List<UpcomingHomeLiveModel> mList;
    private Context mActivity;

    public UpcomingLiveListAdapter1(List<UpcomingHomeLiveModel> mList, Context mActivity,LiveClick liveClick) {

        this.mList = mList;
        this.mActivity = mActivity;
        this.liveClick=liveClick;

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

        final UpcomingHomeLiveModel freeModuleModel = mList.get(position);

        // A reused holder can still hold the previous row's timer. Cancelling and clearing it
        // stops that countdown from writing into this row's label.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }

        // a negative timestamp means the session has already started
        if(mList.get(position).getTimestamp()<0)
        {
            holder.expiry_date.setText("LIVE NOW");
            // Only the shared field changes here. A tap recomputes the status from the label
            // anyway, so this write has no effect on what is reported.
            livenow="yes";
        }
        else
            timer(mList.get(position).getTimestamp(),holder);

        Picasso.with(mActivity).load(mList.get(position).getLive_banner()).placeholder(R.drawable.image_placeholder1).into(holder.live_image);

        holder.card_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the label makes the status match what the card shows. "LIVE NOW",
                // whether from a negative timestamp or a finished timer, gives "yes", while
                // countdown text such as "00  :  03  :  10  :  05" gives "no". The shared field is
                // overwritten on every tap before it is passed on.
                livenow = "LIVE NOW".equals(holder.expiry_date.getText().toString()) ? "yes" : "no";
                liveClick.onClick(mList.get(position),livenow);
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
         * The timer driving this holder's label, or null while the row is live.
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
     * Counts down time ms with a tick each second.
     */
    private void timer(final long time, final VideoInfoHolder holder) {
        //creating a timer object
        CountDownTimer countDownTimer = new CountDownTimer(time, 1000)
        {
            // For example, 59,000 ms is 0 hours and 0 minutes, so the seconds part is 59 - 0 and
            // the label reads "00  :  00  :  00  :  59".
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
                // The label change on the next line is what later taps read to report "yes".
                livenow="yes";
                holder.expiry_date.setText("LIVE NOW");
            }
        };
       // Stored so that the next bind of this holder can cancel it.
       holder.countDownTimer = countDownTimer;
       countDownTimer.start();
    }

}
