// Stand-in for Easemob IM's message body base class.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
