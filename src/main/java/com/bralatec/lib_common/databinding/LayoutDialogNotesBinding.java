/*
 * Exposes the views of the layout_dialog_notes layout as typed final fields, so callers reach the
 * editor, bars, dividers and buttons without looking them up by id. Callers get an instance
 * through a static inflate method, which creates the view tree and its binding together, or
 * through bind, which wraps a tree already inflated from that layout. Both routes resolve through
 * ViewDataBinding by the layout id, which picks the concrete subclass. The protected constructor
 * is the only place the fields are assigned, and each stays fixed for the binding's lifetime.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.common.notes2.HorizontalRTToolbarEx;
import com.bralatec.lib_base.common.notes2.NotesScrollView;
import com.bralatec.lib_base.common.notes2.RTEditText;
import com.bralatec.lib_base.common.notes2.RTToolbarImageButton;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.AutoHeightLayout;

/**
 * Abstract, so the concrete subclass does the view lookup; this type only declares which views the
 * layout holds and their types.
 */
public abstract class LayoutDialogNotesBinding extends ViewDataBinding {
  @NonNull
  public final AutoHeightLayout layoutNoteStyleColorExpandBoard;

  @NonNull
  public final HorizontalRTToolbarEx layoutNoteStyleColorExpandBoardWrapper;

  @NonNull
  public final LinearLayout layoutNotesBottomBar;

  @NonNull
  public final RelativeLayout layoutNotesTopBar;

  @NonNull
  public final View layoutNotesTopDivider;

  @NonNull
  public final RTEditText rtEditor;

  @NonNull
  public final RecyclerView rvNoteStyleColors;

  @NonNull
  public final NotesScrollView svContentContainer;

  @NonNull
  public final RTextView tvActionExit;

  @NonNull
  public final RTextView tvActionSave;

  @NonNull
  public final TextView tvTitleBarTitle;

  @NonNull
  public final View viewNotesBottomDivider;

  @NonNull
  public final RTToolbarImageButton viewOperationImage;

  @NonNull
  public final RTToolbarImageButton viewOperationRedo;

  @NonNull
  public final ImageButton viewOperationStyleBold;

  @NonNull
  public final ImageButton viewOperationStyleColor;

  @NonNull
  public final RTToolbarImageButton viewOperationUndo;

  /**
   * Receives views the subclass has already found and cast, in this fixed argument order.
   * _localFieldCount sizes the observable-field tracking in ViewDataBinding, and the subclass in
   * this document passes 0.
   */
  protected LayoutDialogNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoHeightLayout layoutNoteStyleColorExpandBoard,
      HorizontalRTToolbarEx layoutNoteStyleColorExpandBoardWrapper,
      LinearLayout layoutNotesBottomBar, RelativeLayout layoutNotesTopBar, View layoutNotesTopDivider,
      RTEditText rtEditor, RecyclerView rvNoteStyleColors, NotesScrollView svContentContainer,
      RTextView tvActionExit, RTextView tvActionSave, TextView tvTitleBarTitle,
      View viewNotesBottomDivider, RTToolbarImageButton viewOperationImage,
      RTToolbarImageButton viewOperationRedo, ImageButton viewOperationStyleBold,
      ImageButton viewOperationStyleColor, RTToolbarImageButton viewOperationUndo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoteStyleColorExpandBoard = layoutNoteStyleColorExpandBoard;
    this.layoutNoteStyleColorExpandBoardWrapper = layoutNoteStyleColorExpandBoardWrapper;
    this.layoutNotesBottomBar = layoutNotesBottomBar;
    this.layoutNotesTopBar = layoutNotesTopBar;
    this.layoutNotesTopDivider = layoutNotesTopDivider;
    this.rtEditor = rtEditor;
    this.rvNoteStyleColors = rvNoteStyleColors;
    this.svContentContainer = svContentContainer;
    this.tvActionExit = tvActionExit;
    this.tvActionSave = tvActionSave;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.viewNotesBottomDivider = viewNotesBottomDivider;
    this.viewOperationImage = viewOperationImage;
    this.viewOperationRedo = viewOperationRedo;
    this.viewOperationStyleBold = viewOperationStyleBold;
    this.viewOperationStyleColor = viewOperationStyleColor;
    this.viewOperationUndo = viewOperationUndo;
  }

  /**
   * Inflates layout_dialog_notes under root, adding the tree to it only when attachToRoot is true,
   * and uses the default component held by DataBindingUtil, which is null unless one was set.
   */
  @NonNull
  public static LayoutDialogNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the component is passed through so that any binding adapters it supplies
   * apply while the views are set up.
   */
  @Deprecated
  @NonNull
  public static LayoutDialogNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogNotesBinding>inflateInternal(inflater, R.layout.layout_dialog_notes, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static LayoutDialogNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogNotesBinding>inflateInternal(inflater, R.layout.layout_dialog_notes, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating one; view must be the root of a tree inflated
   * from layout_dialog_notes.
   */
  public static LayoutDialogNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the superclass bind returns a general ViewDataBinding chosen by
    // the layout id.
    return (LayoutDialogNotesBinding)bind(component, view, R.layout.layout_dialog_notes);
  }
}
