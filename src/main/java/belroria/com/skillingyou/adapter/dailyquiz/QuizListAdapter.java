/*
 * Lists past quiz results as cards showing the quiz date and the quiz name followed by " Result".
 * Tapping a card stores that quiz's name in preferences under "TestSERIESCATEGORY", then opens
 * QuizResultNew with the displayed date as the "quiz_date" extra. An instance counter, int_count,
 * advances on every bind and cycles through 0, 1 and 2, and each step sets the card colour.
 */
package belroria.com.skillingyou.adapter.dailyquiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.QuizParticipantPageModel;
import belroria.com.skillingyou.quizchallenge.QuizResultNew;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.VideoInfoHolder> {

    private Context mActivity;
    private List<QuizParticipantPageModel> mList;
    PrefsHelper prefsHelper;
    String count;
    private ExpendCollapse expendCollapse;
    SharedPreferences sharedPreferences;

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView quiz_date,quiz_name,date;
        ImageView participant_image;
        CardView card_main;
        LinearLayout linear_main;


        public VideoInfoHolder(View view) {
            super(view);

            quiz_date = view.findViewById(R.id.quiz_date);
            quiz_name = view.findViewById(R.id.quiz_name);
            card_main = view.findViewById(R.id.card_main);
            date = view.findViewById(R.id.date);

        }
    }

    public QuizListAdapter(List<QuizParticipantPageModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_list_adapter, parent, false);

        return new VideoInfoHolder(itemView);
    }

    /**
     * The counter is shared by all rows and advances per bind rather than per position, so its
     * value depends on how many binds have run, including rebinds while scrolling.
     */
    int int_count = 0;

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        QuizParticipantPageModel details = mList.get(position);

        String[] inputString;
        // Splitting on runs of whitespace keeps only the first token, so a value "A B" yields "A".
        // An empty date, or one with leading whitespace, yields an empty first token, and getDate
        // must not return null.
        inputString = mList.get(position).getDate().split("\\s+");
        String dateiS = inputString[0];
        holder.quiz_date.setText("" + dateiS);
        holder.date.setText("" + dateiS);
        holder.quiz_name.setText(mList.get(position).getQuiz_name() + " Result");

        // Trace: the first three binds see 0, 1 and 2 and leave the counter at 1, 2 and 0; all
        // three branches apply colorPrimaryDark1.
        if (int_count == 0) {
            int_count = int_count + 1;
            holder.card_main.setCardBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimaryDark1));
        } else if (int_count == 1) {
            int_count = int_count + 1;
            holder.card_main.setCardBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimaryDark1));
        } else if (int_count == 2) {
            int_count = 0;
            holder.card_main.setCardBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimaryDark1));
        }



        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written before the activity starts, and the date sent comes
                // from the row's text view, meaning the first token set during binding.
                prefsHelper.savePref("TestSERIESCATEGORY",mList.get(position).getQuiz_name());
                mActivity.startActivity(new Intent(mActivity, QuizResultNew.class)
                        .putExtra("quiz_date", holder.quiz_date.getText().toString())
                );
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Callback type taking one string argument.
     */
    public interface ExpendCollapse {
        void onExpendCollapse(String from);
    }
}
