/*
 * Feeds a ViewPager with one image page per QuizSliderHomeModel, loading each picture by name from
 * the course image folder on the server. Each page's inflated view is also its key object, which
 * the pager matches by identity and removes when the page is destroyed.
 */
package belroria.com.skillingyou;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.model.QuizSliderHomeModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class QuizHomeSliderAdapter extends PagerAdapter {

    private Context context;
    private List<QuizSliderHomeModel> imageName;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public QuizHomeSliderAdapter(Context mainDashActivity, List<QuizSliderHomeModel> response) {

        this.context=mainDashActivity;
        this.imageName=response;
        sharedPreferences =context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper = new PrefsHelper(context);
    }

    @Override
    public int getCount() {
        // One page per list entry, read from the list exactly as passed to the constructor.
        return imageName.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.main_item_slider,null);



        ImageView imageView=(ImageView) view.findViewById(R.id.imageView);


        // The image name is appended to a fixed base path, and Picasso shows the placeholder until
        // the download finishes.
        Picasso.with(context).load("https://learnhub.example/app/courseimage/" +imageName.get(position).getImage()).placeholder(R.drawable.imageback).into(imageView);

        ViewPager vp=(ViewPager) container;
        // The view itself is returned as the page key, which isViewFromObject matches by identity.
        vp.addView(view,0);
        return view;
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp=(ViewPager) container;
        View view=(View) object;
        vp.removeView(view);
    }



}
