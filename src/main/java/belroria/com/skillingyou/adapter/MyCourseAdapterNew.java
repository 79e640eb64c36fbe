/*
 * Shows a list of course cards in a RecyclerView and, when a card is tapped, decides which course
 * screen to open. The tap handler branches on the course name. The English-speaking course either
 * checks a stored payment flag or asks the server through getFee, class courses go through
 * getClassDetails, the Olympiad opens a fixed screen, and every other course goes through
 * getCourseDetails. Each server check builds its own Retrofit client and sends the stored mobile
 * number. Depending on the reply, it either launches a screen directly or opens one of the
 * selection dialogs, and selectclasslanguage can chain into selectClass. The chosen course name,
 * plus the language and subject combination where one was picked, are written through PrefsHelper
 * as the hand-off to the next screen.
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
import belroria.com.skillingyou.activities.CompetitiveCourseActivity;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.k12.ClassCourseDetails;
import belroria.com.skillingyou.k12.K12CourseList;
import belroria.com.skillingyou.model.MyCourseModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.K12_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

/**
 * Holds three things: the course list, a Context used for dialogs, toasts and activity launches,
 * and the field Course_combonew. The selectClass row listeners write Course_combonew and its
 * confirm button reads it.
 */
public class MyCourseAdapterNew extends RecyclerView.Adapter<MyCourseAdapterNew.VideoInfoHolder> {
    /**
     * Stored by reference, and adapter positions index straight into it, so changes to the list
     * must be followed by the matching RecyclerView notifications.
     */
    private List<MyCourseModel> mList;
    /**
     * Every Dialog and BottomSheetDialog here is built on this Context, so it must be one that can
     * show windows, such as an Activity.
     */
    private Context mActivity;
    /**
     * Private "skillingyou" preferences. They supply the mobile number sent with every server call
     * and hold the payment flag that getFee sets.
     */
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;
    int int_count = 0;
    String count ;
    /**
     * Subject pick for the class dialog. selectClass resets it to "Science" each time it opens, so
     * confirming without tapping a row stores "Science".
     */
    String Course_combonew = "Science";



    public MyCourseAdapterNew(List<MyCourseModel> videoInfoList, Context activity) {
        mList = videoInfoList;
        mActivity = activity;
        prefsHelper = new PrefsHelper(activity);
        // Preferences are opened once here and reused by every click handler and network callback.
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

    }

    @Override
    public MyCourseAdapterNew.VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paid_course_adapter_layout, parent, false);
        return new VideoInfoHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyCourseAdapterNew.VideoInfoHolder holder, final int position) {
        // The model is captured as final so the click listener reads the item bound at this
        // position.
        final MyCourseModel courseModel = mList.get(position);
        holder.test_series_name.setText(courseModel.getCoursename());
        // Picasso fetches the image asynchronously and fills the holder's ImageView when it
        // arrives.
        Picasso.with(mActivity)
                .load(mList.get(position).getCourseimage())
                .into(holder.test_series_image);
        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saved on every tap, before any branch, so even the Olympiad path records which
                // course was picked.
                prefsHelper.savePref("PaidCourseName", courseModel.getCoursename());
                // Branch order matters. The exact English course title is checked first (ignoring
                // case), then any name containing "Class" (case-sensitive), then "Olympiad", and
                // finally everything else. For example, "Class 5" goes to getClassDetails("Class
                // 5", "Hindi").
                if (courseModel.getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
                    // getFee stores "yes" after a non-empty paid reply, so later taps skip the
                    // server and open the course directly.
                    if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                        holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                        prefsHelper.savePref("Speaker_Name", mList.get(position).getSpeaker());
                        prefsHelper.savePref("Speaker_Image", mList.get(position).getSpeaker_pic());
                        prefsHelper.savePref("PaidCourseName", courseModel.getCoursename());
                    } else {
                        // No local payment flag yet, so the server decides where to go.
                        getFee();


                    }
                } else if (mList.get(position).getCoursename().contains("Class")) {
                    // Class KG passes "English" and every other class passes "Hindi".
                    // getClassDetails only uses this value when the server count is not "0" for a
                    // non-KG class.
                    if (mList.get(position).getCoursename().equalsIgnoreCase("Class KG")) {
                        getClassDetails(mList.get(position).getCoursename(), "English"); // getting class details
                    } else {
                        getClassDetails(mList.get(position).getCoursename(), "Hindi");  // getting class details

                    }} else if (mList.get(position).getCoursename().equalsIgnoreCase("Olympiad")) {

                    mActivity.startActivity(new Intent(mActivity, CompetitiveCourseActivity.class));

                } else {

                    // The model's negative-marking value is passed as the language argument.
                    // getCourseDetails treats "Dual" as needing a language dialog.
                    getCourseDetails(mList.get(position).getCoursename(), mList.get(position).getNegativemarking());
                }
            }
        });
    }

    /**
     * Opens a bottom sheet offering Science, Maths or both, then launches a screen on confirm.
     * course_combo "yes" leads to K12CourseList and any other value leads to ClassCourseDetails.
     */
    public void selectClass(final String class_name, final String language, final String course_combo) {
        final BottomSheetDialog dialog1 = new BottomSheetDialog(mActivity, R.style.TransparentDialog);
        // Reset so the stored pick matches the default option each time the sheet opens.
        Course_combonew = "Science";
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.select_course_type);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        // Starts from the window's current attributes so only width and height change.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        dialog1.show();

        final LinearLayout mathLayout;
        final ImageView science_fill_dot_image, math_fill_dot_image;
        final ImageView math_empty_dot_image, science_empty_dot_image;
        final ImageView math_science_empty_dot_image, math_science_fill_dot_image;
        TextView close, confirm;
        final LinearLayout scienceLayout, mathScienceLayout;

        mathLayout = (LinearLayout) dialog1.findViewById(R.id.math_linear);
        science_fill_dot_image = (ImageView) dialog1.findViewById(R.id.science_fill_dot_image);
        math_fill_dot_image = (ImageView) dialog1.findViewById(R.id.math_fill_dot_image);
        math_empty_dot_image = (ImageView) dialog1.findViewById(R.id.math_empty_dot_image);
        science_empty_dot_image = (ImageView) dialog1.findViewById(R.id.science_empty_dot_image);
        math_science_empty_dot_image = (ImageView) dialog1.findViewById(R.id.math_science_empty_dot_image);
        math_science_fill_dot_image = (ImageView) dialog1.findViewById(R.id.math_science_fill_dot_image);
        close = (TextView) dialog1.findViewById(R.id.close_txt);
        confirm = (TextView) dialog1.findViewById(R.id.course_confirm);
        scienceLayout = (LinearLayout) dialog1.findViewById(R.id.science_linear);
        mathScienceLayout = (LinearLayout) dialog1.findViewById(R.id.math_science_linear);

        // With "yes", the Maths-and-Science row is hidden, so Course_combonew can only become
        // "Science" or "Maths".
        if (course_combo.equalsIgnoreCase("yes")) {
            mathScienceLayout.setVisibility(View.GONE);
        }

        // Each row listener flips all six dot images so exactly one option shows filled, then
        // records that option in Course_combonew.
        scienceLayout.setOnClickListener(new View.OnClickListener() {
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

        mathLayout.setOnClickListener(new View.OnClickListener() {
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
        mathScienceLayout.setOnClickListener(new View.OnClickListener() {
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

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        // Confirm dismisses first, then saves the subject, class and language and picks the target
        // screen from course_combo.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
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
     * Asks the server about a class course for the stored mobile number and routes by the reply's
     * count and course_combo. The reply either launches a screen or opens selectclasslanguage or
     * selectClass.
     */
    public void getClassDetails(final String coursename, final String language) {
        // Shown here and dismissed in both callbacks.
        Sharedata.progressShow(mActivity);
        // Lenient parsing lets Gson accept loosely formed JSON from the server.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // If no mobile number was ever stored, the empty string is sent.
        Call<K12_Pojo> call = api.transaction_checkk12(sharedPreferences.getString("mobile_number_key", ""), coursename);


        call.enqueue(new Callback<K12_Pojo>() {
            @Override
            public void onResponse(Call<K12_Pojo> call, Response<K12_Pojo> response) {

                // Any exception, including a null body when the reply is not successful, shows a
                // toast. The progress indicator is still dismissed because that call sits after
                // the catch.
                try {
                    // Count "0" leads to K12CourseList or the language dialog, and any other count
                    // leads to ClassCourseDetails or the subject sheet.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        if (coursename.equalsIgnoreCase("Class KG")) {

                            // For Class KG, the combination comes from the server and the language
                            // is fixed to English, with no dialog.
                            prefsHelper.savePref("Course_combo", response.body().getCourse_combo());
                            prefsHelper.savePref("PaidCourseLaungauge", "English");
                            prefsHelper.savePref("PaidCourseName", coursename);
                            mActivity.startActivity(new Intent(mActivity, K12CourseList.class));
                        } else {
                            // Only a course_combo of exactly "combo" (ignoring case) passes "yes",
                            // which makes the language dialog continue into the subject sheet.
                            if (response.body().getCourse_combo().equalsIgnoreCase("combo")) {
                                /*   combo*/
                                selectclasslanguage(coursename, response.body().getCourse_combo(), "yes");
                            } else {
                                selectclasslanguage(coursename, response.body().getCourse_combo(), "no");

                            }

                        }
                    } else {
                        // This path uses a fixed combination string instead of the server's value.
                        if (coursename.equalsIgnoreCase("Class KG")) {
                            prefsHelper.savePref("Course_combo", "Rhymes and General Knowledge");
                            prefsHelper.savePref("PaidCourseName", coursename);
                            prefsHelper.savePref("PaidCourseLaungauge", "English");
                            mActivity.startActivity(new Intent(mActivity, ClassCourseDetails.class));
                        } else {
                            // Passes "no", so confirming the sheet opens ClassCourseDetails with
                            // the language chosen at tap time.
                            selectClass(coursename, language, "no");

                        }


                    }

                } catch (Exception e) {
                    Toast.makeText(mActivity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
                // Runs on both the success path and the caught-exception path.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<K12_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                // Shows the failure's toString text to the user.
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Asks for English or Hindi for a class course. With course_combo "yes" it hands over to
     * selectClass; otherwise it saves course_type as the combination and opens K12CourseList.
     */
    public void selectclasslanguage(final String class_name, final String course_type, final String course_combo) {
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
        final RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        final RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        // The window background is made transparent so only the layout's own shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so only Cancel or a Submit with a language chosen closes
        // it.
        dialog.setCancelable(false);

        // The two radio buttons are kept exclusive by hand: each click unchecks the other.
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
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // If neither button is checked, a toast is shown and the dialog stays open.
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (english.isChecked()) {
                    dialog.dismiss();
                    // Passes "yes" on to selectClass so the sheet hides the combined option and
                    // ends in K12CourseList.
                    if (course_combo.equalsIgnoreCase("yes")) {
                        selectClass(class_name, "English", "yes");

                    } else {

                        // course_type is the server's course_combo value from getClassDetails.
                        prefsHelper.savePref("Course_combo", course_type);
                        prefsHelper.savePref("PaidCourseLaungauge", "English");
                        prefsHelper.savePref("PaidCourseName", class_name);
                        mActivity.startActivity(new Intent(mActivity, K12CourseList.class));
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
                    Toast.makeText(mActivity, "Please select language first", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Language dialog for ordinary paid courses. Either choice saves the course name and language
     * and opens IndividualCourseList.
     */
    public void selectlanguage(final String coursename) {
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
        final RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        final RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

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
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exclusive radio handling as selectclasslanguage; Submit with nothing
                // checked only shows a toast.
                if (english.isChecked()) {
                    dialog.dismiss();

                    prefsHelper.savePref("PaidCourseName", coursename);

                    prefsHelper.savePref("PaidCourseLaungauge", "English");

                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                } else if (hindi.isChecked()) {

                    // Saves the same keys as the English branch, with "Hindi" as the language.
                    prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                    prefsHelper.savePref("PaidCourseName", coursename);
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                    dialog.dismiss();


                } else {
                    Toast.makeText(mActivity, "Please select language first", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per model in the list.
        return mList.size();
    }

    /**
     * Caches the name, image and clickable card views of one row so binding avoids repeated
     * lookups.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView test_series_name;
        ImageView test_series_image;
        CardView card_image;


        public VideoInfoHolder(View v) {
            super(v);

            test_series_name = (TextView) v.findViewById(R.id.test_series_name);
            test_series_image = (ImageView) v.findViewById(R.id.test_series_image);
            card_image = (CardView) v.findViewById(R.id.card_image);
        }
    }

    /**
     * Asks the server whether the stored mobile number has the English-speaking course. The answer
     * decides between opening that course, the CourseDetails screen, or a "User not found" toast.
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
        // Only the mobile number is sent, with no course name.
        Call<English_Pojo> call = api.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));

        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {

                try {
                    // A non-empty response list stores the payment flag in "skillingyou"
                    // preferences, so the next tap in onBindViewHolder takes the direct path.
                    if (response.body().getResponse().size() > 0) {
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();

                        // An empty introduction date opens the course at once. Otherwise the date
                        // is parsed as dd/MM/yyyy; text in any other form throws ParseException,
                        // which the catch turns into a toast without opening a screen.
                        if (sharedPreferences.getString("course_introduction_date", "").equalsIgnoreCase("")) {
                            mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Date date = sdf.parse(sharedPreferences.getString("course_introduction_date", ""));

                            if (System.currentTimeMillis() > date.getTime()) {
                                mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                            } else {
                                mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                            }
                        }

                    } else {
                        // With an empty list, a count of "1" opens CourseDetails. Any other count
                        // means the number was not matched.
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            mActivity.startActivity(new Intent(mActivity, CourseDetails.class));

                        } else {
                            Toast.makeText(mActivity, "User not found", Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (Exception e) {
                    // This also covers a null body or a null response list.
                    Toast.makeText(mActivity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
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
     * Checks a paid course for the stored mobile number. language is the model's negative-marking
     * value, and "Dual" asks the user to pick a language before the course list opens.
     */
    public void getCourseDetails(final String coursename, final String language) {
        Sharedata.progressShow(mActivity);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<English_Pojo> call = api.transaction_check(sharedPreferences.getString("mobile_number_key", ""), coursename);


        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {

                try {
                    // Count "0" leads to IndividualCourseList, either directly or through
                    // selectlanguage.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // "Dual" (ignoring case) defers saving to selectlanguage, which writes the
                        // chosen language instead.
                        if (language.equalsIgnoreCase("Dual")) {

                            selectlanguage(coursename);
                        } else {
                            prefsHelper.savePref("PaidCourseName", coursename);
                            prefsHelper.savePref("PaidCourseLaungauge", language);

                            mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                        }
                    } else {
                        // For a non-zero count, language is saved exactly as received, even
                        // "Dual", and AllCourseDetails opens without a dialog.
                        prefsHelper.savePref("PaidCourseName", coursename);
                        prefsHelper.savePref("PaidCourseLaungauge", language);
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));

                    }

                } catch (Exception e) {
                    Toast.makeText(mActivity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after the try block, so it also runs when the catch has shown its
                // toast.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

}
