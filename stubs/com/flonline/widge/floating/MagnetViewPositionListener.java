// Stand-in for com.flonline.widge.floating's MagnetViewPositionListener (library not served here).
package com.flonline.widge.floating;

/** Told where a FloatingMagnetView is: while dragged (isMoving) and once it has settled. */
public interface MagnetViewPositionListener {
    void onMagnetViewPositionChanged(FloatingMagnetView magnetView, boolean isMoving, float tx, float ty);
}
