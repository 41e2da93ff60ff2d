package com.bralatec.lib_base.common.notes.ui.data;

/**
 * One entry of the notes text colour palette. The colour is an ARGB value kept as a long, such as
 * 0xFF666666.
 */
public class ColorItem {

    public String name;

    private final long color;

    /**
     * Marks the palette entry that removes the colour instead of setting one.
     */
    public boolean isEmptyColor;

    public ColorItem(String name, long color) {
        this.name = name;
        this.color = color;
    }

    public long getColor() {
        return color;
    }
}
