/*
 * Gives typed access to the rules layout's views: a close button, a container, a scroll view with
 * a rules text, a title and a WebView. inflate builds the study_dialog_rules layout and its
 * binding in one step, while bind attaches a binding to a tree already inflated from that layout.
 * The plain overloads supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones that take the component. The runtime creates the concrete subclass, which fills the six
 * final fields through the protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyDialogRulesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RLinearLayout layoutContentContainer;

  /**
   * Both tvRules inside svRules and webView are exposed, and this class does not choose between
   * them; callers decide which one is shown.
   */
  @NonNull
  public final NestedScrollView svRules;

  @NonNull
  public final RTextView tvRules;

  @NonNull
  public final RTextView tvTitle;

  /**
   * Only the reference is held here, so loading content into the WebView and its settings are left
   * to the caller.
   */
  @NonNull
  public final WebView webView;

  /**
   * tvRules and tvTitle share the RTextView type, so swapping them in the subclass call would
   * compile but bind each field to the other view.
   */
  protected StudyDialogRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, RLinearLayout layoutContentContainer, NestedScrollView svRules,
      RTextView tvRules, RTextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutContentContainer = layoutContentContainer;
    this.svRules = svRules;
    this.tvRules = tvRules;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  /**
   * Inflates with no parent and attachToRoot false, returning a detached tree whose root the
   * caller places.
   */
  @NonNull
  public static StudyDialogRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyDialogRulesBinding>inflateInternal(inflater, R.layout.study_dialog_rules, null, false, component);
  }

  /**
   * root only supplies layout parameters, unless attachToRoot is true, in which case the tree is
   * also added to it.
   */
  @NonNull
  public static StudyDialogRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogRulesBinding>inflateInternal(inflater, R.layout.study_dialog_rules, root, attachToRoot, component);
  }

  @NonNull
  public static StudyDialogRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must come from study_dialog_rules for the cast to hold; bind(View) reaches here with the
   * default component.
   */
  @Deprecated
  @NonNull
  public static StudyDialogRulesBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudyDialogRulesBinding)bind(component, view, R.layout.study_dialog_rules);
  }
}
