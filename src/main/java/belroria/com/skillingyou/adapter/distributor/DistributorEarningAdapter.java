/*
 * Shows a distributor's earnings, one row per sale, with course name, price, date, profit and
 * payment mode. A row shows the deducted amount only for wallet payments that have one. Binding
 * only sets text and visibility, and rows have no click handling.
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

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.DistributorEarningModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class DistributorEarningAdapter extends RecyclerView.Adapter<DistributorEarningAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    private List<DistributorEarningModel> mList;
    private Context mActivity;

    public DistributorEarningAdapter(List<DistributorEarningModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.earning_adapter, parent, false);
        VideoInfoHolder pvh = new VideoInfoHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        DistributorEarningModel model = mList.get(position);


        holder.course_name.setText(mList.get(position).getCoursename());
        // String concatenation prints a null price or profit as "null".
        holder.amount.setText("Course Price ₹ " + mList.get(position).getCourseprice());
        holder.date_time.setText(mList.get(position).getDate());
        holder.profit.setText("Your Profit ₹ " + mList.get(position).getEarning());
        // A null payment mode still shows here, as "Payment Mode : null".
        holder.payment_mode.setText("Payment Mode : " + mList.get(position).getPayment_mode());

        // With no payment mode, wallet_deduction is hidden.
        if (mList.get(position).getPayment_mode() != null) {
            // "Wallet" is matched without regard to case; for example, "wallet" with a deducted
            // amount of 50 shows "Deducted Amount ₹ 50".
            if (mList.get(position).getPayment_mode().equalsIgnoreCase("Wallet")) {
                if (mList.get(position).getDeducted_amount() != null) {
                    holder.wallet_deduction.setText("Deducted Amount ₹ " + mList.get(position).getDeducted_amount());
                    // Every branch sets the visibility, so a recycled holder never keeps the last
                    // row's deduction line.
                    holder.wallet_deduction.setVisibility(View.VISIBLE);
                } else {
                    holder.wallet_deduction.setVisibility(View.GONE);
                }

            } else {
                holder.wallet_deduction.setVisibility(View.GONE);
            }
        } else {
            holder.wallet_deduction.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per earning; an empty list shows no rows.
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView course_name, profit, amount, date_time, payment_mode, wallet_deduction;
        CardView card;
        ImageView img;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            course_name = itemView.findViewById(R.id.course_name);
            profit = itemView.findViewById(R.id.profit);
            amount = itemView.findViewById(R.id.amount);
            date_time = itemView.findViewById(R.id.date_time);
            card = itemView.findViewById(R.id.card);
            img = itemView.findViewById(R.id.img);
            payment_mode = itemView.findViewById(R.id.payment_mode);
            wallet_deduction = itemView.findViewById(R.id.wallet_deduction);

        }
    }
}
