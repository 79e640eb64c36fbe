/*
 * Shows follow-up leads with course, customer, mobile number, remark, lead type and follow-up date
 * and time. The card and badge styling is chosen from the remark and the lead type. Four tap
 * targets send the row elsewhere. The remark area reports the id and lead type through
 * SelectOption. The call area opens the dialer. The course area reports the id through
 * SelectCourse. The card opens LeadDetails with the whole row as JSON. Both filter methods replace
 * the list and redraw all rows.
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

public class FollowUpsAdapter extends RecyclerView.Adapter<FollowUpsAdapter.VideoInfoHolder> {
    private List<CallerListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private SelectOption selectOption;
    private SelectCourse selectCourse;

    public FollowUpsAdapter(List<CallerListModel> mList, Context mActivity, SelectOption selectOption, SelectCourse selectCourse) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.selectOption = selectOption;
        this.selectCourse = selectCourse;
        this.prefsHelper = new PrefsHelper(mActivity);
    }
    /**
     * Swaps in a filtered list by reference and redraws every row. It behaves the same as
     * filterListnew1.
     */
    public void filterList(ArrayList<CallerListModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }
    /**
     * Replaces the list reference and triggers a full redraw, exactly as filterList does.
     */
    public void filterListnew1(ArrayList<CallerListModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }


    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        CallerListModel mListModel = mList.get(position);
        holder.courseName.setText(mList.get(position).getCoursename());
        holder.customerName.setText(mList.get(position).getCustomer_name());
        holder.mobile.setText(mList.get(position).getMobile());
        holder.remark.setText(mList.get(position).getRemark());
        holder.hot_cold.setText(mList.get(position).getLead_type());
        holder.follow_date.setText(mList.get(position).getFollow_up_date());
        holder.follow_time.setText(mList.get(position).getFollow_up_time());
        // A remark equal to "Remark" in any case gets a white card with no badge background. Any
        // other remark gets a white2 card and a badge coloured by lead type. For example, remark
        // "Call later" with lead type "hot" gets white2 and the red border.
        if (mList.get(position).getRemark().equalsIgnoreCase("Remark")) {
            holder.card_main.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
            // The background is cleared explicitly so that a recycled row does not keep a badge
            // from an earlier lead.
            holder.hot_cold_linear.setBackground(null);
        } else {
            holder.card_main.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white2));
            // HOT maps to the red border and INPROCESS to button_border_greeb, both compared
            // without regard to case. Any other lead type falls back to the plain border.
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

                // Passes the row's id and current lead type to the host, which decides what to do
                // with them.
                selectOption.onOptionSelected(mList.get(position).getId(), mList.get(position).getLead_type());
            }
        });
        holder.call_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, for example
                // "tel:9876543210". The user still places the call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + mList.get(position).getMobile()));
                mActivity.startActivity(phoneIntent);
            }
        });
        holder.select_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCourse.onCourseSelected(mList.get(position).getId());
            }
        });
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole row is serialised to JSON and sent under the extra key "mList" for
                // LeadDetails to rebuild.
                Gson gson = new Gson();
                mActivity.startActivity(new Intent(mActivity, LeadDetails.class)
                        .putExtra("mList", gson.toJson(mList.get(position)))
                );
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        LinearLayout hot_cold_linear;
        CardView card_main;
        public TextView follow_date;
        public TextView follow_time;
        public TextView courseName;
        public TextView customerName;
        public TextView mobile;
        public TextView remark;
        LinearLayout remark_linear;
        LinearLayout call_linear;
        public TextView hot_cold;
        LinearLayout select_course;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            hot_cold_linear = (LinearLayout) itemView.findViewById(R.id.hot_cold_linear);
            card_main = (CardView) itemView.findViewById(R.id.card_main);
            follow_date = (TextView) itemView.findViewById(R.id.follow_date);
            follow_time = (TextView) itemView.findViewById(R.id.follow_time);
            courseName = (TextView) itemView.findViewById(R.id.courseName);
            customerName = (TextView) itemView.findViewById(R.id.customerName);
            mobile = (TextView) itemView.findViewById(R.id.mobile);
            remark = (TextView) itemView.findViewById(R.id.remark);
            remark_linear = (LinearLayout) itemView.findViewById(R.id.remark_linear);
            call_linear = (LinearLayout) itemView.findViewById(R.id.call_linear);
            hot_cold = (TextView) itemView.findViewById(R.id.hot_cold);
            select_course = (LinearLayout) itemView.findViewById(R.id.select_course);
        }
    }

    /**
     * Implemented by the host to handle a tap on a row's remark area, given the lead id and lead
     * type.
     */
    public interface SelectOption {
        public void onOptionSelected(String id, String leadType);
    }

    /**
     * Implemented by the host to handle a tap on a row's course area, given the lead id.
     */
    public interface SelectCourse {
        public void onCourseSelected(String id);
    }

    /**
     * Item ids equal positions, so after filtering, the same id can refer to a different lead.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position counts as its own view type, so a holder is reused only for the same position.
     * onCreateViewHolder ignores viewType and inflates the same layout for every position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
