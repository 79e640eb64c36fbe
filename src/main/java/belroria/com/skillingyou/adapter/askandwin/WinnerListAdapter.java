/*
 * Shows ask-and-win winners as rows with the first word of each user's name and a profile picture.
 * Tapping a row opens AskAndWinUser for that winner. Binding reads straight from the list passed
 * to the constructor. The tap sends the winner's mobile number and full user name as the "mobile"
 * and "name" extras. Pictures load through Picasso, with proficon as the placeholder and as the
 * image when no URL is given.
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

public class WinnerListAdapter extends RecyclerView.Adapter<WinnerListAdapter.QuestionInfoHolder>  {
    /**
     * Kept by reference, so each bind reads the caller's current list.
     */
    private List<AnwWinnerListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private WinnerListAdapter.ActionSelected actionSelected;
    public WinnerListAdapter(List<AnwWinnerListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionSelected= actionSelected;
        prefsHelper=new PrefsHelper(mActivity);
    }
    @Override
    public WinnerListAdapter.QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_winner_list_layout, parent, false);
        return new QuestionInfoHolder(view);
    }
    @Override
    public void onBindViewHolder(final WinnerListAdapter.QuestionInfoHolder holder, final int position) {
        AnwWinnerListModel data = mList.get(position);
        // Show only the first word of the user name
        String[] words = mList.get(position).getUsername().split("\\s+");
        // Splitting on runs of whitespace turns "Blue  Sky" into "Blue". A name starting with
        // spaces yields an empty first element, so the text shows blank.
        holder.name.setText(words[0]);

        // The picture is loaded only when the URL is non-empty, with a placeholder while loading.
        // Otherwise proficon is shown.
        if(mList.get(position).getImage()!=null && !mList.get(position).getImage().isEmpty()){
            Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.proficon).into(holder.profile_image);
        }else {
            // Cancel any pending Picasso request for this reused view, so an earlier item's
            // picture cannot overwrite proficon once it loads.
            Picasso.with(mActivity).cancelRequest(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.proficon);
        }

        holder.linear_winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefixing "" turns a null mobile or name into the text "null" instead of a null
                // extra. The name sent is the full username, not the first word shown.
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
        // The item id is the position itself.
        return i;
    }
    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so holders are reused only for the same position.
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
        LinearLayout linear_winner;
        public QuestionInfoHolder(View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.user_name);
            linear_winner = itemView.findViewById(R.id.linear_winner);
        }
    }
}
