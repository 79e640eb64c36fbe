/*
 * Supplies ViewPager pages, one per TestSeriesModel, each showing the course image that Picasso
 * loads, with a placeholder until it arrives. Each page view serves as its own key:
 * instantiateItem adds and returns it, isViewFromObject compares by identity and destroyItem
 * removes it.
 */
package belroria.com.skillingyou.testseries;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.List;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.model.TestSeriesModel;

public class GovtPrepAdapter extends PagerAdapter {


    private Context context;
    /**
     * Must be non-null: getCount reads its size and instantiateItem indexes it by page position.
     */
    private List<TestSeriesModel> imageName;

    public GovtPrepAdapter(Context context, List<TestSeriesModel> imageName) {
        this.context = context;
        this.imageName = imageName;


    }


    @Override
    public int getCount() {
        return imageName.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.test_item_slider, null);
        final ImageView image = (ImageView) view.findViewById(R.id.imageView);
        Picasso.with(context).load(imageName.get(position).getCourseimage()).placeholder(R.drawable.imageback).into(image);


        // The container is cast to ViewPager, so this adapter works only when attached to one.
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every page opens the same dashboard; the page position is not passed along.
                context.startActivity(new Intent(context, TestSeriesDashBoard.class));

            }
        });

        return view;

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);


    }

}
