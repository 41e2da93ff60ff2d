/*
 * Downloads an APK from the URL in its arguments, shows the progress and opens the package
 * installer when it finishes. newInstance packs the options and onCreate reads them; onCreateView
 * sets the title and the confirm button, and onActivityCreated subscribes to the progress subject
 * and starts Downloader. Progress from the download callback passes through subject, is sampled
 * every 10 ms and is applied on the main thread. onDestroy completes subject, disposes the
 * subscription and stops the downloader.
 */
package com.bralatec.lib_common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bralatec.lib_base.util.AppFileProvider;
import com.bralatec.lib_common.databinding.DialogAppUpdateLoadProgressBinding;
import com.bralatec.lib_common.utils.DownloadListener;
import com.bralatec.lib_common.utils.Downloader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * des:提供更新的弹窗
 */
public class DownloadProgressDialog extends DialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroy; callbacks check it before touching views.
     */
    private DialogAppUpdateLoadProgressBinding binding;

    /**
     * SUBFOLDER and APK_NAME go both to Downloader and into mSaveFile, and installApk opens
     * mSaveFile rather than the reported path, so the two must stay in step.
     */
    private String SUBFOLDER = "/download/";
    private String APK_NAME = "dipTok";
    private boolean isForceUpdate;
    private String title;
    private String cancelText;
    static final String KEY_DOWNLOAD_URL = "download_url";
    private String mAppUrl;
    private OnYesOrNoClickListener mOnYesOrNoClickListener;
    /**
     * Carries progress values from the download callback to the UI subscription.
     */
    private Subject<Integer> subject = PublishSubject.create();
    private Disposable mProgressDisposable;
    private File mSaveFile;
    private Downloader materialDownloader;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: a 1080-pixel-wide screen gives a dialog 810 pixels wide.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);  //宽度为屏幕的0.75，高度自适应
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        Bundle args = getArguments();
        // Arguments are always set by newInstance.
        isForceUpdate = args.getBoolean("force_update");
        title = args.getString("title");
        cancelText = args.getString("cancel");
        mAppUrl = args.getString(KEY_DOWNLOAD_URL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogAppUpdateLoadProgressBinding.inflate(inflater, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(title);
        }
        // Force update hides the confirm button and its divider so the dialog cannot be left; they
        // reappear only if the download fails.
        if (isForceUpdate) {
            binding.tvConfirm.setVisibility(View.GONE);
            binding.viewLine.setVisibility(View.GONE);
        } else {
            // A null cancel text keeps the layout's default label.
            if (cancelText != null) {
                binding.tvConfirm.setText(cancelText);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // The listener is told and the downloader stopped only when a listener is set; the dialog
        // is dismissed either way.
        binding.tvConfirm.setOnClickListener(v -> {
            if (null != mOnYesOrNoClickListener) {
                mOnYesOrNoClickListener.confirm();
                if (materialDownloader != null) {
                    materialDownloader.stop();
                }
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // sample(10 ms) drops values that arrive faster than that, limiting view updates;
        // observeOn delivers the rest on the main thread.
        mProgressDisposable = subject.sample(10, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(progress -> {
            // Skips updates once the fragment is detached or its activity is finishing.
            if (!isAdded() || getActivity() == null || getActivity().isFinishing() || progress == null) {
                return;
            }
            int value = progress;
            binding.progBarView.setProgress(value);
            binding.tvProgress.setText(value + "%");
        }, throwable -> {});
        // Resolves to the app's external files directory followed by "/download/", APK_NAME and
        // ".apk".
        mSaveFile = new File(getActivity().getApplication().getExternalFilesDir(null) + SUBFOLDER + APK_NAME + ".apk");
        // Started after mSaveFile is set, since the success callback installs from it.
        startDownload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Completing and disposing before stopping the downloader ends the progress pipeline
        // first.
        if (null != subject) {
            subject.onComplete();
            subject = null;
        }

        if (null != mProgressDisposable) {
            mProgressDisposable.dispose();
            mProgressDisposable = null;
        }
        if (materialDownloader != null) {
            materialDownloader.stop();
        }

        binding = null;
    }

    /**
     * The listener is kept in a field, not in the arguments; setCancelable(false) blocks
     * back-press and outside-touch dismissal.
     */
    public static DownloadProgressDialog newInstance(boolean isForceUpdate, String title, String cancelText, String appUrl, OnYesOrNoClickListener listener) {
        DownloadProgressDialog dialog = new DownloadProgressDialog();
        dialog.setOnYesOrNoClickListener(listener);
        Bundle args = new Bundle();
        args.putBoolean("force_update", isForceUpdate);
        args.putString("title", title);
        args.putString("cancel", cancelText);
        args.putString(KEY_DOWNLOAD_URL, appUrl);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    public void setOnYesOrNoClickListener(OnYesOrNoClickListener onYesOrNoClickListener) {
        this.mOnYesOrNoClickListener = onYesOrNoClickListener;
    }


    private void startDownload() {
        materialDownloader = new Downloader(getContext().getApplicationContext(), SUBFOLDER, APK_NAME, ".apk", mAppUrl);
        materialDownloader.start(new DownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // Installs and closes only while the fragment is still attached to a live
                // activity.
                if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                    installApk(mSaveFile);
                    dismissAllowingStateLoss();
                }

            }

            @Override
            public void onDownloadProgress(final int currentProgress) {
                DownloadProgressDialog.this.subject.onNext(currentProgress);
            }

            @Override
            public void onDownloadFail(final String reason) {
                // The downloader is dropped so the confirm button and onDestroy do not stop it
                // again.
                if (materialDownloader != null) {
                    materialDownloader.stop();
                    materialDownloader = null;
                }
                // Failures arrive on the download thread; the views change on the main thread.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (binding != null) {
                        binding.tvConfirm.setVisibility(View.VISIBLE);
                        binding.viewLine.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }


    /**
     * 安装网络下载的APK
     */
    private void installApk(File file) {
        // A missing or unreadable file makes install a no-op, leaving the dialog open.
        if (!file.canRead()) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 a content URI from AppFileProvider with read and write grants is used;
        // on older versions a file URI is used and the process is killed after the installer
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0 以上
            Uri uri = AppFileProvider.getUri(getContext(), file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            getActivity().startActivity(intent);

        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public interface OnYesOrNoClickListener {
        void cancel();

        void confirm();
    }
}
