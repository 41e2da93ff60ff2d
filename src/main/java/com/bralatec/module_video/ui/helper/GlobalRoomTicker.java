/*
 * Declares an empty public helper type with no fields or methods.
 */
package com.bralatec.module_video.ui.helper;

public class GlobalRoomTicker {
}
