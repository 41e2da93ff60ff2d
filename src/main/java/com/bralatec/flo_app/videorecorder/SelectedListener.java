/*
 * Callback that reports a filter choice by its integer index.
 */
package com.bralatec.flo_app.videorecorder;

public interface SelectedListener {
    /**
     * @param filterIndex 位置
     */
    void onFilterSelected(int filterIndex);
}
