// Stand-in for com.extra's PermissionsExplainImpl (library not served here).
package com.extra;

/** Shows and hides the explanation of why a permission is being asked for. */
public interface PermissionsExplainImpl {

    /** Shows the explanation text (after a short delay). */
    void showDelayed(String explain);

    void hide();
}
