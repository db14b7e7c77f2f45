/*
 * Shows the gallery's photos as a grid of square thumbnails read from app assets, and acts on the
 * one the user taps or long-presses. A tap opens a content screen for that position. A long-press
 * opens a context menu whose Set as wallpaper and Share items come back through
 * onContextItemSelected. Setting a wallpaper first asks for write-storage permission, keeping the
 * position in pendingPosition until the result arrives. It then copies the asset into the public
 * Pictures folder, registers it with MediaStore and offers a Set as chooser, falling back to
 * WallpaperManager. A receiver registered in onCreate and unregistered in onDestroy shows a toast
 * when a wallpaper change arrives while wallpaperPending is set.
 */
package com.ixlerel.dev728180.app984777;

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

import com.ixlerel.dev728180.app984777.ads.AdPlacements;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acts as its own PhotoSelectionListener, so thumbnail taps from the adapter arrive at
 * onPhotoSelected.
 */
public class Photogallery_1603645969_60f2681c8b extends AndromoActivity implements PhotoSelectionListener {

    /**
     * Static switches read both by the activity and by the static nested view holder, which
     * decides from them whether to attach a context menu at all.
     */
    private static boolean shareEnabled = true;
    private static boolean wallpaperEnabled = false;
    private static AndromoActivity.FeatureFlags featureFlags = new AndromoActivity.FeatureFlags();

    /**
     * -1 means not yet resolved; onCreate then looks it up through ActivityIndex.
     */
    int photoIndex = -1;

    PhotoIndexAdapter photoAdapter;
    protected RecyclerView recyclerView;

    protected RecyclerView.LayoutManager layoutManager;

    private int pendingIndex = -1;
    /**
     * Request code 2, shared with the switch in onRequestPermissionsResult, so the permission
     * result can be matched back to the wallpaper action.
     */
    int pendingRequestCode;
    /**
     * Adapter position saved before asking for permission, so onRequestPermissionsResult can
     * finish the wallpaper action for the same photo.
     */
    private int pendingPosition;
    /**
     * Set just before a wallpaper is applied and cleared on failure or after the toast, so
     * wallpaper changes made elsewhere raise no message.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Both are computed in onCreate from the display size; columnWidth becomes the thumbnail edge
     * in pixels.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    // 0 = list, 1 = grid
    private int layoutMode = 1;

    /**
     * Listens for ACTION_WALLPAPER_CHANGED and confirms success only if this activity asked for
     * the change, then resets the flag so one change gives one toast.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    // Copies the asset into the public pictures folder and returns its file:// uri, or null when
    // the copy fails
    private Uri exportAssetToGallery(int index, boolean isWallpaper) {
        // The asset path comes from the photo_files array, so index must be a valid position in
        // it.
        String assetName = getAssetPath(index);
        Uri assetUri;
        if (assetName != "" && (assetUri = Uri.parse(assetName)) != null) {
            String fileName = assetUri.getLastPathSegment();
            String suffix = fileName.substring(fileName.lastIndexOf("."));
            // A wallpaper export is always named wallpaper and keeps the asset's extension. Other
            // exports keep the asset's own file name.
            if (isWallpaper) {
                if (fileName == null || "".equals(fileName)) {
                    fileName = "wallpaper";
                    suffix = ".jpg";
                }
                else {
                    suffix = fileName.substring(fileName.lastIndexOf("."));
                    fileName = "wallpaper";
                }
            } else {
                if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    suffix = ".jpg";
                }
            }
            File pictures;
            // From FROYO on, the platform's public Pictures directory is used. Older versions
            // build the same layout under the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Haircut for Women");
            }
            else {
                pictures = new File(Environment.getExternalStorageDirectory() + File.separator +
                        "Pictures" + File.separator + "Haircut for Women");
            }

            // mkdirs creates any missing parent folders as well.
            if (!pictures.exists()) {
                pictures.mkdirs();
            }
            File target = null;
            Uri targetUri = null;
            String finalPath = pictures.getAbsolutePath();
            if (finalPath != null) {
                finalPath = buildUniqueFileUrl(finalPath, fileName, suffix);
            }
            if (finalPath != null) {
                targetUri = Uri.parse(finalPath);
                if (targetUri != null) {
                    target = new File(targetUri.getPath());
                }
            }
            if (target != null) {
                try {
                    copyAssetToFile(getResources().getAssets().openFd(assetName), target);
                    // Asks the media scanner to index the new file so it shows up in gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return targetUri;
        }
        return null;
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
     * its content URI built from the row _ID. With no match, it inserts a new row for the file if
     * the file exists. Returns null when there is no row and no file.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        String[] imageProjection = { MediaStore.Images.ImageColumns._ID };
        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection,
                MediaStore.MediaColumns.DATA + "=? ", new String[]{filePath}, null);
        // The cursor is closed on both branches before returning, whether or not a row was found.
        if (c != null && c.moveToFirst()) {
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(c.getInt(c.getColumnIndex(MediaStore.Images.ImageColumns._ID))));
            c.close();
            return uri;
        }
        else {
            if (c != null) c.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, filePath);
                return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return null;
    }

    // Appends a counter to the name until no file of that name exists
    private static String buildUniqueFileUrl(String dir, String fileName, String suffix) {
        int index = 0;
        String finalPath = fileName+suffix;
        File f = new File(dir, finalPath);
        while (f.exists()) {
            index++;
            finalPath = fileName+index+suffix;
            f = new File(dir, finalPath);
        }
        return "file://" + dir + File.separator + finalPath;
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Any IOException is printed and rethrown so
     * exportAssetToGallery can report failure by returning null.
     */
    private static void copyAssetToFile(AssetFileDescriptor asset, File target) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8*1024];
            in = new BufferedInputStream(asset.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(target));
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Streams are closed in finally so they are released on both the success and the error
            // path.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a position to an asset path under the gallery_0 folder, using the photo_files array. A
     * blank entry yields a blank path, which the callers treat as no photo.
     */
    private String getAssetPath(int index) {
        String[] paths = getResources().getStringArray(R.array.Photogallery_1603645969_60f2681c8b_photo_files);
        if (paths[index] != "")
            return "Photogallery_1603645969_60f2681c8b/gallery_0/"+paths[index];
        return "";
    }


    /**
     * Does nothing unless wallpaperEnabled is set, and it is initialised to false. On GINGERBREAD
     * and later, or when WallpaperCompat.canUseSetAsChooser() returns true, the work goes to
     * setAsImage. Otherwise the asset is streamed straight into WallpaperManager.
     */
    private void setAsWallpaper(int index) {
        if (!wallpaperEnabled) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.canUseSetAsChooser()) {
            setAsImage(index);
            return;
        }
        String assetName = getAssetPath(index);
        if (assetName != "") {
            try {
                // The flag is raised before setStream so the broadcast that setStream causes finds
                // it set. It is lowered again if the stream fails.
                wallpaperPending = true;
                InputStream in = getResources().getAssets().open(assetName);
                try {
                    WallpaperManager.getInstance(this).setStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Exports the asset as a wallpaper file, resolves it to a MediaStore content URI and offers it
     * through an ACTION_ATTACH_DATA chooser so the user picks which app applies it. It stops
     * quietly if the export or the MediaStore lookup yields null.
     */
    private void setAsImage(int index) {
        if (!wallpaperEnabled) return;
        String assetName = getAssetPath(index);
        if (assetName != "") {
            // wallpaperEnabled is true past the guard above, so the export is named wallpaper.
            Uri targetUri = exportAssetToGallery(index, wallpaperEnabled);
            if (targetUri == null) return;
            File target = new File(targetUri.getPath());
            Uri mediaUri = findOrInsertMediaUri(this, target);
            if (mediaUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(mediaUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // The grant flags let the chosen app open the MediaStore URI. NEW_TASK is added to
                // the chooser so it starts as its own task.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(chooser);
                }
                catch (ActivityNotFoundException ex) {
                    // With no app to handle the chooser, the platform wallpaper chooser is tried
                    // next. If that is missing too, the wallpaper is set directly in the same way
                    // as setAsWallpaper does.
                    if (WallpaperCompat.hasWallpaperChooser()) {
                        WallpaperCompat.showWallpaperChooser(this);
                        return;
                    }
                    // Fall back to setting the wallpaper directly
                    try {
                        if (assetName != "") {
                            try {
                                wallpaperPending = true;
                                InputStream in = getResources().getAssets().open(assetName);
                                try {
                                    WallpaperManager.getInstance(this).setStream(in);
                                } finally {
                                    in.close();
                                }
                            } catch (IOException e) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    catch (NullPointerException e) {
                        // ignore
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected final boolean usesNavigationDrawer() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.Photogallery_1603645969_60f2681c8b_activity_title);
    }

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean isPromoEnabled() {
        // The result decides whether the base activity shows promotion.
        return featureFlags.isEnabled(this, "none");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The content activity is looked up by class name at run time. If that class cannot be loaded,
     * a tap does nothing. CLEAR_TOP reuses an existing content screen instead of stacking another,
     * and index_position tells it which photo to show.
     */
    @Override
    public final void onPhotoSelected(int position) {
        try {
            Class<?> content_class = Class.forName("com.ixlerel.dev728180.app984777.Photogallery_1603645969_60f2681c8b_Content");
            Intent intent = new Intent(this, content_class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        }
        catch (ClassNotFoundException e) {
            // ignore
        }
    }

    @Override
    protected final void setupContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void loadBannerAd() {
        super.loadBannerAd();
        // Loads the content-placement ad into contentAdLayout besides whatever the base class
        // loads.
        AdManager.loadAd(this, findViewById(R.id.contentAdLayout), AdPlacements.CONTENT);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each menu item's id is the photo's adapter position and its group id is the action, as
        // set in onCreateContextMenu. An id of -1 comes from a holder with no position and is
        // passed to the base class.
        final int photoPosition = item.getItemId();
        if (photoPosition == -1)
            return super.onContextItemSelected(item);
        switch (item.getGroupId()) {
        // Group 1 is Set as wallpaper. When WRITE_EXTERNAL_STORAGE is missing, the action waits
        // for onRequestPermissionsResult, with a rationale dialog first if the system says one
        // should be shown. A Cancel in the dialog drops the action.
        case 1:
            if (wallpaperEnabled) {
                pendingRequestCode = 2;
                pendingPosition = photoPosition;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        String reasonMsg = getString(R.string.file_save_permission_request);
                        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                switch (whichButton) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Photogallery_1603645969_60f2681c8b.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                default:
                                    break;
                                }
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(this)
                                .setMessage(reasonMsg)
                                .setPositiveButton(android.R.string.ok, dialogListener)
                                .setNegativeButton(android.R.string.cancel, dialogListener)
                                .create().show();
                        return true;
                    }
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    return true;
                }
                setAsWallpaper(photoPosition);
            }
            return true;
        // Group 2 is consumed with no action. The menu built in this file never adds items to it.
        case 2:
            return true;
        case 3:
            if (shareEnabled) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                String path = getAssetPath(photoPosition);
                if (path == "")
                    shareIntent = null;
                else {
                    Uri uri = Uri.parse("content://com.ixlerel.dev728180.app984777.provider.FileAssetProvider/" + path);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                }
                if (shareIntent != null)
                    startActivity(shareIntent);
            }
            return true;
        default:
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
        case 2:
            // An empty grantResults array, as on a cancelled request, is treated as a denial and
            // nothing happens.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setAsWallpaper(pendingPosition);
            }
            break;
        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else in onCreate so that the unregister in onDestroy always
        // has a matching registration.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (photoIndex == -1)
            photoIndex = ActivityIndex.lookupIndex(this);

        setupToolbar();

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            final WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            final Display display = wm.getDefaultDisplay();
            // Size the thumbnails so that the columns fill the full screen width
            columnWidth = Math.min((display.getWidth() / 3), (display.getHeight() / 3));
            spanCount = (display.getWidth() / columnWidth);
            if (spanCount < (display.getWidth() / ((double) columnWidth))) {
                spanCount += 1;
            }
            columnWidth = display.getWidth() / spanCount;
            recyclerView.setHasFixedSize(true);
            // layoutMode 1 gives a grid of spanCount columns. Any other value gives a
            // single-column list.
            switch (layoutMode) {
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

            photoAdapter = new PhotoIndexAdapter(this, columnWidth, this);
            // Spacing between cells is added only in grid mode.
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(photoAdapter);
        }
        // Load ad now
        AdManager.loadAd(this, findViewById(R.id.contentAdLayout), AdPlacements.CONTENT);
    }

    /**
     * Supplies one square thumbnail per entry of the photo_index_files array. Positions line up
     * with the photo_files array that getAssetPath uses, so a position from this adapter picks the
     * matching full asset.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

        /**
         * Forwards taps to the listener and builds the long-press menu for its own adapter
         * position.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            private PhotoSelectionListener clickListener;

            public ThumbnailViewHolder(View itemView, int columnSize, PhotoSelectionListener callback) {
                super(itemView);
                clickListener = callback;
                itemView.setOnClickListener(this);
                // Without either feature there is no context menu, so a long-press does nothing.
                if (wallpaperEnabled || shareEnabled)
                    itemView.setOnCreateContextMenuListener(this);
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // The thumbnail is forced to a columnSize by columnSize square.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(columnSize, columnSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // The current adapter position is read at click time rather than bind time, so
                    // it stays correct after items move.
                    int pos = getAdapterPosition();
                    clickListener.onPhotoSelected(pos);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                final int photoPosition = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                    menu.add(1, photoPosition, Menu.NONE, R.string.photo_context_menu_wallpaper);
                if (shareEnabled)
                    menu.add(3, photoPosition, Menu.NONE, R.string.photo_context_menu_share);
            }
        }

        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;
        Resources resources;
        String[] photoFiles;
        private int thumbSize;
        private PhotoSelectionListener clickListener;

        /**
         * A separate index array whose length sets the item count.
         */
        int photoListRes = R.array.Photogallery_1603645969_60f2681c8b_photo_index_files;

        public PhotoIndexAdapter(Context context, int size, PhotoSelectionListener callback) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoListRes);
            thumbSize = size;
            clickListener = callback;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailViewHolder thumbHolder = (ThumbnailViewHolder)holder;
            if (thumbHolder != null && thumbHolder.thumbnail != null) {
                String imagePath = "Photogallery_1603645969_60f2681c8b/gallery_0/"+photoFiles[position];
                ImageLoadCallback callback = new ImageLoadCallback(thumbHolder.thumbnail, imagePath);
                // The tag records which path this recycled view is waiting for before the load
                // starts. When the loader returns a bitmap at once, it is shown directly and the
                // tag is cleared.
                thumbHolder.thumbnail.setTag(imagePath);
                BitmapDrawable bitmap = imageLoader.loadBitmap(imagePath, callback);
                if (bitmap != null) {
                    thumbHolder.thumbnail.setImageDrawable(bitmap);
                    thumbHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from index_grid_entry with attachToRoot false, as RecyclerView
            // requires, and the holder squares it to thumbSize.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailViewHolder(view, thumbSize, clickListener);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }
    }
}
