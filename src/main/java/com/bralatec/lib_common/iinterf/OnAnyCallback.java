/*
 * A generic single-method callback that hands over one value of type T.
 */
package com.bralatec.lib_common.iinterf;

public interface OnAnyCallback<T> {
    void callback(T data);
}
