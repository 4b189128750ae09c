/*
 * Puts a window into full-screen mode with the navigation bar hidden. A listener reapplies the
 * same flags whenever system UI visibility changes. Two further methods set and clear the window's
 * not-focusable flag.
 */
package com.ca.http.util;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtil {

	public static void setImmersiveMode(final Window win) {
		// This first call sets only hide-navigation. The full flag set applied below replaces it.
		win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		int flags = 0;
		// From KitKat on, sticky immersive mode lets a swipe show the bars briefly, after which
		// they hide again. Earlier versions use low-profile instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else {
			flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		win.getDecorView().setSystemUiVisibility(flags);

		// When the system shows the bars again, for example after a touch clears hide-navigation,
		// this reapplies the mode. Its flag sets must stay identical to the ones above.
		win.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				int flags = 0;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				} else {
					flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
				}
				win.getDecorView().setSystemUiVisibility(flags);
			}
		});
	}

	public static void enableWindowFlag(final Window win) {
		// Passing the same value as flag and mask sets only this bit and leaves the other window
		// flags alone. The window then stops taking input focus.
		win.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	public static void disableWindowFlag(final Window win) {
		// Clears only the not-focusable bit, undoing enableWindowFlag.
		win.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}
}
