/*
 * Declares the single step each plugin performs on a GalleryCall.
 */
package com.bralatec.lib_gallery.util;

public abstract class GalleryPlugin {

    public abstract void handle(GalleryCall call);
}
