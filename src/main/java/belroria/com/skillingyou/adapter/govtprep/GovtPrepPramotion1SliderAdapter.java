/*
 * Supplies ViewPager slider pages from TestSeriesSliderModel entries, one image per slide loaded
 * with Glide. instantiateItem inflates a page, attaches it to the pager and returns the view
 * itself as the page key. isViewFromObject then matches views by identity, and destroyItem removes
 * that same view. A tap does nothing when click_action is "0". Otherwise "SUB CATEGORY" slides
 * open MockTestActivity, "CATEGORY" slides open GovtPrepOptionDetails, and any other slide opens
 * the activity class named in page_name.
 */
package belroria.com.skillingyou.adapter.govtprep;

import android.content.Context;
import android.content.Intent;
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
import belroria.com.skillingyou.govprep.GovtPrepOptionDetails;
import belroria.com.skillingyou.govprep.MockTestActivity;
import belroria.com.skillingyou.model.TestSeriesSliderModel;

public class GovtPrepPramotion1SliderAdapter extends PagerAdapter {
    private Context context;
    private List<TestSeriesSliderModel> imageName;

    public GovtPrepPramotion1SliderAdapter(Context context, List<TestSeriesSliderModel> imageName) {
        this.context = context;
        this.imageName = imageName;

    }

    @Override
    public int getCount() {
        // One page per slide entry, so an empty list gives an empty pager.
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view as its own key.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so layout_ attributes on its root are not
        // applied from a parent's LayoutParams.
        View view=layoutInflater.inflate(R.layout.test_series_slider_adapter,null);
        final ImageView imageView=(ImageView)view.findViewById(R.id.imageView);
        // skipMemoryCache(true) makes Glide skip its memory cache, so each newly instantiated page
        // loads its image again from the disk cache or the network.
        Glide.with(context).load(imageName.get(position).getTest_series_image())
                .skipMemoryCache(true)
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1))
                .into(imageView);
        ViewPager vp=(ViewPager) container;
        // The page must be in the container before it is returned, as PagerAdapter expects.
        vp.addView(view,0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any click_action other than "0", compared case-insensitively, makes the slide
                // act on a tap; a null value would throw here.
                if (!imageName.get(position).getClick_action().equalsIgnoreCase("0")){
                    if (imageName.get(position).getTest_series_category().equalsIgnoreCase("SUB CATEGORY")){
                        // The mock test screen gets the code, the name and an empty
                        // "test_series_sub".
                        context.startActivity(new Intent(context, MockTestActivity.class)
                                .putExtra("test_code",imageName.get(position).getTest_series_code())
                                .putExtra("test_series_name",imageName.get(position).getTest_series_name()).putExtra("test_series_sub",""));
                    }else if (imageName.get(position).getTest_series_category().equalsIgnoreCase("CATEGORY")){
                        // Category slides send only the code and name to the option details
                        // screen.
                        context.startActivity(new Intent(context, GovtPrepOptionDetails.class)
                                .putExtra("test_code",imageName.get(position).getTest_series_code())
                                .putExtra("test_series_name",imageName.get(position).getTest_series_name()));
                    }else {
                        // Other slides name the activity class to open directly
                        Class<?> clazz;
                        try {
                            // page_name must be a fully qualified class name, because
                            // Class.forName resolves only full names. If it cannot be resolved,
                            // the exception is caught and printed, and the tap opens nothing.
                            clazz = Class.forName(imageName.get(position).getPage_name());
                            context.startActivity(new Intent(context, clazz));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem returned as this page's key.
        ViewPager vp=(ViewPager) container;
        vp.removeView((View) object);
    }
}
