/*
 * Runs a bilingual news editor that creates new content, reopens a locally saved draft file, or
 * edits an already published item fetched by id, and then either publishes it or saves it as a
 * draft. NewsEditorHelper owns the list UI; this activity answers its callbacks. Images are picked
 * through PictureSelector with request codes that encode the target position, and FilesUploader
 * uploads them. mediaToParagraphMap ties each in-flight local image key to the paragraph waiting
 * for it, and uploadedCache reuses finished URLs. Publishing validates the items, uploads any
 * images that have only a local path, then runs itself again to send the sections. On back, hashes
 * taken at load time decide whether to exit silently or ask to republish or save.
 */
package com.bralatec.module_study.activity.news

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.LruCache
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.tencent.cos.xml.model.CosXmlResult
import com.bralatec.lib_base.bean.common.DataWrapper
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.news.NewsSectionEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_base.util.GlideEngine
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.TranslationPluginKt
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.router.RouterLogin
import com.bralatec.module_study.R
import com.bralatec.module_study.data.NewsImageContent
import com.bralatec.module_study.data.NewsTextContent
import com.bralatec.module_study.data.NewsTitleAndCover
import com.bralatec.module_study.data.SectionContent
import com.bralatec.module_study.data.extractNewsEntryHashFromString
import com.bralatec.module_study.data.helper.NewsDraftDataHelper
import com.bralatec.module_study.data.helper.NewsEditorHelper
import com.bralatec.module_study.data.helper.NewsFileHelper
import com.bralatec.module_study.databinding.ActivityNewsEditorBinding
import com.bralatec.module_study.vm.NewsViewModel
import io.reactivex.rxjava3.disposables.Disposable
import java.util.TreeSet
import java.util.concurrent.Callable

class NewsEditorActivity : BaseStateActivity<ActivityNewsEditorBinding, NewsViewModel>() {

    /**
     * Owns the RecyclerView contents. Every read of the title, paragraphs and upload status goes
     * through it, so initDataUi must set it up before any loading branch fills it.
     */
    private val dataHelper = NewsEditorHelper()
    /**
     * Keeps at most 20 finished uploads and evicts the least recently used one. Picking or
     * retrying the same local image then reuses its URL instead of uploading again.
     */
    private val uploadedCache = LruCache<String, String>(20) // key: local media key, value: remote url
    /**
     * An entry exists only while an upload for that key is pending. Removing it marks that upload
     * as cancelled, and a success callback whose key is gone updates no paragraph.
     */
    private val mediaToParagraphMap = mutableMapOf<String, SectionContent>() // key: local media key

    /**
     * Rebuilt on every tryPublishNews call. Entry i pairs with relatedContents[i], and
     * uploadImageAndNextPublish relies on that pairing.
     */
    private val pendingUploadImages = mutableListOf<String>() // local paths
    private val relatedContents = mutableListOf<SectionContent>()
    /**
     * Holds the sorted, de-duplicated list positions of items that failed validation, which are
     * handed to the helper to flag. It is cleared at the start of every publish attempt.
     */
    private val isValidParaIndex = TreeSet<Int>()

    /**
     * Holds the handles of the background draft and translation tasks. Only translateDisposable is
     * disposed here, when a newer translation replaces an earlier one.
     */
    private var draftDeleteDisposable: Disposable? = null
    private var draftLoadDisposable: Disposable? = null
    private var draftSaveDisposable: Disposable? = null
    private var translateDisposable: Disposable? = null

    /**
     * Non-empty only when editing a published item. It takes precedence over newsDraftFile when
     * the editing mode is chosen.
     */
    private var newsEditorId: String? = null
    /**
     * Path of the draft file being edited, or of the file a new draft will be written to.
     */
    internal var newsDraftFile: String? = null
    /**
     * Snapshot of the draft as loaded, compared on back to tell whether anything changed. It is
     * null for new content, so that comparison never reports the content as unchanged.
     */
    private var oldNewsDraftHash: NewsDraftHash? = null
    /**
     * Snapshot of the remote item as fetched. It is used both to skip republishing unchanged
     * content and to exit without a prompt.
     */
    private var oldNewsHash:NewsHash? = null

    /**
     * Created on the first translation request and reused afterwards.
     */
    private var translationPluginKt: TranslationPluginKt? = null

    override fun layoutId(): Int {
        return R.layout.activity_news_editor
    }

    override fun interceptTouchEvent(): Boolean {
        return false
    }

    /**
     * Back and publish share one debounced handler, so taps within 1000 ms of a click are ignored
     * and a double tap cannot start publishing twice.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ClickUtils.applyGlobalDebouncing(arrayOf<View>(binding.ivTitleBarNavBack, binding.tvActionPublish), 1000L) { view ->
            if (view === binding.ivTitleBarNavBack) {
                onBackPressed()
            } else if (view === binding.tvActionPublish) {
                tryPublishNews()
            }
        }

        // The list must be set up before any of the branches below fill it.
        initDataUi()

        // The mode follows the extras. An id means remote editing, even when a file is also given;
        // a file alone means draft editing; neither means new content.
        newsDraftFile = readNewsDraftFile(intent)
        newsEditorId = readNewsEditorId(intent)
        if (isEditingRemoteNews()) {
            loadNewsFromRemote()
        } else if (isEditingExistingDraft()) {
            loadNewsDraft()
        } else {
            // A target file is created up front so that a later draft save has a path. From here
            // on isEditingExistingDraft reports true, so publishing also ends through the
            // draft-deletion path.
            newsDraftFile = NewsEditorHelper.createTargetFile().absolutePath
            showPageContent()
            populateDefaultNewsContent()
        }
    }

    private fun initDataUi() {
        // Each listener callback forwards a list action to the matching method below. The trailing
        // false is passed to the helper unchanged.
        dataHelper.init(binding.recyclerView, object : NewsEditorHelper.PageActionListener {
            override fun onTitleImageAddClick() {
                pickTitleImage()
            }

            override fun onTitleImageUploadClick() {
                retryToUploadAndPopulateTitleImage()
            }

            override fun onTitleImageDeleteClick() {
                deleteTitleImage()
            }

            override fun onTitleImageClick() {
                // The local path wins over the remote URL, so a freshly picked cover that is not
                // yet uploaded still opens. With neither set, nothing opens.
                val titleContent = dataHelper.getTitleContent()
                var coverPath = if (titleContent.coverPath.isNullOrEmpty()) {
                    titleContent.coverUrl
                } else {
                    titleContent.coverPath
                }
                if (coverPath.isNullOrEmpty()) {
                    return
                }
                viewLargeImage(0, coverPath)
            }

            override fun onTitleContentChanged(item: NewsTitleAndCover) {
            }

            override fun onTextParagraphContentChanged(pos: Int, newsItem: NewsTextContent) {
            }

            // Only the English text is sent; the result is written into the same paragraph.
            override fun onTextParagraphContentTranslateClick(pos: Int, newsItem: NewsTextContent) {
                tryTranslateNewsContent(pos, newsItem)
            }

            override fun onTextAndImageDeleteClick(pos: Int) {
                deleteParagraphTextAndImage(pos)
            }

            override fun onImageParagraphAddClick(pos: Int, newsItem: SectionContent) {
                pickImage(pos, newsItem)
            }

            override fun onImageParagraphUploadClick(pos: Int, newsItem: SectionContent) {
                retryToUploadAndPopulateImageParagraph(pos, newsItem as NewsImageContent)
            }

            override fun onImageParagraphClick(pos: Int, newsItem: NewsImageContent) {
                val path = if (newsItem.coverPath.isNullOrEmpty()) {
                    newsItem.coverUrl
                } else {
                    newsItem.coverPath
                }
                if (path.isNullOrEmpty()) {
                    return
                }
                viewLargeImage(pos, path)
            }

            override fun onImageParagraphDeleteClick(pos: Int, newsItem: SectionContent) {
                deleteParagraphImage(pos)
            }

            override fun onLastParaAndEmptyImageAddClick() {
                // Only a count above 20 blocks adding, so at exactly 20 one more text and image
                // pair is still allowed.
                if (dataHelper.textParagraphCount() > 20) {
                    ToastUtil.showCenter("已到达上限")
                    return
                }
                // A new pair is appended only when the last text paragraph has both Chinese and
                // English filled. If there is no text paragraph at all, the pair is added
                // directly.
                var lastTextParagraph = dataHelper.getLastTextParagraph()
                if (lastTextParagraph != null) {
                    if (lastTextParagraph.contentCn.isNullOrEmpty()) {
                        ToastUtil.showCenter("请输入内容后再添加新的段落")
                        return
                    }
                    if (lastTextParagraph.contentEn.isNullOrEmpty()) {
                        ToastUtil.showCenter("请输入内容后再添加新的段落")
                        return
                    }
                }
                dataHelper.addATextAndImageParagraphToLast()
            }
        }, false)
    }

    /**
     * Also true for a brand-new editor once initView has assigned a fresh file path, because only
     * the absence of the id is checked.
     */
    private fun isEditingExistingDraft(): Boolean {
        return !newsDraftFile.isNullOrEmpty() && newsEditorId.isNullOrEmpty()
    }

    private fun isEditingRemoteNews(): Boolean {
        return !newsEditorId.isNullOrEmpty()
    }

    override fun getLoadingUiRoot(): View {
        return binding.refreshLayoutParent
    }

    /**
     * Only the remote load shows a page error in this activity, so only that mode retries.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        if (isEditingRemoteNews()) {
            loadNewsFromRemote()
        }
    }

    /**
     * The back key is consumed whenever a dialog is shown or the screen finishes itself.
     */
    override fun onBackPressed() {
        if (!showSaveDraftOrPublishAlertDialogIfNecessary()) {
            super.onBackPressed()
        }
    }

    /**
     * Validates the items, collects images that still lack a URL, and then either publishes or
     * uploads first. After a successful upload batch this method is called again, so the three
     * collections are cleared so each pass starts fresh.
     */
    private fun tryPublishNews() {
        pendingUploadImages.clear()
        relatedContents.clear()
        isValidParaIndex.clear()
        val listData = dataHelper.getAllItems()
        // Without a title item, publishing stops at once with a toast.
        val indexOfTitle = listData.indexOfFirst { newsItem -> newsItem is NewsTitleAndCover }

        if (indexOfTitle < 0) {
            ToastUtil.showCenter("请填写资讯标题")
            return
        }
        var isValid = true
        // hasTopShowed lets only the first failing check show a toast, while later checks still
        // record their positions.
        var hasTopShowed = false
        val titleContent = listData.get(indexOfTitle) as NewsTitleAndCover
        if (titleContent.title.isNullOrEmpty()) {
            ToastUtil.showCenter("请填写资讯标题")
            hasTopShowed = true
            isValid = false
            isValidParaIndex.add(indexOfTitle)
        }

        // Remote editing accepts a cover already on the server (coverUrl only), while new content
        // and drafts require a local coverPath. In both modes, a local path without a URL is
        // queued for upload.
        if (isEditingRemoteNews()) {
            if (titleContent.coverPath.isNullOrEmpty() && titleContent.coverUrl.isNullOrEmpty()) {
                isValid = false
                isValidParaIndex.add(indexOfTitle)
                if (!hasTopShowed) {
                    hasTopShowed = true
                    ToastUtil.showCenter("请插入资讯封面")
                }
            } else if (titleContent.coverUrl.isNullOrEmpty()) {
                pendingUploadImages.add(titleContent.coverPath!!)
                relatedContents.add(titleContent)
            }
        } else {
            if (titleContent.coverPath.isNullOrEmpty()) {
                isValid = false
                isValidParaIndex.add(indexOfTitle)
                if (!hasTopShowed) {
                    hasTopShowed = true
                    ToastUtil.showCenter("请插入资讯封面")
                }
            } else if (titleContent.coverUrl.isNullOrEmpty()) {
                pendingUploadImages.add(titleContent.coverPath!!)
                relatedContents.add(titleContent)
            }
        }

        // With no text item at all, the method returns before flagging anything, even when the
        // title check failed.
        val indexOfText = listData.indexOfFirst { newsItem -> newsItem is NewsTextContent }
        if (indexOfText < 0) {
            if (!hasTopShowed) {
                ToastUtil.showCenter("请填写资讯内容")
            }
            return
        }

        // Stays true only when every text paragraph is empty in both languages. Any paragraph with
        // both languages filled, or with exactly one filled, clears it.
        var hasEmptyTaskError = true
        val invalidTextParas = mutableListOf<Int>()
        listData.forEachIndexed { index, it ->
            if (it is NewsTextContent) {
                val isCnEmpty = it.contentCn.isNullOrEmpty()
                val isEnEmpty = it.contentEn.isNullOrEmpty()
                // Exactly one language filled is an error for that paragraph. For example, empty
                // Chinese with English present records that paragraph's index.
                if (isCnEmpty && !isEnEmpty) {
                    isValid = false
                    hasEmptyTaskError = false
                    invalidTextParas.add(index)
                    if (!hasTopShowed) {
                        hasTopShowed = true
                        ToastUtil.showCenter("资讯内容中文和英文不能为空")
                    }
                } else if (!isCnEmpty && isEnEmpty) {
                    isValid = false
                    hasEmptyTaskError = false
                    invalidTextParas.add(index)
                    if (!hasTopShowed) {
                        hasTopShowed = true
                        ToastUtil.showCenter("资讯内容中文和英文不能为空")
                    }
                } else if (!isCnEmpty && !isEnEmpty) {
                    hasEmptyTaskError = false
                }
            }
        }
        // When all text is empty, every text paragraph is flagged, replacing any earlier paragraph
        // flags.
        if (hasEmptyTaskError) {
            isValid = false
            invalidTextParas.clear()
            listData.forEachIndexed { index, it ->
                if (it is NewsTextContent) {
                    invalidTextParas.add(index)
                }
            }
            if (!hasTopShowed) {
                hasTopShowed = true
                ToastUtil.showCenter("请填写资讯内容")
            }
        }

        // The TreeSet merges the title index and the paragraph indexes in ascending order. The
        // keyboard is hidden before the helper flags those rows.
        if (!isValid) {
            invalidTextParas?.apply {
                isValidParaIndex.addAll(invalidTextParas)
                if (isValidParaIndex.isNotEmpty()) {
                    KeyboardUtils.hideSoftInput(this@NewsEditorActivity)
                    dataHelper.notifyParagraphsError(isValidParaIndex.toList())
                }
            }
            return
        }
        // Both branches queue image paragraphs that have a local path but no URL. Images with
        // neither stay out of the queue and are dropped later by doPublishNews.
        listData.apply {
            for (it in this) {
                if (it is NewsImageContent) {
                    if (isEditingRemoteNews()) {
                        if (!it.coverPath.isNullOrEmpty() && it.coverUrl.isNullOrEmpty()) {
                            pendingUploadImages.add(it.coverPath!!)
                            relatedContents.add(it)
                        }
                    } else {
                        if (!it.coverPath.isNullOrEmpty() && it.coverUrl.isNullOrEmpty()) {
                            pendingUploadImages.add(it.coverPath!!)
                            relatedContents.add(it)
                        }
                    }
                }
            }
        }
        // With nothing to upload, every item from getAllItems that is a SectionContent is
        // forwarded for publishing.
        if (pendingUploadImages.isEmpty()) {
            val finalList = mutableListOf<SectionContent>()
            listData.forEachIndexed { index, it ->
                if (it is SectionContent) {
                    finalList.add(it as SectionContent)
                }
            }
            doPublishNews(finalList)
        } else {
            // Otherwise publishing resumes from the uploader's all-success callback.
            uploadImageAndNextPublish(pendingUploadImages, relatedContents)
        }

    }

    /**
     * Builds the server sections in list order: each text pair becomes sectionType 1 and each
     * uploaded image becomes sectionType 2.
     */
    private fun doPublishNews(listData: List<SectionContent>) {
        // For an edited item whose title, cover and sections hash the same as when fetched,
        // nothing is sent.
        if (isEditingRemoteNews() && extractNewsHashFromSectionsAndCompare(listData, oldNewsHash)) {
            ToastUtil.showCenter("资讯未修改")
            return
        }
        val indexOfTitle = listData.indexOfFirst { newsItem -> newsItem is NewsTitleAndCover }
        // indexOfTitle is not checked here because tryPublishNews has already required a title
        // item.
        val titleContent = listData.get(indexOfTitle) as NewsTitleAndCover
        val title = titleContent.title
        val coverImage = titleContent.coverUrl
        val paragraphs = mutableListOf<NewsSectionEntity>()
        listData.apply {
            for (it in this) {
                if (it is NewsTextContent) {
                    val contentCn = it.contentCn
                    // Blank text in either language drops the whole paragraph, and an image
                    // without a URL is dropped as well.
                    if (contentCn.isNullOrBlank()) {
                        continue;
                    }
                    val contentEn = it.contentEn
                    if (contentEn.isNullOrBlank()) {
                        continue;
                    }
                    val section = NewsSectionEntity()
                    section.contentCn = contentCn.toString()
                    section.contentEn = contentEn.toString()
                    section.sectionType = 1
                    paragraphs.add(section)
                } else if (it is NewsImageContent) {
                    if (it.coverUrl.isNullOrEmpty()) {
                        continue
                    }
                    val section = NewsSectionEntity()
                    section.image = it.coverUrl
                    section.sectionType = 2
                    paragraphs.add(section)
                }
            }
        }

        // The id is passed only in remote editing, so new content and drafts go out without one.
        // On success (second), the returned entity (forth) drives the exit path.
        viewModel.publishNews(true, if (isEditingRemoteNews()) {
            newsEditorId
        } else {
            null
        }, title, coverImage, paragraphs, this) { result ->
            if (result.second) {
                ToastUtil.showCenter("已提交，请等待审核")
                doAfterPublishing(result.forth!!)
            }
        }
    }

    /**
     * A published draft is deleted before leaving; the other modes notify and finish directly.
     */
    private fun doAfterPublishing(newsItem: NewsDetailEntity) {
        if (isEditingRemoteNews()) {
            notifyNewsPublished(newsItem)
            finish()
        } else if (isEditingExistingDraft()) {
            deleteExistingDraftAndExit(newsItem)
        } else {
            notifyNewsPublished(newsItem)
            finish()
        }
    }

    private fun notifyNewsDraftSavedOrUpdated(newsData: NewsDraftDataHelper.NewsDraftSummary) {
        CommonEventHelper.postNewsDraftSavedEvent(newsData)
    }

    /**
     * In draft mode, the event also carries the draft file path along with the item.
     */
    private fun notifyNewsPublished(newsItem: NewsDetailEntity?) {
        if (isEditingExistingDraft()) {
            CommonEventHelper.postNewsPublishEvent(newsItem, newsDraftFile)
        } else {
            CommonEventHelper.postNewsPublishEvent(newsItem)
        }
    }

    /**
     * Notifies and finishes whether or not the deletion worked, because the completion callback
     * does not read its success flag.
     */
    private fun deleteExistingDraftAndExit(newsItem: NewsDetailEntity?) {
        showLoading(null)
        draftDeleteDisposable = RxJavas.executeTask(Callable {
            return@Callable DataWrapper<Boolean>(true).apply {
                NewsFileHelper.deleteFile(newsDraftFile!!)
            }
        }, { success: Boolean, result: DataWrapper<Boolean>, error: Throwable? ->
            dismissLoading()
            notifyNewsPublished(newsItem)
            finish()
        }, true)

    }

    /**
     * Does nothing when the English field is empty. Otherwise the translated text is written into
     * the paragraph at position through the helper.
     */
    private fun tryTranslateNewsContent(position: Int, item: NewsTextContent) {
        if (!item.contentEn.isNullOrEmpty()) {
            translate(item.contentEn.toString(), RxJavas.RunnableEx<String> { v: String ->
                dataHelper.updateTextParagraphTranslationResult(
                    position, v
                )
                true
            })
        }
    }

    /**
     * Any pending translation is disposed first, so only the latest request reaches its callbacks.
     * The source language is auto-detected and the target is zh.
     */
    private fun translate(en: String, runnable: RxJavas.RunnableEx<String>?) {
        if (translationPluginKt == null) {
            translationPluginKt = TranslationPluginKt()
        }
        if (translateDisposable != null) {
            translateDisposable?.dispose()
        }
        translateDisposable = translationPluginKt!!.translate(
            this, en, "auto", "zh", object : TranslationPluginKt.TranslationCallback {
                // Each callback returns early once the UI is no longer active, so a late result
                // touches no views.
                override fun onTranslating(query: String, from: String, to: String) {
                    if (!isUiActive()) {
                        return
                    }
                    showLoading(null)
                }

                override fun onTranslateSuccess(
                    query: String, from: String, to: String, result: String
                ) {
                    if (!isUiActive()) {
                        return
                    }
                    dismissLoading()
                    runnable?.run(result)
                }

                override fun onTranslateFailure(
                    query: String, from: String, to: String, e: BusinessErrorException
                ) {
                    if (!isUiActive()) {
                        return
                    }
                    // A failure shows a network toast when offline and the error's own message
                    // otherwise. Both cases dismiss the loading dialog.
                    if (!FixedNetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showCenter("网络不给力，请检查网络链接")
                    } else {
                        ErrorHandler.showErrorMessage(e)
                    }
                    dismissLoading()
                }
            })
    }

    /**
     * Returns true when it handled back itself (finished or showed a dialog) and false to let the
     * default back run. Remote editing always goes to the republish check. Local content exits if
     * unchanged since load, leaves without a prompt if entirely empty, and otherwise asks whether
     * to save.
     */
    private fun showSaveDraftOrPublishAlertDialogIfNecessary(): Boolean {
        if (isEditingRemoteNews()) {
            showExitAlertAndRepublish()
            return true
        }
        val sections = dataHelper.generateParagraphs() as List<SectionContent>
        if (extractNewsHashFromSectionsAndCompare(sections, oldNewsDraftHash)) {
            finish()
            return true
        }
        // Empty content returns false, letting super.onBackPressed close the screen without saving
        // anything.
        if (isNewsAllEmpty(sections)) {
            return false
        }
        showExitAlertAndSaveDraft(sections)
        return true
    }

    /**
     * Runs when the user confirms saving. Its title and cover checks match
     * extractNewsDraftContentFromSections, and a failed check keeps the editor open with a toast.
     */
    private fun checkAndSaveDraft(sections: List<SectionContent>): Boolean {
        val indexOfTitle = sections.indexOfFirst { newsItem -> newsItem is NewsTitleAndCover }
        if (indexOfTitle < 0) {
            ToastUtil.showCenter("请填写资讯标题")
            return false
        }
        val titleContent = sections.get(indexOfTitle) as NewsTitleAndCover
        if (titleContent.title.isNullOrEmpty()) {
            ToastUtil.showCenter("请填写资讯标题")
            return false
        }

        if (titleContent.coverPath.isNullOrEmpty()) {
            ToastUtil.showCenter("请插入资讯封面")
            return false
        }

        val tmpNewsDraft = extractNewsDraftContentFromSections(sections)
        if (tmpNewsDraft != null) {
            saveDraft(sections, tmpNewsDraft)
        } else {
            return false
        }
        return true
    }

    /**
     * Unchanged remote content finishes at once. Otherwise, confirming runs the full publish flow
     * and cancelling discards the edits.
     */
    private fun showExitAlertAndRepublish() {
        val sections = dataHelper.generateParagraphs() as List<SectionContent>
        if (extractNewsHashFromSectionsAndCompare(sections, oldNewsHash)) {
            finish()
            return
        }
        val dialog =
            ConfirmDialog.newInstance(R.mipmap.ic_dialog_title_alert,
                false,
                "温馨提示",
                "是否提交修改的内容？",
                "OK",
                "Cancel",
                object : ConfirmDialog.OnYesOrNoClickListener {
                    override fun cancel() {
                        finish()
                    }

                    override fun confirm() {
                        tryPublishNews()
                    }

                })
        // Dismissing the dialog without choosing leaves the editor open.
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    /**
     * OK saves through checkAndSaveDraft, which finishes only after a successful write. Cancel
     * finishes without saving.
     */
    private fun showExitAlertAndSaveDraft(sections: List<SectionContent>) {
        val dialog =
            ConfirmDialog.newInstance(R.mipmap.ic_dialog_title_alert,
                false,
                "温馨提示",
                "是否保存草稿？",
                "OK",
                "Cancel",
                object : ConfirmDialog.OnYesOrNoClickListener {
                    override fun cancel() {
                        finish()
                    }

                    override fun confirm() {
                        checkAndSaveDraft(sections)
                    }

                })
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    /**
     * Builds the summary posted with the draft-saved event. It returns null when the title item,
     * the title text or the cover path is missing, and sets createdAt and updatedAt to the same
     * current time.
     */
    private fun extractNewsDraftContentFromSections(sections: List<SectionContent>): NewsDraftDataHelper.NewsDraftSummary? {
        val indexOfTitle = sections.indexOfFirst { newsItem -> newsItem is NewsTitleAndCover }
        if (indexOfTitle < 0) {
            return null
        }
        val titleContent = sections.get(indexOfTitle) as NewsTitleAndCover
        if (titleContent.title.isNullOrEmpty()) {
            return null
        }

        if (titleContent.coverPath.isNullOrEmpty()) {
            return null
        }
        return NewsDraftDataHelper.NewsDraftSummary().apply {
            file = newsDraftFile
            createdAt = System.currentTimeMillis()
            updatedAt = System.currentTimeMillis()
            title = titleContent.title
        coverUrl = titleContent.coverUrl
            coverPath = titleContent.coverPath
        }
    }

    /**
     * Writes the draft file off the main thread while the loading dialog shows. Only a successful
     * write posts the event and finishes; a failure keeps the editor open.
     */
    private fun saveDraft(sections: List<SectionContent>, tmpNewsDraft: NewsDraftDataHelper.NewsDraftSummary) {
        showLoading(null)
        draftSaveDisposable = RxJavas.executeTask(Callable {
            return@Callable DataWrapper<Boolean>(true).apply {
                NewsEditorHelper.saveNewsDraft(newsDraftFile!!, sections)
            }
        }, { success: Boolean, result: DataWrapper<Boolean>, error: Throwable? ->
            dismissLoading()
            if (success) {
                ToastUtil.showCenter("保存草稿成功")
                notifyNewsDraftSavedOrUpdated(tmpNewsDraft)
                finish()
            } else {
                ToastUtil.showCenter("保存草稿失败")
            }
        }, true)

    }

    /**
     * A null list counts as empty, and an empty list also gives true because all() holds when
     * there is nothing to check.
     */
    private fun isNewsAllEmpty(sections: List<SectionContent>?): Boolean {
        return sections?.all { (it as SectionContent).isSectionEmpty() } ?: true
    }

    /**
     * Compares the draft position by position over all current sections. A shorter list fails
     * outright, and each extra section is compared with the -1 that getSectionHash returns past
     * the end.
     */
    private fun extractNewsHashFromSectionsAndCompare(
        sections: List<SectionContent>, oldNewsHash: NewsDraftHash?
    ): Boolean {
        if (oldNewsHash == null) {
            return false
        }
        if (sections.size < oldNewsHash.newsSectionHash.size) {
            return false
        }
        sections.forEachIndexed { index, newItem ->
            if (newItem.extractNewsSectionHash() != oldNewsHash.getSectionHash(index)) {
                return false
            }
        }
        return true
    }

    /**
     * First checks the hash of title plus cover URL. It then walks the list, with cnt counting
     * only text items and images that have a URL or path, and compares each counted item with the
     * fetched section at that count.
     */
    private fun extractNewsHashFromSectionsAndCompare(
        list: List<SectionContent>, oldNewsHash: NewsHash?
    ): Boolean {
        if (oldNewsHash == null) {
            return false
        }

        val indexOfTitle = list.indexOfFirst { newsItem -> newsItem is NewsTitleAndCover }
        if (indexOfTitle < 0) {
            return false
        }
        val titleContent = list.get(indexOfTitle) as NewsTitleAndCover
        if (extractNewsTitleSectionHash(
                titleContent.title, titleContent.coverUrl
            ) != oldNewsHash.newsTitleHash
        ) {
            return false
        }
        // Fewer list items than fetched sections can never match, so the walk is skipped.
        if (list.size < oldNewsHash.newsSectionHash.size) {
            return false
        }

        // cnt starts at -1, so the first counted item compares with section 0. For example, title,
        // text, empty image, image gives indexes 0 and 1, skipping the empty image.
        var cnt = -1
        // One entity is reused for every item. Each branch resets every field the hash reads, so
        // values from the previous item cannot carry over.
        val tmpSection = NewsSectionEntity()
        list.forEach { newItem ->
            if (newItem is NewsTextContent) {
                cnt++
                tmpSection.image = null
                varargs@ newItem.contentCn?.apply {
                    tmpSection.contentCn = this.toString()
                } ?: run {
                    tmpSection.contentCn = null
                }
                varargs@ newItem.contentEn?.apply {
                    tmpSection.contentEn = this.toString()
                } ?: run {
                    tmpSection.contentEn = null
                }
                tmpSection.sectionType = 1
                if (extractNewsHashFromNewsSection(tmpSection) != oldNewsHash.getSectionHash(cnt)) {
                    return false
                }
            } else if (newItem is NewsImageContent) {
                // empty 则忽略
                if (newItem.coverUrl.isNullOrEmpty() && newItem.coverPath.isNullOrEmpty()) {
                    return@forEach
                }
                cnt++
                tmpSection.image = newItem.coverUrl
                tmpSection.contentCn = null
                tmpSection.contentEn = null
                tmpSection.sectionType = 2
                if (extractNewsHashFromNewsSection(tmpSection) != oldNewsHash.getSectionHash(cnt)) {
                    return false
                }
            }
        }
        // Every remote section must have been matched, so a removed last section counts as a
        // change even when placeholder rows keep the list long enough.
        return cnt + 1 == oldNewsHash.newsSectionHash.size
    }

    private fun extractNewsHashFromString(title: String?): Int {
        return extractNewsEntryHashFromString(title)
    }

    /**
     * Expands to 961 + 31·h(title) + h(cover), with h from extractNewsEntryHashFromString. Because
     * of the weights, swapping title and cover changes the result.
     */
    private fun extractNewsTitleSectionHash(title: String?, coverImage: String?): Int {
        var result = 1
        result = result * 31 + extractNewsHashFromString(title)
        result = result * 31 + extractNewsHashFromString(coverImage)
        return result
    }

    /**
     * Folds image, English, Chinese and type in a fixed order, which is used for both local and
     * fetched sections. Two sections hash alike only when all four fields do.
     */
    private fun extractNewsHashFromNewsSection(section: NewsSectionEntity): Int {
        var result = 1
        result = result * 31 + extractNewsHashFromString(section.image)
        result = result * 31 + extractNewsHashFromString(section.contentEn)
        result = result * 31 + extractNewsHashFromString(section.contentCn)
        result = result * 31 + section.sectionType
        return result
    }

    /**
     * Snapshot of a loaded draft: one hash per section, in list order.
     */
    private fun extractNewsDraftHash(sections: List<SectionContent>): NewsDraftHash {
        return NewsDraftHash().apply {
            sections.forEach { sectionContent ->
                newsSectionHash.add(sectionContent.extractNewsSectionHash())
            }
        }
    }

    /**
     * Snapshot of a fetched item: the title with its cover, then each section in order. A null
     * sections list leaves the section list empty.
     */
    private fun extractNewsHashFromNewsDetail(newsContent: NewsDetailEntity): NewsHash {
        return NewsHash().apply {
            newsTitleHash = extractNewsTitleSectionHash(
                newsContent.title, newsContent.cover
            )
            newsContent.sections?.forEach { section ->
                newsSectionHash.add(extractNewsHashFromNewsSection(section))
            }
        }
    }

    /**
     * The observer is registered before loadNewsDetail starts the request. On success, the content
     * and the stored hash both come from the same entity.
     */
    private fun loadNewsFromRemote() {
        showPageLoading(null)
        viewModel.observeNewsDetail(newsEditorId, true, this) { result ->
            if (result.second) {
                showPageContent()
                populateNewsContentFromRemote(result.forth!!)
                oldNewsHash = extractNewsHashFromNewsDetail(result.forth!!)
            } else {
                showPageError(null, null)
            }
        }
        viewModel.loadNewsDetail(newsEditorId, false)
    }

    /**
     * The position is not used; only the path is routed to the viewer.
     */
    private fun viewLargeImage(position: Int, path: String) {
        RouterLogin.navigateLargeImageViewerScreen(path)
    }

    /**
     * A failed or empty load still opens the editor with default content. oldNewsDraftHash then
     * stays null, so leaving with any content asks to save.
     */
    private fun loadNewsDraft() {
        showPageLoading(null)
        draftLoadDisposable = RxJavas.executeTask(Callable {
            val data = NewsEditorHelper.loadNewsDraft(newsDraftFile!!)
            return@Callable DataWrapper<List<SectionContent>>(data)
        }, { success: Boolean, result: DataWrapper<List<SectionContent>>, error: Throwable? ->
            if (success && result.obj != null) {
                showPageContent()
                // The hash is taken from the loaded list before the list is handed to the helper.
                oldNewsDraftHash = extractNewsDraftHash(result.obj)
                populateNewsContentFromDraft(result.obj)
            } else {
                ToastUtil.showCenter("加载草稿失败")
                showPageContent()
                populateDefaultNewsContent()
            }
        }, true)

    }

    private fun populateDefaultNewsContent() {
        dataHelper.populateDefaultContentData()
    }

    private fun populateNewsContentFromDraft(sections: List<SectionContent>) {
        dataHelper.populateNewsContentData(sections)
    }

    private fun populateNewsContentFromRemote(newsDetail: NewsDetailEntity) {
        dataHelper.populateNewsContentData(newsDetail)
    }

    private fun populateNewsContentFromRemote(
        title: String,
        coverPath: String,
        sections: List<NewsSectionEntity>
    ) {
        dataHelper.populateNewsContentData(
            title, coverPath, sections
        )
    }

    /**
     * Dropping the title's map entry marks any upload still running for the old cover as
     * cancelled, before the helper clears the cover.
     */
    private fun deleteTitleImage() {
        var titleContent = dataHelper.getTitleContent() as NewsTitleAndCover
        var mediaPath: String? = null
        mediaToParagraphMap.entries.forEach { entry ->
            if (entry.value == titleContent) {
                mediaPath = entry.key
            }
        }
        mediaPath?.apply {
            mediaToParagraphMap.remove(this)
        }
        dataHelper.deleteTitleImage()
    }

    private fun deleteParagraphTextAndImage(pos: Int) {
        // The image paired with the text at pos sits at pos + 1. Its pending upload is cancelled
        // through the map before both rows are removed.
        var newsItem = dataHelper.getImageParagraphAtIndex(pos + 1) as NewsImageContent
        var mediaPath: String? = null
        mediaToParagraphMap.entries.forEach { entry ->
            if (entry.value == newsItem) {
                mediaPath = entry.key
            }
        }
        mediaPath?.apply {
            mediaToParagraphMap.remove(this)
        }
        dataHelper.deleteParagraphTextAndImage(pos)
    }

    private fun deleteParagraphImage(pos: Int) {
        dataHelper.deleteParagraphImage(pos)
        var newsItem = dataHelper.getImageParagraphAtIndex(pos) as NewsImageContent
        // The loop stops right after removing an entry, because continuing to iterate a map that
        // was changed during iteration would throw.
        for (entry in mediaToParagraphMap) {
            if (entry.value == newsItem) {
                mediaToParagraphMap.remove(entry.key)
                break
            }
        }
    }

    /**
     * Index -1 selects the plain REQUEST_PICK_IMAGE code, which decodes back to -1 for the title.
     */
    private fun pickTitleImage() {
        System.gc()
        this.goToAlbum(-1)
    }

    private fun pickImage(pos: Int, newsItem: SectionContent) {
        System.gc()
        this.goToAlbum(pos)
    }

    /**
     * Opens a single-image picker with the camera enabled and compression at quality 30, skipping
     * files under 80 KB. The request code carries the target position.
     */
    private fun goToAlbum(requestCodeIndex: Int) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())  // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine()).isCamera(true)      // 是否开启相机
            .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())       // 主题
            .isSyncCover(true)                 // 是否同步封面
            .setRecyclerAnimationMode(-1).maxSelectNum(1)    // 最大图片选择数量
            .minSelectNum(1)                  // 最小选择数量
            .imageSpanCount(4)                // 每行显示个数
            .isReturnEmpty(false)             // 未选择数据时点击按钮是否可以返回
            .isAndroidQTransform(true)        // 是否需要处理Android Q 拷贝至应用沙盒的操作
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isZoomAnim(true)     // 图片列表点击 缩放效果
            .isCompress(true)                 // 是否压缩
            .compressQuality(30)
            .synOrAsy(false)                // 同步true或异步false 压缩
            .minimumCompressSize(80)        // 小于80kb的图片不压缩
            .forResult((if (requestCodeIndex >= 0) generateRequestCodeForPickImage(
                requestCodeIndex
            ) else REQUEST_PICK_IMAGE))   //结果回调onActivityResult code
    }

    /**
     * Only successful picks whose low 8 bits equal REQUEST_PICK_IMAGE are handled. The first
     * selected item goes either to the title or to the paragraph decoded from the upper bits.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (isValidRequestCodeForPickImage(requestCode)) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.isNotEmpty()) {
                val paraPos = extractRequestCodeIndexForPickImage(requestCode)
                if (paraPos == -1) {
                    uploadAndPopulateTitleImage(selectList.get(0))
                } else {
                    uploadAndPopulateImageParagraph(paraPos, selectList.get(0))
                }
            }
        }
    }

    /**
     * Reverse lookup by paragraph equality; when several keys match, the last one iterated wins.
     */
    private fun findLocalMediaKeyFromMediaMap(newsItem: SectionContent?): String? {
        var mediaPath: String? = null
        mediaToParagraphMap.entries.forEach { entry ->
            if (entry.value == newsItem) {
                mediaPath = entry.key
            }
        }
        return mediaPath
    }

    /**
     * A retry uses the pending key, or else the stored local path. A cached URL is applied without
     * uploading again; otherwise the item is marked as uploading and sent.
     */
    private fun retryToUploadAndPopulateTitleImage() {
        var originalItem = dataHelper.getTitleContent()
        var mediaPath = findLocalMediaKeyFromMediaMap(originalItem)
        if (mediaPath == null && originalItem.coverPath != null) {
            mediaPath = originalItem.coverPath
        }
        if (mediaPath == null) {
            ToastUtil.showCenter("图片已失效，无法上传")
            return
        }
        var url = uploadedCache.get(mediaPath)
        if (url.isNullOrEmpty()) {
            originalItem = dataHelper.getTitleContent()
            dataHelper.updateTitleImageUploadingStatus(mediaPath)
            uploadAImage(
                mediaPath, originalItem
            )
        } else {
            dataHelper.updateTitleImageUploadResultStatus(url, mediaPath, true)
        }
    }

    /**
     * Same as the title retry, but for the image at pos. The item is read again from the helper
     * before uploading, so the map binds the current row object.
     */
    private fun retryToUploadAndPopulateImageParagraph(pos: Int, newsItem: NewsImageContent) {
        var originalItem = newsItem
        var mediaPath = findLocalMediaKeyFromMediaMap(originalItem)
        if (mediaPath == null && originalItem.coverPath != null) {
            mediaPath = originalItem.coverPath
        }
        if (mediaPath == null) {
            ToastUtil.showCenter("图片已失效，无法上传")
            return
        }
        var url = uploadedCache.get(mediaPath)
        if (url.isNullOrEmpty()) {
            originalItem = dataHelper.getImageParagraphAtIndex(pos) as NewsImageContent
            dataHelper.updateImageParagraphUploadingStatus(pos, mediaPath)
            uploadAImage(mediaPath, originalItem as SectionContent)
        } else {
            dataHelper.updateImageParagraphUploadResultStatus(pos, url, mediaPath, true)
        }
    }

    /**
     * A null key becomes the empty string for the cache lookup. uploadAImage then computes the key
     * again and shows a toast if it is null.
     */
    private fun uploadAndPopulateTitleImage(newItem: LocalMedia) {
        var mediaPath = retrieveLocalMediaLocalKey(newItem) ?: ""
        var url = uploadedCache.get(mediaPath)
        if (url.isNullOrEmpty()) {
            val originalItem = dataHelper.getTitleContent()
            dataHelper.updateTitleImageUploadingStatus(mediaPath)
            uploadAImage(
                newItem,
                originalItem
            )
        } else {
            dataHelper.updateTitleImageUploadResultStatus(url, mediaPath, true)
        }
    }

    /**
     * Paragraph counterpart of the title flow, targeting the image item at pos.
     */
    private fun uploadAndPopulateImageParagraph(pos: Int, newItem: LocalMedia) {
        var mediaPath = retrieveLocalMediaLocalKey(newItem) ?: ""
        var url = uploadedCache.get(mediaPath)
        if (url.isNullOrEmpty()) {
            val originalItem = dataHelper.getImageParagraphAtIndex(pos) as NewsImageContent
            dataHelper.updateImageParagraphUploadingStatus(pos, mediaPath)
            uploadAImage(
                newItem,
                originalItem
            )
        } else {
            dataHelper.updateImageParagraphUploadResultStatus(pos, url, mediaPath, true)
        }
    }

    /**
     * Starts a FilesUploader for the given keys, and its callbacks map results back through
     * mediaToParagraphMap. nextCommit marks a publish batch, which shows a loading dialog and
     * publishes again once every upload succeeds.
     */
    private fun doUploadImages(
        pendingUploadList: List<String>, nextCommit: Boolean = false
    ) {
        // An earlier run is left to finish, so an image still uploading for one paragraph is not
        // lost when another is picked.
        var imageUploader = FilesUploader(pendingUploadList)
        imageUploader.apply {
            setLoadingStatusListener(object : FilesUploader.LoadingStatusListener {
                override fun onStartUploading() {
                    runOnUiThread {
                        if (!isUiActive()) {
                            return@runOnUiThread
                        }
                        if (nextCommit) {
                            showLoading(null)
                        }
                    }
                }

                override fun onItemUploading(index: Int, item: String) {
                }

                // A key missing from the map means its paragraph was deleted or given another
                // image, so the uploader is told to treat the item as cancelled.
                override fun isItemDeleteOrCancelled(index: Int, item: String): Boolean {
                    return mediaToParagraphMap.get(item) == null
                }

                // The URL is cached under the local key even if the paragraph is gone. The mapping
                // is then removed, so the key no longer counts as pending.
                override fun onItemUploadSuccess(index: Int, item: String, result: String) {
                    runOnUiThread {
                        if (!isUiActive()) {
                            return@runOnUiThread
                        }

                        uploadedCache.put(item, result)
                        mediaToParagraphMap.get(item)?.apply {
                            if (this is NewsTitleAndCover) {
                                dataHelper.updateTitleImageUploadResultStatus(result, item, true)
                            } else if (this is NewsImageContent) {
                                dataHelper.updateImageParagraphUploadResultStatus(
                                    this,
                                    result,
                                    true
                                )
                            }
                        }
                        mediaToParagraphMap.remove(item)
                    }
                }

                // A failure flags the paragraph but keeps its mapping, so a later retry can find
                // the same key.
                override fun onItemUploadFailure(index: Int, item: String) {
                    runOnUiThread {
                        if (!isUiActive()) {
                            return@runOnUiThread
                        }

                        mediaToParagraphMap.get(item)?.apply {
                            if (this is NewsTitleAndCover) {
                                dataHelper.updateTitleImageUploadResultStatus(null, null, false)
                            } else if (this is NewsImageContent) {
                                dataHelper.updateImageParagraphUploadResultStatus(
                                    this, null, false
                                )
                            }
                        }
                        if (nextCommit) {
                            dismissLoading()
                            ToastUtil.showCenter("图片上传失败")
                        } else {
                            ToastUtil.showCenter("图片上传失败")
                        }
                    }
                }

                // Publishing runs validation again from the start rather than sending a stored
                // list.
                override fun onAllUploadSuccess(itemResultMap: List<Tuple2<String, String>>) {
                    runOnUiThread {
                        if (nextCommit) {
                            dismissLoading()
                            tryPublishNews()
                        }
                    }
                }
            })
            upload()
        }
    }

    /**
     * A single upload started by a pick or a retry; it never starts a publish batch.
     */
    private fun uploadAImage(pendingUploadItem: String?, relatedPara: SectionContent) {
        if (pendingUploadItem == null) {
            ToastUtil.showCenter("无法加载图片")
            return
        }
        mediaToParagraphMap.apply {
            // An older key of this paragraph (its image picked again while the first still
            // uploads) is dropped, so that earlier upload's result counts as cancelled.
            values.remove(relatedPara)
            // The new key now owns the paragraph, so isItemDeleteOrCancelled treats its upload as
            // live.
            put(pendingUploadItem, relatedPara)
        }
        doUploadImages(
            mutableListOf(pendingUploadItem),
            false,
        )
    }

    /**
     * Keys and paragraphs are paired by index, so both lists must be the same length.
     */
    private fun uploadImageAndNextPublish(
        pendingUploadItems: List<String>, relatedParas: List<SectionContent>
    ) {
        pendingUploadItems.forEachIndexed { index, item ->
            mediaToParagraphMap.apply {
                put(item, relatedParas[index])
            }
        }
        doUploadImages(
            pendingUploadItems, true
        )
    }

    private fun uploadAImage(newItem: LocalMedia, relatedPara: SectionContent) {
        uploadAImage(retrieveLocalMediaLocalKey(newItem), relatedPara)
    }

    /**
     * Per-section hashes of a loaded draft; getSectionHash returns -1 for any index outside the
     * list.
     */
    class NewsDraftHash {
        var newsSectionHash = mutableListOf<Int>()

        fun getSectionHash(index: Int): Int {
            if (index >= newsSectionHash.size || index < 0) {
                return -1
            }
            return newsSectionHash[index]
        }
    }

    /**
     * Hashes of a fetched item: one for title plus cover and one per section, with the same -1
     * rule outside the list.
     */
    class NewsHash {
        var newsSectionHash = mutableListOf<Int>()
        var newsTitleHash = 0

        fun getSectionHash(index: Int): Int {
            if (index >= newsSectionHash.size || index < 0) {
                return -1
            }
            return newsSectionHash[index]
        }
    }

    companion object {
        /**
         * Extras keys for the draft path and the item id, which initView reads back.
         */
        private const val KEY_NEWS_FILE = "_news_file_"
        private const val KEY_NEWS_NEWS_ID = "_news_id_"
        /**
         * Fills the low 8 bits of every pick request code; the upper bits hold position + 1.
         */
        private const val REQUEST_PICK_IMAGE = 101

        /**
         * Builds the intent for editing a published item by id.
         */
        @JvmStatic
        fun getNewsEditorIntentFromRemote(context: Context, newsId: String): Intent {
            return Bundle().run {
                putString(KEY_NEWS_NEWS_ID, newsId)
                Intent(context, NewsEditorActivity::class.java).apply {
                    putExtras(this@run)
                }
            }
        }

        /**
         * Builds the intent for editing a local draft; a null path opens a new editor.
         */
        @JvmStatic
        fun getNewsEditorIntentFromLocal(context: Context, draftFilePath: String?): Intent {
            return Bundle().run {
                putString(KEY_NEWS_FILE, draftFilePath)
                Intent(context, NewsEditorActivity::class.java).apply {
                    putExtras(this@run)
                }
            }
        }

        /**
         * Uses the compressed path when there is one, otherwise the real path, normalised by
         * trimLocalOrRemoteKey.
         */
        @JvmStatic
        fun retrieveLocalMediaLocalKey(newItem: LocalMedia): String? {
            return NewsEditorHelper.trimLocalOrRemoteKey(
                if (newItem.compressPath == null) newItem.realPath else newItem.compressPath
            )
        }

        /**
         * Takes the access URL from the first occurrence of temp/ onward and normalises it as a
         * key.
         */
        fun retrieveRemoteMediaKey(result: CosXmlResult): String? {
            val actualUrl = result.accessUrl
            var remotePath = actualUrl.substring(actualUrl.indexOf("temp/"))
            return NewsEditorHelper.trimLocalOrRemoteKey(remotePath)
        }

        private fun readNewsDraftFile(intent: Intent): String? {
            return intent.getStringExtra(KEY_NEWS_FILE)
        }

        private fun readNewsEditorId(intent: Intent): String? {
            return intent.getStringExtra(KEY_NEWS_NEWS_ID)
        }

        /**
         * For example, 869 shr 8 is 3, which gives position 2, while 101 shr 8 is 0, which gives
         * -1 for the title.
         */
        fun extractRequestCodeIndexForPickImage(requestCode: Int): Int {
            val position = requestCode shr 8
            if (position != 0) {
                return position - 1 // 新闻段落从0开始
            }
            return -1 // title
        }

        /**
         * The infix shl binds more loosely than +, so this is ((position + 1) shl 8) + 101.
         * Position 2 gives 768 + 101 = 869.
         */
        fun generateRequestCodeForPickImage(position: Int): Int {
            return (position + 1 shl 8) + REQUEST_PICK_IMAGE
        }

        /**
         * Checks only the low byte, so 101, 357 and 869 all qualify, for the title, position 0 and
         * position 2.
         */
        fun isValidRequestCodeForPickImage(requestCode: Int): Boolean {
            return (requestCode and 0xFF) == REQUEST_PICK_IMAGE
        }

    }

}
