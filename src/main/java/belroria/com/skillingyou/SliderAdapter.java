/*
 * Feeds a ViewPager banner carousel from a list of slider items. Each page is one inflated image
 * view that Picasso loads from the item's image address. The view itself is the page key, so it is
 * added in instantiateItem and removed again in destroyItem. Tapping a clickable item opens either
 * its website or a course details screen.
 */
package belroria.com.skillingyou;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.allpaidcourse.AllCourseDetails;
import belroria.com.skillingyou.utils.PrefsHelper;

public class SliderAdapter extends PagerAdapter {

    private Context context;
    private List<SliderModel> imageName;
    private PrefsHelper prefsHelper;
    public SliderAdapter(Context context, List<SliderModel> imageName) {
        this.context = context;
        this.imageName = imageName;
        prefsHelper=new PrefsHelper(context);
      }

    @Override
    public int getCount() {
        // One page per list entry; the list is held by reference, not copied here.
        return imageName.size();
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the view is attached to the pager by hand just below.
        View view = inflater.inflate(R.layout.item_slider, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // The placeholder shows until Picasso finishes loading, and stays if the load fails.
        Picasso.with(context).load(imageName.get(position).getImage()).placeholder(R.drawable.imageback).into(imageView);
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only items whose click value is "yes", in any case, respond. A non-null website
                // opens in a browser. Otherwise the item's name is saved under PaidCourseName
                // before AllCourseDetails is started.
                if(imageName.get(position).getClick().equalsIgnoreCase("yes")) {
                    if (imageName.get(position).getWebsite() != null) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(imageName.get(position).getWebsite()));
                        context.startActivity(browserIntent);
                    } else {
                        prefsHelper.savePref("PaidCourseName",imageName.get(position).getName());
                        context.startActivity(new Intent(context, AllCourseDetails.class));
                    }
                }
            }
        });
        return view;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
         // Removes the same view object that instantiateItem returned for this position.
         ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }
}
