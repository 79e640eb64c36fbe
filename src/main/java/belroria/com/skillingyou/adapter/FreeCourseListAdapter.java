/*
 * Lists TopCourseModel courses as rows with name, speaker, enrolment count and image, and turns a
 * join tap into a server check that decides which course screen opens. A tap runs mobileLogin,
 * whose callback opens IndividualCourseList, opens AllCourseDetails or shows the selectlanguage
 * dialog. It first saves course name and, where known, language through PrefsHelper. getFee writes
 * Payment_done as "yes" to the shared preferences when the server returns entries, and
 * onBindViewHolder reads that same flag to swap the English course image. filterList swaps in a
 * new list for searches, and getCourseDetails routes on a transaction count with an extra branch
 * for one course.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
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
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.InviteFreePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FreeCourseListAdapter extends RecyclerView.Adapter<FreeCourseListAdapter.VideoInfoHolder> {

    private List<TopCourseModel> mList;
    private Context mActivity;
    String count;
    int int_count;
    /**
     * Handle to the "skillingyou" preferences file. It supplies mobile_number_key for each
     * request, sending an empty string when none is saved, and holds the Payment_done flag that
     * getFee writes and binding reads.
     */
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    /**
     * Both preference helpers are made once per adapter. mActivity is later used to build a Dialog
     * and start activities, so it needs to be a Context that can show windows, in practice an
     * Activity.
     */
    public FreeCourseListAdapter(List<TopCourseModel> mList, Context mActivity, int count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.int_count = count;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only so the row's layout params resolve. attachToRoot stays false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_course_list, parent, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final VideoInfoHolder holder, final int position) {
        final TopCourseModel freeModuleModel = mList.get(position);

        holder.course_name.setText(freeModuleModel.getCoursename());
        // The speaker is shown with a "By " prefix, so a null speaker displays as "By null".
        holder.speaker_name.setText("By " + freeModuleModel.getSpeaker());
        // Concatenating with "" makes a String, so setText treats the value as text whatever its
        // type.
        holder.course_enroll.setText(freeModuleModel.getCourse_enroll() + "");
        Picasso.with(mActivity).load(mList.get(position).getCourseimage()).into(holder.top_courses_img);

        // Picasso's load for this row is already queued, so it is cancelled before the local
        // drawable is set. Otherwise a late network result could overwrite the local drawable. The
        // check needs a non-null course name and matches it ignoring case.
        if (mList.get(position).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
            if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                Picasso.with(mActivity).cancelRequest(holder.top_courses_img);
                holder.top_courses_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
            }
        }

        // The listener keeps this bind's position. filterList rebinds every row, so listeners are
        // recreated with indexes into the new list. negativemarking is passed as the language:
        // "Dual" prompts for one, and any other value is saved as it is.
        holder.join_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileLogin(freeModuleModel.getCoursename(), mList.get(position).getNegativemarking());
            }
        });

    }

    /**
     * Sends the stored number and course name to invite_free and routes on the first item of the
     * reply. Example: code "True", total_invite "2", invite_number "2" passes, since 2 <= 2 is
     * inclusive, and opens the course; invite_number "3" opens AllCourseDetails.
     */
    private void mobileLogin(String course_name, String negativemarking) {
        Sharedata.progressShow(mActivity);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api start = retrofit.create(Api.class);

        Call<List<InviteFreePojo>> call = start.invite_free(sharedPreferences.getString("mobile_number_key", ""), course_name);
        call.enqueue(new Callback<List<InviteFreePojo>>() {
            @Override
            public void onResponse(Call<List<InviteFreePojo>> call, Response<List<InviteFreePojo>> response) {

                // The spinner is dismissed before any parsing, so it closes even if parsing
                // throws. Exceptions are only printed, so the tap then has no visible result.
                Sharedata.progressDismish();
                try {
                    // An empty list or a null body throws here and is caught below.
                    String status = response.body().get(0).getCode();

                    if (status.equals("True")) {
                        int apiNo = Integer.parseInt(response.body().get(0).getTotal_invite());
                        // A missing or non-numeric count makes parseInt throw, and the catch below
                        // takes it.
                        int InviteUser_Count = Integer.parseInt(response.body().get(0).getInvite_number());
                        if (InviteUser_Count <= apiNo) {
                            if (negativemarking.equalsIgnoreCase("Dual")){
                                selectlanguage(course_name);
                            }else {
                                prefsHelper.savePref("PaidCourseName", course_name);
                                prefsHelper.savePref("PaidCourseLaungauge", negativemarking);
                                mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                            }
                        } else {
                            // Only the course name is saved on this path, so the previous
                            // PaidCourseLaungauge value is left in place.
                            prefsHelper.savePref("PaidCourseName", course_name);
                            mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                        }
                    } else if (status.equals("False")) {
                        prefsHelper.savePref("PaidCourseName", course_name);
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                    } else {
                        prefsHelper.savePref("PaidCourseName", course_name);
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<InviteFreePojo>> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Shows a full-width language picker for a course. Submit saves "English" or "Hindi" with the
     * course name and opens IndividualCourseList. If neither button is checked, submit shows a
     * toast and leaves the dialog up.
     */
    public void selectlanguage(String coursename) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starting from the window's current attributes keeps everything except the overridden
        // width and height.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        final RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are ignored from here on, so the dialog closes only
        // through cancel or a successful submit.
        dialog.setCancelable(false);

        // The two click listeners keep the buttons exclusive by unchecking the other one by hand.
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Both language branches save the preferences before starting the activity. The English
        // branch dismisses first and the Hindi branch dismisses last, and either way the dialog is
        // closed.
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (english.isChecked()) {
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName", coursename);
                    prefsHelper.savePref("PaidCourseLaungauge","English");
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));

                } else if (hindi.isChecked()) {
                    prefsHelper.savePref("PaidCourseLaungauge","Hindi");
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
        return mList.size();
    }

    /**
     * Caches the row's views so each bind skips findViewById.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        TextView course_name, speaker_name, course_enroll;
        ImageView top_courses_img;
        LinearLayout join_btn;

        public VideoInfoHolder(@NonNull View itemView) {
            super(itemView);
            course_name = itemView.findViewById(R.id.course_name);
            speaker_name = itemView.findViewById(R.id.speaker_name);
            top_courses_img = itemView.findViewById(R.id.top_courses_img);
            join_btn = itemView.findViewById(R.id.join_btn);
            course_enroll = itemView.findViewById(R.id.course_enroll);
        }
    }

    /**
     * The given list becomes the backing list as is, without a copy, and notifyDataSetChanged
     * rebinds every visible row against it.
     */
    public void filterList(ArrayList<TopCourseModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Checks with English_speaking_intro whether the stored number has entries. Example: a
     * one-item response list records payment and opens EnglishSpeakingCourse; an empty list with
     * count "1" opens CourseDetails; an empty list with count "0" shows "User not found".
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

        Api apiService = retrofit.create(Api.class);

        Call<English_Pojo> call = apiService.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {

                try {
                    if (response.body().getResponse().size() > 0) {
                        // apply updates the in-memory preferences at once, so the next bind of the
                        // English course already shows the local image.
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                    } else {

                        // A null count or a null response list throws and ends in the toast in the
                        // catch.
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            mActivity.startActivity(new Intent(mActivity, CourseDetails.class));
                        } else {
                            Toast.makeText(mActivity, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here only show a toast; no stack trace is printed.
                    Toast.makeText(mActivity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
                // This sits after the catch, so the spinner closes even when a null body or count
                // throws.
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
     * Routes on the transaction count for the stored number and this course. Example: count "0"
     * with "Dual" shows the dialog; count "0" for "Campus To Corporate" with any other language
     * opens CampusCourseList; any count other than "0" saves name and language and opens
     * AllCourseDetails.
     */
    public void getCourseDetails(String course_suggest_new_name, String langauge) {

        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api apiService = retrofit.create(Api.class);

        Call<English_Pojo> call = apiService.transaction_check(sharedPreferences.getString("mobile_number_key", ""), course_suggest_new_name);
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {


                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        // The "Dual" test comes first, so a "Dual" campus course gets the language
                        // dialog instead of CampusCourseList.
                        if (langauge.equalsIgnoreCase("Dual")) {
                            selectlanguage(course_suggest_new_name);
                        } else if (course_suggest_new_name.equalsIgnoreCase("Campus To Corporate")){
                            // No preferences are written on this path, so CampusCourseList opens
                            // with whatever course name and language were saved before.
                            mActivity.startActivity(new Intent(mActivity, CampusCourseList.class));
                        }
                        else {
                            prefsHelper.savePref("PaidCourseName", course_suggest_new_name);
                            prefsHelper.savePref("PaidCourseLaungauge", langauge);
                            mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                        }

                    } else {
                        prefsHelper.savePref("PaidCourseName", course_suggest_new_name);
                        prefsHelper.savePref("PaidCourseLaungauge", langauge);
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                    }
                } catch (Exception e) {
                    // Exceptions are shown only as a toast, without a printed stack trace.
                    Toast.makeText(mActivity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                // The toast text includes the throwable's toString, exposing its class and message
                // to the user.
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

}
