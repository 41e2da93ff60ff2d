/*
 * Holds typed references to the views of layout_notes_v2 and offers static factories that either
 * inflate that layout or wrap a tree already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_notes_v2. The
 * concrete subclass that comes back fills the public final fields through the protected
 * constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so the deprecated explicit-component variants are only
 * needed when a caller supplies its own component. The fields are assigned once during
 * construction and never change, so a binding stays tied to one view tree for its lifetime.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * The class is abstract so that a subclass decides how views are located; callers use only this
 * type and reach the views through its fields.
 */
public abstract class LayoutNotesV2Binding extends ViewDataBinding {
  /**
   * Each field is final and marked non-null, so code holding a constructed binding can call view
   * methods without null checks.
   */
  @NonNull
  public final ImageView ivTitleBarNavBack;

  @NonNull
  public final RelativeLayout layoutContentContainer;

  @NonNull
  public final LinearLayout layoutNoteBottom;

  @NonNull
  public final AutoHeightLayout layoutNoteStyleColorExpandBoard;

  @NonNull
  public final HorizontalRTToolbarEx layoutNoteStyleColorExpandBoardWrapper;

  @NonNull
  public final LinearLayout layoutNotesBottomBar;

  @NonNull
  public final LinearLayout layoutNotesInfo;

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
  public final RTextView tvActionSave;

  @NonNull
  public final RTextView tvActionSource;

  @NonNull
  public final TextView tvNotesLocation;

  @NonNull
  public final TextView tvNotesTime;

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
   * The views arrive in the same order as the fields are declared, and the subclass must pass them
   * in exactly that order. Several parameters share a type (three LinearLayout, three TextView,
   * three RTToolbarImageButton), so swapping two of them would still compile but point a field at
   * the wrong view.
   */
  protected LayoutNotesV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView ivTitleBarNavBack, @NonNull RelativeLayout layoutContentContainer,
      @NonNull LinearLayout layoutNoteBottom,
      @NonNull AutoHeightLayout layoutNoteStyleColorExpandBoard,
      @NonNull HorizontalRTToolbarEx layoutNoteStyleColorExpandBoardWrapper,
      @NonNull LinearLayout layoutNotesBottomBar, @NonNull LinearLayout layoutNotesInfo,
      @NonNull RelativeLayout layoutNotesTopBar, @NonNull View layoutNotesTopDivider,
      @NonNull RTEditText rtEditor, @NonNull RecyclerView rvNoteStyleColors,
      @NonNull NotesScrollView svContentContainer, @NonNull RTextView tvActionSave,
      @NonNull RTextView tvActionSource, @NonNull TextView tvNotesLocation,
      @NonNull TextView tvNotesTime, @NonNull TextView tvTitleBarTitle,
      @NonNull View viewNotesBottomDivider, @NonNull RTToolbarImageButton viewOperationImage,
      @NonNull RTToolbarImageButton viewOperationRedo, @NonNull ImageButton viewOperationStyleBold,
      @NonNull ImageButton viewOperationStyleColor,
      @NonNull RTToolbarImageButton viewOperationUndo) {
    // The component, the root and the count of observed local fields go to ViewDataBinding before
    // any view is stored; the subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutNoteBottom = layoutNoteBottom;
    this.layoutNoteStyleColorExpandBoard = layoutNoteStyleColorExpandBoard;
    this.layoutNoteStyleColorExpandBoardWrapper = layoutNoteStyleColorExpandBoardWrapper;
    this.layoutNotesBottomBar = layoutNotesBottomBar;
    this.layoutNotesInfo = layoutNotesInfo;
    this.layoutNotesTopBar = layoutNotesTopBar;
    this.layoutNotesTopDivider = layoutNotesTopDivider;
    this.rtEditor = rtEditor;
    this.rvNoteStyleColors = rvNoteStyleColors;
    this.svContentContainer = svContentContainer;
    this.tvActionSave = tvActionSave;
    this.tvActionSource = tvActionSource;
    this.tvNotesLocation = tvNotesLocation;
    this.tvNotesTime = tvNotesTime;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.viewNotesBottomDivider = viewNotesBottomDivider;
    this.viewOperationImage = viewOperationImage;
    this.viewOperationRedo = viewOperationRedo;
    this.viewOperationStyleBold = viewOperationStyleBold;
    this.viewOperationStyleColor = viewOperationStyleColor;
    this.viewOperationUndo = viewOperationUndo;
  }

  /**
   * With attachToRoot false, the optional parent only supplies layout params to the inflated root,
   * as with LayoutInflater.inflate; with true, the root is added to it.
   */
  @NonNull
  public static LayoutNotesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated variant takes an explicit component; the three-argument inflate funnels into
   * it.
   */
  @NonNull
  @Deprecated
  public static LayoutNotesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_notes_v2 and returns the binding created for that
    // tree, typed by the generic argument.
    return ViewDataBinding.<LayoutNotesV2Binding>inflateInternal(inflater, R.layout.layout_notes_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and carries no parent layout params.
   */
  @NonNull
  public static LayoutNotesV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNotesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form, with a null parent and attachToRoot false.
    return ViewDataBinding.<LayoutNotesV2Binding>inflateInternal(inflater, R.layout.layout_notes_v2, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_notes_v2; no new views are created.
   */
  public static LayoutNotesV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNotesV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from R.layout.layout_notes_v2, the layout id passed along to
    // ViewDataBinding.bind.
    return (LayoutNotesV2Binding)bind(component, view, R.layout.layout_notes_v2);
  }
}
