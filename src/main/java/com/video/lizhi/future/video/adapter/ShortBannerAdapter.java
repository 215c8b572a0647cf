/*
 * Feeds a ViewPager with one page per image URL. Each page inflates item_short_banner, loads its
 * image into iv_fm, adds itself to the container and is returned as its own key.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.video.lizhi.R;
import com.video.lizhi.utils.BitmapLoader;

import java.util.List;

public class ShortBannerAdapter extends PagerAdapter {
    private List<String> images;
    private Context context;

    public ShortBannerAdapter(Context context,List<String> items) {
        this.images = items;
        this.context=context;
    }

    /**
     * Because instantiateItem returns the page view itself, an identity check is the match.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page added in instantiateItem, since object is that same view.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View inflate = View.inflate(context, R.layout.item_short_banner, null);
        ImageView imageView = (ImageView)inflate.findViewById(R.id.iv_fm);
        BitmapLoader.ins().loadImage(context, images.get(position), imageView);
        container.addView(inflate);
        return inflate;
    }
}
