/*
 * Exposes eighteen views of the study_activity_card_order_pay_result layout as final public
 * fields. These are two RTextView buttons, a ConstraintLayout, four FrameLayout rows each named
 * like a TextView (order number, pay way, pay time, price paid), three ImageViews, seven TextViews
 * and a plain View. Short inflate and bind overloads supply DataBindingUtil's default component
 * and forward to deprecated ones, which inflate the layout through inflateInternal or wrap an
 * existing view with bind. StudyActivityCardOrderPayResultBindingImpl finds the views and passes
 * them to the protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyActivityCardOrderPayResultBinding extends ViewDataBinding {
    @NonNull
    public final com.ruffian.library.widget.RTextView btnOrderDetail;
    @NonNull
    public final com.ruffian.library.widget.RTextView btnToChat;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPayResult;
    @NonNull
    public final android.widget.FrameLayout flOrderNumber;
    @NonNull
    public final android.widget.FrameLayout flPayTime;
    @NonNull
    public final android.widget.FrameLayout flPayWay;
    @NonNull
    public final android.widget.FrameLayout flPricePaid;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivSuccessIcon;
    @NonNull
    public final android.widget.ImageView line;
    @NonNull
    public final android.widget.TextView tvMsg;
    @NonNull
    public final android.widget.TextView tvOrderNumber;
    @NonNull
    public final android.widget.TextView tvPaySuccess;
    @NonNull
    public final android.widget.TextView tvPayTime;
    @NonNull
    public final android.widget.TextView tvPayWay;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvPricePaid;
    @NonNull
    public final android.view.View vInterval;
    /**
     * Parameters are in alphabetical field order, which differs from the slot order in
     * StudyActivityCardOrderPayResultBindingImpl. Callers must match each view to its name, since
     * same-typed arguments such as the seven TextViews or the four FrameLayouts could be swapped
     * without a compile error.
     */
    protected StudyActivityCardOrderPayResultBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , com.ruffian.library.widget.RTextView btnOrderDetail
        , com.ruffian.library.widget.RTextView btnToChat
        , androidx.constraintlayout.widget.ConstraintLayout clPayResult
        , android.widget.FrameLayout flOrderNumber
        , android.widget.FrameLayout flPayTime
        , android.widget.FrameLayout flPayWay
        , android.widget.FrameLayout flPricePaid
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivSuccessIcon
        , android.widget.ImageView line
        , android.widget.TextView tvMsg
        , android.widget.TextView tvOrderNumber
        , android.widget.TextView tvPaySuccess
        , android.widget.TextView tvPayTime
        , android.widget.TextView tvPayWay
        , android.widget.TextView tvPrice
        , android.widget.TextView tvPricePaid
        , android.view.View vInterval
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOrderDetail = btnOrderDetail;
        this.btnToChat = btnToChat;
        this.clPayResult = clPayResult;
        this.flOrderNumber = flOrderNumber;
        this.flPayTime = flPayTime;
        this.flPayWay = flPayWay;
        this.flPricePaid = flPricePaid;
        this.ivBack = ivBack;
        this.ivSuccessIcon = ivSuccessIcon;
        this.line = line;
        this.tvMsg = tvMsg;
        this.tvOrderNumber = tvOrderNumber;
        this.tvPaySuccess = tvPaySuccess;
        this.tvPayTime = tvPayTime;
        this.tvPayWay = tvPayWay;
        this.tvPrice = tvPrice;
        this.tvPricePaid = tvPricePaid;
        this.vInterval = vInterval;
    }

    /**
     * attachToRoot true adds the inflated root to root; false with a non-null root only borrows
     * that parent's layout params.
     */
    @NonNull
    public static StudyActivityCardOrderPayResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyActivityCardOrderPayResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StudyActivityCardOrderPayResultBinding>inflateInternal(inflater, R.layout.study_activity_card_order_pay_result, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, as suits a root that is later handed to setContentView.
     */
    @NonNull
    public static StudyActivityCardOrderPayResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyActivityCardOrderPayResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<StudyActivityCardOrderPayResultBinding>inflateInternal(inflater, R.layout.study_activity_card_order_pay_result, null, false, component);
    }

    /**
     * Wraps a view that already holds this layout, for example after setContentView, instead of
     * inflating a second copy.
     */
    @NonNull
    public static StudyActivityCardOrderPayResultBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards component unchanged to ViewDataBinding.bind together with the layout id, and casts
     * the result to this type.
     */
    @Deprecated
    @NonNull
    public static StudyActivityCardOrderPayResultBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (StudyActivityCardOrderPayResultBinding)bind(component, view, R.layout.study_activity_card_order_pay_result);
    }
}
