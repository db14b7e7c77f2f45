/*
 * Hides a screen's ad area when the screen reports promotion as disabled; otherwise the area stays
 * as the layout made it.
 */
package com.ixlerel.dev728180.app984777;

import android.view.View;

import com.ixlerel.dev728180.app984777.ads.AdPlacements;

/** Fills a screen's ad area. This app's ad network is "none": the area is collapsed. */
final class AdManager {
    private AdManager() {
    }

    static void loadAd(AndromoActivity activity, View adLayout, AdPlacements placement) {
        if (!activity.isPromoEnabled()) {
            adLayout.setVisibility(View.GONE);
        }
    }
}
