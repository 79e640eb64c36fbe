/*
 * Shows banner cards for YBO_ListModel items and reports taps to the owning screen through the
 * Ybo_click callback. On each bind, Picasso fetches the banner from a fixed base path followed by
 * getBanner(). A tap first saves that item's course banner, video url, video thumbnail and
 * brochure under quiz_* keys through PrefsHelper, then passes the item's exam name to onYboClick.
 * The receiver therefore gets the name directly and the other four values from the saved
 * preferences.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.YBO_ListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class YBO_ListAdapter extends RecyclerView.Adapter<YBO_ListAdapter.VideoInfoHolder> {

    private Context mActivity;
    private List<YBO_ListModel> mList;
    String count;
    int int_count=0;
    PrefsHelper prefsHelper;
    private Ybo_click ybo_click;

    SharedPreferences sharedPreferences;

    /**
     * The owner implements this callback, which receives only the tapped item's exam name.
     */
    public interface Ybo_click {
        void onYboClick(String examName);
    }

    /**
     * ybo_click is called on every tap without a null check, so passing null makes taps throw
     * NullPointerException.
     */
    public YBO_ListAdapter(List<YBO_ListModel> mList, Context mActivity, Ybo_click ybo_click) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.ybo_click = ybo_click;
        prefsHelper=new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ybo_list_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder holder, final int position1) {

         final int pos = position1;
        YBO_ListModel freeModuleModel = mList.get(position1);


        // getBanner() must be a bare file name, because it is joined directly to the base path.
        Picasso.with(mActivity).load("https://learning.example/mobileapp/courseimage/"+mList.get(position1).getBanner()).into(holder.test_series_image);

        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four values are saved before the callback runs, so they are already stored
                // when onYboClick is called. Tapping another card overwrites them.
                prefsHelper.savePref("quiz_course_url",mList.get(pos).getCourseBanner());
                prefsHelper.savePref("quiz_video_url",mList.get(pos).getVideoUrl());
                prefsHelper.savePref("quiz_video_banner",mList.get(pos).getVideoThumbnail());
                prefsHelper.savePref("quiz_pdf",mList.get(pos).getBrochure());
                ybo_click.onYboClick(mList.get(pos).getExamname());

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        ImageView test_series_image;
        TextView test_series_name;

        CardView card_image;


        /**
         * Only the image and the card are looked up, so test_series_name stays unassigned.
         */
        public VideoInfoHolder(View itemView) {
            super(itemView);
            test_series_image=itemView.findViewById(R.id.test_series_image);
            card_image=itemView.findViewById(R.id.card_image);

        }
    }
}
