/*
 * Holds typed references to the four views of the fragment_input_word_en_cn layout and offers
 * static factories that create such a holder, either by inflating that layout or by attaching to a
 * view already inflated from it. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with the same layout id, and each bind overload ends in ViewDataBinding.bind. Callers therefore
 * get whatever concrete subclass is registered for that layout, typed as this abstract class.
 */
package com.tencent.qcloud.ugckit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.ugckit.R;

public abstract class FragmentInputWordEnCnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTranslate;

  @NonNull
  public final LinearLayout ugcTranslateOk;

  @NonNull
  public final EditText wordEtContentCn;

  @NonNull
  public final EditText wordEtContentEn;

  /**
   * Subclasses pass in the views they found in the layout. The fields are final, so each reference
   * is fixed for the life of the binding.
   */
  protected FragmentInputWordEnCnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTranslate, LinearLayout ugcTranslateOk, EditText wordEtContentCn,
      EditText wordEtContentEn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTranslate = imgTranslate;
    this.ugcTranslateOk = ugcTranslateOk;
    this.wordEtContentCn = wordEtContentCn;
    this.wordEtContentEn = wordEtContentEn;
  }

  @NonNull
  public static FragmentInputWordEnCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component registered as default with DataBindingUtil. The deprecated overload
    // below is the only place the layout id is applied for this path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInputWordEnCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInputWordEnCnBinding>inflateInternal(inflater, R.layout.fragment_input_word_en_cn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInputWordEnCnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root view gets no layout params from a
    // parent until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInputWordEnCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInputWordEnCnBinding>inflateInternal(inflater, R.layout.fragment_input_word_en_cn, null, false, component);
  }

  public static FragmentInputWordEnCnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInputWordEnCnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from fragment_input_word_en_cn, because
    // ViewDataBinding.bind is told that layout id and builds the binding for it.
    return (FragmentInputWordEnCnBinding)bind(component, view, R.layout.fragment_input_word_en_cn);
  }
}
