/*
 * Pages testimonial cards in a ViewPager from four parallel lists: image URLs, names, the text for
 * the ceo field, and quotes. Each page at a position reads the same index from every list.
 * getCount follows the image list alone, so the other three lists must be at least as long or
 * instantiateItem throws IndexOutOfBoundsException.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import belroria.com.skillingyou.R;

public class Testimonial_Adapter extends PagerAdapter {

    private ArrayList<String> VIEWPAGER;
    private ArrayList<String> VIEWPAGE_NAME;
    private ArrayList<String> VIEWPAGE_CEO;
    private ArrayList<String> VIEWPAGE_QUOTES;
    private LayoutInflater inflat;
    private Context iContext;

    /**
     * The lists are stored by reference. Changing them later needs notifyDataSetChanged on this
     * adapter before the pager will show the change.
     */
    public Testimonial_Adapter(Context iContext, ArrayList<String> VIEWPAGER, ArrayList<String> VIEWPAGE_NAME, ArrayList<String> VIEWPAGE_CEO, ArrayList<String> VIEWPAGE_QUOTES) {
        this.iContext = iContext;
        this.VIEWPAGER = VIEWPAGER;
        this.VIEWPAGE_NAME = VIEWPAGE_NAME;
        this.VIEWPAGE_CEO = VIEWPAGE_CEO;
        this.VIEWPAGE_QUOTES = VIEWPAGE_QUOTES;
        inflat = LayoutInflater.from(iContext);
    }

    @Override
    public int getCount() {
        return VIEWPAGER.size();
    }

    /**
     * The page view itself is the key that instantiateItem returns, so identity comes down to the
     * view's equals.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Removing the view here pairs with the addView in instantiateItem. Without it, pages scrolled
     * away would stay in the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * Inflates a fresh page, fills its quote, name, ceo text and image from the lists at this
     * position, and adds it to the container. It then returns the view as the page key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The inflater from the constructor is replaced with one fetched from the context's system
        // service on every page.
        inflat = (LayoutInflater) iContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflat.inflate(R.layout.testimonail_adapter_layout, container, false);
        ImageView image = view.findViewById(R.id.image_test);
        TextView quotes = view.findViewById(R.id.quotes_test);
        TextView name = view.findViewById(R.id.name_test);
        TextView ceo = view.findViewById(R.id.ceo_test);


        quotes.setText(VIEWPAGE_QUOTES.get(position));
        name.setText(VIEWPAGE_NAME.get(position));
        ceo.setText(VIEWPAGE_CEO.get(position));
        // Picasso fills the image asynchronously, so the page is added before the picture arrives.
        Picasso.with(iContext).load(VIEWPAGER.get(position)).into(image);
        container.addView(view);

        return view;
    }

    /**
     * Nothing is saved or restored, so the pager keeps no adapter state across a configuration
     * change.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
