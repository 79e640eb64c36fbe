/*
 * Binds JobListModel entries to job_list_recyclerview rows and opens JobDetailsActivity for the
 * job the user taps. The adapter keeps the caller's list by reference, so changes the owner makes
 * to that list show only after it notifies the adapter. Each row's card click passes the job's id
 * as the ID extra.
 */
package belroria.com.skillingyou;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.ViewHolder> {
    
    List<JobListModel> jobListModels;
    Context rcontextt;
    SharedPreferences sharedPreferences;
    /**
     * rcontext is the context used to start the details screen; JobListActivity passes itself.
     */
    public JobListAdapter(List<JobListModel> jobListModels, Context rcontext) {
        this.jobListModels = jobListModels;
        this.rcontextt = rcontext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_list_recyclerview, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final lets the click listener capture this position's model. Because the listener is
        // replaced on every bind, a recycled row never opens a previous job.
        final JobListModel jobListModel = jobListModels.get(position);
        holder.job_profile.setText(jobListModel.getJob_profile());
        holder.job_company_name .setText(jobListModel.getCompany_name());
        holder.job_year.setText(jobListModel.getJob_year());
        holder.job_skill.setText(jobListModel.getJob_skills());
        holder.job_date.setText(jobListModel.getJob_datee());
        holder.job_place.setText(jobListModel.getJob_place());
        holder.rrcard_viewww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rcontextt.startActivity(new Intent(rcontextt,JobDetailsActivity.class).putExtra("ID", jobListModel.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the row count follows whatever the owner has
        // appended.
        return jobListModels.size();
    }


    /**
     * Looks up the row's views once when the holder is created, so binding only has to set text
     * and the click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView job_profile,job_company_name,job_year,job_place,job_skill,job_date;
        CardView rrcard_viewww;

        public ViewHolder(View itemView) {
            super(itemView);
            job_profile = itemView.findViewById(R.id.job_profile);
            job_company_name = itemView.findViewById(R.id.job_company_name);
            job_year = itemView.findViewById(R.id.job_year);
            job_place = itemView.findViewById(R.id.job_place);
            job_skill = itemView.findViewById(R.id.job_skill);
            job_date = itemView.findViewById(R.id.job_date);
            rrcard_viewww = itemView.findViewById(R.id.rrcard_viewww);



        }

    }


}
