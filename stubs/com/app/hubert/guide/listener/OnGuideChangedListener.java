// Stand-in for NewbieGuide's OnGuideChangedListener (library not served here).
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

/** Told when a guide appears and when its last page is gone. */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
