/*
 * Replaces emoticon tokens in a string with GifImageSpans whose animated drawables come from
 * R.drawable fields looked up by name. Drawables are reused across calls through a cache keyed by
 * resource id. Each distinct drawable in use is collected in a vector that the caller animates.
 */
package com.ca.dg.view.custom.gif;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import com.ca.dg.R;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifSpanParser {
	//表情标识
	public static String PHIZ_PATTERN = "phiz_[0-9]{1,2}|Phiz_[0-9]{1,2}";

	/**
	 * Any exception from the lookup is caught here, so spans set before the failing token are kept
	 * and the text is still returned.
	 */
	public static SpannableString parseToSpannable(Context context, String content, Hashtable<Integer, GifDrawable> drawableCache, Vector<GifDrawable> drawables) {
		SpannableString contend = new SpannableString(content);
		Pattern pattern = Pattern.compile(PHIZ_PATTERN, Pattern.CASE_INSENSITIVE);
		try {
			appendGifSpans(context, contend, pattern, 0, drawableCache, drawables);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contend;
	}

	public static void appendGifSpans(Context context, SpannableString spanText, Pattern p, int start, Hashtable<Integer, GifDrawable> drawableCache, Vector<GifDrawable> drawables)
			throws Exception {
		Matcher m = p.matcher(spanText);
		while (m.find()) {
			String faceName = m.group().toLowerCase();
			int index = m.start();
			// Matches that begin before start are skipped; parseToSpannable passes 0, so all
			// matches are handled there.
			if (index < start)
				continue;
			// "Phiz_3" is lowercased to "phiz_3" and read as R.drawable.phiz_3 by reflection; a
			// token with no such field throws NoSuchFieldException and ends the loop.
			Field field = R.drawable.class.getDeclaredField(faceName);
			int i = Integer.parseInt(field.get(null).toString());

			if (i == 0)
				continue;
			GifDrawable g;
			if (drawableCache.containsKey(i)) {
				g = drawableCache.get(i);
			} else {
				g = new GifDrawable(context, i);
				drawableCache.put(i, g);
			}
			GifImageSpan span = new GifImageSpan(g);
			spanText.setSpan(span, index, index + faceName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// A drawable shared by repeated tokens is added only once, so each animation is
			// advanced once per tick.
			if (!drawables.contains(g)) {
				drawables.add(g);
			}
		}
	}
}
