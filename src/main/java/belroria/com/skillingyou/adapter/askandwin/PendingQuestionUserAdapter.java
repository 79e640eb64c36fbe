/*
 * Shows a user's pending quiz questions, one row per model, with the question, its options, the
 * related exam, a tick on the answer option and a countdown. onBindViewHolder fills the row and
 * starts a CountDownTimer stored on the holder. That timer is cancelled before a new one is made
 * on rebinding and again in onViewRecycled, so only one timer per holder writes to remain_time.
 * Tapping the edit area passes the row's model, serialized to JSON with Gson, to the EditUserQuiz
 * screen.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.askandwin.EditUserQuiz;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PendingQuestionUserAdapter extends RecyclerView.Adapter<PendingQuestionUserAdapter.QuestionInfoHolder> {
    private List<AnwAdminQuestionListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private ActionSelected actionSelected;

    public PendingQuestionUserAdapter(List<AnwAdminQuestionListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;

        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_pending_user_list_layout, parent, false);
        return new QuestionInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, int position) {
        final AnwAdminQuestionListModel model = mList.get(position);

        holder.question.setText(mList.get(position).getQuestion());
        holder.option_a.setText(mList.get(position).getOptionA());
        holder.option_b.setText(mList.get(position).getOptionB());
        holder.option_c.setText(mList.get(position).getOptionC());
        holder.option_d.setText(mList.get(position).getOptionD());
        holder.exam_related.setText(mList.get(position).getRelatedExam());

        // The answer letter is compared ignoring case, so "a" and "A" both tick option A; a value
        // other than A to D ticks no option.
        if(mList.get(position).getAns().equalsIgnoreCase("A")){
            holder.option_a_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }
        else if(mList.get(position).getAns().equalsIgnoreCase("B")){
            holder.option_b_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }
        else if(mList.get(position).getAns().equalsIgnoreCase("C")){
            holder.option_c_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }
        else if(mList.get(position).getAns().equalsIgnoreCase("D")){
            holder.option_d_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.right_tick));
        }

        // A null or empty third or fourth option hides that option's whole row, so two- or
        // three-option questions show no blank lines.
        if(mList.get(position).getOptionC()==null || mList.get(position).getOptionC().isEmpty()){
            holder.option3_linear.setVisibility(View.GONE);
        }
        if(mList.get(position).getOptionD()==null || mList.get(position).getOptionD().isEmpty()){
            holder.option4_linear.setVisibility(View.GONE);
        }

        // A reused holder may still own a running timer from its previous bind; cancelling it
        // first stops two timers writing alternating times into the same remain_time view.
        if (holder.timer != null) {
            holder.timer.cancel();
        }

        // The model's timestamp is treated as the remaining time in milliseconds, narrowed with
        // intValue, and the display is refreshed once a second.
        holder.timer = new CountDownTimer(mList.get(position).getTimestamp().intValue(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each field is the total in that unit minus the whole larger units already shown.
                // For example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5
                // seconds, printed as "01:02:05". Hours are not wrapped, so 26 hours prints as
                // "26".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                holder.remain_time.setText(hms);
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero the label shows the text "Pending" instead of
                // "00:00:00".
                holder.remain_time.setText("Pending");
            }
        }.start();

        holder.edit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole model at the bind-time position is turned into JSON and sent under the
                // "list" extra, so the edit screen must parse that same shape.
                Gson gson = new Gson();
                mActivity.startActivity(new Intent(mActivity, EditUserQuiz.class).putExtra("list", gson.toJson(mList.get(position))));

            }
        });
    }

    @Override
    public void onViewRecycled(QuestionInfoHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling and clearing the timer when the row leaves the screen stops it ticking into a
        // view that may next show another question.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position and each position inflates its own view.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface ActionSelected {
        void onActionSelected(String name,int type);
    }


    /**
     * Holds one row's looked-up views plus that row's CountDownTimer, so the timer lives with the
     * holder rather than with the data item.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        public TextView name, remain_time, question, option_a, option_b, option_c,option_d,exam_related;
        ImageView profile_image,option_a_image,option_b_image,option_c_image,option_d_image;
        LinearLayout edit_linear,linear_disapprove,linear_approve,option4_linear,option3_linear;
        CountDownTimer timer;

        public QuestionInfoHolder(View itemView) {
            super(itemView);
            remain_time = itemView.findViewById(R.id.remain_time);
            exam_related = itemView.findViewById(R.id.exam_related);
            edit_linear = itemView.findViewById(R.id.edit_linear);
            linear_disapprove = itemView.findViewById(R.id.linear_disapprove);
            linear_approve = itemView.findViewById(R.id.linear_approve);
            option4_linear = itemView.findViewById(R.id.option4_linear);
            option3_linear = itemView.findViewById(R.id.option3_linear);
            question = itemView.findViewById(R.id.question);
            option_a = itemView.findViewById(R.id.option_a);
            option_b = itemView.findViewById(R.id.option_b);
            option_c = itemView.findViewById(R.id.option_c);
            option_d = itemView.findViewById(R.id.option_d);
            option_a_image = itemView.findViewById(R.id.option_a_image);
            option_b_image = itemView.findViewById(R.id.option_b_image);
            option_c_image = itemView.findViewById(R.id.option_c_image);
            option_d_image = itemView.findViewById(R.id.option_d_image);
        }
    }

}
