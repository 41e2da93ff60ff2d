/*
 * Binds the GPT conversation layout. The public constructor scans the root once through
 * mapBindings into a thirteen-slot array: slot 0 holds the root layout and slots 1 to 12 hold the
 * id-mapped views from the static table. The private constructor then reorders those slots to fit
 * the parent's alphabetical parameter list. The layout has no variables or observed fields, so the
 * dirty flag only records whether a rebind has been requested.
 */
package com.hyphenate.easeim.databinding;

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

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.CountDownTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;

public class ImActivityGptConversationBindingImpl extends ImActivityGptConversationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers follow the table's order; each must match the index the private constructor
    // casts.
    sViewsWithIds.put(R.id.widgetTopBar, 1);
    sViewsWithIds.put(R.id.layout_content_container, 2);
    sViewsWithIds.put(R.id.flQuota, 3);
    sViewsWithIds.put(R.id.tvQuota, 4);
    sViewsWithIds.put(R.id.tvOpenGpt, 5);
    sViewsWithIds.put(R.id.rvConversation, 6);
    sViewsWithIds.put(R.id.llCoupon, 7);
    sViewsWithIds.put(R.id.tvCouponTime, 8);
    sViewsWithIds.put(R.id.tvUseCoupon, 9);
    sViewsWithIds.put(R.id.btnCloseCoupon, 10);
    sViewsWithIds.put(R.id.etInputMessage, 11);
    sViewsWithIds.put(R.id.btnSendMessage, 12);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ImActivityGptConversationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the root plus twelve id-mapped views; a smaller size would leave index 12 out of
    // range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ImActivityGptConversationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read in the parent's alphabetical order. For example, btnCloseCoupon comes first
    // from slot 10, and widgetTopBar comes last from slot 1.
    super(bindingComponent, root, 0
        , (ImageView) bindings[10]
        , (RTextView) bindings[12]
        , (REditText) bindings[11]
        , (FrameLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[7]
        , (RecyclerView) bindings[6]
        , (CountDownTextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (WidgetTopBar) bindings[1]
    );
    // Slot 0 is the root LinearLayout, which mapBindings fills without an id entry.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    // Ties the root view to this binding so a later bind call on it can find the binding.
    setRootTag(root);
    // Schedules the first rebind and sets the pending flag to 0x1L.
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
    // Returns true for any variable id without storing anything, since the layout declares none.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so nothing marks the binding dirty from here.
    return false;
  }
  @Override
  protected void executeBindings() {
        synchronized(this) {
          // A pass has no expressions to apply, so it only clears the flag; hasPendingBindings
          // then returns false.
          mDirtyFlags = 0;
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
