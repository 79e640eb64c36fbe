/*
 * Pager adapter with one image page per TestSeriesModel in the list, loaded by Picasso from the
 * model's course image. Tapping any page opens GovtPrepActivity. Each page's view is itself the
 * key object, so instantiateItem and destroyItem add and remove that same view.
 */
package belroria.com.skillingyou.testseries;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.GovtPrepActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestSeriesModel;

public class TestSeriesSliderAdapter extends PagerAdapter {
    private Context context;
    private List<TestSeriesModel> imageName;



    public TestSeriesSliderAdapter(Context context,List<TestSeriesModel> imageName) {
        this.context = context;
        this.imageName = imageName;
    }

    @Override
    public int getCount() {
        // The page count follows the list's size.
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity decides whether a view belongs
        // to a page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.test_item_slider,null);
        ImageView imageView = (ImageView)view.findViewById(R.id.imageView);
        // Shows the placeholder drawable until the remote image has loaded.
        Picasso.with(context)
                .load(imageName.get(position).getCourseimage()).placeholder(R.drawable.imageback)
                .into(imageView);


        ViewPager vp = (ViewPager) container;
        // Inserted at index 0; the position within the pager's children does not decide which page
        // is shown.
        vp.addView(view,0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, GovtPrepActivity.class));
            }
        });

        return view;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View)object;
        vp.removeView(view);
    }

}
