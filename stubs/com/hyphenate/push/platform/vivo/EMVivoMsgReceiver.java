// Stand-in for Easemob IM's vivo push receiver (the vivo receiver base; no push service here).
package com.hyphenate.push.platform.vivo;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class EMVivoMsgReceiver extends OpenClientPushMessageReceiver {
}
