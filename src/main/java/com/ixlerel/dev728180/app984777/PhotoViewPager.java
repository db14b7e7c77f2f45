/*
 * ViewPager subclass that adds only a public field for a page view; nothing here assigns it.
 */
package com.ixlerel.dev728180.app984777;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** The viewer's pager, declared as "pager" in photo_main. */
public class PhotoViewPager extends ViewPager {
    public View currentPageView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
