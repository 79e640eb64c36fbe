/*
 * Shows CourseListModel entries in a RecyclerView as course rows with name, price, actual price
 * and profit, and reports a tapped row to the SelectCourse listener given at construction.
 * filterList can replace the whole list, which rebinds every row. Binding and the click handler
 * both read whichever list the adapter holds at that moment, so a tap reports the entry at the
 * bound index in the current list.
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

public class MainCourseAdapter extends RecyclerView.Adapter<MainCourseAdapter.VideoInfoHolder>{

    private Context mActivity;
    private List<CourseListModel> mList;
    private SelectCourse selectCourse;
    SharedPreferences sharedPreferences;
    String count;
    int int_count;

    PrefsHelper prefsHelper;

    /**
     * model1 becomes the listener called on row taps, and count is kept as int_count.
     */
    public MainCourseAdapter(List<CourseListModel> model, Context activity, int count,SelectCourse model1) {
        mList = model;
        mActivity = activity;
        this.selectCourse = model1;
        int_count=count;
        prefsHelper=new PrefsHelper(activity);
        sharedPreferences = activity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

    }

    @Override
    public MainCourseAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_list, parent, false);
        return new MainCourseAdapter.VideoInfoHolder(v);
    }

    /**
     * The adapter keeps the passed list itself rather than a copy, and notifyDataSetChanged
     * redraws every visible row from it.
     */
    public void filterList(ArrayList<CourseListModel> filterdNames) {
        mList= filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MainCourseAdapter.VideoInfoHolder holder, final int i) {

        CourseListModel courseListModel = mList.get(i);
        holder.course_name.setText(courseListModel.getCoursename());

        holder.course_price.setText("₹ "+courseListModel.getCourseprice());
        holder.actual_price.setText("₹ "+courseListModel.getActual_price());
        // An earning of 200 shows as "Your profit ₹ 200".
        holder.earning.setText("Your profit ₹ "+courseListModel.getEarning());

       // A new listener is set on every bind, replacing the one left from the holder's previous
       // position when it is recycled.
       holder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the list again at tap time with the bound index i, passing that
                    // entry's name, price and earning as strings.
                    selectCourse.onCourseSelected(mList.get(i).getCoursename(),
                             mList.get(i).getCourseprice(),
                            mList.get(i).getEarning()
                    );
                }
            });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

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
     * The caller implements this to receive the selected course's name, price and earning.
     */
    public interface SelectCourse
    {
        void onCourseSelected(String course,String price,String earning);
    }
}
