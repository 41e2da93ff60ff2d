/*
 * Holds final references to the 29 views of the chatmate_findmate_normalfilter_fragment layout:
 * text views, image views, two RLinearLayouts, several RTextViews, an REditText, a RecyclerView
 * and a SeekBar. A subclass fills them through the protected constructor. Callers get instances
 * only through the static inflate and bind methods. The short overloads use DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass the layout id to
 * ViewDataBinding so the concrete binding for this layout is created. Nothing here reads or writes
 * view state; setting text, listeners or adapters is left to the code that holds the binding.
 */
package com.hyphenate.easeim.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because the view references must be filled by a concrete subclass that maps the
 * layout's views into an array first.
 */
public abstract class ChatmateFindmateNormalfilterFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView chatemateTvAge;
    @NonNull
    public final android.widget.TextView chatemateTvGenderFemale;
    @NonNull
    public final android.widget.TextView chatemateTvGenderMale;
    /**
     * The keyword input is an REditText from com.ruffian.library.widget, so code that reads it
     * casts or calls through that type, not plain EditText.
     */
    @NonNull
    public final com.ruffian.library.widget.REditText chatmateEtKeyword;
    @NonNull
    public final android.widget.ImageView chatmateIvAgeDot;
    @NonNull
    public final android.widget.ImageView chatmateIvEnLevelDot;
    @NonNull
    public final android.widget.ImageView chatmateIvFemaleIcon;
    @NonNull
    public final android.widget.ImageView chatmateIvGenderDot;
    @NonNull
    public final android.widget.ImageView chatmateIvKeywordDot;
    @NonNull
    public final android.widget.ImageView chatmateIvLocationDot;
    @NonNull
    public final android.widget.ImageView chatmateIvMaleIcon;
    /**
     * The two gender containers are RLinearLayouts, unlike chatmateLinMajor and chatmateLinSchool,
     * which are plain LinearLayouts.
     */
    @NonNull
    public final com.ruffian.library.widget.RLinearLayout chatmateLinGenderFemale;
    @NonNull
    public final com.ruffian.library.widget.RLinearLayout chatmateLinGenderMale;
    /**
     * chatmateLinLocationDrift and chatmateLinLocationSameCity are RTextViews despite their Lin
     * prefix, so text calls on them are valid.
     */
    @NonNull
    public final com.ruffian.library.widget.RTextView chatmateLinLocationDrift;
    @NonNull
    public final com.ruffian.library.widget.RTextView chatmateLinLocationSameCity;
    @NonNull
    public final android.widget.LinearLayout chatmateLinMajor;
    @NonNull
    public final android.widget.LinearLayout chatmateLinSchool;
    /**
     * As a RecyclerView this list shows nothing until code outside this class gives it a layout
     * manager and an adapter.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatmateRvLevel;
    /**
     * Nothing in this class sets the SeekBar's range, progress or listener.
     */
    @NonNull
    public final android.widget.SeekBar chatmateSeekbarAge;
    @NonNull
    public final android.widget.TextView chatmateTvAgeLable;
    @NonNull
    public final android.widget.TextView chatmateTvEnLevelLable;
    @NonNull
    public final com.ruffian.library.widget.RTextView chatmateTvGenderAll;
    @NonNull
    public final android.widget.TextView chatmateTvGenderLable;
    @NonNull
    public final android.widget.TextView chatmateTvKeywordLable;
    @NonNull
    public final com.ruffian.library.widget.RTextView chatmateTvLocationAll;
    @NonNull
    public final android.widget.TextView chatmateTvLocationLable;
    @NonNull
    public final com.ruffian.library.widget.RTextView chatmateTvLocationNearby;
    @NonNull
    public final android.widget.TextView chatmateTvMajor;
    @NonNull
    public final android.widget.TextView chatmateTvSchool;
    /**
     * All 29 views must arrive in exactly this order. For example, the subclass passes its
     * bindings[15] first because that slot holds chatemateTvAge, and a view given in the wrong
     * position is stored in the wrong field.
     */
    protected ChatmateFindmateNormalfilterFragmentBinding(@NonNull java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull android.widget.TextView chatemateTvAge
        , @NonNull android.widget.TextView chatemateTvGenderFemale
        , @NonNull android.widget.TextView chatemateTvGenderMale
        , @NonNull com.ruffian.library.widget.REditText chatmateEtKeyword
        , @NonNull android.widget.ImageView chatmateIvAgeDot
        , @NonNull android.widget.ImageView chatmateIvEnLevelDot
        , @NonNull android.widget.ImageView chatmateIvFemaleIcon
        , @NonNull android.widget.ImageView chatmateIvGenderDot
        , @NonNull android.widget.ImageView chatmateIvKeywordDot
        , @NonNull android.widget.ImageView chatmateIvLocationDot
        , @NonNull android.widget.ImageView chatmateIvMaleIcon
        , @NonNull com.ruffian.library.widget.RLinearLayout chatmateLinGenderFemale
        , @NonNull com.ruffian.library.widget.RLinearLayout chatmateLinGenderMale
        , @NonNull com.ruffian.library.widget.RTextView chatmateLinLocationDrift
        , @NonNull com.ruffian.library.widget.RTextView chatmateLinLocationSameCity
        , @NonNull android.widget.LinearLayout chatmateLinMajor
        , @NonNull android.widget.LinearLayout chatmateLinSchool
        , @NonNull androidx.recyclerview.widget.RecyclerView chatmateRvLevel
        , @NonNull android.widget.SeekBar chatmateSeekbarAge
        , @NonNull android.widget.TextView chatmateTvAgeLable
        , @NonNull android.widget.TextView chatmateTvEnLevelLable
        , @NonNull com.ruffian.library.widget.RTextView chatmateTvGenderAll
        , @NonNull android.widget.TextView chatmateTvGenderLable
        , @NonNull android.widget.TextView chatmateTvKeywordLable
        , @NonNull com.ruffian.library.widget.RTextView chatmateTvLocationAll
        , @NonNull android.widget.TextView chatmateTvLocationLable
        , @NonNull com.ruffian.library.widget.RTextView chatmateTvLocationNearby
        , @NonNull android.widget.TextView chatmateTvMajor
        , @NonNull android.widget.TextView chatmateTvSchool
        ) {
        // Java requires the super call before any field assignment, so the base class gets
        // _localFieldCount before a single view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatemateTvAge = chatemateTvAge;
        this.chatemateTvGenderFemale = chatemateTvGenderFemale;
        this.chatemateTvGenderMale = chatemateTvGenderMale;
        this.chatmateEtKeyword = chatmateEtKeyword;
        this.chatmateIvAgeDot = chatmateIvAgeDot;
        this.chatmateIvEnLevelDot = chatmateIvEnLevelDot;
        this.chatmateIvFemaleIcon = chatmateIvFemaleIcon;
        this.chatmateIvGenderDot = chatmateIvGenderDot;
        this.chatmateIvKeywordDot = chatmateIvKeywordDot;
        this.chatmateIvLocationDot = chatmateIvLocationDot;
        this.chatmateIvMaleIcon = chatmateIvMaleIcon;
        this.chatmateLinGenderFemale = chatmateLinGenderFemale;
        this.chatmateLinGenderMale = chatmateLinGenderMale;
        this.chatmateLinLocationDrift = chatmateLinLocationDrift;
        this.chatmateLinLocationSameCity = chatmateLinLocationSameCity;
        this.chatmateLinMajor = chatmateLinMajor;
        this.chatmateLinSchool = chatmateLinSchool;
        this.chatmateRvLevel = chatmateRvLevel;
        this.chatmateSeekbarAge = chatmateSeekbarAge;
        this.chatmateTvAgeLable = chatmateTvAgeLable;
        this.chatmateTvEnLevelLable = chatmateTvEnLevelLable;
        this.chatmateTvGenderAll = chatmateTvGenderAll;
        this.chatmateTvGenderLable = chatmateTvGenderLable;
        this.chatmateTvKeywordLable = chatmateTvKeywordLable;
        this.chatmateTvLocationAll = chatmateTvLocationAll;
        this.chatmateTvLocationLable = chatmateTvLocationLable;
        this.chatmateTvLocationNearby = chatmateTvLocationNearby;
        this.chatmateTvMajor = chatmateTvMajor;
        this.chatmateTvSchool = chatmateTvSchool;
    }
    @NonNull
    public static ChatmateFindmateNormalfilterFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, LayoutInflater adds the new layout to root. Otherwise root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatmateFindmateNormalfilterFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the caller must add the returned root view,
        // such as in a fragment's onCreateView result.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatmateFindmateNormalfilterFragmentBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatmateFindmateNormalfilterFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The layout id tells ViewDataBinding which concrete binding to build for
        // chatmate_findmate_normalfilter_fragment.
        return androidx.databinding.ViewDataBinding.<ChatmateFindmateNormalfilterFragmentBinding>inflateInternal(inflater, com.hyphenate.easeim.R.layout.chatmate_findmate_normalfilter_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ChatmateFindmateNormalfilterFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Same path as the overload above with a null root and no attachment.
        return androidx.databinding.ViewDataBinding.<ChatmateFindmateNormalfilterFragmentBinding>inflateInternal(inflater, com.hyphenate.easeim.R.layout.chatmate_findmate_normalfilter_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ChatmateFindmateNormalfilterFragmentBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The result is cast to this type, so view must come from
        // chatmate_findmate_normalfilter_fragment.
        return (ChatmateFindmateNormalfilterFragmentBinding)bind(component, view, com.hyphenate.easeim.R.layout.chatmate_findmate_normalfilter_fragment);
    }
}
