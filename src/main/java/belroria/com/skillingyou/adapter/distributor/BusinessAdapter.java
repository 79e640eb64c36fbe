/*
 * Lists courses as image cards. Tapping a card saves the course name and the value from
 * getNegativemarking under the language key, then opens IndividualCourseList. Two network methods
 * use the mobile number stored in the "skillingyou" preferences. getCourseDetails routes to the
 * language dialog, IndividualCourseList or AllCourseDetails. getFee routes between the
 * English-speaking course screens based on a payment list and a saved date. Screens that follow
 * read the keys "PaidCourseName" and "PaidCourseLaungauge", so every path saves both before
 * starting an activity.
 */
package belroria.com.skillingyou.adapter.distributor;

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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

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
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.paidcourse.EnglishSpeakingCourseIntroduction;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.VideoInfoHolder> {

    private List<TestSeriesModel> mList;
    private Context mActivity;
    PrefsHelper prefsHelper;
    int int_count;
    /**
     * Opened in private mode on the "skillingyou" file. It supplies the mobile number for both
     * requests and holds the payment flag and the introduction date that getFee reads.
     */
    SharedPreferences sharedPreferences;
    String count;


    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView test_series_name;
        ImageView test_series_image;
        CardView card_image;

        public VideoInfoHolder(View view) {
            super(view);

            test_series_name = (TextView) view.findViewById(R.id.test_series_name);
            test_series_image = (ImageView) view.findViewById(R.id.test_series_image);
            card_image = (CardView) view.findViewById(R.id.card_image);

        }
    }

    public BusinessAdapter(List<TestSeriesModel> mList, Context activity, int count) {
        this.mList = mList;
        this.mActivity = activity;
        this.int_count = count;
        prefsHelper = new PrefsHelper(activity);
        sharedPreferences = activity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_course_adapter_layout, parent, false);
        return new VideoInfoHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        TestSeriesModel jsonObject = mList.get(i);


        holder.test_series_name.setText(jsonObject.getCoursename());

        // Picasso loads the image in the background and places it in the view once it arrives.
        Picasso.with(mActivity).load(mList.get(i).getCourseimage()).into(holder.test_series_image);


        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The language key receives whatever getNegativemarking returns for this course.
                prefsHelper.savePref("PaidCourseName", mList.get(i).getCoursename());
                prefsHelper.savePref("PaidCourseLaungauge", mList.get(i).getNegativemarking());
                mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));

            }
        });


    }


    /**
     * Shows a dialog that cannot be dismissed by back press or outside touch, with two radio
     * buttons. Submit saves the course and the chosen language, then opens IndividualCourseList.
     * Cancel closes it without saving anything.
     */
    public void selectlanguage(final String courseName) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // The window's current attributes are copied first, so only width and height change when
        // they are written back.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        final RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        final RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);


        dialog.show();
        // The background is changed on the dialog's window after show().
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        // Each button unchecks the other on click, so at most one language is checked when submit
        // is pressed.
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither button is checked, a toast asks for a choice and the dialog stays
                // open.
                if (english.isChecked() == true) {
                    dialog.dismiss();

                    prefsHelper.savePref("PaidCourseName", courseName);
                    prefsHelper.savePref("PaidCourseLaungauge", "English");
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));

                } else if (hindi.isChecked() == true) {
                    prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                    prefsHelper.savePref("PaidCourseName", courseName);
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
     * Asks the server about the English speaking course for the stored mobile number, then opens
     * one of three screens or shows a toast.
     */
    public void getFee() {

        // Every path ends at one of the two progressDismish calls, including thrown exceptions,
        // because the dismiss after the try/catch always runs.
        Sharedata.progressShow(mActivity);
        // Lenient Gson accepts JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        Call<English_Pojo> call;

        // If no mobile number is stored, an empty string is sent.
        call = api.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));


        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {

                    // A non-empty response list sets the Payment_done flag to "yes", then routing
                    // depends on the saved introduction date.
                    if (response.body().getResponse().size() > 0) {
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        // With no saved date, the introduction screen opens.
                        if (sharedPreferences.getString("course_introduction_date", "").equalsIgnoreCase("")) {
                            mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourseIntroduction.class));
                        } else {

                            // A saved date parses to midnight at the start of that day in local
                            // time. From that moment on the course opens, so on the saved day
                            // itself the course opens, and on any earlier day the introduction
                            // opens.
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                            Date dt = formatter.parse(sharedPreferences.getString("course_introduction_date", ""));
                            if (System.currentTimeMillis() > dt.getTime()) {
                                mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                            } else {
                                mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourseIntroduction.class));
                            }
                        }
                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        mActivity.startActivity(new Intent(mActivity, CourseDetails.class));
                    } else {
                        Toast.makeText(mActivity, "User not found", Toast.LENGTH_SHORT).show();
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
     * Sends transaction_check with the stored mobile number and the course name, then routes on
     * the returned count.
     */
    public void getCourseDetails(final String courseName, final String language) {

        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        Call<English_Pojo> call;

        call = api.transaction_check(sharedPreferences.getString("mobile_number_key", ""), courseName);


        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {

                    // A count of "0" with language "Dual" defers the language choice to the
                    // dialog. Any other language is saved as given.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        if (language.equalsIgnoreCase("Dual")) {
                            // The dialog saves both keys itself on submit, so nothing is saved
                            // here.
                            selectlanguage(courseName);
                        } else {
                            prefsHelper.savePref("PaidCourseName", courseName);
                            prefsHelper.savePref("PaidCourseLaungauge", language);
                            mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                        }
                    } else {
                        // Any count other than "0", including a null-safe mismatch such as "2",
                        // saves the course and the given language and opens AllCourseDetails.
                        prefsHelper.savePref("PaidCourseName", courseName);
                        prefsHelper.savePref("PaidCourseLaungauge", language);
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));

                    }

                } catch (Exception e) {
                    Toast.makeText(mActivity, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();

            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // The progress indicator is dismissed before the failure message, so it never
                // outlives a failed call.
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }
}
