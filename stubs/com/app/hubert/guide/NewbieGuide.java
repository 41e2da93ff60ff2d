// Stand-in for NewbieGuide's NewbieGuide entry point (library not served here).
package com.app.hubert.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

/** Starts building a guide over an activity or a fragment's activity. */
public final class NewbieGuide {

    /** The SharedPreferences file that counts how often each labelled guide was shown. */
    public static final String PREFS_NAME = "NewbieGuide";

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static Builder with(android.app.Fragment fragment) {
        return new Builder(fragment);
    }
}
