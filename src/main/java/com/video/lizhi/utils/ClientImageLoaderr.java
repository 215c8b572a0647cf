/*
 * Loads images for the shadow SDK's IImageLoader through Glide with the application context, so
 * requests are not tied to an activity's lifecycle. The rounded variant loads exactly like the
 * plain one and does not use its int argument. The callback variant loads a Drawable into a
 * SimpleTarget and passes it on only when a callback was given.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xinmeng.shadow.base.IImageLoader;

public class ClientImageLoaderr implements IImageLoader {
    public ClientImageLoaderr() {
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String imageUrl) {
        Glide.with(context.getApplicationContext()).load(imageUrl).into(imageView);
    }

    @Override
    public void loadImageRounded(Context context, ImageView imageView, String imageUrl, int frameTotalLuminance) {
        Glide.with(context.getApplicationContext()).load(imageUrl).into(imageView);
    }

    @Override
    public void loadImage(Context context, String imageUrl, final Callback callback) {
        // asDrawable keeps the result a Drawable, which is the type the callback receives.
        Glide.with(context.getApplicationContext()).asDrawable().load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (callback != null) callback.onResourceReady(resource);
            }
        });
    }
}
