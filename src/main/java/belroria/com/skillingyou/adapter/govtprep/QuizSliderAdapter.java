/*
 * Feeds a ViewPager with quiz banner pages built from TestSeriesSliderModel entries, each able to
 * open a test screen when tapped. instantiateItem inflates the quiz_slider_adapter layout, loads
 * the image with Glide, adds the page at index 0 of the pager and returns the page as its key.
 * destroyItem removes the page and isViewFromObject compares by identity. The constructor's list
 * is kept by reference and read per position.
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

public class QuizSliderAdapter extends PagerAdapter {


    private List<TestSeriesSliderModel> imageName;
    private Context context;

    public QuizSliderAdapter(Context context, List<TestSeriesSliderModel> imageName) {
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
        // Memory caching is skipped for each banner image, so the image is loaded again whenever
        // its page is rebuilt; the placeholder covers the wait.
        Glide.with(context).load(imageName.get(position).getTest_series_image()).skipMemoryCache(true)
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(imageView);
        ((ViewPager) container).addView(view, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only two categories lead anywhere when the click action is not "0". "SUB
                // CATEGORY" opens MockTestActivity with code, name and an empty test_series_sub,
                // and "CATEGORY" opens GovtPrepOptionDetails with code and name; both match
                // ignoring case. Any other category leaves the tap without effect.
                if (!imageName.get(position).getClick_action().equalsIgnoreCase("0")){
                if (imageName.get(position).getTest_series_category().equalsIgnoreCase("SUB CATEGORY")){
                    context.startActivity(new Intent(context, MockTestActivity.class)
                            .putExtra("test_code",imageName.get(position).getTest_series_code())
                            .putExtra("test_series_name",imageName.get(position).getTest_series_name())
                            .putExtra("test_series_sub",""));
                }else if (imageName.get(position).getTest_series_category().equalsIgnoreCase("CATEGORY")){
                    context.startActivity(new Intent(context, GovtPrepOptionDetails.class)
                            .putExtra("test_code",imageName.get(position).getTest_series_code())
                            .putExtra("test_series_name",imageName.get(position).getTest_series_name()));
                }

            }

           }
        });

        // The page view doubles as the object key handed back to the pager.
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
