/*
 * Shows phone contacts to invite, one row per ContactModel with name, mobile number and a coloured
 * initial badge. The tapped contact is reported to an ActionSend callback. filterList swaps in a
 * different list and redraws every row, so search results are shown by replacing the list rather
 * than editing the original. The badge colour is picked at random on every bind.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.ContactModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class UserInviteListAdapter extends RecyclerView.Adapter<UserInviteListAdapter.QuestionInfoHolder> {
    /**
     * Replaced wholesale by filterList. Otherwise it is the caller's list, kept by reference.
     */
    private List<ContactModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private ActionSend actionSend;
    public UserInviteListAdapter(List<ContactModel> mList, Context mActivity, ActionSend actionSend) {
        this.mList = mList;
        this.mActivity = mActivity;
        // Must be non-null, since the invite click calls it without a check.
        this.actionSend= actionSend;
        prefsHelper=new PrefsHelper(mActivity);

    }
    /**
     * Keeps the given list by reference and calls notifyDataSetChanged, so all rows rebind against
     * it and positions from then on index the filtered list.
     */
    public void filterList(ArrayList<ContactModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anw_invite_user_list, parent, false);
        return new QuestionInfoHolder(view);
    }
    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, final int position) {
        ContactModel data = mList.get(position);
        holder.name.setText(mList.get(position).getName());
        holder.mobile.setText(mList.get(position).getMobile());

        // A new Random on each bind means a contact's badge can change colour whenever its row is
        // rebound or scrolled back into view.
        Random random = new Random();
        // Alpha 255 keeps the badge opaque, and each colour channel is drawn from 0 to 255.
        int color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        holder.profile_image.setBackgroundColor(color);
        // Takes the first character of the name, so "Xyz" shows "X". The name must be non-empty,
        // because substring(0,1) throws on an empty string.
        holder.first_letter.setText(""+mList.get(position).getName().substring(0,1));
        holder.invite_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mList at tap time, so the lookup goes to whichever list is current then.
                actionSend.onActionSend(mList.get(position).getName(),mList.get(position).getMobile());
            }
        });
    }
    @Override
    public int getItemCount() {
        // Counts the current list, which after filterList is the filtered one.
        return mList.size();
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public int getItemViewType(int i) {
        // A distinct view type per position means a holder is reused only for the same position.
        return i;
    }
    /**
     * Receives the name and mobile number of the contact whose invite area was tapped.
     */
    public interface ActionSend {
        void onActionSend(String name,String mobile);
    }
    /**
     * profile_image is a LinearLayout used as a coloured badge behind the first_letter text.
     */
    public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        LinearLayout profile_image;
        public TextView name,first_letter,mobile;
        LinearLayout invite_linear;
        public QuestionInfoHolder(View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.user_name);
            mobile = itemView.findViewById(R.id.mobile);
            first_letter = itemView.findViewById(R.id.first_letter);
            invite_linear = itemView.findViewById(R.id.invite_linear);
        }
    }
}
