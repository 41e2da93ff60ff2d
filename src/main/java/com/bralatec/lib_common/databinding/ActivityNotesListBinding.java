/*
 * Holds typed references to the views of the activity_notes_list layout and offers static ways to
 * obtain them. The layout can be inflated fresh, or an already inflated view tree can be bound.
 * Each view field is assigned once in the constructor and is final, so it never changes. The
 * factory overloads without a component fill in the default binding component and delegate to the
 * androidx data binding base class, which builds the concrete binding for this layout.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.R;

public abstract class ActivityNotesListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleBarNavBack;

  @NonNull
  public final RelativeLayout layoutNotesTopBar;

  @NonNull
  public final View layoutNotesTopDivider;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout refreshLayoutParent;

  @NonNull
  public final RTextView tvActionAddNotes;

  @NonNull
  public final TextView tvTitleBarTitle;

  /**
   * Takes every view ready-made and looks none of them up, so a subclass must pass them in
   * parameter order. A swap between two LinearLayouts would compile and silently put the wrong
   * view behind a field.
   */
  protected ActivityNotesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitleBarNavBack, RelativeLayout layoutNotesTopBar, View layoutNotesTopDivider,
      LinearLayout layoutRoot, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      LinearLayout refreshLayoutParent, RTextView tvActionAddNotes, TextView tvTitleBarTitle) {
    // The base class keeps the root view and the count of observable local fields the binding
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.layoutNotesTopBar = layoutNotesTopBar;
    this.layoutNotesTopDivider = layoutNotesTopDivider;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutParent = refreshLayoutParent;
    this.tvActionAddNotes = tvActionAddNotes;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @NonNull
  public static ActivityNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as LayoutInflater defines.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_notes_list and returns the binding made for it,
    // typed through the explicit generic argument.
    return ViewDataBinding.<ActivityNotesListBinding>inflateInternal(inflater, R.layout.activity_notes_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotesListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the overload below inflates the tree detached by passing null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotesListBinding>inflateInternal(inflater, R.layout.activity_notes_list, null, false, component);
  }

  public static ActivityNotesListBinding bind(@NonNull View view) {
    // The view must come from activity_notes_list, because the base lookup below is keyed on that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class returning the binding built for this same layout id.
    return (ActivityNotesListBinding)bind(component, view, R.layout.activity_notes_list);
  }
}
