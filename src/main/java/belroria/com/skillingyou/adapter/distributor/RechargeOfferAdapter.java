/*
 * Shows recharge packs, each with a pay amount and an extra bonus amount. Tapping a pack opens
 * RazorPayRecharge with that pack's pay amount converted to a double.
 */
package belroria.com.skillingyou.adapter.distributor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.RazorPayRecharge;
import belroria.com.skillingyou.model.RechargeOfferModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class RechargeOfferAdapter extends RecyclerView.Adapter<RechargeOfferAdapter.VideoInfoHolder> {
    private List<RechargeOfferModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;

    public RechargeOfferAdapter(List<RechargeOfferModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_offer_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        RechargeOfferModel mListModel = mList.get(position);

        // For example, an amount "500" with an offer amount "50" shows "Pay ₹ 500" and "Extra ₹
        // 50".
        holder.recharge_amount.setText("Pay ₹ "+mList.get(position).getAmount());
        holder.offer_amount.setText("Extra ₹ "+mList.get(position).getOffer_amount());

        holder.recharge_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is parsed only when the card is tapped. "500" becomes 500.0, while a
                // non-numeric string throws NumberFormatException. The extra is a double, so the
                // receiving screen has to read it as a double.
                mActivity.startActivity(new Intent(mActivity, RazorPayRecharge.class)
                        .putExtra("amount", Double.parseDouble(mList.get(position).getAmount()))
                );
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView recharge_amount;
        public TextView offer_amount;
        CardView recharge_card;
        ImageView img;

        public VideoInfoHolder(View itemView) {
            super(itemView);

            // The generic findViewById infers the view type, so no casts are needed here.
            recharge_amount = itemView.findViewById(R.id.recharge_amount);
            offer_amount = itemView.findViewById(R.id.offer_amount);
            recharge_card = itemView.findViewById(R.id.recharge_card);
        }
    }
}
