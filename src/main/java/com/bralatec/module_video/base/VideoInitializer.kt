/*
 * Startup initializer that sets process-wide defaults. SmartRefreshLayout gets header and footer
 * creators using the Translate spinner style. VideoViewManager gets a global config with the Tx
 * player factory, a progress manager keyed by the current user id, and logging turned off. create
 * runs init and returns 0 as its result, and it declares no initializer dependencies. init is
 * JvmStatic, so Java code can call it directly without going through startup, and onReinitialize
 * does nothing.
 */
package com.bralatec.module_video.base

import android.content.Context
import androidx.startup.Initializer
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.initializer.AbsInitializer
import com.bralatec.lib_player.player.TxPlayerFactory
import com.bralatec.lib_player.player.VideoViewConfig
import com.bralatec.lib_player.player.VideoViewManager
import com.bralatec.lib_player.util.ProgressManagerImpl

class VideoInitializer : AbsInitializer<Int>() {

    override fun create(context: Context): Int {
        super.create(context)
        init()
        return 0
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun onReinitialize() {
    }

    companion object {
        @JvmStatic
        fun init() {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                ClassicsHeader(
                    context
                ).setSpinnerStyle(SpinnerStyle.Translate)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate)
            }

            VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                    .setPlayerFactory(TxPlayerFactory.create())
                    .setProgressManager(ProgressManagerImpl(true) {
                        // The user id supplier falls back to an empty string when UserManager has
                        // no id.
                        UserManager.getInstance().userIdString ?: ""
                    })
                    .setLogEnabled(false)
                    .build()
            )
        }
    }
}
