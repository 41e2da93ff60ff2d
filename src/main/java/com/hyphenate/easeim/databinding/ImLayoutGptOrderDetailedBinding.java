/*
 * Typed access to the im_layout_gpt_order_detailed layout, with an ImageView and four TextViews
 * exposed as public final fields. The concrete subclass finds those views in the inflated tree and
 * passes them to the protected constructor, which stores each one once. The static inflate and
 * bind overloads create or attach that subclass through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.im_layout_gpt_order_detailed. They use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

/**
 * View references for the im_layout_gpt_order_detailed layout.
 */
@SuppressWarnings("unchecked")
public abstract class ImLayoutGptOrderDetailedBinding extends ViewDataBinding {

    /**
     * Set from slot 1 of the subclass's bindings array; the TextViews below come from slots 2 to 5
     * in declaration order.
     */
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final android.widget.TextView tvCardPrice;
    @NonNull
    public final android.widget.TextView tvCouponName;
    @NonNull
    public final android.widget.TextView tvTotalPrice;
    @NonNull
    public final android.widget.TextView tvVipCardName;

    /**
     * Argument order must match the casts in the subclass: btnClose, tvCardPrice, tvCouponName,
     * tvTotalPrice, then tvVipCardName.
     */
    protected ImLayoutGptOrderDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.widget.TextView tvCardPrice, android.widget.TextView tvCouponName, android.widget.TextView tvTotalPrice, android.widget.TextView tvVipCardName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.tvCardPrice = tvCardPrice;
        this.tvCouponName = tvCouponName;
        this.tvTotalPrice = tvTotalPrice;
        this.tvVipCardName = tvVipCardName;
    }

    @NonNull
    public static ImLayoutGptOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImLayoutGptOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal creates the view tree and returns the binding subclass for this layout,
        // with its view fields already set.
        return ViewDataBinding.<ImLayoutGptOrderDetailedBinding>inflateInternal(inflater, R.layout.im_layout_gpt_order_detailed, root, attachToRoot, component);
    }

    @NonNull
    public static ImLayoutGptOrderDetailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImLayoutGptOrderDetailedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ImLayoutGptOrderDetailedBinding>inflateInternal(inflater, R.layout.im_layout_gpt_order_detailed, null, false, component);
    }

    @NonNull
    public static ImLayoutGptOrderDetailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImLayoutGptOrderDetailedBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout, so that the returned binding holds these five
        // views.
        return (ImLayoutGptOrderDetailedBinding)bind(component, view, R.layout.im_layout_gpt_order_detailed);
    }
}
