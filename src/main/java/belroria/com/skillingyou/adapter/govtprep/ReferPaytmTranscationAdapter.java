/*
 * Lists transaction records in a RecyclerView, one read-only row per ReferTrascationModel with
 * order id, date, number, amount and status. onCreateViewHolder inflates a row, VideoInfoHolder
 * looks up its five TextViews once, and onBindViewHolder copies the model's values into them. The
 * rows have no click handling.
 */
package belroria.com.skillingyou.adapter.govtprep;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.ReferTrascationModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ReferPaytmTranscationAdapter extends RecyclerView.Adapter<ReferPaytmTranscationAdapter.VideoInfoHolder> {

    private List<ReferTrascationModel> mList;
    /**
     * Built from the given context in the constructor; the context itself is not kept.
     */
    PrefsHelper prefsHelper;

   public ReferPaytmTranscationAdapter(List<ReferTrascationModel> mList, Context mActivity) {
        this.mList = mList;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public ReferPaytmTranscationAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refer_transcation_adapter, parent, false);
        return new ReferPaytmTranscationAdapter.VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReferPaytmTranscationAdapter.VideoInfoHolder holder, final int position) {
        final ReferTrascationModel datamodel = mList.get(position);
        holder.order_id.setText(mList.get(position).getOrderid());
        // Appending an empty string turns date and status into text before setText, so a null
        // value appears as the word null.
        holder.date.setText(mList.get(position).getDate()+"");
        // The number gets a fixed label prefix and the amount gets a rupee sign and a space, so an
        // amount of 50 shows as "₹ 50".
        holder.paytm_number.setText("Paytm Number: "+mList.get(position).getPaytmNumber());
        holder.amount.setText("\u20b9 "+mList.get(position).getAmount());
        holder.status.setText(mList.get(position).getStatus()+"");


    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

       TextView order_id,paytm_number,status,amount, date;


        public VideoInfoHolder(View itemView) {
            super(itemView);
            order_id =(TextView)itemView.findViewById(R.id.order_id);
            paytm_number =(TextView)itemView.findViewById(R.id.paytm_number);
            status =(TextView) itemView.findViewById(R.id.status);
            amount =(TextView) itemView.findViewById(R.id.amount);
            date =(TextView) itemView.findViewById(R.id.date);
        }

    }

}
