/*
 * Maps a small integer code to a Locale and applies it to a Context's resources. applyLocale
 * either returns a new context built from an updated configuration, or changes base's resources in
 * place and returns base.
 */
package com.ca.http.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleUtil {

	public static final int LOCALE_DEFAULT = 0;
	private static final int LOCALE_SIMPLIFIED_CHINESE = 1;
	private static final int LOCALE_TRADITIONAL_CHINESE = 2;
	private static final int LOCALE_ENGLISH = 3;
	private static final int LOCALE_KOREAN = 4;
	private static final int LOCALE_INDONESIAN = 5;
	private static final int LOCALE_THAI = 6;
	private static final int LOCALE_BURMESE = 7;
	private static final int LOCALE_VIETNAMESE = 8;

	/**
	 * Code 0 uses the device default. Any code outside 0-8, such as 9 or -1, falls back to
	 * simplified Chinese.
	 */
	private static Locale localeForIndex(int localeCode) {
		switch (localeCode) {
			case LOCALE_DEFAULT:
				return Locale.getDefault();
			case LOCALE_ENGLISH:
				return Locale.ENGLISH;
			case LOCALE_SIMPLIFIED_CHINESE:
				return Locale.SIMPLIFIED_CHINESE;
			case LOCALE_TRADITIONAL_CHINESE:
				return Locale.TRADITIONAL_CHINESE;
			case LOCALE_KOREAN:
				return Locale.KOREAN;
			case LOCALE_INDONESIAN:
				return new Locale("in", "ID");
			case LOCALE_THAI:
				return new Locale("th", "TH");
			case LOCALE_BURMESE:
				return new Locale("my");
			case LOCALE_VIETNAMESE:
				return new Locale("vi", "VN");
			default:
				return Locale.SIMPLIFIED_CHINESE;
		}
	}

	public static Context applyLocale(Context base, int localeCode) {
		// The new-context path runs only when SDK_INT is 40 or higher. Every lower level takes the
		// legacy path.
		if (Build.VERSION.SDK_INT >= 40) {
			return applyLocaleApi24(base, localeCode);
		}

		applyLocaleLegacy(base, localeCode);
		return base;
	}

	@TargetApi(Build.VERSION_CODES.N)
	private static Context applyLocaleApi24(Context base, int localeCode) {
		Resources res = base.getResources();
		Locale locale = localeForIndex(localeCode);
		Configuration configuration = res.getConfiguration();
		configuration.setLocale(locale);
		configuration.locale = locale;
		configuration.setLocales(new LocaleList(locale));
		// The locale takes effect only through the returned context. Callers must use it in place
		// of base.
		return base.createConfigurationContext(configuration);
	}

	private static void applyLocaleLegacy(Context base, int localeCode) {
		Resources resources = base.getResources();
		Configuration config = resources.getConfiguration();
		config.locale = localeForIndex(localeCode);
		// Updates base's Resources in place, so the base returned by applyLocale carries the new
		// locale.
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
