/*
 * Carries one image request's view and path through to the loader's result.
 */
package com.ixlerel.dev728180.app984777;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Shows a loaded image, unless the view has been recycled for another path meanwhile. */
public class ImageLoadCallback {
    private final ImageView imageView;
    private final String path;

    public ImageLoadCallback(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        // If the view was reused and retagged "b.png" before "a.png" finished decoding, the tags
        // differ and this drawable is dropped.
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
