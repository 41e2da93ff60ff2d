/*
 * Lets a rich-text editor pick one image from the gallery, insert it at once, upload it through
 * the NotesManager singleton, and switch the inserted span to the remote URL once the upload
 * succeeds. The constructors store the Fragment or Activity host and an optional result launcher,
 * then register notesCallback; onDestroy unregisters it. The picked image comes back either
 * through that launcher or through the host's onActivityResult, which must pass it to
 * handleOnActivityResult. The companion converts between HTML and Spanned text using a media
 * factory backed by the application context.
 */
package com.bralatec.lib_base.common.notes2

import android.app.Activity
import android.app.DialogFragment
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.util.Log
import android.view.Window
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.bralatec.lib_base.common.notes.ui.data.FilesUploader
import com.bralatec.lib_base.common.notes.ui.data.UploadFile
import com.bralatec.lib_base.common.notes2.api.RTApi
import com.bralatec.lib_base.common.notes2.api.RTMediaFactory
import com.bralatec.lib_base.common.notes2.api.RTMediaFactoryImpl
import com.bralatec.lib_base.common.notes2.api.RTProxy
import com.bralatec.lib_base.common.notes2.api.format.RTFormat
import com.bralatec.lib_base.common.notes2.api.format.RTHtml
import com.bralatec.lib_base.common.notes2.api.media.RTAudio
import com.bralatec.lib_base.common.notes2.api.media.RTImage
import com.bralatec.lib_base.common.notes2.api.media.RTImageImpl
import com.bralatec.lib_base.common.notes2.api.media.RTVideo
import com.bralatec.lib_base.common.notes2.converter.ConverterSpannedToHtml
import com.bralatec.lib_base.common.notes2.data.NotesManager
import com.bralatec.lib_base.util.GlideEngine
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_base.util.scanForActivity
import kotlin.jvm.JvmStatic
import razerdp.util.KeyboardUtils

/**
 * 富文本操纵类
 *
 * @see
 * * onPickImage()：定义点击插入图片按钮时的执行方法
 * * onEditorReceiveBackKey()：定义点击返回键时的执行方法
 */
class RTManagerEx : RTManager {

    /**
     * Each constructor sets only one of hostFragment and hostActivity. onPickImage uses the
     * fragment first when both are present.
     */
    private var hostFragment: Fragment? = null
    private var hostActivity: Activity? = null
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * getActiveEditor returns this field before asking the superclass, so the last editor passed
     * to registerEditor takes precedence. Registering null falls back to the superclass choice.
     */
    private var editor : RTEditText? = null

    /**
     * When launcher is null, the picker result goes to the host's onActivityResult with
     * REQUEST_CODE_PICK_IMAGE.
     */
    constructor(window: Window?, rtApi: RTApi, savedInstanceState: Bundle?, host: Activity, launcher: ActivityResultLauncher<Intent>? = null) : super(window, rtApi, savedInstanceState) {
        this.hostActivity = host
        this.launcher = launcher
        init()
    }

    constructor(window: Window?, rtApi: RTApi, savedInstanceState: Bundle?, host: Fragment, launcher: ActivityResultLauncher<Intent>? = null) : super(window, rtApi, savedInstanceState) {
        this.hostFragment = host
        this.launcher = launcher
        init()
    }

    /**
     * The editor is stored before delegating, so getActiveEditor already returns it during the
     * superclass registration.
     */
    override fun registerEditor(editor: RTEditText?, useRichTextEditing: Boolean) {
        this.editor = editor;
        super.registerEditor(editor, useRichTextEditing)
    }

    /**
     * Property initializers run before a secondary constructor body, so notesCallback is already
     * assigned here. It stays registered until onDestroy.
     */
    private fun init() {
        NotesManager.getInstance().registerCallback(notesCallback)
    }

    /**
     * Returns silently when there is no host. Otherwise it opens a single-image gallery with a
     * camera option and compression enabled.
     */
    override fun onPickImage() {
        if (hostActivity == null && hostFragment == null) return

        val selector: PictureSelector = if (hostFragment != null) {
            PictureSelector.create(hostFragment!!)
        } else {
            PictureSelector.create(hostActivity!!)
        }

        val builder = selector
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isCamera(true)
            .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
            .isSyncCover(true)
            .setRecyclerAnimationMode(-1)
            .minimumCompressSize(40)
            .maxSelectNum(1)
            .minSelectNum(1)
            .imageSpanCount(4)
            .isReturnEmpty(false)
            .isAndroidQTransform(true)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isZoomAnim(true)
            .isCompress(true)
            .compressQuality(50)
            .synOrAsy(false)
            .minimumCompressSize(80)

        // A local val is needed because the mutable property cannot be smart-cast to non-null.
        val launcher = this.launcher
        if (launcher != null) {
            builder.forResult(launcher)
        } else {
            builder.forResult(REQUEST_CODE_PICK_IMAGE);
        }
    }

    /**
     * The back key is consumed (returns true) only when the soft keyboard is visible in the
     * editor's activity. A hide request is sent whenever an activity is found. The isOpen value is
     * only logged.
     */
    override fun onEditorReceiveBackKey(editor: RTEditText?): Boolean {
        val rtEditText = getActiveEditor()
        if (rtEditText != null) {
            val isOpen = KeyboardUtils.isOpen()
            val activity = scanForActivity(rtEditText.context);
            if (activity != null) {
                val isSoftInputVisible = com.blankj.utilcode.util.KeyboardUtils.isSoftInputVisible(activity);
                Log.d("onEditorReceiveBackKey", "isSoftInputVisible=" + isSoftInputVisible)
                Log.d("onEditorReceiveBackKey", "isOpen=" + isOpen)
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(rtEditText)
                if (isSoftInputVisible) {
                    return true
                }
            }
        }

        return super.onEditorReceiveBackKey(editor)
    }

    /**
     * Acts only on RESULT_OK with REQUEST_CODE_PICK_IMAGE and a non-empty selection. Only the
     * first picked item is used. Anything else is ignored.
     */
    fun handleOnActivityResult(requestCode:Int , resultCode:Int , data:Intent?) {
       when (resultCode) {
           Activity.RESULT_OK -> {
                if (REQUEST_CODE_PICK_IMAGE == requestCode) {
                    val result: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
                    if (result != null && result.isNotEmpty()) {
                        val localMedia: LocalMedia = (result.first())

                        // The image is inserted first with any remote URL already known for its
                        // key. tryUploadLocalImage then uploads only if that URL was empty.
                        val imageImpl = localMediaToImage(localMedia)

                        insertImage(getActiveEditor(), imageImpl)

                        // Uploading after insertion means the span already exists when
                        // onNotesImageUploadFinished searches the editor for it.
                        tryUploadLocalImage(localMedia, imageImpl)

                        return;
                    }
                }
           }

           else -> {}
       }

    }

    override fun getActiveEditor(): RTEditText? {
        if (editor != null) {
            return editor;
        }

        return super.getActiveEditor()
    }

    /**
     * The image id is the FilesUploader local key. findUploadedFile looks up a remote URL recorded
     * for that key, so picking a file that was uploaded before can reuse its URL.
     */
    private fun localMediaToImage(localMedia: LocalMedia) : RTImageImpl {
        val id = FilesUploader.retrieveLocalMediaLocalKey(localMedia)
        // The picker reports no size for a compressed copy, so the original size is used.
        val width = localMedia.width
        val height = localMedia.height
        val remoteUrl = NotesManager.getInstance().findUploadedFile(id)
        return RTImageImpl(id, UrlUtils.fixUrl(remoteUrl, false), width, height)
    }

    /**
     * The callback is unregistered after the superclass teardown, so later upload results no
     * longer reach this editor.
     */
    override fun onDestroy(isSaved: Boolean) {
        super.onDestroy(isSaved)
        NotesManager.getInstance().unregisterCallback(notesCallback)
    }

    private val notesCallback: NotesManager.Callback = object : NotesManager.Callback {
        override fun onNotePosted(existingId: String?, content: String, success: Boolean) {}

        // Failed uploads are ignored, and the span keeps its local image. The lookup uses
        // UploadFile.getPath() as the id, so it matches only if that path equals the key that
        // localMediaToImage stored. Otherwise no span is updated.
        override fun onNotesImageUploadFinished(localMedia: UploadFile, remoteUrl: String?, success: Boolean) {
            if (success) {
                val rtEditText = getActiveEditor()
                val id = localMedia.getPath()

                if (rtEditText != null) {
                    // Every span with that id is updated, so the same image inserted twice gets
                    // the remote URL in each place.
                    val medias = rtEditText.findRichMedias(id)

                    medias?.forEach {
                        it.updateRemoteUrl(RTFormat.SPANNED, UrlUtils.fixUrl(remoteUrl!!, false))
                    }
                }
            }
        }
    }

    /**
     * The remote URL is checked in SPANNED form, the same form the callback later updates.
     */
    private fun tryUploadLocalImage(image: LocalMedia, item: RTImageImpl) {
        if (item.getRemoteUrl(RTFormat.SPANNED).isNullOrEmpty()) {
            val uploadFiles = arrayListOf(image)
            NotesManager.getInstance().uploadLocalMedias(uploadFiles, true, false, null, null)
        }
    }

    companion object {

        /**
         * 将HTML文本解析为SpannedString
         */
        @JvmStatic
        fun fromHtml(content: String): CharSequence = RTHtml(RTFormat.HTML, content)
            .convertTo(RTFormat.SPANNED, createMediaFactory(Utils.getApp()!!))
            .text

        /**
         * 将SpannedString解析为HTML文本
         */
        @JvmStatic
        fun toHtml(content: Spanned): String = ConverterSpannedToHtml()
            .convert(content, RTFormat.Html.HTML)
            .text

        /**
         * runOnUiThread always posts to the main looper, so the action runs later even when the
         * caller is already on the main thread. Null actions are dropped. Toasts use RTApi's
         * application context rather than the context passed in.
         */
        fun createMediaFactory(context: Context): RTMediaFactory<RTImage, RTAudio, RTVideo> {
            val handler = Handler(Looper.getMainLooper())
            //根据需求，创建一个代理。接口注释前，圈出必要的接口实现即可。
            val proxy = object : RTProxy {
                override fun runOnUiThread(action: Runnable?) {
                    action?.let {
                        handler.post(action)
                    }
                }

                override fun makeText(resId: Int, duration: Int): Toast {
                    val toast = Toast.makeText(RTApi.getApplicationContext(), resId, duration)
                    return toast
                }

                override fun makeText(text: CharSequence?, duration: Int): Toast {
                    val toast = Toast.makeText(RTApi.getApplicationContext(), text, duration)
                    return toast
                }

                override fun openDialogFragment(fragmentTag: String?, fragment: DialogFragment?) {

                }

                override fun removeFragment(fragmentTag: String?) {

                }

                override fun startActivityForResult(intent: Intent?, requestCode: Int) {}
            }

            // The RTApi built from the proxy and RTMediaFactoryImpl is returned cast to the media
            // factory type used by the HTML converters.
            return RTApi(context, proxy, RTMediaFactoryImpl(context, true)) as RTMediaFactory<RTImage, RTAudio, RTVideo>
        }

        /**
         * The same code is passed to forResult and checked in handleOnActivityResult, so both must
         * keep this value.
         */
        const val REQUEST_CODE_PICK_IMAGE = 520;
    }
}
