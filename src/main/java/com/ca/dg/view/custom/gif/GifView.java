/*
 * Plays a GIF with android.graphics.Movie, scaled to the measured width and centered in the view.
 * The movie can come from a layout attribute, a raw resource, a stream, a file path or a ready
 * Movie. Each unpaused draw computes the current time within the loop, draws that frame and
 * schedules the next redraw, so playback runs only while draws continue. Visibility callbacks
 * update a flag that stops or restarts that redraw chain.
 */
package com.ca.dg.view.custom.gif;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {
	private static final int DEFAULT_MOVIEW_DURATION = 1000;

	private int movieResId;
	private Movie movie;

	/**
	 * Uptime at which the loop notionally started; 0 means not yet started, and updateMovieTime
	 * fills it on the first draw.
	 */
	private long movieStart;

	/**
	 * Position in milliseconds within the current loop; it is kept while paused, so resuming
	 * continues from it.
	 */
	private int movieTime = 0;

	private float scale;
	private int scaledWidth;
	private int scaledHeight;

	private float movieLeft;
	private float movieTop;

	private boolean visible = true;

	private volatile boolean paused = false;

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifView(Context context) {
		this(context, null);
	}

	@SuppressLint("NewApi")
	private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		// Movie frames are drawn on a software layer.
		if (android.os.Build.VERSION.SDK_INT >= 11)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifView);

		// Index 0 of the GifView styleable holds the movie resource and index 1 the paused flag;
		// -1 marks no resource.
		movieResId = a.getResourceId(0, -1);
		paused = a.getBoolean(1, false);

		a.recycle();

		if (movieResId != -1) {
			movie = decodeRawMovie(movieResId);
		}
	}

	public void setMovieResource(int movieResId) {
		this.movieResId = movieResId;
		movie = decodeRawMovie(this.movieResId);
		requestLayout();
	}

	private Movie decodeRawMovie(int resId) {
		InputStream is = getResources().openRawResource(resId);
		try {
			return Movie.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
	}

	public void setMovieResource(InputStream is) {
		this.movie = Movie.decodeStream(is);
		requestLayout();
	}

	public void setMovieResource(String path) {
		this.movie = Movie.decodeFile(path);
		requestLayout();
	}

	public void setMovie(Movie movie) {
		this.movie = movie;
		requestLayout();
	}

	public Movie getMovie() {
		return movie;
	}

	public void setMovieTime(int time) {
		movieTime = time;
		invalidate();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		if (!paused) {
			// Backdates the start by the stored position, so after a pause at 700 ms playback
			// continues from 700 ms instead of restarting.
			movieStart = android.os.SystemClock.uptimeMillis() - movieTime;
		}
		invalidate();
	}

	public boolean isPaused() {
		return this.paused;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null) {
			int movieWidth = movie.width();
			int movieHeight = movie.height();

			int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
			// Fits the movie to the available width; the height spec is not consulted. A 200x100
			// movie with 400 px available gives scale 2 and a measured size of 400x200.
			scale = 1f / ((float) movieWidth / (float) maximumWidth);
			scaledWidth = maximumWidth;
			scaledHeight = (int) (movieHeight * scale);

			setMeasuredDimension(scaledWidth, scaledHeight);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Centers the scaled movie; with the measured size applied, both offsets are usually 0.
		movieLeft = (getWidth() - scaledWidth) / 2f;
		movieTop = (getHeight() - scaledHeight) / 2f;
		visible = getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie != null) {
			if (!paused) {
				updateMovieTime();
				drawMovieFrame(canvas);
				// Redrawing from within onDraw keeps the animation going; once visible is false
				// the chain stops until a visibility callback starts it again.
				scheduleRedraw();
			} else {
				drawMovieFrame(canvas);
			}
		}
	}

	@SuppressLint("NewApi")
	private void scheduleRedraw() {
		if (visible) {
			if (android.os.Build.VERSION.SDK_INT >= 16) {
				postInvalidateOnAnimation();
			} else {
				invalidate();
			}
		}
	}

	private void updateMovieTime() {
		long now = SystemClock.uptimeMillis();

		if (movieStart == 0) {
			movieStart = now;
		}

		int movieDuration = movie.duration();
		// A movie that reports zero duration would make the modulo divide by zero, so a one-second
		// loop is used instead.
		if (movieDuration == 0) {
			movieDuration = DEFAULT_MOVIEW_DURATION;
		}
		// Wraps elapsed time into the loop: 2500 ms after start with a 1000 ms duration gives
		// frame time 500.
		movieTime = (int) ((now - movieStart) % movieDuration);
	}

	private void drawMovieFrame(Canvas canvas) {
		movie.setTime(movieTime);
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(scale, scale);
		// The canvas is already scaled, so the offsets are divided by scale to land at movieLeft
		// and movieTop in view pixels.
		movie.draw(canvas, movieLeft / scale, movieTop / scale);
		canvas.restore();
	}

	@SuppressLint("NewApi")
	@Override
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		// The screen turning off hides the view, so redraws stop until it turns on again.
		visible = screenState == SCREEN_STATE_ON;
		scheduleRedraw();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		visible = visibility == VISIBLE;
		scheduleRedraw();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		visible = visibility == VISIBLE;
		scheduleRedraw();
	}
}
