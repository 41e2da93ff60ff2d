/*
 * Concrete binding for main_activity_main. It locates the views through mapBindings and passes
 * them up to the superclass. Its single dirty flag only records whether a rebind is pending, since
 * executeBindings writes to no view.
 */
package com.bralatec.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_main.R;

public class MainActivityMainBindingImpl extends MainActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids
        // use slots 1 to 3 and mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_main_main, 1);
        sViewsWithIds.put(R.id.ivBottomBg, 2);
        sViewsWithIds.put(R.id.nav_main_bottom, 3);
    }
    // views
    @NonNull
    private final com.bralatec.module_main.widget.MonitorFrameLayout monitorFrameLayout;

    public MainActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count is 0 because nothing observable is watched. Slots go in superclass
        // order: slot 2 is ivBottomBg, 3 is navMainBottom and 1 is vpMainMain.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RConstraintLayout) bindings[2]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[3]
            , (com.bralatec.module_main.widget.InterceptViewPager) bindings[1]
            );
        this.monitorFrameLayout = (com.bralatec.module_main.widget.MonitorFrameLayout) bindings[0];
        // Clears the layout tag on the root, which the mapper has already matched. setRootTag then
        // records this binding on the root so it can be found from the view later.
        this.monitorFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 1 is the only flag bit. The constructor's call replaces the all-ones start
                // value, and hasPendingBindings stays true until executeBindings resets the flag
                // to 0.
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
        // No variable is stored, so any id returns true with no effect.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
