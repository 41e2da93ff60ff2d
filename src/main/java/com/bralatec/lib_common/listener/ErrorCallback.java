/*
 * Configurable error-state page built like the empty page. It inflates common_layout_error itself
 * into a cached view and fills the image, tip and button from values given at construction or
 * through newInstant. The context stored by setCallback is needed before any root view is
 * requested. getRootView also installs the BaseStateCallback root-click hooks and obtainRootView
 * does not, so the first of the two to run fixes the cached view.
 */
package com.bralatec.lib_common.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.bralatec.lib_common.R;

public class ErrorCallback extends BaseStateCallback {

    private Context context;
    private View rootView;

    private int bgResId;
    private String tipText;
    private String btnText;
    private View.OnClickListener onClickListener;

    public ErrorCallback() {
    }

    /**
     * Listener-only form: the layout's own image, tip and button text stay in place.
     */
    public ErrorCallback(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ErrorCallback(String tipText, String btnText) {
        this.tipText = tipText;
        this.btnText = btnText;
    }

    public ErrorCallback(int bgResId, String tipText, String btnText) {
        this.bgResId = bgResId;
        this.tipText = tipText;
        this.btnText = btnText;
    }

    public ErrorCallback(int bgResId, String tipText, String btnText, View.OnClickListener onClickListener) {
        this.bgResId = bgResId;
        this.tipText = tipText;
        this.btnText = btnText;
        this.onClickListener = onClickListener;
    }

    @Override
    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        return super.setCallback(context, onReloadListener);
    }

    /**
     * Builds a fresh, unattached instance instead of changing this one, so the receiver's fields
     * and cached view stay as they are.
     */
    public ErrorCallback newInstant(int bgResId, String tipText, String btnText) {
        ErrorCallback errorCallback = new ErrorCallback();
        errorCallback.bgResId = bgResId;
        errorCallback.tipText = tipText;
        errorCallback.btnText = btnText;
        return errorCallback;
    }

    public ErrorCallback newInstant(int bgResId, String tipText, String btnText, View.OnClickListener onClickListener) {
        ErrorCallback errorCallback = new ErrorCallback();
        errorCallback.bgResId = bgResId;
        errorCallback.tipText = tipText;
        errorCallback.btnText = btnText;
        errorCallback.onClickListener = onClickListener;
        return errorCallback;
    }

    @Override
    @Deprecated
    protected int onCreateView() {
        return R.layout.common_layout_error;
    }

    @Override
    @Deprecated
    protected void onViewCreate(Context context, View view) {
        // Only delegates. The configured values are applied in setupView, not here.
        super.onViewCreate(context, view);
    }

    @Override
    public View obtainRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.common_layout_error, null);
            setupView(rootView);
        }
        return rootView;
    }

    @Override
    public View getRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.common_layout_error, null);
            setupView(rootView);
            setupRootView(rootView);
        }
        return rootView;
    }

    private void setupView(View view) {
        if (view == null) {
            return;
        }

        ImageView ivBg = view.findViewById(R.id.ivBg);
        TextView tvTip = view.findViewById(R.id.tvTip);
        TextView tvBtn = view.findViewById(R.id.tvBtn);
        // A bgResId of 0, the default from the no-arg constructor, keeps the layout's image.
        if (bgResId > 0) {
            ivBg.setImageResource(bgResId);
        }

        if (!TextUtils.isEmpty(tipText)) {
            tvTip.setText(tipText);
        }

        // Unlike the empty page there is no else branch, so empty text leaves the button at
        // whatever visibility the layout declares.
        if (!TextUtils.isEmpty(btnText)) {
            tvBtn.setText(btnText);
            tvBtn.setVisibility(View.VISIBLE);
        }
        // The listener is set even when null, which clears any earlier one.
        tvBtn.setOnClickListener(onClickListener);
    }

    @Override
    @Deprecated
    protected boolean onReloadEvent(Context context, View view) {
        // With a button listener the tap counts as handled and LoadSir skips the reload listener.
        // Without one, the reload goes ahead.
        return onClickListener != null;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
