/*
 * A single hook that asks an implementing object to refresh itself.
 */
package com.bralatec.lib_common.iinterf;

public interface Refreshable {
    public void refresh();
}
