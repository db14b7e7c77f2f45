/*
 * Robolectric tests of the photo viewer screen, built directly from an intent rather than reached
 * through the gallery. They cover the starting page, the page contents, the title and Up target,
 * the captions toggle across a recreate, and sharing through a copied file. GalleryTest's helpers
 * are used to wait for decodes and drive the share menu.
 */
package com.ixlerel.dev728180.app984777;

import static com.ixlerel.dev728180.app984777.GalleryTest.idleUntil;
import static com.ixlerel.dev728180.app984777.GalleryTest.readAll;
import static com.ixlerel.dev728180.app984777.GalleryTest.shareFromContextMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * A position of -1 leaves out index_position entirely, which tests the screen's default;
     * setup() runs the activity through resume.
     */
    private static ActivityController<Photogallery_1603645969_60f2681c8b_Content> viewer(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1603645969_60f2681c8b_Content.class);
        if (position != -1) {
            intent.putExtra("index_position", position);
        }
        return Robolectric.buildActivity(Photogallery_1603645969_60f2681c8b_Content.class, intent).setup();
    }

    private static View page(Photogallery_1603645969_60f2681c8b_Content viewer, int position) {
        // Asks the viewer's own adapter for the fragment at that position and returns its view,
        // from which the tests read captions and photos.
        return ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.pager, position)).getView();
    }

    private static Toolbar actionBarView(Photogallery_1603645969_60f2681c8b_Content viewer) {
        // AppCompat's action bar is a Toolbar under this id, which gives access to its menu and
        // navigation button.
        return viewer.findViewById(android.support.v7.appcompat.R.id.action_bar);
    }

    @Test
    public void opensOnIndexPositionShowingPhotoTitleAndCaption() throws Exception {
        Photogallery_1603645969_60f2681c8b_Content viewer = viewer(2).get();
        assertEquals(2, viewer.pager.getCurrentItem());
        assertEquals(3, viewer.pagerAdapter.getCount());
        // The pager margin is 16 dp rounded to pixels: at density 2 that is 32.
        assertEquals(Math.round(16 * viewer.getResources().getDisplayMetrics().density), viewer.pager.getPageMargin());

        View page = page(viewer, 2);
        assertEquals("Layers", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("Long layers that frame the face.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        ImageView photo = page.findViewById(R.id.photo);
        // The tag carries the asset path that ImageLoadCallback compares against.
        assertEquals("Photogallery_1603645969_60f2681c8b/gallery_0/blue_triangle.png", photo.getTag());
        // Waits for the background decode to arrive through the callback.
        idleUntil(() -> photo.getDrawable() != null);
    }

    /** Stands in for the system's side of Up, which Robolectric leaves out: records where Up goes. */
    @Implements(Activity.class)
    public static class UpRecordingShadow extends ShadowActivity {
        /**
         * Static so the test can read it after the click; it keeps its last value until the next
         * Up.
         */
        static Intent upIntent;

        @Implementation
        protected boolean navigateUpTo(Intent intent) {
            upIntent = intent;
            // Returning true tells the caller that Up navigation succeeded.
            return true;
        }
    }

    @Test
    @Config(shadows = UpRecordingShadow.class)
    public void showsGalleryTitleWithUpBackToGalleryAndNoAdArea() {
        Photogallery_1603645969_60f2681c8b_Content viewer = viewer(-1).get();
        // With no index_position, the pager starts on the first page.
        assertEquals(0, viewer.pager.getCurrentItem());
        ActionBar actionBar = viewer.getSupportActionBar();
        assertEquals("Haircut Gallery", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.GONE, viewer.findViewById(R.id.contentAdLayout).getVisibility());

        Toolbar toolbar = actionBarView(viewer);
        // The toolbar's navigation button is an ImageButton child, so clicking each such child
        // triggers Up without needing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent up = UpRecordingShadow.upIntent;
        assertEquals(Photogallery_1603645969_60f2681c8b.class.getName(), up.getComponent().getClassName());
    }

    @Test
    public void captionsToggleHidesCaptionsAndBarAndSurvivesRecreate() throws Exception {
        ActivityController<Photogallery_1603645969_60f2681c8b_Content> controller = viewer(0);
        Photogallery_1603645969_60f2681c8b_Content viewer = controller.get();
        Menu menu = actionBarView(viewer).getMenu();
        assertNotNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.share).getIcon());
        // With set as wallpaper switched off, no set_as_wallpaper item is added to the menu.
        assertNull(menu.findItem(R.id.set_as_wallpaper));

        // One toggle must hide captions on every live page, not just the current one, and must
        // also hide the action bar.
        assertTrue(menu.performIdentifierAction(R.id.captions, 0));
        assertEquals(View.GONE, page(viewer, 0).findViewById(R.id.caption).getVisibility());
        assertEquals(View.GONE, page(viewer, 1).findViewById(R.id.caption).getVisibility());
        assertFalse(viewer.getSupportActionBar().isShowing());

        // recreate tears the activity down and rebuilds it from saved state, as on a configuration
        // change.
        viewer = controller.recreate().get();
        View page = page(viewer, 0);
        assertEquals(View.GONE, page.findViewById(R.id.caption).getVisibility());
        ImageView photo = page.findViewById(R.id.photo);
        idleUntil(() -> photo.getDrawable() != null);
        viewer.pager.setCurrentItem(2, false);
        // Page 2 is built only after the recreate, so its hidden caption shows that new pages also
        // get the remembered setting.
        assertEquals(View.GONE, page(viewer, 2).findViewById(R.id.caption).getVisibility());

        // Toggling again must bring back both the caption and the bar.
        assertTrue(actionBarView(viewer).getMenu().performIdentifierAction(R.id.captions, 0));
        assertEquals(View.VISIBLE, page(viewer, 2).findViewById(R.id.caption).getVisibility());
        assertTrue(viewer.getSupportActionBar().isShowing());
    }

    @Test
    public void shareSendsACopyThroughTheFileProviderAndNothingWhenTheCopyFails() throws Exception {
        Photogallery_1603645969_60f2681c8b_Content viewer = viewer(1).get();
        // A long-press on page 1, whose photo is green_square.png, opens the share menu.
        page(viewer, 1).performLongClick();

        Intent send = shareFromContextMenu(viewer);
        // The receiving app needs the read grant to open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Unlike the gallery's asset uri, this share uses a different authority and a copy file
        // named by digits with a .png extension.
        assertEquals("com.ixlerel.dev728180.app984777.provider", stream.getAuthority());
        assertTrue(stream.getLastPathSegment().matches("\\d+\\.png"));
        assertArrayEquals(readAll(viewer.getAssets().open("Photogallery_1603645969_60f2681c8b/gallery_0/green_square.png")),
                readAll(viewer.getContentResolver().openInputStream(stream)));

        // Removing the copies and replacing the files directory with a plain file makes the next
        // copy impossible to write.
        File filesDir = viewer.getFilesDir();
        for (File copy : filesDir.listFiles()) {
            assertTrue(copy.delete());
        }
        assertTrue(filesDir.delete() && filesDir.createNewFile());
        assertTrue(actionBarView(viewer).getMenu().performIdentifierAction(R.id.share, 0));
        // The menu action is still consumed, but no chooser starts when the copy fails.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }
}
