/*
 * Feeds a ViewPager banner slider in which each page is an image decoded from a Base64 banner
 * string, and tapping a page opens JobDetails for that banner's vacancy id. instantiateItem
 * creates each page and adds it to the pager container, destroyItem removes it again, and
 * isViewFromObject links the two because the page view itself serves as the key object.
 * Separately, getFee asks the server about the English speaking course for the stored mobile
 * number. Depending on the answer it opens the course, opens the course details screen or shows a
 * message, and a progress indicator stays up while the request runs.
 */
package belroria.com.skillingyou.adapter.job;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.EnglishSpeakingCourse;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.job.JobDetails;
import belroria.com.skillingyou.model.JobSliderModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class JobSliderAdapter extends PagerAdapter {
    private Context context;
    private List<JobSliderModel> imageName;
    SharedPreferences sharedPreferences;

    PrefsHelper prefsHelper;

    public JobSliderAdapter(Context context, List<JobSliderModel> imageName) {
        this.context = context;
        this.imageName = imageName;

        // Opens the "skillingyou" preferences file; getFee reads "mobile_number_key" from it and
        // writes the payment flag back to it.
        sharedPreferences = context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

        prefsHelper = new PrefsHelper(context);

    }

    @Override
    public int getCount() {
        return imageName.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view is added to the pager container explicitly
        // just below.
        View view = layoutInflater.inflate(R.layout.main_item_slider, null);
        ImageView imageView = view.findViewById(R.id.imageView);

        // A banner that does not decode to an image makes BitmapFactory return null, which leaves
        // the page blank.
        byte [] encodeByte=Base64.decode(imageName.get(position).getBanner(),Base64.DEFAULT);
        Bitmap bitmap=BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        imageView.setImageBitmap(bitmap);

        ((ViewPager) container).addView(view, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, JobDetails.class)
                        .putExtra("jobid",imageName.get(position).getVacancyid()));

            }
        });


        // The returned view is the key object that isViewFromObject and destroyItem receive for
        // this position.
        return view;
    }


    public void getFee() {
        Sharedata.progressShow(context);
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Builds a new Retrofit client with a lenient Gson converter on every call; the Api
        // interface supplies the request itself.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        Call<English_Pojo> fee = api.English_speaking_intro(sharedPreferences.getString("mobile_number_key", ""));
        fee.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // Checks in order. A non-empty response list stores "yes" under the payment
                    // flag and opens the course. An empty list with count "1" opens CourseDetails.
                    // Anything else shows "User not found". A null body or field throws, and the
                    // catch below logs the error and shows it in a toast.
                    if (response.body().getResponse().size() > 0) {
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        context.startActivity(new Intent(context, EnglishSpeakingCourse.class));
                    } else {
                        if (response.body().getCount().equalsIgnoreCase("1")) {
                            context.startActivity(new Intent(context, CourseDetails.class));
                        } else {
                            Toast.makeText(context, "User not found", Toast.LENGTH_SHORT).show();
                        }
                    }


                } catch (Exception e) {
                    Log.e("JobSliderAdapter", "English speaking status response not usable", e);
                    Toast.makeText(context, "Failed " + e.toString(), Toast.LENGTH_SHORT).show();

                }

                // Runs after both the success path and the caught-exception path, so the indicator
                // is always closed once a response arrives.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // Network or conversion failures also close the indicator before the error is
                // shown.
                Sharedata.progressDismish();
                Toast.makeText(context, "Failed " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when it is the very view returned by instantiateItem.
        return view == object;
    }
}
