/*
 * Shows a list of coupons, each with its code, discount, course name and an expiry readout that is
 * either "Life Time" for the course named "Welcome" or a live countdown. The deadline for each
 * coupon object is fixed the first time it is bound, so the countdown keeps running correctly when
 * the row is bound again. Each holder owns at most one CountDownTimer, and any old one is
 * cancelled before a new one starts. Tapping a card opens a screen chosen from the coupon's click
 * action, category and course name, and for some course names it first stores that name in
 * preferences.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseDashboard;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.model.MyCouponModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DashBoardCouponAdapterShow extends RecyclerView.Adapter<DashBoardCouponAdapterShow.VideoInfoHolder> {

        private List<MyCouponModel> mList;
        private Context mActivity;
        PrefsHelper prefsHelper;
        /**
         * Maps each coupon object to its absolute deadline on the SystemClock.elapsedRealtime()
         * clock. Keys are compared by identity, so two equal but separate model objects each get
         * their own deadline. Nothing in this class removes entries, so they last as long as the
         * adapter does.
         */
        private final Map<MyCouponModel, Long> endTimes = new IdentityHashMap<>();

        public DashBoardCouponAdapterShow(List<MyCouponModel> modelList, Context context) {
            this.mList = modelList;
            this.mActivity = context;
            prefsHelper = new PrefsHelper(context);

        }

        public class VideoInfoHolder extends RecyclerView.ViewHolder {
            public TextView coupon_code, coupon_percentage,expiry_date,course_applied;
              ImageView img;
            CardView card_word;
            /**
             * The timer currently writing to expiry_date for this holder. It is cancelled or
             * replaced on every bind so that two timers never update the same row.
             */
            CountDownTimer countDownTimer;

            public VideoInfoHolder(View itemView) {
                super(itemView);

                coupon_code = (TextView) itemView.findViewById(R.id.coupon_code);
                coupon_percentage = (TextView) itemView.findViewById(R.id.coupon_percentage);
                expiry_date = (TextView) itemView.findViewById(R.id.expiry_date);
                course_applied = (TextView) itemView.findViewById(R.id.course_applied);
                card_word = (CardView) itemView.findViewById(R.id.card_word);

            }
        }

        @Override
        public DashBoardCouponAdapterShow.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.coupon_adapter_layout_new, parent, false);

            return new VideoInfoHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
             MyCouponModel model = mList.get(position);


            holder.coupon_code.setText(mList.get(position).getCouponcode());
            holder.coupon_percentage.setText(mList.get(position).getDiscount()+"%");
            holder.course_applied.setText(mList.get(position).getCoursename());
            holder.expiry_date.setText(mList.get(position).getCouponcode());


            // The welcome coupon never expires; others count down to expiry
            if ( mList.get(position).getCoursename().equalsIgnoreCase("Welcome")) {
                // A timer left over from an earlier bind of this holder would keep overwriting
                // "Life Time" with countdown text, so it is cancelled and cleared.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                    holder.countDownTimer = null;
                }
                holder.expiry_date.setText("Life Time");

            }
            else {
                // getTimestamp() is treated as the milliseconds left from the first bind. For
                // example, a timestamp of 90000 bound when elapsedRealtime is 1000000 gives an end
                // of 1090000. A rebind at 1030000 then restarts the timer with 60000 ms left, not
                // a fresh 90000.
                Long end = endTimes.get(model);
                if (end == null) {
                    end = SystemClock.elapsedRealtime() + mList.get(position).getTimestamp();
                    endTimes.put(model, end);
                }
                // Math.max clamps a passed deadline to 0, so the timer finishes at once and shows
                // "Expired" instead of running with a negative length.
                timer((int) Math.max(0L, end - SystemClock.elapsedRealtime()), holder);
            }

            // The listener captures this bind's position and reads the model from mList only when
            // the card is clicked.
            holder.card_word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation happens only when click_action is "1" and the category is
                    // "course" or "testseries"; any other combination ignores the tap.
                    if ( mList.get(position).getClick_action().equalsIgnoreCase("1")) {
                        if (mList.get(position).getCategory().equalsIgnoreCase("course") ) {
                            if ( mList.get(position).getCoursename().equalsIgnoreCase("Welcome")
                            ) {
                                Intent intent = new Intent(mActivity, AllCourseDashboard.class);
                                mActivity.startActivity(intent);
                            }
                            else if ( mList.get(position).getCoursename().equalsIgnoreCase("on all courses") ) {
                                Intent intent = new Intent(mActivity, AllCourseDashboard.class);
                                mActivity.startActivity(intent);
                            }
                            else
                            if ( mList.get(position).getCoursename().equalsIgnoreCase("English Bolo Bedhadak") ) {
                                // The course name is saved under "PaidCourseName" before the
                                // details screen is started.
                                prefsHelper.savePref("PaidCourseName",mList.get(position).getCoursename());
                                Intent intent = new Intent(mActivity, CourseDetails.class);
                                mActivity.startActivity(intent);
                            }
                            else {
                                prefsHelper.savePref("PaidCourseName",mList.get(position).getCoursename());
                                Intent intent = new Intent(mActivity, AllCourseDetails.class);
                                mActivity.startActivity(intent);
                            }

                        } else if (mList.get(position).getCategory().equalsIgnoreCase("testseries")) {
                            Intent intent = new Intent(mActivity, GovtPrepDashBoard.class);
                            mActivity.startActivity(intent);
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
         * Starts a countdown of i milliseconds on the holder that ticks once a second, after
         * cancelling any timer already on it.
         */
        private void timer(int i, final VideoInfoHolder holder) {

            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            holder.countDownTimer = new CountDownTimer(i, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {


                    // days : hours : minutes : seconds
                    String hms = String.format("%02d  :  %02d  :  %02d  :  %02d",

                            TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                    holder.expiry_date.setText(hms);


                }

                @Override
                public void onFinish() {
                    holder.expiry_date.setText("Expired");

                }
            }.start();

        }


        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type. RecyclerView pools holders
            // by type, so a holder is only ever reused for the same position.
            return position;
        }

    }
