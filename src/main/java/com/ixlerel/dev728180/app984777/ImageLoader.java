/*
 * Process-wide image cache and decoder. loadBitmap answers from an LRU memory cache on a hit; on a
 * miss it queues a decode on a two-thread pool, caches the result and posts it to the caller's
 * callback on the main looper.
 */
package com.ixlerel.dev728180.app984777;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One loader for the app: decodes photo assets off the main thread and keeps them in a memory
 * cache of an eighth of the heap.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * The limit and sizeOf are both in bytes: with a 256 MB heap the cache holds 32 MB, and a
     * 100x100 ARGB_8888 bitmap costs 40,000 bytes.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageLoader(Context context) {
        // Keeping only the application context means this long-lived object holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create a single loader; later calls ignore the
     * context they pass.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once. Otherwise returns null and decodes the asset in the
     * background, then hands it to the callback on the main thread.
     */
    public BitmapDrawable loadBitmap(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // A failed decode caches and posts nothing, so its callback never fires and the next call
        // for that path tries again.
        executor.execute(() -> {
            final BitmapDrawable drawable = decode(assetPath);
            if (drawable != null) {
                cache.put(assetPath, drawable);
                mainHandler.post(() -> callback.onImageLoaded(drawable));
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
