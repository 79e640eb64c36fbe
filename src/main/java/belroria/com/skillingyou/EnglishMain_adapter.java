/*
 * Binds a list of EnglishModel lessons to cards and decides which of them are open. Items up to
 * the position given by int_count, parsed from count, show a thumbnail and can be played. Later
 * items show a lock and the date they open, one day later for each position past int_count.
 * Tapping an open card stores the day and question in the "skillingyou" preferences and starts
 * either the test instructions or a video player chosen from PrefsHelper flags. Tapping a locked
 * card shows a popup with its opening date, and filterList swaps in a new list.
 */
package belroria.com.skillingyou;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import belroria.com.skillingyou.CustomViews.ExoSpeedDemo.ShowPreviewPlayerActivity;
import belroria.com.skillingyou.exoplayer.ExoPlayer;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.paidcourse.CourseTestInstruction;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class EnglishMain_adapter extends RecyclerView.Adapter<EnglishMain_adapter.VideoInfoHolder> {
    private Context mActivity;
    private List<EnglishModel> mList;
    /**
     * Raw count given to the constructor; int_count is its parsed value and marks the last
     * unlocked position.
     */
    String count;
    /**
     * Filled in the constructor from the PrefsHelper entry keyed by Sharedata.api_key.
     */
    public String API_KEY = "";
    public String Url = "";

    int int_count = 0;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    /**
     * Holds the row views looked up once when the row is created, so binding only sets their
     * content.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView course_name, class_open, day_txt;
        ImageView thumbnail_image, bottom_lock_image, lock_image;
        TextView  video_txt;
        protected ImageView playButton;
        RelativeLayout  video_relative;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        YouTubeThumbnailView youTubeThumbnailView;
        CardView video_card;
        public VideoInfoHolder(View v) {
            super(v);
            class_open = v.findViewById(R.id.class_open);
            thumbnail_image = v.findViewById(R.id.thumbnail_image);
            playButton = v.findViewById(R.id.btnYoutube_player);
            course_name = v.findViewById(R.id.course_name);
            bottom_lock_image = v.findViewById(R.id.bottom_lock_image);
            lock_image = v.findViewById(R.id.lock_image);
            day_txt = v.findViewById(R.id.day_txt);
            video_card = v.findViewById(R.id.video_card);
            video_txt = v.findViewById(R.id.video_txt);
        }
    }

    /**
     * count must be a decimal integer string, since Integer.parseInt throws NumberFormatException
     * otherwise.
     */
    public EnglishMain_adapter(List<EnglishModel> mList, Context mActivity, String count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.count = count;
        int_count = Integer.parseInt(count);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        this.prefsHelper = new PrefsHelper(mActivity);
        this.API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.english_adapter, parent, false);
        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        EnglishModel mFreeModuleModel = mList.get(position);
        holder.course_name.setText(mFreeModuleModel.getName());
        holder.day_txt.setText(mFreeModuleModel.getDay());
        holder.video_txt.setText(mFreeModuleModel.getVideo());
        // The lock icon depends on whether the video label contains "Test", matched
        // case-sensitively; the icon itself is shown only when the item is locked.
        if (mFreeModuleModel.getVideo().contains("Test")) {
            holder.lock_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.locketest));
        } else {
            holder.lock_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.lockevideo));
        }
        // items up to int_count are unlocked; later ones open one per day
        if (position <= int_count) {
            // Thumbnails load by file name from the server's thumbnail folder, with a placeholder
            // shown until the image arrives.
            Picasso.with(mActivity)
                    .load("https://learning.example/app/courseimage/thumbnail/" + mList.get(position).getThumbnail())
                    .placeholder(R.drawable.image_placeholder1)
                    .into(holder.thumbnail_image);

            // Each visibility is set in both branches because holders can be rebound, so nothing
            // from an earlier bind carries over.
            holder.bottom_lock_image.setVisibility(View.GONE);
            holder.class_open.setVisibility(View.GONE);
            holder.lock_image.setVisibility(View.GONE);
            holder.thumbnail_image.setVisibility(View.VISIBLE);
        } else {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            holder.lock_image.setVisibility(View.VISIBLE);
            holder.thumbnail_image.setVisibility(View.GONE);
            holder.class_open.setVisibility(View.VISIBLE);
            holder.bottom_lock_image.setVisibility(View.VISIBLE);
            // Worked example: with int_count 3, position 4 opens tomorrow and position 5 two days
            // after today, each at midnight.
            c.add(Calendar.DAY_OF_MONTH, position - int_count);
            holder.class_open.setText("Class will be opened at " + df.format(c.getTime()) + " 00:00:00");
        }
        holder.video_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locked state is read from the lock icon's visibility, which the bind above
                // set.
                if (holder.lock_image.getVisibility() == View.VISIBLE) {
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    // The date is worked out again at tap time, so it is counted from the day of
                    // the tap.
                    c.add(Calendar.DAY_OF_MONTH, position - int_count);
                    clickPopUp("" + df.format(c.getTime()));
                } else {
                    if (mFreeModuleModel.getVideo().contains("Test")) {
                        mActivity.startActivity(new Intent(mActivity, CourseTestInstruction.class));
                        // apply updates the in-memory preferences at once, so these values are
                        // already stored when the launched screen is created.
                        sharedPreferences.edit().putString("day_txt", mFreeModuleModel.getDay()).apply();
                        sharedPreferences.edit().putString("question_txt", mFreeModuleModel.getQuestion()).apply();
                    } else {
                        Intent video = null;
                        // Only when VideoProblem is "yes" and VideoPlayer is not "0" does the
                        // preview player get the aws url; every other combination opens ExoPlayer
                        // with getUrl.
                        if(prefsHelper.getPref("VideoProblem").toString().equalsIgnoreCase("yes")) {
                            if(prefsHelper.getPref("VideoPlayer").toString().equalsIgnoreCase("0")){
                                 video = new Intent(mActivity, ExoPlayer.class);
                                video.putExtra("code", mFreeModuleModel.getUrl());
                            }else{
                                 video = new Intent(mActivity, ShowPreviewPlayerActivity.class);
                                video.putExtra("code", mFreeModuleModel.getAws_url());
                            }
                        }else{
                             video = new Intent(mActivity, ExoPlayer.class);
                            video.putExtra("code", mFreeModuleModel.getUrl());
                        }
                        // The lesson details are passed whichever player class was picked.
                        video.putExtra("about" , mFreeModuleModel.getDescription());
                        video.putExtra("name" , mFreeModuleModel.getName());
                        video.putExtra("uploaded" , mFreeModuleModel.getUploadedDate());
                        video.putExtra("speaker_name" , mFreeModuleModel.getSpeakerName());
                        video.putExtra("day" , mFreeModuleModel.getDay());
                        video.putExtra("useful" , mFreeModuleModel.getUseful());
                        video.putExtra("notes" , mFreeModuleModel.getNotes());

                        // The video number is one-based, so position 0 is sent as "1".
                        video.putExtra("video_number", ""+(position+1));
                        video.putExtra("paid", "1");
                        sharedPreferences.edit().putString("day_txt", mFreeModuleModel.getDay()).apply();
                        sharedPreferences.edit().putString("question_txt", mFreeModuleModel.getQuestion()).apply();
                        mActivity.startActivity(video);
                    }
                }
            }
        });
    }
    /**
     * Shows a full-width dialog telling the user when a locked lesson opens, with the stored name
     * in the title.
     */
    public void clickPopUp(String date_str) {
        Dialog dialog = new Dialog(mActivity, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_success);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();

        // Views are looked up after the dialog is shown, and the OK button only dismisses it.
        TextView title = dialog.findViewById(R.id.title);
        title.setText("Dear " + prefsHelper.getPref("name"));
        TextView message = dialog.findViewById(R.id.message);
        message.setText("You are encouraged to practice your English speaking skills with the tips from the previous class before this video lecture begins at " + date_str + " 00:00:00");
        TextView ok = dialog.findViewById(R.id.submit);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the whole list and redraws every row; the list passed in is used directly.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only recycled
        // for the same position.
        return position;
    }

}
