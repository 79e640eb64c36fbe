/*
 * Feeds a ViewPager with one image page per course, loading each course image with Picasso behind
 * a placeholder. For the fixed English speaking course title, a local image replaces the download
 * once Sharedata.Payment_done reads "yes". Each page's inflated View is also its key object, which
 * ties instantiateItem, isViewFromObject and destroyItem together. getFee asks the server about
 * the stored mobile number, records payment, and opens the introduction, course or details screen,
 * or shows a toast.
 */
package belroria.com.skillingyou.adapter;

import android.annotation.SuppressLint;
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

public class PollPaidCourseAdapter extends PagerAdapter {
    private List<TestSeriesModel> imageName;
    private Context context;
    /**
     * Opened from the "skillingyou" file and read for the payment flag, the mobile number and the
     * introduction date.
     */
    SharedPreferences sharedPreferences;

    public PollPaidCourseAdapter(Context context, List<TestSeriesModel> imageName) {
        this.context = context;
        this.imageName = imageName;
        sharedPreferences = context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        // One page per list entry; an empty list gives a pager with no pages.
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page View itself as its
        // key.
        return (view == o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the pager attaches it below.
        View view = inflater.inflate(R.layout.main_item_slider, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // The placeholder drawable shows until the download finishes.
        Picasso
                .with(context)
                .load(imageName.get(position).getCourseimage())
                .placeholder(R.drawable.imageback)
                .into(imageView);

        if (imageName.get(position).getCoursename().equalsIgnoreCase("English Bolo Bedhadak")) {
            if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                // Stops the pending download so it cannot later replace the local image set next.
                Picasso.with(context).cancelRequest(imageView);
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.english_start));
            }
        }

        ViewPager vp = (ViewPager) container;
        // Returning the added view makes it the key object that destroyItem later receives.
        vp.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        // Removes exactly the view that instantiateItem returned for this page.
        vp.removeView(view);
    }

    /**
     * Runs the same payment check and navigation rules as a list tap on the English course, with a
     * progress indicator shown until a callback runs.
     */
    public void getFee() {
        Sharedata.progressShow(context);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://learning.example/").addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<English_Pojo> courseCall = api.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));

        courseCall.enqueue(new Callback<English_Pojo>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    if (response.body().getResponse().size() > 0) {
                        // Written before navigating, so pages created later show the local image.
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        if (sharedPreferences.getString("course_introduction_date", "").
                                equalsIgnoreCase("")) {
                            context.startActivity(new Intent(context, EnglishSpeakingCourseIntroduction.class));
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Date date = sdf.parse(sharedPreferences.getString("course_introduction_date", ""));
                            long now = System.currentTimeMillis();
                            // The saved date parses to its midnight, so the course opens from that
                            // day onward; before it, the introduction opens.
                            if (now > date.getTime()) {
                                context.startActivity(new Intent(context, EnglishSpeakingCourse.class));
                            } else {
                                context.startActivity(new Intent(context, EnglishSpeakingCourseIntroduction.class));
                            }
                        }

                    } else if (response.body().getCount().equalsIgnoreCase("1")) {
                        context.startActivity(new Intent(context, CourseDetails.class));
                    } else {
                        Toast.makeText(context, "User not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure here, including a null body or an unreadable date, shows the
                    // exception text itself.
                    Toast.makeText(context, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();
                }
                // Runs after the try/catch, so the indicator closes on every response path.
                Sharedata.progressDismish();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(context, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
