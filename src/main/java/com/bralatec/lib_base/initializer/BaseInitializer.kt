/*
 * Plugs the base library into Jetpack App Startup as an Initializer that produces the ARouter
 * singleton. create runs the parent create, then BaseInitializerHelper, then ARouter
 * initialization, in that order, and returns ARouter.getInstance(). dependencies lists optional
 * module initializers that App Startup must run first, keeping only those whose classes can be
 * loaded.
 */
package com.bralatec.lib_base.initializer

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import com.alibaba.android.arouter.launcher.ARouter

class BaseInitializer : AbsInitializer<ARouter>(), Initializer<ARouter> {

    companion object {
        private var baseInitializerInstance: BaseInitializer? = null

        fun getBaseInitializerInstance(): BaseInitializer? {
            return baseInitializerInstance
        }

        fun setBaseInitializerInstance(baseInitializer: BaseInitializer?) {
            baseInitializerInstance = baseInitializer
        }
    }

    override fun create(context: Context): ARouter {
        super.create(context)
        BaseInitializerHelper.init(context)
        // Throws ClassCastException unless the context passed in is the Application itself.
        ARouter.init(context as Application)
        return ARouter.getInstance()
    }

    override fun onReinitialize() {
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // Optional module initializers, only added when present on the classpath
        val needDependencies = arrayListOf(
            "com.bralatec.module_im.MessageInitializer",
            "com.bralatec.module_video.base.VideoInitializer"
        )
        val dependencies = mutableListOf<Class<out Initializer<*>>>()
        needDependencies.forEach {
            try {
                // When a module is absent, Class.forName throws, so the name is logged and left
                // out instead of failing startup.
                dependencies.add(Class.forName(it) as Class<out Initializer<*>>)
            } catch (e: Exception) {
                Log.d("BaseInitializerHelper", "not found $it")
            }
        }
        return dependencies
    }
}
