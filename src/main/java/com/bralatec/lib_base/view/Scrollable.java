/*
 * Contract for a scrolling view: register scroll callbacks, read or set its vertical offset, and
 * set a view group for touch interception.
 */
package com.bralatec.lib_base.view;

import android.view.ViewGroup;

public interface Scrollable {

    @Deprecated
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void addScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void clearScrollViewCallbacks();

    int getCurrentScrollY();

    void scrollVerticallyTo(int scrollY);

    void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
