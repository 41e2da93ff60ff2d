/*
 * Exposes the eight views of the list_item_assistant_detail_course layout as final fields and
 * offers static factories that produce the binding. Each inflate overload either inflates that
 * layout itself through inflateInternal or delegates to one that does, supplying DataBindingUtil's
 * default component. bind wraps a view already inflated from the layout.
 * ListItemAssistantDetailCourseBindingImpl finds the views and supplies them to the protected
 * constructor, which only stores them.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class ListItemAssistantDetailCourseBinding extends ViewDataBinding {
    @NonNull
    public final com.ruffian.library.widget.RImageView ivCourseCover;
    @NonNull
    public final android.widget.TextView ivCourseName;
    @NonNull
    public final android.widget.ImageView ivHour;
    @NonNull
    public final com.ruffian.library.widget.RConstraintLayout layoutCourseContainer;
    @NonNull
    public final android.widget.TextView tvHour;
    @NonNull
    public final android.widget.TextView tvNumber;
    @NonNull
    public final android.widget.TextView tvOriginalPrice;
    @NonNull
    public final android.widget.TextView tvPrice;
    /**
     * Receives views the subclass has already located. _localFieldCount is handed on to
     * ViewDataBinding; ListItemAssistantDetailCourseBindingImpl passes 0 because it observes no
     * fields.
     */
    protected ListItemAssistantDetailCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ruffian.library.widget.RImageView ivCourseCover
        , android.widget.TextView ivCourseName
        , android.widget.ImageView ivHour
        , com.ruffian.library.widget.RConstraintLayout layoutCourseContainer
        , android.widget.TextView tvHour
        , android.widget.TextView tvNumber
        , android.widget.TextView tvOriginalPrice
        , android.widget.TextView tvPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCourseCover = ivCourseCover;
        this.ivCourseName = ivCourseName;
        this.ivHour = ivHour;
        this.layoutCourseContainer = layoutCourseContainer;
        this.tvHour = tvHour;
        this.tvNumber = tvNumber;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
    }

    /**
     * Uses the process-wide default component from DataBindingUtil. With attachToRoot true the
     * inflated view is added to root; with false, a non-null root still supplies its layout
     * params.
     */
    @NonNull
    public static ListItemAssistantDetailCourseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemAssistantDetailCourseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemAssistantDetailCourseBinding>inflateInternal(inflater, R.layout.list_item_assistant_detail_course, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root view has no parent layout params
     * until it is added somewhere.
     */
    @NonNull
    public static ListItemAssistantDetailCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemAssistantDetailCourseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListItemAssistantDetailCourseBinding>inflateInternal(inflater, R.layout.list_item_assistant_detail_course, null, false, component);
    }

    /**
     * Use on a view already inflated from list_item_assistant_detail_course, for example inside an
     * adapter's view holder, instead of inflating it again.
     */
    @NonNull
    public static ListItemAssistantDetailCourseBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemAssistantDetailCourseBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ListItemAssistantDetailCourseBinding)bind(component, view, R.layout.list_item_assistant_detail_course);
    }
}
