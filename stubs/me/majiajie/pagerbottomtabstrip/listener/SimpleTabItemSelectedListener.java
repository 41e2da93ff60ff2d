// Stand-in for PagerBottomTabStrip's SimpleTabItemSelectedListener (library not served here).
package me.majiajie.pagerbottomtabstrip.listener;

/** Told when the selected tab changes: the new index and the one before. */
public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
