/*
 * Shows a list of courses with name and image, and opens a course on a card tap. When a course's
 * negative-marking field is "Dual" in any letter case, a language dialog asks for English or Hindi
 * first. Otherwise that field is saved as the language. Either way, the course name and language
 * are saved through PrefsHelper and IndividualCourseList is started, which reads no Intent extras.
 * No network request is made here.
 */
package belroria.com.skillingyou.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CampusCourseListAdapter extends RecyclerView.Adapter<CampusCourseListAdapter.VideoInfoHolder> {

    private List<TestSeriesModel> mList;
    private Context mActivity;
    int int_count;
    String count;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    /**
     * Holds the name, image and tappable card of one paid_course_adapter_layout row.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        TextView test_series_name;
        ImageView test_series_image;
        CardView card_image;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            test_series_name = itemView.findViewById(R.id.test_series_name);
            test_series_image = itemView.findViewById(R.id.test_series_image);
            card_image = itemView.findViewById(R.id.card_image);

        }
    }
    /**
     * Keeps the given list reference; the same preference file as the other course adapter is
     * opened.
     */
    public CampusCourseListAdapter(List<TestSeriesModel> moviesList, Context activity, int count) {
        this.mList = moviesList;
        mActivity = activity;
        int_count=count;
        prefsHelper = new PrefsHelper(activity);
        sharedPreferences = activity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }



    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_course_adapter_layout, parent, false);
        VideoInfoHolder svh = new VideoInfoHolder(v); // pass the view to View Holder
        return svh;
    }

    /**
     * Holders are recycled here, so every bind reloads the image and replaces the card listener
     * for the new position.
     */
    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {

        final TestSeriesModel freeModuleModel = mList.get(position);
        holder.test_series_name.setText(freeModuleModel.getCoursename());


        // Loaded on every bind so a reused holder never keeps the previous row's image.
        Picasso.with(mActivity).load(mList.get(position).getCourseimage()).into(holder.test_series_image);



        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Case-insensitive, so "dual" or "DUAL" also open the dialog.
                if(mList.get(position).getNegativemarking().equalsIgnoreCase("Dual")){
                    selectlanguage(mList.get(position).getCoursename());
                }else{

                    prefsHelper.savePref("PaidCourseName",mList.get(position).getCoursename());
                    // The negative-marking value itself becomes the stored language, e.g. "Hindi".
                    prefsHelper.savePref("PaidCourseLaungauge", mList.get(position).getNegativemarking());
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));

                }
            }
        });
    }


    /**
     * Shows a full-width, non-cancelable choice between English and Hindi. Submit saves the course
     * name and chosen language and opens IndividualCourseList; with neither checked, it shows a
     * toast and stays open.
     */
    public void selectlanguage(final String coursename){
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        RadioButton english = dialog.findViewById(R.id.english_radio);
        RadioButton hindi = dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the cancel button or a valid submit can close the dialog.
        dialog.setCancelable(false);
        // Clicking one option clears the other, keeping at most one checked.
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                english.setChecked(false);
                hindi.setChecked(true);
            }
        });
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hindi.setChecked(false);
                english.setChecked(true);
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // English is checked first, so if both were ever checked, English would win.
                if(english.isChecked()){
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName",coursename);
                    prefsHelper.savePref("PaidCourseLaungauge","English");
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                }else if(hindi.isChecked()){
                    prefsHelper.savePref("PaidCourseLaungauge","Hindi");
                    prefsHelper.savePref("PaidCourseName",coursename);
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                    dialog.dismiss();
                }
                else{
                    Toast.makeText(mActivity, "Please select language first", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Row count follows the list passed to the constructor; this adapter has no filter method.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }




}
