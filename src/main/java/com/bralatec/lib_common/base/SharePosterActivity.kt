/*
 * Base activity that renders a poster view into an image and then either shares or saves it.
 * Subclasses supply the view through getPosterView and start the flow with
 * checkPermissionAndSharePoster, which requests storage access and then runs saveOrSharePoster.
 * The view is drawn to a bitmap, written to a file on the io scheduler, and the result is handled
 * on the main thread, with a loading indicator shown meanwhile. Pending saves are held in
 * shareDisposables and disposed on destroy.
 */
package com.bralatec.lib_common.base

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ImageUtils
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.share.ShareImageEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.ViewUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.utils.permisson.PermissionRequester
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.UUID

abstract class SharePosterActivity<V : ViewDataBinding?, VM : BaseViewModel?> : BaseStateActivity<V, VM>() {

    private val shareDisposables = CompositeDisposable()

    /**
     * Clearing before super disposes pending saves, so their result callbacks no longer run.
     */
    override fun onDestroy() {
        shareDisposables.clear()
        super.onDestroy()
    }

    /**
     * Both storage permissions must be granted; on refusal onNotAllGranted does nothing here, so
     * no save or share happens.
     */
    protected fun checkPermissionAndSharePoster(isShare: Boolean, token: Any? = null) {
        val permissionRequester = PermissionRequester()
        permissionRequester.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissionRequester.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionRequester.setCallback(object : PermissionRequester.PermissionCallback {

            override fun onAllGranted() {
               saveOrSharePoster(isShare, token)
            }

            override fun onNotAllGranted() {
            }
        })

        permissionRequester.startCheck(this.resources.getString(R.string.common_permission_explain_storage))
    }

    /**
     * The default ignores token, and with no poster view it returns before any loading is shown.
     */
    protected open fun saveOrSharePoster(isShare: Boolean, token: Any?) {
        var posterView = getPosterView()?: return

        saveOrSharePoster(isShare, posterView)
    }

    protected fun saveOrSharePoster(isShare: Boolean, posterView: View) {
        if (isShare) {
            showLoading("正在加载中")
        } else {
            showLoading("正在保存")
        }
        // Rendering happens on the main thread and writing on the io scheduler. Results and
        // toasts run on the main thread.
        val bitmap = ViewUtil.getCacheBitmapFromView(posterView)
        // Share mode writes a PNG named by the first nine UUID characters to the external cache
        // dir; 0..8 is inclusive, so the name is eight hex digits plus the dash. It falls back to
        // the album when the cache dir is missing or the write fails, while save mode goes
        // straight to the album.
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<File> ->

            val success: Boolean
            var imageFile: File?
            if (isShare) {
                imageFile = if (externalCacheDir == null) {
                    success = false
                    null
                } else {
                    val file = File(externalCacheDir, UUID.randomUUID().toString().substring(0..8))
                    success = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
                    file
                }

                if (!success) {
                    imageFile = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
                }
            } else {
                imageFile = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
            }

            // A null file from either path is reported as an error, so the error branch still
            // dismisses loading and shows a toast.
            if (imageFile != null) {
                emitter.onNext(imageFile)
                emitter.onComplete()
            } else {
                emitter.onError(Exception("save failure"))
            }
        } as ObservableOnSubscribe<File>)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ file: File ->
                dismissLoading()
                // Shares by path; on save, asks the media scanner to index the new file before
                // confirming.
                if (isShare) {
                    sharePoster(file.absolutePath)
                } else {
                    //更新相册
                    addImageToMedia(file)
                    ToastUtil.showCenter("图片已保存到相册")
                }
            }, {
                dismissLoading()
                if (isShare) {
                    ToastUtil.showCenter("分享失败，图片保存失败")
                } else {
                    ToastUtil.showCenter("保存失败")
                }
            })?.let { shareDisposables.add(it) }
    }

    private fun addImageToMedia(file: File) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        sendBroadcast(intent)
    }

    protected open fun sharePoster(imagePath: String) {
        sharePoster(ShareImageEntity(imagePath))
    }

    /**
     * Passes the entity under key_share_raw_obj to the dialog built by the /share/share-dialog
     * route and shows it on the support fragment manager.
     */
    protected open fun sharePoster(shareImageEntity: ShareImageEntity) {
        val bundle = Bundle()
        bundle.putSerializable("key_share_raw_obj", shareImageEntity)
        val dialog = RouteCenter.navigate("/share/share-dialog", bundle) as DialogFragment?
        dialog!!.show(supportFragmentManager, "ShareDialogFragment")
    }

    /**
     * Returns the view to capture; null cancels the share or save.
     */
    abstract fun getPosterView(): View?
}
