/*
 * Shows winner media cards using the same row layout and image base URL as the all-media grid,
 * with the exam location visible under each image. The row count is always the count passed to the
 * constructor, not the list size. Tapping a card's main layout starts QuizEventSummaryActivity
 * with the row's exam name, location and date as string extras.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.activities.QuizEventSummaryActivity;
import belroria.com.skillingyou.model.QuizWinnerMediaModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizWinnerMediaListAdapter extends RecyclerView.Adapter<QuizWinnerMediaListAdapter.VideoInfoHolder> {

    private SelectCourse selectCourse;
    int int_count = 0;
    private List<QuizWinnerMediaModel> mList;
    private Context mActivity;
    int count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    /**
     * count fixes the number of rows shown. It must be at most the list size, since each bound
     * position reads mList.get.
     */
    public QuizWinnerMediaListAdapter(List<QuizWinnerMediaModel> mList, Context mActivity, int count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.count = count;

        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }


    @NonNull
    @Override
    public QuizWinnerMediaListAdapter.VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_winner_media_adapter, parent, false);
        return new QuizWinnerMediaListAdapter.VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final QuizWinnerMediaListAdapter.VideoInfoHolder holder, final int position) {
        final QuizWinnerMediaModel model = mList.get(position);
        holder.location.setText(model.getExamLocation());
        // Picasso loads the image from the base URL plus the media name and shows imageback until
        // it arrives.
        Picasso.with(mActivity).load("https://learning.example/app/courseimage/" + mList.get(position).getExamMedia()).placeholder(R.drawable.imageback).into(holder.imageView);
        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each extra is made by concatenating with an empty string, so a null field
                // arrives as the text "null" and not as a missing extra.
                mActivity.startActivity(new Intent(mActivity, QuizEventSummaryActivity.class).putExtra("exam_name", ""+mList.get(position).getExamName()).putExtra("exam_location", ""+mList.get(position).getExamLocation()).putExtra("exam_date", ""+mList.get(position).getExam_date()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Ignores the list size completely. With a 10-entry list and count 3, only the first three
        // cards appear.
        return count;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {


        ImageView imageView;
        CardView card_image ;
        LinearLayout linear_main ;
        TextView location,winner_position_prize;
        public VideoInfoHolder(@NonNull View itemView) {
            super(itemView);

            // linear_main is the click target for the whole card, not the image alone.
            linear_main = itemView.findViewById(R.id.linear_main);
            imageView = itemView.findViewById(R.id.imageView);
            location = itemView.findViewById(R.id.location);


        }
    }

    public interface SelectCourse {
        void onCourseSelected(String course_name, String course_description);
    }

}
