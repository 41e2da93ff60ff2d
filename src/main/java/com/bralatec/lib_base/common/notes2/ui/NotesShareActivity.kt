/*
 * Shows a note as a poster the user can share or save. initView reads the NotesEntity from the
 * launch intent and fills the poster with the note's rich-text content, its update date, the
 * current user's name and avatar, and a QR code. The share and save buttons hand the poster view
 * from getPosterView to the base class's permission-checked flow. A scroll listener switches the
 * status-bar text colour once the content scrolls past 50dp, and it keeps mLightStatusBar in step
 * so the colour is only set again when the mode changes.
 */
package com.bralatec.lib_base.common.notes2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.common.notes2.RTManagerEx
import com.bralatec.lib_base.common.notes2.api.RTMediaFactory
import com.bralatec.lib_base.common.notes2.api.media.RTAudio
import com.bralatec.lib_base.common.notes2.api.media.RTImage
import com.bralatec.lib_base.common.notes2.api.media.RTVideo
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.base.SharePosterActivity
import com.bralatec.lib_common.databinding.CommonActivityNotesShareBinding
import com.bralatec.lib_common.utils.QRCodeUtils
import com.bralatec.lib_common.widget.NestedScrollViewEx
import io.reactivex.rxjava3.disposables.Disposable

class NotesShareActivity : SharePosterActivity<CommonActivityNotesShareBinding, BaseViewModel>(){

    private var mShareDataDisposable:Disposable? = null

    /**
     * Holds the status-bar mode that was applied last, so the scroll listener calls StatusBarUtil
     * only when the mode changes and not on every scroll event.
     */
    private var mLightStatusBar = false

    companion object {

        private const val KEY_ENTITY = "_key_entity_"

        @JvmStatic
        fun getLaunchIntent(context: Context, entity: NotesEntity) : Intent {
            val bundle = Bundle()
            bundle.putSerializable(KEY_ENTITY, entity)
            return AbsBaseActivity.getActivityIntent(context, null, bundle, NotesShareActivity::class.java)
        }

        /**
         * Returns null when the extra is missing and also when it holds some other type. initView
         * treats either case as bad data.
         */
        fun readNotesEntity(intent: Intent): NotesEntity?{
            val entity = intent.getSerializableExtra(KEY_ENTITY)
            return if (entity is NotesEntity) entity else null
        }
    }

    override fun layoutId(): Int {
       return R.layout.common_activity_notes_share
    }

    override fun initView(savedInstanceState: Bundle?) {

        BarUtils.transparentStatusBar(this)
        // Sets the colour explicitly at the start so that mLightStatusBar matches the
        // scrolled-to-top state the listener compares against.
        resetStatusBarTextColor(false)

        // Listeners, user info and the QR code are set up even when no entity arrives. Only the
        // note fields and the page state depend on readNotesEntity.
        initListener()
        initUserInfo()
        loadCodeUrl()

        val notesEntity = readNotesEntity(intent)
        if (notesEntity != null) {
            initNotes(notesEntity)
            showPageContent()
        } else {
            // The fallback page's button finishes the activity, so a bad intent never leaves a
            // half-filled poster on screen.
            showPageEmpty("数据错误", false, 0,
                false, true, "返回",
                false) { v -> finish() }
        }

        // Light mode starts strictly above dp2px(50). At density 3 that is 150px: scrollY 151
        // switches to light, while 150 stays dark.
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollViewEx, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int ->

            val lightStatusBar = scrollY > SizeUtils.dp2px(50f)

            if (lightStatusBar != mLightStatusBar) {
                resetStatusBarTextColor(lightStatusBar)
            }
        }
    }

    private fun resetStatusBarTextColor(lightStatusBar:Boolean) {
        mLightStatusBar = lightStatusBar;
        StatusBarUtil.setStatusBarTextColor(window, mLightStatusBar)
    }

    override fun getPosterView(): View {
        return binding.clPoster
    }

    private fun initListener(){

        // One debounced handler serves all three buttons, and taps within 600ms are dropped. Share
        // passes true and save passes false to checkPermissionAndSharePoster.
        ClickUtils.applyGlobalDebouncing(arrayOf<View>(binding.btnShare, binding.btnSave, binding.btnClose), 600L) { view: View? ->
            when (view) {
                binding.btnShare -> {
                    checkPermissionAndSharePoster(true)
                }
                binding.btnSave -> {
                    checkPermissionAndSharePoster(false)
                }
                binding.btnClose -> {
                    finish()
                }
            }
        }
    }

    private fun initUserInfo(){
        binding.tvUserName.text =
            StringUtil.ellipsisTextV2(UserManager.getInstance().userProfile.name, 10,"***")
        binding.ivAvatar.displayAvatar(UserManager.getInstance().userProfile.avatar)
    }

    /**
     * Internal so that NotesShareCodeCallback can deliver a URL here. Builds a bitmap 68dp square
     * and sets it on ivQrCode, replacing any earlier code.
     */
    internal fun initQrCode(url:String) {
        val qrCode = QRCodeUtils.createQRCode(url, SizesUtils.dp2px(68f), true)
        binding.ivQrCode.setImageBitmap(qrCode)
    }

    private fun initNotes(entity: NotesEntity){
        val factory: RTMediaFactory<RTImage, RTAudio, RTVideo> =
            RTManagerEx.createMediaFactory(Utils.getApp())

        // register has to run before setRichTextEditing so the view has the media factory before
        // it parses the content.
        binding.tvNoteContent.register(null, factory)
        // Posted to the view's queue, so the content loads after initView has returned. A null
        // content becomes an empty string.
        binding.tvNoteContent.post { binding.tvNoteContent.setRichTextEditing(true,
            entity.content?:"")
        }
        binding.tvTime.text = DateUtil.formatDate(
            entity.updateTime ?: 0L,
            "yyyy/MM/dd"
        )
    }

    private fun loadCodeUrl(){
        // Uses a fixed URL, so the QR code does not depend on the note.
        initQrCode("https://share.example/pages/registerDownload/index")
    }

    override fun onDestroy() {
        super.onDestroy()

        mShareDataDisposable?.dispose()
    }
}
