/*
 * Lists past test attempts from ExamResultListModel entries, each showing the test name with its
 * practice set, the attempt date, and the score against total marks. A tap chooses the result
 * screen by test name. "English Test", matched case-insensitively, opens EnglishQuizTestResult
 * with only the percentage. Any other test opens TestSeriesResultMasterNew with the attempt's
 * counts as extras. Before that launch, it also writes the test identifiers into PrefsHelper under
 * fixed names.
 */
package belroria.com.skillingyou.adapter.govtprep;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.englishquiz.EnglishQuizTestResult;
import belroria.com.skillingyou.govprep.TestSeriesResultMasterNew;
import belroria.com.skillingyou.model.ExamResultListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ExamResultListAdapter extends RecyclerView.Adapter<ExamResultListAdapter.VideoInfoHolder> {
    private List<ExamResultListModel> mList;
    private Context mActivity;
    int int_count=0;
    String count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public ExamResultListAdapter(List<ExamResultListModel> mList,Context context){
        this.mList = mList;
        this.mActivity = context;
        prefsHelper=new PrefsHelper(mActivity);
    }


    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_result_list_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final ExamResultListModel dm = mList.get(position);

        // Joins the name and practice set with one space; for example "Reasoning" and "Set 2"
        // display as "Reasoning Set 2".
        holder.exam_name.setText(mList.get(position).getTestname()+" "+mList.get(position).getPractice_set());
        // The attempt date is shown as returned, after an "Attempted on : " prefix.
        holder.date.setText("Attempted on : "+mList.get(position).getDatee());
        // Produces score/total text; for example a score of 45 out of 100 marks shows "45/100".
        holder.marks.setText(""+mList.get(position).getScore()+"/"+mList.get(position).getTotal_marks());

        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch depends only on the test name; a null name would throw a
                // NullPointerException here when the row is tapped.
                if (mList.get(position).getTestname().equalsIgnoreCase("English Test")){
                    Intent intent=new Intent(mActivity, EnglishQuizTestResult.class);
                    // The English result screen receives only the percentage and none of the
                    // counts below.
                    intent.putExtra("percent",mList.get(position).getPercentage());
                    mActivity.startActivity(intent);
                }else {
                    Intent intent=new Intent(mActivity, TestSeriesResultMasterNew.class);
                    intent.putExtra("Attempted",mList.get(position).getAttempt());
                    intent.putExtra("Right",mList.get(position).getRight_question());
                    // Unattempted is derived as total questions minus attempted; for example total
                    // "50" and attempt "42" give "8". Both values must parse as integers, or
                    // parseInt throws NumberFormatException inside the click handler.
                    intent.putExtra("unAttempted",""+(Integer.parseInt(mList.get(position).getTotal_question())-Integer.parseInt(mList.get(position).getAttempt())));
                    intent.putExtra("Wrong",mList.get(position).getWrong());
                    intent.putExtra("Percent",mList.get(position).getPercentage());
                    // Time taken and average speed are turned into strings with "" before they go
                    // into the intent.
                    intent.putExtra("time",""+mList.get(position).getTime_taken());
                    intent.putExtra("total_question",mList.get(position).getTotal_question());
                    intent.putExtra("total_score",mList.get(position).getScore());
                    intent.putExtra("avg_speed",""+mList.get(position).getAvg_speed());
                    // The attempt's test is passed through PrefsHelper under the names the result
                    // and solution screens read, rather than as extras; each tap overwrites them.
                    prefsHelper.savePref("Practice_set",mList.get(position).getPractice_set());
                    prefsHelper.savePref("TestSERIESCATEGORY",mList.get(position).getTestname());
                    prefsHelper.savePref("TestCode",mList.get(position).getTest_code());
                    prefsHelper.savePref("mocktestcode",mList.get(position).getMocktestcode());
                    prefsHelper.savePref("Test_Mark",mList.get(position).getTotal_marks());
                    prefsHelper.savePref("TestTotalQuestion",mList.get(position).getTotal_question());
                    // The activity starts only after the preference writes above, so the values
                    // for this attempt are already in place when the result screen opens.
                    mActivity.startActivity(intent);
                }
            }
        });

    }



    @Override
    public int getItemCount() {

        return mList.size();

    }


    /**
     * Binds the name, date, marks and card views of one exam_result_list_adapter row.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        ImageView test_series_image;
        TextView time,exam_name,date,marks;
        CardView card_image;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            exam_name = (TextView)itemView.findViewById(R.id.exam_name);
            date = (TextView)itemView.findViewById(R.id.date);
            marks = (TextView)itemView.findViewById(R.id.marks);
            card_image = (CardView)itemView.findViewById(R.id.card_image);
        }
    }


}
