/*
 * Typed handle for the layout_item_news_editor_text paragraph row. It exposes two REditText fields
 * with their error-hint TextViews, plus delete and translate action views. Creation goes through
 * the static inflate and bind overloads. Those without a component use DataBindingUtil's default
 * component and delegate to the overloads that hand R.layout.layout_item_news_editor_text to
 * ViewDataBinding. ViewDataBinding builds the subclass that passes the views into the constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.bralatec.module_study.R;

public abstract class LayoutItemNewsEditorTextBinding extends ViewDataBinding {
  @NonNull
  public final REditText etNewEditContentCn;

  @NonNull
  public final REditText etNewEditContentEn;

  @NonNull
  public final TextView tvActionDeletePara;

  @NonNull
  public final TextView tvActionTranslate;

  @NonNull
  public final TextView tvNewsTextCnErrorHint;

  @NonNull
  public final TextView tvNewsTextEnErrorHint;

  /**
   * The six views arrive in name order, and the subclass reads each one from a different slot.
   * Reordering these parameters would silently swap views of the same type, such as the two hint
   * TextViews or the two REditText fields, and still compile.
   */
  protected LayoutItemNewsEditorTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, REditText etNewEditContentCn, REditText etNewEditContentEn,
      TextView tvActionDeletePara, TextView tvActionTranslate, TextView tvNewsTextCnErrorHint,
      TextView tvNewsTextEnErrorHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewEditContentCn = etNewEditContentCn;
    this.etNewEditContentEn = etNewEditContentEn;
    this.tvActionDeletePara = tvActionDeletePara;
    this.tvActionTranslate = tvActionTranslate;
    this.tvNewsTextCnErrorHint = tvNewsTextCnErrorHint;
    this.tvNewsTextEnErrorHint = tvNewsTextEnErrorHint;
  }

  @NonNull
  public static LayoutItemNewsEditorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsEditorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutItemNewsEditorTextBinding)ViewDataBinding.<LayoutItemNewsEditorTextBinding>inflateInternal(inflater, R.layout.layout_item_news_editor_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemNewsEditorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemNewsEditorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must place getRoot() into a container.
    return (LayoutItemNewsEditorTextBinding)ViewDataBinding.<LayoutItemNewsEditorTextBinding>inflateInternal(inflater, R.layout.layout_item_news_editor_text, null, false, component);
  }

  public static LayoutItemNewsEditorTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemNewsEditorTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from layout_item_news_editor_text.
    return (LayoutItemNewsEditorTextBinding)bind(component, view, R.layout.layout_item_news_editor_text);
  }
}
