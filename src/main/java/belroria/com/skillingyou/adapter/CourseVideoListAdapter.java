/*
 * Shows a course's videos as a list, locks those past a given position, and sends a tap to a test
 * screen, a video player, or a dialog that gives the unlock date. Binding decides each row's lock
 * state by comparing its position with count. The click handler reads that state back from the
 * lock icon's visibility instead of working it out again. A tap on an open row writes the row's
 * day and question into the "skillingyou" preferences and starts the next screen with the row's
 * fields as extras. Two PrefsHelper values decide which player opens and which URL it gets.
 */
package belroria.com.skillingyou.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeThumbnailView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import belroria.com.skillingyou.CustomViews.ExoSpeedDemo.ShowPreviewPlayerActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.exoplayer.ExoPlayer;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CourseVideoListAdapter extends RecyclerView.Adapter<CourseVideoListAdapter.VideoInfoHolder> {

    /**
     * Backing rows; filterList replaces this reference, so positions always index whichever list
     * was set last.
     */
    private List<EnglishModel> mList;
    private Context mActivity;
    /**
     * Highest position that stays unlocked: positions 0 through count inclusive are open, so count
     * = 2 opens three rows.
     */
    int count;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    public String API_KEY = "",Url="";

    public CourseVideoListAdapter(List<EnglishModel> mList, Context mActivity, int count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.count = count;
        // day_txt and question_txt are written to the "skillingyou" file when a row is tapped.
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(mActivity);
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent ,int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_video_list,parent, false);
        VideoInfoHolder holder = new VideoInfoHolder(v);
        return holder;
    }
    public class VideoInfoHolder extends RecyclerView.ViewHolder{
        TextView video_minutes,video_name;
        ImageView bottom_lock_image;
        LinearLayout video_linear;
        YouTubeThumbnailView youTubeThumbnailView;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        public VideoInfoHolder(View itemView){
            super(itemView);
            video_minutes = (TextView) itemView.findViewById(R.id.video_minutes);
            video_name = (TextView) itemView.findViewById(R.id.course_name);
            bottom_lock_image = (ImageView) itemView.findViewById(R.id.bottom_lock_image);
            video_linear = (LinearLayout) itemView.findViewById(R.id.video_linear);
        }
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder , final int position) {
        // The position is captured as final, so the click listener uses the position from this
        // bind.
        final EnglishModel englishModel = mList.get(position);
        holder.video_name.setText(englishModel.getTitle());
        holder.video_minutes.setText(englishModel.getVideo_duration());

        // Lock rule: with count = 3, positions 0 to 3 show no lock icon and position 4 onward show
        // it.
        if (position<=count){
            holder.bottom_lock_image.setVisibility(View.GONE);
        }else{
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            holder.bottom_lock_image.setVisibility(View.VISIBLE);
            calendar.add(Calendar.DAY_OF_MONTH,position-count);
        }

        holder.video_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock decision comes from the icon's visibility set during binding, so the
                // two must stay in step.
                if (holder.bottom_lock_image.getVisibility()==View.VISIBLE){
                    // Locked videos unlock one day per position past the unlocked count
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    calendar.add(Calendar.DAY_OF_MONTH,position-count);
                    // With count = 3 and position 5, the date is today plus 2 days, written as
                    // two-digit day, two-digit month and four-digit year separated by dashes.
                    String formattedDate = dateFormat.format(calendar.getTime());
                    clickPopUp(""+formattedDate);
                }else {
                    // Any video string containing "Test" (case-sensitive) goes to the test
                    // instructions instead of a player; day and question are still saved for that
                    // path.
                    if (englishModel.getVideo().contains("Test")){
                        mActivity.startActivity(new Intent(mActivity, CourseTestInstruction.class));
                        sharedPreferences.edit().putString("day_txt", englishModel.getDay()).apply();
                        sharedPreferences.edit().putString("question_txt", englishModel.getQuestion()).apply();
                    }else {
                        Intent i;
                        // VideoPlayer only matters when VideoProblem is "yes" in any case: "0"
                        // keeps ExoPlayer with getUrl, and any other value opens
                        // ShowPreviewPlayerActivity with getAws_url; otherwise ExoPlayer with
                        // getUrl is used.
                        if (prefsHelper.getPref("VideoProblem").toString().equalsIgnoreCase("yes")){
                            if (prefsHelper.getPref("VideoPlayer").toString().equalsIgnoreCase("0")){
                                i = new Intent(mActivity, ExoPlayer.class);
                                i.putExtra("code", englishModel.getUrl());
                            }else {
                                i = new Intent(mActivity, ShowPreviewPlayerActivity.class);
                                i.putExtra("code", englishModel.getAws_url());
                            }
                        }else {
                            i = new Intent(mActivity, ExoPlayer.class);
                            i.putExtra("code", englishModel.getUrl());
                        }
                        // The extras from here on are added whichever player was chosen above.
                        i.putExtra("about", englishModel.getDescription());
                        i.putExtra("name", englishModel.getName());
                        i.putExtra("uploaded", englishModel.getUploadedDate());
                        i.putExtra("speaker_name", englishModel.getSpeakerName());
                        i.putExtra("day", englishModel.getDay());
                        i.putExtra("useful", englishModel.getUseful());
                        i.putExtra("notes", englishModel.getNotes());
                        // video_number is one-based and sent as a string, so position 0 goes out
                        // as "1".
                        i.putExtra("video_number", (position + 1)+"");
                        i.putExtra("paid", "1");
                        sharedPreferences.edit().putString("day_txt", englishModel.getDay()).apply();
                        sharedPreferences.edit().putString("question_txt", englishModel.getQuestion()).apply();
                        mActivity.startActivity(i);
                    }

                }

            }
        });
    }

    /**
     * Builds a title-less dialog that fills the screen width and tells the user when a locked
     * video opens. The date is followed by midnight, so the unlock time is the start of that day.
     */
    public void clickPopUp(String formattedDate) {
        final Dialog dialog = new Dialog(mActivity, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_success);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes so that only width and height change.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The inner views come from popup_success set as the content above and are looked up after
        // the dialog is shown.
        dialog.show();

        TextView popup_title = (TextView) dialog.findViewById(R.id.title);
        TextView popup_message = (TextView) dialog.findViewById(R.id.message);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);

        // The greeting uses whatever is stored under the "name" preference.
        popup_title.setText("Dear "+prefsHelper.getPref("name"));
        popup_message.setText("You are encouraged to practice your English speaking skills with the tips from the previous class before this video lecture begins at "
                +formattedDate+" 00:00:00");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit button only closes the dialog; it changes no lock or preference
                // state.
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Swaps in the given list without copying it and redraws every row; lock decisions still
     * compare the new positions against the same count.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(final int position){
        return position ;
    }
}
