package com.bralatec.lib_base.common.notes.style;

/**
 * Zero-length mark. A start and an end mark at the cursor ask for the text typed between them to
 * be made bold.
 */
public class PositionMarkSpan implements ISpan {

    public boolean isStart;

    public PositionMarkSpan(boolean isStart) {
        this.isStart = isStart;
    }
}
