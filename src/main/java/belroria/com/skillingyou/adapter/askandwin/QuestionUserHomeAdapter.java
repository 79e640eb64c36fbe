/*
 * Binds a list of multiple-choice question models to cards in a RecyclerView, each with a live
 * countdown, up to four options, a view counter, an attempts counter and an optional payout
 * banner. Each card accepts one answer: the first tap on an option colours it green or red and
 * reports the choice through ActionSelected, and the model's selected flag then blocks further
 * taps. That flag lives on the model object, so it survives rebinding, and a question already
 * answered on an earlier load is drawn answered and locked at bind time. The report icon opens a
 * popup whose items go to ActionReported, and share taps go to ActionShare. The first touch on a
 * card for each question id is sent to the shared view tracker, and timers are cancelled on rebind
 * and recycle so a reused card never runs two countdowns.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.model.AnwPayoutModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Adapter for question cards; the host passes in the question list and the three callbacks, and it
 * keeps per-adapter state for view tracking.
 */
public class QuestionUserHomeAdapter extends RecyclerView.Adapter<QuestionUserHomeAdapter.QuestionInfoHolder> {
    /**
     * Backing list read by every bind and every click handler; handlers look items up by the
     * position captured at bind time, so the list must not shift under bound cards without a
     * rebind.
     */
    private List<AnwAdminQuestionListModel> mList;
    private List<AnwPayoutModel> mPayout;
    /**
     * Context used for resources, Picasso, animations and the vibrator service.
     */
    private Context mActivity;
    /**
     * Receives each answer as question id, option letter and 1 for correct or 0 for wrong.
     */
    private ActionSelected actionSelected;
    private ActionShare actionShare;
    private ActionReported actionReported;
    /**
     * Built from the context in the constructor.
     */
    PrefsHelper prefsHelper;
    /**
     * Position of the last card whose first touch was reported to the tracker; -1 until a card is
     * touched.
     */
    int pos = -1;
    /**
     * Question ids already reported as viewed by this adapter instance; Set.add returning false
     * for a repeat id is what limits each id to one report.
     */
    private final Set<String> viewedIds = new HashSet<>();

    /**
     * Stores the list and callbacks as given; the ActionReported and ActionShare arguments come in
     * the opposite order to the fields they fill.
     */
    public QuestionUserHomeAdapter(List<AnwAdminQuestionListModel> mList, Context mActivity, ActionSelected selected, ActionReported actionReported, ActionShare actionShare) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionSelected = selected;
        this.actionShare = actionShare;
        this.actionReported = actionReported;
        prefsHelper = new PrefsHelper(mActivity);
    }

    /**
     * Inflates one question card with parent for layout params but does not attach it;
     * RecyclerView attaches it.
     */
    @NonNull
    @Override
    public QuestionInfoHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_question_list_layout, parent, false);
        QuestionInfoHolder questionInfoHolder = new QuestionInfoHolder(view);
        return questionInfoHolder;
    }

    /**
     * Fills every text, sets the payout banner, starts a new countdown, hides empty options,
     * restores any earlier answer and wires the share, option, report and touch listeners for this
     * position.
     */
    @Override
    public void onBindViewHolder(@NonNull final QuestionInfoHolder holder, final int position) {
        // The same model object the click handlers read and mark as selected, so a flag set in a
        // handler is still set when this position is bound again.
        final AnwAdminQuestionListModel currentPattern = mList.get(position);

        holder.name.setText(mList.get(position).getUsername());
        holder.question.setText(mList.get(position).getQuestion());
        holder.option_a.setText(mList.get(position).getOptionA());
        holder.option_b.setText(mList.get(position).getOptionB());
        holder.option_c.setText(mList.get(position).getOptionC());
        holder.option_d.setText(mList.get(position).getOptionD());
        // Counts come straight from the model; for example 12 views shows "12 View".
        holder.view_count.setText(mList.get(position).getViewcount() + " View");
        holder.exam_related.setText(mList.get(position).getRelatedExam());
        holder.attempts_txt.setText(mList.get(position).getAttempts() + " Attempts");

        // A holder can be bound again while its old timer runs; cancelling first keeps two timers
        // from writing to the same remain_time and hiding the card early.
        if (holder.timer != null) {
            holder.timer.cancel();
        }

        // Payout above zero shows the banner, e.g. 50 gives "Won Rs 50"; zero or below hides it,
        // matching the holder's initial hidden state.
        if (mList.get(position).getPaytmpayout() > 0) {
            holder.paytm_linear.setVisibility(View.VISIBLE);
            holder.paytm_cash_txt.setText("Won Rs " + mList.get(position).getPaytmpayout());
        } else {
            holder.paytm_linear.setVisibility(View.GONE);
        }
        // The model's timestamp is used as the milliseconds left, narrowed to int, with a tick
        // every 1000 ms; the timer is kept on the holder so rebind and recycle can cancel it.
        holder.timer = new CountDownTimer(mList.get(position).getTimestamp().intValue(), 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into hours, leftover minutes and leftover
                // seconds: 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
                // seconds, shown as "01:02:05".
                String hms = String.format("%02d:%02d:%02d",  TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                holder.remain_time.setText(hms);

            }

            // When time runs out the whole card is hidden, leaving its row in the list.
            public void onFinish() {
                holder.question_card.setVisibility(View.GONE);
            }

        }.start();
        // Options C and D are optional; a null or empty text hides that row, so it cannot be
        // tapped.
        if (mList.get(position).getOptionC() == null || mList.get(position).getOptionC().isEmpty()) {
            holder.option3_linear.setVisibility(View.GONE);
        }
        if (mList.get(position).getOptionD() == null || mList.get(position).getOptionD().isEmpty()) {
            holder.option4_linear.setVisibility(View.GONE);
        }

        // The profile picture is loaded only when a URL is present, showing the proficon
        // placeholder while it loads.
        if (mList.get(position).getImage() != null && !mList.get(position).getImage().isEmpty()) {
            Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.proficon).into(holder.profile_image);
        }

        // A non-null earlier attempt means the user already answered; marking the model selected
        // makes all four option handlers ignore taps.
        if (mList.get(position).getAttemptoption() != null) {
            currentPattern.setSelected(true);
            if (mList.get(position).getAttemptoption().equalsIgnoreCase("A")) {
                holder.tick_linear1.setVisibility(View.VISIBLE);
                holder.option_a_image.setVisibility(View.VISIBLE);
                holder.line_linear1.setVisibility(View.GONE);

                // Only the option the user picked is drawn here: green with a tick when it matches
                // the answer case-insensitively, red with a cross otherwise, and its bar filled to
                // 100.
                if (mList.get(position).getAns().equalsIgnoreCase("A")) {
                    holder.avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    holder.option_a_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
                } else {
                    holder.avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    holder.option_a_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.anwcross));
                }
                holder.avg_progress_1.setProgress(100);
            } else if (mList.get(position).getAttemptoption().equalsIgnoreCase("B")) {
                holder.tick_linear2.setVisibility(View.VISIBLE);
                holder.option_b_image.setVisibility(View.VISIBLE);
                holder.line_linear2.setVisibility(View.GONE);

                if (mList.get(position).getAns().equalsIgnoreCase("B")) {
                    holder.avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    holder.option_b_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
                } else {
                    holder.avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    holder.option_b_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.anwcross));
                }
                holder.avg_progress_2.setProgress(100);
            } else if (mList.get(position).getAttemptoption().equalsIgnoreCase("C")) {
                holder.tick_linear3.setVisibility(View.VISIBLE);
                holder.option_c_image.setVisibility(View.VISIBLE);
                holder.line_linear3.setVisibility(View.GONE);

                if (mList.get(position).getAns().equalsIgnoreCase("C")) {
                    holder.avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    holder.option_c_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
                } else {
                    holder.avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    holder.option_c_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.anwcross));
                }
                holder.avg_progress_3.setProgress(100);
            } else if (mList.get(position).getAttemptoption().equalsIgnoreCase("D")) {
                holder.tick_linear4.setVisibility(View.VISIBLE);
                holder.option_d_image.setVisibility(View.VISIBLE);
                holder.line_linear4.setVisibility(View.GONE);

                if (mList.get(position).getAns().equalsIgnoreCase("D")) {
                    holder.avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                    holder.option_d_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
                } else {
                    holder.avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    holder.option_d_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.anwcross));
                }
                holder.avg_progress_4.setProgress(100);
            }
        }

        // Passes only the question id; building and sending the share is left to the host.
        holder.share_linear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionUserHomeAdapter.this.actionShare.onActionShared(mList.get(position).getId());
            }
        });

        // Option A tap; options B, C and D below follow the same steps with their own letter and
        // views.
        holder.option1_linear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard makes answering one-shot: the first tap reports and draws, and the
                // flag set after it turns later taps on any option of this card into no-ops.
                if (!currentPattern.isSelected()) {
                    // Shows one more attempt than the model holds without changing the model, so a
                    // later rebind shows the model's count again.
                    holder.attempts_txt.setText((mList.get(position).getAttempts() + 1) + " Attempts");

                    holder.tick_linear1.setVisibility(View.VISIBLE);
                    holder.option_a_image.setVisibility(View.VISIBLE);
                    holder.line_linear1.setVisibility(View.GONE);
                    // Correct answer: green bar, tick icon and a callback with result 1.
                    if (mList.get(position).getAns().equalsIgnoreCase("A")) {
                        QuestionUserHomeAdapter.this.actionSelected.onActionSelected(mList.get(position).getId(), "A", 1);
                        holder.avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        holder.option_a_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
                    } else {
                        // Wrong answer: the callback gets 0, rightAns swaps the correct option's
                        // icon to a tick, and the bar turns red while the card shakes and the
                        // device vibrates.
                        QuestionUserHomeAdapter.this.actionSelected.onActionSelected(mList.get(position).getId(), "A", 0);
                        rightAns(holder, position);
                        holder.avg_progress_1.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        Animation shakeAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
                        holder.question_card.startAnimation(shakeAnimation);
                        shakeItBaby();
                        holder.option_a_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.anwcross));
                    }
                    holder.avg_progress_1.setProgress(100);
                }
                // Set on every tap, even when the guard skipped the body, so the card stays locked
                // from here on.
                currentPattern.setSelected(true);
            }
        });

        // Option B tap; here the callback fires after the views are updated, and a wrong pick
        // shakes, vibrates and ticks the correct option as for A.
        holder.option2_linear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentPattern.isSelected()) {
                    holder.attempts_txt.setText((mList.get(position).getAttempts() + 1) + " Attempts");

                    holder.tick_linear2.setVisibility(View.VISIBLE);
                    holder.option_b_image.setVisibility(View.VISIBLE);
                    holder.line_linear2.setVisibility(View.GONE);
                    if (mList.get(position).getAns().equalsIgnoreCase("B")) {
                        holder.avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        holder.option_b_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
                        QuestionUserHomeAdapter.this.actionSelected.onActionSelected(mList.get(position).getId(), "B", 1);
                    } else {
                        rightAns(holder, position);
                        holder.avg_progress_2.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        Animation shakeAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
                        holder.question_card.startAnimation(shakeAnimation);
                        shakeItBaby();
                        QuestionUserHomeAdapter.this.actionSelected.onActionSelected(mList.get(position).getId(), "B", 0);
                        holder.option_b_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.anwcross));
                    }
                    holder.avg_progress_2.setProgress(100);
                }

                currentPattern.setSelected(true);
            }
        });

        // Option C tap; its row is only reachable when option C has text, since an empty one was
        // hidden at bind.
        holder.option3_linear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentPattern.isSelected()) {
                    holder.attempts_txt.setText((mList.get(position).getAttempts() + 1) + " Attempts");

                    holder.tick_linear3.setVisibility(View.VISIBLE);
                    holder.option_c_image.setVisibility(View.VISIBLE);
                    holder.line_linear3.setVisibility(View.GONE);
                    if (mList.get(position).getAns().equalsIgnoreCase("C")) {
                        holder.avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        holder.option_c_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
                        QuestionUserHomeAdapter.this.actionSelected.onActionSelected(mList.get(position).getId(), "C", 1);
                    } else {
                        rightAns(holder, position);
                        holder.avg_progress_3.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        Animation shakeAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
                        holder.question_card.startAnimation(shakeAnimation);
                        shakeItBaby();
                        holder.option_c_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.anwcross));
                        QuestionUserHomeAdapter.this.actionSelected.onActionSelected(mList.get(position).getId(), "C", 0);
                    }
                    holder.avg_progress_3.setProgress(100);
                }

                currentPattern.setSelected(true);
            }
        });

        // Option D tap; reachable only when option D has text, otherwise its row was hidden at
        // bind.
        holder.option4_linear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentPattern.isSelected()) {
                    holder.attempts_txt.setText((mList.get(position).getAttempts() + 1) + " Attempts");
                    holder.tick_linear4.setVisibility(View.VISIBLE);
                    holder.option_d_image.setVisibility(View.VISIBLE);
                    holder.line_linear4.setVisibility(View.GONE);
                    if (mList.get(position).getAns().equalsIgnoreCase("D")) {
                        holder.avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        holder.option_d_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
                        QuestionUserHomeAdapter.this.actionSelected.onActionSelected(mList.get(position).getId(), "D", 1);
                    } else {
                        rightAns(holder, position);
                        holder.avg_progress_4.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        Animation shakeAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
                        holder.question_card.startAnimation(shakeAnimation);
                        shakeItBaby();
                        holder.option_d_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.anwcross));
                        QuestionUserHomeAdapter.this.actionSelected.onActionSelected(mList.get(position).getId(), "D", 0);
                    }
                    holder.avg_progress_4.setProgress(100);
                }
                currentPattern.setSelected(true);
            }
        });

        // Opens a dropdown of report reasons under the report icon; each reason sends the question
        // id and that item's shown text, then closes the popup.
        holder.report_image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Uses the application context from the Facebook SDK to get the platform
                    // layout inflater; "layout_inflater" is the service name also held by
                    // Context.LAYOUT_INFLATER_SERVICE.
                    @SuppressLint("WrongConstant") LayoutInflater inflater = (LayoutInflater) FacebookSdk.getApplicationContext().getSystemService("layout_inflater");
                    @SuppressLint("WrongConstant") View view = inflater.inflate(R.layout.menu_popup, (ViewGroup) null);
                    final TextView repeat_question = (TextView) view.findViewById(R.id.repeat_question);
                    final TextView wrong_option = (TextView) view.findViewById(R.id.wrong_option);
                    final TextView wrong_que = (TextView) view.findViewById(R.id.wrong_que);
                    final TextView typing_mistake = (TextView) view.findViewById(R.id.typing_mistake);

                    // Measures the popup with unspecified size so it can size itself to its
                    // content before it is shown.
                    view.measure(0, 0);
                    int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    // A focusable popup takes focus from the list while it is open.
                    boolean focusable = true;
                    final PopupWindow mDropdown = new PopupWindow(view, width, height, focusable);

                    // Placed below the report icon, shifted 100 px left and 20 px up from the
                    // icon's bottom-left corner.
                    mDropdown.showAsDropDown(holder.report_image, -100, -20);
                    // The reason sent is whatever the menu item displays, so changing its text
                    // changes what the host receives.
                    repeat_question.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuestionUserHomeAdapter.this.actionReported.onActionReported(mList.get(position).getId(), repeat_question.getText().toString());
                            mDropdown.dismiss();
                        }
                    });

                    wrong_option.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuestionUserHomeAdapter.this.actionReported.onActionReported(mList.get(position).getId(), wrong_option.getText().toString());
                            mDropdown.dismiss();
                        }
                    });
                    wrong_que.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuestionUserHomeAdapter.this.actionReported.onActionReported(mList.get(position).getId(), wrong_que.getText().toString());
                            mDropdown.dismiss();
                        }
                    });
                    typing_mistake.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuestionUserHomeAdapter.this.actionReported.onActionReported(mList.get(position).getId(), typing_mistake.getText().toString());
                            mDropdown.dismiss();
                        }
                    });
                } catch (Exception e) {
                    // Any failure while building or showing the popup is printed and swallowed, so
                    // a tap on the report icon cannot crash the list.
                    e.printStackTrace();
                }


            }
        });

        // Reports a view only the first time a card is touched
        holder.question_card.setOnTouchListener(new OnTouchListener() {
            // Returning true consumes touches that reach the card itself; option rows, share and
            // report have click listeners of their own.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set.add is true only for an id not seen before, so for a card touched three
                // times the tracker call runs once and pos is updated once.
                if (viewedIds.add(mList.get(position).getId())) {
                    pos = position;

                    Sharedata.getInstance().view_track_user(mList.get(position).getId());
                }
                return true;
            }
        });

    }

    /**
     * Swaps the correct option's icon to the tick by matching the answer letter A to D
     * case-insensitively; any other answer value changes nothing.
     */
    private void rightAns(@NonNull QuestionInfoHolder holder, int position) {
        if (mList.get(position).getAns().equalsIgnoreCase("A")) {
            holder.option_a_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("B")) {
            holder.option_b_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("C")) {
            holder.option_c_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        } else if (mList.get(position).getAns().equalsIgnoreCase("D")) {
            holder.option_d_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }
    }

    /**
     * One card per question in the backing list; an empty list shows no cards.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stops the countdown when a holder leaves the screen, so it cannot keep ticking or hide a
     * card that is shown again later.
     */
    @Override
    public void onViewRecycled(@NonNull QuestionInfoHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    /**
     * Starts a countdown of the given milliseconds on the holder's views, with the same hh:mm:ss
     * ticks and hide-on-finish as the one built in onBindViewHolder, but it does not keep the
     * timer on the holder.
     */
    @SuppressLint("SetTextI18n")
    private void timer(int timestamp, final QuestionInfoHolder holder) {

        CountDownTimer countDownTimer = new CountDownTimer(timestamp, 1000) {

            public void onTick(long millisUntilFinished) {
                String hms = String.format("%02d:%02d:%02d",  TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                holder.remain_time.setText(hms);

            }

            public void onFinish() {
                holder.question_card.setVisibility(View.GONE);
            }

        }.start();
    }

    /**
     * Vibrates for 500 ms on a wrong answer; the vibrator call needs the VIBRATE permission in the
     * app's manifest.
     */
    public void shakeItBaby() {
        // API 26 and up takes a one-shot VibrationEffect at default amplitude; older versions use
        // the plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    /**
     * Uses the position as the item id, so ids follow positions rather than questions.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds every view of one card plus the countdown running for it.
     */
    public class QuestionInfoHolder extends ViewHolder {
        LinearLayout paytm_linear, question_linear, tick_linear4, tick_linear3, tick_linear2, tick_linear1,
                line_linear4, line_linear3, line_linear2, line_linear1,
                option1_linear, option2_linear, view_linear, share_linear, attempts_linear, option4_linear, option3_linear;
        ImageView report_image, image_option_percentage4, image_option_percentage3, image_option_percentage2, image_option_percentage1,
                profile_image, option_a_image, option_b_image, option_c_image, option_d_image;
        ProgressBar avg_progress_1, avg_progress_2, avg_progress_3, avg_progress_4;
        public TextView remain_time, exam_related, name, question, option_a, option_b, option_c, option_d, paytm_cash_txt,
                view_count, attempts_txt;
        CardView question_card;
        /**
         * Countdown currently driving remain_time; replaced at each bind and cancelled at rebind
         * and recycle.
         */
        CountDownTimer timer;

        public QuestionInfoHolder(View itemView) {
            super(itemView);
            paytm_cash_txt = (TextView) itemView.findViewById(R.id.paytm_cash_txt);
            paytm_linear = (LinearLayout) itemView.findViewById(R.id.paytm_linear);
            // The payout banner starts hidden and is shown at bind only for a positive payout.
            paytm_linear.setVisibility(View.GONE);
            view_count = (TextView) itemView.findViewById(R.id.view_count);
            report_image = (ImageView) itemView.findViewById(R.id.report_image);
            question_linear = (LinearLayout) itemView.findViewById(R.id.question_linear);
            avg_progress_1 = (ProgressBar) itemView.findViewById(R.id.avg_progress_1);
            avg_progress_2 = (ProgressBar) itemView.findViewById(R.id.avg_progress_2);
            avg_progress_3 = (ProgressBar) itemView.findViewById(R.id.avg_progress_3);
            avg_progress_4 = (ProgressBar) itemView.findViewById(R.id.avg_progress_4);
            image_option_percentage4 = (ImageView) itemView.findViewById(R.id.image_option_percentage4);
            image_option_percentage3 = (ImageView) itemView.findViewById(R.id.image_option_percentage3);
            image_option_percentage2 = (ImageView) itemView.findViewById(R.id.image_option_percentage2);
            image_option_percentage1 = (ImageView) itemView.findViewById(R.id.image_option_percentage1);
            tick_linear4 = (LinearLayout) itemView.findViewById(R.id.tick_linear4);
            tick_linear3 = (LinearLayout) itemView.findViewById(R.id.tick_linear3);
            tick_linear2 = (LinearLayout) itemView.findViewById(R.id.tick_linear2);
            tick_linear1 = (LinearLayout) itemView.findViewById(R.id.tick_linear1);
            line_linear4 = (LinearLayout) itemView.findViewById(R.id.line_linear4);
            line_linear3 = (LinearLayout) itemView.findViewById(R.id.line_linear3);
            line_linear2 = (LinearLayout) itemView.findViewById(R.id.line_linear2);
            line_linear1 = (LinearLayout) itemView.findViewById(R.id.line_linear1);
            option1_linear = (LinearLayout) itemView.findViewById(R.id.option1_linear);
            option2_linear = (LinearLayout) itemView.findViewById(R.id.option2_linear);
            question_card = (CardView) itemView.findViewById(R.id.question_card);
            remain_time = (TextView) itemView.findViewById(R.id.remain_time);
            exam_related = (TextView) itemView.findViewById(R.id.exam_related);
            view_linear = (LinearLayout) itemView.findViewById(R.id.view_linear);
            share_linear = (LinearLayout) itemView.findViewById(R.id.share_linear);
            attempts_linear = (LinearLayout) itemView.findViewById(R.id.attempts_linear);
            option4_linear = (LinearLayout) itemView.findViewById(R.id.option4_linear);
            option3_linear = (LinearLayout) itemView.findViewById(R.id.option3_linear);
            profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
            name = (TextView) itemView.findViewById(R.id.name);
            question = (TextView) itemView.findViewById(R.id.question);
            option_a = (TextView) itemView.findViewById(R.id.option_a);
            option_b = (TextView) itemView.findViewById(R.id.option_b);
            option_c = (TextView) itemView.findViewById(R.id.option_c);
            option_d = (TextView) itemView.findViewById(R.id.option_d);
            option_a_image = (ImageView) itemView.findViewById(R.id.option_a_image);
            option_b_image = (ImageView) itemView.findViewById(R.id.option_b_image);
            option_c_image = (ImageView) itemView.findViewById(R.id.option_c_image);
            option_d_image = (ImageView) itemView.findViewById(R.id.option_d_image);
            attempts_txt = (TextView) itemView.findViewById(R.id.attempts_txt);
        }

    }

    /**
     * Answer callback: id of the question, option letter "A" to "D", and result 1 for correct or 0
     * for wrong.
     */
    public interface ActionSelected {
        void onActionSelected(String id, String selectedOption, int result);
    }

    /**
     * Share callback carrying only the question id.
     */
    public interface ActionShare {
        void onActionShared(String id);
    }

    /**
     * Report callback: question id and the reason text shown on the chosen menu item, passed in
     * the parameter named selectedOption.
     */
    public interface ActionReported {
        void onActionReported(String id, String selectedOption);
    }
}
