package com.bralatec.module_study.helper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.bralatec.lib_base.base.AppViewModelFactory

/**
 * 浮窗课程播放器的顶层帮助类
 */
fun <T : ViewModel> getViewModelInstance(
    viewModelStore: ViewModelStore?,
    modelClass: Class<T>
): T {
    // Without a store, the ViewModel is built by reflection and no owner retains it. If
    // construction fails, the non-null assertion below throws.
    if (viewModelStore == null) {
        try {
            return modelClass.newInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    val viewModelProvider = ViewModelProvider(
        viewModelStore!!,
        AppViewModelFactory.getInstance()
    )
    return viewModelProvider[modelClass]
}
