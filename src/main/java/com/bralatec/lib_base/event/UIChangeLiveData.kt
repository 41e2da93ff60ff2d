package com.bralatec.lib_base.event

import com.bralatec.lib_base.bean.common.Tuple3

/**
 * 界面UI事件
 *
 */
class UIChangeLiveData {
    /**
     * Each event is built lazily on first access; only the request tag may be null.
     */
    val showLoadingWithRequestEvent by lazy { SingleLiveEvent<Tuple3<Any?, String, Boolean>>() }

    /**
     * 关闭弹窗
     */
    val dismissDialogEvent by lazy { SingleLiveEvent<Any>() }

    /**
     * 跳入新页面
     */
    val startActivityEvent by lazy { SingleLiveEvent<Map<String, Any>>() }

    /**
     * 关闭界面
     */
    val finishEvent by lazy { SingleLiveEvent<Void>() }

    /**
     * 返回按钮
     */
    val onBackPressedEvent by lazy { SingleLiveEvent<Void>() }

    val allEvent by lazy { SingleLiveEvent<Any>() }
}
