package com.bralatec.lib_base.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.Utils

/**
 * The factory every page uses for its view models: an AndroidViewModel gets the Application, any
 * other view model its no-argument constructor.
 */
class AppViewModelFactory private constructor() : ViewModelProvider.Factory {

    companion object {
        @Volatile
        private var INSTANCE: AppViewModelFactory? = null

        @JvmStatic
        fun getInstance(): AppViewModelFactory {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AppViewModelFactory().also { INSTANCE = it }
            }
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            return modelClass.getConstructor(Application::class.java).newInstance(Utils.getApp())
        }
        return modelClass.getConstructor().newInstance()
    }
}
