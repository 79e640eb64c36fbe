/*
 * Feeds a ViewPager one image page per KnowledgeImageModel, loading each image URL with Picasso
 * and showing a placeholder until it arrives. Pages are added to and removed from the pager by
 * hand, and each page's View doubles as its key object. getFee is separate from paging: it shows a
 * progress dialog and asks a Retrofit service about the English speaking course for the stored
 * mobile number. From the reply it records payment and opens one of three screens, then hides the
 * dialog.
 */
package belroria.com.skillingyou.adapter;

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
import belroria.com.skillingyou.model.KnowledgeImageModel;
import belroria.com.skillingyou.paidcourse.CourseDetails;
import belroria.com.skillingyou.paidcourse.EnglishSpeakingCourseIntroduction;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;

public class KnowledgePartnerImagesAdapter extends PagerAdapter {
    private List<KnowledgeImageModel> imageName;
    private Context context;
    SharedPreferences sharedPreferences;

    public KnowledgePartnerImagesAdapter(Context context, List<KnowledgeImageModel> imageName){
        this.context = context;
        this.imageName = imageName;
        // getFee reads the mobile number and introduction date from this preferences file and
        // writes the payment flag into it.
        sharedPreferences = context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself, so a page matches its key only by
        // identity.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view is added to the pager by hand below.
        View view = inflate.inflate(R.layout.main_item_slider,null);
        ImageView imageView = view.findViewById(R.id.imageView);
        Picasso.with(context).load(imageName.get(position).getImage()).placeholder(R.drawable.imageback).into(imageView);


        ViewPager vp = (ViewPager) container;
        // The returned view is the key that destroyItem later receives for this position.
        vp.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager)container;
        View view = (View)object;
        // Removes the same view that instantiateItem returned for this position.
        vp.removeView(view);

    }

    public void getFee() {
        Sharedata.progressShow(context);
        // Lenient Gson lets the converter accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://courses.example/")
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        Api api = retrofit.create(Api.class);
        // Sends an empty string when no mobile number is stored; Retrofit on Android runs these
        // callbacks on the main thread, so they may start activities and show toasts.
        api.English_speaking_intro(sharedPreferences.getString("mobile_number_key", "")).enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // A non-empty response list means the course is paid. The flag is saved and
                    // the user is routed by the stored introduction date. A null body or list
                    // throws, and the catch below reports it.
                    if (response.body().getResponse().size()>0){
                        sharedPreferences.edit().putString(Sharedata.Payment_done, "yes").apply();
                        // If no introduction date is stored, the introduction screen opens.
                        if (sharedPreferences.getString("course_introduction_date","").equalsIgnoreCase("")){
                            context.startActivity(new Intent(context, EnglishSpeakingCourseIntroduction.class));
                        }else {
                            // Parsed as day/month/year at midnight in the device's time zone; text
                            // that cannot be parsed throws ParseException, which the catch shows
                            // as a toast.
                            Date  countDownDate  =  new SimpleDateFormat("dd/MM/yyyy").parse(sharedPreferences.getString("course_introduction_date",""));
                            long  now  =  System.currentTimeMillis();
                            // The full course opens only once the current time is past that
                            // midnight; until then the introduction opens again.
                            if (now>countDownDate.getTime()){
                                context.startActivity(new Intent(context, EnglishSpeakingCourse.class));
                            }else {
                                context.startActivity(new Intent(context, EnglishSpeakingCourseIntroduction.class));
                            }
                        }
                    }
                    else if(response.body().getCount().equalsIgnoreCase("1")) {
                        context.startActivity(new Intent(context, CourseDetails.class));
                    }
                    else{
                        Toast.makeText(context, "User not found", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(context, "Failed "+e.toString(), Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch so the dialog closes after both handled replies and
                // caught exceptions.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call, Throwable t) {
                // Network or conversion failure: hides the dialog and shows the error text.
                Sharedata.progressDismish();
                Toast.makeText(context, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
