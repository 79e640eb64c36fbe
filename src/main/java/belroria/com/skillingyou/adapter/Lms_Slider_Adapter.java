/*
 * Feeds a ViewPager one page per image location. Each page is an inflated imageview layout whose
 * ImageView Picasso fills; it is added to the pager's container when created and removed again
 * when destroyed.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import belroria.com.skillingyou.R;

/** Pages of a lesson's content images (Image_view_pager), one image location per page. */
public class Lms_Slider_Adapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> images;

    public Lms_Slider_Adapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so identity is the
        // match test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.imageview, container, false);
        ImageView image = (ImageView) page.findViewById(R.id.image);
        // Picasso loads in the background and sets the image when it is ready; the page is
        // returned before that.
        Picasso.with(context).load(images.get(position)).into(image);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
