/*
 * Lists customer leads and passes row actions on to the caller or to other screens. Each row shows
 * course, customer name, mobile, remark and lead type; the card colour and the lead-type border
 * follow the remark and lead type. A tap on the remark area or the course name calls back through
 * the two small interfaces given to the constructor. The call area opens the dialer, and the card
 * opens the lead details screen with the row sent as JSON. Click handlers look the row up in mList
 * at tap time by the position captured at bind.
 */
package belroria.com.skillingyou.adapter.distributor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.caller.LeadDetails;
import belroria.com.skillingyou.model.CallerListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;
    private List<CallerListModel> mList;
    private Context mActivity;
    /**
     * Both callbacks are required and are called without a null check.
     */
    private SelectOption selectOption;
    private SelectCourse selectCourse;

    public CustomerAdapter(List<CallerListModel> mList, Context mActivity, SelectOption selectOption, SelectCourse selectCourse) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.selectOption = selectOption;
        this.selectCourse = selectCourse;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_adapter, parent, false);
        VideoInfoHolder pvh = new VideoInfoHolder(view);
        return pvh;
    }

    /**
     * The given list replaces the shown rows, and every row is redrawn.
     */
    public void filterList(ArrayList<CallerListModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Does the same as filterList: the list is replaced and every row is redrawn.
     */
    public void filterListnew(ArrayList<CallerListModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        CallerListModel model = mList.get(position);


        // Each field is read again from mList, not from the model local above.
        holder.courseName.setText(mList.get(position).getCoursename());
        holder.customerName.setText(mList.get(position).getCustomer_name());
        holder.mobile.setText(mList.get(position).getMobile());
        holder.remark.setText(mList.get(position).getRemark());
        holder.hot_cold.setText(mList.get(position).getLead_type());
        // Remark and lead type must be non-null here. A remark equal to "Remark" in any case gets
        // a white card. That branch gives the hot/cold area the default border.
        if (mList.get(position).getRemark().equalsIgnoreCase("Remark")) {
            holder.main_card.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
            holder.hot_cold_linear.setBackground(mActivity.getResources().getDrawable(R.drawable.button_border));
        } else {
            holder.main_card.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white2));
            // Lead types match without regard to case: "hot" gets the red border, "inprocess" the
            // button_border_greeb border, and any other value the default border.
            if (mList.get(position).getLead_type().equalsIgnoreCase("HOT")) {
                holder.hot_cold_linear.setBackground(mActivity.getResources().getDrawable(R.drawable.button_border_red));
            } else if (mList.get(position).getLead_type().equalsIgnoreCase("INPROCESS")) {
                holder.hot_cold_linear.setBackground(mActivity.getResources().getDrawable(R.drawable.button_border_greeb));
            } else {
                holder.hot_cold_linear.setBackground(mActivity.getResources().getDrawable(R.drawable.button_border));
            }
        }

        holder.remark_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's id and lead type go to the caller, which decides what to show.
                selectOption.onOptionSelected(mList.get(position).getId(), mList.get(position).getLead_type());
            }
        });
        holder.call_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL opens the dialer with the number filled in but places no call
                // itself.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + mList.get(position).getMobile()));
                mActivity.startActivity(callIntent);


            }
        });
        holder.courseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's id is passed as the course_id argument.
                selectCourse.onCourseSelected(mList.get(position).getId());
            }
        });

        holder.main_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                // Gson turns the whole row into JSON under the extra "mList", so the details
                // screen must parse the same model.
                mActivity.startActivity(new Intent(mActivity, LeadDetails.class).putExtra("mList", gson.toJson(mList.get(position))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it shifts when the list is filtered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    /**
     * Called with a lead's id and its current lead type when the remark area is tapped.
     */
    public interface SelectOption {
        void onOptionSelected(String id, String type);
    }

    /**
     * Called with the row's id when the course name is tapped.
     */
    public interface SelectCourse {
        void onCourseSelected(String course_id);
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView courseName, customerName, mobile, remark, hot_cold;
        LinearLayout remark_linear, call_linear, hot_cold_linear;
        CardView main_card;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            courseName = itemView.findViewById(R.id.courseName);
            customerName = itemView.findViewById(R.id.customerName);
            mobile = itemView.findViewById(R.id.mobile);
            remark = itemView.findViewById(R.id.remark);
            remark_linear = itemView.findViewById(R.id.remark_linear);
            call_linear = itemView.findViewById(R.id.call_linear);
            hot_cold_linear = itemView.findViewById(R.id.hot_cold_linear);
            hot_cold = itemView.findViewById(R.id.hot_cold);
            main_card = itemView.findViewById(R.id.main_card);
        }
    }
}
