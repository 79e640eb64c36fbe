/*
 * Shows quiz participant entries as a RecyclerView list of names and images, one
 * QuizParticipantPageModel per row from the list passed to the constructor. Binding sets the name
 * text and starts a Picasso image load, with a placeholder shown until it completes. There is no
 * click handling, so the rows are display-only.
 */
package belroria.com.skillingyou.adapter.dailyquiz;

import android.content.Context;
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
import belroria.com.skillingyou.model.QuizParticipantPageModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizHomeParticipantAdapter extends RecyclerView.Adapter<QuizHomeParticipantAdapter.VideoInfoHolder>  {

    private Context mActivity;
    private List<QuizParticipantPageModel> mList;
    PrefsHelper prefsHelper;
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView test_series_name;
        ImageView test_series_image;
        LinearLayout linear_main;


        public VideoInfoHolder(View view) {
            super(view);

            test_series_name = view.findViewById(R.id.test_series_name);
            test_series_image = view.findViewById(R.id.test_series_image);
            linear_main = view.findViewById(R.id.linear_main);

        }
    }


    public QuizHomeParticipantAdapter(List<QuizParticipantPageModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_home_participant_adapter, parent, false);

        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        QuizParticipantPageModel details = mList.get(position);

        holder.test_series_name.setText(mList.get(position).getName());
        // Calling into() on a reused ImageView replaces any earlier Picasso request for it, so a
        // slow load started for a previous row cannot land on this one; the placeholder fills the
        // gap meanwhile.
        Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.image_placeholder1).into(holder.test_series_image);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
