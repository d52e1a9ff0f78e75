/*
 * Follows one photo from grid to detail and back. A tap on the second cell must start
 * Gallery182648_Content with index_position 1, and that screen must show photo_2 and not photo_1.
 * The Up item must then start the grid and finish the detail screen.
 */
package com.calvibex.floresconfrasesdeamor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDetailTest {
	@Test
	public void tapOpensThatPhotoAndUpReturnsToGrid() throws Exception {
		Gallery182648 gallery = GalleryTest.launch();
		GalleryTest.cell(gallery, 1).performClick();
		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery182648_Content.class.getName(), started.getComponent().getClassName());
		// The -1 default tells a missing extra apart from position 0.
		assertEquals(1, started.getIntExtra("index_position", -1));

		// The started intent is replayed so the detail screen reads the same extra the grid sent.
		Gallery182648_Content detail = Robolectric.buildActivity(Gallery182648_Content.class, started).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.photo)).getDrawable()).getBitmap();
		assertTrue(GalleryTest.decode(detail, "photo_2.jpg").sameAs(shown));
		assertFalse(GalleryTest.decode(detail, "photo_1.jpg").sameAs(shown));

		// clickMenuItem returns true only when the base class found a parent, which needs the
		// material check to pass on the test's SDK; otherwise the call falls to super.
		assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
		assertEquals(Gallery182648.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}
}
