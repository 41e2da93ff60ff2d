/*
 * Holds a text range that cannot change, with its two ends put in order when it is built.
 */
package com.bralatec.lib_base.common.notes2.utils;

import java.io.Serializable;

/**
 * A text range [start, end], with start never after end.
 */
public class Selection implements Serializable {

    private static final long serialVersionUID = -2213880428355463312L;

    private final int mStart;
    private final int mEnd;

    public Selection(int start, int end) {
        // Reversed ends are swapped: Selection(7, 3) holds start 3 and end 7.
        mStart = Math.min(start, end);
        mEnd = Math.max(start, end);
    }

    public int start() {
        return mStart;
    }

    public int end() {
        return mEnd;
    }

    /**
     * True for a bare cursor position.
     */
    public boolean isEmpty() {
        return mStart == mEnd;
    }
}
