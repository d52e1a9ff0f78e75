/*
 * Checks sharing from a cell's long-press menu. The menu must hold a wallpaper item and then a
 * share item, and choosing share must start a chooser around ACTION_SEND. The stream it carries,
 * read back through FileAssetProvider, must equal photo_3's bytes. A Uri naming a missing asset
 * must fail to open.
 */
package com.calvibex.floresconfrasesdeamor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/** The long-press menu of a grid cell, as the window builds it. */
	static ContextMenuBuilder longPress(Gallery182648 gallery, int position) {
		// createContextMenu fills the builder through the cell's context-menu listener, as a long
		// press would, with no touch events.
		ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
		GalleryTest.cell(gallery, position).createContextMenu(menu);
		return menu;
	}

	@Test
	public void longPressShareServesThePhotoThroughTheProvider() throws Exception {
		Gallery182648 gallery = GalleryTest.launch();
		ContextMenuBuilder menu = longPress(gallery, 2);
		assertEquals(gallery.getString(R.string.photo_context_menu_title), menu.getHeaderTitle());
		// Exactly two items; their group ids are what onContextItemSelected acts on, so they are
		// checked along with the titles.
		assertEquals(2, menu.size());
		assertEquals(gallery.getString(R.string.photo_context_menu_wallpaper), menu.getItem(0).getTitle());
		assertEquals(1, menu.getItem(0).getGroupId());
		assertEquals(gallery.getString(R.string.photo_context_menu_share), menu.getItem(1).getTitle());
		assertEquals(3, menu.getItem(1).getGroupId());

		// The item is handed straight to the activity's handler, as the window does after a tap on
		// it.
		gallery.onContextItemSelected(menu.getItem(1));
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(gallery.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Opening EXTRA_STREAM goes through FileAssetProvider.openAssetFile, so equal bytes show
		// that the Uri's path names the third cell's photo.
		try (InputStream shared = gallery.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM));
				InputStream asset = gallery.getAssets().open(GalleryTest.FOLDER + "photo_3.jpg")) {
			assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
		}
	}

	@Test
	public void missingAssetIsFileNotFound() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// The provider strips the leading slash, leaving FOLDER + none.jpg, which no asset
		// matches.
		Uri missing = Uri.parse("content://com.calvibex.floresconfrasesdeamor.provider.FileAssetProvider/" + GalleryTest.FOLDER + "none.jpg");
		// The provider's FileNotFoundException reaches the caller of openInputStream.
		assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(missing));
	}
}
