/*
 * Fills the 29 view fields of its superclass from one walk of the inflated tree. The walk turns
 * sViewsWithIds into a 30-slot array, with slot 0 holding the root ScrollView. The private
 * constructor casts each slot and passes it in the superclass's parameter order, then clears the
 * root tag and schedules a first rebind. The binding declares no variables or observable fields,
 * so each later rebind only resets mDirtyFlags.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class ChatmateFindmateNormalfilterFragmentBindingImpl extends ChatmateFindmateNormalfilterFragmentBinding {

    /**
     * Null because this layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns view ids to slots 1 to 29. Slot 0 is the root, so the highest index, 29, fits in
        // the 30-slot array built below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatmateIvEnLevelDot, 1);
        sViewsWithIds.put(R.id.chatmateTvEnLevelLable, 2);
        sViewsWithIds.put(R.id.chatmateRvLevel, 3);
        sViewsWithIds.put(R.id.chatmateIvGenderDot, 4);
        sViewsWithIds.put(R.id.chatmateTvGenderLable, 5);
        sViewsWithIds.put(R.id.chatmateTvGenderAll, 6);
        sViewsWithIds.put(R.id.chatmateLinGenderMale, 7);
        sViewsWithIds.put(R.id.chatmateIvMaleIcon, 8);
        sViewsWithIds.put(R.id.chatemateTvGenderMale, 9);
        sViewsWithIds.put(R.id.chatmateLinGenderFemale, 10);
        sViewsWithIds.put(R.id.chatmateIvFemaleIcon, 11);
        sViewsWithIds.put(R.id.chatemateTvGenderFemale, 12);
        sViewsWithIds.put(R.id.chatmateIvAgeDot, 13);
        sViewsWithIds.put(R.id.chatmateTvAgeLable, 14);
        sViewsWithIds.put(R.id.chatemateTvAge, 15);
        sViewsWithIds.put(R.id.chatmateSeekbarAge, 16);
        sViewsWithIds.put(R.id.chatmateIvLocationDot, 17);
        sViewsWithIds.put(R.id.chatmateTvLocationLable, 18);
        sViewsWithIds.put(R.id.chatmateTvLocationAll, 19);
        sViewsWithIds.put(R.id.chatmateTvLocationNearby, 20);
        sViewsWithIds.put(R.id.chatmateLinLocationSameCity, 21);
        sViewsWithIds.put(R.id.chatmateLinLocationDrift, 22);
        sViewsWithIds.put(R.id.chatmateLinSchool, 23);
        sViewsWithIds.put(R.id.chatmateTvSchool, 24);
        sViewsWithIds.put(R.id.chatmateLinMajor, 25);
        sViewsWithIds.put(R.id.chatmateTvMajor, 26);
        sViewsWithIds.put(R.id.chatmateIvKeywordDot, 27);
        sViewsWithIds.put(R.id.chatmateTvKeywordLable, 28);
        sViewsWithIds.put(R.id.chatmateEtKeyword, 29);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ChatmateFindmateNormalfilterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 covers the root slot 0 plus the 29 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ChatmateFindmateNormalfilterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order. For
        // example, R.id.chatemateTvAge maps to 15, so bindings[15] goes first and becomes
        // chatemateTvAge. R.id.chatmateIvEnLevelDot maps to 1, so bindings[1] is the sixth
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.ruffian.library.widget.REditText) bindings[29]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (com.ruffian.library.widget.RLinearLayout) bindings[10]
            , (com.ruffian.library.widget.RLinearLayout) bindings[7]
            , (com.ruffian.library.widget.RTextView) bindings[22]
            , (com.ruffian.library.widget.RTextView) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (com.ruffian.library.widget.RTextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.ruffian.library.widget.RTextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag links this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also access
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a requested rebind has not run yet. After executeBindings sets
            // the flags to 0, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and stores nothing, because no binding expression reads a
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field is registered, so no change triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, executing only clears the bit that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is replaced by 0x1 when the constructor calls invalidateAll,
     * because field initializers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
