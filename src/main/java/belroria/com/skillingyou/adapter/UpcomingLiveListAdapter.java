/*
 * Lists upcoming live entries, each with a course name, a date and a reminder button. Binding only
 * fills the two text views, and the adapter starts no timers. Pressing the button opens
 * ReminderVideoPlayActivity with the entry's video code, description, name, speaker, posted and
 * end dates and id as extras, plus "lms" fixed to "free".
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.UpcomingLiveModel;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.ReminderVideoPlayActivity;

public class UpcomingLiveListAdapter extends RecyclerView.Adapter<UpcomingLiveListAdapter.VideoInfoHolder> {
    PrefsHelper prefsHelper;

    private List<UpcomingLiveModel> mList;
    private Context mActivity;

    public UpcomingLiveListAdapter(List<UpcomingLiveModel> mList, Context mActivity) {

        this.mList = mList;
        this.mActivity = mActivity;
        // The helper is created here, but no binding or click code in this adapter reads from or
        // writes to it.
        prefsHelper=new PrefsHelper(mActivity);

    }
    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upcoming_adapter_layout, parent, false);

        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {

        // Declared final so that the button listener can read this row's model when it is pressed.
        final UpcomingLiveModel freeModuleModel = mList.get(position);
        holder.course_name.setText(mList.get(position).getCoursename());
        // Concatenating with an empty string turns whatever getDate returns into text. A null
        // value shows as "null".
        holder.live_time.setText(""+mList.get(position).getDate());

        holder.reminder_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from mActivity this way, without FLAG_ACTIVITY_NEW_TASK, needs a
                // context that can start activities.
                mActivity.startActivity(new Intent(mActivity, ReminderVideoPlayActivity.class)
                        .putExtra("code",freeModuleModel.getVideoUrl())
                        .putExtra("about",freeModuleModel.getAbout())
                        .putExtra("name",freeModuleModel.getCoursename())
                        .putExtra("speaker_name",freeModuleModel.getSpeakerName())
                        .putExtra("posted_date",freeModuleModel.getDate())
                        .putExtra("id",freeModuleModel.getId())
                        .putExtra("end_date",freeModuleModel.getEnd_time())
                        .putExtra("lms","free"));

            }
        });



    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView course_name,live_time;
        /**
         * Private but readable from the enclosing adapter, because it is an inner class.
         */
        private Button reminder_button;


        public VideoInfoHolder(View itemView) {
            super(itemView);
            live_time=(TextView) itemView.findViewById(R.id.live_time);
            course_name=(TextView) itemView.findViewById(R.id.course_name);
            reminder_button=(Button)itemView.findViewById(R.id.reminder_button);

        }
    }

}
