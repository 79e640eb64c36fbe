/*
 * Pages course banners in a ViewPager and loads each TestSeriesModel's image with Picasso. The
 * "English Bolo Bedhadak" page shows a local drawable once Sharedata.Payment_done is "yes" in the
 * "skillingyou" preferences; tapping it opens EnglishSpeakingCourse if paid, or calls getFee if
 * not. getFee asks the server about the phone number stored under "mobile_number_key". A non-empty
 * response marks payment done and routes by the stored introduction date, count "1" opens
 * CourseDetails, and anything else shows a toast. Every other banner opens AllCourseDashboard.
 */
package belroria.com.skillingyou.allpaidcourse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import belroria.com.skillingyou.model.TestSeriesModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.paidcourse.EnglishSpeakingCourseIntroduction;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class PaidCourseAdapter extends PagerAdapter {
    private Context context;
    private List<TestSeriesModel> imageName;
    SharedPreferences sharedPreferences;

    public PaidCourseAdapter(Context context, List<TestSeriesModel> imageName) {
        this.context = context;
        this.imageName = imageName;
        sharedPreferences=context.getSharedPreferences("skillingyou",Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The view is inflated with no parent, so the root's layout_ attributes from the item
        // layout are not used to build layout params.
        View view = inflater.inflate(R.layout.main_item_slider, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        Picasso.with(context).
                load(imageName.get(position).getCourseimage()).
                placeholder(R.drawable.imageback).
                into(imageView);

        // The course is matched by its name string, ignoring case, not by an id.
        if(imageName.get(position).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")){

            if (sharedPreferences.getString(Sharedata.Payment_done,"").equalsIgnoreCase("yes")){
                // Cancelling first stops the pending Picasso load from replacing the local
                // drawable when it completes.
                Picasso.with(context).cancelRequest(imageView);
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.english_start));
            }
        }


        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);

        // The position is captured when the page is created, but the listener reads both the list
        // entry and the payment flag again at click time. So a payment that getFee records after
        // the page was built still opens the course directly.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(imageName.get(position).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")){
                    if (sharedPreferences.getString(Sharedata.Payment_done,"").equalsIgnoreCase("yes")){
                        context.startActivity(new Intent(context, EnglishSpeakingCourse.class));
                    }else{
                        // The local preferences say the course is not paid yet, so the server
                        // response decides what happens next.
                        getFee();
                    }

                }else{
                    context.startActivity(new Intent(context,AllCourseDashboard.class));

                }

            }
        });
        return view;
    }

    public void getFee() {
        // Shows the shared progress dialog, which the callback paths below dismiss.
        Sharedata.progressShow(context);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        // A missing phone number is sent as an empty string.
        final Call<English_Pojo> call = api.English_speaking_intro(sharedPreferences.getString("mobile_number_key",""));

        call.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                // A null body throws a NullPointerException here, and the catch turns it into a
                // "Failed ..." toast. An introduction date that fails to parse is handled the same
                // way, after Payment_done has already been written.
                try {
                    if(response.body().getResponse().size()>0){
                        // Any non-empty response is treated as payment and is stored before
                        // navigation, so later taps skip the server call.
                        sharedPreferences.edit().putString(Sharedata.Payment_done,"yes").apply();

                        String course_introductionDate=sharedPreferences.getString("course_introduction_date","");
                        // With no stored introduction date, the introduction screen opens.
                        if (course_introductionDate.equalsIgnoreCase("")){
                            Intent intent = new Intent(context, EnglishSpeakingCourseIntroduction.class);
                            context.startActivity(intent);
                        }else{
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            // The date parses to local midnight at the start of the stored day. At
                            // 10:00 on that day the current time is already past it, so
                            // EnglishSpeakingCourse opens; on the day before, the introduction
                            // screen opens instead.
                            Date strDate = sdf.parse(sharedPreferences.getString("course_introduction_date", ""));
                            // The course itself opens only once the introduction date has passed
                            if (System.currentTimeMillis() > strDate.getTime())
                            {

                                context.startActivity(new Intent(context, EnglishSpeakingCourse.class));

                            } else {

                                Intent intent = new Intent(context, EnglishSpeakingCourseIntroduction.class);
                                context.startActivity(intent);

                            }
                        }


                    }else{
                        // An empty response with count "1" opens CourseDetails, and any other
                        // count shows "User not found".
                        if(response.body().getCount().equalsIgnoreCase("1")) {

                            Intent intent = new Intent(context, CourseDetails.class);
                            context.startActivity(intent);
                        }else{
                            Toast.makeText(context, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception ex){
                    Toast.makeText(context, "Failed "+ex.toString(), Toast.LENGTH_SHORT).show();
                }
                // This runs after the try/catch, so the dialog closes whether routing succeeded or
                // threw.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(context, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        // Removes the view that instantiateItem returned for this page.
        vp.removeView(view);
    }

}
