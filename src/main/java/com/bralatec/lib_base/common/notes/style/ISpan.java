package com.bralatec.lib_base.common.notes.style;

/**
 * Marks the spans the notes editor owns. Only these spans are captured in the edit history's span
 * snapshots.
 */
public interface ISpan {
}
