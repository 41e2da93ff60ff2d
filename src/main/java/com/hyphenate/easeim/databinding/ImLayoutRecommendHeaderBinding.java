/*
 * Typed access to the im_layout_recommend_header layout, exposing a TextView, an ImageView and a
 * RecyclerView as public final fields. The concrete subclass locates them and calls the protected
 * constructor, which assigns each one once. The static inflate and bind overloads produce that
 * subclass through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.im_layout_recommend_header. They fill in DataBindingUtil.getDefaultComponent() when the
 * caller gives no component.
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
 * View references for the im_layout_recommend_header layout.
 */
@SuppressWarnings("unchecked")
public abstract class ImLayoutRecommendHeaderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView imMore;
    @NonNull
    public final android.widget.ImageView ivChatMate;
    /**
     * Filled from slot 3 of the subclass's bindings array, after imMore at 1 and ivChatMate at 2.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSharePlatform;

    /**
     * Parameter order imMore, ivChatMate, rvSharePlatform must match the casts the subclass passes
     * in.
     */
    protected ImLayoutRecommendHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView imMore, android.widget.ImageView ivChatMate, androidx.recyclerview.widget.RecyclerView rvSharePlatform) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imMore = imMore;
        this.ivChatMate = ivChatMate;
        this.rvSharePlatform = rvSharePlatform;
    }

    @NonNull
    public static ImLayoutRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImLayoutRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImLayoutRecommendHeaderBinding>inflateInternal(inflater, R.layout.im_layout_recommend_header, root, attachToRoot, component);
    }

    @NonNull
    public static ImLayoutRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImLayoutRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root to a
        // container.
        return ViewDataBinding.<ImLayoutRecommendHeaderBinding>inflateInternal(inflater, R.layout.im_layout_recommend_header, null, false, component);
    }

    @NonNull
    public static ImLayoutRecommendHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImLayoutRecommendHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the binding found for this layout ID to this type.
        return (ImLayoutRecommendHeaderBinding)bind(component, view, R.layout.im_layout_recommend_header);
    }
}
