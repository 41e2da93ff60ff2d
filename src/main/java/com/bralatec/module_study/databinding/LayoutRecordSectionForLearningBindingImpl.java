/*
 * Binds the record-section layout's root LinearLayout and its nineteen id-tagged child views to
 * the typed fields of the parent binding, and tracks whether a rebind is pending. The static id
 * table drives mapBindings. The private constructor casts each array slot in order and hands it to
 * the super constructor. One dirty-flag word, guarded by this object's lock, is shared by
 * invalidateAll, hasPendingBindings and executeBindings. No variables or observable fields are
 * bound, so a rebind only clears that flag.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class LayoutRecordSectionForLearningBindingImpl extends LayoutRecordSectionForLearningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 19. These numbers must match the cast order in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivActionPlayRecord, 1);
        sViewsWithIds.put(R.id.ivActionRecordCancel, 2);
        sViewsWithIds.put(R.id.ivActionRecordVoice, 3);
        sViewsWithIds.put(R.id.layoutActionNextTestItem, 4);
        sViewsWithIds.put(R.id.layoutActionPlayVoice, 5);
        sViewsWithIds.put(R.id.layoutActionRecordCancel, 6);
        sViewsWithIds.put(R.id.layoutActionRecordVoice, 7);
        sViewsWithIds.put(R.id.layoutActionViewNext, 8);
        sViewsWithIds.put(R.id.layoutActionViewWordCn, 9);
        sViewsWithIds.put(R.id.layoutBottomActionBar, 10);
        sViewsWithIds.put(R.id.layoutRecordSection, 11);
        sViewsWithIds.put(R.id.tvActionRecordCancel, 12);
        sViewsWithIds.put(R.id.tvPlayVoiceStatus, 13);
        sViewsWithIds.put(R.id.tvReadingTestScoreOrScoring, 14);
        sViewsWithIds.put(R.id.tvRecordStatus, 15);
        sViewsWithIds.put(R.id.tvRecordingHint, 16);
        sViewsWithIds.put(R.id.tvWordPlayAutoCheckbox, 17);
        sViewsWithIds.put(R.id.viewRecordingBackground, 18);
        sViewsWithIds.put(R.id.widgetTopBar, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutRecordSectionForLearningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 20 is the root plus the 19 ids above. mapBindings walks the view tree
        // under root and puts each matching view into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutRecordSectionForLearningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false. Each cast must match the view's type in the layout, or
        // construction throws ClassCastException. For example, slot 18 is taken as a plain View
        // and slot 19 as a WidgetTopBar.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[19]
            );
        // The root is not in the id table; it always comes from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate the root, then setRootTag records this binding on
        // the root view so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces that with
        // 0x1, so a new binding reports pending work until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes the flag write visible to hasPendingBindings and executeBindings on other
        // threads. requestRebind is called outside the lock and schedules executeBindings instead
        // of running it here.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, or from any invalidateAll, until executeBindings resets
        // the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flags and writes to no view. For example, a pending 0x1 becomes 0,
        // and hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set, but the constructor's invalidateAll lowers the value to 0x1 before the
     * object is handed out.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
