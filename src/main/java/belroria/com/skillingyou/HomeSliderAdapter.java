/*
 * Turns a list of slider models into full-page image views for a ViewPager and sends a tap on each
 * image to a screen, a web page or a server check. instantiateItem builds a page, loads its
 * picture with Picasso and attaches a click handler whose branch depends on the item's click flag,
 * name, page_name and website fields. getFee and getCourseDetails both send the stored mobile
 * number, save the chosen course in PrefsHelper before starting the next activity, and show a
 * progress dialog that each reply path dismisses. A "yes" payment flag written by getFee changes
 * both the artwork and the tap route of the English course slide afterwards.
 */
package belroria.com.skillingyou;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.allpaidcourse.IndividualCourseList;
import belroria.com.skillingyou.campustocorporate.CampusCourseList;
import belroria.com.skillingyou.model.SliderHomeModel;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.sharedata.Sharedata;
import belroria.com.skillingyou.utils.PrefsHelper;

public class HomeSliderAdapter extends PagerAdapter {

    private Context context;
    private List<SliderHomeModel> imageName;
    private ImageVisible imageVisible;
    /**
     * Private "skillingyou" store holding the payment flag, read at instantiation and tap time,
     * and the mobile number sent in both server checks.
     */
    SharedPreferences sharedPreferences;
    /**
     * Receives PaidCourseName and PaidCourseLaungauge, saved just before a course activity is
     * started.
     */
    PrefsHelper prefsHelper;

    public HomeSliderAdapter(Context context, List<SliderHomeModel> imageName, ImageVisible imageVisible) {
        this.context = context;
        this.imageName = imageName;
        this.imageVisible=imageVisible;
        sharedPreferences=context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(context);
    }

    @Override
    public int getCount() {
        // One page per model, so an empty list gives a pager with no pages.
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as its key, so an identity check is
        // enough to match a page to its key.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the pager receives it through addView below.
        View view = inflater.inflate(R.layout.main_item_slider,null);

        ImageView imageView = view.findViewById(R.id.imageView);
        Picasso.with(context)
                .load(imageName.get(position).getImage())
                .placeholder(R.drawable.imageback)
                .into(imageView);

        // Once the payment flag is "yes", the English course slide gets the local start artwork
        // instead of only the server image.
        if(imageName.get(position).getName().equalsIgnoreCase("English Bolo Bedhadak") && sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")){
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.english_start));
        }

        ViewPager vp = (ViewPager)container;
        vp.addView(view,0);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items whose click field isn't "yes" ignore taps. Branches are tried in order:
                // the English course and Quiz checks come before page_name, and page_name comes
                // before website. For example, an item with a null page_name and website "null"
                // reaches getCourseDetails.
                if (imageName.get(position).getClick().equalsIgnoreCase("yes")) {
                    if(imageName.get(position).getName().equalsIgnoreCase("English Bolo Bedhadak")){
                        // Paid users go straight to the course. Everyone else goes through getFee,
                        // which may record the payment and then open the course.
                        if (sharedPreferences.getString(Sharedata.Payment_done, "").equalsIgnoreCase("yes")) {
                            context.startActivity(new Intent(context, EnglishSpeakingCourse.class));
                            prefsHelper.savePref("PaidCourseName", imageName.get(position).getName());
                        } else {
                            getFee(imageName.get(position).getName());
                        }

                    }else if(imageName.get(position).getName().equalsIgnoreCase("Quiz")){
                        try {
                            // page_name must be a fully qualified class name. An unknown name only
                            // logs the exception, and no screen opens.
                            Class<?> className = Class.forName(imageName.get(position).getPage_name());
                            context.startActivity(new Intent(context, className));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }else if (imageName.get(position).getPage_name()!=null){
                        try {
                            Class<?> className = Class.forName(imageName.get(position).getPage_name());
                            context.startActivity(new Intent(context, className));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }else if(!imageName.get(position).getWebsite().equalsIgnoreCase("null")){
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(imageName.get(position).getWebsite()));
                        context.startActivity(browserIntent);
                    }else {
                        // The name and language go to the server purchase check, which picks the
                        // screen.
                        getCourseDetails(imageName.get(position).getName(),imageName.get(position).getLanguage());
                    }
                }

            }
        });

        return view;
    }

    /**
     * Asks the server about the English course for the stored mobile number and opens a screen
     * based on the reply. A non-empty response list counts as proof of purchase, so the payment
     * flag is stored and later taps and slides skip this call. A count of "1" with an empty list
     * opens the detail page with the language fixed to Hindi. Any other reply only closes the
     * progress dialog.
     */
    public void getFee(String courseName){
        Sharedata.progressShow(context);
        // Lenient Gson accepts slightly malformed JSON. A new Retrofit instance is built on every
        // call.
        Gson gson = new GsonBuilder ().setLenient ().create ();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api service = retrofit.create(Api.class);
        // An unsaved mobile number is sent as an empty string.
        Call<English_Pojo> userCall = service.English_speaking_intro(sharedPreferences.getString("mobile_number_key",""));
        userCall.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    if (response.body().getResponse().size()>0){
                        prefsHelper.savePref("PaidCourseName", "English Bolo Bedhadak");
                        sharedPreferences.edit().putString(Sharedata.Payment_done,"yes").apply();
                        context.startActivity(new Intent(context, EnglishSpeakingCourse.class));
                    }else if(response.body().getCount().equalsIgnoreCase("1")){
                        prefsHelper.savePref("PaidCourseName",courseName);
                        prefsHelper.savePref("PaidCourseLaungauge","Hindi");
                        context.startActivity(new Intent(context, AllCourseDetails.class));
                    }
                }catch(Exception e){
                    // A null body or a null count makes the checks above throw, which ends here as
                    // a toast.
                    Toast.makeText(context, "Failed "+e.toString(), Toast.LENGTH_SHORT).show();
                }
                // Placed after the try so that every reply path, including caught errors, closes
                // the dialog.
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call,Throwable t) {
                Sharedata.progressDismish();
                Toast.makeText(context, "Failed "+t.toString(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Asks whether the stored number has bought courseName. Count "0" means not bought: the campus
     * course opens its own list, and any other course saves its name and language and opens the
     * individual list. Any other count saves the same values and opens the detail page; for
     * example, count "2" leads to the detail page.
     */
    public void getCourseDetails(final String courseName, final String language){
        Sharedata.progressShow(context);
        Gson gson = new GsonBuilder ().setLenient ().create ();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://learning-app.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api service = retrofit.create(Api.class);
        Call<English_Pojo> userCall = service.transaction_check(sharedPreferences.getString("mobile_number_key",""), courseName);
        userCall.enqueue(new Callback<English_Pojo>() {
            @Override
            public void onResponse(Call<English_Pojo> call, Response<English_Pojo> response) {
                try {
                    // Count is compared as a string, so a null count throws into the catch below.
                    if (response.body().getCount().equalsIgnoreCase("0")){

                        if (courseName.equalsIgnoreCase("Campus To Corporate")) {
                            context.startActivity(new Intent(context, CampusCourseList.class));
                        }else {
                            prefsHelper.savePref("PaidCourseName", courseName);
                            prefsHelper.savePref("PaidCourseLaungauge", language);
                            context.startActivity(new Intent(context, IndividualCourseList.class));
                        }
                    }else {
                        prefsHelper.savePref("PaidCourseName", courseName);
                        prefsHelper.savePref("PaidCourseLaungauge", language);
                        context.startActivity(new Intent(context, AllCourseDetails.class));
                    }
                }catch(Exception e){
                    Toast.makeText(context, "Failed "+e.toString(), Toast.LENGTH_SHORT).show();
                }
                Sharedata.progressDismish();
            }

            @Override
            public void onFailure(Call<English_Pojo> call,Throwable t) {
                // On failure the dialog is only closed, and no message is shown.
                Sharedata.progressDismish();
            }

        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be removed directly.
        ViewPager vp = (ViewPager)container;
        View view = (View)object;
        vp.removeView(view);
    }

    /**
     * Callback taking a slide name; the constructor stores the instance it is given.
     */
    public interface ImageVisible{
        void onView(String name);
    }
}
