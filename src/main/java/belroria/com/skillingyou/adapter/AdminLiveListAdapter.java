/*
 * Fills cards with upcoming live sessions, each showing a banner image and either "LIVE NOW" or a
 * countdown to the start. Each holder owns its own countdown timer and live flag. Binding cancels
 * any timer left over from the holder's previous row before starting a new one, and when a timer
 * finishes it sets the flag to live. A card tap sends the session and the holder's flag at that
 * moment to the LiveClick callback, so a session whose countdown has run out is reported as live
 * without a rebind.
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

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.UpcomingHomeLiveModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AdminLiveListAdapter extends RecyclerView.Adapter<AdminLiveListAdapter.VideoInfoHolder> {
    /**
     * This flag is shared by all rows and is only ever assigned "yes". Each click passes the
     * state kept by its own row holder.
     */
    String livenow="yes";
    private List<UpcomingHomeLiveModel> mList;

    private Context mActivity;

    private LiveClick liveClick;

    PrefsHelper prefsHelper;
    public AdminLiveListAdapter(List<UpcomingHomeLiveModel> mList, Context mActivity, LiveClick liveClick) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.liveClick=liveClick;
        prefsHelper=new PrefsHelper(mActivity);
    }
    @NonNull
    @Override
    public VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcominglive_adapter_layout1, parent, false);

        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoInfoHolder holder, int position) {
        UpcomingHomeLiveModel topCategoryModel=mList.get(position);


        // A recycled holder may still carry a timer from an earlier row; cancelling it stops that
        // timer from overwriting this row's text or flag.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        // A negative timestamp means the session has already started. Zero or any positive value
        // is taken as the milliseconds remaining and counted down.
        if (mList.get(position).getTimestamp()<0){
            holder.expiry_date.setText("LIVE NOW");
            livenow="yes";
            holder.livenow="yes";
        }
        else {
            holder.livenow="no";
            timer(mList.get(position).getTimestamp(),holder);
        }
        // Picasso shows the placeholder until the banner has loaded into this holder's image.
        Picasso.with(mActivity).load(mList.get(position).getLive_banner()).placeholder(R.drawable.image_placeholder1).into(holder.live_image);

        holder.card_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // holder.livenow is read at tap time rather than at bind time, so it reflects a
               // countdown that has finished since then.
               liveClick.onClick(mList.get(position),holder.livenow);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView apply_coupon,coupon_code,coupon_percentage,course_applied,expiry_date;
        CardView card_word;
        ImageView live_image;
        /**
         * Set on every bind and again when the timer finishes, so it follows the row's current
         * session.
         */
        String livenow="no";
        CountDownTimer countDownTimer;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            card_word = itemView.findViewById(R.id.card_word);
            live_image=itemView.findViewById(R.id.live_image);
            expiry_date = itemView.findViewById(R.id.expiry_date);

        }
    }
    private void timer(long time, final VideoInfoHolder holder)
    {
        // Stored on the holder so the next bind can cancel it. A zero timestamp finishes at once
        // and shows "LIVE NOW".
        holder.countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                // For example, 3,723,000 ms is 1 hour, 2 minutes and 3 seconds with zero whole
                // days, so it shows "00  :  01  :  02  :  03".
                String text = String.format("%02d  :  %02d  :  %02d  :  %02d", TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                holder.expiry_date.setText(text);

            }

            public void onFinish() {
                livenow="yes";
                holder.livenow="yes";
                holder.expiry_date.setText("LIVE NOW");


            }
        }.start();

    }

    /**
     * Receives the tapped session and "yes" or "no" for whether it is live.
     */
    public interface LiveClick {
        void onClick(UpcomingHomeLiveModel upcomingHomeLiveModel,String live);
    }

}
