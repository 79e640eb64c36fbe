/*
 * Shows course cards and, on a tap, sends the user to a screen chosen from the course title and a
 * server check keyed by the stored mobile number. One fixed title goes either straight to
 * EnglishSpeakingCourse when a stored payment flag is "yes" or through getFee; titles containing
 * "Class" go through getClassDetails, and all others through getCourseDetails. Each network method
 * shows the shared progress indicator, builds its own Retrofit client and, on a response, may open
 * a choice dialog. Either way it ends by writing PaidCourseName, PaidCourseLaungauge and sometimes
 * Course_combo through PrefsHelper and then starting an activity, so the target screen can read
 * those keys.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.k12.ClassCourseDetails;
import belroria.com.skillingyou.k12.K12CourseList;
import belroria.com.skillingyou.model.MyCourseModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.paidcourse.EnglishSpeakingCourseIntroduction;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.K12_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Row count and row content both come from mList; dialogs and activity starts go through
 * mActivity, and Android dialogs need an Activity context to show.
 */
public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.VideoInfoHolder> {

    /**
     * Stored by reference as passed, so the caller's later changes to the list are what get bound
     * once the adapter is notified.
     */
    private List<MyCourseModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    int int_count=0;
    String count;
    SharedPreferences sharedPreferences;
    /**
     * Subject choice made in the selectClass dialog: "Science", "Maths" or "combo". It is written
     * by the row listeners and read when the user confirms.
     */
    String Course_combonew="Science";

    public MyCourseAdapter(List<MyCourseModel> list, Context activity) {
        this.mList = list;
        this.mActivity = activity;
        prefsHelper=new PrefsHelper(activity);
        // Same preference file holds the mobile number sent with every request and the
        // Payment_done flag that getFee writes.
        sharedPreferences=mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_course_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        // Kept final so the click listener can read the title. The other branches re-read mList at
        // the position captured when this row was bound.
        final MyCourseModel freeModuleModel = mList.get(i);
        holder.test_series_name.setText(freeModuleModel.getCoursename());
        Picasso.with(mActivity).load(mList.get(i).getCourseimage()).into(holder.test_series_image);
        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is compared ignoring case; only this title takes the payment path.
                if(freeModuleModel.getCoursename().equalsIgnoreCase("English Bolo Bedhadak")){

                    // A "yes" here skips the network call entirely. getFee stores it once the
                    // server returns a non-empty response list.
                    if(sharedPreferences.getString(Sharedata.Payment_done,"").equalsIgnoreCase("yes")){
                        holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
                        mActivity.startActivity(new Intent(mActivity,EnglishSpeakingCourse.class));

                    }else {
                        getFee();
                    }
                }else {
                    // contains is case-sensitive, so a title like "class 5" falls through to
                    // getCourseDetails rather than the class flow.
                    if (mList.get(i).getCoursename().contains("Class")) {
                        // The language passed here is used only later, if getClassDetails ends up
                        // calling selectClass for a non-KG class.
                        if (mList.get(i).getCoursename().equalsIgnoreCase("Class KG")) {
                            getClassDetails(mList.get(i).getCoursename(), "English");
                        } else {
                            getClassDetails(mList.get(i).getCoursename(), "Hindi");
                        }

                    } else {
                        // The negative-marking value is passed as the language argument. In
                        // getCourseDetails, a value of "Dual" opens the language dialog, and any
                        // other value is saved as the language.
                        getCourseDetails(mList.get(i).getCoursename(), mList.get(i).getNegativemarking());
                    }
                }
            }
        });
    }

    /**
     * Bottom sheet with Science, Maths and combo rows. With course_combo "yes", the combo row is
     * hidden and confirming opens K12CourseList; otherwise confirming opens ClassCourseDetails.
     * Both paths save the same three preference keys.
     */
    public void selectClass(final String class_name, final String language, final String course_combo) {
        // Reset on every call so a choice from an earlier sheet does not carry over. If the user
        // confirms without tapping a row, "Science" is saved.
        Course_combonew = "Science";
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_course_type);
        // Copies the current window attributes and changes only the size, so the sheet spans the
        // screen width and is as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
        final LinearLayout math_linear = dialog.findViewById(R.id.math_linear);
        final ImageView science_fill_dot_image = dialog.findViewById(R.id.science_fill_dot_image);
        final ImageView math_fill_dot_image = dialog.findViewById(R.id.math_fill_dot_image);
        final ImageView math_empty_dot_image = dialog.findViewById(R.id.math_empty_dot_image);
        final ImageView science_empty_dot_image = dialog.findViewById(R.id.science_empty_dot_image);
        final ImageView math_science_empty_dot_image = dialog.findViewById(R.id.math_science_empty_dot_image);
        final ImageView math_science_fill_dot_image = dialog.findViewById(R.id.math_science_fill_dot_image);
        TextView close_txt = dialog.findViewById(R.id.close_txt);
        TextView course_confirm = dialog.findViewById(R.id.course_confirm);
        LinearLayout science_linear = dialog.findViewById(R.id.science_linear);
        LinearLayout math_science_linear = dialog.findViewById(R.id.math_science_linear);
        // When the subject choice is only Science or Maths, the combo row is removed from the
        // sheet.
        if (course_combo.equalsIgnoreCase("yes")) {
            math_science_linear.setVisibility(View.GONE);
        }
        // Each row fills its own dot and empties the other two, so exactly one dot of the three
        // shows as selected after any tap.
        science_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                science_fill_dot_image.setVisibility(View.VISIBLE);
                science_empty_dot_image.setVisibility(View.GONE);
                math_empty_dot_image.setVisibility(View.VISIBLE);
                math_fill_dot_image.setVisibility(View.GONE);
                math_science_empty_dot_image.setVisibility(View.VISIBLE);
                math_science_fill_dot_image.setVisibility(View.GONE);
                Course_combonew = "Science";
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
                Course_combonew = "Maths";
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
                Course_combonew = "combo";
            }
        });
        close_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Dismisses first, then saves the choices and navigates. K12CourseList and
        // ClassCourseDetails read the keys saved here.
        course_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (course_combo.equalsIgnoreCase("yes")) {
                    prefsHelper.savePref("Course_combo", Course_combonew);
                    prefsHelper.savePref("PaidCourseName", class_name);
                    prefsHelper.savePref("PaidCourseLaungauge", language);
                    mActivity.startActivity(new Intent(mActivity, K12CourseList.class));
                } else {

                    prefsHelper.savePref("Course_combo", Course_combonew);
                    prefsHelper.savePref("PaidCourseName", class_name);
                    prefsHelper.savePref("PaidCourseLaungauge", language);
                    mActivity.startActivity(new Intent(mActivity, ClassCourseDetails.class));
                }
            }
        });

    }


    /**
     * Checks the user's purchase state for a class through transaction_checkk12. The returned
     * count chooses between the first-time flow ("0") and the flow for any other count, and "Class
     * KG" gets fixed handling in both.
     */
    public void getClassDetails(final String class_name, final String language) {
        Sharedata.progressShow(mActivity);
        // A lenient Gson lets the converter accept loosely formed JSON from the server.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // A new client is built on every call; nothing is cached between taps.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // If no mobile number is stored, an empty string is sent.
        Call<K12_Pojo> call=api.transaction_checkk12(sharedPreferences.getString("mobile_number_key",""),class_name);
        call.enqueue(new Callback<K12_Pojo>() {
            @Override
            public void onResponse(Call<K12_Pojo> call, Response<K12_Pojo> response) {
                try {
                    // Count "0": KG saves the server's course_combo with English and opens
                    // K12CourseList directly. Other classes ask for a language first, passing
                    // "yes" only when the server's combo value is "combo".
                    if(response.body().getCount().equalsIgnoreCase("0")){
                        if(class_name.equalsIgnoreCase("Class KG")){
                            prefsHelper.savePref("Course_combo",response.body().getCourse_combo());
                            prefsHelper.savePref("PaidCourseLaungauge", "English");
                            prefsHelper.savePref("PaidCourseName", class_name);
                            mActivity.startActivity(new Intent(mActivity,K12CourseList.class));
                        }else {
                            // Example: the server returns "combo", so the flow goes language
                            // dialog, then selectClass with the combo row hidden, then
                            // K12CourseList. If it returns "Maths", the language choice saves
                            // Course_combo "Maths" and opens K12CourseList without the subject
                            // sheet.
                            if (response.body().getCourse_combo().equalsIgnoreCase("combo")){
                                selectclasslanguage(class_name,response.body().getCourse_combo(),"yes");
                            }else {
                                selectclasslanguage(class_name, response.body().getCourse_combo(), "no");
                            }
                        }
                    }else {
                        // Any other count: KG saves a fixed combo label and opens
                        // ClassCourseDetails. Other classes open the subject sheet with all three
                        // rows and the language chosen in onBindViewHolder.
                        if(class_name.equalsIgnoreCase("Class KG")){
                            prefsHelper.savePref("Course_combo","Rhymes and General Knowledge");
                            prefsHelper.savePref("PaidCourseName", class_name);
                            prefsHelper.savePref("PaidCourseLaungauge", "English");
                            mActivity.startActivity(new Intent(mActivity,ClassCourseDetails.class));

                        }else {
                            selectClass(class_name, language, "no");
                        }
                    }

                }catch (Exception e){

                }
                // Reached after both a normal branch and a caught exception, so the indicator
                // never stays up after a response.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<K12_Pojo> call, Throwable t) {
                // On a network or conversion failure, the indicator is dismissed and the
                // throwable's text is shown.
                Sharedata.progressDismish();
                Toast.makeText(mActivity,"Failed "+t.toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Language picker for class courses. The two radio buttons are kept mutually exclusive by
     * their own click listeners, which uncheck each other.
     */
    public void selectclasslanguage(final String class_name, final String course_type, final String course_combo) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        final RadioButton english = dialog.findViewById(R.id.english_radio);
        final RadioButton hindi = dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        // The transparent background is applied after show, so the layout's own shape is what
        // appears.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside taps do not close the dialog; only cancel or a valid submit
        // does.
        dialog.setCancelable(false);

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

                // With neither button checked, a toast appears and the dialog stays open.
                if (english.isChecked()) {
                    dialog.dismiss();
                    // "yes" chains into the subject sheet with the chosen language. Otherwise
                    // course_type from the server is saved as Course_combo and K12CourseList
                    // opens.
                    if (course_combo.equalsIgnoreCase("yes")) {
                        selectClass(class_name, "English", "yes");
                    } else {

                        prefsHelper.savePref("Course_combo",course_type);
                        prefsHelper.savePref("PaidCourseLaungauge", "English");
                        prefsHelper.savePref("PaidCourseName", class_name);
                        mActivity.startActivity(new Intent(mActivity,K12CourseList.class));
                    }
                } else if (hindi.isChecked()) {
                    dialog.dismiss();
                    if (course_combo.equalsIgnoreCase("yes")) {
                        selectClass(class_name, "Hindi", "yes");
                    } else {
                        prefsHelper.savePref("Course_combo", course_type);
                        prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                        prefsHelper.savePref("PaidCourseName", class_name);
                        mActivity.startActivity(new Intent(mActivity, K12CourseList.class));
                    }
                } else {

                    Toast.makeText(mActivity, "Please select language first",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Language picker for non-class courses whose language value is "Dual". It saves only the name
     * and language, not Course_combo, before opening IndividualCourseList.
     */
    public void selectlanguage(final String coursename){
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        final RadioButton english = dialog.findViewById(R.id.english_radio);
        final RadioButton hindi = dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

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

                // The same three outcomes as selectclasslanguage: English, Hindi, or a toast when
                // nothing is checked.
                if (english.isChecked()) {
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName",coursename);
                    prefsHelper.savePref("PaidCourseLaungauge", "English");
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));

                } else if (hindi.isChecked()) {
                    prefsHelper.savePref("PaidCourseLaungauge","Hindi");
                    prefsHelper.savePref("PaidCourseName", coursename);
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, "Please select language first",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Matches the number of entries in mList at the time of the call.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the title, image and card views once per holder, so binding does not repeat
     * findViewById.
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
     * Asks the server about the spoken-English course for the stored mobile number. The response
     * decides between the course, its introduction, CourseDetails, or a "User not found" toast.
     */
    public void getFee() {
        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<English_Pojo> call = api.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // A non-empty response list stores the payment flag, so later taps on this
                    // card skip this call.
                    if (response.body().getResponse().size() > 0) {
                        sharedPreferences.edit().putString(Sharedata.Payment_done,"yes").apply();
                        // With no stored introduction date, the introduction screen opens.
                        if(sharedPreferences.getString("course_introduction_date","").equalsIgnoreCase("")){
                            mActivity.startActivity(new Intent(mActivity,EnglishSpeakingCourseIntroduction.class));}
                        else {

                            // Parsing "dd/MM/yyyy" yields midnight at the start of that day in the
                            // device time zone. So on the stored day itself, a tap at 09:00 is
                            // already later than the date and opens EnglishSpeakingCourse.
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                            // A value that does not match the pattern throws ParseException, which
                            // is caught; no screen opens.
                            Date strDate = formatter.parse(sharedPreferences.getString("course_introduction_date",""));
                            long current_millies = System.currentTimeMillis();
                            if(current_millies>strDate.getTime()){
                                mActivity.startActivity(new Intent(mActivity,EnglishSpeakingCourse.class));
                            }else {
                                mActivity.startActivity(new Intent(mActivity,EnglishSpeakingCourseIntroduction.class));

                            }

                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        mActivity.startActivity(new Intent(mActivity, CourseDetails.class));
                    } else {
                        Toast.makeText(mActivity, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * language holds the course's negative-marking value passed from onBindViewHolder.
     * transaction_check tells whether the user already has the course.
     */
    public void getCourseDetails(final String class_name, final String language) {
        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<English_Pojo> call = api.transaction_check(sharedPreferences.getString("mobile_number_key", ""), class_name);
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // Count "0": a "Dual" value asks for a language, and any other value is saved
                    // as the language before IndividualCourseList opens. Any other count saves the
                    // same two keys and opens AllCourseDetails.
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if(language.equalsIgnoreCase("Dual")){
                            selectlanguage(class_name);
                        }else {
                            prefsHelper.savePref("PaidCourseName",class_name);
                            prefsHelper.savePref("PaidCourseLaungauge",language);
                            mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                        }
                    } else {
                        prefsHelper.savePref("PaidCourseName",class_name);
                        prefsHelper.savePref("PaidCourseLaungauge",language);
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                    }
                } catch (Exception e) {

                }
                // Runs after either branch or a caught exception, such as a null body.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // On failure, the indicator is dismissed and the failure text is shown in a short
                // toast.
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });

    }
}
