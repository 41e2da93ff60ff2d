/*
 * Holds the three views of the study_activity_apply_success layout (an ImageView, a TextView and
 * the shared WidgetTopBar) and provides the factories that produce the binding. The non-deprecated
 * inflate and bind overloads fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. Those call inflateInternal or bind with
 * R.layout.study_activity_apply_success. The concrete subclass for the layout finds the views and
 * passes them to the protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyActivityApplySuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView studyIv;
    @NonNull
    public final android.widget.TextView studyTvSuccess;
    @NonNull
    public final com.bralatec.lib_common.widget.WidgetTopBar widgetTopBar;
    /**
     * Stores the views as given, without checks. Callers must pass them in parameter order,
     * because the ImageView and the TextView could not be told apart by their names alone.
     */
    protected StudyActivityApplySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView studyIv
        , android.widget.TextView studyTvSuccess
        , com.bralatec.lib_common.widget.WidgetTopBar widgetTopBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.studyIv = studyIv;
        this.studyTvSuccess = studyTvSuccess;
        this.widgetTopBar = widgetTopBar;
    }

    /**
     * With attachToRoot false and a non-null root, root only provides layout params; with true,
     * the inflated view is added to root.
     */
    @NonNull
    public static StudyActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StudyActivityApplySuccessBinding>inflateInternal(inflater, R.layout.study_activity_apply_success, root, attachToRoot, component);
    }

    @NonNull
    public static StudyActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyActivityApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<StudyActivityApplySuccessBinding>inflateInternal(inflater, R.layout.study_activity_apply_success, null, false, component);
    }

    @NonNull
    public static StudyActivityApplySuccessBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyActivityApplySuccessBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (StudyActivityApplySuccessBinding)bind(component, view, R.layout.study_activity_apply_success);
    }
}
