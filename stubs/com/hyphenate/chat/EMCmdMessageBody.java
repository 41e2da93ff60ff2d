// Stand-in for Easemob IM's EMCmdMessageBody (a command action with parameters).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an action and parameters; null parameters become an empty map.
 */
public class EMCmdMessageBody extends EMMessageBody {
    private final String action;
    private final Map<String, String> params;

    public EMCmdMessageBody(String action) {
        this(action, new HashMap<>());
    }

    public EMCmdMessageBody(String action, Map<String, String> params) {
        this.action = action;
        this.params = params == null ? new HashMap<>() : params;
    }

    public String action() { return action; }
    public Map<String, String> getParams() { return params; }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
