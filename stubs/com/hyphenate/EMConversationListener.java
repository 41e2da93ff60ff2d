// Stand-in for Easemob IM's EMConversationListener.
package com.hyphenate;

public interface EMConversationListener {
    void onCoversationUpdate();

    void onConversationRead(String from, String to);
}
