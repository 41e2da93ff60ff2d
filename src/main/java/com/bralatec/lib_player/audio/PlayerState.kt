/*
 * Integer codes for player states and error reasons. STATE_PREPARED lies outside the 100–106 run,
 * so compare states by name, not by numeric range.
 */
package com.bralatec.lib_player.audio

object PlayerState {
    const val STATE_IDLE = 100; // 空闲
    const val STATE_PREPARING = 101; // 准备播放第一帧（缓冲中）
    const val STATE_PREPARED = 10; // 准备好了，准备播放
    const val STATE_PLAYING = 102; // 播放中
    const val STATE_PAUSED = 104; // 暂停播放
    const val STATE_BUFFERING = 103; // 加载中
    const val STATE_COMPLETE = 105; // 播放完毕
    const val STATE_ERROR = 106; // 播放错误
    const val ERROR_REASON_UNKNOWN = 0;
    const val ERROR_REASON_RESOURCE = 1;
    const val ERROR_REASON_OTHER = 2;
}
