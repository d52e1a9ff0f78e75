/*
 * Shows one full-size photo. The intent's "index_position" picks a file name from the photo-files
 * array, and that asset is decoded into the photo view. Up leads to the last class named in
 * activity_000_classes, but only where the material check passes (Lollipop on), through the base
 * class's parent lookup.
 */
package com.calvibex.floresconfrasesdeamor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** The detail screen: the full-size photo at the gallery's "index_position". */
public class Gallery182648_Content extends AndromoActivity {

	/**
	 * Holds no state, so one instance serves every screen of this class.
	 */
	private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate calls setContentView() first, so the title and findViewById below work
		// on the loaded photo_detail layout.
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Gallery182648_activity_title);
		// Without the extra, position 0, the first photo, is shown; a position past the array's
		// end throws ArrayIndexOutOfBoundsException.
		int position = getIntent().getIntExtra("index_position", 0);
		String photoFile = getResources().getStringArray(R.array.Gallery182648_photo_files)[position];
		try (InputStream is = getAssets().open("Gallery182648/gallery_850609_604137_182648/" + photoFile)) {
			((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeStream(is));
		} catch (IOException e) {
			// A failed read is only printed, and the view is left without an image.
			e.printStackTrace();
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery182648_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Detail";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return themeHelper.supports(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_detail);
	}
}
