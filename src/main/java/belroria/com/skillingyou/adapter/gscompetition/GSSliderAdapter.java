/*
 * Feeds a ViewPager with image slides whose pictures arrive as Base64 text inside each
 * GsSliderModel. instantiateItem decodes one slide into a Bitmap, inflates main_item_slider, adds
 * the page to the pager and returns the page view itself as the key object. destroyItem removes
 * that same view, and isViewFromObject can match by identity because the key and the view are one
 * object.
 */
package belroria.com.skillingyou.adapter.gscompetition;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.GsSliderModel;
import belroria.com.skillingyou.utils.PrefsHelper;

public class GSSliderAdapter extends PagerAdapter {
    private Context context;
    private List<GsSliderModel> imageName;
    SharedPreferences sharedPreferences;
    PrefsHelper prefsHelper;

    public GSSliderAdapter(Context context, List<GsSliderModel> imageName) {
        this.context = context;
        this.imageName = imageName;
        sharedPreferences = context.getSharedPreferences("skillingyou", Context.MODE_PRIVATE);
        prefsHelper =new PrefsHelper(context);
    }
    @Override
    public int getCount() {
        // The page count follows the list size, with no wrap-around.
        return imageName.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.main_item_slider, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // Decoding uses Base64.DEFAULT. Malformed Base64 makes decode throw
        // IllegalArgumentException. Bytes that are not an image make decodeByteArray return null,
        // which leaves the ImageView empty.
        byte[] decodedString = Base64.decode(imageName.get(position).getImage(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        imageView.setImageBitmap(decodedByte);

        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view, 0);

        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }
}
