package com.bralatec.lib_base.base

import android.os.Bundle

/**
 * describe: 简化模式约束定义规则
 */
interface IBaseView {

    /**
     * 初始化参数
     */
    fun initParam()

    /**
     * 初始化数据
     */
    fun initData()

    /**
     * 初始化界面
     */
    fun initView(savedInstanceState: Bundle?)

    /**
     * 注册界面观察者
     */
    fun initViewObservable()
}
