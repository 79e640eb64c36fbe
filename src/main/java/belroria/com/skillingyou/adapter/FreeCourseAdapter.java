/*
 * Binds a list of TestSeriesModel courses into image cards and, when a card is tapped, asks the
 * server about the stored mobile number and that course before opening a course screen. Each bind
 * sets the name and a Picasso image, and swaps in a local drawable for one named course once the
 * shared preferences record payment as "yes". A tap runs mobileLogin, whose asynchronous callback
 * opens IndividualCourseList, opens AllCourseDetails or shows the selectlanguage dialog. Course
 * name and, where known, language are saved through PrefsHelper before the activity starts.
 * getCourseDetails routes the same way, keyed on a transaction count instead of invite figures.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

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
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.InviteFreePojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class FreeCourseAdapter extends RecyclerView.Adapter<FreeCourseAdapter.VideoInfoHolder> {

    private List<TestSeriesModel> mList;
    private Context mActivity;
    String count;
    int int_count;
    /**
     * Handle to the "skillingyou" preferences file. Every server call reads mobile_number_key from
     * it and sends an empty string when no number is stored.
     */
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    /**
     * mActivity also creates the language Dialog, so it must be a Context able to show windows, in
     * practice an Activity. Both preference helpers are built once here and shared by every row.
     */
    public FreeCourseAdapter(List<TestSeriesModel> mList, Context mActivity, int count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.int_count = count;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so the layout's own params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_course_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final VideoInfoHolder holder, final int position) {
        final TestSeriesModel freeModuleModel = mList.get(position);

        holder.test_series_name.setText(freeModuleModel.getCoursename());
        Picasso.with(mActivity).load(mList.get(position).getCourseimage()).into(holder.test_series_image);

        // The remote load has already started, so for this course it is cancelled once payment is
        // "yes". Without cancelRequest, the network image could arrive after setImageDrawable and
        // replace the local drawable. The name match ignores case, and a null course name throws
        // here.
        if (mList.get(position).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
            if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                Picasso.with(mActivity).cancelRequest(holder.test_series_image);
                holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
            }
        }

        // The listener keeps this bind's model and position. The negativemarking value is passed
        // on as the course language: "Dual" leads to the language dialog, and any other value is
        // saved as the language unchanged.
        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileLogin(freeModuleModel.getCoursename(), mList.get(position).getNegativemarking());
            }
        });

    }


    /**
     * Asks invite_free about the stored number and this course, then routes on the first reply
     * item. Example: code "True", total_invite "5", invite_number "3" gives 3 <= 5, so
     * IndividualCourseList opens, or the dialog for "Dual"; invite_number "6" opens
     * AllCourseDetails instead. A new Retrofit instance is built on every tap.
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

                // The spinner closes before parsing, so it also closes when parsing throws. In
                // that case only the stack trace is printed, and no screen or toast follows.
                Sharedata.progressDismish();
                try {
                    // Only the first list item is read. A null body or an empty list throws and
                    // lands in the catch.
                    String status = response.body().get(0).getCode();

                    if (status.equals("True")) {
                        // parseInt throws on a null or non-numeric value, which also ends in the
                        // catch.
                        int apiNo = Integer.parseInt(response.body().get(0).getTotal_invite());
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
                            // Only the course name is written here, so whatever
                            // PaidCourseLaungauge held before stays in the preferences.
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
     * Lets the user pick English or Hindi for a course, saves the pick with the course name and
     * opens IndividualCourseList. Pressing submit with neither button checked only shows a toast
     * and keeps the dialog open.
     */
    public void selectlanguage(String PaidCourseName) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first means only width and height change. The dialog
        // spans the screen width and wraps its content height.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        final RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, the back key and outside touches don't close the dialog, which
        // leaves the cancel and submit buttons as the ways out.
        dialog.setCancelable(false);

        // Each radio click unchecks the other button, so at most one of the two is checked when
        // submit is pressed.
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
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (english.isChecked()) {
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName", PaidCourseName);
                    prefsHelper.savePref("PaidCourseLaungauge", "English");
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));

                } else if (hindi.isChecked()) {
                    prefsHelper.savePref("PaidCourseLaungauge", "Hindi");
                    prefsHelper.savePref("PaidCourseName", PaidCourseName);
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
     * Looks up the three row views once per inflated row, so later binds reuse the references.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {

        TextView test_series_name;
        ImageView test_series_image;
        CardView card_image;

        public VideoInfoHolder(@NonNull View itemView) {
            super(itemView);
            test_series_name = itemView.findViewById(R.id.test_series_name);
            test_series_image = itemView.findViewById(R.id.test_series_image);
            card_image = itemView.findViewById(R.id.card_image);

        }
    }


    /**
     * Routes on the transaction count the server returns for the stored number and this course.
     * Example: count "0" with langauge "Hindi" saves both values and opens IndividualCourseList;
     * count "1" saves both and opens AllCourseDetails. Only the text "0", in any case, counts as
     * zero, so "00" also goes to AllCourseDetails.
     */
    public void getCourseDetails(String course_suggest_new_name, String langauge) {

        Sharedata.progressShow(mActivity);
        // Lenient mode lets Gson accept JSON that its strict mode would reject.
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


                // A null body or null count throws, is logged and shows a toast. The dismiss still
                // runs because it sits after the catch.
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {

                        if (langauge.equalsIgnoreCase("Dual")) {
                            selectlanguage(course_suggest_new_name);
                        } else {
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
                    e.printStackTrace();
                    Toast.makeText(mActivity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                // The message includes the throwable's toString, so the user sees the exception
                // class and message.
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
