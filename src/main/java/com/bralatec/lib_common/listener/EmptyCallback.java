/*
 * Configurable empty-state page that inflates common_layout_empty itself, caches the view and
 * fills an image, a tip and an optional button from constructor values. setCallback must run
 * first, because inflation uses the context it stores. getRootView also wires the root-click hooks
 * from BaseStateCallback and obtainRootView does not. Both share one cached view, so whichever is
 * called first decides whether those hooks are attached.
 */
package com.bralatec.lib_common.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.bralatec.lib_common.R;

public class EmptyCallback extends BaseStateCallback {

    /**
     * Drawable resource for the image. Zero or a negative value keeps the layout's own image.
     */
    private int bgResId;
    private String tipText;
    private String btnText;
    private View rootView;
    private Context context;
    /**
     * Set only through the private constructor. When null, the button has no click handler.
     */
    private View.OnClickListener onClickListener;

    public EmptyCallback() {
    }

    public EmptyCallback(int bgResId, String tipText, String btnText) {
        this.bgResId = bgResId;
        this.tipText = tipText;
        this.btnText = btnText;
    }


    private EmptyCallback(int bgResId, String tipText, String btnText, View.OnClickListener onClickListener) {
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


    @Override
    public View getRootView() {
        // Inflates lazily, once per instance. Later calls return the same view unchanged.
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.common_layout_empty, null);
            setupView(rootView);
            setupRootView(rootView);
        }
        return rootView;
    }

    @Override
    public View obtainRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.common_layout_empty, null);
            setupView(rootView);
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
        if (bgResId > 0) {
            ivBg.setImageResource(bgResId);
        }

        // A null or empty tip keeps the layout's default text.
        if (!TextUtils.isEmpty(tipText)) {
            tvTip.setText(tipText);
        }


        // The button shows only when its text is non-empty. For example, btnText "" sets it to
        // GONE, so it takes no space.
        if (!TextUtils.isEmpty(btnText)) {
            tvBtn.setText(btnText);
            tvBtn.setVisibility(View.VISIBLE);
        } else {
            tvBtn.setVisibility(View.GONE);
        }

        // The listener is assigned even when null, which clears any listener already on the
        // button.
        view.findViewById(R.id.tvBtn).setOnClickListener(onClickListener);
    }

    @Override
    @Deprecated
    protected int onCreateView() {
        return R.layout.common_layout_empty;
    }

    @Override
    @Deprecated
    protected void onViewCreate(Context context, View view) {
        // Used on LoadSir's own inflation path. It repeats the setupView steps on the view LoadSir
        // supplies.
        super.onViewCreate(context, view);
        ImageView ivBg = view.findViewById(R.id.ivBg);
        TextView tvTip = view.findViewById(R.id.tvTip);
        TextView tvBtn = view.findViewById(R.id.tvBtn);
        if (bgResId > 0) {
            ivBg.setImageResource(bgResId);
        }

        if (!TextUtils.isEmpty(tipText)) {
            tvTip.setText(tipText);
        }


        if (!TextUtils.isEmpty(btnText)) {
            tvBtn.setText(btnText);
            tvBtn.setVisibility(View.VISIBLE);
        } else {
            tvBtn.setVisibility(View.GONE);
        }

        view.findViewById(R.id.tvBtn).setOnClickListener(onClickListener);
    }

    @Override
    @Deprecated
    protected boolean onReloadEvent(Context context, View view) {
        // The tap counts as handled, and reload is skipped, only when a button listener exists.
        return onClickListener != null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
