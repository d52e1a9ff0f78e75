/*
 * Hands an intent to the given activity's startActivity, from a class that can't be instantiated.
 */
package com.calvibex.floresconfrasesdeamor;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStarter {
	private ActivityStarter() {}

	public static void start(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
