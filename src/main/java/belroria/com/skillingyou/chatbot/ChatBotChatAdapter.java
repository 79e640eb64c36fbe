/*
 * Shows chatbot option rows and routes each tap using the count code given to the constructor and
 * the tapped row's question text. The fixed texts for the course, demo classes and discount coupon
 * are checked first. They either call back through ChatBotClick or start a course screen. Codes
 * "2" and "3" first save the tapped text as the chosen course name, code "5" opens a test-series
 * screen, and any other tap passes count and question to the listener. The number of rows comes
 * from int_count, not from the list size.
 */
package belroria.com.skillingyou.chatbot;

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

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.govprep.GovtPrepOptionDetails;
import belroria.com.skillingyou.govprep.MockTestActivity;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ChatBotChatAdapter extends RecyclerView.Adapter<ChatBotChatAdapter.VideoInfoHolder> {
    private List<ChatBotMessageModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    private ChatBotClick chatBotClick;
    public String API_KEY = "";
    String count;
    int int_count;
    SharedPreferences sharedPreferences;
    /**
     * int_count must not be larger than mList's size, because getItemCount returns it and
     * onBindViewHolder indexes mList with each position.
     */
    public ChatBotChatAdapter(List<ChatBotMessageModel> mList, Context mContext,ChatBotClick chatBotClick,String count,int int_count) {

        this.mList = mList;
        this.mActivity = mContext;
        this.chatBotClick = chatBotClick;
        this.count= count;
        this.int_count = int_count;
        sharedPreferences = mContext.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(mContext);
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chatbot_chat_adapter, parent, false);
        return new VideoInfoHolder(view);

    }



    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, int i) {

        // A final copy so the click listener reads the row that was bound, not a later position.
        final int position = i;
        ChatBotMessageModel chatBotMessageModel = mList.get(i);

        // Adding to "" turns a null question into the text "null" instead of failing.
        holder.answer.setText(""+mList.get(i).getQuestion());
        holder.linear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count.equalsIgnoreCase("2")){
                    prefsHelper.savePref("PaidCourseName",mList.get(position).getQuestion());
                }
                if (count.equalsIgnoreCase("3")){
                    // "Class KG" is stored under a longer course name; any other text is stored as
                    // it is.
                    if (mList.get(position).getQuestion().equalsIgnoreCase("Class KG")){
                        prefsHelper.savePref("PaidCourseName","Class KG Rhymes and General Knowledge");

                    }else {
                        prefsHelper.savePref("PaidCourseName",mList.get(position).getQuestion());

                    }

                }
                // These fixed texts are checked whatever the code is, so tapping "About The
                // Course" under code "5" still sends type "1" with the saved course name.
                if (mList.get(position).getQuestion().equalsIgnoreCase("About The Course")){
                    chatBotClick.onChatBotClick("1", (String) prefsHelper.getPref("PaidCourseName"));
                }else if (mList.get(position).getQuestion().equalsIgnoreCase("I want to see demo classes")){
                    // One stored course name opens CourseDetails. Any other name first sets the
                    // language to Hindi and then opens AllCourseDetails.
                    if (prefsHelper.getPref("PaidCourseName").toString().equalsIgnoreCase("English Bolo Bedhadak")){
                        mActivity.startActivity(new Intent(mActivity, CourseDetails.class));

                    }else {
                        prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));

                    }

                }else if (mList.get(position).getQuestion().equalsIgnoreCase("I need discount coupon")){
                    chatBotClick.onChatBotClick("4", mList.get(position).getQuestion());

                }else {
                    // Code "5" saves the row's MRP and price. A sub-category of "yes" opens the
                    // option details screen; otherwise the mock test screen opens with an empty
                    // sub value.
                    if (count.equalsIgnoreCase("5")){

                        prefsHelper.savePref("TestSERIESMRP",mList.get(position).getMrp_price());
                        prefsHelper.savePref("TestSERIESPRICE",mList.get(position).getPrice());

                        if (mList.get(position).getTest_series_sub_category().equalsIgnoreCase("yes")){
                            mActivity.startActivity(new Intent(mActivity,GovtPrepOptionDetails.class)
                                    .putExtra("test_series_name",mList.get(position).getQuestion())
                                    .putExtra("test_code",mList.get(position).getTest_series_code()));


                        }else {
                            mActivity.startActivity(new Intent(mActivity,MockTestActivity.class)
                                    .putExtra("test_series_name",mList.get(position).getQuestion())
                                    .putExtra("test_code",mList.get(position).getTest_series_code())
                                    .putExtra("test_series_sub",""));
                        }

                    }else {

                        chatBotClick.onChatBotClick(count, mList.get(position).getQuestion());
                    }


                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return int_count;
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never reused
        // across positions.
        return position;
    }

    public interface ChatBotClick {
        void onChatBotClick(String type, String answer);
    }
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView question,answer;
        ImageView down_arrow,forward_arrow;
        LinearLayout linear_click;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            answer = itemView.findViewById(R.id.answer);

            linear_click = itemView.findViewById(R.id.linear_click);

        }
    }

}
