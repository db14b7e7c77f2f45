/*
 * Version checks that pick which wallpaper path the device supports, plus a launcher for the
 * system's wallpaper chooser.
 */
package com.ixlerel.dev728180.app984777;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/** Tells which ways of setting the wallpaper this device has. */
final class WallpaperCompat {
    private WallpaperCompat() {
    }

    /** The "Set as" chooser (ACTION_ATTACH_DATA) is there from Gingerbread on. */
    static boolean canUseSetAsChooser() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /** The system's wallpaper chooser (ACTION_SET_WALLPAPER) comes with WallpaperManager, from Eclair on. */
    static boolean hasWallpaperChooser() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }

    static void showWallpaperChooser(Activity activity) {
        // Wraps ACTION_SET_WALLPAPER in a chooser titled from resources, so the user always picks
        // the target app, even when one is set as default.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }
}
