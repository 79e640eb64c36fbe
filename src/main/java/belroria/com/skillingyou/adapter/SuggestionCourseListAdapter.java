/*
 * Shows a RecyclerView list of suggested courses, each row with its image, a struck-through price,
 * a discounted price, an add/remove cart toggle and a one-hour offer countdown. Cart clicks go to
 * the AddToCart callback given to the constructor, with quantity "1" to add or "0" to remove. Each
 * holder owns a CountDownTimer: binding starts it through timer(), detaching from the window
 * cancels it, and reattaching starts a new one. getFee and getCourseDetails send a Retrofit
 * request keyed on the stored mobile number and open the next screen from the reply. For a "Dual"
 * course, getCourseDetails opens the selectlanguage dialog, which saves the chosen course name and
 * language through PrefsHelper.
 */
package belroria.com.skillingyou.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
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
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.model.TopCourseModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class SuggestionCourseListAdapter extends RecyclerView.Adapter<SuggestionCourseListAdapter.VideoInfoHolder> {

    /**
     * Row data. filterList replaces this reference, and the click listeners read it when tapped
     * rather than when bound, so a tap uses whatever list is current at index i.
     */
    private List<TopCourseModel> mList;
    private Context mActivity;
    private AddToCart addToCart;
    int int_count=0;
    PrefsHelper prefsHelper;
    SharedPreferences sharedPreferences;

    public SuggestionCourseListAdapter(List<TopCourseModel> mList, Context mActivity,AddToCart addToCart) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.addToCart = addToCart;
        // prefsHelper stores PaidCourseName and PaidCourseLaungauge. sharedPreferences is the
        // "skillingyou" file that supplies mobile_number_key to both network requests.
        prefsHelper=new PrefsHelper(mActivity);
        sharedPreferences=  mActivity.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_course_list, parent, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int i) {
        // Each bind starts a countdown that writes into this holder's views; it is cancelled
        // when the row leaves the window. Keeping the holder out of recycling stops another row's
        // timer from writing into a reused row.
        holder.setIsRecyclable(false);
        TopCourseModel model=mList.get(i);

        // Picasso loads the image asynchronously, so the row can appear before its picture does.
        Picasso.with(mActivity).load(mList.get(i).getCourseimage()).into(holder.top_courses_img);
        // actual_price is given a strike-through in the holder constructor, so it shows as the old
        // price beside the discounted one.
        holder.actual_price.setText("₹ "+mList.get(i).getCourseprice());
        holder.discount_amount.setText("₹ "+mList.get(i).getDiscount_price());
        // Adding hides the add button, shows the remove button and reports quantity "1". Removing
        // reports "0" and swaps the buttons back. This toggle state lives only in the row's views,
        // not in TopCourseModel.
        holder.add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.remove_txt.setVisibility(View.VISIBLE);
                holder.add_to_cart.setVisibility(View.GONE);
                addToCart.onClick(mList.get(i).getCourseid(),"1",mList.get(i).getCourseimage(),mList.get(i).getCourseprice(),mList.get(i).getDiscount_price(),mList.get(i).getCoursename());
            }
        });
        holder.remove_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart.onClick(mList.get(i).getCourseid(),"0",mList.get(i).getCourseimage(),mList.get(i).getCourseprice(),mList.get(i).getDiscount_price(),mList.get(i).getCoursename());
                holder.remove_txt.setVisibility(View.GONE);
                holder.add_to_cart.setVisibility(View.VISIBLE);

            }
        });
        // 3600000 ms is one hour. Every bind restarts the offer at a full hour; no expiry time is
        // read from the model.
        int i_=3600000;
        timer(i_,holder);

    }

    /**
     * Any timer the holder already has is cancelled before the new one replaces it, so two timers
     * never write into the same expiry_date. Ticks come every 1000 ms.
     */
    private void timer(int time,VideoInfoHolder holder) {

        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        holder.countDownTimer = new CountDownTimer(time, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {

                // Fields are days, hours within the day, minutes within the hour and seconds
                // within the minute. For example, 3539000 ms gives 0 hours, 58 minutes and 3539 -
                // 3480 = 59 seconds, shown as "00  :  00  :  58  :  59". A full 3600000 ms shows
                // "00  :  01  :  00  :  00".
                String hms = String.format("%02d  :  %02d  :  %02d  :  %02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished) / 24,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)-TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));


                holder.expiry_date.setText(hms);
            }

            // When the hour runs out, the countdown text is replaced by a fixed message and no new
            // timer starts until the view is rebound or reattached.
            public void onFinish() {
                holder.expiry_date.setText("Offer Expired");
            }
        }.start();
    }

    /**
     * Opens a full-width dialog with a transparent background. It asks for English or Hindi before
     * opening IndividualCourseList for courseName.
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

        final RadioButton english= (RadioButton) dialog.findViewById(R.id.english_radio);
        final RadioButton hindi= (RadioButton) dialog.findViewById(R.id.hindi_radio);

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, back presses and outside taps do nothing. It
        // closes only through cancel or a submit with a language checked.
        dialog.setCancelable(false);
        // Each radio click unchecks the other one, so at most one language is checked at a time.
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

                // Both branches save the course name and the chosen language before starting
                // IndividualCourseList. They differ only in whether the dialog is dismissed before
                // or after.
                if (english.isChecked()){
                    dialog.dismiss();
                    prefsHelper.savePref("PaidCourseName",courseName);
                    prefsHelper.savePref("PaidCourseLaungauge","English");
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));

                }else if (hindi.isChecked()){
                    prefsHelper.savePref("PaidCourseLaungauge","Hindi");
                    prefsHelper.savePref("PaidCourseName",courseName);
                    mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));

                    dialog.dismiss();
                }else {
                    // With nothing checked, the dialog stays open and only a toast is shown.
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
     * Replaces the whole list and redraws every row. Rebinding restarts every visible row's
     * countdown at one hour.
     */
    public void filterList(ArrayList<TopCourseModel> filterdNames) {
        this.mList = filterdNames;
        notifyDataSetChanged();
    }
    public interface AddToCart{
        void onClick(String courseId,String quantity,String offerProce,String courseProce,String discountPrice,String courseName);
    }

    /**
     * Holds the row views and the row's CountDownTimer. The timer is shared between timer() and
     * the attach listener below.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder {
        TextView add_to_cart_txt,expiry_date,actual_price,discount_amount;
        ImageView top_courses_img;
        CardView remove_txt,add_to_cart;
        CountDownTimer countDownTimer;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            remove_txt=itemView.findViewById(R.id.remove_txt);
            expiry_date=itemView.findViewById(R.id.expiry_date);
            add_to_cart_txt=itemView.findViewById(R.id.add_to_cart_txt);
            add_to_cart=itemView.findViewById(R.id.add_to_cart);
            actual_price=itemView.findViewById(R.id.actual_price);
            discount_amount=itemView.findViewById(R.id.discount_amount);
            top_courses_img=itemView.findViewById(R.id.top_courses_img);
            actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Detaching cancels the timer and clears the field. When the row comes back on screen,
            // the null check starts a fresh one-hour countdown, so the displayed time does not
            // carry over.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // A non-null timer means onBindViewHolder has already started one for this
                    // attach, so no second timer is created.
                    if (countDownTimer == null) {
                        timer(3600000, VideoInfoHolder.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            });

        }
    }

    /**
     * The item id is just the adapter position, so ids change when filterList reorders the rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so a holder is never shared
     * between positions. This works together with setIsRecyclable(false) in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Shows the progress dialog, then asks the API's English_speaking_intro endpoint about the
     * stored mobile number. A non-empty response list marks payment done and opens
     * EnglishSpeakingCourse; a count of "1" opens AllCourseDetails; anything else shows "User not
     * found".
     */
    public void getFee() {
        Sharedata.progressShow(mActivity);
        // setLenient lets Gson accept slightly malformed JSON from the server. A new Retrofit
        // instance is built on every call.
        Gson gson = new GsonBuilder().setLenient().create();
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api=retrofit.create(Api.class);
        // An empty string is sent when no mobile number has been stored.
        Call<English_Pojo> listCall=api.English_speaking_intro(sharedPreferences.getString("mobile_number_key",""));
        listCall.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                // body() is null for a non-2xx response. The NullPointerException that follows is
                // caught here and shown as a toast, and the progress dialog is still dismissed below.
                try {
                    if (response.body().getResponse().size()>0) {
                        // Payment_done is written before the activity starts, so the flag is
                        // already "yes" when EnglishSpeakingCourse opens.
                        sharedPreferences.edit().putString(Sharedata.Payment_done,"yes").apply();
                        mActivity.startActivity(new Intent(mActivity, EnglishSpeakingCourse.class));

                    }else if (response.body().getCount().equalsIgnoreCase("1")){
                        mActivity.startActivity(new Intent(mActivity, AllCourseDetails.class));
                    }
                    else {
                        Toast.makeText(mActivity, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mActivity, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }
                // This sits after the try block, so the progress dialog closes both on success and
                // when an exception was turned into a toast.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // On a network failure, the progress dialog is closed and the error text is shown.
                // No screen opens.
                Sharedata.progressDismish();
                Toast.makeText(mActivity, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * A count of "0" routes by language and name. Any other count saves the course and opens
     * AllCourseDetails. Any exception, including a null body or null language, is shown as a toast
     * and nothing opens.
     */
    public void getCourseDetails(final String courseName, String language) {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        Sharedata.progressShow(mActivity);
        Gson gson = new GsonBuilder().setLenient().create();
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api=retrofit.create(Api.class);
        // transaction_check is sent with the stored mobile number and the course name.
        Call<English_Pojo> listCall=api.transaction_check(sharedPreferences.getString("mobile_number_key",""),courseName);
        listCall.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    if (response.body().getCount().equalsIgnoreCase("0")) {
                        // "Dual" hands off to selectlanguage, which saves the prefs itself once a
                        // language is picked.
                        if (language.equalsIgnoreCase("Dual")){
                            selectlanguage(courseName);
                        }else if (courseName.equalsIgnoreCase("Campus To Corporate")){
                            mActivity.startActivity(new Intent(mActivity, CampusCourseList.class));
                        }
                        else{
                            prefsHelper.savePref("PaidCourseName",courseName);
                            prefsHelper.savePref("PaidCourseLaungauge",language);
                            mActivity.startActivity(new Intent(mActivity, IndividualCourseList.class));
                        }
                    } else {

                        // In this branch, the course name and language are saved exactly as passed
                        // in, including a "Dual" language, before AllCourseDetails opens.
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

}
