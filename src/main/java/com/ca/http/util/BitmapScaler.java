/*
 * Decodes a raw resource and stretches it to exactly the requested size. It returns null if any
 * step throws.
 */
package com.ca.http.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;

public class BitmapScaler {

	public final static Bitmap decodeScaledResource(Context context, int id, int expectWidth, int expectHeight) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inPurgeable = true;
			options.inInputShareable = true;
			Matrix matrix = new Matrix();
			is = context.getResources().openRawResource(id);
			bitmap = BitmapFactory.decodeStream(is, null, options);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// The two axes are scaled separately, so aspect ratio is not kept. A 200x100 source
			// stretched to 100x100 gives sw 0.5 and sh 1.0.
			float sw = (float)expectWidth/width;
			float sh = (float)expectHeight/height;
			matrix.postScale(sw, sh);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
			// If decodeStream returns null, getWidth throws, and this branch turns that into a
			// null result.
			bitmap = null;
		} finally {
			// The stream is closed on both the success path and the failure path. Errors from
			// close are ignored.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		return bitmap;
	}

}
