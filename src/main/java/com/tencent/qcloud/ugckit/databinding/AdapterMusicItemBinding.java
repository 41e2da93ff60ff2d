/*
 * Holds typed references to the views of one adapter_music_item row: cover, play, collect and use
 * buttons, the name and user name texts, two panels and a divider. AdapterMusicItemBindingImpl
 * supplies the concrete views by passing slots of its mapped view array into this constructor.
 * Callers reach a binding by inflating the row layout with a static inflate method, or by binding
 * a row view that is already inflated. The overloads without a component argument forward to the
 * deprecated ones using DataBindingUtil's default component.
 */
package com.tencent.qcloud.ugckit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.qcloud.ugckit.R;

public abstract class AdapterMusicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final TextView btnUse;

  @NonNull
  public final RImageView cover;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout panelContent;

  @NonNull
  public final FrameLayout panelUse;

  @NonNull
  public final TextView userName;

  /**
   * Parameters follow the field order, not the order of views in the layout. For example,
   * AdapterMusicItemBindingImpl passes slot 6 as btnCollect and slot 3 as btnPlay, so a reordering
   * here must be matched there.
   */
  protected AdapterMusicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCollect, ImageView btnPlay, TextView btnUse, RImageView cover, View divider,
      TextView name, ConstraintLayout panelContent, FrameLayout panelUse, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollect = btnCollect;
    this.btnPlay = btnPlay;
    this.btnUse = btnUse;
    this.cover = cover;
    this.divider = divider;
    this.name = name;
    this.panelContent = panelContent;
    this.panelUse = panelUse;
    this.userName = userName;
  }

  @NonNull
  public static AdapterMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false and root is given, root only supplies the layout params for the
    // inflated row, which is the usual case for list items.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, or in the parentless variant below, with the row layout id.
    return ViewDataBinding.<AdapterMusicItemBinding>inflateInternal(inflater, R.layout.adapter_music_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row root gets no layout params from a container.
    return ViewDataBinding.<AdapterMusicItemBinding>inflateInternal(inflater, R.layout.adapter_music_item, null, false, component);
  }

  public static AdapterMusicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMusicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a row view inflated from adapter_music_item and casts the result to this type.
    return (AdapterMusicItemBinding)bind(component, view, R.layout.adapter_music_item);
  }
}
