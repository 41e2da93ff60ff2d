/*
 * Typed access to the views of the im_peopleyoumayknow_item layout. It holds fourteen views in
 * public final fields: the user photo, name, sex icon, two text badges, a common-friend row with
 * three avatar wrappers and two count texts, a follow button, and a second text button. Instances
 * come from the static inflate and bind methods, which go through ViewDataBinding with
 * R.layout.im_peopleyoumayknow_item. Each non-deprecated overload fills in DataBindingUtil's
 * default component before forwarding.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

@SuppressWarnings("unchecked")
public abstract class ImPeopleyoumayknowItemBinding extends ViewDataBinding {

    /**
     * Inner container of the common-friend row; imCommonFriendLayoutParent below is the
     * LinearLayout that wraps it.
     */
    @NonNull
    public final FrameLayout imCommonFriendLayout;
    @NonNull
    public final LinearLayout imCommonFriendLayoutParent;
    @NonNull
    public final RTextView imEnglishLevel;
    @NonNull
    public final RTextView imFollowBtn;
    /**
     * imFriend1 to imFriend3 are three separate avatar wrappers, not a list, so code that fills
     * them must handle each field by name.
     */
    @NonNull
    public final PendantAvatarWrapperLayout imFriend1;
    @NonNull
    public final PendantAvatarWrapperLayout imFriend2;
    @NonNull
    public final PendantAvatarWrapperLayout imFriend3;
    /**
     * Two separate TextViews, so a count and its trailing text can be set independently.
     */
    @NonNull
    public final TextView imFriendCount;
    @NonNull
    public final TextView imFriendCountSuffix;
    @NonNull
    public final RTextView imLocation;
    @NonNull
    public final TextView imName;
    @NonNull
    public final ImageView imSex;
    @NonNull
    public final RTextView imTvHi;
    @NonNull
    public final PendantAvatarWrapperLayout imUserPhoto;

    /**
     * Stores the fourteen views in the order the subclass passes them. The parameter order is
     * alphabetical by field name, not the layout order.
     */
    protected ImPeopleyoumayknowItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout imCommonFriendLayout,
        LinearLayout imCommonFriendLayoutParent, RTextView imEnglishLevel, RTextView imFollowBtn,
        PendantAvatarWrapperLayout imFriend1, PendantAvatarWrapperLayout imFriend2,
        PendantAvatarWrapperLayout imFriend3, TextView imFriendCount, TextView imFriendCountSuffix,
        RTextView imLocation, TextView imName, ImageView imSex, RTextView imTvHi,
        PendantAvatarWrapperLayout imUserPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imCommonFriendLayout = imCommonFriendLayout;
        this.imCommonFriendLayoutParent = imCommonFriendLayoutParent;
        this.imEnglishLevel = imEnglishLevel;
        this.imFollowBtn = imFollowBtn;
        this.imFriend1 = imFriend1;
        this.imFriend2 = imFriend2;
        this.imFriend3 = imFriend3;
        this.imFriendCount = imFriendCount;
        this.imFriendCountSuffix = imFriendCountSuffix;
        this.imLocation = imLocation;
        this.imName = imName;
        this.imSex = imSex;
        this.imTvHi = imTvHi;
        this.imUserPhoto = imUserPhoto;
    }

    /**
     * Inflates one item view, adding it to root only when attachToRoot is true. For a RecyclerView
     * row, the parent is usually passed with false.
     */
    @NonNull
    public static ImPeopleyoumayknowItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Component may be null. The layout id is fixed to im_peopleyoumayknow_item.
     */
    @Deprecated
    @NonNull
    public static ImPeopleyoumayknowItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImPeopleyoumayknowItemBinding>inflateInternal(inflater, R.layout.im_peopleyoumayknow_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root's layout params from the item layout are not applied.
     */
    @NonNull
    public static ImPeopleyoumayknowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false attach straight to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ImPeopleyoumayknowItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ImPeopleyoumayknowItemBinding>inflateInternal(inflater, R.layout.im_peopleyoumayknow_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from im_peopleyoumayknow_item, for example when reusing an
     * item view.
     */
    @NonNull
    public static ImPeopleyoumayknowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast depends on the view having been inflated from im_peopleyoumayknow_item.
     */
    @Deprecated
    @NonNull
    public static ImPeopleyoumayknowItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ImPeopleyoumayknowItemBinding)bind(component, view, R.layout.im_peopleyoumayknow_item);
    }
}
