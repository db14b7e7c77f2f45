package com.ixlerel.dev728180.app984777;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlerel.dev728180.app984777.ads.AdPlacements;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Detail screen that pages through this gallery's photo assets, one fragment per entry in the
 * photo files array, with a captions toggle, sharing and set-as-wallpaper from the options and
 * context menus.
 */
public class Photogallery_1603645969_60f2681c8b_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so one FeatureFlags instance is shared by every instance of this screen.
     */
    private static AndromoActivity.FeatureFlags settings = new FeatureFlags();


    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    public String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.Photogallery_1603645969_60f2681c8b_activity_title);
    }

    @Override
    protected String getScreenName() {
        return "Photo";
    }

    @Override
    protected boolean isPromoEnabled() {
        return settings.isEnabled(this, "none");
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public int getThemeResId() {
        // The unpinned detail styles are swapped for their pinned counterparts; any other theme
        // passes through unchanged.
        int resId = super.getThemeResId();
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resId;
    }

    @Override
    public void loadBannerAd() {
        super.loadBannerAd();
        AdManager.loadAd(this, findViewById(R.id.contentAdLayout), AdPlacements.CONTENT);
    }

	int pendingIndex = -1;

	// Use incoming intents to position the pager
	private boolean useIntentIndex = true;

	private boolean wallpaperEnabled = false;
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;

	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;

	/**
	 * Set just before a stream-based wallpaper change and cleared after the success toast or on
	 * failure, so the receiver reacts only to changes this screen started.
	 */
	private boolean wallpaperPending = false;

	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			// ACTION_WALLPAPER_CHANGED also arrives for changes made elsewhere; those come while
			// the flag is false and are ignored.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	/**
	 * Field initialisers only; onCreate overwrites this from saved state or captionsEnabled.
	 */
	private boolean captionsShown = captionsEnabled;

	private int permissionRequestCode;

	private ImageLoader photoLoader = null;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar();

		// Restore caption visibility
		captionsShown = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

		// Must be assigned before the pager gets its adapter, because getItem passes it to every
		// new fragment.
		photoLoader = ImageLoader.getInstance(this);

		// Watch for external wallpaper-set events
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Must stay paired with the unregister in onDestroy; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		registerReceiver(wallpaperReceiver, filter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		pager = findViewById(R.id.pager);
		// 16dp gap between pages in pixels for this display, e.g. 32px at density 2.0.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		// The "index_position" extra picks the starting photo; with no extras or -1 the pager
		// stays on the first page, and the jump is not animated.
		if (useIntentIndex) {
			int position = -1;
			final Bundle extras = getIntent().getExtras();

			if (extras != null) {
				position = extras.getInt("index_position", -1);
			}

			// If we have a non-default position, position the pager!
			if (position != -1) {
				pager.setCurrentItem(position, false);
			}
		}

        AdManager.loadAd(this, findViewById(R.id.contentAdLayout), AdPlacements.CONTENT);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save caption visibility
		if (outState != null) {
			// The "CaptionState" key must match the reads in onCreate and onRestoreInstanceState,
			// which default to shown when it is missing.
			outState.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {

		// Restore caption visibility
		if (savedInstanceState != null) {
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	/**
	 * Positions outside [0, count) are ignored, which lets the scroll callback pass position + 1
	 * on the last page. instantiateItem returns the fragment the adapter already holds for that
	 * position, or creates one.
	 */
	private void updateFragment(final int position, final boolean shown, final boolean updateActionBar) {
		if (position < 0 || position >= pagerAdapter.getCount()) return;
		final PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
		if (fragment != null) {
			fragment.setCaptionsShown(shown, updateActionBar);
		}
	}

	/**
	 * Copies the whole asset into dest in 8 KB chunks, creating or truncating dest. Read and write
	 * errors are logged and rethrown; the finally block closes both streams.
	 */
	private static void copyAssetToFile(final AssetFileDescriptor assetFD, final File dest) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			final byte[] data = new byte[8192];
			in = new BufferedInputStream(assetFD.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dest));
			int count;
			while ((count = in.read(data)) != -1) {
				out.write(data, 0, count);
			}
		} catch (final IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private static String uniqueFileUrl(final String parent, final String prefix, final String suffix) {
		final StringBuilder sb = new StringBuilder(256);
		sb.append(prefix);
		sb.append(suffix);
		File file = new File(parent, sb.toString());
		int count = 0;
		while (file.exists()) {
			sb.setLength(0);
			sb.append(prefix);
			sb.append(++count);
			sb.append(suffix);
			file = new File(parent, sb.toString());
		}
		sb.setLength(0);
		sb.append("file://");
		sb.append(parent);
		sb.append(File.separator);
		sb.append(file.getName());
		return sb.toString();
	}

	/**
	 * @param context
	 *            context of activity
	 * @param file
	 *            the file to find or insert into the media store
	 * @return a content Uri for the file or null on error
	 */
	private static Uri findOrInsertMediaUri(final Context context, final File file) {
		final String filePath = file.getAbsolutePath();

		// Query media provider
		final Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, new String[] { Media._ID }, Media.DATA + "=? ", new String[] { filePath },
				null);

		// If we know about the file
		if (cursor != null && cursor.moveToFirst()) {
			final int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
			cursor.close();
			// The row id becomes the last segment, e.g. id 42 gives EXTERNAL_CONTENT_URI/42.
			return Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}
		if (cursor != null) cursor.close();
		if (file.exists()) {
			// Otherwise, create new content URI
			final ContentValues values = new ContentValues();
			values.put(Media.DATA, filePath);
			return context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
		}

		// Reached when the provider has no row and the file is not on disk.
		return null;
	}

	/**
	 * @param index
	 *            index of the photo in resources to save to pictures directory
	 * @param enableWallpaperMetadata
	 *            whether the saved file should be named as a wallpaper
	 * @return a file URI of the saved copy, or null
	 */
	private Uri saveToPictures(final int index, final boolean enableWallpaperMetadata) {
		// Copies the asset into the public pictures folder and tells the media scanner, returning
		// the file Uri of the copy, or null when the copy fails.
		final String assetName = getPhotoPath(index);
		if (assetName == "") return null;
		final Uri assetUri = Uri.parse(assetName);
		if (assetUri == null) return null;

		String prefix = assetUri.getLastPathSegment();
		// The suffix runs from the last "." of the asset name, e.g. "photo.png" gives ".png", so a
		// wallpaper copy is named "wallpaper.png".
		String suffix = prefix.substring(prefix.lastIndexOf("."));

		if (enableWallpaperMetadata) {
			if (prefix == null || "".equals(prefix)) {
				prefix = "wallpaper";
				suffix = ".jpg";
			} else {
				suffix = prefix.substring(prefix.lastIndexOf("."));
				prefix = "wallpaper";
			}
		} else {
			if (prefix == null || "".equals(prefix)) {
				prefix = "image";
				suffix = ".jpg";
			}
		}

		// From API 8 the public Pictures directory is asked for; older builds assemble the same
		// path by hand. Both end in the app's own subfolder.
		File targetDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator
				+ "Haircut for Women") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Haircut for Women");

		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}

		String fileUri = targetDir.getAbsolutePath();
		if (fileUri != null) fileUri = uniqueFileUrl(fileUri, prefix, suffix);
		Uri uri = null;
		File target = null;
		if (fileUri != null) {
			uri = Uri.parse(fileUri);
			if (uri != null) target = new File(uri.getPath());
		}
		// The copy is attempted only when a target path could be resolved.
		if (target != null) {
			try {
				// openFd works only for assets stored uncompressed in the package; otherwise it
				// throws and the IOException below is logged and null returned.
				copyAssetToFile(getResources().getAssets().openFd(assetName), target);

				// Notify the media scanner about the new file.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			} catch (final IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		return uri;
	}

	private void showConfirmDialog(final String message, final DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
	}

	/**
	 * Set the wallpaper directly from the asset stream.
	 * 
	 * @param index
	 *            position in the photos array to set as the wallpaper
	 */
	@SuppressWarnings("deprecation")
	private void launchSetAsStream(final int index) {
		// Last fallback of launchSetAs. wallpaperPending is raised before setStream so the
		// receiver can confirm success; an IOException lowers it and shows a failure toast.
		final String assetName = getPhotoPath(index);
		if (assetName == "") return;

		try {
			wallpaperPending = true;
			final InputStream stream = getResources().getAssets().open(assetName);
			try {
				WallpaperManager.getInstance(Photogallery_1603645969_60f2681c8b_Content.this).setStream(stream);
			} finally {
				stream.close();
			}
		} catch (final IOException e) {
			wallpaperPending = false;
			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Build intent used to send the current image to a third-party sharing
	 * application.
	 * 
	 * @param index
	 *            The index of the current image.
	 * @return An intent ready for launching.
	 */
	private Intent buildShareIntent(final int index) {
		// Copies the asset into internal storage under a "<millis><extension>" name and shares it
		// through the FileProvider. Returns null when sharing is off, the index has no photo, or
		// the copy fails.
		if (!shareEnabled) return null;
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");

		final String assetName = getPhotoPath(index);
		if (assetName == "") return null;
		final String extension = assetName.substring(assetName.lastIndexOf("."));
		final String filename = System.currentTimeMillis() + extension;

		final File shareFile = new File(getFilesDir(), filename);

		// Copy file into the files dir
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = getAssets().open(assetName);
			final int size = 1024;
			final byte[] buffer = new byte[size];
			fos = new FileOutputStream(shareFile);

			for (;;) {
				final int read = is.read(buffer, 0, size);
				// A read of zero or -1 ends the copy.
				if (read <= 0) {
					break;
				}
				fos.write(buffer, 0, read);
			}
			fos.close();
			is.close();
			// The authority packageName + ".provider" must match a provider declared in the
			// manifest.
			final Uri shareUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", shareFile);

			// Lets the receiving app read the content Uri without holding storage permission
			// itself.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
			return shareIntent;
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) is.close();
				if (fos != null) fos.close();
			} catch (final IOException e) {
			}
		}
		return null;
	}

	/**
	 * Build a chooser Intent for sharing the image at the given index.
	 * 
	 * @param index
	 *            The image index to share.
	 * @return A chooser intent, or null if sharing is not possible
	 */
	private Intent buildShareChooser(final int index) {
		if (!shareEnabled) return null;
		final Intent shareIntent = buildShareIntent(index);
		return shareIntent != null ? Intent.createChooser(shareIntent, getString(R.string.share_using)) : null;
	}

	/**
	 * Check whether we're pre-Gingerbread, and if so, then it must be a
	 * stream-based call.
	 * 
	 * @param index
	 *            The index of the image to set as the wallpaper.
	 */
	@SuppressWarnings("deprecation")
	private void setAsWallpaper(final int index) {
		// Does nothing unless wallpaperEnabled. Below API 9, without a set-as chooser, the asset
		// is streamed straight into WallpaperManager; otherwise the intent-based chooser is used.
		if (!wallpaperEnabled) return;
		String assetName;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.canUseSetAsChooser()) {
			assetName = getPhotoPath(index);
			if (assetName == "") return;
			try {
				wallpaperPending = true;
				final InputStream stream = getResources().getAssets().open(assetName);
				try {
					WallpaperManager.getInstance(Photogallery_1603645969_60f2681c8b_Content.this).setStream(stream);
				} finally {
					stream.close();
				}
			} catch (final IOException e) {
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		} else {
			launchSetAs(index);
		}
	}

	/**
	 * @param index
	 *            index of the photo in the photo files array
	 * @return the asset path of the photo, or an empty string
	 */
	private String getPhotoPath(final int index) {
		// Returns "" for an index outside the array or an empty entry, and callers test for it.
		// The path prefix must stay equal to the one built in getItem.
		final String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1603645969_60f2681c8b_photo_files);
		if (index >= 0 && index < photoFiles.length && photoFiles[index] != "") {
			return "Photogallery_1603645969_60f2681c8b/gallery_0/" + photoFiles[index];
		}
		return "";
	}

	/**
	 * Off-screen pages are destroyed and keep only their saved state. fragmentRefs holds weak
	 * references by position so the captions toggle can reach live fragments without keeping
	 * destroyed ones alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		Map<Integer, WeakReference<Fragment>> fragmentRefs;

		public PhotoPagerAdapter(final FragmentManager fm) {
			super(fm);

			// Weak references to the instantiated fragments, by position.
			fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		}

		@Override
		public int getCount() {
			final Resources resources = Photogallery_1603645969_60f2681c8b_Content.this.getResources();
			final String[] photoFiles = resources.getStringArray(R.array.Photogallery_1603645969_60f2681c8b_photo_files);
			// The titles and captions arrays must be at least as long as this one, or getItem
			// indexes past their end.
			return photoFiles.length;
		}

		/**
		 * @param position
		 *            The position of the item within the adapter's data set of
		 *            the item whose view we want.
		 */
		@Override
		public Fragment getItem(final int position) {
			final Resources resources = Photogallery_1603645969_60f2681c8b_Content.this.getResources();
			if (resources == null) return null;
			final String[] photoFiles = resources.getStringArray(R.array.Photogallery_1603645969_60f2681c8b_photo_files);
			final String[] photoTitles = resources.getStringArray(R.array.Photogallery_1603645969_60f2681c8b_photo_titles);
			final String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1603645969_60f2681c8b_photo_captions);


			if (photoFiles == null || photoTitles == null || photoCaptions == null) return null;

			return PhotoViewerFragment.newInstance("Photogallery_1603645969_60f2681c8b/gallery_0/" + photoFiles[position], photoTitles[position],
					photoCaptions[position], captionsShown, photoLoader);
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			final Object ret = super.instantiateItem(container, position);
			if (ret == null) return ret;

			final PhotoViewerFragment fragment = (PhotoViewerFragment) ret;
			final WeakReference<Fragment> ref = fragmentRefs.get(position);
			if (ref != null) {
				// An older reference for the same position is cleared before being replaced.
				ref.clear();
			}
			fragmentRefs.put(position, new WeakReference<Fragment>(fragment));

			return ret;
		}

		@Override
		public void destroyItem(final ViewGroup container, final int position, final Object obj) {
			super.destroyItem(container, position, obj);

			// The map entry stays after destruction; later lookups get null from ref.get().
			final WeakReference<Fragment> ref = fragmentRefs.get(position);
			if (ref != null) {
				ref.clear();
			}
		}
	}

	@Override
	public final void onPageSelected(final int position) {
		// For the newly selected position this drops pager.currentPageView and reapplies the
		// caption state to that page's fragment.
		pager.currentPageView = null;
		updateFragment(position, captionsShown, false);
	}


	@Override
	public final void onPageScrollStateChanged(final int state) {
		// Empty implementation.
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		// During a drag the current page and the next one can both be visible, so both get the
		// caption state.
		updateFragment(position, captionsShown, false);
		updateFragment(position + 1, captionsShown, false);
	}

	/**
	 * Launch the intent-based version of the set-as wallpaper chooser.
	 * 
	 * Finds or creates an URI for the given photo and passes it to Android's
	 * set-as chooser for the current image.
	 * 
	 * @param index
	 *            The index of the image to set as the wallpaper.
	 */
	private void launchSetAs(final int index) {
		if (!wallpaperEnabled) return;
		final String assetName = getPhotoPath(index);
		if (assetName == "") return;

		// Saves a copy under Pictures, resolves a MediaStore content Uri for it and offers it
		// through ACTION_ATTACH_DATA. When no app handles that, it falls back to the wallpaper
		// chooser and then to the stream.
		final Uri uri = saveToPictures(index, wallpaperEnabled);
		if (uri == null) return;
		final Uri mediaUri = findOrInsertMediaUri(this, new File(uri.getPath()));
		if (mediaUri != null) {
			final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(mediaUri, "image/*");
			intent.putExtra("mimeType", "image/*");
			// Grants the chosen app read and write access to the media Uri.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			final Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try {
				startActivity(chooser);
			} catch (final ActivityNotFoundException ex) {
				// Fall back on the wallpaper chooser where available
				if (WallpaperCompat.hasWallpaperChooser()) {
					WallpaperCompat.showWallpaperChooser(this);
				} else {
					// Fall back again on the stream-based handling
					try {
						launchSetAsStream(index);
					} catch (final NullPointerException e) {
					}
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Disabled features are removed from the inflated menu; the share item is added in code
		// with an icon and always shown as an action.
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			final MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share:
			final Intent chooser = buildShareChooser(pager.getCurrentItem());
			if (chooser != null) {
				startActivity(chooser);
			}
			return true;
		case R.id.set_as_wallpaper:
			requestStoragePermission();
			return true;
		case R.id.captions:
			// The current page is updated along with the action bar; other pages are updated
			// quietly.
			captionsShown = !captionsShown;

			final int page = pager.getCurrentItem();
			updateFragment(page, captionsShown, true);

			// Only fragments still weakly referenced are reached; pages created later read
			// captionsShown in getItem.
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				Fragment fragment = null;
				final WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
				if (ref != null) {
					fragment = ref.get();
				}
				final PhotoViewerFragment f = (PhotoViewerFragment) fragment;
				if (i != page && f != null) {
					f.setCaptionsShown(captionsShown, false);
				}
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void requestStoragePermission() {
		// Request code 2 must match the literal 2 passed below and the case in
		// onRequestPermissionsResult. With the permission already granted, the wallpaper is set at
		// once.
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				// Show a dialog explaining to the user why this permission is
				// required; the positive button invokes the request
				// permission dialog.
				showConfirmDialog(getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int id) {
								// Only the positive button requests the permission; any other
								// button leaves it unrequested.
								if (id == DialogInterface.BUTTON_POSITIVE) {
									// Use ActivityCompat#requestPermissions to
									// invoke the request permission dialog.
									ActivityCompat.requestPermissions(Photogallery_1603645969_60f2681c8b_Content.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											permissionRequestCode);
								}
							}
						});

			} else {
				// Use ActivityCompat#requestPermissions to invoke the request
				// permission dialog.
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						2 /* identification code */);

			}
		} else {
			// Permission already granted.
			setAsWallpaper(pager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		switch (requestCode) {
			case 2:
				// Request for storage permission.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pager.getCurrentItem());
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Set up the context menu for the gallery itself.
	 */
	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// Items are told apart by group id (1 wallpaper, 3 share); all item ids are 0.
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	/**
	 * Handle the selected context menu item for the current photo.
	 */
	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		final int index = pager.getCurrentItem();

		if (index == -1) return super.onContextItemSelected(item);

		// We use the group ID to determine which menu item we're picking
		// for
		switch (item.getGroupId()) {
		// Group ids match those added in onCreateContextMenu.
		case 1:
			if (wallpaperEnabled) {
				requestStoragePermission();
			}
			return true;
		case 2:
			break;
		case 3:
			if (shareEnabled) {
				final Intent sharingIntent = buildShareChooser(index);

				if (sharingIntent != null) {
					startActivity(sharingIntent);
				}
			}
			return true;
		default:
			return super.onContextItemSelected(item);
		}
		return true;
	}
}
