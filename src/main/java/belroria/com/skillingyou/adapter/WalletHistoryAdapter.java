/*
 * Shows wallet history rows, filling each from a WalletModel with its task, amount and date. Every
 * row is drawn as a deduction: the add amount is hidden and the deducted amount is shown with a
 * "-" sign. The list passed in is held by reference and is not copied, so the owner must notify
 * the adapter after changing it.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.pojo.WalletModel;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder> {

    private List<WalletModel> items;
    Context stcontext;

    public WalletHistoryAdapter(List<WalletModel> items, Context stcontext) {
        this.items = items;
        this.stcontext = stcontext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallet_history_recyclerview, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WalletModel datas = items.get(position);

        holder.task.setText(datas.getTask());
        holder.deducted_amount.setText(datas.getDeducted_amount());
        holder.wallet_datee.setText(datas.getDatee());

        // Visibility and sign are set on every bind, so a recycled row never keeps state from an
        // earlier item. All rows take the deduction form, whatever the model holds.
        holder.add_amount.setVisibility(View.GONE);
        holder.deducted_amount.setVisibility(View.VISIBLE);
        holder.plus_minus.setText("-");

        // Storing the data in the view
        holder.itemView.setTag(datas);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder class
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView wallet_datee;
        public TextView add_amount;
        public TextView deducted_amount;
        public TextView task;
        public TextView plus_minus;

        /**
         * The five text views are looked up once per inflated row. The task text is found under
         * the wallet_task id.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            wallet_datee=(TextView)itemView.findViewById(R.id.wallet_datee);
            add_amount=(TextView)itemView.findViewById(R.id.add_amount);
            deducted_amount=(TextView)itemView.findViewById(R.id.deducted_amount);
            task=(TextView)itemView.findViewById(R.id.wallet_task);
            plus_minus=(TextView)itemView.findViewById(R.id.plus_minus);
        }
    }
}
