/*
 * Shows the main winners list, one row per AnwWinnerListModel with full user name, prize amount in
 * rupees and profile picture. Tapping a row opens AskAndWinUser for that winner. The list is kept
 * by reference and read on each bind. The tap sends the mobile number and user name as "mobile"
 * and "name" extras. Pictures come through Picasso, with proficon as the placeholder and as the
 * fallback when the URL is null or empty.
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
import belroria.com.skillingyou.askandwin.AskAndWinUser;
import belroria.com.skillingyou.model.AnwWinnerListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class WinnerListMainAdapter extends RecyclerView.Adapter<WinnerListMainAdapter.QuestionInfoHolder>   {
    /**
     * Not copied, so binding always reads the caller's list as it stands.
     */
    private List<AnwWinnerListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private WinnerListMainAdapter.ActionSelected actionSelected;
    public WinnerListMainAdapter(List<AnwWinnerListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionSelected= actionSelected;
        prefsHelper=new PrefsHelper(mActivity);
    }
    @Override
    public WinnerListMainAdapter.QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_winner_list_layout1, parent, false);
        return new QuestionInfoHolder(view);
    }
    @Override
    public void onBindViewHolder(final WinnerListMainAdapter.QuestionInfoHolder holder, final int position) {
        AnwWinnerListModel data = mList.get(position);
        holder.name.setText(mList.get(position).getUsername());
        holder.amount.setText("\u20b9 "+mList.get(position).getAmount());
        // A null or empty URL skips loading and shows proficon.
        if(mList.get(position).getImage()!=null && !mList.get(position).getImage().isEmpty()){
            Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.proficon).into(holder.profile_image);
        }else {
            // Cancel any load still pending for this recycled view, so a picture meant for an
            // earlier row cannot replace proficon when it finishes.
            Picasso.with(mActivity).cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.proficon);
        }

        holder.linear_winner_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefixing "" turns a null mobile or name into the text "null" rather than a null
                // extra. The row is looked up with the position captured at bind time.
                mActivity.startActivity(new Intent(mActivity, AskAndWinUser.class).
                        putExtra("mobile", ""+mList.get(position).getMobile()).
                        putExtra("name", ""+mList.get(position).getUsername()));
            }
        });
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public long getItemId(int i) {
        // The item id equals the position.
        return i;
    }
    @Override
    public int getItemViewType(int i) {
        // A distinct view type per position keeps holders from being shared between positions.
        return i;
    }
    public interface ActionSelected {
        void onActionSelected(String name,String preson_name);
    }
    /**
     * Finds the picture, name, amount and tap area once per inflated row.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        ImageView profile_image;
        public TextView name,amount;
        LinearLayout linear_winner_list;
        public QuestionInfoHolder(View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.user_name);
            amount = itemView.findViewById(R.id.amount);
            linear_winner_list = itemView.findViewById(R.id.linear_winner_list);
        }
    }
}
