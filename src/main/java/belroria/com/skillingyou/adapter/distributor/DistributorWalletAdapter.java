/*
 * Shows wallet history entries with the course name, the date and the available balance after each
 * entry. It also shows an amount line whose wording and colour depend on the entry type. A "Wallet
 * Recharge" entry is green and reads as added money, optionally with a bonus. Every other entry is
 * red and reads as a deduction. filterList swaps in a different list and redraws everything.
 */
package belroria.com.skillingyou.adapter.distributor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.WalletHistoryModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DistributorWalletAdapter extends RecyclerView.Adapter<DistributorWalletAdapter.VideoInfoHolder> {
    private List<WalletHistoryModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;

    public DistributorWalletAdapter(List<WalletHistoryModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_history_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    /**
     * Replaces the list reference without copying it and redraws every row. The caller has to keep
     * the unfiltered list itself if it wants to restore it later.
     */
    public void filterList(ArrayList<WalletHistoryModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        WalletHistoryModel mListModel = mList.get(position);
        holder.course_name.setText(mList.get(position).getCoursename());
        holder.date_time.setText(mList.get(position).getDate());
        holder.order_id.setText("Available Balance ₹ "+mList.get(position).getWallet_amount());

        // The entry type is decided only by the course name, compared without regard to case. Any
        // name other than "Wallet Recharge" is shown as a deduction.
        if (mList.get(position).getCoursename().equalsIgnoreCase("Wallet Recharge")){

            // A null extra amount or the exact string "0" means no bonus line. A value such as
            // "0.00" is not equal to "0", so it would still show an extra amount.
            if (mList.get(position).getExtra_amount()==null||mList.get(position).getExtra_amount().
                    equalsIgnoreCase("0")){
                holder.amount.setText("Added Amount ₹ "+mList.get(position).getTransaction_amount());
                // The colour is set in every branch because a recycled holder may still carry the
                // red colour from a deduction row.
                holder.amount.setTextColor(mActivity.getResources().getColor(R.color.darkgreen));
            }
            else {
                // For example, a transaction of 500 with an extra of 50 shows "Added Amount ₹ 500
                // +  Extra Amount ₹ 50".
                holder.amount.setText("Added Amount ₹ "+mList.get(position).getTransaction_amount()+
                        " +  Extra Amount ₹ "+mList.get(position).getExtra_amount());
                holder.amount.setTextColor(mActivity.getResources().getColor(R.color.darkgreen));
            }


        }
        else {
            // For example, a course purchase of 299 shows "Deducted Amount ₹ 299" in red.
            holder.amount.setText("Deducted Amount ₹ "+mList.get(position).getTransaction_amount());
            holder.amount.setTextColor(mActivity.getResources().getColor(R.color.red));

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the text views of one history row.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView course_name;
        public TextView order_id;
        public TextView amount;
        public TextView date_time;
        CardView card;
        ImageView img;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            course_name = (TextView) itemView.findViewById(R.id.course_name);
            order_id = (TextView) itemView.findViewById(R.id.order_id);
            amount = (TextView) itemView.findViewById(R.id.amount);
            date_time = (TextView) itemView.findViewById(R.id.date_time);
            card = (CardView) itemView.findViewById(R.id.card);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
