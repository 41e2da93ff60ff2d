/*
 * Holds final references to the two views with ids in the study_course_item_image layout. One is a
 * SubsamplingScaleImageView from the picture library, and the other is a plain ImageView. The
 * static factories inflate or bind R.layout.study_course_item_image through ViewDataBinding and
 * return the binding under this type.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.bralatec.module_study.R;

public abstract class StudyCourseItemImageBinding extends ViewDataBinding {

    @NonNull
    public final SubsamplingScaleImageView ivCourseDescImage;

    @NonNull
    public final ImageView ivRefundImage;

    /**
     * The subclass passes both views already cast, and they are stored unchanged for the binding's
     * lifetime.
     */
    protected StudyCourseItemImageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SubsamplingScaleImageView ivCourseDescImage, ImageView ivRefundImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCourseDescImage = ivCourseDescImage;
        this.ivRefundImage = ivRefundImage;
    }

    /**
     * With attachToRoot false, root supplies only layout parameters and the view is not added to
     * it.
     */
    @NonNull
    public static StudyCourseItemImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyCourseItemImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id, and the cast assumes the binding built for it
        // is of this type.
        return ViewDataBinding.<StudyCourseItemImageBinding>inflateInternal(inflater, R.layout.study_course_item_image, root, attachToRoot, component);
    }

    @NonNull
    public static StudyCourseItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyCourseItemImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<StudyCourseItemImageBinding>inflateInternal(inflater, R.layout.study_course_item_image, null, false, component);
    }

    /**
     * The view must already have been inflated from study_course_item_image.
     */
    public static StudyCourseItemImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudyCourseItemImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding is keyed by layout id, so a view from another layout cannot produce this type.
        return (StudyCourseItemImageBinding)bind(component, view, R.layout.study_course_item_image);
    }
}
