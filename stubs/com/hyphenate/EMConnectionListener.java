// Stand-in for Easemob IM's EMConnectionListener.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);

    default void onTokenExpired() { }
    default void onTokenWillExpire() { }
    default void onLogout(int errorCode) { }
}
