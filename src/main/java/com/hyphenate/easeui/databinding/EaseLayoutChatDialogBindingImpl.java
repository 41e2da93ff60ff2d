/*
 * Concrete binding for the chat dialog layout, which has no variables or expressions. It looks up
 * its views by id once, in the constructor, and its rebind cycle only clears a dirty flag. The
 * static sViewsWithIds table tells mapBindings which slot of the bindings array each id goes into.
 * The private constructor then casts each slot into the matching field of the base class.
 */
package com.hyphenate.easeui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeui.R;

public class EaseLayoutChatDialogBindingImpl extends EaseLayoutChatDialogBinding {

  /**
   * The layout includes no other layouts, so there is no include table.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers here must match the indices cast in the private constructor. For example,
    // R.id.ed_comment_content goes to slot 3, which becomes edCommentContent. Slot 0 is taken by
    // the root view, llEmoji.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_input, 1);
    sViewsWithIds.put(R.id.ll_comment_input, 2);
    sViewsWithIds.put(R.id.ed_comment_content, 3);
    sViewsWithIds.put(R.id.iv_comment_expression, 4);
    sViewsWithIds.put(R.id.tv_comment_post, 5);
    sViewsWithIds.put(R.id.fl_emoji, 6);
    sViewsWithIds.put(R.id.rv_dialog_input_emoji, 7);
  }

  /**
   * -1 sets every bit, so the binding counts as dirty until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public EaseLayoutChatDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 8 slots: the root plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private EaseLayoutChatDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ruffian.library.widget.REditText) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (com.ruffian.library.widget.RLinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[5]
        );
    // The root's tag is cleared, and setRootTag then ties this binding to the root so later bind
    // calls on that view find it.
    this.llEmoji.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single flag bit is enough because no variables exist to track separately.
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
    // It accepts any id without storing anything, since the layout declares no variables.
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
      // There are no values to apply. Clearing the flags makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
