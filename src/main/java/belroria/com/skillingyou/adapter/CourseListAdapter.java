/*
 * Lists courses with a name, a selling price, an original price and the user's profit. A tap on a
 * row sends the course name and selling price to the owner through the SelectCourse callback.
 * filterList replaces the backing list and redraws every row. Holders are recycled normally, and
 * each bind sets fresh texts and a fresh listener.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.CourseListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.VideoInfoHolder> {

    /**
     * Backing list. filterList assigns the caller's list object here directly rather than copying
     * it.
     */
    private List<CourseListModel> mList;
    private Context mActivity;
    private SelectCourse selectCourse;
    String count;
    int int_count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public CourseListAdapter(List<CourseListModel> mList, Context mActivity, int count, SelectCourse selectCourse) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.selectCourse = selectCourse;
        int_count = count;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_list_new, parent, false);
        return new VideoInfoHolder(view);
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * without any diffing.
     */
    public void filterList(ArrayList<CourseListModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        CourseListModel user = mList.get(position);
        holder.course_name.setText(user.getCoursename());
        // course_price shows the model's course price and actual_price shows its actual price.
        // Each has a rupee sign in front, and earning is prefixed with "Your profit ₹".
        holder.course_price.setText("₹ " + user.getCourseprice());
        holder.actual_price.setText("₹ " + user.getActual_price());
        holder.earning.setText("Your profit ₹ " + user.getEarning());

        // The listener is attached to the inner linear layout, so only taps inside it count. At
        // tap time it reads mList at the bound position, which means it reports the item in the
        // current list at that index.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCourse.onCourseSelected(mList.get(position).getCoursename(),mList.get(position).getCourseprice());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView course_name, actual_price, course_price, earning;
        LinearLayout linear;
        CardView card_image;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            course_name = (TextView)itemView.findViewById(R.id.course_name);
            actual_price = (TextView)itemView.findViewById(R.id.actual_price);
            course_price=  (TextView)itemView.findViewById(R.id.course_price);
            linear = (LinearLayout)itemView.findViewById(R.id.linear);
            earning = (TextView)itemView.findViewById(R.id.earning);
        }
    }

    /**
     * Receives the name and the selling price (getCourseprice, not the actual price) of the tapped
     * course.
     */
    public interface SelectCourse {
        void onCourseSelected(String course_name, String course_price);
    }
}
