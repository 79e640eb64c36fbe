/*
 * Shows quiz banners in a RecyclerView, loading each QuizImageModel's image with Picasso and
 * sending a tap to one of two quiz screens. onCreateViewHolder inflates a banner row and
 * VideoInfoHolder caches its image and container views. onBindViewHolder loads the image and sets
 * the click handler for that position. A tap also records a tracking event through the shared
 * Sharedata instance.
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

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.askandwin.AskAndWinQuizHome;
import belroria.com.skillingyou.game.QuizChallengeHome;
import belroria.com.skillingyou.model.QuizImageModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizImageAdapter extends RecyclerView.Adapter<QuizImageAdapter.VideoInfoHolder> {

    String count;
    int int_count = 0;
    SharedPreferences sharedPreferences;
    private List<QuizImageModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;

    public QuizImageAdapter(List<QuizImageModel> mList, Context mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quizbanner_item_slider, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        QuizImageModel datamodel = mList.get(position);
        // Picasso ties the load to this ImageView, so a recycled row ends up showing this
        // position's image.
        Picasso.with(mActivity).load(mList.get(position).getQuiz_image()).into(holder.imageView);
        holder.linear_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quiz name, compared ignoring case, picks the target: "pkj" or "PKJ" opens
                // QuizChallengeHome, and any other name opens AskAndWinQuizHome. Each branch
                // starts its screen first and then logs its own click event under the same page
                // label.
                if (mList.get(position).getQuizname().equalsIgnoreCase("pkj")) {
                    mActivity.startActivity(new Intent(mActivity, QuizChallengeHome.class));
                     Sharedata.getInstance().track_user("Govt Dashboard Page","","Padho Khelo Jeeto Button Click","");

                } else {
                    mActivity.startActivity(new Intent(mActivity, AskAndWinQuizHome.class));
                     Sharedata.getInstance().track_user("Govt Dashboard Page","","Ask and Win Button Click","");
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the banner's ImageView and its clickable LinearLayout once per inflated row.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout linear_image;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            linear_image = (LinearLayout) itemView.findViewById(R.id.linear_image);
        }

    }

}
