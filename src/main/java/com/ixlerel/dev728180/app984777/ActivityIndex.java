/*
 * Locates the running screen within the class-name list that the screen itself reports.
 */
package com.ixlerel.dev728180.app984777;

import android.content.Context;

import java.util.Arrays;

final class ActivityIndex {
    private ActivityIndex() {
    }

    /** The screen's position in its own getActivityClassNames(), or -1 when it is not there. */
    static int lookupIndex(Context context) {
        // The context must be an AndromoActivity; any other context throws ClassCastException
        // here.
        String[] names = ((AndromoActivity) context).getActivityClassNames();
        return Arrays.asList(names).indexOf(context.getClass().getName());
    }
}
