/*
 * Contract for a screen that exposes its LoadSir LoadService and receives clicks and show
 * notifications from its state pages; BaseStateFragment implements it.
 */
package com.bralatec.lib_common.base

import android.view.View
import com.kingja.loadsir.core.LoadService

interface LoadServiceProvider {
    fun obtainLoadService(): LoadService<*>?


    fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean)

    fun onPageErrorRetryClick()

    fun onPageEmptyRetryClick()

    fun onStatueViewShown(clazz: Class<*>, rootView: View?)
}
