package com.bralatec.lib_base.common.notes2.api;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.Toast;

/**
 * What the rich text editor needs from its host: the UI thread, toasts, dialogs and activity
 * results.
 */
public interface RTProxy {

    void startActivityForResult(Intent intent, int requestCode);

    void runOnUiThread(Runnable action);

    Toast makeText(int resId, int duration);

    Toast makeText(CharSequence text, int duration);

    void openDialogFragment(String fragmentTag, DialogFragment fragment);

    void removeFragment(String fragmentTag);
}
