/*
 * Binds the beginner English page layout to its view fields. The static table gives nineteen view
 * ids the slots 1 through 19 of a twenty-entry bindings array, and slot 0 is the root frame. The
 * constructor casts each slot into the parent's fields, which its constructor takes in
 * alphabetical field order rather than slot order, so the casts jump around the array. With no
 * variables or observed fields, the class only tracks whether a rebind is pending: invalidateAll
 * sets the flag and requests a rebind, and executeBindings clears it.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public class ActivityEnglishBeginnerBindingImpl extends ActivityEnglishBeginnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets its own slot from 1 to 19. Reusing a number would make two fields receive
        // the same view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title_bar_nav_back, 1);
        sViewsWithIds.put(R.id.tv_title_bar_title, 2);
        sViewsWithIds.put(R.id.layout_count_down, 3);
        sViewsWithIds.put(R.id.tvBeginnerTitle, 4);
        sViewsWithIds.put(R.id.rv_study_guide, 5);
        sViewsWithIds.put(R.id.rvIndicator, 6);
        sViewsWithIds.put(R.id.btn_phonetic_i, 7);
        sViewsWithIds.put(R.id.btn_phonetic_a, 8);
        sViewsWithIds.put(R.id.btn_phonetic_e, 9);
        sViewsWithIds.put(R.id.btn_phonetic_u, 10);
        sViewsWithIds.put(R.id.btn_phonetic_p, 11);
        sViewsWithIds.put(R.id.btn_phonetic_t, 12);
        sViewsWithIds.put(R.id.btn_phonetic_k, 13);
        sViewsWithIds.put(R.id.btn_phonetic_f, 14);
        sViewsWithIds.put(R.id.layout_ad_section, 15);
        sViewsWithIds.put(R.id.clCourse, 16);
        sViewsWithIds.put(R.id.ivCourseCover, 17);
        sViewsWithIds.put(R.id.tvCourseName, 18);
        sViewsWithIds.put(R.id.btnBuy, 19);
    }
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityEnglishBeginnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityEnglishBeginnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the first argument, btnBuy, reads slot 19, and the eight phonetic
        // buttons follow as A=8, E=9, F=14, I=7, K=13, P=11, T=12, U=10, matching their ids in the
        // table.
        super(bindingComponent, root, 0
                , (RTextView) bindings[19]
                , (RTextView) bindings[8]
                , (RTextView) bindings[9]
                , (RTextView) bindings[14]
                , (RTextView) bindings[7]
                , (RTextView) bindings[13]
                , (RTextView) bindings[11]
                , (RTextView) bindings[12]
                , (RTextView) bindings[10]
                , (RConstraintLayout) bindings[16]
                , (RImageView) bindings[17]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[18]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
}
