// Stand-in for NewbieGuide's OnPageChangedListener (library not served here).
package com.app.hubert.guide.listener;

/** Told the index of each guide page as it shows. */
public interface OnPageChangedListener {
    void onPageChanged(int page);
}
