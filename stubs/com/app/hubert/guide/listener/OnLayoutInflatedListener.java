// Stand-in for NewbieGuide's OnLayoutInflatedListener (library not served here).
package com.app.hubert.guide.listener;

import android.view.View;

/** Told the view of a guide page right after it is inflated into its GuideLayout. */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view);
}
