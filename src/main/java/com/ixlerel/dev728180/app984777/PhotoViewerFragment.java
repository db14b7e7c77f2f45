/*
 * Builds one viewer page from its arguments bundle, which also serves as its state. The caption
 * flag written by setCaptionsShown is stored in that bundle, so a page rebuilt later reads the
 * updated value. The photo comes from the shared loader, either at once from the cache or later
 * through a tag-checked callback.
 */
package com.ixlerel.dev728180.app984777;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** One page of the viewer: a photo with its title and caption. */
public class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_SHOWN = "captionsShown";

    // Not kept across a recreate; onCreateView then falls back to the app's loader.
    private ImageLoader loader;
    private TextView caption;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionsShown, ImageLoader loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_SHOWN, captionsShown);
        fragment.setArguments(args);
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        if (loader == null) {
            loader = ImageLoader.getInstance(getActivity());
        }
        String path = args.getString(ASSET_PATH);
        ImageView photo = view.findViewById(R.id.photo);
        // The tag is set before loadBitmap so that the callback's tag check matches this path when
        // the decode returns.
        photo.setTag(path);
        BitmapDrawable drawable = loader.loadBitmap(path, new ImageLoadCallback(photo, path));
        // A cache hit returns the drawable here and no callback follows; on a miss the view stays
        // empty until the callback arrives.
        if (drawable != null) {
            photo.setImageDrawable(drawable);
        }
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        caption = view.findViewById(R.id.caption);
        caption.setText(args.getString(CAPTION));
        // The flag is read from the arguments, so it reflects any earlier setCaptionsShown call
        // and not just the value given to newInstance.
        caption.setVisibility(args.getBoolean(CAPTIONS_SHOWN) ? View.VISIBLE : View.GONE);
        // A long-press on the page opens the viewer's context menu.
        getActivity().registerForContextMenu(view);
        return view;
    }

    public void setCaptionsShown(boolean shown, boolean updateActionBar) {
        // The flag is written to the arguments first, so the choice outlives a view rebuild even
        // when no view exists yet.
        getArguments().putBoolean(CAPTIONS_SHOWN, shown);
        // caption is null until onCreateView has run; the stored flag applies once the view is
        // built.
        if (caption != null) {
            caption.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // All pages share one action bar, so a single call with true is enough to show or hide it.
        if (updateActionBar) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (shown) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }
}
