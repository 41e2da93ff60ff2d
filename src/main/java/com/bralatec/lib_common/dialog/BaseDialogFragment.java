package com.bralatec.lib_common.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Plain dialog fragment base: subclasses inflate their own view and size the window in onStart.
 */
public class BaseDialogFragment extends DialogFragment {
}
