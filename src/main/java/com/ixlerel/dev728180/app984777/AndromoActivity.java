/*
 * Shared skeleton for the app's screens: onCreate applies the theme, then the subclass builds its
 * layout, and setupToolbar titles the support action bar from the subclass hooks.
 */
package com.ixlerel.dev728180.app984777;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of both screens: applies the screen's theme, sets its content view and titles its action
 * bar; the screens fill in the hooks.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /** Tells which optional features, such as the screen's ad network, are switched on. */
    public static class FeatureFlags {
        /**
         * Every name except exactly "none" counts as on, null included, and the context is never
         * consulted.
         */
        public boolean isEnabled(Context context, String name) {
            return !"none".equals(name);
        }
    }

    public abstract String[] getActivityClassNames();

    protected abstract String getTitleText();

    protected abstract String getScreenName();

    protected abstract boolean isPromoEnabled();

    protected abstract void setupContentView();

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean usesNavigationDrawer() {
        return false;
    }

    public void loadBannerAd() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme goes in before super.onCreate so the window and any views inflated afterwards
        // are built with it.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        setupContentView();
    }

    protected void setupToolbar() {
        // With no support action bar nothing is titled; Up shows only on screens whose
        // isDetailActivity returns true.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitleText());
            actionBar.setDisplayHomeAsUpEnabled(isDetailActivity());
        }
    }
}
