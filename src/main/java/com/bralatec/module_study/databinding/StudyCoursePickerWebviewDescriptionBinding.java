/*
 * Holds final references to the seven views with ids in the
 * study_course_picker_webview_description layout, among them a WebView, a back image and the text
 * views in a navigation panel. The subclass constructor stores them once, and the static factories
 * inflate or bind this layout through ViewDataBinding. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.module_study.R;

public abstract class StudyCoursePickerWebviewDescriptionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RLinearLayout btnJoin;

    @NonNull
    public final TextView joinCn;

    @NonNull
    public final TextView joinEn;

    @NonNull
    public final RelativeLayout panelNavi;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final WebView webView;

    /**
     * Four of the seven views are TextView or a subclass of it, so the argument order matters.
     * joinCn, joinEn and txtTitle share the exact type, and a mix-up would compile.
     */
    protected StudyCoursePickerWebviewDescriptionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnBack, RLinearLayout btnJoin, TextView joinCn,
        TextView joinEn, RelativeLayout panelNavi, TextView txtTitle, WebView webView) {
        // The superclass must be set up first, and _localFieldCount is how many observable local
        // fields it should track.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnJoin = btnJoin;
        this.joinCn = joinCn;
        this.joinEn = joinEn;
        this.panelNavi = panelNavi;
        this.txtTitle = txtTitle;
        this.webView = webView;
    }

    @NonNull
    public static StudyCoursePickerWebviewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root sets only the layout parameters and does not receive the
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyCoursePickerWebviewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates study_course_picker_webview_description and returns its binding, and the cast
        // matches that layout id.
        return ViewDataBinding.<StudyCoursePickerWebviewDescriptionBinding>inflateInternal(inflater, R.layout.study_course_picker_webview_description, root, attachToRoot, component);
    }

    @NonNull
    public static StudyCoursePickerWebviewDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyCoursePickerWebviewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<StudyCoursePickerWebviewDescriptionBinding>inflateInternal(inflater, R.layout.study_course_picker_webview_description, null, false, component);
    }

    /**
     * The view must come from this layout, since binding is looked up by layout id.
     */
    public static StudyCoursePickerWebviewDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudyCoursePickerWebviewDescriptionBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a ViewDataBinding for this layout id, which is then cast to this
        // type.
        return (StudyCoursePickerWebviewDescriptionBinding)bind(component, view, R.layout.study_course_picker_webview_description);
    }
}
