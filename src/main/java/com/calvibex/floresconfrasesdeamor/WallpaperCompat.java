package com.calvibex.floresconfrasesdeamor;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperCompat {
	private WallpaperCompat() {}

	/** Below API 9 the asset is streamed to WallpaperManager rather than offered to a chooser. */
	public static boolean prefersChooser() {
		return false;
	}

	/** No fallback: when no app takes the chooser, the asset is streamed to WallpaperManager. */
	public static boolean hasFallback() {
		return false;
	}

	/** Opens the system's wallpaper picker. */
	public static void startFallback(Activity activity) {
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
	}
}
