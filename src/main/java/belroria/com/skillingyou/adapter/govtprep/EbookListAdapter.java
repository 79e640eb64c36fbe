/*
 * Binds a list of PdfListModel entries into rows of ebook_list_adapter_layout, with each entry's
 * name as the row title. Tapping a row's linear_main container opens PdfReader and passes the
 * entry's URL as "pdf_url" and its name as "pdf_topics". The adapter stores a reference to the
 * list it is given, so later changes to that list show only after the adapter is notified. The
 * constructor also keeps the activate string and builds a PrefsHelper from the context.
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

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.govprep.PdfReader;
import belroria.com.skillingyou.model.PdfListModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EbookListAdapter extends RecyclerView.Adapter<EbookListAdapter.VideoInfoHolder> {
    private List<PdfListModel> mList;
    private Context mActivity;
    int int_count=0;
    String count,activate;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    /**
     * The context serves both PrefsHelper and startActivity, so it is expected to be an Activity
     * that can launch PdfReader.
     */
    public EbookListAdapter(List<PdfListModel> mList,Context context,String activate){
        this.mList = mList;
        this.mActivity = context;
        this.activate=activate;
        prefsHelper=new PrefsHelper(mActivity);
    }


    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebook_list_adapter_layout,parent,false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        final PdfListModel dm = mList.get(position);

        // The title is the same name that is later sent to PdfReader as "pdf_topics".
        holder.pdf_title.setText(mList.get(position).getPdf_name());


        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both extras are read from the list entry at the bound position, so the reader
                // gets the same entry whose title the row shows.
                mActivity.startActivity(new Intent(mActivity, PdfReader.class)
                        .putExtra("pdf_url",mList.get(position).getPdf_url())
                        .putExtra("pdf_topics", mList.get(position).getPdf_name()));
            }
        });





    }



    @Override
    public int getItemCount() {
        // One row per list entry, so an empty list shows no rows.
        return mList.size();

    }


    /**
     * Looks up the title view and the clickable container once per inflated row, so each bind
     * reuses them instead of searching the view tree again.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        ImageView test_series_image;

        TextView pdf_title;
        LinearLayout linear_main;


        public VideoInfoHolder(View itemView) {
            super(itemView);

            pdf_title = (TextView) itemView.findViewById(R.id.pdf_title);
            linear_main = (LinearLayout) itemView.findViewById(R.id.linear_main);
        }
    }


}
