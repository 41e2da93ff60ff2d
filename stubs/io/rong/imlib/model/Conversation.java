// Stand-in for RongCloud IMLib's Conversation (RongCloud IM is not served here).
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    /** Kinds of conversation; the name is the enum name in lower case (used in conversation URIs). */
    public enum ConversationType {
        PRIVATE, GROUP, SYSTEM, PUBLIC_SERVICE, APP_PUBLIC_SERVICE;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
