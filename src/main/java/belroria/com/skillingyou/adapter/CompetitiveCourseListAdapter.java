/*
 * Lists competitive course cards and, when a card is tapped, picks which screen opens. Two course
 * names open fixed dashboards. Any other course triggers a network check of the user's access via
 * mobileLogin, and the reply either opens the course list, opens the purchase details screen, or
 * first asks for a language through selectlanguage. The chosen course name and language are handed
 * to later screens through PrefsHelper, and the stored mobile number is read from the
 * "skillingyou" shared preferences for every request. getFee and getCourseDetails run similar
 * request-and-route flows and show and dismiss a shared progress indicator from Sharedata.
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
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.k12.K12Activity;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.InviteFreePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class CompetitiveCourseListAdapter extends RecyclerView.Adapter<CompetitiveCourseListAdapter.VideoInfoHolder> {

    String count;
    int int_count;
    SharedPreferences sharedPreferences;
    private List<TopCourseModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;


    /**
     * The count argument is kept in int_count. The PrefsHelper and the preferences file are
     * created once here and shared by every click and network callback.
     */
    public CompetitiveCourseListAdapter(List<TopCourseModel> mList, Context mActivity, int count) {
        this.mList = mList;
        this.mActivity = mActivity;
        int_count = count;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.competitive_course_list, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        // A non-recyclable holder, together with per-position view types, keeps each row's click
        // listener and image tied to the position it was bound for.
        holder.setIsRecyclable(false);
        TopCourseModel freeModuleModel = mList.get(position);

        holder.course_name.setText(freeModuleModel.getCoursename());
        holder.speaker_name.setText("By " + freeModuleModel.getSpeaker());
        holder.course_enroll.setText("" + freeModuleModel.getCourse_enroll());
        // Picasso is not called for the course with this exact name (case-insensitive), so that
        // row keeps whatever image the layout supplies.
        if(!mList.get(position).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")){
            Picasso.with(mActivity).load(mList.get(position).getCourseimage()).into(holder.top_courses_img);
        }

        // The image and name are saved before routing, so every branch, including the two fixed
        // dashboards, finds them in the prefs.
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefsHelper.savePref("CourseImage",mList.get(position).getCourseimage());
                prefsHelper.savePref("PaidCourseName",mList.get(position).getCoursename());
                // The name checks are case-insensitive. Only names that match neither "KG-12" nor
                // "Govt Jobs" go through the network check.
                if (freeModuleModel.getCoursename().equalsIgnoreCase("KG-12")) {
                    mActivity.startActivity(new Intent(mActivity, K12Activity.class));
                } else if (freeModuleModel.getCoursename().equalsIgnoreCase("Govt Jobs")) {
                    mActivity.startActivity(new Intent(mActivity, GovtPrepDashBoard.class));
                } else {
                    // The model's negative-marking value is passed as the language parameter.
                    // mobileLogin compares it with "Dual" to decide whether to ask for a language.
                    mobileLogin(mList.get(position).getCoursename(),mList.get(position).getNegativemarking());
                }
            }
        });

    }

    /**
     * Builds a title-less, non-cancelable dialog as wide as the screen. Only the cancel button or
     * a successful submit closes it. On submit, the course name and the chosen language are saved
     * and the course list opens.
     */
    public void selectlanguage(final String courseName){
        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        // Copies the window's current attributes before overriding the size, so the other window
        // settings are kept.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        RadioButton english, hindi;

        english = (RadioButton)dialog.findViewById(R.id.english_radio);
        hindi = (RadioButton)dialog.findViewById(R.id.hindi_radio);

        dialog.show();
        // The background is made transparent after show(), so the layout's own shape is what
        // appears around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // Each radio click unchecks the other button, so at most one language is selected even if
        // the two buttons do not share a group.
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
                // English and Hindi store the same two prefs and differ only in the language
                // value. The order of dismiss and startActivity differs between the branches but
                // has no effect on what is saved.
                if(english.isChecked()){
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName",courseName);
                    prefsHelper.savePref("PaidCourseLaungauge","English");
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                }else if(hindi.isChecked()){
                    prefsHelper.savePref("PaidCourseLaungauge","Hindi");
                    prefsHelper.savePref("PaidCourseName",courseName);
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                    dialog.dismiss();
                }else{
                    Toast.makeText(mActivity,"Please select language first",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder {
          TextView course_name, speaker_name, course_enroll;
          ImageView top_courses_img;
          LinearLayout join_btn, course_demo;
        CardView card_main;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            course_name = (TextView)itemView.findViewById(R.id.course_name);
            speaker_name = (TextView)itemView.findViewById(R.id.speaker_name);
            top_courses_img = (ImageView)itemView.findViewById(R.id.top_courses_img);
            join_btn = (LinearLayout) itemView.findViewById(R.id.join_btn);
            card_main = (CardView) itemView.findViewById(R.id.card_main);
            course_enroll = (TextView) itemView.findViewById(R.id.course_enroll);
            course_demo = (LinearLayout) itemView.findViewById(R.id.course_demo);

        }
    }

    /**
     * Swaps the list reference and rebinds all rows. Because view types equal positions, the row
     * types change with the new list as well.
     */
    public void filterList(ArrayList<TopCourseModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }
    /**
     * Asks the server whether the stored mobile number has the English speaking course. A
     * non-empty response list marks the payment as done and opens that course. An empty list with
     * count "1" opens the purchase details screen, and anything else shows "User not found".
     */
    public void getFee() {
        Sharedata.progressShow(mActivity);
        // The lenient Gson accepts loosely formed JSON from the server without failing the parse.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api allData = retrofit.create(Api.class);
        Call<English_Pojo> call = allData.English_speaking_intro(
                sharedPreferences.getString("mobile_number_key", "")
        );
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                // Any exception in handling ends in a toast. The progress dismiss sits after the try,
                // so it runs on every response.
                try {
                    if (response.body().getResponse().size() > 0) {
                        // Payment_done is stored as "yes" before the course screen opens, so that
                        // screen can read it at once.
                        sharedPreferences.edit().putString(Sharedata.Payment_done,"yes").apply();
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));

                        } else {
                            Toast.makeText(mActivity, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(mActivity, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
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
     * Checks with the server whether this mobile number has access to the course, then routes the
     * user. A code of "True" opens the course list, or the language dialog when the language is
     * "Dual". Any other code opens the purchase details screen.
     */
    private void mobileLogin(final String course_name , final String language) {
        Sharedata.progressShow(mActivity);
        // Unlike the other two requests, this one uses the default Gson converter, without lenient
        // parsing.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api allData = retrofit.create(Api.class);
        Call<List<InviteFreePojo>> call = allData.competitive_free(
                sharedPreferences.getString("mobile_number_key", ""),
                course_name
        );
        call.enqueue(new Callback<List<InviteFreePojo>>() {
            @Override
            public void onResponse(Call<List<InviteFreePojo>> call, Response<List<InviteFreePojo>> response) {
                // The progress indicator is dismissed first, so both the error toast and the
                // routing below run with it closed.
                Sharedata.progressDismish();
                // A failed HTTP status, a missing body or an empty array all end in the same
                // toast, which also guarantees get(0) below has an element.
                if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(mActivity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first element's code is used, and the comparison is case-sensitive:
                // "true" does not match "True".
                String code = response.body().get(0).getCode();
                if (code.equals("True")) {
                    // For "Dual" nothing is saved here; selectlanguage stores the name and the
                    // chosen language itself when the user submits.
                    if(language.equalsIgnoreCase("Dual")){
                        selectlanguage(course_name);
                    }else{
                        prefsHelper.savePref("PaidCourseName",course_name);
                        prefsHelper.savePref("PaidCourseLaungauge",language);
                        mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                    }
                } else if (code.equals("False")) {
                    prefsHelper.savePref("PaidCourseName",course_name);
                    mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                } else {
                    prefsHelper.savePref("PaidCourseName",course_name);
                    mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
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
     * Checks whether the user has a transaction for this course. A count of "0" leads into the
     * course itself: the language dialog for "Dual", the campus list for "Campus To Corporate",
     * otherwise the individual course list. Any other count saves the name and language and opens
     * the purchase details screen.
     */
    public void getCourseDetails(final String courseName, final String language) {
        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api allData = retrofit.create(Api.class);
        Call<English_Pojo> call = allData.transaction_check(
                sharedPreferences.getString("mobile_number_key", ""),
                courseName
        );
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                // A null body or null count throws here and is caught as a toast. The progress
                // dismiss after the try still runs for every response.
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        if(language.equalsIgnoreCase("Dual")){
                            selectlanguage(courseName);
                        }else{
                            // The campus branch opens its own list without saving any prefs,
                            // unlike the other routes.
                            if(courseName.equalsIgnoreCase("Campus To Corporate")){
                                mActivity.startActivity(new Intent(mActivity, CampusCourseList.class));
                            }else{
                                prefsHelper.savePref("PaidCourseName",courseName);
                                prefsHelper.savePref("PaidCourseLaungauge",language);
                                mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                            }

                        }

                    } else {
                        prefsHelper.savePref("PaidCourseName",courseName);
                        prefsHelper.savePref("PaidCourseLaungauge",language);
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                    }
                } catch (Exception e) {
                    Toast.makeText(mActivity, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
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
     * Ids equal positions, so an item's id changes when filterList reorders or shortens the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so the RecyclerView pool only reuses a holder for the
     * same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
