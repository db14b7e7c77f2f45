/*
 * Launches the app's start screen in Robolectric as the device launcher would, waits for every
 * thumbnail to load, then prints the screen name, the title, and each thumbnail's tag and size.
 * GalleryTest reuses launch and allShown.
 */
package com.ixlerel.dev728180.app984777;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): runs, under Robolectric, the activity that the manifest's launcher
 * intent names, and prints what its screen shows. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the activity that the manifest's launcher intent names, as the device's launcher does. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launch intent names the activity, and its class is loaded by name, so this
        // follows whatever the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives create, start and resume and makes the activity visible, so the layout is
        // ready when this returns.
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        GalleryTest.idleUntil(() -> allShown(recycler));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        for (int i = 0; i < recycler.getChildCount(); i++) {
            ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            System.out.println("Thumbnail " + i + ": " + thumbnail.getTag() + (thumbnail.getDrawable() == null ? " (not loaded)"
                    : " (" + thumbnail.getDrawable().getIntrinsicWidth() + "x" + thumbnail.getDrawable().getIntrinsicHeight() + ")"));
        }
    }

    /**
     * Vacuously true when the grid has no children; otherwise false while any thumbnail still
     * lacks a drawable.
     */
    static boolean allShown(RecyclerView recycler) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) return false;
        }
        return true;
    }
}
