/*
 * Contract for a view that reports whether it stays locked while the keyboard is closed, and that
 * tells a registered listener when an input extension panel opens or closes.
 */
package com.bralatec.lib_common.utils.keyboard;

public interface KeyboardTransformLocker {

    /**
     * 视图是否LOCK
     */
    boolean isKeyboardCloseAndViewLocked();

    /**
     * 监听状态变化
     */
    void setTransformLockerListener(TransformLockerListener listener);

    interface TransformLockerListener {
        /**
         * 面板关闭
         */
        void onInputExtPanelClose();

        /**
         * 面板打开
         */
        void onInputExtPanelOpen();
    }
}
