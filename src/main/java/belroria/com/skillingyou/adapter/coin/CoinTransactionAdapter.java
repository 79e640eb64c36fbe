/*
 * Shows a list of coin transactions in a RecyclerView, one row per CoinTransactionModel from the
 * list given to the constructor, with its page name, points, date and expiry. Each holder records
 * the points text colours and coin tint as they were inflated. Binding either paints both green
 * for credit/debit code "0" or puts those recorded defaults back. The adapter keeps the caller's
 * list reference, so rows reflect whatever that list holds at bind time.
 */
package belroria.com.skillingyou.adapter.coin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.CoinTransactionModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CoinTransactionAdapter extends RecyclerView.Adapter<CoinTransactionAdapter.VideoInfoHolder>  {

    private Context mActivity;
    private List<CoinTransactionModel> mList;
    PrefsHelper prefsHelper;
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        public TextView date_time,points,course_name,expiry_date_time;
        ImageView coin_image;
        CardView recharge_card;
        ColorStateList defaultPointsColors, defaultCoinTint;


        public VideoInfoHolder(View view) {
            super(view);

            date_time = view.findViewById(R.id.date_time);
            points = view.findViewById(R.id.points);
            course_name = view.findViewById(R.id.course_name);
            expiry_date_time = view.findViewById(R.id.expiry_date_time);
            coin_image = view.findViewById(R.id.coin_image);
            // These are captured once per holder, before any bind changes them, so a reused row
            // can be reset to the layout's original look.
            defaultPointsColors = points.getTextColors();
            defaultCoinTint = coin_image.getImageTintList();

        }
    }


    public CoinTransactionAdapter(List<CoinTransactionModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_transaction_adapter, parent, false);

        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        CoinTransactionModel details = mList.get(position);

        // Concatenating with "" turns a null page name into the text "null" instead of throwing;
        // points get a leading space, so 25 shows as " 25".
        holder.course_name.setText(""+mList.get(position).getPagename());
        holder.points.setText(" "+mList.get(position).getPoints());
        holder.date_time.setText("Date: "+mList.get(position).getDate());
        holder.expiry_date_time.setText("Expiry: "+mList.get(position).getPointsexpired_on());

      // Only the code "0" selects green, and any other value such as "1" restores the recorded
      // defaults; getCreditdebit must not return null here.
      if (mList.get(position).getCreditdebit().equalsIgnoreCase("0"))
        {
            holder.points.setTextColor(mActivity.getResources().getColor(R.color.green));
            holder.coin_image.setImageTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.green)));
        }
        else
        {
            // The reset is required because holders are reused: without it, a row that once showed
            // a "0" transaction would keep its green colours when rebound to another entry.
            holder.points.setTextColor(holder.defaultPointsColors);
            holder.coin_image.setImageTintList(holder.defaultCoinTint);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
