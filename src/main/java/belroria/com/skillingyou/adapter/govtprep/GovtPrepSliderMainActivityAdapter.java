/*
 * Fills a ViewPager with one image page per TestSeriesSliderModel, and every page opens
 * GovtPrepDashBoard when tapped, whatever its fields hold. instantiateItem inflates and attaches
 * each page and returns it as its own key for isViewFromObject; destroyItem detaches it.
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
import belroria.com.skillingyou.govprep.GovtPrepDashBoard;
import belroria.com.skillingyou.model.TestSeriesSliderModel;

public class GovtPrepSliderMainActivityAdapter extends PagerAdapter {


    private List<TestSeriesSliderModel> imageName;
    private Context context;

    public GovtPrepSliderMainActivityAdapter(Context context, List<TestSeriesSliderModel> imageName) {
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
        view = layoutInflater.inflate(R.layout.test_series_slider_adapter, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // Only the image field is read from the model. Glide skips its memory cache for it and
        // shows the placeholder until it loads.
        Glide.with(context).load(imageName.get(position).getTest_series_image()).skipMemoryCache(true)
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(imageView);
        ((ViewPager) container).addView(view, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                         // No Intent extras are passed, so the dashboard receives nothing about
                         // which page was tapped.
                         context.startActivity(new Intent(context, GovtPrepDashBoard.class));

            }
        });

        // Returning the view itself lets isViewFromObject match it by plain reference equality.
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
