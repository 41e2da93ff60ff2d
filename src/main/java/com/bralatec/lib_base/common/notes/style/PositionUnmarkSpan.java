package com.bralatec.lib_base.common.notes.style;

/**
 * Zero-length mark. A start and an end mark at the cursor ask for the text typed between them to
 * be left out of targetSpan, the span they cut.
 */
public class PositionUnmarkSpan implements ISpan {

    public boolean isStart;

    public Object targetSpan;

    public PositionUnmarkSpan(boolean isStart, Object targetSpan) {
        this.isStart = isStart;
        this.targetSpan = targetSpan;
    }
}
