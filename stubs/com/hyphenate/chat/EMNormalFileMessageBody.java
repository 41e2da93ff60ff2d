// Stand-in for Easemob IM's EMNormalFileMessageBody (a plain file attachment).
package com.hyphenate.chat;

import android.net.Uri;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(Uri fileUri) {
        super(fileUri);
    }

    @Override
    public String toString() {
        return "file:" + fileName;
    }
}
