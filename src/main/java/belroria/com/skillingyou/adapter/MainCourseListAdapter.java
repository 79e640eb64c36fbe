/*
 * Renders CourseListModel entries as course rows in a RecyclerView, showing name, price, actual
 * price and profit with the same row layout and holder fields as MainCourseAdapter. Rows here are
 * display-only: binding sets text and attaches no click listener. filterList swaps the backing
 * list and rebinds all rows, and getItemCount follows whichever list is held.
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

public class MainCourseListAdapter extends RecyclerView.Adapter<MainCourseListAdapter.VideoInfoHolder>{

    private Context mActivity;
    private List<CourseListModel> mList;
    private SelectCourse selectCourse;
    SharedPreferences sharedPreferences;
    String count;
    int int_count;

    PrefsHelper prefsHelper;

    /**
     * model1 is kept as the selection listener, and count as int_count.
     */
    public MainCourseListAdapter(List<CourseListModel> model, Context activity, int count, SelectCourse model1) {
        mList = model;
        mActivity = activity;
        this.selectCourse = model1;
        int_count=count;
        prefsHelper=new PrefsHelper(activity);
        sharedPreferences = activity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

    }

    @Override
    public MainCourseListAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_list, parent, false);
        return new MainCourseListAdapter.VideoInfoHolder(v);
    }

    /**
     * The passed list is held directly, not copied, and every visible row is rebound from it.
     */
    public void filterList(ArrayList<CourseListModel> filterdNames) {
        mList= filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MainCourseListAdapter.VideoInfoHolder holder, final int i) {

        CourseListModel courseListModel = mList.get(i);
        holder.course_name.setText(courseListModel.getCoursename());

        holder.course_price.setText("₹ "+courseListModel.getCourseprice());
        holder.actual_price.setText("₹ "+courseListModel.getActual_price());
        // Prefixes the profit label and rupee sign, so an earning of 200 shows as "Your profit ₹
        // 200".
        holder.earning.setText("Your profit ₹ "+courseListModel.getEarning());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each row's views once at creation so binding only sets text.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public CardView card_image;
        public TextView course_name;

        TextView course_price;
        TextView earning;
        TextView actual_price;
        LinearLayout linear;

        public VideoInfoHolder(View itemView) {
            super(itemView);

            course_name=itemView.findViewById(R.id.course_name);

            actual_price=itemView.findViewById(R.id.actual_price);
            course_price=itemView.findViewById(R.id.course_price);
            linear=itemView.findViewById(R.id.linear);
            earning=itemView.findViewById(R.id.earning);

        }
    }

    /**
     * Carries only the course name and price. It is a separate type from
     * MainCourseAdapter.SelectCourse, so implementing one does not satisfy the other.
     */
    public interface SelectCourse
    {
        void onCourseSelected(String course,String price);
    }
}
