// Stand-in for Easemob IM's EMConversationListener.
package com.hyphenate;

public interface EMConversationListener {
    void onConversationUpdate();

    void onConversationRead(String from, String to);
}
