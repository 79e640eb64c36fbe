/*
 * Feeds a ViewPager with pages made from two parallel lists. Each page shows an image loaded by
 * Picasso from VIEWPAGER and an id text taken from VIEWPAGE at the same index. The page count
 * comes from VIEWPAGER alone, so VIEWPAGE must be at least as long. A tap on a page's image starts
 * TsoRegistration only when that page's id text is "4". Page views are added to the container when
 * created and removed when destroyed.
 */
package belroria.com.skillingyou.adapter;

import android.content.Context;
import android.content.Intent;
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
import belroria.com.skillingyou.TsoRegistration;

public class SlideAdapter extends PagerAdapter {
    private Context iContext;
    /**
     * One image URL per page; its size sets the page count.
     */
    private ArrayList<String> VIEWPAGER;
    /**
     * One id string per page, matched by index with VIEWPAGER.
     */
    private ArrayList<String> VIEWPAGE;
    private LayoutInflater inflat;

    public SlideAdapter(Context context, ArrayList<String> VIEWPAGER, ArrayList<String> VIEWPAGE) {
        iContext = context;
        this.VIEWPAGER = VIEWPAGER;
        this.VIEWPAGE = VIEWPAGE;
        inflat = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return VIEWPAGER.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflat = (LayoutInflater) iContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myImageLayout = inflat.inflate(R.layout.imageview, container, false);
        ImageView image = (ImageView) myImageLayout.findViewById(R.id.image);
        final TextView text_id = (TextView) myImageLayout.findViewById(R.id.id2);
        // The id text is put in the page and read back in the click handler to decide whether the
        // tap starts registration.
        text_id.setText(VIEWPAGE.get(position));
        Picasso.with(iContext).load(VIEWPAGER.get(position)).into(image);
        // The inflated layout is added to the container here and also returned, so
        // isViewFromObject can match the page by identity.
        container.addView(myImageLayout);


        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages whose id text is anything other than "4" ignore taps on their image.
                if (text_id.getText().toString().equalsIgnoreCase("4")) {
                    Intent intent = new Intent(iContext, TsoRegistration.class);
                    v.getContext().startActivity(intent);

                }
            }
        });

        return myImageLayout;


    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no saved state for this adapter, and restoreState
        // accepts anything without using it.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page's own view as its key object.
        return view.equals(object);
    }


}
