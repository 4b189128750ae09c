/*
 * Data binding adapters that fill an ImageView from a Bitmap, a drawable resource id or a URL. The
 * two android:src adapters are chosen by the type of the bound value. The url adapter loads
 * through Glide and sets each stage's drawable itself through a ViewTarget.
 */
package com.ca.dg.adapter;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Title：ImageLoader
 */
public class ImageLoader {
    /**
     * Bitmap的形式
     * @param imageView imageView
     * @param bitmap bitmap
     */
    @BindingAdapter("android:src")
    public static void setSrc(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Drawable ResId形式
     * @param view view
     * @param resId resId
     */
    @BindingAdapter("android:src")
    public static void setSrc(ImageView view, int resId) {
        // 设置图片
        view.setImageResource(resId);
    }

    //url的服务器图片形式
    //		glide加载
    @BindingAdapter(value = {"url", "placeholder", "error"}, requireAll = false)
    public static void loadImage(final ImageView imageView, String url, Drawable placeholder, Drawable error) {
        // With requireAll false the adapter runs when any of url, placeholder or error is bound,
        // and unbound ones arrive as null. thumbnail(0.2f) first shows a copy at a fifth of full
        // size while the full image loads. The target then shows the placeholder, the loaded image
        // or the error drawable in turn.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .thumbnail(0.2f)
                .into(new ViewTarget<ImageView, GlideDrawable>(imageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
    }
}
