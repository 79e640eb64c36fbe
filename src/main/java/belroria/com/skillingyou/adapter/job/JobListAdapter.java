/*
 * Shows job vacancies in a RecyclerView, each row with the vacancy name, a location label and a
 * view-details control. The control opens JobDetails with the vacancy id under the "jobid" extra.
 * A search screen can swap the shown list through filterList, and the row count and binding always
 * read whichever list is current.
 */
package belroria.com.skillingyou.adapter.job;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.job.JobDetails;
import belroria.com.skillingyou.model.JobListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.VideoInfoHolder> {
    private Context mActivity;
    private JobSelected examSelected;
    private List<JobListModel> mList;
    String examList;
    PrefsHelper prefsHelper;

    /**
     * Keeps the given list reference; filterList may later replace it.
     */
    public JobListAdapter(List<JobListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.examSelected = examSelected;
        this.examList = examList;

        prefsHelper = new PrefsHelper(mActivity);
    }

    @NonNull
    @Override
    public JobListAdapter.VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.job_list_layout, viewGroup, false);
        return new VideoInfoHolder(view);
    }

    /**
     * Replaces the list as a whole, then notifyDataSetChanged makes RecyclerView rebind every row.
     * For example, passing 2 matches out of 10 vacancies shrinks the view to 2 rows, and an empty
     * list shows no rows.
     */
    public void filterList(ArrayList<JobListModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final JobListAdapter.VideoInfoHolder holder, final int pos) {

        final JobListModel videoInfo = mList.get(pos);

        holder.job_name.setText(mList.get(pos).getVacancyname());
        // The prefix is joined to the location as is, so a null location shows as "Location -
        // null".
        holder.job_location.setText("Location - " + mList.get(pos).getJoblocation());

        holder.view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // The vacancy id is read from the current list at tap time, so it follows any list
                // swapped in by filterList.
                mActivity.startActivity(new Intent(mActivity, JobDetails.class)
                        .putExtra("jobid", mList.get(pos).getVacancyid()));
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView view_details, job_location, job_name;
        ImageView job_domain_image;



        /**
         * Finds the details control and the two text fields once per row view.
         */
        public VideoInfoHolder(View itemView) {
            super(itemView);

            view_details = itemView.findViewById(R.id.view_details);

            job_location = itemView.findViewById(R.id.job_location);
            job_name = itemView.findViewById(R.id.job_name);
        }
    }

    public interface JobSelected {
        void onJobSelected(String category, int position);
    }



}
