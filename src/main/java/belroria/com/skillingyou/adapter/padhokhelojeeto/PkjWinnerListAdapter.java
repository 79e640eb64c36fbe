/*
 * Lists winners as rows showing a username, a prize amount and a profile picture. Each bind reads
 * the AnwWinnerListModel at that position, prefixes the amount with the rupee sign, and loads the
 * image URL through Picasso with proficon as the placeholder. Rows are display-only, with no click
 * handling bound in onBindViewHolder, and the list is read directly on every bind and size query.
 */
package belroria.com.skillingyou.adapter.padhokhelojeeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.AnwWinnerListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class PkjWinnerListAdapter extends RecyclerView.Adapter<PkjWinnerListAdapter.QuestionInfoHolder> {
    private List<AnwWinnerListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private ActionSelected actionSelected;

    public interface ActionSelected {

        public void onActionSelected(String a,String b);
    }

    /**
     * Holds the list as given and builds PrefsHelper from the context, which therefore must be
     * non-null.
     */
    public PkjWinnerListAdapter(List<AnwWinnerListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionSelected = actionSelected;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_winner_list_layout1, parent, false);
        return new QuestionInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, final int position) {
      final  AnwWinnerListModel study_model = mList.get(position);
        holder.name.setText(mList.get(position).getUsername());

        // The amount follows the rupee sign and a space, so an amount of 500 reads as ₹ 500.
        holder.amount.setText( "\u20B9 "+mList.get(position).getAmount());

        // Picasso is asked to load only when the image URL is non-null and non-empty. Otherwise
        // the view shows proficon, so a recycled row drops the previous winner's picture.
        if (mList.get(position).getImage() != null && !mList.get(position).getImage().isEmpty()) {
            Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.proficon)
                    .into(holder.profile_image);
        } else {
            Picasso.with(mActivity).cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.proficon);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
  /**
   * Caches the name, amount and picture views found in anw_winner_list_layout1.
   */
  public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        public TextView name,amount;
        ImageView profile_image;
        public QuestionInfoHolder(View itemView) {
            super(itemView);
          profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
            name = (TextView) itemView.findViewById(R.id.user_name);
            amount = (TextView) itemView.findViewById(R.id.amount);

        }
    }
    /**
     * Ids are the row index rather than anything taken from the winner record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
