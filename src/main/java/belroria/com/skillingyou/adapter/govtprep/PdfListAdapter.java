/*
 * Binds PdfListModel entries to RecyclerView rows that show each PDF's name and language; tapping
 * a row opens PdfReader with that entry's URL. onCreateViewHolder inflates a row and
 * VideoInfoHolder looks up its views once. onBindViewHolder then fills those views for a position,
 * and getItemCount is the list size.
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

public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.VideoInfoHolder> {

    /**
     * Held by reference; the adapter reads it by position on bind and again on click.
     */
    private List<PdfListModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    String count;
    int int_count=0;
    SharedPreferences sharedPreferences;

   public PdfListAdapter(List<PdfListModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper=new PrefsHelper(mActivity);
    }

    @Override
    public PdfListAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets RecyclerView layout
        // params while RecyclerView itself adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.freepdf_list_adapter_layout, parent, false);
        return new PdfListAdapter.VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final PdfListAdapter.VideoInfoHolder holder, final int position) {
       final PdfListModel datamodel = mList.get(position);
        holder.pdf_title.setText(mList.get(position).getPdf_name());
        // Appending an empty string turns the language into text, so a null language is shown as
        // the word null.
        holder.pdf_language.setText(mList.get(position).getLanguage()+"");
        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read from the list at tap time, using the position captured when the
                // row was bound, and is passed as the pdf_url extra.
                mActivity.startActivity(new Intent(mActivity, PdfReader.class) .putExtra("pdf_url",mList.get(position).getPdf_url()));
            }
        });


    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        TextView take_test,time;
        TextView pdf_title, pdf_language;
        ImageView test_series_image;
        LinearLayout linear_main;
        public VideoInfoHolder(View itemView) {
            super(itemView);
            pdf_title =(TextView)itemView.findViewById(R.id.pdf_title);
            pdf_language =(TextView)itemView.findViewById(R.id.pdf_language);
            linear_main =(LinearLayout) itemView.findViewById(R.id.linear_main);
        }

    }

}
