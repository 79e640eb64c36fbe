/*
 * Shows free PDF subcategories from FreePdfSubModel entries, each with its category option text
 * and a Picasso-loaded image. Tapping a row opens FreePdfListActivity with the category option as
 * "sub_category". Unlike the category list, no "pdf_code" extra is set. The rows reuse the
 * testseries_master_adapter layout rather than a layout of their own.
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

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.govprep.FreePdfListActivity;
import belroria.com.skillingyou.model.FreePdfSubModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FreePdfSubCategoryAdapter extends RecyclerView.Adapter<FreePdfSubCategoryAdapter.VideoInfoHolder> {

    private List<FreePdfSubModel> mList;
    private Context mActivity;
    int int_count=0;
    String count;
    SharedPreferences sharedPreferences;
    private ExpendCollapse expendCollapse;
    PrefsHelper prefsHelper;

    public FreePdfSubCategoryAdapter(List<FreePdfSubModel> mList, Context context){
        this.mList = mList;
        this.mActivity = context;
        prefsHelper=new PrefsHelper(mActivity);
    }
    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because this layout is shared, it must contain the test_series_name, test_series_image
        // and linear_main ids that the holder looks up; otherwise findViewById returns null and
        // binding fails.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testseries_master_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final FreePdfSubModel dm = mList.get(position);
        // The category option is both the row label and the only value sent to the next screen.
        holder.test_series_name.setText(mList.get(position).getCategory_option());
        // The placeholder stays shown until Picasso finishes loading this entry's image.
        Picasso.with(mActivity).load(mList.get(position).getImage())
                .placeholder(R.drawable.image_placeholder1).into(holder.test_series_image);

        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "sub_category" is put into the intent, so FreePdfListActivity receives no
                // "pdf_code" from this list.
                mActivity.startActivity(new Intent(mActivity, FreePdfListActivity.class)
                        .putExtra("sub_category",mList.get(position).getCategory_option()));

            }
        });

    }



    @Override
    public int getItemCount() {

        // One row per subcategory entry.
        return mList.size();

    }


    /**
     * Uses the same three view ids as the category adapter's holder, read here from the shared
     * layout.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        ImageView test_series_image;
        TextView test_series_name;
        LinearLayout linear_main;


        public VideoInfoHolder(View itemView) {
            super(itemView);

            test_series_name = (TextView) itemView.findViewById(R.id.test_series_name);
            test_series_image = (ImageView) itemView.findViewById(R.id.test_series_image);
            linear_main = (LinearLayout) itemView.findViewById(R.id.linear_main);
        }
    }
    /**
     * Callback type with one method that receives a single String.
     */
    public interface ExpendCollapse {
        void onExpendCollapse(String parkingCode);

    }

}
