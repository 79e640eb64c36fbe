/*
 * Binds today's sales, one DistributorEarningModel per row, into admin_today_earning_adapter
 * items. Each row shows course, price, date, the earning as profit and the payment mode.
 * onCreateViewHolder inflates a row and the holder caches its views; onBindViewHolder fills them
 * by position from the list given to the constructor. A wallet deduction line appears only for
 * wallet payments that carry a deducted amount.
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

public class TodaySaleAdapter extends RecyclerView.Adapter<TodaySaleAdapter.VideoInfoHolder> {

    /**
     * Assigned, not copied; getItemCount and each bind read this list as it is at that moment.
     */
    private List<DistributorEarningModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;

    public TodaySaleAdapter(List<DistributorEarningModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public TodaySaleAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_today_earning_adapter, parent, false);
        TodaySaleAdapter.VideoInfoHolder evh = new TodaySaleAdapter.VideoInfoHolder(view);

        return evh;
    }

    @Override
    public void onBindViewHolder(final TodaySaleAdapter.VideoInfoHolder holder, final int position) {
        DistributorEarningModel movie = mList.get(position);
        holder.course_name.setText(mList.get(position).getCoursename());
        holder.amount.setText("Course Price ₹ " + mList.get(position).getCourseprice());

        holder.date_time.setText(mList.get(position).getDate());

        // Example: an earning of 120 reads "Your Profit ₹ 120".
        holder.profit.setText("Your Profit ₹ " + mList.get(position).getEarning());

        // String concatenation turns a null mode into the text "Payment Mode : null" rather than
        // throwing.
        holder.payment_mode.setText("Payment Mode : "+mList.get(position).getPayment_mode());
        // Visibility of the wallet deduction is set for every row. With a null mode, the line
        // is hidden.
        if (mList.get(position).getPayment_mode() != null){
            // The match ignores case, so "wallet" and "WALLET" both count. Any other mode uses
            // GONE, which removes the line and its space from the row.
            if (mList.get(position).getPayment_mode().equalsIgnoreCase("Wallet")){
                // Example: mode "Wallet" with a deducted amount of 50 shows "Deducted Amount ₹
                // 50"; the same mode with a null amount hides the line.
                if (mList.get(position).getDeducted_amount() !=null) {
                    holder.wallet_deduction.setText("Deducted Amount ₹ " + mList.get(position).getDeducted_amount());
                    holder.wallet_deduction.setVisibility(View.VISIBLE);
                }else {
                    holder.wallet_deduction.setVisibility(View.GONE);
                }
            }else {
                holder.wallet_deduction.setVisibility(View.GONE);
            }
        }else {
            holder.wallet_deduction.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView course_name;
        public TextView profit;
        public TextView amount;
        public TextView date_time;
        public TextView wallet_deduction;
        public TextView payment_mode;
        CardView card;
        ImageView img;

        /**
         * Caches the row's views once so that onBindViewHolder can set them directly.
         */
        public VideoInfoHolder(View v) {
            super(v);
            course_name = v.findViewById(R.id.course_name);
            profit = v.findViewById(R.id.profit);
            amount = v.findViewById(R.id.amount);
            date_time = v.findViewById(R.id.date_time);
            card = v.findViewById(R.id.card);
            img = v.findViewById(R.id.img);
            payment_mode = v.findViewById(R.id.payment_mode);
            wallet_deduction = v.findViewById(R.id.wallet_deduction);
        }
    }
}
