/*
 * Renders each cart entry as a row showing the course image, the name, the original price struck
 * through and the discounted price. A tap on a row's remove control is handed back to the owner
 * through the RemoveFromCart callback, and the adapter does not change its own list. The owner
 * swaps in a new list with filterList, which rebinds every row. Item ids and view types both equal
 * the row position, and rows are marked non-recyclable, so each holder stays tied to the position
 * it was created for.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.CartCourseModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CartCourseListAdapter extends RecyclerView.Adapter<CartCourseListAdapter.VideoInfoHolder> {

    /**
     * Backing list. filterList replaces this reference, so from then on the adapter reads the
     * caller's list object directly.
     */
    private List<CartCourseModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;

    private RemoveFromCart removeFromCart;
    int int_count = 0;

    public CartCourseListAdapter(List<CartCourseModel> mList, Context mActivity, RemoveFromCart removeFromCart) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.removeFromCart = removeFromCart;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        // Holders are marked non-recyclable and every position has its own view type, so a row
        // built for one position is never bound to another. The cost is a fresh inflate whenever a
        // row scrolls back into view.
        holder.setIsRecyclable(false);
        CartCourseModel user = mList.get(position);
        // Picasso fills the image asynchronously. The price labels are the model's raw strings
        // with a rupee sign in front.
        Picasso.with(mActivity).load(mList.get(position).getCourseimage()).into(holder.course_image);
        holder.actual_price.setText("₹ " + mList.get(position).getCourseprice());
        holder.discount_amount.setText("₹ " + mList.get(position).getDiscount_price());
        holder.course_name.setText("" + mList.get(position).getCoursename());

        // The tap reads mList at the position captured during this bind, so it reports whatever
        // item sits at that index in the current list. The count argument is passed as the
        // constant "0".
        holder.item_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromCart.onRemoveClick(mList.get(position).getCourseid(),"0",
                        mList.get(position).getCourseimage(),mList.get(position).getCourseprice(), mList.get(position).getDiscount_price(),mList.get(position).getCoursename());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView item_remove, course_name, actual_price, discount_amount;
        ImageView course_image;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            item_remove = (TextView)itemView.findViewById(R.id.item_remove);
            course_name = (TextView)itemView.findViewById(R.id.course_name);
            actual_price = (TextView)itemView.findViewById(R.id.actual_price);
            discount_amount = (TextView)itemView.findViewById(R.id.discount_amount);
            course_image = (ImageView)itemView.findViewById(R.id.course_image);
            // The strike-through flag is ORed onto the existing paint flags once per holder, so
            // actual_price always shows as the pre-discount amount.
            actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    /**
     * Replaces the list reference and redraws everything. There is no diffing, so every visible
     * position is rebound.
     */
    public void filterList(ArrayList<CartCourseModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Implemented by the host screen to carry out a removal. It receives the id, image, both
     * prices and the name, so it can rebuild or drop the entry without reading the adapter.
     */
    public interface RemoveFromCart {
        void onRemoveClick(String course_id, String count, String course_image, String actual_price, String discount_amount, String course_name);
    }

}
