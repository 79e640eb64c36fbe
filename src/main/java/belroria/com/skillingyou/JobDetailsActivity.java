package belroria.com.skillingyou;

import android.os.Bundle;

import belroria.com.skillingyou.job.JobDetails;

/**
 * A job's details, opened from JobListAdapter with the job id in the "ID" extra: the app's job
 * details screen (job.JobDetails), which reads the vacancy id from "jobid".
 */
public class JobDetailsActivity extends JobDetails {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("jobid", getIntent().getStringExtra("ID"));
        super.onCreate(savedInstanceState);
    }
}
