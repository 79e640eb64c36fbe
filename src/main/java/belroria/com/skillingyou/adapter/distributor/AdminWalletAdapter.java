/*
 * Binds wallet history records to rows that show a name, the transaction amount with a rupee sign,
 * a date and a course name. It sets no click handlers, so rows are display-only.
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
import belroria.com.skillingyou.model.WalletHistoryModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class AdminWalletAdapter extends RecyclerView.Adapter<AdminWalletAdapter.VideoInfoHolder> {

    private List<WalletHistoryModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;


    /**
     * Caches the row views, including card and img, which binding does not touch.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {


        /**
         * The view named order_id is filled from getCoursename, not from an order field.
         */
        public TextView course_name, order_id, amount, date_time;
        CardView card;
        ImageView img;

        public VideoInfoHolder(View view) {
            super(view);
            course_name = (TextView) view.findViewById(R.id.course_name);
            order_id = (TextView) view.findViewById(R.id.order_id);
            amount = (TextView) view.findViewById(R.id.amount);
            date_time = (TextView) view.findViewById(R.id.date_time);
            card = (CardView) view.findViewById(R.id.card);
            img = (ImageView) view.findViewById(R.id.img);

        }
    }

    public AdminWalletAdapter(List<WalletHistoryModel> mList, Context activity) {
        this.mList = mList;
        this.mActivity = activity;
        prefsHelper = new PrefsHelper(activity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_history_adapter, parent, false);
        return new VideoInfoHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        WalletHistoryModel jsonObject = mList.get(position);

        holder.course_name.setText(mList.get(position).getName());
        // Built by concatenation, so an amount of 250 shows "₹ 250" and a null amount shows "₹
        // null".
        holder.amount.setText("₹ " + mList.get(position).getTransaction_amount());
        holder.date_time.setText(mList.get(position).getDate());
        // Shows the course name in the order_id view.
        holder.order_id.setText(mList.get(position).getCoursename());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
