/*
 * Shows a RecyclerView list of testimonials. Each row binds a name, the content text and an image
 * fetched by appending the model's image name to a fixed course-image base path, with a profile
 * placeholder shown while it loads.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestimonialModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class TestimonialAdapter extends RecyclerView.Adapter<TestimonialAdapter.VideoInfoHolder> {

    private List<TestimonialModel> mList;
    private Context mActivity;
    private SelectCourse selectCourse;
    int int_count=0;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    String count;

    public TestimonialAdapter(List<TestimonialModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper=new PrefsHelper(mActivity);
        sharedPreferences=  mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testimonial_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {

        // Rows are read fresh from mList on each bind, and a recycled holder is fully overwritten.
        TestimonialModel model=mList.get(i);
        holder.name.setText(model.getName());
        // Concatenating with "" turns a null content into the text "null" instead of throwing.
        holder.content.setText(""+model.getContent());
        // Picasso shows R.drawable.profile until the download finishes, and keeps it if the
        // download fails.
        Picasso.with(mActivity).load("https://courses.example/mobileapp/courseimage/"+mList.get(i).getImage()).placeholder(R.drawable.profile).into(holder.image);

    }


    @Override
    public int getItemCount() {
        // An empty list shows no rows. A null list would throw here.
        return mList.size();
    }

    /**
     * Looks up the three row views once per holder, so binding only sets their values.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView name,content;
        ImageView image;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            image=itemView.findViewById(R.id.image);
            content=itemView.findViewById(R.id.content);

        }
    }

    public interface SelectCourse{
        void onCourseSelected(String courseName,String language);
    }
}
