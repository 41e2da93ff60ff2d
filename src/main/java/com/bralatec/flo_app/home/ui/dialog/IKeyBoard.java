/*
 * Lets a caller dismiss an input view and reach its TextEditTextView and its root View.
 */
package com.bralatec.flo_app.home.ui.dialog;

import android.view.View;

import com.bralatec.flo_app.home.view.TextEditTextView;

public interface IKeyBoard {

    void onDismiss();

    TextEditTextView getEditTextView();

    View getRoot();

}
