/*
 * Supplies a ViewPager with display-only sponsored image pages, one per SponsoredListModel.
 * instantiateItem inflates the quiz_slider_adapter layout, loads the sponsored image with Glide,
 * attaches the page at index 0 and returns the page as its own key. destroyItem detaches the page
 * and isViewFromObject matches by identity.
 */
package belroria.com.skillingyou.adapter.govtprep;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.SponsoredListModel;

public class SponsoredSliderAdapter extends PagerAdapter {


    private List<SponsoredListModel> imageName;
    private Context context;

    public SponsoredSliderAdapter(Context context, List<SponsoredListModel> imageName) {
        this.context = context;
        this.imageName=imageName;
    }
    @Override
    public int getCount() {
        return imageName.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.quiz_slider_adapter, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // Glide skips its memory cache for this image and shows the placeholder until the load
        // finishes.
        Glide.with(context).load(imageName.get(position).getSponsoredimage()).skipMemoryCache(true)
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(imageView);
        ((ViewPager) container).addView(view, 0);
        // No click listener is set, so tapping a sponsored page does nothing here.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
