/*
 * Shows a list of invoices as cards, one per UserInvoiceListModel, with the course name, invoice
 * number and date. The adapter keeps the list passed to the constructor by reference and reads it
 * on every bind and count, so changes made to that list appear only after the owner notifies the
 * adapter. Tapping a card converts that row's model to JSON with Gson and opens OrderStatus with
 * it in the "data" extra. The receiving screen must parse that JSON back into the same model type.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.OrderStatus;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.UserInvoiceListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class UserInvoiceListAdapter extends RecyclerView.Adapter<UserInvoiceListAdapter.VideoInfoHolder> {

    private Context mActivity;
    private List<UserInvoiceListModel> mList;

    List<UserInvoiceListModel> distributorDetailsModel = new ArrayList<>();

    Gson gson = new Gson();

    PrefsHelper prefsHelper;

    /**
     * The list is not copied. The Context is kept so that taps can launch OrderStatus from it.
     */
    public UserInvoiceListAdapter(List<UserInvoiceListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.user_invoice_list_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder holder, final int position1) {
        final UserInvoiceListModel freeModuleModel = mList.get(position1);

        holder.course_name.setText(mList.get(position1).getCourse_name());
        // Appending "" turns any value into text, so a null invoice number or date shows as the
        // word "null".
        holder.invoice_number.setText(mList.get(position1).getInvoice_number() + "");
        holder.date_time.setText(mList.get(position1).getDate_time() + "");

        // The listener keeps the position it was given at bind time. A tap opens whatever model
        // sits at that index in mList when the tap happens.
        holder.card_trainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole model is serialized, so every one of its fields travels in the extra.
                Gson gson = new Gson();
                // open a new activity and send the json data
                mActivity.startActivity(new Intent(mActivity, OrderStatus.class)
                .putExtra("data", "" + gson.toJson(mList.get(position1))));

            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView course_name;
        public TextView invoice_number;
        public TextView date_time;
        public TextView status;
        public TextView exam_fee;
        ImageView img;
        CardView  card_trainer;

        /**
         * Only four views are looked up here. status, exam_fee and img are not assigned.
         */
        public VideoInfoHolder(View itemView) {
            super(itemView);
            course_name=itemView.findViewById(R.id.course_name);
            invoice_number=itemView.findViewById(R.id.invoice_number);
            date_time=itemView.findViewById(R.id.date_time);
            card_trainer=itemView.findViewById(R.id.card_trainer);
        }
    }
}
