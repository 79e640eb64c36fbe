/*
 * Drives a ViewPager of image banners, one per TestSeriesSliderModel, where tapping a banner can
 * open a test screen. The pager calls getCount for the page total and instantiateItem to inflate,
 * load and attach a page. It calls destroyItem to detach a page and isViewFromObject to pair a
 * page with its key. The constructor's list reference is kept and read by index both when a page
 * is built and when it is clicked.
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

public class GovtPrepSliderAdapter extends PagerAdapter {


    private List<TestSeriesSliderModel> imageName;
    private Context context;

    public GovtPrepSliderAdapter(Context context, List<TestSeriesSliderModel> imageName) {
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
        // No parent is given here because the view is added to the pager just below, at index 0.
        view = layoutInflater.inflate(R.layout.test_series_slider_adapter, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // Glide loads the model's image source and skips its memory cache for it; the placeholder
        // drawable shows until the load ends.
        Glide.with(context).load(imageName.get(position).getTest_series_image()).skipMemoryCache(true)
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder1)).into(imageView);
        ((ViewPager) container).addView(view, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing is decided at click time. Click action "0" disables the tap. Otherwise
                // the category, compared ignoring case, picks MockTestActivity for "SUB CATEGORY"
                // or GovtPrepOptionDetails for "CATEGORY".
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
                    }else {
                        // For other categories page_name must be a fully qualified class name; an
                        // unresolved name only prints the stack trace, and the tap opens nothing.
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
