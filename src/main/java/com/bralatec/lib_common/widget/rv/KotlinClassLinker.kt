package com.bralatec.lib_common.widget.rv

import kotlin.reflect.KClass

/**
 * Picks, for an item of a class registered with several delegates, the class of the delegate that
 * shows it.
 */
fun interface KotlinClassLinker<T> {
    fun index(position: Int, item: T): KClass<out ItemViewDelegate<*, *>>
}
