/*
 * Displays a list of PollModel entries as numbered cards and hands a chosen poll back to the host.
 * onBindViewHolder fills each card with the name, question, answer and up to four options, and
 * hides any option row whose text is null. It also wires poll_create so that a tap passes all of
 * that item's fields to the CreatePoll listener. The list is kept by reference, so the caller owns
 * it and the item count follows its current size.
 */
package belroria.com.skillingyou.adapter.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.PollModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PollAdapter extends RecyclerView.Adapter<PollAdapter.VideoInfoHolder> {
    private List<PollModel> mList;
    private Context mActivity;
    private CreatePoll createPoll;
    String Course_combonew = "Science";
    SharedPreferences sharedPreferences;
    int int_count;
    PrefsHelper prefsHelper;
    String count;

    /**
     * Called with the tapped poll's fields in this order: name, answer, question text, options a
     * to d, type and id. Any of the options may be null, as the bind step allows.
     */
    public interface CreatePoll {

        void onPollCreated(String name, String answer, String question_txt, String a, String b, String c, String d, String type, String id);

    }

    /**
     * The context is used at once to build PrefsHelper and open the skillingyou preferences, so it
     * must not be null. The list is stored as the same reference, not copied.
     */
    public PollAdapter(List<PollModel> mList, Context mActivity, CreatePoll createPoll) {
        this.mList = mList;
        this.int_count = 0;
        this.mActivity = mActivity;
        this.createPoll = createPoll;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.poll_adapter, parent, false);

        return new VideoInfoHolder(view);

    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {

        PollModel study_model = mList.get(position);
        // Positions are zero-based, so the first row shows 1. Appending an empty string produces a
        // CharSequence, because setText(int) would treat the number as a string resource id.
        holder.number.setText((position + 1) + "");
        holder.live_name.setText(mList.get(position).getName());
        holder.question.setText(mList.get(position).getQuestion_txt());

        // Each option is shown only when its value is non-null, so a poll with only options a and
        // b shows two rows. The GONE branch resets rows that a holder kept visible from an earlier
        // bind.
        if (mList.get(position).getOptiona() != null) {
            holder.option1_linear.setVisibility(View.VISIBLE);
            holder.q1.setText(mList.get(position).getOptiona());
        } else {
            holder.option1_linear.setVisibility(View.GONE);
        }

        if (mList.get(position).getOptionb() != null) {
            holder.option2_linear.setVisibility(View.VISIBLE);
            holder.q2.setText(mList.get(position).getOptionb());
        } else {
            holder.option2_linear.setVisibility(View.GONE);
        }
        if (mList.get(position).getOptionc() != null) {
            holder.option3_linear.setVisibility(View.VISIBLE);
            holder.q3.setText(mList.get(position).getOptionc());
        } else {
            holder.option3_linear.setVisibility(View.GONE);
        }
        if (mList.get(position).getOptiond() != null) {
            holder.option4_linear.setVisibility(View.VISIBLE);
            holder.q4.setText(mList.get(position).getOptiond());
        } else {
            holder.option4_linear.setVisibility(View.GONE);
        }
        holder.answer.setText(mList.get(position).getAnswer());


        // The listener is set again on every bind and reads mList only when clicked. It therefore
        // reports whatever item sits at the bound position at tap time.
        holder.poll_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPoll.onPollCreated(mList.get(position).getName(), mList.get(position).getAnswer(), mList.get(position).getQuestion_txt(), mList.get(position).getOptiona(), mList.get(position).getOptionb(), mList.get(position).getOptionc(), mList.get(position).getOptiond(), mList.get(position).getType(), mList.get(position).getId());

            }
        });


    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding needs no repeated findViewById
     * calls.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView poll_create;
        TextView q1, live_name, q2, q3, q4, answer, question, number;
        LinearLayout option1_linear, option2_linear, option3_linear, option4_linear;

        public VideoInfoHolder(View itemView) {
            super(itemView);

            poll_create = (TextView) itemView.findViewById(R.id.poll_create);
            live_name = (TextView) itemView.findViewById(R.id.live_name);
            answer = (TextView) itemView.findViewById(R.id.answer);
            number = (TextView) itemView.findViewById(R.id.number);
            question = (TextView) itemView.findViewById(R.id.question);

            q1 = (TextView) itemView.findViewById(R.id.q1);
            q2 = (TextView) itemView.findViewById(R.id.q2);
            q3 = (TextView) itemView.findViewById(R.id.q3);
            q4 = (TextView) itemView.findViewById(R.id.q4);


            option1_linear = (LinearLayout) itemView.findViewById(R.id.option1_linear);
            option2_linear = (LinearLayout) itemView.findViewById(R.id.option2_linear);
            option3_linear = (LinearLayout) itemView.findViewById(R.id.option3_linear);
            option4_linear = (LinearLayout) itemView.findViewById(R.id.option4_linear);

        }
    }

    /**
     * Ids equal the row index, so an id names a position rather than a particular poll.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type. A holder is then reused only for
     * the same position, and onCreateViewHolder runs once per row index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
