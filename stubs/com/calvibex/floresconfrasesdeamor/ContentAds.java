package com.calvibex.floresconfrasesdeamor;

import android.app.Activity;
import android.widget.LinearLayout;

/** Stand-in for the ad network: it loads no ad and leaves the ad area empty. */
public final class ContentAds {
	private ContentAds() {}

	public static void load(Activity activity, LinearLayout adLayout) {
	}
}
