/*
 * Checks the launcher screen, its title and a grid whose cells each show their decoded thumbnail,
 * and that a finished thumbnail load leaves a view now tagged with another path alone. launch,
 * cell and decode are shared with the other test classes, which start from the same grid and
 * compare against the same asset folder.
 */
package com.calvibex.floresconfrasesdeamor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

/**
 * Native graphics gives decoded bitmaps real pixels, so the sameAs comparisons test image content.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
	/**
	 * Thumbnails and full photos both live in this asset folder.
	 */
	static final String FOLDER = "Gallery182648/gallery_850609_604137_182648/";

	/** Starts the manifest's launcher activity as a launcher does, and waits for its thumbnails. */
	static Gallery182648 launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The class comes from the package's launch intent, so the test follows whatever the
		// manifest declares; asSubclass throws ClassCastException if it isn't Gallery182648 or a
		// subclass.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Gallery182648> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Gallery182648.class);
		Gallery182648 activity = Robolectric.buildActivity(launcher, intent).setup().get();
		RecyclerView grid = activity.findViewById(R.id.recycler);
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
			// Thumbnails decode on a thread pool and post back to the main looper. Each cell is
			// therefore polled: sleep 10 ms, then run the looper, up to 500 times, about five
			// seconds, before moving on without failing.
			for (int wait = 0; thumbnail.getDrawable() == null && wait < 500; wait++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		return activity;
	}

	static View cell(Gallery182648 activity, int position) {
		// findViewHolderForAdapterPosition gives null for a position not laid out, so a cell off
		// screen throws NullPointerException here.
		return ((RecyclerView) activity.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView;
	}

	static Bitmap decode(Context context, String asset) throws Exception {
		try (InputStream is = context.getAssets().open(FOLDER + asset)) {
			return BitmapFactory.decodeStream(is);
		}
	}

	@Test
	public void launcherShowsTitleAndGridOfThumbnails() throws Exception {
		Gallery182648 activity = launch();
		assertEquals(activity.getString(R.string.Gallery182648_activity_title), activity.getActionBar().getTitle());
		RecyclerView grid = activity.findViewById(R.id.recycler);
		assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
		String[] thumbnails = activity.getResources().getStringArray(R.array.Gallery182648_photo_index_files);
		// All thumbnails must fit on screen at once: the child count equals the array length.
		assertEquals(thumbnails.length, grid.getChildCount());
		for (int i = 0; i < thumbnails.length; i++) {
			ImageView thumbnail = cell(activity, i).findViewById(R.id.thumbnail);
			assertTrue(decode(activity, thumbnails[i]).sameAs(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));
		}
	}

	@Test
	public void loadLeavesViewReboundToAnotherPathAlone() throws Exception {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// The tag names thumb_2 while the task loads thumb_1. get() waits for doInBackground, and
		// idle() then runs onPostExecute, whose tag check must leave the view empty.
		view.setTag(FOLDER + "thumb_2.jpg");
		new ThumbnailLoadTask(view, FOLDER + "thumb_1.jpg").execute().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(view.getDrawable());
	}
}
