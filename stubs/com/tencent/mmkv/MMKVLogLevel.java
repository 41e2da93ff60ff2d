// Stand-in for MMKV's MMKVLogLevel (log levels passed to MMKV.initialize).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
