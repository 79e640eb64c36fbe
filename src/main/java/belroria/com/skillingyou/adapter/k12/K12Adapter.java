/*
 * Lists school classes in a RecyclerView and drives the flow that follows a tap on one. A server
 * check runs for the stored mobile number and that class, then optional dialogs ask for language
 * and course type, and the flow ends with three preferences saved and either K12CourseList or
 * ClassCourseDetails opened. getCourseDetails starts the request and, depending on the answer,
 * opens a screen directly, calls selectlanguage or calls selectCourse; selectlanguage can in turn
 * call selectCourse. The chosen values pass through method parameters and the Course_combonew
 * field and are saved through PrefsHelper under "Course_combo", "PaidCourseName" and
 * "PaidCourseLaungauge".
 */
package belroria.com.skillingyou.adapter.k12;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import belroria.com.skillingyou.k12.K12CourseList;
import belroria.com.skillingyou.model.K12Model;
import belroria.com.skillingyou.pojo.K12_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class K12Adapter extends RecyclerView.Adapter<K12Adapter.VideoInfoHolder> {
    private Context mActivity;
    private List<K12Model> mList;
    /**
     * Row count supplied by the caller and used in place of the list size. Binding reads mList at
     * positions 0 to int_count - 1, so this must not exceed the list's size.
     */
    int int_count;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;
    String count;
    /**
     * Holds the course type picked in selectCourse: "Science", "Maths" or "combo". Each new
     * dialog resets it to "Science".
     */
    String Course_combonew="Science";

    public K12Adapter(List<K12Model> mList, Context mActivity,  int int_count) {
        this.mList = mList;
        this.int_count = int_count;

        this.mActivity = mActivity;
        prefsHelper = new PrefsHelper(mActivity);
        // Same preferences file that getCourseDetails reads "mobile_number_key" from.
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

    }

    @NonNull
    @Override
    public VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.class_adapter, viewGroup, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int pos) {

        final K12Model videoInfo = mList.get(pos);
        holder.test_series_category.setText(mList.get(pos).getClassName());

        // Picasso loads the class image asynchronously into the row, showing the placeholder
        // drawable until the image arrives.
        Picasso.with(mActivity).load(mList.get(pos).getImage()).placeholder(R.drawable.image_placeholder1).into(holder.test_series_category_image);

        holder.class_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only "Class KG", in any letter case, starts with "English"; every other class
                // starts with "Hindi". getCourseDetails uses this language only when it opens
                // selectCourse directly.
                if(mList.get(pos).getClassName().equalsIgnoreCase("Class KG")){
                    getCourseDetails(mList.get(pos).getClassName(), "English");

                }
                else {
                    getCourseDetails(mList.get(pos).getClassName(), "Hindi");
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return int_count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Because each position gets its own view type, RecyclerView reuses a row view only for
        // the same position.
        return position;
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView test_series_category;
        ImageView test_series_category_image;
        LinearLayout class_linear;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            test_series_category = itemView.findViewById(R.id.test_series_category);
            test_series_category_image = itemView.findViewById(R.id.test_series_category_image);
            class_linear = itemView.findViewById(R.id.class_linear);
        }
    }

    /**
     * Shows a full-width language dialog. With course_combo "yes", the picked language goes on to
     * selectCourse. Otherwise course_type is saved as "Course_combo" together with the language
     * and class name, and K12CourseList opens. Submitting with neither radio checked keeps the
     * dialog open and shows a prompt.
     */
    public void selectlanguage(final String class_name, final String course_type, final String course_combo) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the window's current attributes first, so only width and height change and the
        // rest are kept.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        final RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The back key and outside touches do not close it; only the cancel button, or submit with
        // a language picked, does.
        dialog.setCancelable(false);


        // Each radio click unchecks the other one, so at most one language is checked when submit
        // reads them.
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


                if (english.isChecked()) {
                    dialog.dismiss();
                    if(course_combo.equalsIgnoreCase("yes")){
                        selectCourse(class_name, "English","yes");

                    }
                    else {
                        prefsHelper.savePref("Course_combo", course_type);
                        prefsHelper.savePref("PaidCourseLaungauge", "English");
                        prefsHelper.savePref("PaidCourseName", class_name);
                        mActivity.startActivity(new Intent(mActivity, K12CourseList.class));

                    }


                } else if ( hindi.isChecked()) {
                    dialog.dismiss();

                    if(course_combo.equalsIgnoreCase("yes")){
                        selectCourse(class_name, "Hindi","yes");

                    }
                    else {


                        prefsHelper.savePref("Course_combo", course_type);
                        prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                        prefsHelper.savePref("PaidCourseName", class_name);
                        mActivity.startActivity(new Intent(mActivity, K12CourseList.class));
                    }


                } else {
                    Toast.makeText(mActivity, "Please select language first", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Bottom-sheet picker offering Science, Maths or a combined course. If confirmed without a
     * tap, it saves the default "Science". When course_combo is "yes", the combined row is hidden
     * and confirming opens K12CourseList; otherwise confirming opens ClassCourseDetails.
     */
    public void selectCourse(final String class_name, final String language, final String course_combo) {
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_course_type);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.show();
        Course_combonew="Science";
        LinearLayout math_linear = (LinearLayout) dialog.findViewById(R.id.math_linear);
        ImageView science_fill_dot_image = (ImageView) dialog.findViewById(R.id.science_fill_dot_image);
        ImageView math_fill_dot_image = (ImageView) dialog.findViewById(R.id.math_fill_dot_image);

        ImageView math_empty_dot_image = (ImageView) dialog.findViewById(R.id.math_empty_dot_image);
        ImageView science_empty_dot_image = (ImageView) dialog.findViewById(R.id.science_empty_dot_image);



        ImageView math_science_empty_dot_image = (ImageView) dialog.findViewById(R.id.math_science_empty_dot_image);
        ImageView math_science_fill_dot_image = (ImageView) dialog.findViewById(R.id.math_science_fill_dot_image);


        TextView close_txt = (TextView) dialog.findViewById(R.id.close_txt);
        TextView course_confirm = (TextView) dialog.findViewById(R.id.course_confirm);
        LinearLayout science_linear = (LinearLayout) dialog.findViewById(R.id.science_linear);

        LinearLayout math_science_linear = (LinearLayout) dialog.findViewById(R.id.math_science_linear);


        // The combined course option is hidden when the class is already a combo course
        if (course_combo.equalsIgnoreCase("yes")) {
            math_science_linear.setVisibility(View.GONE);
        }


        // Each row's handler sets all six dots, filling its own and emptying the other two, so
        // after any tap exactly one row shows as selected and Course_combonew matches it.
        science_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                science_fill_dot_image.setVisibility(View.VISIBLE);
                science_empty_dot_image.setVisibility(View.GONE);

                math_empty_dot_image.setVisibility(View.VISIBLE);
                math_fill_dot_image.setVisibility(View.GONE);

                math_science_empty_dot_image.setVisibility(View.VISIBLE);
                math_science_fill_dot_image.setVisibility(View.GONE);
                Course_combonew="Science";

            }
        });


        math_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                science_fill_dot_image.setVisibility(View.GONE);
                science_empty_dot_image.setVisibility(View.VISIBLE);

                math_empty_dot_image.setVisibility(View.GONE);
                math_fill_dot_image.setVisibility(View.VISIBLE);

                math_science_empty_dot_image.setVisibility(View.VISIBLE);
                math_science_fill_dot_image.setVisibility(View.GONE);

                Course_combonew="Maths";


            }
        });

        math_science_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                science_fill_dot_image.setVisibility(View.GONE);
                science_empty_dot_image.setVisibility(View.VISIBLE);

                math_empty_dot_image.setVisibility(View.VISIBLE);
                math_fill_dot_image.setVisibility(View.GONE);

                math_science_empty_dot_image.setVisibility(View.GONE);
                math_science_fill_dot_image.setVisibility(View.VISIBLE);

                Course_combonew="combo";


            }
        });


        close_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });

        course_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // Both branches save the same three preferences before leaving; only the target
                // screen differs.
                if(course_combo.equalsIgnoreCase("yes")){

                    prefsHelper.savePref("Course_combo", Course_combonew);
                    prefsHelper.savePref("PaidCourseName", class_name);
                    prefsHelper.savePref("PaidCourseLaungauge", language);
                    mActivity.startActivity(new Intent(mActivity, K12CourseList.class));
                }
                else {

                    prefsHelper.savePref("Course_combo", Course_combonew);
                    prefsHelper.savePref("PaidCourseName", class_name);
                    prefsHelper.savePref("PaidCourseLaungauge", language);
                    mActivity.startActivity(new Intent(mActivity, ClassCourseDetails.class));
                }
            }
        });




    }


    /**
     * Sends the stored mobile number and class name, then branches on the returned count. A count
     * of "0" leads to the language and course-type choice; any other value goes straight to
     * ClassCourseDetails for KG or to selectCourse for other classes.
     */
    public void getCourseDetails(final String class_name, final String laungauge) {

        Sharedata.progressShow(mActivity);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        Call<K12_Pojo> fee = api.transaction_checkk12(sharedPreferences.getString("mobile_number_key", ""), class_name);
        fee.enqueue(new Callback<K12_Pojo>() {
            @Override
            public void onResponse(Call<K12_Pojo> call, Response<K12_Pojo> response) {

                try {
                    // Worked case: "Class 5" with count "0" and course_combo "combo" calls
                    // selectlanguage with flag "yes". Picking Hindi then calls selectCourse("Class
                    // 5", "Hindi", "yes"), which hides the combined row, and confirming saves the
                    // chosen type and opens K12CourseList.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        if (class_name.equalsIgnoreCase("Class KG")) {

                            // With count "0", KG skips every dialog: it saves the server's
                            // course_combo with English and opens K12CourseList.
                            prefsHelper.savePref("Course_combo", response.body().getCourse_combo());
                            prefsHelper.savePref("PaidCourseLaungauge", "English");
                            prefsHelper.savePref("PaidCourseName", class_name);

                            mActivity.startActivity(new Intent(mActivity, K12CourseList.class));

                        } else {

                            // Only the value "combo", in any case, sets the dialog flag to "yes".
                            // The server value itself is passed as course_type and is what gets
                            // saved on the non-combo path.
                            if (response.body().getCourse_combo().equalsIgnoreCase("combo")) {

                                selectlanguage(class_name, response.body().getCourse_combo(), "yes");

                            } else {
                                selectlanguage(class_name, response.body().getCourse_combo(), "no");


                            }


                        }
                    } else {

                        if (class_name.equalsIgnoreCase("Class KG")) {

                            // With any other count, KG saves a fixed course type and English and
                            // then opens ClassCourseDetails.
                            prefsHelper.savePref("Course_combo", "Rhymes and General Knowledge");
                            prefsHelper.savePref("PaidCourseName", class_name);
                            prefsHelper.savePref("PaidCourseLaungauge", "English");

                            mActivity.startActivity(new Intent(mActivity, ClassCourseDetails.class));

                        } else {

                            // Other classes go to the course-type picker with flag "no", so the
                            // combined option stays visible and confirming opens
                            // ClassCourseDetails.
                            selectCourse(class_name, laungauge, "no");
                        }


                    }

                } catch (Exception e) {
                    // A null body or field ends up here; the toast shows the exception text and
                    // the indicator is still dismissed below.
                    Toast.makeText(mActivity, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }


                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<K12_Pojo> call, Throwable t) {
                // Network or conversion failures close the indicator too, so it never stays up
                // after the request ends.
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }


}
