/*
 * Concrete binding for my_activity_context_vip that locates its views and the included
 * order-detail binding in one pass over the view tree, then tracks whether a rebind is pending.
 * Static tables map each view id and the include to a slot in a 26-entry array, and the private
 * constructor casts each slot into the superclass fields. A dirty bitmask guarded by
 * synchronized(this) records why a rebind is needed: bit 0x1 when the included binding reports a
 * full change and bit 0x2 on a full invalidation. Binding execution sets no view values of its
 * own; it clears the mask and hands work to the included binding.
 */
package com.bralatec.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.FissionLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.BR;
import com.bralatec.module_login.R;

public class MyActivityContextVipBindingImpl extends MyActivityContextVipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; it contains one include whose binding goes in slot 1 and is inflated
    // from my_layout_context_vip_order_detailed. The count 26 matches the array size passed to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    sIncludes.setIncludes(0, 
            new String[] {"my_layout_context_vip_order_detailed"},
            new int[] {1},
            new int[] {R.layout.my_layout_context_vip_order_detailed});
    // Identified views take slots 2 to 25, one per id; the constructor reads them back by these
    // numbers, so a slot changed here must change there too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.anchor, 2);
    sViewsWithIds.put(R.id.widgetTopBar, 3);
    sViewsWithIds.put(R.id.llContent, 4);
    sViewsWithIds.put(R.id.nestedScrollview, 5);
    sViewsWithIds.put(R.id.llDrama, 6);
    sViewsWithIds.put(R.id.llFilm, 7);
    sViewsWithIds.put(R.id.llChat, 8);
    sViewsWithIds.put(R.id.llGroupChat, 9);
    sViewsWithIds.put(R.id.llChatMate, 10);
    sViewsWithIds.put(R.id.llNews, 11);
    sViewsWithIds.put(R.id.rvCards, 12);
    sViewsWithIds.put(R.id.llAgreement, 13);
    sViewsWithIds.put(R.id.cbAgree, 14);
    sViewsWithIds.put(R.id.tvAgreement, 15);
    sViewsWithIds.put(R.id.fissionLayout, 16);
    sViewsWithIds.put(R.id.shade, 17);
    sViewsWithIds.put(R.id.clBottom, 18);
    sViewsWithIds.put(R.id.llCash, 19);
    sViewsWithIds.put(R.id.tvPrice, 20);
    sViewsWithIds.put(R.id.tvCoinNumber, 21);
    sViewsWithIds.put(R.id.tvPreferential, 22);
    sViewsWithIds.put(R.id.bntDetailed, 23);
    sViewsWithIds.put(R.id.ivDetailedArrow, 24);
    sViewsWithIds.put(R.id.btnPay, 25);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public MyActivityContextVipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and returns the slot array filled according to sIncludes and
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private MyActivityContextVipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields: field 0 is the included binding, matched by
    // case 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (View) bindings[2]
      , (RLinearLayout) bindings[23]
      , (RTextView) bindings[25]
      , (ImageView) bindings[14]
      , (ConstraintLayout) bindings[18]
      , (FissionLayout) bindings[16]
      , (ImageView) bindings[24]
      , (MyLayoutContextVipOrderDetailedBinding) bindings[1]
      , (LinearLayout) bindings[13]
      , (LinearLayout) bindings[19]
      , (LinearLayout) bindings[8]
      , (LinearLayout) bindings[10]
      , (RLinearLayout) bindings[4]
      , (LinearLayout) bindings[6]
      , (LinearLayout) bindings[7]
      , (LinearLayout) bindings[9]
      , (LinearLayout) bindings[11]
      , (NestedScrollView) bindings[5]
      , (RecyclerView) bindings[12]
      , (View) bindings[17]
      , (TextView) bindings[15]
      , (TextView) bindings[21]
      , (TextView) bindings[22]
      , (TextView) bindings[20]
      , (WidgetTopBar) bindings[3]
      );
    // Must follow super so layoutOrderDetailed is already assigned; this registers it as a child
    // of this binding.
    setContainedBinding(this.layoutOrderDetailed);
    // Slot 0 is the root ConstraintLayout; its tag is cleared after mapping, and setRootTag then
    // tags root with this binding.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last because it touches layoutOrderDetailed and schedules the first rebind; the field's
    // all-ones initializer has already run by then and is replaced by 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Bit 0x2 marks a full refresh; the included binding is invalidated as well so both rebind
    // together.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    layoutOrderDetailed.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work exists if this mask is nonzero or the included binding reports its own.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutOrderDetailed.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarding keeps the included binding under the same lifecycle owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    layoutOrderDetailed.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored here; every id is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLayoutOrderDetailed(((MyLayoutContextVipOrderDetailedBinding) object), fieldId);
    }
    return false;
  }
  /**
   * Only a BR._all notification sets bit 0x1 and returns true; any other field id leaves the mask
   * as it is and returns false.
   */
  private boolean onChangeLayoutOrderDetailed(MyLayoutContextVipOrderDetailedBinding LayoutOrderDetailed, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is cleared before the child runs, so a change arriving during the child's execution
    // sets a fresh bit instead of being wiped.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(layoutOrderDetailed);
  }
  /**
   * Every read and write of this mask shown here happens inside synchronized(this).
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
