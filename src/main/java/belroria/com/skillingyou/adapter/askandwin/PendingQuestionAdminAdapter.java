/*
 * Lists questions for review, showing the author's name and avatar, the question, up to four
 * options, the related exam and the entry date, with the correct option ticked by its answer
 * letter. An edit tap opens EditUserQuiz with the whole row serialized to JSON. Approve and
 * disapprove taps go to the ActionSelected callback passed to the constructor, with codes 1 and 2.
 * The list is held by reference and read on each bind, and each position is its own view type, so
 * a holder is only reused for the same row.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.askandwin.EditUserQuiz;
import belroria.com.skillingyou.model.AnwAdminQuestionListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PendingQuestionAdminAdapter extends RecyclerView.Adapter<PendingQuestionAdminAdapter.QuestionInfoHolder> {
    private Context mActivity;
    private List<AnwAdminQuestionListModel> mList;
    PrefsHelper prefsHelper;
    private ActionSelected actionSelected;

    public PendingQuestionAdminAdapter(List<AnwAdminQuestionListModel> mList, Context mActivity, ActionSelected actionSelected) {

        this.mList = mList;
        this.mActivity = mActivity;
        // Stored as given and called without a null check on every approve or disapprove tap, so
        // it must be non-null.
        this.actionSelected = actionSelected;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public PendingQuestionAdminAdapter.QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row to its parent itself.
        View mView = layoutInflater.inflate(R.layout.anw_pending_admin_list_layout, parent, false);
        PendingQuestionAdminAdapter.QuestionInfoHolder mViewHolder = new PendingQuestionAdminAdapter.QuestionInfoHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final PendingQuestionAdminAdapter.QuestionInfoHolder holder, final int position) {

        final AnwAdminQuestionListModel currentPattern = mList.get(position);
        holder.name.setText(mList.get(position).getUsername());
        holder.question.setText(mList.get(position).getQuestion());

        holder.option_a.setText(mList.get(position).getOptionA());
        holder.option_b.setText(mList.get(position).getOptionB());

        holder.option_c.setText(mList.get(position).getOptionC());
        holder.option_d.setText(mList.get(position).getOptionD());

        holder.exam_related.setText(mList.get(position).getRelatedExam());
        // The entry date string is shown exactly as the model holds it, with no formatting.
        holder.created_time.setText(mList.get(position).getEntrydate());

        // The answer letter is compared ignoring case; any value other than A to D ticks no
        // option.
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

        // Option rows C and D are hidden when their text is null or empty, so a two-option
        // question shows only A and B. They are never made visible again here, which depends on
        // each position keeping its own holder.
        if(mList.get(position).getOptionC() == null || mList.get(position).getOptionC().isEmpty()){
            holder.option3_linear.setVisibility(View.GONE);
        }
        if(mList.get(position).getOptionD() == null || mList.get(position).getOptionD().isEmpty()){
            holder.option4_linear.setVisibility(View.GONE);
        }

        // The avatar is loaded only for a non-empty URL. Picasso shows proficon until the image
        // arrives. Without a URL, proficon is shown.
        if(mList.get(position).getImage()!=null && !mList.get(position).getImage().isEmpty()) {
            Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.proficon).into(holder.profile_image);
        }else {
            // Cancels any load still pending for this ImageView, so a late result cannot overwrite
            // the placeholder set on the next line.
            Picasso.with(mActivity).cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.proficon);
        }

        holder.edit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The row's model is passed to EditUserQuiz as a JSON string under the extra key
                // "list", not as the object itself.
                Gson gson = new Gson();
                mActivity.startActivity(new Intent(mActivity, EditUserQuiz.class).putExtra("list",gson.toJson(mList.get(position))));

            }
        });

        holder.linear_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Approval sends code 1 and disapproval code 2, each with the question id read
                // from the list at tap time, using the position captured at bind.
                actionSelected.onActionSelected(mList.get(position).getId(), 1);
            }
        });
        holder.linear_disapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSelected.onActionSelected(mList.get(position).getId(), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The id is the adapter position, not the question's id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView never rebinds a holder to another
     * position. The tick, the hidden option rows and the avatar set above therefore stay with
     * their row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Holds one row's views, found once by id when the row is inflated.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        public TextView question, option_a, option_b, option_c, option_d, name, created_time, exam_related;
        LinearLayout option3_linear, option4_linear, linear_approve, linear_disapprove, edit_linear;
        ImageView profile_image, option_a_image, option_b_image, option_c_image, option_d_image;

        public QuestionInfoHolder(View itemView) {
            super(itemView);

            created_time = (TextView) itemView.findViewById(R.id.created_time);
            exam_related = (TextView) itemView.findViewById(R.id.exam_related);
            edit_linear = (LinearLayout) itemView.findViewById(R.id.edit_linear);
            linear_disapprove = (LinearLayout) itemView.findViewById(R.id.linear_disapprove);
            linear_approve = (LinearLayout) itemView.findViewById(R.id.linear_approve);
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
        }
    }


    /**
     * Receives the question id and the action code (1 approve, 2 disapprove) from a tapped row.
     */
    public interface ActionSelected {
        public void onActionSelected(String q_id, int action);
    }
}
