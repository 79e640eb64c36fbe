/*
 * Supplies ViewPager pages, one per TestSeriesModel, each an inflated banner layout whose
 * ImageView Picasso fills from getCourseimage with a placeholder. The list is held by reference,
 * so getCount reports its current size.
 */
package belroria.com.skillingyou.distributor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestSeriesModel;

public class BannerAdapter extends PagerAdapter {

    private Context context;
    private List<TestSeriesModel> imageName;

    SharedPreferences sharedPreferences;

    public BannerAdapter(Context context, List<TestSeriesModel> imageName) {
        this.context = context;
        this.imageName = imageName;
        sharedPreferences = context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);

    }

    @Override
    public int getCount() {
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Inflates without a parent, adds the page at index 0 of the pager and returns the view itself
     * as the page key, which isViewFromObject matches by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.banner_item_slider, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        Picasso.with(context)
                .load(imageName.get(position).getCourseimage())
                .placeholder(R.drawable.imageback)
                .into(imageView);
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        return view;
    }

    /**
     * Removes the same view instance instantiateItem returned, since the key and the page are one
     * object.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }


}
