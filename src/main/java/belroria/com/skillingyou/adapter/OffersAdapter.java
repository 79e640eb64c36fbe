/*
 * Shows paid courses as cards and sends each tap to the screen that fits the course and the user's
 * payment state. Binding loads each course image with Picasso. For the fixed English speaking
 * course title, it swaps in a local image once the preference Sharedata.Payment_done reads "yes".
 * Taps on other courses save the course name through PrefsHelper and open AllCourseDetails. Taps
 * on the English course either open it directly or call getFee, which asks the server about the
 * stored mobile number and then picks the introduction, course or details screen. getCourseDetails
 * and selectlanguage form a second path: they check a course transaction and, for "Dual" courses,
 * ask for a language before opening the course list.
 */
package belroria.com.skillingyou.adapter;

import android.annotation.SuppressLint;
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

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.VideoInfoHolder> {

    private Context mActivity;
    private List<TestSeriesModel> mList;
    int int_count;
    String count;
    /**
     * Opened from the "skillingyou" file; it holds the payment flag, the value under
     * mobile_number_key sent to the server, and the course introduction date that getFee compares
     * with the clock.
     */
    SharedPreferences sharedPreferences;
    /**
     * Writes the PaidCourseName and PaidCourseLaungauge keys just before each course screen is
     * started.
     */
    PrefsHelper prefsHelper;

    /**
     * Both preference helpers are built once here and reused by every bind, dialog and network
     * callback.
     */
    public OffersAdapter(List<TestSeriesModel> mList, Context mActivity, int count) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.int_count = count;
        prefsHelper = new PrefsHelper(mActivity);
        sharedPreferences = mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_course_adapter_layout, parent, false);
        return new VideoInfoHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        // Held final so the click listener checks the same model that was bound.
        final TestSeriesModel freeModuleModel = mList.get(position);
        holder.test_series_name.setText(freeModuleModel.getCoursename());

        Picasso.with(mActivity).load(mList.get(position).getCourseimage()).into(holder.test_series_image);
        if (mList.get(position).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
            if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                // Cancels the Picasso load started just above; otherwise it could finish later and
                // overwrite the local image on this reused holder.
                Picasso.with(mActivity).cancelRequest(holder.test_series_image);
                holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
            }
        }

        // A new listener is set on every bind, so a recycled holder never keeps an earlier row's
        // handler.
        holder.card_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (freeModuleModel.getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
                    // A "yes" flag, written by getFee after a non-empty server response, skips the
                    // network call entirely.
                    if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                        holder.test_series_image.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.english_start));
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));
                    } else {
                        //get payment details if have so show course introduction
                        getFee();
                    }

                } else {
                    // The intent carries no extras; the course name is written to preferences just
                    // before AllCourseDetails starts.
                    prefsHelper.savePref("PaidCourseName", mList.get(position).getCoursename());
                    mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                }
            }
        });

    }

    /**
     * Shows a full-width language picker for courseName. Submit saves the name and the chosen
     * language and opens IndividualCourseList; Cancel only closes the dialog.
     */
    public void selectlanguage(final String courseName) {

        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_language_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first keeps every setting except the width and height
        // changed below.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        final RadioButton english = (RadioButton) dialog.findViewById(R.id.english_radio);
        final RadioButton hindi = (RadioButton) dialog.findViewById(R.id.hindi_radio);


        dialog.show();
        // Makes the window's own background transparent so only the inflated layout's shape is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close it; only Cancel or a Submit with a choice
        // does.
        dialog.setCancelable(false);

        // These two handlers clear the other option, so after any tap only the tapped language is
        // checked.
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
                // English is tested first. With neither option checked, the dialog stays open and
                // a toast asks for a choice.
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
     * Finds the row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        ImageView test_series_image;
        TextView test_series_name;
        CardView card_image;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            test_series_name = (TextView) itemView.findViewById(R.id.test_series_name);
            test_series_image = (ImageView) itemView.findViewById(R.id.test_series_image);
            card_image = (CardView) itemView.findViewById(R.id.card_image);


        }
    }

    /**
     * Asks the server whether the stored mobile number has a record for the English course, with a
     * progress indicator shown meanwhile. A non-empty response list sets Payment_done and opens
     * the introduction or the course. Otherwise a count of "1" opens CourseDetails, and anything
     * else shows "User not found".
     */
    public void getFee() {
        Sharedata.progressShow(mActivity);
        // Lenient Gson accepts slightly malformed JSON instead of failing the parse. Retrofit and
        // the Api proxy are rebuilt on each call.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // An empty string is sent when no number has been stored.
        Call<English_Pojo> courseCall = api.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));

        courseCall.enqueue(new Callback<English_Pojo>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // A null body throws here, and the catch below turns it into the generic retry
                    // toast.
                    if (response.body().getResponse().size() > 0) {
                        // Stored before navigating, so later binds show the local image and later
                        // taps open the course without this request.
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        // With no saved date, the introduction screen opens.
                        if (sharedPreferences.getString("course_introduction_date", "").
                                equalsIgnoreCase("")) {
                            mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourseIntroduction.class));
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            // Parses to midnight at the start of that day in the device time zone.
                            // A date not in dd/MM/yyyy form throws ParseException, which is caught
                            // below.
                            Date date = sdf.parse(sharedPreferences.getString("course_introduction_date", ""));
                            long now = System.currentTimeMillis();
                            // The parsed value is that day's midnight, so any moment on the saved
                            // day already passes this test and the course opens from that day on;
                            // before it, the introduction opens again.
                            if (now > date.getTime()) {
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
                    Toast.makeText(mActivity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch, so the indicator is dismissed whether navigation
                // succeeded or threw.
                Sharedata.progressDismish();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the stored mobile number's transaction for courseName. A count of "0" leads to
     * IndividualCourseList, through the language dialog when language is "Dual". Any other count
     * saves the name and language and opens AllCourseDetails.
     */
    public void getCourseDetails(final String courseName, final String language) {
        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<English_Pojo> courseCall = api.transaction_check(sharedPreferences.getString("mobile_number_key", ""), courseName);

        courseCall.enqueue(new Callback<English_Pojo>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // Dual courses leave saving to selectlanguage, which stores the language
                        // the user picks instead of "Dual".
                        if(language.equalsIgnoreCase("Dual")){
                            selectlanguage(courseName);
                        }else{
                            prefsHelper.savePref("PaidCourseName", courseName);
                            prefsHelper.savePref("PaidCourseLaungauge", language);
                            mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                        }
                    } else {
                        prefsHelper.savePref("PaidCourseName", courseName);
                        prefsHelper.savePref("PaidCourseLaungauge", language);
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                    }
                } catch (Exception e) {
                    // A null body or null count lands here, and the progress indicator is still
                    // dismissed below.
                    Toast.makeText(mActivity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
