/*
 * Checks the long-press wallpaper item in four cases. With storage permission granted, each photo
 * is exported to Pictures under its own name and offered to an ACTION_ATTACH_DATA chooser through
 * its MediaStore row. With a rationale wanted, a dialog comes before the request, and a denial
 * starts nothing. An export that can't be written ends in a failure toast, and where no activity
 * takes the chooser, the asset becomes the wallpaper directly, with one success toast for two
 * change broadcasts.
 */
package com.calvibex.floresconfrasesdeamor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	/**
	 * Every grant, request and answer here is for this one permission.
	 */
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	/** MediaStore as on a device with legacy storage: rows with a _data path can be inserted. */
	@BeforeClass
	public static void legacyMediaStore() {
		// With the fake media provider off, the shadow resolver records inserts that carry a _data
		// column, which assertChooserFor looks for. The property is set before the class's first
		// test and cleared after its last, so other classes keep the default.
		System.setProperty("robolectric.installFakeMediaProvider", "false");
	}

	@AfterClass
	public static void defaultMediaStore() {
		System.clearProperty("robolectric.installFakeMediaProvider");
	}

	private static void chooseWallpaper(Gallery182648 gallery, int position) {
		// Item 0 of the long-press menu is the wallpaper item, as ShareTest checks.
		gallery.onContextItemSelected(ShareTest.longPress(gallery, position).getItem(0));
	}

	/** Checks the photo's export and the chooser started for its MediaStore row. */
	private static void assertChooserFor(Gallery182648 gallery, String exportName, String photo) throws Exception {
		File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Flores con Frases de Amor/" + exportName);
		try (InputStream asset = gallery.getAssets().open(GalleryTest.FOLDER + photo)) {
			// The export must be a byte-for-byte copy of the asset, not a re-encoded bitmap.
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(exported.toPath()));
		}
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(gallery.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		// The receiving app can read the row only through this grant flag.
		assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The data Uri only shows that a MediaStore image row was used.
		assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
		// The insert whose DATA column holds the export's absolute path shows that the row stands
		// for that file.
		boolean rowHoldsFile = shadowOf(gallery.getContentResolver()).getInsertStatements().stream().anyMatch(insert ->
				exported.getAbsolutePath().equals(insert.getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA)));
		assertTrue(rowHoldsFile);
	}

	/** Answers the pending permission request as the system's permission screen does. */
	private static void answer(Gallery182648 gallery, int result) {
		// requestPermissions shows up as a started ACTION_REQUEST_PERMISSIONS intent. Feeding a
		// result back for it reaches the activity's permission callback with these names and
		// results, as the system's permission screen would.
		Intent request = shadowOf(gallery).getNextStartedActivity();
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
		shadowOf(gallery).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] { STORAGE })
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] { result }));
	}

	@Test
	public void grantedExportsEachPhotoUnderItsOwnNameAndOffersIt() throws Exception {
		// Granted before launch, so the item exports at once, with no dialog or request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		Gallery182648 gallery = GalleryTest.launch();
		chooseWallpaper(gallery, 0);
		assertChooserFor(gallery, "wallpaper.jpg", "photo_1.jpg");
		chooseWallpaper(gallery, 1);
		// wallpaper.jpg is taken by the first export, so the second becomes wallpaper1.jpg rather
		// than overwriting it.
		assertChooserFor(gallery, "wallpaper1.jpg", "photo_2.jpg");
	}

	@Test
	public void permissionIsRequestedAfterRationaleAndDenialDoesNothing() throws Exception {
		Gallery182648 gallery = GalleryTest.launch();
		ShadowActivity activity = shadowOf(gallery);
		// With a rationale wanted, the item shows the dialog instead of requesting.
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		chooseWallpaper(gallery, 1);
		AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(gallery.getString(R.string.file_save_permission_request), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
		// The negative button only closes the dialog; no request follows.
		rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getLastRequestedPermission());
		rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button requests the permission with request code 2.
		assertEquals(2, activity.getLastRequestedPermission().requestCode);
		assertArrayEquals(new String[] { STORAGE }, activity.getLastRequestedPermission().requestedPermissions);

		answer(gallery, PackageManager.PERMISSION_DENIED);
		// After a denial no chooser and no other activity starts.
		assertNull(activity.getNextStartedActivity());

		// Without a rationale the request goes out at once: no new dialog appears.
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
		chooseWallpaper(gallery, 2);
		assertSame(rationale, ShadowDialog.getLatestDialog());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		// The app is granted too before answering, so a permission check made while handling the
		// answer passes. The pending choice, position 2, is then exported as wallpaper.jpg, free
		// because nothing was exported earlier in this test.
		answer(gallery, PackageManager.PERMISSION_GRANTED);
		assertChooserFor(gallery, "wallpaper.jpg", "photo_3.jpg");
	}

	@Test
	public void exportThatCannotBeWrittenIsToldAndOffersNothing() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		// A plain file takes the export folder's name, so the folder can't be made and the export
		// fails.
		assertTrue(new File(pictures, "Flores con Frases de Amor").createNewFile());
		Gallery182648 gallery = GalleryTest.launch();
		chooseWallpaper(gallery, 0);
		assertEquals(gallery.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
		// After the failure toast, no chooser is started.
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}

	@Test
	public void withoutChooserTheAssetBecomesTheWallpaperAndChangeIsToldOnce() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		// With activity checking on, starting an intent that no activity matches fails. The
		// chooser then has no taker, and the asset goes to WallpaperManager.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Gallery182648 gallery = GalleryTest.launch();
		chooseWallpaper(gallery, 2);
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(gallery);
		// The system wallpaper must hold the same pixels as the decoded third photo.
		assertTrue(GalleryTest.decode(gallery, "photo_3.jpg").sameAs(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
		for (int i = 0; i < 2; i++) {
			gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Two change broadcasts yield one toast: success is told once, however many broadcasts
		// arrive.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}
}
