/*
 * Shows a grid of winner media images, each loaded by Picasso from a fixed base URL joined with
 * the row's exam media name. The row count is the whole list when it holds fewer than six entries,
 * and the constructor's count otherwise. Tapping an image opens dialogShow1, a full-width dialog
 * that loads the same image in a larger view with a close button. The location text is set on
 * every bind but hidden when the holder is created.
 */
package belroria.com.skillingyou.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.QuizWinnerMediaModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizWinnerMediaAllListAdapter extends RecyclerView.Adapter<QuizWinnerMediaAllListAdapter.VideoInfoHolder> {

    private SelectCourse selectCourse;
    int int_count = 0;
    private List<QuizWinnerMediaModel> mList;
    private Context mActivity;
    int count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    /**
     * count only matters when the list has six or more entries; getItemCount then returns it in
     * place of the list size.
     */
    public QuizWinnerMediaAllListAdapter(List<QuizWinnerMediaModel> mList, Context mActivity, int count) {
        this.mList = mList;
        this.count = count;
        this.mActivity = mActivity;

        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }


    @NonNull
    @Override
    public VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_winner_media_adapter, parent, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final VideoInfoHolder holder, final int position) {
        final QuizWinnerMediaModel model = mList.get(position);
        holder.location.setText(model.getExamLocation());
        // Picasso shows the imageback drawable until the remote image arrives, and keeps it if the
        // load fails.
        Picasso.with(mActivity).load("https://learning.example/app/courseimage/" + mList.get(position).getExamMedia()).placeholder(R.drawable.imageback).into(holder.imageView);
         holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShow1(mList.get(position).getExamMedia());
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 4 entries the grid shows 4 rows, whatever count is. With 10 entries and count 6 it
        // shows 6. In that case count must be at most the list size, because onBindViewHolder
        // calls mList.get for each position below it.
        if (mList.size()< 6) {
           return mList.size();
        } else {
            return count;
        }
    }


    /**
     * Sizes the dialog window to full screen width and content height. It does this by copying the
     * current window attributes, changing only width and height, and writing them back before
     * show().
     */
    public void dialogShow1(String image) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The close and image views are looked up after show(), from the dialog's own content
        // layout.
        dialog.show();
        ImageView cross_image = dialog.findViewById(R.id.cross_image);
        ImageView image_back = dialog.findViewById(R.id.image);
        // Only the layout's own content is visible around the image.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Besides the cross button, the back key also dismisses the dialog.
        dialog.setCancelable(true);
        // Uses the same base URL and placeholder as the grid cell, so the enlarged view shows the
        // same file.
        Picasso.with(mActivity).load("https://learning.example/app/courseimage/" + image).placeholder(R.drawable.imageback).into(image_back);
        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {


        ImageView imageView;
        CardView card_image;
        LinearLayout linear;
        TextView location, winner_position_prize;

        public VideoInfoHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            location = itemView.findViewById(R.id.location);
            // This adapter shares its row layout with QuizWinnerMediaListAdapter but hides the
            // location, leaving only the image visible.
            location.setVisibility(View.GONE);


        }
    }

    public interface SelectCourse {
        void onCourseSelected(String course_name, String course_description);
    }

}
