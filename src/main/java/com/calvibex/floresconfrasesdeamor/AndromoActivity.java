package com.calvibex.floresconfrasesdeamor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the app's screens: the subclass supplies its layout through setContentView() and
 * names its parent activity, which the action bar's Up returns to.
 */
public abstract class AndromoActivity extends Activity {

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();

	protected abstract void setContentView();

	public void onDelayedAdLoad() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		ActionBar actionBar = getActionBar();
		if (actionBar != null && isToolbarEnabled()) {
			actionBar.setDisplayHomeAsUpEnabled(getParentClass() != null);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Class<?> parent = getParentClass();
		if (item.getItemId() == android.R.id.home && parent != null) {
			Intent intent = new Intent(this, parent);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The last of the parent class names, when reachable and another activity; else null. */
	private Class<?> getParentClass() {
		String[] names = getParentClassNamesArray();
		if (!isParentReachable() || names.length == 0 || names[names.length - 1].equals(getClass().getName())) {
			return null;
		}
		try {
			return Class.forName(names[names.length - 1]);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	protected void setToolbarTitle(int titleId) {
		setTitle(titleId);
	}

	public static class ThemeHelper {
		/** "material" is the framework's theme from Lollipop on. */
		public boolean supports(Context context, String feature) {
			return "material".equals(feature) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
		}
	}
}
