/*
 * Wraps Glide to load URLs and resource ids into ImageViews, and to clear Glide's memory and disk
 * caches. It also converts bitmaps to and from Base64 text. The Base64 decoder keeps a static LRU
 * cache keyed by the whole Base64 string. That cache is created lazily on the first decode, shared
 * by every later call, and sized in kilobytes.
 */
package com.ca.http.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class ImageLoader {
	private static LruCache<String, Bitmap> bitmapCache;
	private static int cacheSize = 0;

	/**
	 * Each loader is one chained call on Glide that ends by passing imageView.
	 */
	public static void loadImage(String url, Context context, ImageView imageView) {
		Glide.with(context).load(url).into(imageView);
	}

	public static void loadImage(String url, Fragment fragment, ImageView imageView) {
		Glide.with(fragment).load(url).into(imageView);
	}

	/**
	 * The id is boxed so Glide's Integer overload treats it as a resource id.
	 */
	public static void loadResourceImage(int resId, Fragment fragment, ImageView imageView) {
		Glide.with(fragment).load(Integer.valueOf(resId)).into(imageView);
	}

	public static void loadResourceImage(int resId, Context context, ImageView imageView) {
		Glide.with(context).load(Integer.valueOf(resId)).into(imageView);
	}

	public static void loadImageWithPlaceholder(String url, Context context, int placeHolderResId, ImageView imageView) {
		Glide.with(context).load(url).placeholder(placeHolderResId).into(imageView);
	}

	public static void loadResourceImage(int resId, Activity activity, ImageView imageView) {
		Glide.with(activity).load(Integer.valueOf(resId)).into(imageView);
	}

	public static void loadImageWithCache(String url, Context context, ImageView imageView, DiskCacheStrategy cacheStrategy) {
		Glide.with(context).load(url).diskCacheStrategy(cacheStrategy).into(imageView);
	}

	public static void loadImageSkipMemory(String url, Context context, ImageView imageView, boolean skipMemoryCache) {
		Glide.with(context).load(url).skipMemoryCache(skipMemoryCache).into(imageView);
	}

	public static void loadImageWithOptions(String url, Context context, ImageView imageView, DiskCacheStrategy cacheStrategy,
											boolean skipMemoryCache) {
		// Both cache settings are applied to a single request, so one call controls both the
		// memory cache and the disk cache.
		Glide.with(context).load(url).skipMemoryCache(skipMemoryCache).diskCacheStrategy(cacheStrategy).into(imageView);
	}

	public static void trimImageCache(Context context) {
		// Glide expects clearMemory on the main thread and clearDiskCache off it. Neither method
		// here switches threads, so the caller must pick the right one.
		Glide.get(context).clearMemory();
	}

	public static void clearImageCache(Context context) {
		Glide.get(context).clearDiskCache();
	}

	public static void loadImageWithPriority(String url, Context context, ImageView imageView, Priority priority) {
		Glide.with(context).load(url).priority(priority).into(imageView);
	}

	public static Bitmap decodeResourceBitmap(Context context, int resId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		TypedValue value = new TypedValue();
		// The raw stream is opened only so that value is filled with the resource's density. It is
		// closed right away.
		InputStream rawStream = context.getResources().openRawResource(resId, value);
		try {
			rawStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Setting the target density to the source density and turning off scaling decodes the
		// bitmap at its stored pixel size, with no density scaling.
		opts.inTargetDensity = value.density;
		opts.inScaled = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, opts);
	}

	public static String encodeBase64(Bitmap bmp) {
		String base64 = "";
		if (bmp != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				// Compresses at JPEG quality 100, which drops any alpha channel. A null bitmap
				// yields an empty string.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] bao = baos.toByteArray();
				// Base64.DEFAULT inserts line breaks into long output. decodeBase64Bitmap decodes
				// with the same flag.
				base64 = Base64.encodeToString(bao, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return base64;
	}

	public static Bitmap decodeBase64Bitmap(String base64) {
		Bitmap bitmap = null;
		if (cacheSize == 0) {
			// maxMemory/1024 gives kilobytes and /8 takes an eighth, matching the kilobyte units
			// of sizeOf. A 256 MB heap gives 262144 KB, so 32768 KB of cache.
			cacheSize = (int)(Runtime.getRuntime().maxMemory() / 1024 / 8);
		}
		if (bitmapCache == null) {
			bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return bitmapSizeKb(key, value);
				}
			};
		}

		InputStream is = null;
		try {
			// A hit returns the cached bitmap without decoding. The key is the full encoded
			// string.
			bitmap = bitmapCache.get(base64);
			if (bitmap == null) {
				byte[] data = Base64.decode(base64, Base64.DEFAULT);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// A fresh 5 MB scratch buffer is allocated for every decode that misses the cache.
				opts.inTempStorage = new byte[5 * 1024 * 1024];
				is = new ByteArrayInputStream(data);
				// The soft reference is read at once into bitmap, so the strong local reference
				// keeps the result alive.
				SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(BitmapFactory.decodeStream(is, null, opts));
				bitmap = softRef.get();
				softRef.clear();
				// LruCache rejects null values. A failed decode therefore throws here, the
				// exception is caught, and the method returns null. Invalid Base64 is handled the
				// same way, through Base64.decode throwing.
				bitmapCache.put(base64, bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
					is = null;
				}
				// A garbage collection is requested on every call, both hits and misses.
				System.gc();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	private static int bitmapSizeKb(String key, Bitmap value) {
		// Rounds down to whole kilobytes. A 100x100 ARGB_8888 bitmap is 40000 bytes, which counts
		// as 39.
		return value.getByteCount() / 1024;
	}
}
