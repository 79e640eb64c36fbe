/*
 * Shows the quiz prize table, one row per winning position with its prize. filterList can swap the
 * list for a filtered one, and each bind writes the position and prize text into the row's two
 * TextViews.
 */
package belroria.com.skillingyou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.QuizPrizeListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizPrizeListAdapter extends RecyclerView.Adapter<QuizPrizeListAdapter.VideoInfoHolder> {

    private Context mActivity;
    private List<QuizPrizeListModel> mList;
    int int_count = 0;
    String count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    private SelectCourse selectCourse;

    public interface SelectCourse {
        void onCourseSelected(String Course_Name, String course_id);
    }

    /**
     * Keeps the caller's list as given; the item count and every bind read from it.
     */
    public QuizPrizeListAdapter(List<QuizPrizeListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    /**
     * Stores the given list itself rather than a copy. notifyDataSetChanged redraws every row
     * because no per-item change is reported.
     */
    public void filterList(ArrayList<QuizPrizeListModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_prize_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final QuizPrizeListModel freeModuleModel = mList.get(position);
        holder.winner_position.setText(freeModuleModel.getExamWinnerPosition());
        // Appending "" turns the prize into a String, so setText(CharSequence) is chosen;
        // setText(int) would treat a number as a string resource id.
        holder.winner_position_prize.setText(freeModuleModel.getExamWinnerPositionPrize()+"");
    }

    @Override
    public int getItemCount() {
        // Counts whichever list was given last, by the constructor or by filterList.
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView winner_position_prize;
        TextView winner_position;
        CardView card_image;
        LinearLayout linear;

        /**
         * Looks up the two TextViews that each bind fills.
         */
        public VideoInfoHolder(View itemView) {
            super(itemView);
            winner_position_prize = (TextView) itemView.findViewById(R.id.winner_position_prize);
            winner_position = (TextView) itemView.findViewById(R.id.winner_position);
        }
    }

}
