/*
 * Binds the views of a VideoRecordActivity's layout to the activity's fields, sends clicks on
 * three views to its handler methods, and undoes all of this on unbind. The two-argument
 * constructor looks up each required view by id under the source view and casts it to the field's
 * type. It also attaches debouncing click listeners that call uploadClick, changeClick and
 * imgUploadClick. The views that carry listeners are kept in fields so that unbind can detach the
 * listeners later. unbind may run only once per binding.
 */
package com.bralatec.flo_app.videorecorder;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoRecordActivity_ViewBinding implements Unbinder {
    private VideoRecordActivity target;

    private View llUploadView;
    private View mBtnChangeView;
    private View imgUploadView;

    @UiThread
    public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
        // Using the decor view makes the whole window searchable, so the activity's content view
        // must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoRecordActivity_ViewBinding(final VideoRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mBtnRecord = Utils.findRequiredViewAsType(source, R.id.mBtnRecord, "field 'mBtnRecord'", Button.class);
        // ll_upload both fills a field and gets a listener, so it is fetched untyped first, cast
        // for the field, and the raw view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_upload, "field 'll_upload' and method 'uploadClick'");
        target.ll_upload = Utils.castView(view, R.id.ll_upload, "field 'll_upload'", LinearLayout.class);
        llUploadView = view;
        // The debouncing listener drops rapid repeat taps so one burst of clicks does not run
        // uploadClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadClick();
            }
        });
        target.mSurfaceview = Utils.findRequiredViewAsType(source, R.id.mSurfaceview, "field 'mSurfaceview'", SurfaceView.class);
        target.mBtnCancle = Utils.findRequiredViewAsType(source, R.id.mBtnCancle, "field 'mBtnCancle'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.mBtnSubmit, "field 'mBtnSubmit'", TextView.class);
        target.mLlRecordOp = Utils.findRequiredViewAsType(source, R.id.mLlRecordOp, "field 'mLlRecordOp'", LinearLayout.class);
        target.mBtnPlay = Utils.findRequiredViewAsType(source, R.id.mBtnPlay, "field 'mBtnPlay'", Button.class);
        target.mLlRecordBtn = Utils.findRequiredViewAsType(source, R.id.mLlRecordBtn, "field 'mLlRecordBtn'", LinearLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", MaterialProgressBar.class);

        // mBtnChange has no field on the target and is stored here only so unbind can clear its
        // listener; img_upload below is handled the same way.
        view = Utils.findRequiredView(source, R.id.mBtnChange, "method 'changeClick'");
        mBtnChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.img_upload, "method 'imgUploadClick'");
        imgUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgUploadClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRecordActivity target = this.target;
        // A second call throws instead of silently doing nothing, because target was already
        // nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the clearing steps marks the binding as spent even if a later step
        // throws.
        this.target = null;

        target.mBtnRecord = null;
        target.ll_upload = null;
        target.mSurfaceview = null;
        target.mBtnCancle = null;
        target.mBtnSubmit = null;
        target.mLlRecordOp = null;
        target.mBtnPlay = null;
        target.mLlRecordBtn = null;
        target.mProgress = null;

        // Each anonymous listener captures target, so leaving listeners attached would keep the
        // activity reachable from its views.
        llUploadView.setOnClickListener(null);
        llUploadView = null;
        mBtnChangeView.setOnClickListener(null);
        mBtnChangeView = null;
        imgUploadView.setOnClickListener(null);
        imgUploadView = null;
    }
}
