package com.bralatec.lib_player.cache

/*****************************************
 * PlayerSettings.kt
 * 播放器的设置项
 *****************************************/
class PlayerSettings {
    //if true, means use proxy to optimize video play
    /**
     * 代理缓存是否开启
     */
    var localProxyEnable: Boolean = true
}
