// Stand-in for HappyBubble's Auto (library not served here).
package com.xujiaji.happybubble;

/** Lets a BubbleDialog pick its side by the room around the clicked view. */
public enum Auto {
    /** Any side. */
    AROUND,
    /** Above or below, whichever has more room. */
    UP_AND_DOWN,
    /** Left or right, whichever has more room. */
    LEFT_AND_RIGHT
}
