/*
 * Binds a list of TestSeriesModel courses into cards and sends a tap on a card's image or demo
 * label down one shared routing path. The one hard-coded English course is checked against a
 * payment flag in the "skillingyou" SharedPreferences, falling back to getFee, which asks the
 * server. Every other course goes through getCourseDetails, which checks transactions for the
 * stored mobile number. That check opens a details screen or a course list, or calls
 * selectlanguage for the language dialog. Course name, image and language are written through
 * PrefsHelper before the next screen starts, and filterList swaps the backing list and rebinds
 * every row.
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
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class MainDashAdapter extends RecyclerView.Adapter<MainDashAdapter.VideoInfoHolder> {

    /**
     * Read by position in binding and in the click listeners, so a swap made by filterList takes
     * effect on the next bind.
     */
    private List<TestSeriesModel> mList;
    private Context mActivity;
    String count;
    int int_count;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;

    /**
     * The count argument is only stored in int_count; the preferences file opened here supplies
     * the payment flag and the mobile number that both network calls send.
     */
    public MainDashAdapter(List<TestSeriesModel> mList, Context context, int count) {
        this.mList = mList;
        this.mActivity = context;
        this.int_count = count;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paid_course_adapter_layout_new, parent, false);

        VideoInfoHolder viewHolder = new VideoInfoHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {

        // The model for this row is captured once, so the click listeners below compare the title
        // of the course bound at this moment.
        final TestSeriesModel freeModuleModel = mList.get(i);

        holder.test_series_name.setText(freeModuleModel.getCoursename());
        holder.course_enroll.setText(freeModuleModel.getCourse_enroll() + "");
        holder.course_point.setText(freeModuleModel.getCourse_keypoint() + "");
        // Picasso loads the remote course image asynchronously into the recycled ImageView.
        Picasso.with(mActivity).load(mList.get(i).getCourseimage()).into(holder.test_series_image);

        // A TextView has to be selected before a marquee ellipsize will scroll, and single-line
        // mode keeps the key points on one row.
        holder.course_point.setSelected(true);
        holder.course_point.setSingleLine(true);

        // For the English course, once the payment flag reads "yes" in any letter case, a local
        // drawable replaces the remote image.
        if (mList.get(i).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
            if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                // The pending Picasso request is cancelled first, otherwise its download could
                // finish later and overwrite the local drawable.
                Picasso.with(mActivity).cancelRequest(holder.test_series_image);
                holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
            }
        }


        // Both listeners are rebuilt on every bind, so the index i they capture matches the row
        // after notifyDataSetChanged; a row that is not rebound keeps its old index.
        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image and name are saved before branching, so every path below starts with these
                // preferences already written.
                prefsHelper.savePref("CourseImage", mList.get(i).getCourseimage());
                prefsHelper.savePref("PaidCourseName", mList.get(i).getCoursename());
                if (freeModuleModel.getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {

                    // A stored "yes" skips the server and opens the course at once; any other
                    // value, including the empty default, goes to getFee.
                    if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                        holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                    } else {
                        getFee();
                    }

                } else {
                    // The negative-marking value is passed on as the language argument: "Dual"
                    // later opens the language dialog, and any other value is saved as the course
                    // language.
                    getCourseDetails(mList.get(i).getCoursename(), mList.get(i).getNegativemarking());
                }

            }
        });

        // Runs the same routing as the card image, so a change to one listener has to be made in
        // the other too.
        holder.course_demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefsHelper.savePref("CourseImage", mList.get(i).getCourseimage());
                prefsHelper.savePref("PaidCourseName", mList.get(i).getCoursename());
                if (freeModuleModel.getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {

                    if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                        holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                    } else {
                        getFee();
                    }

                } else {
                    getCourseDetails(mList.get(i).getCoursename(), mList.get(i).getNegativemarking());
                }

            }
        });


    }


    /**
     * Caches the card's views once per inflated row, so binding does not look them up again.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView course_point, test_series_name, course_demo, course_enroll;
        ImageView test_series_image;
        CardView card_image;

        public VideoInfoHolder(View view) {
            super(view);
            test_series_name = (TextView) view.findViewById(R.id.test_series_name);

            test_series_image = (ImageView) view.findViewById(R.id.test_series_image);

            card_image = (CardView) view.findViewById(R.id.card_image);
            course_point = (TextView) view.findViewById(R.id.course_point);
            course_enroll = (TextView) view.findViewById(R.id.course_enroll);
            course_demo = (TextView) view.findViewById(R.id.course_demo);

        }
    }

    /**
     * Builds a full-width dialog for picking English or Hindi, then saves the choice together with
     * the course name and opens IndividualCourseList.
     */
    public void selectlanguage(String courseName) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);

        dialog.show();
        // The background is cleared after show() so the dialog window draws transparent behind the
        // layout's own content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touches can't dismiss the dialog, so the cancel and submit
        // buttons are the only ways out.
        dialog.setCancelable(false);

        // Each radio unchecks the other by hand, so at most one language is selected at a time.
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
                // With neither radio checked, nothing is saved and the dialog stays open behind a
                // toast; either choice writes the same keys in a different order.
                if (english.isChecked()) {
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName", courseName);
                    prefsHelper.savePref("PaidCourseLaungauge", "English");
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                } else if (hindi.isChecked()) {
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
     * Keeps the passed list itself as the backing list and rebinds every row, so later changes to
     * that list show up after the next bind.
     */
    public void filterList(ArrayList<TestSeriesModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog, and each callback path dismisses it. A non-empty response list sets
     * the payment flag to "yes" and opens the course. An empty list with count "1" opens
     * CourseDetails, and any other count shows "User not found".
     */
    public void getFee() {
        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder().setLenient().create();
        // A new Retrofit client with a lenient Gson converter is built on every call, so nothing
        // is shared between requests.
        Retrofit retroClient = new Retrofit.Builder().baseUrl("https://skillingyou.com/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api cr = retroClient.create(Api.class);
        // A missing mobile number is sent as an empty string.
        Call<English_Pojo> call = cr.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                // A null body or null count throws inside this try, and the catch turns it into a
                // toast.
                try {
                    if (response.body().getResponse().size() > 0) {
                        // Storing "yes" lets later taps and bindings skip this request and show
                        // the local image.
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            mActivity.startActivity(new Intent(mActivity, CourseDetails.class));
                        } else {
                            Toast.makeText(mActivity, "User not found", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    Toast.makeText(mActivity, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }
                // Sits after the try so the progress dialog closes whether or not parsing threw.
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
     * Asks the server for transactions on this course and routes by the returned count. With count
     * "0", "Dual" opens the language dialog, "Campus To Corporate" opens CampusCourseList, and
     * anything else saves name and language and opens IndividualCourseList. For example, count "0"
     * with Negative "Hindi" stores language "Hindi" before opening the list. Any other count saves
     * both values and opens AllCourseDetails.
     */
    public void getCourseDetails(String coursename, String Negative) {
        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retroClient = new Retrofit.Builder().baseUrl("https://skillingyou.com/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api cr = retroClient.create(Api.class);
        Call<English_Pojo> call = cr.transaction_check(sharedPreferences.getString("mobile_number_key", ""), coursename);
        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // The count is compared as a string, so a count "00" or " 0" takes the else
                    // branch.
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        if (Negative.equalsIgnoreCase("Dual")) {
                            selectlanguage(coursename);
                        } else {

                            if (coursename.equalsIgnoreCase("Campus To Corporate")) {
                                mActivity.startActivity(new Intent(mActivity, CampusCourseList.class));
                            } else {
                                prefsHelper.savePref("PaidCourseName", coursename);
                                prefsHelper.savePref("PaidCourseLaungauge", Negative);
                                mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                            }

                        }
                    } else {
                        prefsHelper.savePref("PaidCourseName", coursename);
                        prefsHelper.savePref("PaidCourseLaungauge", Negative);
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                    }
                } catch (Exception e) {
                    Toast.makeText(mActivity, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }

                // Placed after the try and catch so an exception in routing still closes the
                // progress dialog.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // A network or conversion failure closes the progress dialog and shows the
                // throwable's text.
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
