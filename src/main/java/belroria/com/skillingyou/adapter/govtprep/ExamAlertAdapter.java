/*
 * Lists exam alerts from ExamAlertModel entries in exam_alert_adapter rows, showing the exam
 * title, the last date after a "Last Date : " prefix, and the state. Tapping a row's card opens
 * ExamDetailsActivity, which receives only the entry's exam code under "exam_code". No other data
 * goes to the details screen, so it gets nothing else from this list.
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
import belroria.com.skillingyou.govprep.ExamDetailsActivity;
import belroria.com.skillingyou.model.ExamAlertModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class ExamAlertAdapter extends RecyclerView.Adapter<ExamAlertAdapter.VideoInfoHolder> {
    private List<ExamAlertModel> mList;
    private Context mActivity;
    int int_count=0;
    String count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public ExamAlertAdapter(List<ExamAlertModel> mList,Context context){
        this.mList = mList;
        this.mActivity = context;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_alert_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final ExamAlertModel dm = mList.get(position);

        holder.exam_name.setText(mList.get(position).getExam_title());
        // String concatenation turns a null last date into the text "Last Date : null" rather than
        // throwing.
        holder.date.setText("Last Date : "+mList.get(position).getLast_date());
        // Prefixing with "" turns whatever getState returns into a String. This keeps
        // TextView.setText(int) from treating a number as a resource id, and a null value shows as
        // "null".
        holder.board_state.setText(""+mList.get(position).getState());

        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exam code is put into the intent, so it is the key the details screen
                // has for this exam.
                mActivity.startActivity(new Intent(mActivity,ExamDetailsActivity.class).putExtra("exam_code",mList.get(position).getExam_code()));
            }
        });

    }

    @Override
    public int getItemCount() {

        // Each alert produces one row.
        return mList.size();

    }

    /**
     * Finds the three text views and the clickable card for one inflated exam_alert_adapter row.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        ImageView test_series_image;
        TextView time,exam_name,date,board_state;
        CardView card_image;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            exam_name = (TextView)itemView.findViewById(R.id.exam_name);
            date = (TextView)itemView.findViewById(R.id.date);
            board_state = (TextView)itemView.findViewById(R.id.board_state);
            card_image = (CardView)itemView.findViewById(R.id.card_image);
        }
    }
}
