/*
 * Connects GLCameraActivity's annotated fields and click methods to views from its layout, and
 * disconnects them again in unbind. The constructor looks up each required view in source and
 * assigns the six bound fields. It also sets click listeners that forward to captureClick,
 * submitClick, cancleClick and imgUploadClick, and keeps the clicked views so unbind can clear
 * them.
 */
package com.bralatec.flo_app.videorecorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class GLCameraActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private GLCameraActivity target;

  /**
   * These view fields are kept only so unbind can detach their click listeners; each is assigned
   * next to its listener in the constructor.
   */
  private View view2131296560;

  private View view2131296578;

  private View view2131296709;

  private View view2131296713;

  @UiThread
  public GLCameraActivity_ViewBinding(GLCameraActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GLCameraActivity_ViewBinding(final GLCameraActivity target, View source) {
    this.target = target;

    View view;
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitch'", TextView.class);
    // img_capture is both a bound field and a click target, so it is found once, cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.img_capture, "field 'img_capture' and method 'captureClick'");
    target.img_capture = Utils.castView(view, R.id.img_capture, "field 'img_capture'", ImageView.class);
    view2131296560 = view;
    // ButterKnife's debouncing listener calls doClick, which forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureClick();
      }
    });
    target.mTvRecordTip = Utils.findRequiredViewAsType(source, R.id.mTvRecordTip, "field 'mTvRecordTip'", TextView.class);
    target.ll_upload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'll_upload'", LinearLayout.class);
    target.mLlRecordOp = Utils.findRequiredViewAsType(source, R.id.mLlRecordOp, "field 'mLlRecordOp'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.mBtnSubmit, "method 'submitClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnCancle, "method 'cancleClick'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_upload, "method 'imgUploadClick'");
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgUploadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GLCameraActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so it no longer holds these views; imgFilter, imgMode,
    // mCameraView and rv are not bound here and are left alone.
    target.imgSwitch = null;
    target.img_capture = null;
    target.mTvRecordTip = null;
    target.ll_upload = null;
    target.mLlRecordOp = null;
    target.mProgress = null;

    // Each listener is removed before the view reference is dropped, so later clicks no longer
    // reach the activity.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
  }
}
