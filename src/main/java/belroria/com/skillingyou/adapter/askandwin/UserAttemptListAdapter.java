/*
 * Lists users who attempted an ask-and-win quiz, showing each AnwWinnerListModel's name and
 * profile picture. Tapping a row opens AskAndWinUserQuizHome for that user. The list passed to the
 * constructor is kept by reference and read directly on each bind. The tap passes the user's
 * mobile number as the "mobile" extra, and picture loading goes through Picasso with proficon as
 * both placeholder and fallback.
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

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.askandwin.AskAndWinUserQuizHome;
import belroria.com.skillingyou.model.AnwWinnerListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class UserAttemptListAdapter extends RecyclerView.Adapter<UserAttemptListAdapter.QuestionInfoHolder> {
    /**
     * Not copied, so bindings reflect whatever the caller's list holds at bind time.
     */
    private List<AnwWinnerListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private UserAttemptListAdapter.ActionSelected actionSelected;
    public UserAttemptListAdapter(List<AnwWinnerListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionSelected= actionSelected;
        prefsHelper=new PrefsHelper(mActivity);
    }
    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_attempt_user_list, parent, false);
        return new QuestionInfoHolder(view);
    }
    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, final int position) {
        AnwWinnerListModel data = mList.get(position);
        holder.name.setText(mList.get(position).getUsername());

        // A null or empty image URL shows proficon.
        if(mList.get(position).getImage()!=null && !mList.get(position).getImage().isEmpty()){
            Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.proficon).into(holder.profile_image);
        }else {
            // Cancel any Picasso load still pending for this recycled view, so a picture requested
            // for an earlier item cannot replace proficon when it arrives.
            Picasso.with(mActivity).cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.proficon);
        }

        holder.click_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the adapter's context, using the item at the position
                // captured when the row was bound.
                mActivity.startActivity(new Intent(mActivity, AskAndWinUserQuizHome.class).putExtra("mobile",mList.get(position).getMobile()));
            }
        });
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public long getItemId(int i) {
        // The item id is just the position.
        return i;
    }
    @Override
    public int getItemViewType(int i) {
        // Every position gets a distinct view type, so holders are reused only for the same
        // position.
        return i;
    }
    public interface ActionSelected {
        void onActionSelected(String name,String preson_name);
    }
    /**
     * Finds the picture, name and tap area once per inflated row.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        ImageView profile_image;
        public TextView name;
        LinearLayout click_linear;
        public QuestionInfoHolder(View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.user_name);
            click_linear = itemView.findViewById(R.id.click_linear);

        }
    }

}
