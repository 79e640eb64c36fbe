/*
 * Lists course video thumbnails in which positions up to the unlocked count are playable and later
 * ones show a lock overlay. Tapping a locked row opens a dialog giving the unlock date, which is
 * today plus as many days as the row lies past the unlocked count. Tapping an unlocked row opens
 * either the test instructions screen or a video player chosen from two preferences, passing the
 * video's details as extras. The row and its thumbnail share identical click logic. Both read the
 * lock state back from the lock icon's visibility and record the day and question text in the
 * "skillingyou" SharedPreferences.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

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

public class EnglishCourseVideoListAdapter extends RecyclerView.Adapter<EnglishCourseVideoListAdapter.VideoInfoHolder> {

    private Context mActivity;
    private List<EnglishModel> mList;
    /**
     * Read once in the constructor, so a later change to the stored key is not seen by this
     * adapter.
     */
    public String API_KEY = "";
    String count;
    int int_count = 0;
    public String Url = "";
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public EnglishCourseVideoListAdapter(List<EnglishModel> model, Context activity, String count) {
        this.mList = model;
        this.mActivity = activity;
        this.count = count;
        // The count string must be a plain integer, because Integer.parseInt throws
        // NumberFormatException otherwise. It sets the last unlocked position.
        int_count = Integer.parseInt(count);
        // Private preferences file that the click handlers write "day_txt" and "question_txt"
        // into.
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(activity);
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        RelativeLayout linear_main;
        ImageView bottom_lock_image, video_image;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            bottom_lock_image = (ImageView) itemView.findViewById(R.id.bottom_lock_image);
            linear_main = (RelativeLayout) itemView.findViewById(R.id.linear_main);
            video_image = (ImageView) itemView.findViewById(R.id.video_image);


        }
    }


    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_video_list_thumbnail, parent, false);

        return new VideoInfoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {

        final EnglishModel freeModuleModel = mList.get(position);


        // The thumbnail URL is the base path plus the model's thumbnail name, and the placeholder
        // shows until Picasso has loaded the image.
        Picasso.with(mActivity).load("https://media.example/app/courseimage/thumbnail/" + mList.get(position).getThumbnail())
                .placeholder(R.drawable.image_placeholder1).into(holder.video_image);


        // Videos after the unlocked count are shown with a lock
        if (position <= int_count) {
            // linear_main is the lock overlay. It is hidden for unlocked rows and shown for locked
            // ones, and both views are set in each branch because a holder can be rebound. With
            // int_count 3, positions 0 to 3 are unlocked and position 5 is locked.
            holder.linear_main.setVisibility(View.GONE);
            holder.bottom_lock_image.setVisibility(View.GONE);

        } else {

            holder.linear_main.setVisibility(View.VISIBLE);

            final Calendar calendar = Calendar.getInstance();

            holder.bottom_lock_image.setVisibility(View.VISIBLE);

            calendar.add(Calendar.DATE, position - int_count);

        }

        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Lock state is taken from the icon visibility set during binding rather than
                // recomputed from the position.
                if (holder.bottom_lock_image.getVisibility() == View.VISIBLE) {

                    final Calendar calendar = Calendar.getInstance();

                    // The US locale keeps the date digits in ASCII whatever the device locale is.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                    // The unlock date is today plus (position − int_count) days. For example,
                    // int_count 3 and position 5 gives the day after tomorrow.
                    calendar.add(Calendar.DATE, position - int_count);

                    clickPopUp("" + sdf.format(calendar.getTime()));
                } else {
                    // The match on "Test" is case-sensitive. The preferences are written just
                    // after startActivity, and apply() updates the in-memory values at once while
                    // writing to disk in the background.
                    if (freeModuleModel.getVideo().contains("Test")) {

                        mActivity.startActivity(new Intent(mActivity, CourseTestInstruction.class));
                        sharedPreferences.edit().putString("day_txt", freeModuleModel.getDay()).apply();
                        sharedPreferences.edit().putString("question_txt", freeModuleModel.getQuestion()).apply();

                    } else {

                        sharedPreferences.edit().putString("day_txt", freeModuleModel.getDay()).apply();

                        Intent intent;
                        // If VideoProblem is "yes" and VideoPlayer is "0", ExoPlayer plays
                        // getUrl(). If VideoProblem is "yes" with any other player value,
                        // ShowPreviewPlayerActivity plays getAws_url(). In every other case
                        // ExoPlayer plays getUrl().
                        if (prefsHelper.getPref("VideoProblem").toString().equalsIgnoreCase("yes")) {
                            if (prefsHelper.getPref("VideoPlayer").toString().equalsIgnoreCase("0")) {

                                intent = new Intent(mActivity, ExoPlayer.class);
                                intent.putExtra("code", freeModuleModel.getUrl());


                            } else {

                                intent = new Intent(mActivity, ShowPreviewPlayerActivity.class);
                                intent.putExtra("code", freeModuleModel.getAws_url());

                            }
                        } else {

                            intent = new Intent(mActivity, ExoPlayer.class);
                            intent.putExtra("code", freeModuleModel.getUrl());
                        }

                        intent.putExtra("about", freeModuleModel.getDescription());
                        intent.putExtra("name", freeModuleModel.getName());
                        intent.putExtra("uploaded", freeModuleModel.getUploadedDate());
                        intent.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                        intent.putExtra("day", freeModuleModel.getDay());
                        intent.putExtra("useful", freeModuleModel.getUseful());
                        intent.putExtra("notes", freeModuleModel.getNotes());
                        // The video number passed to the player is 1-based, so position 0 is sent
                        // as "1".
                        intent.putExtra("video_number", (position + 1) + "");
                        intent.putExtra("paid", "1");
                        sharedPreferences.edit().putString("day_txt", freeModuleModel.getDay()).apply();
                        sharedPreferences.edit().putString("question_txt", freeModuleModel.getQuestion()).apply();
                        mActivity.startActivity(intent);

                    }
                }
            }
        });

        // Repeats the row's click logic on the thumbnail itself, so a change to one handler has to
        // be made in the other as well.
        holder.video_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.bottom_lock_image.getVisibility() == View.VISIBLE) {

                    final Calendar calendar = Calendar.getInstance();

                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                    calendar.add(Calendar.DATE, position - int_count);

                    clickPopUp("" + sdf.format(calendar.getTime()));

                } else {
                    if (freeModuleModel.getVideo().contains("Test")) {

                        mActivity.startActivity(new Intent(mActivity, CourseTestInstruction.class));
                        sharedPreferences.edit().putString("day_txt", freeModuleModel.getDay()).apply();
                        sharedPreferences.edit().putString("question_txt", freeModuleModel.getQuestion()).apply();

                    } else {


                        Intent intent;

                        if (prefsHelper.getPref("VideoProblem").toString().equalsIgnoreCase("yes")) {
                            if (prefsHelper.getPref("VideoPlayer").toString().equalsIgnoreCase("0")) {

                                intent = new Intent(mActivity, ExoPlayer.class);
                                intent.putExtra("code", freeModuleModel.getUrl());


                            } else {

                                intent = new Intent(mActivity, ShowPreviewPlayerActivity.class);
                                intent.putExtra("code", freeModuleModel.getAws_url());

                            }
                        } else {

                            intent = new Intent(mActivity, ExoPlayer.class);
                            intent.putExtra("code", freeModuleModel.getUrl());
                        }

                        intent.putExtra("about", freeModuleModel.getDescription());
                        intent.putExtra("name", freeModuleModel.getName());
                        intent.putExtra("uploaded", freeModuleModel.getUploadedDate());
                        intent.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                        intent.putExtra("day", freeModuleModel.getDay());
                        intent.putExtra("useful", freeModuleModel.getUseful());
                        intent.putExtra("notes", freeModuleModel.getNotes());
                        intent.putExtra("video_number", (position + 1) + "");
                        intent.putExtra("paid", "1");
                        sharedPreferences.edit().putString("day_txt", freeModuleModel.getDay()).apply();
                        sharedPreferences.edit().putString("question_txt", freeModuleModel.getQuestion()).apply();
                        mActivity.startActivity(intent);

                    }
                }


            }
        });


    }

    /**
     * Shows a full-width dialog addressed to the stored name, saying that the locked lecture
     * begins at midnight on the given dd-MM-yyyy date.
     */
    public void clickPopUp(String timeStamp) {

        final Dialog dialog1 = new Dialog(mActivity, R.style.TransparentDialog);
        // The feature has to be requested before setContentView, or the request fails.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.popup_success);

        // The current window attributes are copied first, so only the width and height are
        // overridden. This makes the dialog span the screen width at its content's height.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);
        dialog1.show();

        TextView title = (TextView) dialog1.findViewById(R.id.title);
        // String concatenation calls toString on the stored value and prints "null" if it is null.
        title.setText("Dear " + prefsHelper.getPref("name"));
        TextView message = (TextView) dialog1.findViewById(R.id.message);
        // " 00:00:00" is appended so the message gives the start of the unlock day.
        message.setText("You are encouraged to practice your English speaking skills with the tips from the previous class before this video lecture begins at " + timeStamp + " 00:00:00");

        TextView submit = (TextView) dialog1.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog1.dismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This swaps the list reference and rebinds every row. Locking depends on position, so
     * filtering changes which items count as unlocked.
     */
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never reused across positions.
        return position;
    }
}
