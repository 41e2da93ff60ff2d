/*
 * Captures a subclass-supplied view as a bitmap, writes it as a PNG off the main thread, then
 * either opens a routed share dialog with the file path or registers the image with the media
 * scanner. Callers go through checkPermissionAndSharePoster, which requests the two storage
 * permissions and runs saveOrSharePoster once all are granted. File work runs on the io scheduler
 * and results return on the main thread. The single posterDisposable field is what onDestroyView
 * cancels, so a pending save cannot call back into a destroyed view.
 */
package com.bralatec.lib_common.base

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.ImageUtils
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.share.ShareImageEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.ViewUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.utils.permisson.PermissionRequester

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.UUID

/**
 * Usage tutorial:
 * 1.Implement the getPosterView() method to return the view you need to share.
 * 2.Call checkPermissionAndSharePoster() to save the image or share it.
 */
abstract class SharePosterFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragment<V, VM>() {

    /**
     * Return the view you need to share.
     */
    abstract fun getPosterView(): View?

    private var posterDisposable: Disposable? = null

    /**
     * Disposing before super means no success or error callback, with its loading dismissal and
     * toast, reaches the fragment after its view is gone.
     */
    override fun onDestroyView() {
        posterDisposable?.dispose()
        super.onDestroyView()
    }

    protected fun checkPermissionAndSharePoster(isShare: Boolean) {
        val requester = PermissionRequester()
        requester.addPermission("android.permission.READ_EXTERNAL_STORAGE")
        requester.addPermission("android.permission.WRITE_EXTERNAL_STORAGE")
        requester.setCallback(object : PermissionRequester.PermissionCallback {
            override fun onAllGranted() {
                saveOrSharePoster(isShare)
            }

            override fun onNotAllGranted() {
            }
        })

        requester.startCheck(resources.getString(R.string.common_permission_explain_storage))
    }

    protected fun saveOrSharePoster(isShare: Boolean) {
        // A null poster view returns before any loading indicator is shown, so there is nothing to
        // dismiss.
        val view = getPosterView() ?: return
        if (isShare)
            showLoading("")
        else
            showLoading("正在保存")

        // Drawn before subscribing, so the view is read on the calling thread; only the file
        // writing runs on the io scheduler.
        val bitmap: Bitmap = ViewUtil.getCacheBitmapFromView(view)
        posterDisposable = Observable.create<File> {
            var path: File? = null
            // Sharing first tries the external cache directory under a random name, and falls back
            // to the album when that directory is null or ImageUtils.save reports failure.
            if (isShare) {
                path = context?.externalCacheDir
                val imageIsSaved = if (path != null) {
                    path = context?.externalCacheDir
                    val uuid = UUID.randomUUID().toString()
                    // The inclusive range 0..8 keeps nine characters, the eight leading hex digits
                    // plus the hyphen at index 8.
                    val name = uuid.substring(0..8)
                    path = File(path, name)
                    ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG)
                } else false
                if (!imageIsSaved) {
                    path = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
                }

            } else {
                path = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
            }

            // A null path, from save2Album failing, becomes an error so the second subscribe
            // callback shows the failure toast.
            if (path != null) {
                it.onNext(path)
                it.onComplete()
            } else {
                it.onError(Exception("save failure"))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissLoading()
                if (isShare) {
                    sharePoster(it.absolutePath)
                } else {
                    // The scan broadcast lets gallery apps see the file written by save2Album.
                    addImageToMedia(it)
                    ToastUtil.showCenter("图片已保存到相册")
                }
            }, {
                dismissLoading()
                if (isShare)
                    ToastUtil.showCenter("分享失败，图片保存失败")
                else
                    ToastUtil.showCenter("保存失败")
            })
    }

    private fun addImageToMedia(file: File) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        context?.sendBroadcast(intent)
    }

    private fun sharePoster(imagePath: String) {
        val bundle = Bundle()
        bundle.putSerializable(
            "key_share_raw_obj",
            ShareImageEntity(
                imagePath
            )
        )
        // The route result is cast directly, so anything other than a DialogFragment throws here.
        val shareDialog =
            RouteCenter.navigate("/share/share-dialog", bundle) as DialogFragment
        shareDialog.show(childFragmentManager, "ShareDialogFragment")
    }
}
