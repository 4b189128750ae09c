/*
 * Builds a frame animation from a GIF stored as a raw resource. A GifDecoder reads the stream, and
 * each decoded frame becomes a bitmap frame with its own delay. The drawable's bounds come from
 * the first frame converted from dip to pixels. When the decoder reports no frames, the drawable
 * is left with no frames and no bounds.
 */
package com.ca.dg.view.custom.gif;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.ca.http.util.ScreenUtil;

import java.io.InputStream;

public class GifDrawable extends AnimationDrawable {

    public GifDrawable(Context context, int id) {
        InputStream is = context.getResources().openRawResource(id);
        GifDecoder mGifDecoder = new GifDecoder();
        mGifDecoder.read(is);
        if (mGifDecoder.getFrameCount() <= 0) {
            return;
        } else {
            BitmapDrawable frameDrawable = new BitmapDrawable(null, mGifDecoder.getFirstFrame());
            this.addFrame(frameDrawable, mGifDecoder.getDelay(0));
            // Frames after the first are fetched with getNextFrame in order, so the loop must run
            // sequentially from index 1 to stay in step with getDelay(i).
            for (int i = 1; i < mGifDecoder.getFrameCount(); i++) {
                BitmapDrawable nextDrawable = new BitmapDrawable(null, mGifDecoder.getNextFrame());
                this.addFrame(nextDrawable, mGifDecoder.getDelay(i));
            }
            this.setBounds(0, 0, ScreenUtil.dip2px(context, mGifDecoder.getFirstFrame().getWidth()), ScreenUtil.dip2px(context, mGifDecoder.getFirstFrame().getHeight()));
            frameDrawable.setBounds(0, 0, frameDrawable.getIntrinsicWidth(), frameDrawable.getIntrinsicHeight());
            this.invalidateSelf();
        }
    }
}
