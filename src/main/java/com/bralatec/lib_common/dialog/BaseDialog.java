package com.bralatec.lib_common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog with no title and a transparent window: the subclass hands its content over with
 * setView in its constructor, and dialogWidth decides the window width.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;
    private View mContentView;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void setView(View view) {
        mContentView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mContentView != null) {
            setContentView(mContentView);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(dialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Width of the dialog window in pixels, or a LayoutParams constant.
     */
    protected int dialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
