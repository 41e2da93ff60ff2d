/*
 * Concrete youth mode binding: it looks up all eighteen id'd views in one pass and feeds them to
 * the abstract parent. sViewsWithIds numbers the views 1 to 18 in layout order, and slot 0 is the
 * LinearLayoutCompat root, so mapBindings is called with 19. A dirty-flag word shared by
 * invalidateAll, hasPendingBindings and executeBindings, always accessed under this object's lock,
 * tracks whether a rebind is outstanding. Because the layout binds no expressions, a rebind does
 * nothing but clear that flag.
 */
package com.bralatec.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class MyActivityYouthModeBindingImpl extends MyActivityYouthModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in layout order. The four feature rows each take three consecutive slots in
        // icon, heading, detail order: lock 5 to 7, time 8 to 10, prohibit 11 to 13, filter 14 to
        // 16.
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.ivLogo, 2);
        sViewsWithIds.put(R.id.cvContent, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.ivLock, 5);
        sViewsWithIds.put(R.id.tvLock, 6);
        sViewsWithIds.put(R.id.tvLockDetail, 7);
        sViewsWithIds.put(R.id.ivTime, 8);
        sViewsWithIds.put(R.id.tvTime, 9);
        sViewsWithIds.put(R.id.tvTimeDetail, 10);
        sViewsWithIds.put(R.id.ivProhibit, 11);
        sViewsWithIds.put(R.id.tvProhibit, 12);
        sViewsWithIds.put(R.id.tvProhibitDetail, 13);
        sViewsWithIds.put(R.id.ivFilter, 14);
        sViewsWithIds.put(R.id.tvFilter, 15);
        sViewsWithIds.put(R.id.tvFilterDetail, 16);
        sViewsWithIds.put(R.id.tvChange, 17);
        sViewsWithIds.put(R.id.commonLayoutConfirm, 18);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public MyActivityYouthModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the 18 table entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MyActivityYouthModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads the slots back in the parent's alphabetical parameter order. For example,
        // commonLayoutConfirm comes first but is bindings[18], and widgetTopBar comes last but is
        // bindings[1].
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        // The root is a LinearLayoutCompat in this layout, so the cast type differs from the
        // ConstraintLayout roots of the other activity bindings.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so a scheduled rebind starts only after every field and the root tag have
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, and any nonzero value means pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so the answer is not torn against a concurrent invalidateAll
            // or executeBindings.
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
            // There are no expressions to evaluate, so clearing the flag completes the rebind, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
