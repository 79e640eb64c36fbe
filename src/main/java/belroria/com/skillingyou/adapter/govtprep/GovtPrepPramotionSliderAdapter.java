/*
 * Fills a ViewPager with one image page per TestSeriesSliderModel and sends a tap on a page to
 * another screen. instantiateItem builds each page, attaches it and returns the page as its own
 * key. destroyItem detaches the page, and isViewFromObject matches a page to its key by identity.
 * The list is held by reference, and each click reads its entry again at tap time.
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

public class GovtPrepPramotionSliderAdapter extends PagerAdapter {


    private List<TestSeriesSliderModel> imageName;
    private Context context;

    public GovtPrepPramotionSliderAdapter(Context context, List<TestSeriesSliderModel> imageName) {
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
        // Inflated with no parent; the pager attaches the page through the addView call below.
        view = layoutInflater.inflate(R.layout.test_series_slider_adapter, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // skipMemoryCache(true) stops Glide from using its in-memory cache for this image, so a
        // rebuilt page loads it again; the placeholder shows until then.
        Glide.with(context).load(imageName.get(position).getTest_series_image()).skipMemoryCache(true)
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(imageView);
        ((ViewPager) container).addView(view, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click action of "0" makes the tap do nothing. Category matching ignores case,
                // so "sub category" opens MockTestActivity just as "SUB CATEGORY" does.
                if (!imageName.get(position).getClick_action().equalsIgnoreCase("0")){
                    if (imageName.get(position).getTest_series_category().equalsIgnoreCase("SUB CATEGORY")){
                        // test_series_sub is sent as an empty string alongside the code and name.
                        context.startActivity(new Intent(context, MockTestActivity.class)
                                .putExtra("test_code",imageName.get(position).getTest_series_code())
                                .putExtra("test_series_name",imageName.get(position).getTest_series_name())
                                .putExtra("test_series_sub",""));
                    }else if (imageName.get(position).getTest_series_category().equalsIgnoreCase("CATEGORY")){
                        context.startActivity(new Intent(context, GovtPrepOptionDetails.class)
                                .putExtra("test_code",imageName.get(position).getTest_series_code())
                                .putExtra("test_series_name",imageName.get(position).getTest_series_name()));
                    }else {
                        // Any other category treats page_name as a fully qualified class name; if
                        // Class.forName cannot resolve it, the stack trace is printed and no
                        // screen opens.
                        try {
                            Class clazz = Class.forName (imageName.get(position).getPage_name());
                            context.startActivity(new Intent(context,clazz));
                        } catch (ClassNotFoundException e){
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
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
