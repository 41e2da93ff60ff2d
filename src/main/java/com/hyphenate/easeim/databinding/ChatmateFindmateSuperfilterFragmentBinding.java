/*
 * Holds final references to ten views of the chatmate_findmate_superfilter_fragment layout: three
 * image views, three RecyclerViews, a RelativeLayout and three text views. A subclass fills them
 * through the protected constructor. Callers obtain instances from the static inflate and bind
 * methods. The short overloads supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which give the layout id to ViewDataBinding so it can build the concrete
 * binding. Populating the lists and labels is left to the code that holds the binding.
 */
package com.hyphenate.easeim.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so the only way to get an instance is through inflateInternal or bind with this layout
 * id.
 */
public abstract class ChatmateFindmateSuperfilterFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView chatmateIvClipsDot;
    @NonNull
    public final android.widget.ImageView chatmateIvMomentsDot;
    @NonNull
    public final android.widget.ImageView chatmateIvPersonalityDot;
    /**
     * The three RecyclerViews show no items until code outside this class attaches a layout
     * manager and an adapter to each.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatmateRvClips;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatmateRvMoments;
    /**
     * chatmateRvParentClip is typed as a RelativeLayout, not a RecyclerView, so list calls cannot
     * be made on it.
     */
    @NonNull
    public final android.widget.RelativeLayout chatmateRvParentClip;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatmateRvPersonality;
    @NonNull
    public final android.widget.TextView chatmateTvClipsLable;
    @NonNull
    public final android.widget.TextView chatmateTvMomentsLable;
    @NonNull
    public final android.widget.TextView chatmateTvPersonalityLable;
    /**
     * The ten views must be passed in exactly this order. A view given in the wrong position ends
     * up in the wrong field without any error when the types match, as they do for the three
     * RecyclerViews.
     */
    protected ChatmateFindmateSuperfilterFragmentBinding(@NonNull java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull android.widget.ImageView chatmateIvClipsDot
        , @NonNull android.widget.ImageView chatmateIvMomentsDot
        , @NonNull android.widget.ImageView chatmateIvPersonalityDot
        , @NonNull androidx.recyclerview.widget.RecyclerView chatmateRvClips
        , @NonNull androidx.recyclerview.widget.RecyclerView chatmateRvMoments
        , @NonNull android.widget.RelativeLayout chatmateRvParentClip
        , @NonNull androidx.recyclerview.widget.RecyclerView chatmateRvPersonality
        , @NonNull android.widget.TextView chatmateTvClipsLable
        , @NonNull android.widget.TextView chatmateTvMomentsLable
        , @NonNull android.widget.TextView chatmateTvPersonalityLable
        ) {
        // The super call must come first in Java, so the base class receives _localFieldCount
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatmateIvClipsDot = chatmateIvClipsDot;
        this.chatmateIvMomentsDot = chatmateIvMomentsDot;
        this.chatmateIvPersonalityDot = chatmateIvPersonalityDot;
        this.chatmateRvClips = chatmateRvClips;
        this.chatmateRvMoments = chatmateRvMoments;
        this.chatmateRvParentClip = chatmateRvParentClip;
        this.chatmateRvPersonality = chatmateRvPersonality;
        this.chatmateTvClipsLable = chatmateTvClipsLable;
        this.chatmateTvMomentsLable = chatmateTvMomentsLable;
        this.chatmateTvPersonalityLable = chatmateTvPersonalityLable;
    }
    @NonNull
    public static ChatmateFindmateSuperfilterFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, LayoutInflater adds the new layout to root. Otherwise root
        // only provides layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatmateFindmateSuperfilterFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller adds the returned root view
        // itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatmateFindmateSuperfilterFragmentBinding bind(@NonNull android.view.View view) {
        // Binds an existing view tree from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatmateFindmateSuperfilterFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Passing chatmate_findmate_superfilter_fragment lets ViewDataBinding choose the binding
        // class for this layout before the generic cast.
        return androidx.databinding.ViewDataBinding.<ChatmateFindmateSuperfilterFragmentBinding>inflateInternal(inflater, com.hyphenate.easeim.R.layout.chatmate_findmate_superfilter_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ChatmateFindmateSuperfilterFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Same path as the overload above with a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<ChatmateFindmateSuperfilterFragmentBinding>inflateInternal(inflater, com.hyphenate.easeim.R.layout.chatmate_findmate_superfilter_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ChatmateFindmateSuperfilterFragmentBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The result is cast to this type, so view must come from
        // chatmate_findmate_superfilter_fragment.
        return (ChatmateFindmateSuperfilterFragmentBinding)bind(component, view, com.hyphenate.easeim.R.layout.chatmate_findmate_superfilter_fragment);
    }
}
