/*
 * Direction values: no movement, scrolling up, or scrolling down.
 */
package com.bralatec.lib_base.view;

public enum ScrollState {
    STOP, UP, DOWN
}
