/*
 * PagerAdapter that gives each image URL its own ImageView page. instantiateItem inflates the
 * page, starts loading the encoded URL through the app's image loader with an alpha-trimming
 * transformation, adds the view to the pager and returns the view itself as the page key.
 * isViewFromObject therefore compares by identity, and destroyItem removes that same view.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.utils.picasso.TrimAlphaTransformationBridgeUtils;

import java.util.List;

public class CarModelImagesPageAdapter extends PagerAdapter {

    private final List<String> imageUrls;

    private Context context;

    protected CarModelImagesPageAdapter(
        Context context,
        final List<String> imageUrls
    )
    {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 rather than throwing.
        this.imageUrls = ListUtils.emptyIfNull(imageUrls);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        parent.removeView((View)object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ImageView carImage = (ImageView) layoutInflater.inflate(R.layout.page_bot_management_car_images, parent, false);

        String encodedUrl = UrlTemplateUtils.encodeUrl(imageUrls.get(position));

        ImageLoaderUtils.newImageLoader(carImage.getContext()).loadUrl(encodedUrl).transform(TrimAlphaTransformationBridgeUtils.getTransformation()).setImageView(carImage).show();

        parent.addView(carImage);

        return carImage;
    }
}
