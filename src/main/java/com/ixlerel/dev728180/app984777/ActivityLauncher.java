/*
 * Starts another screen from the given activity, using the intent exactly as the caller built it.
 */
package com.ixlerel.dev728180.app984777;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {
    private ActivityLauncher() {
    }

    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
