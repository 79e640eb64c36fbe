/*
 * Lists mock tests with their name, question count and time, each with a take-test button. When
 * the activate flag passed in is "yes", a tap copies the test's settings into PrefsHelper and
 * opens TestInstruction directly. Otherwise getTestSeriesDetails first calls
 * transaction_check_test through Retrofit with the stored mobile number, category and series code.
 * A count of "0" leads to the same preference writes and TestInstruction. Any other count stores
 * only the code and categories and opens TestSeriesOrderSummary.
 */
package belroria.com.skillingyou.adapter.govtprep;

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
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.govprep.TestInstruction;
import belroria.com.skillingyou.govprep.TestSeriesOrderSummary;
import belroria.com.skillingyou.model.MockTestModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestSeriesMockTestAdapter extends RecyclerView.Adapter<TestSeriesMockTestAdapter.VideoInfoHolder> {


    private List<MockTestModel> mList;
    private Context mActivity;
    int int_count = 0;
    SharedPreferences sharedPreferences;
    String activate;
    PrefsHelper prefsHelper;

    /**
     * activate is compared to "yes" ignoring case; null or any other value sends every take-test
     * tap through the server check.
     */
    public TestSeriesMockTestAdapter(List<MockTestModel> mList, Context mActivity, String activate) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.activate = activate;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public TestSeriesMockTestAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mock_adapter_layout, viewGroup, false);
        return new TestSeriesMockTestAdapter.VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TestSeriesMockTestAdapter.VideoInfoHolder holder, final int i) {

        MockTestModel math_list_model = mList.get(i);
        holder.test_series_name.setText(mList.get(i).getCategory() + " " + mList.get(i).getTest_name());

        holder.questions.setText("Questions : " + mList.get(i).getQuestion_number());

        holder.time.setText("Time : " + mList.get(i).getTest_time());


        // The badge and button are made visible and the lock row hidden on every bind, so a
        // recycled holder never keeps an earlier visibility.
        holder.free_paid.setVisibility(View.VISIBLE);
        holder.take_test.setVisibility(View.VISIBLE);
        holder.lock_linear.setVisibility(View.GONE);

        holder.take_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling equalsIgnoreCase on the literal means a null activate simply compares
                // false instead of throwing.
                if (!"yes".equalsIgnoreCase(activate)) {
                    getTestSeriesDetails(i);
                    return;
                }


                // Ten values of the tapped test go into preferences before TestInstruction starts,
                // its name included as Practice_set. The same block is repeated in the count "0"
                // branch of getTestSeriesDetails, so any key change must be made in both places.
                prefsHelper.savePref("TestTotalQuestion",mList.get(i).getQuestion_number());

                prefsHelper.savePref("TestCode", mList.get(i).getTest_series_code());
                prefsHelper.savePref("TestSERIESCATEGORY", mList.get(i).getCategory());
                prefsHelper.savePref("TestSubCategory1", mList.get(i).getSub_category());
                prefsHelper.savePref("TestInstruction", mList.get(i).getTest_instruction());
                prefsHelper.savePref("Negative_Mark", mList.get(i).getNegative_marking());
                prefsHelper.savePref("Test_Mark", mList.get(i).getQuestion_mark());
                prefsHelper.savePref("Duration_Test", mList.get(i).getTest_time());
                prefsHelper.savePref("mocktestcode", mList.get(i).getMocktestcode());

                prefsHelper.savePref("Practice_set", mList.get(i).getTest_name());
                mActivity.startActivity(new Intent(mActivity, TestInstruction.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView test_series_name;
        ImageView test_series_image;
        LinearLayout linear_main;
        TextView questions;
        TextView take_test;
        TextView time;
        TextView free_paid;
        LinearLayout lock_linear;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            linear_main = itemView.findViewById(R.id.linear_main);
            test_series_name = itemView.findViewById(R.id.test_series_name);
            test_series_image = itemView.findViewById(R.id.test_series_image);
            questions = itemView.findViewById(R.id.questions);
            take_test = itemView.findViewById(R.id.take_test);
            time = itemView.findViewById(R.id.time);
            free_paid = itemView.findViewById(R.id.free_paid);
            lock_linear = itemView.findViewById(R.id.lock_linear);
        }


    }


    /**
     * Shows the shared progress dialog, then builds a Retrofit client with a Gson converter. It
     * posts the check asynchronously, and both onResponse and onFailure dismiss the dialog. i is
     * the tapped position, and the callback reads it again.
     */
    public void getTestSeriesDetails(final int i) {
        Sharedata.progressShow(mActivity);

        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        // The mobile number is read from preferences under mobile_number_key and falls back to an
        // empty string when it was never saved.
        Call<English_Pojo> data = api.transaction_check_test(prefsHelper.getPref("mobile_number_key", ""), mList.get(i).getCategory(),mList.get(i).getTest_series_code());
        data.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {


                // The count is compared as text. Only "0" takes the direct path to
                // TestInstruction, while "1", "2" or any other string opens the order summary.
                if (response.body().getCount().equalsIgnoreCase("0")) {
                    prefsHelper.savePref("TestTotalQuestion",mList.get(i).getQuestion_number());

                    prefsHelper.savePref("TestCode", mList.get(i).getTest_series_code());
                    prefsHelper.savePref("TestSERIESCATEGORY", mList.get(i).getCategory());
                    prefsHelper.savePref("TestSubCategory1", mList.get(i).getSub_category());
                    prefsHelper.savePref("TestInstruction", mList.get(i).getTest_instruction());
                    prefsHelper.savePref("Negative_Mark", mList.get(i).getNegative_marking());
                    prefsHelper.savePref("Test_Mark", mList.get(i).getQuestion_mark());
                    prefsHelper.savePref("Duration_Test", mList.get(i).getTest_time());
                    prefsHelper.savePref("mocktestcode", mList.get(i).getMocktestcode());

                    prefsHelper.savePref("Practice_set", mList.get(i).getTest_name());
                    mActivity.startActivity(new Intent(mActivity, TestInstruction.class));

                }else{
                    // Only the code, category and sub-category are saved here.
                    // TestSeriesOrderSummary receives the list size as the string extra "mList"
                    // (for example "5" for five tests) and "from" set to "mock".
                    prefsHelper.savePref("TestCode", mList.get(i).getTest_series_code());
                    prefsHelper.savePref("TestSERIESCATEGORY", mList.get(i).getCategory());
                    prefsHelper.savePref("TestSubCategory1", mList.get(i).getSub_category());
                    mActivity.startActivity(new Intent(mActivity, TestSeriesOrderSummary.class).putExtra("mList",""+mList.size()).putExtra("from","mock"));

                }
            }catch (Exception e){

                }
                // Any exception in the branch above is caught without action, so this dismiss
                // still runs. That includes a null body, which Retrofit returns for non-2xx
                // responses.
                Sharedata.progressDismish();


            }



            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {


                // Network or conversion failures only close the dialog, and no screen opens.
                Sharedata.progressDismish();


            }


        });
    }

}
