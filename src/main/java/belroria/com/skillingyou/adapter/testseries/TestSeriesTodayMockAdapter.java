/*
 * Lists daily mock tests as rows showing a category and a date, built from a list of
 * MockTestModel. Tapping a row writes eleven of that test's fields through PrefsHelper, among them
 * date, question count, test code, category, sub-category, instructions, marking, time, mock test
 * code and test name. It then opens TestInstruction from the govprep package with no Intent
 * extras. Several keys (entry_date, TestInstruction, Negative_Mark, Test_Mark, Duration_Test) are
 * also written by other adapters here, so the latest tap across them decides those values.
 */
package belroria.com.skillingyou.adapter.testseries;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.govprep.TestInstruction;
import belroria.com.skillingyou.model.MockTestModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesTodayMockAdapter extends RecyclerView.Adapter<TestSeriesTodayMockAdapter.VideoInfoHolder> {

    String count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    int int_count=0;
    private List<MockTestModel> mList;
    private Context mActivity;


    public TestSeriesTodayMockAdapter(List<MockTestModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_series_today_mock_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final MockTestModel model = mList.get(position);
        // The row title is the category, which the tap also saves as TestSERIESCATEGORY.
        holder.test_series_name.setText(mList.get(position).getCategory());
        holder.test_series_date.setText(mList.get(position).getDate());

        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // Some keys differ from the other adapters for similar data: the question count
                // goes to TestTotalQuestion, not Total_Question, and the test name goes to
                // Practice_set.
                prefsHelper.savePref("entry_date",mList.get(position).getDate());
                prefsHelper.savePref("TestTotalQuestion",mList.get(position).getQuestion_number());
                prefsHelper.savePref("TestCode",mList.get(position).getTest_series_code());
                prefsHelper.savePref("TestSERIESCATEGORY",mList.get(position).getCategory());
                prefsHelper.savePref("TestSubCategory1",mList.get(position).getSub_category());
                prefsHelper.savePref("TestInstruction",mList.get(position).getTest_instruction());
                prefsHelper.savePref("Negative_Mark",mList.get(position).getNegative_marking());
                prefsHelper.savePref("Test_Mark",mList.get(position).getQuestion_mark());
                // Test time is stored under Duration_Test, the key that the other adapters fill
                // from course duration.
                prefsHelper.savePref("Duration_Test",mList.get(position).getTest_time());
                prefsHelper.savePref("mocktestcode",mList.get(position).getMocktestcode());
                prefsHelper.savePref("Practice_set",mList.get(position).getTest_name());
                mActivity.startActivity(new Intent(mActivity,TestInstruction.class));

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        TextView test_series_name,test_series_date;
        ImageView  test_series_image;
        LinearLayout card_image;
        public VideoInfoHolder(View itemView) {
            super(itemView);

            test_series_name = itemView.findViewById(R.id.test_series_name);
            test_series_image = itemView.findViewById(R.id.test_series_image);
            test_series_date = itemView.findViewById(R.id.test_series_date);
            // The click target is the view with id linear_main, held as a LinearLayout, not a
            // card_image CardView as in TestSeriesTodayCurrentAdapter, which inflates the same
            // layout.
            card_image = itemView.findViewById(R.id.linear_main);

        }
    }
}
