/*
 * Robolectric tests of the screen the launcher opens: the thumbnail grid, tapping into the viewer,
 * and long-press sharing served back through FileAssetProvider. Each test starts the app through
 * StartApp.launch, so the manifest's launcher entry is under test as well. ViewerTest reuses the
 * static helpers for waiting on background decodes, reading streams and driving the share menu.
 */
package com.ixlerel.dev728180.app984777;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Asset folder of the gallery's photos; file names from the index resource are appended to it.
     */
    private static final String GALLERY_0 = "Photogallery_1603645969_60f2681c8b/gallery_0/";

    /** Runs the main looper until the condition holds, while the image loader works in the background. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a 10 ms sleep, about two seconds. The sleep lets pool threads
        // finish and post, and idle then runs those posts on the paused main looper.
        for (int tries = 0; tries < 200 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is rechecked after the loop so that a timeout fails the test instead of
        // passing silently.
        assertTrue(condition.getAsBoolean());
    }

    static byte[] readAll(InputStream in) throws Exception {
        try (InputStream stream = in) {
            // readAllBytes needs Java 9 or later; the stream is closed either way.
            return stream.readAllBytes();
        }
    }

    /**
     * Picks Share from the context menu that a long-press opened, checking that it is the only
     * item (set as wallpaper is switched off); returns the ACTION_SEND that the chooser carries.
     */
    static Intent shareFromContextMenu(Activity activity) {
        // The long-press menu is expected to be the most recently shown dialog.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Photo", shadowOf(menu).getTitle());
        ListAdapter items = menu.getListView().getAdapter();
        assertEquals(1, items.getCount());
        assertEquals("Share", items.getItem(0).toString());
        shadowOf(menu).clickOnItem(0);

        // createChooser wraps the real intent, so the ACTION_SEND is pulled out of its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static Photogallery_1603645969_60f2681c8b launchGallery() throws ClassNotFoundException {
        // Fails if the manifest's launcher activity is anything other than the gallery class.
        Activity launched = StartApp.launch();
        assertEquals(Photogallery_1603645969_60f2681c8b.class, launched.getClass());
        return (Photogallery_1603645969_60f2681c8b) launched;
    }

    @Test
    public void opensGridOfThumbnailsEachLoadedWithoutAdArea() throws Exception {
        Photogallery_1603645969_60f2681c8b gallery = launchGallery();
        assertEquals("Haircut Gallery", gallery.getSupportActionBar().getTitle());
        // The ad area must be collapsed, and the screen must sit at index 0 of its own class list.
        assertEquals(View.GONE, gallery.findViewById(R.id.contentAdLayout).getVisibility());
        assertEquals(0, ActivityIndex.lookupIndex(gallery));

        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        assertTrue(recycler.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, recycler.getItemDecorationCount());
        String[] files = gallery.getResources().getStringArray(R.array.Photogallery_1603645969_60f2681c8b_photo_index_files);
        // Every file must have a laid-out child, so the checks below cover the whole index and not
        // just part of it.
        assertEquals(files.length, recycler.getChildCount());
        idleUntil(() -> StartApp.allShown(recycler));
        for (int i = 0; i < files.length; i++) {
            ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            // A second lookup hits the cache, so getting the very same object proves the thumbnail
            // came from the loader. On a hit the null callback is never used.
            assertSame(ImageLoader.getInstance(gallery).loadBitmap(GALLERY_0 + files[i], null), thumbnail.getDrawable());
            assertEquals(thumbnail.getLayoutParams().width, thumbnail.getLayoutParams().height);
        }
    }

    @Test
    public void tapOpensViewerOnThatPhoto() throws Exception {
        Photogallery_1603645969_60f2681c8b gallery = launchGallery();
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // The shadow records the next started intent instead of actually launching the viewer.
        recycler.getChildAt(1).performClick();

        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1603645969_60f2681c8b_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void longPressShareSendsAssetThatTheProviderServes() throws Exception {
        Photogallery_1603645969_60f2681c8b gallery = launchGallery();
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // A long-press on the third item opens the context menu that shareFromContextMenu drives.
        recycler.getChildAt(2).performLongClick();

        Uri stream = shareFromContextMenu(gallery).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared uri uses the provider's class name as authority and the raw asset path as its
        // path, which is the form openAssetFile expects.
        assertEquals("content://com.ixlerel.dev728180.app984777.provider.FileAssetProvider/" + GALLERY_0 + "blue_triangle.png",
                stream.toString());
        assertEquals("image/png", gallery.getContentResolver().getType(stream));
        // Reading through the resolver must yield exactly the asset's bytes.
        assertArrayEquals(readAll(gallery.getAssets().open(GALLERY_0 + "blue_triangle.png")),
                readAll(gallery.getContentResolver().openInputStream(stream)));
    }
}
