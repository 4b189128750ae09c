/*
 * Shows a news banner image with a close area that dismisses it. The image is requested from the
 * API server as soon as the dialog is constructed.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.netty.NettyConfig;
import com.ca.http.util.ImageLoader;

public class NewsDialog extends FullScreenDialog {


    private ImageView newsImage;
    private RelativeLayout closeLayout;

    public NewsDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_news);
        newsImage = (ImageView) findViewById(R.id.newsImg);
        closeLayout = (RelativeLayout) findViewById(R.id.closeBt);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });

        // Picks the banner by language code. Codes 1, 2 and 3 each have their own file, and any
        // other code falls back to code 1's file. The current time is appended as a query string,
        // so each construction asks for a different URL.
        switch (AppState.language) {



            case 1:
                ImageLoader.loadImage(NettyConfig.apiUrl + "/App/image/banner/banner1-cn.jpg?" + System.currentTimeMillis(),
                        context, newsImage);
                break;
            case 2:
                ImageLoader.loadImage(NettyConfig.apiUrl+ "/App/image/banner/banner1-hk.jpg?" + System.currentTimeMillis(),
                        context, newsImage);
                break;
            case 3:
                ImageLoader.loadImage(NettyConfig.apiUrl+ "/App/image/banner/banner1-en.jpg?" + System.currentTimeMillis(),
                        context, newsImage);
                break;
            default:
                ImageLoader.loadImage(NettyConfig.apiUrl+ "/App/image/banner/banner1-cn.jpg?" + System.currentTimeMillis(),
                        context, newsImage);
                break;
        }
    }
}
