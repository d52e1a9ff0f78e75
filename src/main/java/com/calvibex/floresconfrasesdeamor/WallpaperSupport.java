package com.calvibex.floresconfrasesdeamor;

public final class WallpaperSupport {
	private WallpaperSupport() {}

	/** Setting a photo as wallpaper is offered in this app. */
	public static boolean isDisabled() {
		return false;
	}
}
