/*
 * Concrete binding for the im_adapter_user_recommend layout. mapBindings walks the root once into
 * a 12-slot array using sViewsWithIds, and the private constructor casts each slot into the
 * parent's fields. The layout has no includes, variables or observed fields. Dirty tracking
 * therefore comes down to one flag: invalidateAll sets it, and executeBindings clears it without
 * doing anything else.
 */
package com.hyphenate.easeim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hyphenate.easeim.R;

public class ImAdapterUserRecommendBindingImpl extends ImAdapterUserRecommendBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapping needs only the id table.
        sIncludes = null;
        // Ids map to slots 1 through 11. Slot 0 is the root, which is why 12 slots are passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivUserAvatar, 1);
        sViewsWithIds.put(R.id.ivSex, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.tvEnglishLevel, 4);
        sViewsWithIds.put(R.id.tvLocation, 5);
        sViewsWithIds.put(R.id.llMoment, 6);
        sViewsWithIds.put(R.id.ivMoment1, 7);
        sViewsWithIds.put(R.id.ivMoment2, 8);
        sViewsWithIds.put(R.id.ivMoment3, 9);
        sViewsWithIds.put(R.id.btnHi, 10);
        sViewsWithIds.put(R.id.btnFollow, 11);
    }
    /**
     * The root RLinearLayout from slot 0, kept only to clear its tag.
     */
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public ImAdapterUserRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ImAdapterUserRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (com.ruffian.library.widget.RImageView) bindings[7]
            , (com.ruffian.library.widget.RImageView) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        // Clears the root tag after mapping. setRootTag then stores this binding on the root so
        // that bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1L marks a full refresh, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, because no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
