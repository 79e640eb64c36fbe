/*
 * Shows job domains in a RecyclerView, one row per model entry, with the domain name as text and a
 * picture decoded from a Base64 string held in the model. Tapping a row opens the JobDomainDetails
 * screen and passes the domain name under the "category" extra. Both the row count and each bound
 * row read the list handed to the constructor.
 */
package belroria.com.skillingyou.adapter.job;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.job.JobDomainDetails;
import belroria.com.skillingyou.model.JobDomainModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class JobDomainListAdapter extends RecyclerView.Adapter<JobDomainListAdapter.VideoInfoHolder> {
    private Context mActivity;
    private JobSelected examSelected;
    private List<JobDomainModel> mList;
    String examList;
    PrefsHelper prefsHelper;

    /**
     * Stores the caller's list reference as is, so later changes to that list appear once the
     * adapter is notified.
     */
    public JobDomainListAdapter(List<JobDomainModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.examSelected = examSelected;
        this.examList = examList;

        prefsHelper = new PrefsHelper(mActivity);
    }

    @NonNull
    @Override
    public JobDomainListAdapter.VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.jobdomain_list_layout, viewGroup, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(final JobDomainListAdapter.VideoInfoHolder holder, final int pos) {

        final JobDomainModel videoInfo = mList.get(pos);

        holder.job_domain_name.setText(mList.get(pos).getDomainname());


        // The string is Base64-decoded with DEFAULT flags and then turned into a Bitmap. If the
        // bytes are not a decodable image, BitmapFactory returns null and the ImageView is left
        // empty.
        byte [] encodeByte=Base64.decode(mList.get(pos).getDomainimage(),Base64.DEFAULT);
        Bitmap bitmap=BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        holder.job_domain_image.setImageBitmap(bitmap);

        holder.job_domain_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the list when the row is tapped, not when it is bound.
                // Concatenating with "" turns a null name into the text "null".
                mActivity.startActivity(new Intent(mActivity, JobDomainDetails.class)
                        .putExtra("category",""+mList.get(pos).getDomainname()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        public TextView job_domain_name;
        ImageView job_domain_image;
        LinearLayout job_domain_linear;


        /**
         * Looks up the three row views once per holder, so binding only has to set their content.
         */
        public VideoInfoHolder(View itemView) {
            super(itemView);
            job_domain_linear = itemView.findViewById(R.id.job_domain_linear);

            job_domain_image = itemView.findViewById(R.id.job_domain_image);
            job_domain_name = itemView.findViewById(R.id.job_domain_name);

        }
    }

    public interface JobSelected {
        void onJobSelected(String category, int position);
    }



}
