package com.calvibex.floresconfrasesdeamor;

import android.content.Context;
import android.preference.PreferenceManager;

public final class IndexPreferences {
	private IndexPreferences() {}

	/** The saved index position, or -1 when none is saved. */
	public static int read(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("index_position", -1);
	}
}
