/*
 * Deprecated single-method callback that receives one content string.
 */
package com.bralatec.module_dynamic.iinterf;

@Deprecated
public interface OnContentCallback {
    void callback(String content);
}
