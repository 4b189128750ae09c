/*
 * Shows a dealer's photo in an ImageView through a data-binding adapter. The adapter builds the
 * image URL from the configured API base and the dealer's photo name, and remembers that name in
 * photoUrl. It then loads the URL with Glide, showing the table dealer background while loading or
 * on error.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ca.dg.R;
import com.ca.dg.model.Dealer;
import com.ca.dg.netty.NettyConfig;
import com.ca.http.util.Logger;
import com.ca.http.util.SslAgent;

public class AutoLoadImg extends ImageView {

    public String photoUrl;
    public Context context;

    public AutoLoadImg(Context context,AttributeSet attrs ) {
        super(context,attrs);
        this.context=context;
    }

    @BindingAdapter(value = {"dealer", "tableId"}, requireAll = true)
    public static void bindDealer(AutoLoadImg autoLoadImg, Dealer dealer, int tableId) {
        if (dealer == null) {
            return;
        }

        if (autoLoadImg.photoUrl == dealer.getPhoto()) {
            return;
        }
        SslAgent.getInstance().install();
        autoLoadImg.photoUrl = dealer.getPhoto();
        Logger.i("dealer", NettyConfig.apiUrl + "/vd/vd/image/Image/dealer/" + autoLoadImg.photoUrl);

        // Glide first shows a thumbnail at a fifth of the full size. onResourceReady then sets the
        // full drawable on the view.
        Glide.with(autoLoadImg.context)
                .load(NettyConfig.apiUrl + "/vd/vd/image/Image/dealer/" + autoLoadImg.photoUrl)
                .placeholder(R.drawable.item_table_dealer_bg)
                .error(R.drawable.item_table_dealer_bg)
                .thumbnail(0.2f)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable bitmap, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        autoLoadImg.setImageDrawable(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Clearing photoUrl lets a later bind with the same photo start a new
                        // request instead of returning early. The fallback is set as the
                        // background, not as the image.
                        autoLoadImg.photoUrl = null;
                        autoLoadImg.setBackgroundResource(R.drawable.item_table_dealer_bg);
                    }
                });
    }
}
