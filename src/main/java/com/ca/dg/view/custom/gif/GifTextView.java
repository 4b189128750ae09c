/*
 * TextView that shows emoticon tokens as animated GIF spans. setGifText parses the message through
 * GifSpanParser, which fills the view's drawable list and id cache. A background thread started in
 * each constructor steps every listed drawable to its next frame about every 200 ms and posts a
 * redraw. stop() ends that thread's loop.
 */
package com.ca.dg.view.custom.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.Vector;

public class GifTextView extends TextView implements Runnable {
	private final int frameDelay = 200;

	private Vector<GifDrawable> drawables;
	private Hashtable<Integer, GifDrawable> drawableCache;
	private Context mContext = null;
	/**
	 * Static, so it is shared by every instance: stop() on one view ends all loops, and
	 * constructing any view sets it back to true.
	 */
	public static boolean keepRunning = true;
	private volatile boolean stopped = false;

	public GifTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		keepRunning = true;
		mContext = context;
		drawables = new Vector<GifDrawable>();
		drawableCache = new Hashtable<Integer, GifDrawable>();
		Thread t = new Thread(this);
		t.start();
	}

	public GifTextView(Context context) {
		super(context);
		keepRunning = true;
		mContext = context;
		drawables = new Vector<GifDrawable>();
		drawableCache = new Hashtable<Integer, GifDrawable>();
		Thread t = new Thread(this);
		t.start();
	}

	/**
	 * Clearing first means only drawables in the new message are animated; the id cache is kept so
	 * repeated emoticons reuse decoded frames.
	 */
	public void setGifText(String msg) {
		if (drawables.size() > 0)
			drawables.clear();
		setText(GifSpanParser.parseToSpannable(mContext, msg, drawableCache, drawables));
	}

	@Override
	public void run() {
		while (keepRunning && !stopped) {
			Vector<GifDrawable> list = drawables;
			// Frames advance only while the window has focus.
			if (list != null && super.hasWindowFocus()) {
				synchronized (list) {
					for (int i = 0; i < list.size(); i++) {
						GifDrawable g = list.get(i);
						// AnimationDrawable.run moves the drawable to its next frame;
						// postInvalidate then asks the UI thread to redraw, since this runs off
						// that thread.
						g.run();
					}
				}
				this.postInvalidate();
			}
			sleepFrame();
		}
	}

	private void sleepFrame() {
		try {
			Thread.sleep(frameDelay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		keepRunning = false;
		stopped = true;
		// Nulling the list is seen by run(), which checks for null before iterating.
		drawables.clear();
		drawables = null;
	}
}
