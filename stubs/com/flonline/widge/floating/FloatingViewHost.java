// Stand-in for com.flonline.widge.floating's FloatingViewHost (library not served here).
package com.flonline.widge.floating;

/** A screen that decides whether a floating view of a given type may show on it now. */
public interface FloatingViewHost {
    boolean shouldDisplayFloatingViewNow(int type);
}
