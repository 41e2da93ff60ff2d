/*
 * Builds a shareable poster screen for a news article: it reads the article and its word list from
 * the launch intent, fills in the user's name and avatar, lays the article out as a list that
 * ignores touches, and draws a QR code once a share link arrives asynchronously. The share and
 * save buttons both go through the base class's permission check. getPosterView tells the base
 * class which layout forms the poster. sharePoster tags the outgoing image with the article id
 * taken from mEntity, and the pending link request is disposed in onDestroy.
 */
package com.bralatec.module_study.activity.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.share.ShareImageEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.NewsDetailsItemEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.base.SharePosterActivity
import com.bralatec.lib_common.common.ShareCodeHelper
import com.bralatec.lib_common.utils.QRCodeUtils
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.NewsShareDetailsAdapter
import com.bralatec.module_study.databinding.StudyActivityNewsShareBinding
import com.bralatec.module_study.vm.WordStudyViewModel
import io.reactivex.rxjava3.disposables.Disposable

class NewsShareActivity : SharePosterActivity<StudyActivityNewsShareBinding, WordStudyViewModel>() {

    /**
     * Set in initNewsDetails during initView; sharePoster dereferences it with !!, so it must be
     * set before any share happens.
     */
    private var mEntity: NewsDetailEntity? = null

    /**
     * Holds the pending share-link request so onDestroy can cancel it.
     */
    private var mShareDataDisposable: Disposable? = null

    override fun layoutId(): Int {
        return R.layout.study_activity_news_share
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)

        initListener()
        // Hard cast: a missing or wrong-typed entity extra throws here. The words list uses a safe
        // cast, so a missing list just becomes null.
        val entity = intent.getSerializableExtra(KEY_ENTITY) as NewsDetailEntity
        val words = intent.getSerializableExtra(KEY_WORDS) as? ArrayList<MediasWordEntity>
        initUserInfo()
        // The link request starts before the list is built; the QR code appears whenever the
        // callback fires.
        loadCodeUrl()
        initNewsDetails(entity, words)
        showPageContent()
    }

    private fun initListener() {
        // One 600 ms debounce covers all three buttons, so a quick double tap cannot start two
        // shares or saves.
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.btnShare, binding.btnSave, binding.btnClose),
            600) { v ->
            when {
                v == binding.btnShare -> {
                    // true marks the share button; the save button passes false.
                    checkPermissionAndSharePoster(true)
                }
                v == binding.btnSave -> {
                    checkPermissionAndSharePoster(false)
                }
                v == binding.btnClose -> {
                    finish()
                }
            }
        }
    }

    private fun initUserInfo() {
        // The name is limited with ellipsisTextV2 using length 10 and the "***" marker.
        binding.tvUserName.text = StringUtil.ellipsisTextV2(UserManager.getInstance().userProfile.name, 10, "***")
        binding.ivAvatar.displayAvatar(UserManager.getInstance().userProfile.avatar)
    }

    private fun initQrCode(url: String) {
        // The 68 dp size is converted to pixels so the code has the same physical size on any
        // screen density.
        val qrCodeBitmap = QRCodeUtils.createQRCode(url, SizesUtils.dp2px(68f), true)
        binding.ivQrCode.setImageBitmap(qrCodeBitmap)
    }

    private fun initNewsDetails(details: NewsDetailEntity, words: ArrayList<MediasWordEntity>?) {
        mEntity = details
        // A null word list shows as 0.
        binding.tvWordsNum.text = (words?.size ?: 0).toString()
        binding.ivCover.load(details.cover, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder)
        binding.rvNewsDetails.run {
            layoutManager = LinearLayoutManager(this@NewsShareActivity)
            // The adapter gets the flattened items from process together with the raw word list.
            adapter = NewsShareDetailsAdapter(process(details), words)
        }
        // the poster list is static, swallow all touches
        binding.rvNewsDetails.setOnTouchListener(View.OnTouchListener { v, event -> true })
    }

    // item types: 1 news header, 2 section image, 3 section text
    private fun process(details: NewsDetailEntity): ArrayList<NewsDetailsItemEntity> {
        val processed = ArrayList<NewsDetailsItemEntity>()
        processed.add(NewsDetailsItemEntity(NewsDetailsItemEntity.TYPE_HEADER, details))
        // Null sections leave only the header. A section with an image and only contentCn adds two
        // items; a section with no image and no text adds none.
        details.sections?.forEach {
            if (!TextUtils.isEmpty(it.image)) {
                processed.add(NewsDetailsItemEntity(NewsDetailsItemEntity.TYPE_IMAGE, it))
            }
            if (!TextUtils.isEmpty(it.contentEn) || !TextUtils.isEmpty(it.contentCn)) {
                processed.add(NewsDetailsItemEntity(NewsDetailsItemEntity.TYPE_TEXT, it))
            }
        }
        return processed
    }

    private fun loadCodeUrl() {
        mShareDataDisposable = ShareCodeHelper.getCodeUrl(object : ShareCodeHelper.OnCallback {
            override fun onCallback(url: String) {
                initQrCode(url)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a late link callback from calling initQrCode on a destroyed screen.
        mShareDataDisposable?.dispose()
    }

    override fun getPosterView(): ConstraintLayout {
        return binding.clPoster
    }

    override fun sharePoster(shareImageEntity: ShareImageEntity) {
        shareImageEntity.showReport = true
        shareImageEntity.subject = "ARTICLE"
        // Throws if the entity was never set; with the lines above it marks the shared image as an
        // article with this id.
        shareImageEntity.subjectId = mEntity!!.id
        super.sharePoster(shareImageEntity)
    }

    companion object {
        /**
         * The keys are private, so getLaunchIntent is the only writer of these extras.
         */
        private const val KEY_ENTITY = "_key_entity_"
        private const val KEY_WORDS = "_key_words_"

        // create an intent to launch the NewsShareActivity
        @JvmStatic
        fun getLaunchIntent(context: Context, entity: NewsDetailEntity, words: ArrayList<MediasWordEntity>?): Intent {
            return AbsBaseActivity.getActivityIntent(
                context, null, Bundle().apply {
                    putSerializable(KEY_ENTITY, entity)
                    // A null list is stored as null and read back as null by the safe cast in
                    // initView.
                    putSerializable(KEY_WORDS, words)
                },
                NewsShareActivity::class.java
            )
        }
    }

}
