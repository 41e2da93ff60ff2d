/*
 * Lets callers ask whether an implementing page is currently visible.
 */
package com.bralatec.lib_common.iinterf;

public interface VisiblePage {
    boolean isPageVisible();
}
