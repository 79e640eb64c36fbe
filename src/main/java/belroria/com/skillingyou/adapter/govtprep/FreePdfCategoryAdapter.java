/*
 * Shows free PDF categories from FreePdfCategoryModel entries in free_pdf_category_adapter rows,
 * each with the category name and an image loaded by Picasso. Tapping a row opens
 * FreePdfListActivity with the category name as "sub_category" and the category code as
 * "pdf_code". The file also declares a nested ExpendCollapse callback interface, and the adapter
 * holds a field of that type.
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
import belroria.com.skillingyou.model.FreePdfCategoryModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FreePdfCategoryAdapter extends RecyclerView.Adapter<FreePdfCategoryAdapter.VideoInfoHolder> {
    private List<FreePdfCategoryModel> mList;
    private Context mActivity;
    int int_count=0;
    String count;
    SharedPreferences sharedPreferences;
    private ExpendCollapse expendCollapse;
    PrefsHelper prefsHelper;

    public FreePdfCategoryAdapter(List<FreePdfCategoryModel> mList, Context context){
        this.mList = mList;
        this.mActivity = context;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_pdf_category_adapter, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final FreePdfCategoryModel dm = mList.get(position);
        // The name shown here is also sent as "sub_category" when the row is tapped.
        holder.test_series_name.setText(mList.get(position).getTestseries_name());
        // Picasso shows the placeholder until the image arrives. Starting a new request on a
        // recycled ImageView replaces any earlier request for that view, so an old row's image
        // does not land in the new row.
        Picasso.with(mActivity).load(mList.get(position).getImage())
                .placeholder(R.drawable.image_placeholder1).into(holder.test_series_image);

        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes both the display name and the category code, so the list screen receives
                // the name together with the code.
                mActivity.startActivity(new Intent(mActivity, FreePdfListActivity.class)
                        .putExtra("sub_category",mList.get(position).getTestseries_name())
                        .putExtra("pdf_code",mList.get(position).getPdf_category_code()));

            }
        });



    }



    @Override
    public int getItemCount() {

        // One row per category entry.
        return mList.size();

    }

    /**
     * Finds the name, image and clickable container in an inflated free_pdf_category_adapter row.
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
