/*
 * Declares follow and unfollow callbacks keyed by IM ids, located through ServiceLoaders.
 */
package com.bralatec.lib_base.base;

public interface ImApiCallback {

    static ImApiCallback getInstance(boolean cache) {
        ImApiCallback callback = null;
        try {
            // Any Exception thrown by this lookup is swallowed and getInstance then returns null,
            // so callers must check the result.
            callback = ServiceLoaders.getInstance(ImApiCallback.class, cache);
        } catch (Exception ignored) {
        }

        return callback;
    }

    void onCancelFollowUserRequested(String currentImId, String followingImId);

    void onFollowUserRequested(String currentImId, String followingImId);
}
