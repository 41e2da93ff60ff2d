/*
 * Single-method callback that passes one string value to its receiver.
 */
package com.bralatec.module_chatmate.interfacee;

public interface CallbackString {
    void call(String data);
}
