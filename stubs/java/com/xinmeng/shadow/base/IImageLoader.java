// Stand-in for the xinmeng ad SDK image loader hook (IImageLoader): the app implements it.
package com.xinmeng.shadow.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface IImageLoader {
    void loadImage(Context context, ImageView imageView, String imageUrl);

    void loadImageRounded(Context context, ImageView imageView, String imageUrl, int frameTotalLuminance);

    void loadImage(Context context, String imageUrl, Callback callback);

    interface Callback {
        void onResourceReady(Drawable drawable);
    }
}
