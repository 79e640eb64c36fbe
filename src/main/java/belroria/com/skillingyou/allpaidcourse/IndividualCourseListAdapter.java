/*
 * Lists a paid course's videos and decides for each row whether it is locked. Lock state comes
 * from the item's video_lock flag and from its index in the full list compared with an unlock
 * count passed in as a string. Tapping a locked row shows a dialog with the date it unlocks.
 * Tapping an open row starts either the test instructions screen or the video player, and both
 * paths store a certificate flag in shared preferences saying whether this is the course's last
 * item. filterList narrows the rows shown, while the index-based rules keep using the full list.
 */
package belroria.com.skillingyou.allpaidcourse;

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

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.EnglishModel;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;
import belroria.com.skillingyou.youtube.AllCourseVideoPlayerActivity;

public class IndividualCourseListAdapter extends RecyclerView.Adapter<IndividualCourseListAdapter.VideoInfoHolder> {

    private List<EnglishModel> mList;
    /**
     * The list given at construction, which filterList never replaces. The lock checks and the
     * last-item test use indexes into it.
     */
    private List<EnglishModel> allList;
    private Context mActivity;
    private PrefsHelper prefsHelper;
    public String API_KEY = "";
    int int_count = 0;
    SharedPreferences sharedPreferences;
    String count;

    public IndividualCourseListAdapter(List<EnglishModel> list, Context activity,String count) {
        this.mList = list;
        this.allList = list;
        this.mActivity = activity;
        this.count=count;
        // Throws NumberFormatException for a null or non-numeric count, so callers must pass a
        // whole-number string.
        int_count = Integer.parseInt(count);
        prefsHelper = new PrefsHelper(mActivity);
        API_KEY = (String) prefsHelper.getPref(Sharedata.api_key);

        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public IndividualCourseListAdapter.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_video_list_thumbnail, parent, false);
        IndividualCourseListAdapter.VideoInfoHolder videoInfoHolder = new IndividualCourseListAdapter.VideoInfoHolder(view);
        return videoInfoHolder;
    }

    @Override
    public void onBindViewHolder(final IndividualCourseListAdapter.VideoInfoHolder holder, final int position) {

        final EnglishModel freeModuleModel = mList.get(position);
        // indexOf uses equals on EnglishModel to find the item's place in the full list, and the
        // shown position is used if the item is absent. With no filter both give the same number.
        int index = allList.indexOf(freeModuleModel);
        final int coursePosition = index >= 0 ? index : position;

        Picasso.with(mActivity).load("https://learning.example/app/courseimage/thumbnail/" + mList.get(position).getThumbnail()).placeholder(R.drawable.image_placeholder1).into(holder.video_image);
        // A flag of "0" means the video is never locked. Any other value goes on to the index
        // check, and a null flag throws here.
        if (freeModuleModel.getVideo_lock().equalsIgnoreCase("0")) {
            holder.bottom_lock_image.setVisibility(View.GONE);
            holder.linear_main.setVisibility(View.GONE);
        } else {
            // Items up to and including index int_count are open. With int_count 3, for example,
            // indexes 0 to 3 are open and index 5 is locked.
            if (coursePosition <= int_count) {
                holder.linear_main.setVisibility(View.GONE);
                holder.bottom_lock_image.setVisibility(View.GONE);


            } else {
                // Both views are set in every case, so a holder rebound after filterList cannot
                // keep another item's lock state.
                holder.linear_main.setVisibility(View.VISIBLE);

                Calendar date = Calendar.getInstance();

                holder.bottom_lock_image.setVisibility(View.VISIBLE);

                int lastday = coursePosition - int_count;
                date.add(Calendar.DATE, lastday);
            }

        }

        holder.video_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The lock image's visibility, set during bind, serves as the lock test, so the
                // click follows whatever bind decided.
                if (holder.bottom_lock_image.getVisibility() == View.VISIBLE) {

                    // Locked video: show the date it unlocks
                    Calendar date = Calendar.getInstance();
                    final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                    // One day is added per index past int_count. With int_count 3 and index 5 the
                    // unlock day is today plus 2 days, formatted as day-month-year with dashes.
                    int lastday = coursePosition - int_count;
                    date.add(Calendar.DATE, lastday);
                    String formatted = sdf.format(date.getTime());


                    // The dialog appends a midnight time to this date, so the unlock moment is the
                    // start of that day.
                    clickPopUp(formatted + "");

                } else {

                    // Any video value that contains "test" marks a test entry, which goes to the
                    // test instructions instead of the player.
                    if (freeModuleModel.getVideo().contains("test")){

                        mActivity.startActivity(new Intent(mActivity, CourseTestInstructionNew.class));
                        sharedPreferences.edit().putString("question_txt", freeModuleModel.getQuestion()).apply();
                        sharedPreferences.edit().putString("test_number", freeModuleModel.getVideo()).apply();

                        // The check uses the full list's size. With 10 items only index 9 stores
                        // "yes"; every other index stores "no", overwriting any earlier value.
                        if (allList.size() == (coursePosition + 1)){

                            sharedPreferences.edit().putString("certificate", "yes").apply();
                        }else {

                            sharedPreferences.edit().putString("certificate", "no").apply();
                        }
                    }
                    else{

                        // Passes null for both tie-up keys, where the intro adapters store the
                        // text "null".
                        prefsHelper.savePref("tieupImage", null);
                        prefsHelper.savePref("tieupLogo", null);
                        Intent in = new Intent(mActivity, AllCourseVideoPlayerActivity.class);
                        in.putExtra("code", freeModuleModel.getUrl());
                        in.putExtra("about", freeModuleModel.getDescription());
                        in.putExtra("name", freeModuleModel.getName());
                        in.putExtra("speaker_name", freeModuleModel.getSpeakerName());
                        in.putExtra("posted_date", freeModuleModel.getUploadedDate());
                        in.putExtra("question", freeModuleModel.getQuestion());
                        in.putExtra("video", freeModuleModel.getVideo());
                        in.putExtra("notes", freeModuleModel.getNotes());
                        // Concatenating with an empty string turns these values into strings, and
                        // a null value becomes "null".
                        in.putExtra("test",""+ freeModuleModel.getTest());
                        in.putExtra("task_ofthe_day",""+ freeModuleModel.getTask_ofthe_day());
                        in.putExtra("video_lock",""+ freeModuleModel.getVideo_lock());

                        in.putExtra("lms", "free");
                        // This number is the shown position plus one, so after filtering it can
                        // differ from the item's place in the full list that the certificate check
                        // uses.
                        in.putExtra("video_number", "" + (position + 1));

                        if (allList.size() == (coursePosition + 1)){

                            sharedPreferences.edit().putString("certificate", "yes").apply();
                        }else {

                            sharedPreferences.edit().putString("certificate", "no").apply();
                        }

                        mActivity.startActivity(in);
                    }
                }


            }
        });


    }

    public void clickPopUp(String fromdate) {

        // A new dialog is built on each tap of a locked row, sized to the full screen width and to
        // its content's height.
        final Dialog dialog = new Dialog(mActivity, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_success);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.title);
        // String.valueOf turns a missing name into the text "null", giving "Dear null".
        title.setText("Dear " + String.valueOf((Object) prefsHelper.getPref("name")));

        TextView SubTitle = (TextView) dialog.findViewById(R.id.message);
        SubTitle.setText("You are encouraged to practice your English speaking skills with the tips from the previous class before this video lecture begins at " + fromdate + " 00:00:00");

        TextView btn_submit = (TextView) dialog.findViewById(R.id.submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are reused only for
        // the same position.
        return position;
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow a row's place in the list, not the item shown in it.
        return position;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        protected ImageView bottom_lock_image;
        LinearLayout linear_click;
        protected ImageView video_image;
        protected RelativeLayout linear_main;
        TextView video_minutes,video_name;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            bottom_lock_image = (ImageView) itemView.findViewById(R.id.bottom_lock_image);
            linear_main = (RelativeLayout) itemView.findViewById(R.id.linear_main);
            video_image = (ImageView) itemView.findViewById(R.id.video_image);


        }
    }

    // method for filtering our recyclerview items.
    public void filterList(ArrayList<EnglishModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }
}
