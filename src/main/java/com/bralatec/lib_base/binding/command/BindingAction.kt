package com.bralatec.lib_base.binding.command

/**
 * 事件绑定接口
 *
 */
interface BindingAction {
    /**
     * 执行事件
     */
    fun call()
}
