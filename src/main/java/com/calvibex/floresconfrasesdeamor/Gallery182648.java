/*
 * Shows the app's bundled asset photos in a grid or list and, through a long-press context menu,
 * lets the user open a photo's detail screen, set it as wallpaper or share it. PhotoAdapter reads
 * thumbnail file names from a string array and binds them through ImageCache, and each
 * PhotoViewHolder reports its adapter position back to the activity through PhotoClickListener.
 * For wallpaper, the menu handler stores the position in pendingItemId and then calls
 * setAsWallpaper either at once or from onRequestPermissionsResult once write-storage permission
 * is granted. setAsWallpaper either streams the asset into WallpaperManager or exports it to
 * public Pictures storage and offers it to other apps, and WallpaperReceiver shares
 * wallpaperPending with it to decide when to show a success toast.
 */
package com.calvibex.floresconfrasesdeamor;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery182648 extends AndromoActivity implements PhotoClickListener {

	/**
	 * Thumbnail edge in pixels, computed in onCreate so that spanCount columns exactly fill the
	 * display width.
	 */
	private int itemWidth = 0;
	private int spanCount = 0;
	PhotoAdapter adapter;
	/**
	 * Request code passed to requestPermissions; it is set to 2 before asking, which is the case
	 * onRequestPermissionsResult matches.
	 */
	int permissionRequestCode;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * -1 means not yet loaded; onCreate then fills it from IndexPreferences.
	 */
	int pendingIndex = -1;
	/**
	 * Adapter position chosen for wallpaper, kept across the asynchronous permission request so
	 * the result callback can still act on it.
	 */
	private int pendingItemId;
	private int selectedPosition = -1;

	/**
	 * Both flags are static so PhotoViewHolder can read them to decide whether to attach a context
	 * menu and which entries to add.
	 */
	private static boolean shareEnabled = true;
	private static boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
	private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
	/**
	 * 0 gives a vertical list and 1 gives a spaced grid; any other value falls back to a list.
	 */
	private int layoutStyle = 1;

	/**
	 * Set just before WallpaperManager.setStream and cleared on failure or after the receiver's
	 * toast, so the success toast appears only for changes this screen started.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	private Uri exportPhoto(int itemId, boolean isWallPaper) {
		String photoPath = getPhotoPath(itemId);
		Uri destUri = null;
		if (photoPath != "") {
			Uri originalUri = Uri.parse(photoPath);
			File externalFilesDir = null;
			String fileName = null;
			String fileExt = null;
			if (originalUri != null) {
				String filePart = originalUri.getLastPathSegment();
				// The extension keeps its dot: for "rose.png" the substring starts at the dot,
				// giving ".png".
				fileExt = filePart.substring(filePart.lastIndexOf("."));
				if (isWallPaper) {
					if (filePart != null && !"".equals(filePart)) {
						fileName = "wallpaper";
						fileExt = filePart.substring(filePart.lastIndexOf("."));
					} else {
						fileName = "wallpaper";
						fileExt = ".jpg";
					}
				} else {
					if (filePart != null && !"".equals(filePart)) {
						fileName = filePart;
					} else {
						fileName = "image";
						fileExt = ".jpg";
					}
				}
				// From Froyo on the platform's public Pictures directory is used, and older
				// versions build the same location by hand from external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					externalFilesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Flores con Frases de Amor");
				} else {
					externalFilesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Flores con Frases de Amor");
				}
				if (!externalFilesDir.exists()) {
					externalFilesDir.mkdirs();
				}

				String destFilePath = externalFilesDir.getAbsolutePath();
				if (destFilePath != null) {
					// Avoids overwriting an earlier export by picking a free name in the folder.
					destFilePath = uniqueFilePath(destFilePath, fileName, fileExt);
				}
				destUri = destFilePath != null ? Uri.parse(destFilePath) : null;
				File file = destUri != null ? new File(destUri.getPath()) : null;
				if (file != null) {
					try {
						// AssetManager.openFd works only for assets stored uncompressed in the
						// package; a compressed asset throws here and ends in the catch below.
						copyAssetToFile(getResources().getAssets().openFd(photoPath), file);
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
					} catch (IOException e) {
						e.printStackTrace();
						// A partial copy is removed so that nothing is offered for it.
						file.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		return destUri;
	}

	private static String uniqueFilePath(String directory, String fileName, String ext) {
		String newFileName = fileName + ext;
		File f = new File(directory, newFileName);
		int i = 0;
		while (f.exists()) {
			i += 1;
			newFileName = fileName + i + ext;
			f = new File(directory, newFileName);
		}
		return "file://" + directory + File.separator + newFileName;
	}

	/**
	 * Copies the contents of the AssetFileDescriptor to the indicated File.
	 *
	 * @param afd the AssetFileDescriptor to copy
	 * @param dst the File to receive the contents
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File dst) throws IOException {
		// Copies in 8 KB chunks, writing only the len bytes each read returns.
		byte[] buf = new byte[8192];
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new BufferedInputStream(afd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(dst));
			int len;
			while ((len = is.read(buf)) != -1) {
				os.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// A failure while closing is logged and rethrown, and by Java's rules it replaces any
			// exception already thrown by the copy.
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Maps a position to an asset path by indexing the photo_files array; an index outside the
	 * array throws ArrayIndexOutOfBoundsException. The adapter lists thumbnails from a different
	 * array, so both arrays must keep photos in the same order for a tapped position to match.
	 */
	private String getPhotoPath(int itemId) {
		String photoPath = "";
		String photoFile = getResources().getStringArray(R.array.Gallery182648_photo_files)[itemId];
		if (photoFile != "") {
			photoPath = "Gallery182648/gallery_850609_604137_182648/" + photoFile;
		}
		return photoPath;
	}

	private void setAsWallpaper(int itemId) {
		if (wallpaperEnabled) {
			// Before Gingerbread, unless WallpaperCompat prefers a chooser, the asset is streamed
			// straight into the wallpaper with no copy on storage.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.prefersChooser()) {
				String photoPath = getPhotoPath(itemId);
				if (photoPath != "") {
					try {
						// Raised before setStream so that the WALLPAPER_CHANGED broadcast sent for
						// this change finds it set.
						wallpaperPending = true;
						InputStream is = getResources().getAssets().open(photoPath);
						try {
							WallpaperManager.getInstance(Gallery182648.this).setStream(is);
						} finally {
							is.close();
						}
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else if (wallpaperEnabled) {
				String photoPath = getPhotoPath(itemId);
				if (photoPath != "") {
					// wallpaperEnabled is true on this path, so the export is named as a wallpaper
					// copy.
					Uri wallpaperUri = exportPhoto(itemId, wallpaperEnabled);
					File f = new File(wallpaperUri.getPath());
					String path = f.getAbsolutePath();
					ContentResolver cr = getContentResolver();
					String[] projection = new String[] { MediaStore.Images.ImageColumns._ID };
					final String whereClause = MediaStore.Images.ImageColumns.DATA + "=? ";
					// Looks for an existing MediaStore image row whose DATA column equals the
					// exported file's absolute path.
					Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, whereClause, new String[] { path }, null);
					Uri uri = null;
					if (cursor != null && cursor.moveToFirst()) {
						final int idColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
						final int id = cursor.getInt(idColumn);
						uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					} else if (f.exists()) {
						final ContentValues values = new ContentValues();
						values.put(MediaStore.Images.ImageColumns.DATA, path);
						uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					if (cursor != null) {
						cursor.close();
					}
					if (uri != null) {
						// ACTION_ATTACH_DATA with a chooser lets the user pick which app uses the
						// image, such as a wallpaper or contact-photo picker.
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(uri, "image/*");
						intent.putExtra("mimeType", "image/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						final Intent destIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
						// The chooser is started in a new task.
						destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getActivityTitleForAnalytics();
						try {
							startActivity(destIntent);
						} catch (ActivityNotFoundException e) {
							// fall back to plain image setting if possible
							if (WallpaperCompat.hasFallback()) {
								WallpaperCompat.startFallback(Gallery182648.this);
							} else {
								try {
									if (photoPath != "") {
										try {
											wallpaperPending = true;
											InputStream is = getResources().getAssets().open(photoPath);
											try {
												WallpaperManager.getInstance(Gallery182648.this).setStream(is);
											} finally {
												is.close();
											}
											getActivityTitleForAnalytics();
										} catch (IOException ee) {
											wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								} catch (NullPointerException npe) {
									// the wallpaper could not be set; nothing more to try
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final void openPhotoDetail(int itemId) {
		try {
			final Class<?> nextActivity = Class.forName("com.calvibex.floresconfrasesdeamor.Gallery182648_Content");
			final Intent intent = new Intent(this, nextActivity);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", itemId);
			ActivityStarter.start(this, intent);
		} catch (ClassNotFoundException ignored) {
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery182648_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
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
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// The parent screen is reachable only under themes that support "material".
		return themeHelper.supports(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id carries the adapter position set in onCreateContextMenu, and the group id
		// selects the action: 1 for wallpaper, 3 for share.
		int itemId = item.getItemId();
		boolean consumed = true;
		// getAdapterPosition returns NO_POSITION for a holder that is not bound, so such
		// items go to the superclass.
		if (itemId != RecyclerView.NO_POSITION) {
			switch (item.getGroupId()) {
				// set as wallpaper
				case 1:
					if (wallpaperEnabled) {
						permissionRequestCode = 2;
						pendingItemId = itemId;
						// Writing the exported copy to public storage needs
						// WRITE_EXTERNAL_STORAGE, so the wallpaper is set only once that
						// permission is held.
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							// When the platform advises a rationale, a dialog explains it first;
							// OK requests the permission and Cancel drops the action.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String message = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												ActivityCompat.requestPermissions(Gallery182648.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
												break;
											case DialogInterface.BUTTON_NEGATIVE:
												// no action
												break;
										}
									}
								};
								new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();
							} else {
								ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
							}
						} else {
							setAsWallpaper(pendingItemId);
						}
					}
					break;
				// The view holder never adds group 2, but it is still reported as consumed.
				case 2:
					break;
				// share
				case 3:
					if (shareEnabled) {
						Intent destIntent = null;
						if (shareEnabled) {
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("image/jpeg");
							String photoPath = getPhotoPath(itemId);
							if (photoPath != "") {
								// No file is exported for sharing; the Uri appends the asset path
								// to the app's own provider authority.
								shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.calvibex.floresconfrasesdeamor.provider" + ".FileAssetProvider/" + photoPath));
								destIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
							}
						}
						if (destIntent != null) {
							startActivity(destIntent);
						}
					}
					break;
				default:
					consumed = super.onContextItemSelected(item);
			}
		} else {
			consumed = super.onContextItemSelected(item);
		}
		return consumed;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy; the two calls must stay paired, or
		// unregistering fails or the receiver leaks.
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		if (pendingIndex == -1) {
			pendingIndex = IndexPreferences.read(this);
		}
		setToolbarTitle(R.string.Gallery182648_activity_title);
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			final Display display = wm.getDefaultDisplay();
			// Example: on a 1080x1920 display itemWidth = min(360, 640) = 360 and spanCount = 3.
			// On 1920x1080 itemWidth = 360 and 1920/360 = 5, but 5 < 5.33, so spanCount becomes 6
			// and itemWidth becomes 1920/6 = 320.
			itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / itemWidth;
			// Rounds the integer column count up when the width does not divide evenly, so the
			// recomputed itemWidth shrinks rather than leaving a gap.
			if (spanCount < (double) display.getWidth() / itemWidth)
				spanCount += 1;
			itemWidth = display.getWidth() / spanCount;
			recyclerView.setHasFixedSize(true);
			switch (layoutStyle) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, spanCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this, itemWidth, this);
			if (layoutStyle == 1) {
				// Spacing is added only in grid mode.
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		}
		// Content ads are loaded on creation and again when onDelayedAdLoad fires.
		ContentAds.load(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		ContentAds.load(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// grantResults is empty when the request was interrupted, and that case is treated
				// as a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingItemId);
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	/**
	 * Listens for WALLPAPER_CHANGED and shows a success toast only while wallpaperPending is set,
	 * then clears the flag so later changes made elsewhere stay silent.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		private WallpaperReceiver() {}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Binds one square thumbnail per entry of the photo_index_files array; item count and
	 * positions come straight from that array.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {

		Resources resources;
		int photoFilesArrayId = R.array.Gallery182648_photo_index_files;
		String[] photoFiles;
		private ImageCache imageLoader = null;
		private final LayoutInflater inflater;
		private int imageSize;
		private PhotoClickListener clickListener;

		public PhotoAdapter(Context context, int itemWidth, PhotoClickListener clickListener) {
			inflater = LayoutInflater.from(context);
			imageLoader = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoFilesArrayId);
			imageSize = itemWidth;
			this.clickListener = clickListener;
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			PhotoViewHolder photoHolder = (PhotoViewHolder) viewHolder;
			if (photoHolder != null) {
				if (photoHolder.thumbnail != null) {
					// Thumbnails come from the same asset folder that getPhotoPath uses.
					String filePath = "Gallery182648/gallery_850609_604137_182648/" + photoFiles[position];
					final ThumbnailLoadTask load = new ThumbnailLoadTask(photoHolder.thumbnail, filePath);
					// The tag marks the view with the path still loading; it is cleared when the
					// cache returns a drawable at once.
					photoHolder.thumbnail.setTag(filePath);
					final BitmapDrawable drawable = imageLoader.get(filePath, load);
					if (drawable != null) {
						photoHolder.thumbnail.setImageDrawable(drawable);
						photoHolder.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The inflater comes from the parent's context rather than from the inflater field.
			final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			final View view = inflater.inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(view, imageSize, clickListener);
		}

		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			private PhotoClickListener clickListener;
			ImageView thumbnail = null;

			public PhotoViewHolder(View view, int imageSize, PhotoClickListener clickListener) {
				super(view);
				this.clickListener = clickListener;
				view.setOnClickListener(this);
				// A context menu is attached only when at least one menu action is enabled.
				if (Gallery182648.wallpaperEnabled || Gallery182648.shareEnabled) {
					view.setOnCreateContextMenuListener(this);
				}
				thumbnail = view.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces each thumbnail to be a square of imageSize pixels.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
				}
			}

			@Override
			public final void onClick(View view) {
				if (clickListener != null) {
					// The position may be NO_POSITION for a holder that is not bound, and it is
					// passed on unchanged.
					final int position = getAdapterPosition();
					clickListener.openPhotoDetail(position);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
				// Each entry's group id (1 for wallpaper, 3 for share) is what
				// onContextItemSelected switches on, and its item id carries the position.
				final int itemId = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (Gallery182648.wallpaperEnabled) {
					menu.add(1, itemId, 0, R.string.photo_context_menu_wallpaper);
				}
				if (Gallery182648.shareEnabled) {
					menu.add(3, itemId, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
}
