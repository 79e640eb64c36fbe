/*
 * Binds K12Model rows (class name and image) into a RecyclerView whose row taps open K12Activity,
 * and also holds a dialog chain for picking a class course. getCourseDetails asks the server about
 * the user's purchase of a class, keyed by the saved mobile number. A zero count leads to
 * selectlanguage and any other count goes straight to selectCourse. selectlanguage either saves
 * the choice and opens K12CourseList or, for combo courses, hands the chosen language to
 * selectCourse, whose confirm saves Science or Maths. Every dialog branch that starts a screen
 * first writes Course_combo, PaidCourseName and PaidCourseLaungauge through PrefsHelper.
 */
package belroria.com.skillingyou.adapter.k12;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.k12.ClassCourseDetails;
import belroria.com.skillingyou.k12.K12Activity;
import belroria.com.skillingyou.k12.K12CourseList;
import belroria.com.skillingyou.model.K12Model;
import belroria.com.skillingyou.pojo.K12_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class K12AdapterNew extends RecyclerView.Adapter<K12AdapterNew.VideoInfoHolder> {
    private List<K12Model> mList;
    private Context mActivity;
    String count;
    /**
     * Row count reported by getItemCount; it comes from the constructor, not from the list.
     */
    int int_count = 0;

    /**
     * Used for every preference write in the dialog chain.
     */
    PrefsHelper prefsHelper;
    /**
     * The "skillingyou" preferences file, read in getCourseDetails for the stored mobile number.
     */
    SharedPreferences sharedPreferences;

    /**
     * Defaults to Science, matching the sheet until a row is tapped. Each new sheet resets it to
     * Science.
     */
    String Course_combonew = "Science";

    /**
     * The count is the number of rows shown. It must not exceed mList.size(), or binding a row
     * past the list's end throws IndexOutOfBoundsException.
     */
    public K12AdapterNew(List<K12Model> mList, Context mActivity, int count) {
        this.mList = mList;
        this.int_count = count;
        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing parent
        // still lets the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_adapter, parent, false);
        VideoInfoHolder holder = new VideoInfoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        K12Model model = mList.get(position);
        holder.test_series_category.setText(mList.get(position).getClassName());
        // The placeholder drawable shows until Picasso finishes loading the row's image.
        Picasso.with(mActivity).load(mList.get(position).getImage()).placeholder(R.drawable.image_placeholder1).into(holder.test_series_category_image);

        holder.class_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the same screen and passes no extras, so the tapped position is
                // not handed on.
                mActivity.startActivity(new Intent(mActivity, K12Activity.class));
            }
        });

    }


    @Override
    public int getItemCount() {
        // Example: a count of 3 with 5 models shows only the first 3 models.
        return int_count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView pools holders per position and
        // never rebinds one row's holder for another row.
        return position;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView test_series_category;
        ImageView test_series_category_image;
        LinearLayout class_linear;


        public VideoInfoHolder(View v) {
            super(v);
            test_series_category = v.findViewById(R.id.test_series_category);
            test_series_category_image = v.findViewById(R.id.test_series_category_image);
            class_linear = v.findViewById(R.id.class_linear);
        }
    }

    /**
     * Language dialog. On submit it either saves course_type as Course_combo and opens
     * K12CourseList, or, when course_combo equals "yes" ignoring case, passes the chosen language
     * to selectCourse with "yes".
     */
    public void selectlanguage(final String class_name, final String course_type, String course_combo) {
        final Dialog myDialog = new Dialog(mActivity);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = myDialog.getWindow();
        // Starts from the window's current attributes so that only the width and height change:
        // full width, height wrapped to the content.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        final RadioButton english = myDialog.findViewById(R.id.english_radio);
        final RadioButton hindi = myDialog.findViewById(R.id.hindi_radio);

        myDialog.show();
        // The transparent background is set after show(). Since the dialog is not cancelable, only
        // cancel or submit can close it.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        myDialog.setCancelable(false);

        // Each radio click unchecks the other button, so at most one language is checked at a
        // time.
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                english.setChecked(false);
                hindi.setChecked(true);
            }
        });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hindi.setChecked(false);
                english.setChecked(true);

            }
        });

        myDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();

            }
        });

        myDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If neither language is checked, the toast below appears and the dialog stays
                // open.
                if(english.isChecked()){

                    myDialog.dismiss();

                    // Combo path: the course type is chosen later in selectCourse, whose "yes"
                    // branch opens K12CourseList.
                    if(course_combo.equalsIgnoreCase("yes")){
                        selectCourse(class_name,"English","yes");
                    }else{
                        prefsHelper.savePref("Course_combo", course_type);
                        prefsHelper.savePref("PaidCourseLaungauge", "English");
                        prefsHelper.savePref("PaidCourseName", class_name);
                        mActivity.startActivity(new Intent(mActivity, K12CourseList.class));

                    }

                }else if(hindi.isChecked()){
                    myDialog.dismiss();

                    if(course_combo.equalsIgnoreCase("yes")){
                        selectCourse(class_name,"Hindi","yes");
                    }else{
                        prefsHelper.savePref("Course_combo", course_type);
                        prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                        prefsHelper.savePref("PaidCourseName", class_name);
                        mActivity.startActivity(new Intent(mActivity, K12CourseList.class));

                    }

                }else{
                    Toast.makeText(mActivity, "Please select language first", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Bottom sheet for choosing Science or Maths. On confirm it saves the choice, class and
     * language, then opens K12CourseList when course_combo is "yes" (ignoring case) and
     * ClassCourseDetails otherwise.
     */
    public void selectCourse(final String class_name, final String language, String course_combo) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mActivity, R.style.TransparentDialog);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(R.layout.select_course_type);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mBottomSheetDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mBottomSheetDialog.show();
        Course_combonew = "Science";

        LinearLayout math_linear = mBottomSheetDialog.findViewById(R.id.math_linear);
        final ImageView math_fill_dot_image = mBottomSheetDialog.findViewById(R.id.math_fill_dot_image);
        final ImageView math_empty_dot_image = mBottomSheetDialog.findViewById(R.id.math_empty_dot_image);

        final ImageView science_fill_dot_image = mBottomSheetDialog.findViewById(R.id.science_fill_dot_image);
        final ImageView science_empty_dot_image = mBottomSheetDialog.findViewById(R.id.science_empty_dot_image);

        LinearLayout science_linear = mBottomSheetDialog.findViewById(R.id.science_linear);
        TextView close_txt = mBottomSheetDialog.findViewById(R.id.close_txt);
        TextView course_confirm = mBottomSheetDialog.findViewById(R.id.course_confirm);

        // Shows the Science dot as filled and the Maths dot as empty, and records Science as the
        // pending choice.
        science_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                science_fill_dot_image.setVisibility(View.VISIBLE);
                science_empty_dot_image.setVisibility(View.GONE);

                math_empty_dot_image.setVisibility(View.VISIBLE);
                math_fill_dot_image.setVisibility(View.GONE);
                Course_combonew = "Science";
            }
        });


        // Mirror of the Science handler; records Maths.
        math_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                science_fill_dot_image.setVisibility(View.GONE);
                science_empty_dot_image.setVisibility(View.VISIBLE);

                math_empty_dot_image.setVisibility(View.GONE);
                math_fill_dot_image.setVisibility(View.VISIBLE);
                Course_combonew = "Maths";
            }
        });

        // Closing discards the pending choice; nothing is saved.
        close_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        course_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();

                // Both branches save the same three preferences; only the screen started differs.
                if(course_combo.equalsIgnoreCase("yes")){
                    prefsHelper.savePref("Course_combo", Course_combonew);
                    prefsHelper.savePref("PaidCourseName", class_name);
                    prefsHelper.savePref("PaidCourseLaungauge", language);
                    mActivity.startActivity(new Intent(mActivity, K12CourseList.class));
                }else{
                    prefsHelper.savePref("Course_combo", Course_combonew);
                    prefsHelper.savePref("PaidCourseName", class_name);
                    prefsHelper.savePref("PaidCourseLaungauge", language);
                    mActivity.startActivity(new Intent(mActivity, ClassCourseDetails.class));

                }


            }
        });

    }


    /**
     * Shows a progress indicator, then asynchronously fetches the purchase state of class_name and
     * opens the matching dialog from the callback.
     */
    public void getCourseDetails(final String class_name, final String language){
        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // A lenient Gson lets the converter accept loosely formed JSON from the server.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson)).build();

        Api api1 = retrofit.create(Api.class);
        // If no mobile number is stored, an empty string is sent.
        Call<K12_Pojo> call=api1.transaction_checkk12(sharedPreferences.getString("mobile_number_key",""),class_name);
        call.enqueue(new Callback<K12_Pojo>() {
            @Override
            public void onResponse(Call<K12_Pojo> call, Response<K12_Pojo> response) {

                try{
                    // The count is compared as text, so only the string "0" (not "00") selects the
                    // language dialog.
                    if(response.body().getCount().equalsIgnoreCase("0")){
                        // Example: a course_combo of "Combo" matches and calls
                        // selectlanguage(class_name, "Combo", "yes"); any other value passes "no".
                        if(response.body().getCourse_combo().equalsIgnoreCase("combo")){
                            selectlanguage(class_name,response.body().getCourse_combo(),"yes");
                        }else{
                            selectlanguage(class_name,response.body().getCourse_combo(),"no");
                        }
                    }else{
                        // For a nonzero count the language dialog is skipped and the caller's
                        // language is used. Passing "no" makes confirm open ClassCourseDetails.
                        selectCourse(class_name,language,"no");
                    }
                }catch (Exception e){

                }

                // This sits after the try/catch, so the indicator is dismissed even when reading
                // the body throws, for example on a null body.
                Sharedata.progressDismish();


            }

            @Override
            public void onFailure(Call<K12_Pojo> call, Throwable t) {
                // On a network or conversion failure, the indicator is closed and the error text
                // is shown in a toast.
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed "+ t.toString(), Toast.LENGTH_SHORT).show();


            }
        });

    }
}
