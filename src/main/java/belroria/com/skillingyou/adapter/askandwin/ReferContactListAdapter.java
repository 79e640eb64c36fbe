/*
 * Shows up to 100 contacts, each with a name, a number, a first-letter badge on a random colour
 * and two refer buttons. filterList swaps in a new list and rebinds everything. Both buttons call
 * the ActionSend callback with the contact's name and mobile plus a code: 0 for refer_more and 1
 * for refer_whatsapp.
 */
package belroria.com.skillingyou.adapter.askandwin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.ContactModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ReferContactListAdapter extends RecyclerView.Adapter<ReferContactListAdapter.QuestionInfoHolder> {
    private List<ContactModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private ActionSend actionSend;

    public ReferContactListAdapter(List<ContactModel> mList, Context mActivity, ActionSend actionSend) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.actionSend = actionSend;

        prefsHelper = new PrefsHelper(mActivity);
    }

    /**
     * The list reference is replaced, not copied, and notifyDataSetChanged rebinds every visible
     * row; the count limit in getItemCount applies to the new list too.
     */
    public void filterList(ArrayList<ContactModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public QuestionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refer_contact_list, parent, false);
        return new QuestionInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuestionInfoHolder holder, int position) {
        final ContactModel model = mList.get(position);

        holder.name.setText(mList.get(position).getName());
        holder.mobile.setText(mList.get(position).getMobile());

        // A new colour is picked on every bind, so the same contact can get a different badge
        // colour when it is scrolled back into view. Alpha 255 keeps the colour opaque, and each
        // channel is 0 to 255.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        holder.profile_image.setBackgroundColor(color);
        // Math.min keeps the substring end within the name, so "abc" gives "a" and an empty name
        // gives an empty badge instead of throwing.
        holder.first_letter.setText(""+mList.get(position).getName().substring(0,Math.min(1,mList.get(position).getName().length())));


        holder.refer_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 marks the refer_more button.
                actionSend.onActionSend(mList.get(position).getName(), mList.get(position).getMobile(), 0);
            }
        });
        holder.refer_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 marks the refer_whatsapp button.
                actionSend.onActionSend(mList.get(position).getName(), mList.get(position).getMobile(), 1);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A view type per position means a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Only the first 100 items are ever shown, even if the list is longer; positions from 100
        // on are never bound or clickable.
        if(mList.size()>100){
            return 100;
        }
        else {
            return mList.size();
        }
    }

    /**
     * Receives the contact's name and number plus the button code (0 or 1) in the parameter named
     * position.
     */
    public interface ActionSend {
        void onActionSend(String name, String number, int position);
    }


    public class QuestionInfoHolder extends RecyclerView.ViewHolder {
        public TextView name, mobile, first_letter;
        LinearLayout profile_image, invite_linear;
        ImageView refer_whatsapp, refer_more;

        public QuestionInfoHolder(View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            name = itemView.findViewById(R.id.user_name);
            refer_whatsapp = itemView.findViewById(R.id.refer_whatsapp);
            refer_more = itemView.findViewById(R.id.refer_more);
            mobile = itemView.findViewById(R.id.mobile);
            first_letter = itemView.findViewById(R.id.first_letter);
            invite_linear = itemView.findViewById(R.id.invite_linear);
        }
    }

}
