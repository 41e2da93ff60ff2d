/*
 * Contract for the ad player controller, looked up through ARouter as an IProvider: AdPlayerHelper
 * builds its view on init, attaches and detaches it per activity, plays URLs, and destroys it when
 * the close listener fires.
 */
package com.bralatec.lib_common.player.adPlayer

import android.app.Activity
import android.content.Context
import android.view.View

import com.alibaba.android.arouter.facade.template.IProvider

interface IAdPlayerControllerProvider :IProvider{
    /*创建controller*/
    fun createControllerView(context: Context):View
    /*播放ad，传入地址即可*/
    fun play(adUrl:String)
    /*销毁*/
    fun destroy()
    /*是否正在播放*/
    fun isAttach():Boolean
    /*设置关闭监听*/
    fun setCloseListener(l:()->Unit)
    /*是否是全屏*/
    fun isFullScreen():Boolean
    /*是否要全屏*/
    fun setFullScreen(isFullScreen:Boolean)
    /*显示controller*/
    fun attach(activity: Activity)
    /*隐藏controller*/
    fun detach(activity: Activity)
}
