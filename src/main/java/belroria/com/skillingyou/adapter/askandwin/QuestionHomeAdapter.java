/*
 * Binds a list of multiple-choice question items to cards in a RecyclerView, showing the asker,
 * the question, up to four options, a per-card countdown, an attempt count and a payout banner.
 * Each bind starts a CountDownTimer from the item's timestamp that writes hh:mm:ss into the card
 * and hides the card when it ends. The timer is kept on the holder and cancelled on rebind, on
 * recycle and on detach. The first option tapped on an item is graded against its answer: the card
 * is colored, the attempt message is rebuilt from three payout tiers and the choice goes to
 * ActionSelected. The selected flag on each model item is the shared state that locks an item
 * after that first answer; report, share, invite and attempts taps only forward item data to their
 * listeners.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.model.AnwPayoutModel;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Every row uses the same layout, anw_question_list_layout, and all user actions are handed to the
 * listener interfaces declared below rather than handled here.
 */
public class QuestionHomeAdapter extends RecyclerView.Adapter<QuestionHomeAdapter.QuestionInfoHolder> {
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same items;
     * getItemCount and every click handler read it live.
     */
    private List<AnwAdminQuestionListModel> mList;
    /**
     * Payout tiers read only at indexes 0, 1 and 2, so the list must hold at least three entries
     * before any option is tapped or get(2) throws.
     */
    private List<AnwPayoutModel> mPayout;
    /**
     * Used for resources, image loading, the shake animation and the vibrator service.
     */
    private Context mActivity;
    private ActionShare actionShare;
    private ActionAttempted actionAttempted;
    private ActionInvite actionInvite;
    private ActionReported actionReported;
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;
    private ActionSelected actionSelected;
    PrefsHelper prefsHelper;
    /**
     * Every holder ever created is added here so onDetachedFromRecyclerView can cancel each one's
     * timer, including holders not currently bound.
     */
    private final List<QuestionInfoHolder> mHolders = new ArrayList<>();

    /**
     * Called once per item when an option is first tapped; ans is the tapped letter "A" to "D" and
     * correct is 1 when it matches the item's answer ignoring case, else 0.
     */
    public interface ActionSelected {
        void onActionSelected(String id, String ans, int correct);
    }

    /**
     * report is the visible text of the popup entry the user tapped, so the reported reason
     * follows whatever the menu_popup layout shows.
     */
    public interface ActionReported {
        void onActionReported(String id, String report);
    }

    /**
     * Receives the item's username, mobile and id when the share row is tapped.
     */
    public interface ActionShare {
        void onActionShared(String name, String mobile, String id);
    }

    /**
     * Same arguments as ActionShare, sent from the view row instead.
     */
    public interface ActionInvite {
        void onActionInvite(String name, String mobile, String id);
    }

    /**
     * Receives only the item id, from a tap on the attempts row.
     */
    public interface ActionAttempted {
        void onActionAttempted(String id);
    }

    /**
     * Only stores the references it is given; nothing is bound until RecyclerView calls
     * onCreateViewHolder and onBindViewHolder.
     */
    public QuestionHomeAdapter(List<AnwAdminQuestionListModel> mList, List<AnwPayoutModel> mPayout, Context mActivity, ActionSelected actionSelected, ActionReported actionReported, ActionShare actionShare, ActionAttempted actionAttempted, ActionInvite actionInvite) {
        this.mList = mList;
        this.mPayout = mPayout;
        this.actionAttempted = actionAttempted;
        this.actionInvite = actionInvite;
        this.mActivity = mActivity;
        this.actionSelected = actionSelected;
        this.actionShare = actionShare;
        this.actionReported = actionReported;
        prefsHelper = new PrefsHelper(mActivity);
    }

    /**
     * Ignores viewType and always inflates the same layout; the holder is recorded in mHolders
     * before being returned.
     */
    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.anw_question_list_layout, parent, false);

        QuestionInfoHolder holder = new QuestionInfoHolder(view);
        mHolders.add(holder);
        return holder;
    }

    int pos = -1;

    /**
     * Fills the card from the item, restarts its countdown, restores a previously stored attempt,
     * then installs click listeners that capture this bind's position and use it for every later
     * list lookup.
     */
    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, final int position) {
        // This is the same model object the option listeners later mark selected, so the lock
        // lives on the item and survives the holder being rebound.
        final AnwAdminQuestionListModel currentPattern = mList.get(position);
        holder.name.setText(mList.get(position).getUsername());
        holder.question.setText(mList.get(position).getQuestion());
        holder.option_a.setText(mList.get(position).getOptionA());
        holder.option_b.setText(mList.get(position).getOptionB());
        holder.option_c.setText(mList.get(position).getOptionC());
        holder.option_d.setText(mList.get(position).getOptionD());
        // A blank remaining message hides the row; getRemaining_message must not return null
        // because toString is called on it first.
        if (mList.get(position).getRemaining_message().toString().equalsIgnoreCase(""))
            holder.remaining_message.setVisibility(View.GONE);
        else {
            holder.remaining_message.setVisibility(View.VISIBLE);
            holder.remaining_message.setText(mList.get(position).getRemaining_message());
        }
        holder.exam_related.setText(mList.get(position).getRelatedExam());
        // Shows the stored attempt count; option taps only change this text to count + 1 and never
        // update the model, so a rebind shows the stored value again.
        holder.attempts_txt.setText(mList.get(position).getAttempts() + " Attempts");
        // A reused holder may still run the timer of its previous bind; cancelling it first keeps
        // an old countdown from overwriting the time text or hiding this card.
        if (holder.timer != null)
            holder.timer.cancel();

        // Any positive payout shows the banner with that amount; zero or a negative value hides
        // it.
        if (mList.get(position).getPaytmpayout() > 0) {
            holder.paytm_linear.setVisibility(View.VISIBLE);
            holder.paytm_cash_txt.setText("Won Rs " + mList.get(position).getPaytmpayout());
        } else
            holder.paytm_linear.setVisibility(View.GONE);

        /* ----- TIMESTAMP--------------*/

        CountDownTimer timer = new CountDownTimer(mList.get(position).getTimestamp().intValue(), 1000) {
            // Fires about once per second, since the interval given is 1000 ms; the countdown
            // length is the item's timestamp narrowed to int and read as milliseconds left.
            public void onTick(long millisUntilFinished) {

                // Subtracting the whole hours and whole minutes already counted leaves the minute
                // and second fields; for 3,723,000 ms: hours 1, minutes 62 - 60 = 2, seconds 3723
                // - 3720 = 3, giving "01:02:03".
                String time = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes((TimeUnit.MILLISECONDS.toHours(millisUntilFinished))) ,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                holder.remain_time.setText(time);
            }

            // When the countdown runs out the whole card is hidden, not just the timer text.
            public void onFinish() {
                holder.question_card.setVisibility(View.GONE);
            }
        };
        timer.start();
        // Kept on the holder so the next bind, onViewRecycled and onDetachedFromRecyclerView can
        // cancel it.
        holder.timer = timer;

        // Options A and B always show; C and D are hidden when their text is null or empty, so a
        // two-option question shows only two rows.
        if (mList.get(position).getOptionC() == null || mList.get(position).getOptionC().isEmpty()) {
            holder.option3_linear.setVisibility(View.GONE);
        } else
            holder.option3_linear.setVisibility(View.VISIBLE);

        if (mList.get(position).getOptionD() == null || mList.get(position).getOptionD().isEmpty()) {
            holder.option4_linear.setVisibility(View.GONE);
        } else
            holder.option4_linear.setVisibility(View.VISIBLE);
        // With no image URL nothing is loaded and profile_image keeps whatever drawable it already
        // had; the proficon placeholder shows only while Picasso loads.
        if (mList.get(position).getImage() != null && !mList.get(position).getImage().isEmpty())
            Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.proficon).into(holder.profile_image);
        // A stored attempt option means the item was answered before, so the item is locked and
        // that option's result is drawn without calling any listener.
        if (mList.get(position).getAttemptoption() != null) {
            currentPattern.setSelected(true);
            // Letters are compared ignoring case; a value outside A to D still locks the item but
            // draws nothing.
            if (mList.get(position).getAttemptoption().equalsIgnoreCase("A")) {
                holder.tick_linear1.setVisibility(View.VISIBLE);
                holder.option_a_image.setVisibility(View.VISIBLE);
                holder.line_linear1.setVisibility(View.GONE);

                // getAns must be non-null here; a match tints the bar green with the right_tick
                // image, otherwise red with anwcross.
                if (mList.get(position).getAns().equalsIgnoreCase("A")) {
                    holder.avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    holder.option_a_image.setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.right_tick));
                } else {
                    holder.avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    holder.option_a_image.setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.anwcross));
                }
                // Progress 100 fills the bar, so the chosen option shows as a full band in the
                // tint set just above.
                holder.avg_progress_1.setProgress(100);
            } else if (mList.get(position).getAttemptoption().equalsIgnoreCase("B")) {
                holder.tick_linear2.setVisibility(View.VISIBLE);
                holder.option_b_image.setVisibility(View.VISIBLE);
                holder.line_linear2.setVisibility(View.GONE);

                if (mList.get(position).getAns().equalsIgnoreCase("B")) {
                    holder.avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    holder.option_b_image.setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.right_tick));
                } else {
                    holder.avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    holder.option_b_image.setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.anwcross));

                }
                holder.avg_progress_2.setProgress(100);
            } else if (mList.get(position).getAttemptoption().equalsIgnoreCase("C")) {
                holder.tick_linear3.setVisibility(View.VISIBLE);
                holder.option_c_image.setVisibility(View.VISIBLE);
                holder.line_linear3.setVisibility(View.GONE);

                if (mList.get(position).getAns().equalsIgnoreCase("C")) {
                    holder.avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    holder.option_c_image.setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.right_tick));
                } else {
                    holder.avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    holder.option_c_image.setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.anwcross));

                }
                holder.avg_progress_3.setProgress(100);

            } else if (mList.get(position).getAttemptoption().equalsIgnoreCase("D")) {
                holder.tick_linear4.setVisibility(View.VISIBLE);
                holder.option_d_image.setVisibility(View.VISIBLE);
                holder.line_linear4.setVisibility(View.GONE);

                if (mList.get(position).getAns().equalsIgnoreCase("D")) {
                    holder.avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    holder.option_d_image.setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.right_tick));
                } else {
                    holder.avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    holder.option_d_image.setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.anwcross));

                }
                holder.avg_progress_4.setProgress(100);

            }
        }

        // Passes the item's username, mobile and id as found at the bound position.
        holder.share_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionShare.onActionShared(mList.get(position).getUsername(), mList.get(position).getMobile(), mList.get(position).getId());
            }
        });

        // Handles a tap on option A; the B, C and D handlers below repeat this flow with their own
        // views and letter.
        holder.option1_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected flag makes only the first tap per item count; later taps, and taps
                // after a stored attempt, do nothing.
                if (!currentPattern.isSelected()) {
                    // getAttempts() + 1 is added as numbers before the text is appended, so a
                    // stored count of 4 shows "5 Attempts".
                    holder.attempts_txt.setText(mList.get(position).getAttempts() + 1 + " Attempts");
                    // The three tier checks run from index 2 down to 0 and each overwrites the
                    // message, so the last tier whose threshold is still above the new count wins;
                    // with thresholds 10, 20, 50 at indexes 0, 1, 2 and a new count of 5, the text
                    // ends up as 10 - 5 = 5 followed by the index 0 price and the fixed message.
                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(2).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(2).getAttempted() - (mList.get(position).getAttempts() + 1) + " Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs " + mPayout.get(2).getPrice() + " Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    // Overwrites the index 2 text whenever index 1 also has attempts to go.
                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(1).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(1).getAttempted() - (mList.get(position).getAttempts()+1)+" Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(1).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    // Runs last among the "still to go" checks, so its text stands whenever the
                    // new count is below the index 0 threshold.
                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(0).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(0).getAttempted() - (mList.get(position).getAttempts()+1)+" Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(0).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    // Checked after the tier messages, so reaching a threshold exactly replaces
                    // them with a won message; with thresholds 10, 20, 50 and a new count of 10,
                    // indexes 2 and 1 first write 40 and then 10 to go, and the third branch then
                    // sets "Won" with the index 0 price.
                    if ((mList.get(position).getAttempts() + 1) == mPayout.get(2).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(2).getPrice() + " Rs paytm cash");
                    } else if ((mList.get(position).getAttempts() + 1) == mPayout.get(1).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(1).getPrice() + " Rs paytm cash");
                    } else if ((mList.get(position).getAttempts() + 1) == mPayout.get(0).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(0).getPrice() + " Rs paytm cash");
                    }
                    // Reveals option A's result area and image and hides its plain line, whether
                    // the pick is right or wrong.
                    holder.tick_linear1.setVisibility(View.VISIBLE);
                    holder.option_a_image.setVisibility(View.VISIBLE);
                    holder.line_linear1.setVisibility(View.GONE);
                    // For option A the listener is called before the view is updated; in the B, C
                    // and D handlers it is called after.
                    if (mList.get(position).getAns().equalsIgnoreCase("A")) {
                        actionSelected.onActionSelected(mList.get(position).getId(), "A", 1);
                        holder.avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        holder.option_a_image.setImageDrawable(
                                mActivity.getResources().getDrawable(R.drawable.right_tick));

                    } else {
                        // A wrong pick reports 0, then marks the correct option, tints this bar
                        // red, shakes the card and vibrates.
                        actionSelected.onActionSelected(mList.get(position).getId(), "A", 0);

                        //show ans

                        rightAns(holder, position);

                        holder.avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        // The shake animation is loaded anew on each wrong tap and runs on the
                        // whole card.
                        final Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
                        holder.question_card.startAnimation(animation);
                        shakeItBaby();

                        holder.option_a_image.setImageDrawable(
                                mActivity.getResources().getDrawable(R.drawable.anwcross));
                    }
                    // The bar is filled for both outcomes, so only the tint tells right from
                    // wrong.
                    holder.avg_progress_1.setProgress(100);
                    // Set last, after the listener call and the view updates, so every later tap
                    // on any option of this item is ignored.
                    currentPattern.setSelected(true);
                }
            }
        });

        // Option B: same grading, messages and lock as option A, comparing against "B".
        holder.option2_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!currentPattern.isSelected()) {
                    holder.attempts_txt.setText(mList.get(position).getAttempts() + 1 + " Attempts");

                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(2).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(2).getAttempted() - (mList.get(position).getAttempts() + 1) + " Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(2).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(1).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(1).getAttempted() - (mList.get(position).getAttempts()+1)+" Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(1).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(0).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(0).getAttempted() - (mList.get(position).getAttempts()+1)+" Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(0).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    if ((mList.get(position).getAttempts() + 1) == mPayout.get(2).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(2).getPrice() + " Rs paytm cash");
                    } else if ((mList.get(position).getAttempts() + 1) == mPayout.get(1).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(1).getPrice() + " Rs paytm cash");
                    } else if ((mList.get(position).getAttempts() + 1) == mPayout.get(0).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(0).getPrice() + " Rs paytm cash");
                    }
                    holder.tick_linear2.setVisibility(View.VISIBLE);
                    holder.option_b_image.setVisibility(View.VISIBLE);
                    holder.line_linear2.setVisibility(View.GONE);
                    if (mList.get(position).getAns().equalsIgnoreCase("B")) {
                        holder.avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        holder.option_b_image.setImageDrawable(
                                mActivity.getResources().getDrawable(R.drawable.right_tick));
                        actionSelected.onActionSelected(mList.get(position).getId(), "B", 1);
                    } else {
                        //show ans
                        rightAns(holder, position);

                        holder.avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.RED));

                        final Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
                        holder.question_card.startAnimation(animation);
                        shakeItBaby();

                        actionSelected.onActionSelected(mList.get(position).getId(), "B", 0);
                        holder.option_b_image.setImageDrawable(
                                mActivity.getResources().getDrawable(R.drawable.anwcross));
                    }
                    holder.avg_progress_2.setProgress(100);
                    currentPattern.setSelected(true);
                }
            }
        });

        // Option C: same flow as option A with "C"; the row is only reachable when option C has
        // text.
        holder.option3_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!currentPattern.isSelected()) {
                    holder.attempts_txt.setText(mList.get(position).getAttempts() + 1 + " Attempts");

                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(2).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(2).getAttempted() - (mList.get(position).getAttempts() + 1) + " Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(2).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(1).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(1).getAttempted() - (mList.get(position).getAttempts()+1)+" Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(1).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(0).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(0).getAttempted() - (mList.get(position).getAttempts()+1)+" Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(0).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    if ((mList.get(position).getAttempts() + 1) == mPayout.get(2).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(2).getPrice() + " Rs paytm cash");
                    } else if ((mList.get(position).getAttempts() + 1) == mPayout.get(1).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(1).getPrice() + " Rs paytm cash");
                    } else if ((mList.get(position).getAttempts() + 1) == mPayout.get(0).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(0).getPrice() + " Rs paytm cash");
                    }
                    holder.tick_linear3.setVisibility(View.VISIBLE);
                    holder.option_c_image.setVisibility(View.VISIBLE);
                    holder.line_linear3.setVisibility(View.GONE);
                    if (mList.get(position).getAns().equalsIgnoreCase("C")) {
                        holder.avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        holder.option_c_image.setImageDrawable(
                                mActivity.getResources().getDrawable(R.drawable.right_tick));
                        actionSelected.onActionSelected(mList.get(position).getId(), "C", 1);
                    } else {
                        //show ans
                        rightAns(holder, position);

                        holder.avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.RED));

                        final Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
                        holder.question_card.startAnimation(animation);
                        shakeItBaby();

                        holder.option_c_image.setImageDrawable(
                                mActivity.getResources().getDrawable(R.drawable.anwcross));
                        actionSelected.onActionSelected(mList.get(position).getId(), "C", 0);
                    }
                    holder.avg_progress_3.setProgress(100);
                    currentPattern.setSelected(true);
                }
            }
        });
        // Option D: same flow as option A with "D"; hidden when option D has no text.
        holder.option4_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!currentPattern.isSelected()) {
                    holder.attempts_txt.setText(mList.get(position).getAttempts() + 1 + " Attempts");

                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(2).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(2).getAttempted() - (mList.get(position).getAttempts() + 1) + " Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(2).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(1).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(1).getAttempted() - (mList.get(position).getAttempts()+1)+" Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(1).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    if ((mList.get(position).getAttempts() + 1) < mPayout.get(0).getAttempted()) {
                        holder.remaining_message.setText(mPayout.get(0).getAttempted() - (mList.get(position).getAttempts()+1)+" Attempt \u092C\u091A\u0947 \u0939\u0948\u0902 Rs "+mPayout.get(0).getPrice()+" Paytm \u0915\u0948\u0936 \u0915\u0947 \u0932\u093F\u090F, \u090A\u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 \u0914\u0930 \u0926\u094B\u0938\u094D\u0924\u094B\u0902 \u0915\u094B Invite \u0915\u0930\u0947\u0902");
                    }
                    if ((mList.get(position).getAttempts() + 1) == mPayout.get(2).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(2).getPrice() + " Rs paytm cash");
                    } else if ((mList.get(position).getAttempts() + 1) == mPayout.get(1).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(1).getPrice() + " Rs paytm cash");
                    } else if ((mList.get(position).getAttempts() + 1) == mPayout.get(0).getAttempted()) {
                        holder.remaining_message.setText("Won " + mPayout.get(0).getPrice() + " Rs paytm cash");
                    }
                    holder.tick_linear4.setVisibility(View.VISIBLE);
                    holder.option_d_image.setVisibility(View.VISIBLE);
                    holder.line_linear4.setVisibility(View.GONE);
                    if (mList.get(position).getAns().equalsIgnoreCase("D")) {
                        holder.avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        holder.option_d_image.setImageDrawable(
                                mActivity.getResources().getDrawable(R.drawable.right_tick));
                        actionSelected.onActionSelected(mList.get(position).getId(), "D", 1);

                    } else {
                        //show ans
                        rightAns(holder, position);

                        holder.avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.RED));

                        final Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
                        holder.question_card.startAnimation(animation);
                        shakeItBaby();

                        holder.option_d_image.setImageDrawable(
                                mActivity.getResources().getDrawable(R.drawable.anwcross));
                        actionSelected.onActionSelected(mList.get(position).getId(), "D", 0);

                    }
                    holder.avg_progress_4.setProgress(100);

                    currentPattern.setSelected(true);
                }
            }
        });

        // Opens a dropdown of fixed report reasons under the report icon; tapping a reason reports
        // it and closes the popup.
        holder.report_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while inflating or showing the popup is caught and printed, so a
                // report tap cannot crash the list.
                try {
                    // Report menu shown as a dropdown under the report icon
                    LayoutInflater layoutInflaterAndroid = (LayoutInflater) FacebookSdk.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // Inflated with no parent because a PopupWindow supplies its own window; the
                    // lint suppression covers that null root.
                    @SuppressLint("InflateParams") View mView = layoutInflaterAndroid.inflate(R.layout.menu_popup, null);

                    final TextView repeat_question = mView.findViewById(R.id.repeat_question);
                    final TextView wrong_option = mView.findViewById(R.id.wrong_option);
                    final TextView wrong_que = mView.findViewById(R.id.wrong_que);
                    final TextView typing_mistake = mView.findViewById(R.id.typing_mistake);

                    // Measures the content with no size limits before the popup is sized to wrap
                    // it.
                    mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                    // The final true makes the popup focusable so it takes input while shown.
                    final PopupWindow mDropdown = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // Offsets are in pixels from the icon's lower-left corner: 100 to the left and
                    // 20 upward.
                    mDropdown.showAsDropDown(holder.report_image, -100, -20);

                    // Each of the four reasons has the same handler shape, differing only in which
                    // TextView's text is sent.
                    repeat_question.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item id comes from the position captured at bind time, not from
                            // the popup.
                            actionReported.onActionReported(mList.get(position).getId(), repeat_question.getText().toString());
                            mDropdown.dismiss();
                        }
                    });
                    wrong_option.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionReported.onActionReported(mList.get(position).getId(), wrong_option.getText().toString());
                            mDropdown.dismiss();
                        }
                    });
                    wrong_que.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionReported.onActionReported(mList.get(position).getId(), wrong_que.getText().toString());
                            mDropdown.dismiss();
                        }
                    });
                    typing_mistake.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionReported.onActionReported(mList.get(position).getId(), typing_mistake.getText().toString());
                            mDropdown.dismiss();
                        }
                    });
                } catch (Exception e) {
                    // Only logs the stack trace; no message is shown to the user.
                    e.printStackTrace();
                }
            }
        });
        // Forwards only the item id to the attempted listener.
        holder.attempts_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionAttempted.onActionAttempted(mList.get(position).getId());

            }
        });
        // The view row sends the same username, mobile and id as sharing, but to the invite
        // listener.
        holder.view_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionInvite.onActionInvite(mList.get(position).getUsername(), mList.get(position).getMobile(), mList.get(position).getId());

            }
        });


    }

    /**
     * Marks the correct option with right_tick after a wrong pick by comparing getAns with each
     * letter ignoring case; it only swaps the drawable and leaves that image's visibility as the
     * layout or an earlier bind set it.
     */
    private void rightAns(QuestionInfoHolder holder, int position) {
        // An answer outside A to D matches no branch and nothing is marked.
        if (mList.get(position).getAns().equalsIgnoreCase("A")) {
            holder.option_a_image.setImageDrawable(
                    mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("B")) {
            holder.option_b_image.setImageDrawable(
                    mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("C")) {
            holder.option_c_image.setImageDrawable(
                    mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("D")) {
            holder.option_d_image.setImageDrawable(
                    mActivity.getResources().getDrawable(R.drawable.right_tick));
        }
    }

    /**
     * The count follows the shared list, so items the caller adds or removes appear once the
     * adapter is notified.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Cancels the departing holder's countdown so it stops updating views that are no longer on
     * screen.
     */
    @Override
    public void onViewRecycled(QuestionInfoHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null)
            holder.timer.cancel();
    }

    /**
     * Cancels the timer of every holder ever created when the adapter leaves its RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Iterates mHolders, not just visible rows, so timers on holders in the recycled pool are
        // stopped too.
        for (QuestionInfoHolder h : mHolders) {
            if (h.timer != null)
                h.timer.cancel();
        }
    }

    /**
     * Each position reports its own view type, so RecyclerView only reuses a holder for the same
     * position again.
     */
    @Override
    public int getItemViewType(int position) {
        return  position;
    }

    /**
     * Caches every view the binder and click handlers touch, looked up once per inflated row.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder {

        public TextView paytm_cash_txt, remain_time, exam_related;
        public TextView view_count;
        ImageView report_image, option_a_image, option_b_image, option_c_image, option_d_image, image_option_percentage4, image_option_percentage3, image_option_percentage2, profile_image, image_option_percentage1;
        LinearLayout paytm_linear, tick_linear4, tick_linear3, tick_linear2, tick_linear1, line_linear4, line_linear3, line_linear2, line_linear1, question_linear, option1_linear, option2_linear, share_linear, option3_linear, option4_linear, view_linear, attempts_linear;
        public TextView name, question, option_a, option_b, option_c, option_d;
        ProgressBar avg_progress_1, avg_progress_2, avg_progress_3, avg_progress_4;
        public TextView attempts_txt, remaining_message;
        CardView question_card;

        /**
         * The countdown last started for this row, or null before the first bind.
         */
        CountDownTimer timer;

        /**
         * All lookups expect the ids in anw_question_list_layout; a missing id leaves that field
         * null.
         */
        public QuestionInfoHolder(final View itemView) {
            super(itemView);
            paytm_cash_txt = itemView.findViewById(R.id.paytm_cash_txt);
            paytm_linear = itemView.findViewById(R.id.paytm_linear);
            // Hidden at creation; onBindViewHolder sets the banner per item anyway.
            paytm_linear.setVisibility(View.GONE);
            view_count = itemView.findViewById(R.id.view_count);
            report_image = itemView.findViewById(R.id.report_image);
            question_linear = itemView.findViewById(R.id.question_linear);
            avg_progress_1 = itemView.findViewById(R.id.avg_progress_1);
            avg_progress_2 = itemView.findViewById(R.id.avg_progress_2);
            avg_progress_3 = itemView.findViewById(R.id.avg_progress_3);
            avg_progress_4 = itemView.findViewById(R.id.avg_progress_4);
            image_option_percentage4 = itemView.findViewById(R.id.image_option_percentage4);
            image_option_percentage3 = itemView.findViewById(R.id.image_option_percentage3);
            image_option_percentage2 = itemView.findViewById(R.id.image_option_percentage2);
            image_option_percentage1 = itemView.findViewById(R.id.image_option_percentage1);
            tick_linear4 = itemView.findViewById(R.id.tick_linear4);
            tick_linear3 = itemView.findViewById(R.id.tick_linear3);
            tick_linear2 = itemView.findViewById(R.id.tick_linear2);
            tick_linear1 = itemView.findViewById(R.id.tick_linear1);
            line_linear4 = itemView.findViewById(R.id.line_linear4);
            line_linear3 = itemView.findViewById(R.id.line_linear3);
            line_linear2 = itemView.findViewById(R.id.line_linear2);
            line_linear1 = itemView.findViewById(R.id.line_linear1);
            option1_linear = itemView.findViewById(R.id.option1_linear);
            option2_linear = itemView.findViewById(R.id.option2_linear);
            question_card = itemView.findViewById(R.id.question_card);
            remain_time = itemView.findViewById(R.id.remain_time);
            exam_related = itemView.findViewById(R.id.exam_related);
            view_linear = itemView.findViewById(R.id.view_linear);
            share_linear = itemView.findViewById(R.id.share_linear);
            attempts_linear = itemView.findViewById(R.id.attempts_linear);
            option4_linear = itemView.findViewById(R.id.option4_linear);
            option3_linear = itemView.findViewById(R.id.option3_linear);
            profile_image = itemView.findViewById(R.id.profile_image);

            name = itemView.findViewById(R.id.name);
            question = itemView.findViewById(R.id.question);
            option_a = itemView.findViewById(R.id.option_a);
            option_b = itemView.findViewById(R.id.option_b);
            option_c = itemView.findViewById(R.id.option_c);
            option_d = itemView.findViewById(R.id.option_d);
            option_a_image = itemView.findViewById(R.id.option_a_image);
            option_b_image = itemView.findViewById(R.id.option_b_image);
            option_c_image = itemView.findViewById(R.id.option_c_image);
            option_d_image = itemView.findViewById(R.id.option_d_image);

            attempts_txt = itemView.findViewById(R.id.attempts_txt);
            remaining_message = itemView.findViewById(R.id.remaining_message);


        }

    }

    /**
     * Starts a countdown with the same formatting and finish behavior as onBindViewHolder, but
     * keeps no reference to it, so it is not stored in holder.timer.
     */
    private void timer(int time, final QuestionInfoHolder holder) {
        // Length is time in milliseconds with a 1000 ms tick, as in the bound timer.
        new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {

                String time = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes((TimeUnit.MILLISECONDS.toHours(millisUntilFinished))),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                holder.remain_time.setText(time);
            }

            public void onFinish() {
                holder.question_card.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Vibrates the device for 500 ms as feedback on a wrong pick; the app needs the VIBRATE
     * permission for this call.
     */
    public void shakeItBaby() {

        // From API 26 the one-shot VibrationEffect with default amplitude is used; older releases
        // fall back to vibrate(long) with the same duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
    }
    /**
     * Ids equal positions, so an item's id changes whenever items are inserted or removed before
     * it.
     */
    public long getItemId(int position) {
        return position;
    }
}
