/*
 * Drives a RecyclerView news-article editor and the draft files behind it. The companion object
 * stores drafts as files in a per-user folder. Each SectionContent is written as its prefix line
 * plus its entries joined by a separator. On reading, the text is split again and handed to the
 * parser whose prefix matches. The instance side must get its RecyclerView through init first. The
 * populate methods rebuild the adapter list as title, header, first image, first text, further
 * paragraphs and a footer; update and delete methods then change items in place, while the inner
 * binders render items, write typed text back through one shared GlobalTextWatcher and forward
 * clicks to the PageActionListener.
 */
package com.bralatec.module_study.data.helper

import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.news.NewsSectionEntity
import com.bralatec.lib_base.util.StacktraceUtils
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_common.helper.CharFilter
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.notifyItemChangedCompat
import com.bralatec.lib_common.widget.rv.ItemViewBinder
import com.bralatec.lib_common.widget.rv.KotlinClassLinker
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems
import com.bralatec.module_study.data.GlobalTextWatcher
import com.bralatec.module_study.data.NewsImageContent
import com.bralatec.module_study.data.NewsTextContent
import com.bralatec.module_study.data.NewsTitleAndCover
import com.bralatec.module_study.data.Section
import com.bralatec.module_study.data.SectionContent
import com.bralatec.module_study.data.SectionContentParser
import com.bralatec.module_study.data.SECTION_LINE_SEPARATOR
import com.bralatec.module_study.data.TextChangeListener
import com.bralatec.module_study.view.NewsImageItemView

import java.io.File
import java.io.FilenameFilter
import java.io.IOException

import okhttp3.internal.toLongOrDefault

import kotlin.jvm.JvmStatic
import kotlin.reflect.KClass

class NewsEditorHelper {

    companion object {

        /**
         * Draft files are named with this prefix followed by a millisecond timestamp. Listing and
         * paging both select files by this prefix, and paging also parses the digits that follow
         * it.
         */
        private const val DRAFT_NAME_PREFIX = "_news_draft_"
        /**
         * Per-user folder name: the user id string is appended with no separator, so id 42 gives a
         * folder named news_draft42 under the app's files directory.
         */
        private const val DRAFT_FOLDER = "news_draft"

        /**
         * Used both as an adapter payload and as the marker stored on a section, so a later full
         * bind can still tell that notifyParagraphsError flagged the item.
         */
        private const val PAY_LOAD_ERROR_HINT = 100

        /**
         * Payload that makes TextEditorEntryHolder refresh only the Chinese text box after a
         * translation arrives, instead of rebinding the whole item.
         */
        private const val PAY_LOAD_TRANSLATE_RESULT = 200
        /**
         * Payload sent after the upload state of an image paragraph or of the title cover changes.
         */
        private const val PAY_LOAD_UPDATE_IMAGE_STATUS = 201

        /**
         * Returns the key with surrounding whitespace trimmed. When trimming shortened it, an
         * error is logged with the call stack, so " abc " returns "abc" and is logged as an error.
         * A null key returns null and takes the debug-log branch.
         */
        @JvmStatic
        fun trimLocalOrRemoteKey(key: String?): String? {
            val trimmed = key?.trim()
            if (trimmed != null && trimmed.length != key.length) {
                Log.e("trimLocalOrRemoteKey", "trimLocalOrRemoteKey find blank!!! [$key] ${StacktraceUtils.printCallStack()}")
            } else {
                Log.d("trimLocalOrRemoteKey", "trimLocalOrRemoteKey NOT find blank, $key")
            }
            return trimmed
        }

        /**
         * Builds the default layout for a new draft: title and cover, an optional content header,
         * the first image, the first text, one more empty image and the add-paragraph footer. The
         * first image and first text carry their flags, so the binders hide the divider and the
         * delete button for them.
         */
        fun createDefaultRawNewsSections(withSectionHeader: Boolean = true): ArrayList<Section> {
            return mutableListOf<Section>().apply {
                add(NewsTitleAndCover())
                if (withSectionHeader) {
                    add(NewsContentHeader())
                }
                add(NewsImageContent().apply {
                    isFirstImage = true
                })
                add(NewsTextContent().apply {
                    isFirstText = true
                })
                add(NewsImageContent())
                add(NewsParaAddFooter())
            } as ArrayList<Section>
        }

        /**
         * Same layout as createDefaultRawNewsSections, with each section wrapped for the
         * multi-type adapter. This is the list that init and populateDefaultContentData load.
         */
        fun createDefaultNewsSections(withSectionHeader: Boolean = true): ArrayList<CommonItems.MultipleItem> {
            return createDefaultRawNewsSections(withSectionHeader).map {
                CommonItems.MultipleItemWrapper.wrap(it)
            } as ArrayList<CommonItems.MultipleItem>
        }

        /**
         * Alternative default list. It starts with a NewsTitleHeader and puts a
         * NewsFirstAddStubContent placeholder before a single text paragraph, instead of the
         * image/text/image sequence.
         */
        fun createDefaultNewsSectionsUniversal(withSectionHeader: Boolean = true): ArrayList<CommonItems.MultipleItem> {
            return mutableListOf<CommonItems.MultipleItem>().apply {
                if (withSectionHeader) {
                    add(CommonItems.MultipleItemWrapper.wrap(NewsTitleHeader()))
                }
                add(CommonItems.MultipleItemWrapper.wrap(NewsTitleAndCover()))
                if (withSectionHeader) {
                    add(CommonItems.MultipleItemWrapper.wrap(NewsContentHeader()))
                }
                add(CommonItems.MultipleItemWrapper.wrap(NewsFirstAddStubContent()))
                add(CommonItems.MultipleItemWrapper.wrap(NewsTextContent()))
            } as ArrayList<CommonItems.MultipleItem>
        }

        /**
         * Resolves the current user's draft folder and creates it on every call, so callers can
         * write into it directly; the result of mkdirs is not checked.
         */
        private fun getTargetFileFolder(): File {
            val baseFolder = Utils.getApp().filesDir
            return File(baseFolder, DRAFT_FOLDER + UserManager.getInstance().getUserIdString())
                .also {
                    it.mkdirs()
                }
        }

        private fun createDefaultTargetFile(): File {
            return File(getTargetFileFolder(), "_new_draft_def_")
        }

        /**
         * Returns a handle for a new draft whose name embeds the current time in milliseconds,
         * which loadDraftFilesPaged later reads back for paging. The file itself is not created
         * here.
         */
        @JvmStatic
        fun createTargetFile(): File {
            return File(getTargetFileFolder(), DRAFT_NAME_PREFIX + System.currentTimeMillis())
        }

        /**
         * Paths starting with '/' are used as given; anything else is resolved inside the current
         * user's draft folder. This lets loadNewsDraft accept either a full path or a bare draft
         * name.
         */
        @JvmStatic
        fun createTargetFile(filepath: String): File {
            if (filepath.startsWith("/")) {
                return File(filepath)
            }
            return File(getTargetFileFolder(), filepath)
        }

        /**
         * Deletion is delegated to NewsFileHelper with the path exactly as given, without
         * resolving it against the draft folder.
         */
        @JvmStatic
        fun deleteDraft(file: String) {
            NewsFileHelper.deleteFile(file)
        }

        /**
         * Parsers consulted when reading drafts. A stored section whose first line matches none of
         * these prefixes is dropped on load. If two parsers shared a prefix, the later one in this
         * list would win.
         */
        @JvmStatic
        fun createNewsSectionParser(): List<SectionContentParser> {
            return mutableListOf<SectionContentParser>().apply {
                add(NewsTextContent.SECTION_CONTENT_PARSER)
                add(NewsImageContent.SECTION_CONTENT_PARSER)
                add(NewsTitleAndCover.SECTION_CONTENT_PARSER)
            }
        }

        /**
         * Lists draft files in the user folder, newest lastModified first. listFiles returns null
         * when the folder cannot be listed, which becomes an empty list here.
         */
        @JvmStatic
        fun loadDraftFiles(): List<File> {
            val files = getTargetFileFolder().listFiles(FilenameFilter { _, name ->
                name.startsWith(DRAFT_NAME_PREFIX)
            })
            val comparator = Comparator<File> { o1, o2 ->
                o2.lastModified().compareTo(o1.lastModified())
            }
            return files?.sortedWith(comparator) ?: arrayListOf()
        }

        /**
         * Pages drafts older than lastTime. With both count and lastTime positive, it walks the
         * files in newest-modified order and keeps at most count of them whose name timestamp is
         * above zero and strictly below lastTime; otherwise it returns every draft. Example:
         * _news_draft_1000, _news_draft_2000 and _news_draft_3000 with count 2 and lastTime 3000
         * yield the first two. A suffix that is not a number parses to -1 and is skipped.
         */
        @JvmStatic
        fun loadDraftFilesPaged(count: Int, lastTime: Long): List<File> {
            val files = getTargetFileFolder().listFiles(FilenameFilter { _, name ->
                name.startsWith(DRAFT_NAME_PREFIX)
            })?.sortedWith(Comparator<File> { o1, o2 ->
                o2.lastModified().compareTo(o1.lastModified())
            })

            if (count > 0 && lastTime > 0) {
                val result = arrayListOf<File>()
                files?.forEach {
                    if (result.size < count) {
                        val id = it.name
                        if (id.startsWith(DRAFT_NAME_PREFIX)) {
                            val time = id.substring(DRAFT_NAME_PREFIX.length).toLongOrDefault(-1L)
                            if (time > 0 && time < lastTime) {
                                result.add(it)
                            }
                        }
                    }
                }
                return result
            } else {
                return files ?: arrayListOf()
            }
        }

        /**
         * Counts every draft file in the folder, including files that loadDraftTitles would skip
         * because nothing in them parses.
         */
        @JvmStatic
        fun loadDraftCount(): Int {
            return loadDraftFiles().size
        }

        /**
         * Builds one summary per draft: its absolute path, the Long that readSections returns
         * alongside the sections, and the first section that parses. Files that read as null, have
         * no sections, or whose sections all fail to parse are skipped. The result is sorted
         * newest time first.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun loadDraftTitles(): List<Tuple3<String, Long, SectionContent>> {
            val files = loadDraftFiles()
            val parsers = createNewsSectionParser()
            val result = mutableListOf<Tuple3<String, Long, SectionContent>>()
            files.forEach { file ->
                val sections = NewsFileHelper.readSections(file, "<s-------------------s>", SECTION_LINE_SEPARATOR, 1)
                if (sections != null && sections.second != null && sections.second.isNotEmpty()) {
                    val updateTime = sections.first
                    parseSectionsViaSectionContentParser(sections.second, parsers).apply {
                        if (isNotEmpty()) {
                            result.add(Tuple3(file.absolutePath, updateTime, first()))
                        }
                    }
                }
            }
            // compareValues with its arguments swapped sorts by descending time.
            result.sortWith(Comparator<Tuple3<String, Long, SectionContent>> { o1, o2 ->
                compareValues(o2.second, o1.second)
            })
            return result
        }

        /**
         * Path overload: wraps the string in a File directly and does not resolve it against the
         * draft folder, unlike createTargetFile(String).
         */
        @JvmStatic
        @Throws(IOException::class)
        fun saveNewsDraft(targetFile: String, content: List<SectionContent>) {
            saveNewsDraft(File(targetFile), content)
        }

        /**
         * Serializes each section with generateSectionStringViaSectionContentWriter and writes
         * them in the same order. It uses the shared section delimiter and the time from
         * TimeSyncHelper.getAdjustCurrentTime(). An IOException from the write propagates to the
         * caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun saveNewsDraft(targetFile: File, content: List<SectionContent>) {
            content.map {
                generateSectionStringViaSectionContentWriter(it)
            }.run {
                NewsFileHelper.writeSections(
                    this,
                    true,
                    "<s-------------------s>",
                    SECTION_LINE_SEPARATOR,
                    targetFile,
                    TimeSyncHelper.getAdjustCurrentTime(),
                    true
                )
            }
        }

        /**
         * Encodes one section as its prefix, a newline, then its entries joined by its separator,
         * or by __sep__ when it has none. Example: prefix P with entries a and b and no separator
         * gives "P", a newline, then "a__sep__b". parseSectionViaSectionContentParser splits the
         * same way, so an entry containing the separator comes back as two entries.
         */
        private fun generateSectionStringViaSectionContentWriter(section: SectionContent): String {
            return StringBuilder().apply {
                append(section.innerPrefix())
                appendLine()
                val delimiter = section.innerSeparator() ?: "__sep__"
                section.entryList().forEachIndexed { index, s ->
                    if (index > 0) {
                        append(delimiter)
                    }
                    append(s)
                }
            }.toString()
        }

        /**
         * Reads a draft by name or absolute path and parses every section. Returns null when the
         * read yields nothing or no section list, and an empty list when no section matches a
         * parser.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun loadNewsDraft(targetFilePath: String): List<SectionContent>? {
            return NewsFileHelper.readSections(
                createTargetFile(targetFilePath),
                "<s-------------------s>",
                SECTION_LINE_SEPARATOR
            )?.takeIf { it.second != null }?.let {
                val sections = it.second
                val sectionParsers = createNewsSectionParser()

                parseSectionsViaSectionContentParser(sections, sectionParsers)
            }
        }

        /**
         * Parses each section text on its own and drops those no parser accepts, keeping the order
         * of the rest.
         */
        @JvmStatic
        private fun parseSectionsViaSectionContentParser(
            sections: List<String>,
            sectionContentParsers: List<SectionContentParser>
        ): MutableList<SectionContent> {
            val result = mutableListOf<SectionContent>()

            sections.forEach { sectionTextContent ->
                val parsedSection = parseSectionViaSectionContentParser(sectionTextContent, sectionContentParsers)
                if (parsedSection != null) {
                    result.add(parsedSection)
                }
            }

            return result
        }

        /**
         * Splits one stored section at its first newline. The line before it picks the parser by
         * exact prefix match; the rest is passed both whole and split on the parser's separator,
         * or __sep__. With no newline, or a newline at index 0, it returns null, so a section
         * needs a non-empty prefix line. When several parsers match, the last one in the list is
         * used.
         */
        @JvmStatic
        private fun parseSectionViaSectionContentParser(
            sectionTextContent: String,
            sectionContentParsers: List<SectionContentParser>
        ): SectionContent? {
            val firstLBC = sectionTextContent.indexOf('\n')
            if (firstLBC <= 0) {
                return null
            }
            val sectionPrefix = sectionTextContent.substring(0, firstLBC)

            var currentSectionParser: SectionContentParser? = null
            sectionContentParsers.forEach {
                if (it.innerPrefix() == sectionPrefix) {
                    currentSectionParser = it
                }
            }

            if (currentSectionParser == null) {
                return null
            }

            val sectionContent = sectionTextContent.substring(firstLBC + 1)
            return (currentSectionParser!!).run {
                // Example: the text "P", newline, "x__sep__y", read with a matching parser that
                // has no separator, gives the body "x__sep__y" and the entries x and y.
                parseSection(sectionContent, sectionContent.split(this.innerSeparator() ?: "__sep__"))
            }
        }
    }

    /**
     * Receives user actions from the editor rows. Only onImageParagraphAddClick,
     * onImageParagraphUploadClick, onTextParagraphContentChanged and onTitleImageUploadClick must
     * be implemented; the others default to empty bodies.
     */
    interface PageActionListener {

        /**
         * 用户点击段落图片添加按钮
         */
        fun onImageParagraphAddClick(pos: Int, item: SectionContent)

        /**
         * 用户点击段落图片上传
         */
        fun onImageParagraphUploadClick(pos: Int, item: SectionContent)

        /**
         * 用户点击段落图片删除按钮
         */
        fun onImageParagraphDeleteClick(pos: Int, item: SectionContent) {

        }

        /**
         * 图片点击预览
         */
        fun onImageParagraphClick(pos: Int, item: NewsImageContent) {

        }

        /**
         * 用户点击段落文本中的翻译按钮
         */
        fun onTextParagraphContentTranslateClick(pos: Int, item: NewsTextContent) {

        }

        /**
         * 用户点段落文本中的删除按钮
         */
        fun onTextAndImageDeleteClick(textPos: Int) {

        }

        /**
         * 用户段落文本内容改变
         */
        fun onTextParagraphContentChanged(pos: Int, item: NewsTextContent)

        /**
         * 用户点击标题图片添加按钮
         */
        fun onTitleImageAddClick() {

        }

        /**
         * Title cover upload request. Unlike the other title image hooks it has no default body,
         * so every listener must implement it.
         */
        fun onTitleImageUploadClick()

        /**
         * 用户点击标题图片删除按钮
         */
        fun onTitleImageDeleteClick() {

        }

        /**
         * 用户标题内容改变
         */
        fun onTitleContentChanged(item: NewsTitleAndCover) {

        }

        /**
         * 在结尾处增加一个文本段落和图片段落
         */
        fun onLastParaAndEmptyImageAddClick() {

        }

        /**
         * 点击预览标题图片
         */
        fun onTitleImageClick() {

        }
    }

    /**
     * Returns the first installed filter whose runtime class is exactly c, so subclasses do not
     * match. The binders use it to switch a filter off while they set stored text.
     */
    private fun <T : InputFilter> findTextFilter(textView: TextView, c: Class<T>): T? {
        textView.filters.forEach {
            if (it.javaClass == c) {
                return it as T
            }
        }

        return null
    }

    /**
     * Title filter: isAllowed accepts only digits and characters that StringUtil.isChinese
     * accepts. The constructor arguments are handled by CharFilter itself.
     */
    class NewsTitleFilter : CharFilter(false, 30) {

        override fun isAllowed(c: Char): Boolean {
            return Character.isDigit(c) || StringUtil.isChinese(c)
        }
    }

    /**
     * English content filter: isAllowed rejects every character StringUtil.isChinese accepts and
     * takes all others.
     */
    class NewsContentEnFilter : CharFilter(false, 2000) {

        override fun isAllowed(c: Char): Boolean {
            return !StringUtil.isChinese(c)
        }
    }

    /**
     * Chinese content filter: isAllowed accepts every character, so any restriction comes only
     * from CharFilter itself.
     */
    class NewsContentCnFilter : CharFilter(false, 500) {

        override fun isAllowed(c: Char): Boolean {
            return true
        }
    }

    /**
     * Content-free marker sections. In the adapter linker, NewsContentHeader maps to
     * ContentHeaderHolder, NewsParaAddFooter maps to NewsLastParaAddHolder, and the others fall
     * through to TitleEditorEntryHolder.
     */
    class NewsTitleHeader : Section

    class NewsContentHeader : Section

    class NewsParaAddFooter : Section

    class NewsFirstAddStubContent : Section

    /**
     * Receiver for user actions, set by init. It is nullable, so events are silently dropped when
     * no listener was given.
     */
    internal var pageCallback: PageActionListener? = null
    /**
     * The editor list, set by init. Nearly every instance method asserts it is non-null, so init
     * must run first.
     */
    private var layout: RecyclerView? = null

    /**
     * One watcher shared by every text binder. Each bind registers its text views with the current
     * item and listener, and onViewRecycled unregisters them.
     */
    private val globalTextWatcher = GlobalTextWatcher()

    /**
     * Replaces the adapter contents with the default new-draft layout and refreshes everything. It
     * mutates the adapter's items list in place, so that list must be mutable, like the one init
     * creates.
     */
    fun populateDefaultContentData() {
        val defaultSections = createDefaultNewsSections()
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                clear()
                addAll(defaultSections)
            }
        }
        layout?.notifyDataSetChangedCompat()
    }

    /**
     * Flags paragraphs at the given adapter positions as errors. Each position gets an error-hint
     * payload and the list scrolls to the first one. Then every content section is marked if its
     * position is listed and unmarked otherwise, so full binds after scrolling keep the hints.
     * Example: [4] marks item 4 and clears any earlier marker on the title at 0.
     */
    fun notifyParagraphsError(list: List<Int>) {
        list.forEach { pos -> layout?.notifyItemChangedCompat(pos, PAY_LOAD_ERROR_HINT) }
        if (list.isNotEmpty()) {
            scrollToPosition(list[0])
        }

        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            val sections = adapter.items as MutableList<CommonItems.MultipleItem>

            val all = sections.mapIndexed { index, section ->
                val item = (section as CommonItems.MultipleItemWrapper<*>).data
                Pair(index, item)
            }.filter {
                it.second is SectionContent
            }.map {
                Pair(it.first, it.second as SectionContent)
            }
            all.forEach {
                val index = it.first
                val item = it.second
                val isErrorItem = list.contains(index)
                if (isErrorItem) {
                    item.setCurrentMarker(PAY_LOAD_ERROR_HINT)
                } else {
                    item.removeMarker()
                }
            }
        }
    }

    /**
     * Runs 200 ms later. At that point it skips the scroll if the view has detached or its layout
     * manager is not linear. Offset 0 puts the item at the top edge.
     */
    private fun scrollToPosition(pos: Int) {
        layout?.postDelayed({
            layout?.run {
                if (isAttachedToWindow) {
                    val layoutManager = layoutManager as? LinearLayoutManager
                    layoutManager?.scrollToPositionWithOffset(pos, 0)
                }
            }
        }, 200)
    }

    /**
     * Fills the editor from a server entity; a null section list is treated as empty.
     */
    fun populateNewsContentData(entity: NewsDetailEntity) {
        val title = entity.title
        val newsCover = entity.cover
        val list = entity.sections ?: ArrayList()

        populateNewsContentData(title, newsCover, list)
    }

    /**
     * Rebuilds the list as title/cover, header, first image, first text, the remaining entries and
     * the footer. The first image comes from list[0] only when that entry is an image; the first
     * text is the first text entity anywhere. After that, only entries past that text are copied,
     * and each text is followed by an image slot. Example: [image A, text T1, text T2] gives
     * title, header, A, T1, empty image, T2, empty image, footer.
     */
    fun populateNewsContentData(
        title: String?,
        newsCover: String?,
        list: List<NewsSectionEntity>
    ) {
        val result = mutableListOf<Any>()

        NewsTitleAndCover().apply {
            this.title = title
            this.coverUrl = newsCover
            this.coverUploadStatus = if (TextUtils.isEmpty(newsCover)) 2 else 0
        }.run {
            result.add(this)
        }
        result.add(NewsContentHeader())

        //第一段一定是图片
        if (list.isNotEmpty()) {
            list[0].run {
                if (this.isImageParagraph()) {
                    NewsImageContent().apply {
                        this.isFirstImage = true
                        this.coverUrl = this@run.image
                        this.coverUploadStatus = if (TextUtils.isEmpty(this.coverUrl)) 2 else 0
                    }.run {
                        result.add(this)
                    }
                } else {
                    NewsImageContent().apply {
                        this.isFirstImage = true
                    }.run {
                        result.add(this)
                    }

                }
            }
        } else {
            NewsImageContent().apply {
                this.isFirstImage = true
            }.run {
                result.add(this)
            }
        }

        //第二段一定是文本段落
        val firstTextParaIndex = list.indexOfFirst {
            it.isTextParagraph()
        }

        // With no text entity, an empty first text is added and firstTextParaIndex stays -1, so
        // the loop below starts after index 0.
        if (firstTextParaIndex < 0) {
            NewsTextContent().apply {
                this.isFirstText = true
            }.run {
                result.add(this)
            }
        } else {
            NewsTextContent().apply {
                this.contentCn = list[firstTextParaIndex].contentCn
                this.contentEn = list[firstTextParaIndex].contentEn
                this.isFirstText = true
            }.run {
                result.add(this)
            }
        }

        //从第三段开始看，无所谓图片文字
        var lastFooterAdded = false
        // The threshold is the first text position, or 0 when there is none, so entries between
        // list[0] and the first text are not copied.
        list.forEachIndexed { index, newsSectionEntity ->
            if (index > firstTextParaIndex.coerceAtLeast(0)) {
                //如果第一个文字段落后面紧跟的是文字段落，则需要插入图片段落
                if (!lastFooterAdded) {
                    // Runs once, for the first copied entry. A text there would directly follow
                    // the first text, so an empty image slot is put between them; an image there
                    // fills that slot itself.
                    if (newsSectionEntity.isTextParagraph()) {
                        NewsImageContent().apply {
                            this.isFirstImage = false
                        }.run {
                            result.add(this)
                        }
                    }
                    lastFooterAdded = true
                }

                if (newsSectionEntity.isImageParagraph()) {
                    NewsImageContent().apply {
                        this.coverUrl = newsSectionEntity.image
                        this.coverUploadStatus = if (TextUtils.isEmpty(this.coverUrl)) 2 else 0
                    }.run {
                        result.add(this)
                    }
                } else if (newsSectionEntity.isTextParagraph()) {
                    NewsTextContent().apply {
                        this.contentCn = newsSectionEntity.contentCn
                        this.contentEn = newsSectionEntity.contentEn
                    }.run {
                        result.add(this)
                    }

                    //如果紧跟着的不是图片段落或者压根没有后续段落了。说明是个空段落，需要补充一个空的图片段落
                    if (index + 1 < list.size) {
                        // After each text, an empty image slot is added unless the next entity is
                        // an image, and also when the text is the last entity.
                        if (!list[index + 1].isImageParagraph()) {
                            result.add(NewsImageContent())
                        }
                    } else {
                        result.add(NewsImageContent())
                    }
                }
            }
        }

        // When nothing was copied after the first text, the first text still gets a following
        // empty image slot.
        if (!lastFooterAdded) {
            NewsImageContent().apply {
                this.isFirstImage = false
            }.run {
                result.add(this)
            }
        }

        result.add(NewsParaAddFooter())

        val resultItems = result.map {
            CommonItems.MultipleItemWrapper.wrap(it as Section)
        }

        // The adapter's list is replaced in place and fully refreshed; later position-based calls
        // rely on the positions set by this rebuild.
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                clear()
                addAll(resultItems)
            }
        }
        layout?.notifyDataSetChangedCompat()
    }

    /**
     * Rebuilds the list from parsed draft sections, reusing the same objects so that edits write
     * back into them. It takes the first title, first image and first text, creating empty ones
     * when missing, and flags the image and text as first. Then it copies images and texts found
     * after the later of those two positions. Example: [title, img1, text1, img2, text2] gives
     * title, header, img1, text1, img2, text2, footer.
     */
    fun populateNewsContentData(list: List<SectionContent>) {
        //先搜索三个可能已存在的数据
        val result = mutableListOf<Any>()

        result.add(list.let { sections ->
            sections.indexOfFirst {
                it is NewsTitleAndCover
            }.let { pos ->
                if (pos < 0) {
                    NewsTitleAndCover()
                } else {
                    sections[pos] as SectionContent
                }
            }
        })
        result.add(NewsContentHeader())

        //第一段一定是图片
        list.let { sections ->
            sections.indexOfFirst {
                it is NewsImageContent
            }.let { pos ->
                val firstImage = if (pos < 0) {
                    NewsImageContent()
                } else {
                    sections[pos] as NewsImageContent
                }

                // The flag is set on the caller's own object, since the section is not copied.
                firstImage.isFirstImage = true
                result.add(firstImage)
            }
        }

        //第二段一定是文本段落
        list.let { sections ->
            sections.indexOfFirst {
                it is NewsTextContent
            }.let { pos ->
                val firstText = if (pos < 0) {
                    NewsTextContent()
                } else {
                    sections[pos] as NewsTextContent
                }

                firstText.isFirstText = true
                result.add(firstText)
            }
        }


        //从第三段开始看，无所谓图片文字
        //其中头图、头标题、第一张无标题图片、第一张无标题文字段落已经在步骤中读取到，因此此处不再重复读取
        //剔除掉上述部分，将跳过整个结构的头两段，从后面开始读
        val lastHeaderPosition = list.let { sections ->
            val pos1 = sections.indexOfFirst {
                it is NewsImageContent
            }
            val pos2 = sections.indexOfFirst {
                it is NewsTextContent
            }
            // The larger of the first image and first text indices, or -1 when neither exists.
            // Example: [text1, img1, text2] gives 1, so text2 is copied after an inserted empty
            // image. Image or text entries before this index, other than the two firsts, are not
            // copied, and the title is never added again below.
            pos1.coerceAtLeast(pos2)
        }
        //如果后续第一个段落是文字段落，则需要先插入图片段落
        var lastFooterAdded = false
        // The first image or text after that index sets lastFooterAdded. A text there gets an
        // empty image inserted before it; an image needs none.
        list.forEachIndexed { index, newsSectionEntity ->
            if (index > lastHeaderPosition) {
                if (!lastFooterAdded) {
                    if (newsSectionEntity is NewsTextContent) {
                        NewsImageContent().apply {
                            this.isFirstImage = false
                        }.run {
                            result.add(this)
                        }
                        lastFooterAdded = true
                    } else if (newsSectionEntity is NewsImageContent) {
                        lastFooterAdded = true
                    }
                }

                if (newsSectionEntity is NewsImageContent || newsSectionEntity is NewsTextContent) {
                    result.add(newsSectionEntity)
                }
            }
        }

        //最后补充一个空图选项框
        if (!lastFooterAdded) {
            // With no image or text after the header pair, one empty image slot is added so the
            // first text is followed by an image.
            NewsImageContent().apply {
                this.isFirstImage = false
            }.run {
                result.add(this)
            }
        }

        //补充最后一个“添加段落”段落
        result.add(NewsParaAddFooter())

        val resultItems = result.map {
            CommonItems.MultipleItemWrapper.wrap(it as Section)
        }

        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                clear()
                addAll(resultItems)
            }
        }
        layout?.notifyDataSetChangedCompat()
    }

    /**
     * Inserts an empty text and an empty image just before the last item, which in the lists that
     * init and the populate methods set is the add-paragraph footer. Example: six items with the
     * footer at 5 end with the text at 5, the image at 6 and the footer at 7.
     */
    fun addATextAndImageParagraphToLast() {
        val itemCount = layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            adapter.items.run {
                (this as MutableList<Any>).size - 1
            }
        }

        // size - 1 is negative only for an empty list, which is left unchanged.
        if (itemCount < 0) {
            return
        }

        val items = mutableListOf(
            CommonItems.MultipleItemWrapper.wrap(NewsTextContent()),
            CommonItems.MultipleItemWrapper.wrap(NewsImageContent())
        )

        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).let {
                it.addAll(itemCount, items)
            }

            adapter.notifyItemRangeInserted(itemCount, items.size)
        }
    }

    /**
     * Removes the text at textPos and the image right after it. The image is removed first so that
     * textPos still points at the text afterwards, and each removal gets its own notification.
     * Each removal happens only when its slot holds the expected type, so a text with no image
     * after it loses only the text.
     */
    fun deleteParagraphTextAndImage(textPos: Int) {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                val itemPos = textPos + 1
                val textSection =
                    (get(textPos) as CommonItems.MultipleItemWrapper<*>).data
                val imageSection =
                    (get(itemPos) as CommonItems.MultipleItemWrapper<*>).data

                //如果后面挨着的不是图片块，说明已经被删除了，不用管
                if (imageSection is NewsImageContent) {
                    removeAt(itemPos)
                    adapter.notifyItemRemoved(itemPos)
                }
                if (textSection is NewsTextContent) {
                    removeAt(textPos)
                    adapter.notifyItemRemoved(textPos)
                }
            }
        }
    }

    /**
     * Clears the image of one paragraph but keeps the slot. The path, the URL and status 0 are
     * reset, and the item rebinds with payload 1; items that are not images are left alone.
     */
    fun deleteParagraphImage(pos: Int) {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                val section = (get(pos) as CommonItems.MultipleItemWrapper<*>).data
                if (section is NewsImageContent) {
                    section.run {
                        this.coverPath = null
                        this.coverUrl = null
                        this.coverUploadStatus = 0
                    }
                    adapter.notifyItemChanged(pos, 1)
                }
            }
        }
    }

    /**
     * Same reset for the title cover. The populate methods and the default list place the title
     * section at position 0.
     */
    fun deleteTitleImage() {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                val section =
                    (get(0) as CommonItems.MultipleItemWrapper<*>).data
                if (section is NewsTitleAndCover) {
                    section.run {
                        this.coverPath = null
                        this.coverUrl = null
                        this.coverUploadStatus = 0
                    }
                    adapter.notifyItemChanged(0, 1)
                }
            }
        }
    }

    /**
     * Finds the item by equals with content rather than by position, updating and notifying every
     * equal item at its current index. Success stores the URL with status 2; failure only sets
     * status 3 and keeps the previous URL.
     */
    fun updateImageParagraphUploadResultStatus(
        content: NewsImageContent,
        imageUrl: String?,
        uploadSuccess: Boolean
    ) {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                this.mapIndexed { index, section ->
                    Pair(index, (section as CommonItems.MultipleItemWrapper<*>).data)
                }.forEach { (index, section) ->
                    if (section == content) {
                        (section as NewsImageContent).run {
                            if (uploadSuccess) {
                                this.coverUrl = imageUrl
                                this.coverUploadStatus = 2
                            } else {
                                this.coverUploadStatus = 3
                            }
                        }
                        adapter.notifyItemChanged(index, 1)
                    }
                }
            }
        }
    }

    /**
     * Position-based variant. A non-empty imagePath first replaces the stored path; then success
     * stores the URL with status 2 and failure sets status 3. An item at pos that is not an image
     * is ignored.
     */
    fun updateImageParagraphUploadResultStatus(
        pos: Int,
        imageUrl: String?,
        imagePath: String?,
        uploadSuccess: Boolean
    ) {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                val section = (get(pos) as CommonItems.MultipleItemWrapper<*>).data
                if (section is NewsImageContent) {
                    section.run {
                        if (!TextUtils.isEmpty(imagePath)) {
                            this.coverPath = imagePath
                        }

                        if (uploadSuccess) {
                            this.coverUrl = imageUrl
                            this.coverUploadStatus = 2
                        } else {
                            this.coverUploadStatus = 3
                        }
                    }
                    adapter.notifyItemChanged(pos, PAY_LOAD_UPDATE_IMAGE_STATUS)
                }
            }
        }
    }

    /**
     * Same result handling for the title cover at position 0. Once the title section is no longer
     * empty, its error marker is removed, so the next full bind does not show the hints.
     */
    fun updateTitleImageUploadResultStatus(imageUrl: String?, imagePath: String? = null, uploadSuccess: Boolean) {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                val section = (get(0) as CommonItems.MultipleItemWrapper<*>).data
                if (section is NewsTitleAndCover) {
                    section.run {
                        if (!TextUtils.isEmpty(imagePath)) {
                            this.coverPath = imagePath
                        }

                        if (uploadSuccess) {
                            this.coverUrl = imageUrl
                            this.coverUploadStatus = 2
                        } else {
                            this.coverUploadStatus = 3
                        }

                        if (!isSectionEmpty()) {
                            removeMarker()
                        }
                    }

                    adapter.notifyItemChanged(0, PAY_LOAD_UPDATE_IMAGE_STATUS)
                }
            }
        }
    }

    /**
     * Marks an image paragraph as uploading: stores the local path and sets status 1 until the
     * result arrives through updateImageParagraphUploadResultStatus.
     */
    fun updateImageParagraphUploadingStatus(pos: Int, imagePath: String) {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                val section = (get(pos) as CommonItems.MultipleItemWrapper<*>).data
                if (section is NewsImageContent) {
                    section.run {
                        this.coverPath = imagePath
                        this.coverUploadStatus = 1
                    }
                    adapter.notifyItemChanged(pos, PAY_LOAD_UPDATE_IMAGE_STATUS)
                }
            }
        }
    }

    /**
     * Uploading state for the title cover. It also clears the error marker when the section is no
     * longer empty.
     */
    fun updateTitleImageUploadingStatus(imagePath: String) {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                val section = (get(0) as CommonItems.MultipleItemWrapper<*>).data
                if (section is NewsTitleAndCover) {
                    section.run {
                        this.coverPath = imagePath
                        this.coverUploadStatus = 1

                        if (!isSectionEmpty()) {
                            removeMarker()
                        }
                    }

                    adapter.notifyItemChanged(0, PAY_LOAD_UPDATE_IMAGE_STATUS)
                }
            }
        }
    }

    /**
     * Stores the translation as the Chinese text and sends the translate payload, so the binder
     * replaces only the Chinese box text instead of rebinding the item.
     */
    fun updateTextParagraphTranslationResult(pos: Int, transText: String?) {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            (adapter.items as MutableList<Any>).run {
                val section =
                    (get(pos) as CommonItems.MultipleItemWrapper<*>).data
                if (section is NewsTextContent) {
                    section.run {
                        this.contentCn = transText
                    }
                    adapter.notifyItemChanged(pos, PAY_LOAD_TRANSLATE_RESULT)
                }
            }
        }
    }

    /**
     * Scans from the end and returns the last text paragraph, or null when there is none.
     */
    fun getLastTextParagraph(): NewsTextContent? {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            val all = (adapter.items as MutableList<Any>)
            for (i in all.size - 1 downTo 0) {
                val section = (all[i] as CommonItems.MultipleItemWrapper<*>).data
                if (section is NewsTextContent) {
                    return section
                }
            }
            return null
        }
    }

    /**
     * Counts every text paragraph in the list, including the first one.
     */
    fun textParagraphCount(): Int {
        return layout!!.run {
            (adapter as MultiTypeAdapter).run {
                (items as MutableList<Any>).run {
                    val withIndex =
                        this.mapIndexed { index, any -> index to (any as CommonItems.MultipleItemWrapper<*>).data }
                    val count = withIndex.map {
                        it.second
                    }.filter {
                        it is NewsTextContent
                    }.count()

                    count
                }
            }
        }
    }

    /**
     * Unwraps every adapter item in order, markers included, so list indices match adapter
     * positions.
     */
    fun getAllItems(): List<Any?> {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            val all = (adapter.items as MutableList<Any>)
            return all.mapIndexed { index, any ->
                (any as CommonItems.MultipleItemWrapper<*>).data
            }
        }
    }

    /**
     * Returns only the items that are SectionContent, in list order. The result has the shape that
     * saveNewsDraft takes.
     */
    fun generateParagraphs(): List<SectionContent> {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            val all = (adapter.items as MutableList<Any>)
            return all.mapIndexedNotNull { index, any ->
                val section = (any as CommonItems.MultipleItemWrapper<*>).data
                if (section is SectionContent) {
                    //内容段
                    section
                } else {
                    //非内容段
                    null
                }
            }
        }
    }

    /**
     * Returns the title section, which must be at position 0; any other item there throws a
     * RuntimeException.
     */
    fun getTitleContent(): NewsTitleAndCover {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            val section =
                (adapter.items as MutableList<Any>).run {
                    (get(0) as CommonItems.MultipleItemWrapper<*>).data
                }
            if (section is NewsTitleAndCover) {
                return section
            } else {
                throw RuntimeException("")
            }
        }
    }

    /**
     * Returns null when the item at index is not an image paragraph. An index outside the list
     * throws.
     */
    fun getImageParagraphAtIndex(index: Int): NewsImageContent? {
        layout!!.run {
            val adapter = adapter as MultiTypeAdapter
            val section =
                (adapter.items as MutableList<Any>).run {
                    (get(index) as CommonItems.MultipleItemWrapper<*>).data
                }
            return section as? NewsImageContent
        }
    }

    private fun registerCallback(callback: PageActionListener?) {
        pageCallback = callback
    }

    /**
     * Attaches the editor to a RecyclerView: stores the listener and the view, then registers the
     * wrapper class with five binders. Each item is linked to a binder by the type of the section
     * it wraps. New drafts start with the default layout; otherwise the list stays empty until a
     * populate method fills it. Must run before any other instance method.
     */
    fun init(rv: RecyclerView, callback: PageActionListener?, isNewDraft: Boolean = true) {
        registerCallback(callback)
        layout = rv
        val adapter = MultiTypeAdapter().apply {
            register(CommonItems.MultipleItemWrapper::class)
                .to(
                    NewsLastParaAddHolder(),
                    ContentHeaderHolder(),
                    ImageEditorEntryHolder(),
                    TextEditorEntryHolder(),
                    TitleEditorEntryHolder()
                )
                .withKotlinClassLinker(object : KotlinClassLinker<CommonItems.MultipleItemWrapper<*>> {
                    override fun index(
                        position: Int,
                        item: CommonItems.MultipleItemWrapper<*>
                    ): KClass<out ItemViewBinder<CommonItems.MultipleItemWrapper<*>, *>> {
                        //按包装的段落类型选择对应的 binder
                        val binderClass = when (item.data) {
                            is NewsParaAddFooter -> NewsLastParaAddHolder::class
                            is NewsContentHeader -> ContentHeaderHolder::class
                            is NewsImageContent -> ImageEditorEntryHolder::class
                            is NewsTextContent -> TextEditorEntryHolder::class
                            else -> TitleEditorEntryHolder::class
                        }
                        // Any other wrapped type, including the title section, falls through to
                        // TitleEditorEntryHolder.
                        return binderClass as KClass<out ItemViewBinder<CommonItems.MultipleItemWrapper<*>, *>>
                    }
                })

            val defaultList = mutableListOf<Any>().apply {
                if (isNewDraft) {
                    val defaultSections = createDefaultNewsSections()
                    addAll(defaultSections)
                }
            }
            // A fresh mutable list, which the populate and insert methods later cast to
            // MutableList and change in place.
            items = defaultList
        }
        rv.run {
            layoutManager = LinearLayoutManager(context)
            setAdapter(adapter)
        }
        layout?.notifyDataSetChangedCompat()
    }


    /**
     * Static header row with no clickable children and no item click.
     */
    inner class ContentHeaderHolder :
        CommonBinders.AbsClickableItemViewBinder<CommonItems.MultipleItemWrapper<NewsContentHeader>>() {

        override fun getChildClickViewIds() = mutableListOf<Int>()
        override fun getLayoutRes() = R.layout.layout_item_news_content_header
        override fun itemClickable() = false
        override fun itemClickable(
            pos: Int,
            item: CommonItems.MultipleItemWrapper<NewsContentHeader>
        ) = false
    }

    /**
     * Footer row whose add button only notifies the listener. Inserting the paragraphs is left to
     * the listener, for example through addATextAndImageParagraphToLast.
     */
    inner class NewsLastParaAddHolder :
        CommonBinders.AbsClickableItemViewBinder<CommonItems.MultipleItemWrapper<NewsParaAddFooter>>() {

        override fun getChildClickViewIds() = mutableListOf(R.id.tv_action_add_a_para)
        override fun getLayoutRes() = R.layout.layout_item_news_addition_section
        override fun onItemChildViewClick(
            pos: Int,
            view: View,
            data: CommonItems.MultipleItemWrapper<NewsParaAddFooter>
        ): Boolean {
            if (view.id == R.id.tv_action_add_a_para) {
                pageCallback?.onLastParaAndEmptyImageAddClick()
            }
            return super.onItemChildViewClick(pos, view, data)
        }
    }

    inner class TitleEditorEntryHolder :
        CommonBinders.AbsClickableItemViewBinder<CommonItems.MultipleItemWrapper<NewsTitleAndCover>>() {

        /**
         * One image callback per binder, constructed with this editor instance.
         */
        private val imageCallback = TitleEditorImageCallback(this@NewsEditorHelper)

        override fun getChildClickViewIds() = mutableListOf<Int>()
        override fun getLayoutRes() = R.layout.layout_item_news_editor_title
        /**
         * Installs the title filter once per created view, replacing the view's existing filters;
         * binds only switch it off and on.
         */
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTitleAndCover>> {
            return super.onCreateViewHolder(inflater, parent).apply {
                getView<TextView>(R.id.et_new_edit_title).filters =
                    arrayOf(NewsTitleFilter())
            }
        }

        /**
         * An error-hint payload only reveals the hints for an empty title or an empty cover path
         * and never hides them. Other payloads go to the normal bind.
         */
        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTitleAndCover>>,
            item: CommonItems.MultipleItemWrapper<NewsTitleAndCover>,
            payloads: List<Any>
        ) {
            when {
                payloads.contains(PAY_LOAD_ERROR_HINT) -> {
                    run {
                        if (TextUtils.isEmpty(item.data.title)) {
                            holder.getViewOrNull<View>(R.id.tv_news_title_error_hint)?.visibility = View.VISIBLE
                        }
                        if (TextUtils.isEmpty(item.data.coverPath)) {
                            holder.getViewOrNull<View>(R.id.tv_news_image_error_hint)?.visibility = View.VISIBLE
                        }
                    }
                }
                else -> {
                    super.onBindViewHolder(holder, item, payloads)
                }
            }
        }

        /**
         * Full bind: fills the title box with the filter switched off and registers the shared
         * watcher for this item and position. It then configures the cover view and shows or hides
         * the error hints based on the stored marker.
         */
        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTitleAndCover>>,
            item: CommonItems.MultipleItemWrapper<NewsTitleAndCover>
        ) {
            super.onBindViewHolder(holder, item)

            //设置标题文本时暂时关闭输入过滤
            holder.getView<TextView>(R.id.et_new_edit_title).let { editTextView ->
                val newsTitleFilter: NewsTitleFilter? = findTextFilter(editTextView, NewsTitleFilter::class.java)
                // The filter is switched off while the stored title is set and back on for typing,
                // so a saved title is not put through the filter when it is shown again.
                newsTitleFilter?.setDisable(true)
                editTextView.text = item.data.title
                newsTitleFilter?.setDisable(false)

                //标题内容改变
                val defaultTextChangeListener =
                    DefaultTitleChangeListener(item.data, holder)
                // Ties this view to the item, the listener and the bind-time position;
                // onViewRecycled removes it again.
                globalTextWatcher.registerTextViewToken(
                    editTextView,
                    item,
                    defaultTextChangeListener,
                    holder.bindingAdapterPosition
                )
            }

            // The cover view gets the section itself as its token, while image paragraphs get a
            // position/section pair.
            holder.getView<NewsImageItemView>(R.id.layout_news_editor_image)
                .apply {
                    setAsTitleImage()
                    displayImageCommon(
                        item.data.coverPath,
                        item.data.coverUrl,
                        item.data.coverUploadStatusCompat()
                    )
                    configToken(item.data)
                    setCallback(imageCallback)
                }

            //没有错误标记时隐藏错误提示
            if (item.data.currentMarker() != PAY_LOAD_ERROR_HINT) {
                // Without the error marker, both hints are hidden. With the marker, a hint is
                // shown only for an empty title or an empty cover path.
                holder.getViewOrNull<View>(R.id.tv_news_title_error_hint)?.visibility = View.GONE
                holder.getViewOrNull<View>(R.id.tv_news_image_error_hint)?.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(item.data.title)) {
                    holder.getViewOrNull<View>(R.id.tv_news_title_error_hint)?.visibility = View.VISIBLE
                }
                if (TextUtils.isEmpty(item.data.coverPath)) {
                    holder.getViewOrNull<View>(R.id.tv_news_image_error_hint)?.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Unregisters the title box from the shared watcher when the view is recycled.
         */
        override fun onViewRecycled(holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTitleAndCover>>) {
            super.onViewRecycled(holder)
            holder.getViewOrNull<TextView>(R.id.et_new_edit_title)?.run {
                globalTextWatcher.removeTextWatcher(this)
            }
        }

        override fun itemClickable() = false
        override fun itemClickable(
            pos: Int,
            item: CommonItems.MultipleItemWrapper<NewsTitleAndCover>
        ) = false

        /**
         * Writes the typed title into the section captured at bind time and hides the title error
         * hint. It drops the error marker once the section is no longer empty, then reports the
         * change to the listener.
         */
        private inner class DefaultTitleChangeListener(
            var titleSection: NewsTitleAndCover?,
            var holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTitleAndCover>>,

            ) : TextChangeListener {
            override fun onTextChanged(
                textView: TextView?,
                token: Any,
                s: CharSequence
            ) {
                if (textView != null) {
                    when {
                        textView.id == R.id.et_new_edit_title -> {
                            titleSection?.title = s.toString()
                            holder.getViewOrNull<View>(R.id.tv_news_title_error_hint)?.visibility = View.GONE
                            if (titleSection?.isSectionEmpty() != true) {
                                titleSection?.removeMarker()
                            }
                            pageCallback?.onTitleContentChanged(titleSection!!)
                        }
                    }
                }
            }
        }


    }

    /**
     * Binder for image paragraphs. It shows a pick entry when there is no image and the image view
     * otherwise; tapping the entry asks the listener to add an image.
     */
    inner class ImageEditorEntryHolder :
        CommonBinders.AbsClickableItemViewBinder<CommonItems.MultipleItemWrapper<NewsImageContent>>() {

        private val imageCallback = ImageEditorImageCallback(this@NewsEditorHelper)
        override fun getChildClickViewIds() =
            mutableListOf(R.id.layout_image_pick_container)

        override fun getLayoutRes() = R.layout.layout_item_news_editor_image_limit
        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsImageContent>>,
            item: CommonItems.MultipleItemWrapper<NewsImageContent>
        ) {
            super.onBindViewHolder(holder, item)
            bindItem2(holder, item)
        }

        //单张图片选择入口或者单张图片
        private fun bindItem1(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsImageContent>>,
            item: CommonItems.MultipleItemWrapper<NewsImageContent>
        ) {
            holder.getView<View>(R.id.layout_image_pick_container).visibility = View.GONE
            holder.getView<NewsImageItemView>(R.id.layout_news_editor_image)
                .apply {
                    setAsImageParagraph()
                    visibility = View.VISIBLE
                    displayImageCommon(
                        item.data.coverPath,
                        item.data.coverUrl,
                        item.data.coverUploadStatusCompat()
                    )
                }
        }

        //没有图片时显示选择入口，否则显示图片
        private fun bindItem2(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsImageContent>>,
            item: CommonItems.MultipleItemWrapper<NewsImageContent>
        ) {
            // The divider is hidden above the first image only.
            holder.getView<View>(R.id.view_para_divider)
                .apply { visibility = if (item.data.isFirstImage) View.GONE else View.VISIBLE }
            holder.getView<NewsImageItemView>(R.id.layout_news_editor_image)
                .apply {
                    setAsImageParagraph()
                    val container = holder.getView<View>(R.id.layout_image_pick_container)

                    //配置正常显示图片或者段落入口图片
                    val hasCover = displayImageCommon(
                        item.data.coverPath,
                        item.data.coverUrl,
                        item.data.coverUploadStatusCompat()
                    )
                    // displayImageCommon reports whether there is an image to show, and the pick
                    // entry and the image view are shown one or the other based on that.
                    if (!hasCover) {
                        container.visibility = View.VISIBLE
                        visibility = View.GONE
                    } else {
                        container.visibility = View.GONE
                        visibility = View.VISIBLE
                    }

                    //配置图片回调及其位置数据
                    configToken(Tuple2(holder.bindingAdapterPosition, item.data))
                    // The token set just above pairs the bind-time adapter position with the
                    // section for the image callback.
                    setCallback(imageCallback)
                }
        }

        override fun onItemChildViewClick(
            pos: Int,
            view: View,
            data: CommonItems.MultipleItemWrapper<NewsImageContent>
        ): Boolean {
            // Only the pick entry is forwarded to the listener; the base handler still runs
            // afterwards for every click.
            if (view.id == R.id.layout_image_pick_container) {
                pageCallback?.onImageParagraphAddClick(pos, data.data)
            }
            return super.onItemChildViewClick(pos, view, data)
        }
    }

    /**
     * Binder for a text paragraph with a Chinese box and an English box, plus translate and delete
     * actions.
     */
    inner class TextEditorEntryHolder :
        CommonBinders.AbsClickableItemViewBinder<CommonItems.MultipleItemWrapper<NewsTextContent>>() {

        /**
         * Each box gets its filter once, when the view is created. The English box rejects Chinese
         * characters; the Chinese box uses the filter whose isAllowed accepts everything.
         */
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTextContent>> {
            return super.onCreateViewHolder(inflater, parent).apply {
                val et1 = getView<TextView>(R.id.et_new_edit_content_cn)
                val et2 = getView<TextView>(R.id.et_new_edit_content_en)

                et2.filters = arrayOf(NewsContentEnFilter())
                et1.filters = arrayOf(NewsContentCnFilter())
            }
        }

        override fun getChildClickViewIds() = mutableListOf(
            R.id.tv_action_translate,
            R.id.tv_action_delete_para
        )

        override fun getLayoutRes() = R.layout.layout_item_news_editor_text
        /**
         * Full bind: hides delete for the first text and writes the stored texts with both filters
         * off. It records the position on the wrapper, registers both boxes with one shared
         * listener and sets the error hints from the marker.
         */
        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTextContent>>,
            item: CommonItems.MultipleItemWrapper<NewsTextContent>
        ) {
            super.onBindViewHolder(holder, item)

            //第一个文本段落不可删除
            holder.getView<View>(R.id.tv_action_delete_para)
                .apply {
                    visibility = if (item.data.isFirstText) View.GONE else View.VISIBLE
                }

            holder.getView<TextView>(R.id.et_new_edit_content_cn).let { et_1 ->
                holder.getView<TextView>(R.id.et_new_edit_content_en).let { et_2 ->
                    val defaultTextChangeListener =
                        DefaultTextChangeListener(item.data, holder.bindingAdapterPosition, holder)

                    // Filters are looked up by exact class. When none is found, the text is set
                    // with no filter to switch off.
                    val newsContentCnFilter: NewsContentCnFilter? = findTextFilter(et_1, NewsContentCnFilter::class.java)
                    newsContentCnFilter?.setDisable(true)

                    val newsContentEnFilter: NewsContentEnFilter? = findTextFilter(et_2, NewsContentEnFilter::class.java)
                    newsContentEnFilter?.setDisable(true)
                    et_1.text = item.data.contentCn
                    et_2.text = item.data.contentEn
                    // Stores the bind-time adapter position on the wrapper.
                    item.index = holder.bindingAdapterPosition

                    newsContentCnFilter?.setDisable(false)

                    newsContentEnFilter?.setDisable(false)

                    // Both boxes share one listener, which tells them apart by view id.
                    globalTextWatcher.registerTextViewToken(
                        et_1,
                        item,
                        defaultTextChangeListener,
                        holder.bindingAdapterPosition
                    )

                    globalTextWatcher.registerTextViewToken(
                        et_2,
                        item,
                        defaultTextChangeListener,
                        holder.bindingAdapterPosition
                    )

                    // Same marker rule as the title: without the marker both hints are hidden;
                    // with it, a hint is shown only for an empty field.
                    if (item.data.currentMarker() != PAY_LOAD_ERROR_HINT) {
                        holder.getViewOrNull<View>(R.id.tv_news_text_en_error_hint)?.visibility = View.GONE
                        holder.getViewOrNull<View>(R.id.tv_news_text_cn_error_hint)?.visibility = View.GONE
                    } else {
                        if (TextUtils.isEmpty(item.data.contentEn)) {
                            holder.getViewOrNull<View>(R.id.tv_news_text_en_error_hint)?.visibility = View.VISIBLE
                        }
                        if (TextUtils.isEmpty(item.data.contentCn)) {
                            holder.getViewOrNull<View>(R.id.tv_news_text_cn_error_hint)?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        /**
         * Payload binds. The error payload only reveals hints for empty fields. The translate
         * payload only rewrites the Chinese box and moves the cursor to its end. When both
         * payloads are present, the error branch wins.
         */
        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTextContent>>,
            item: CommonItems.MultipleItemWrapper<NewsTextContent>,
            payloads: List<Any>
        ) {
            when {
                payloads.contains(PAY_LOAD_ERROR_HINT) -> {
                    if (TextUtils.isEmpty(item.data.contentEn)) {
                        holder.getViewOrNull<View>(R.id.tv_news_text_en_error_hint)?.visibility = View.VISIBLE
                    }
                    if (TextUtils.isEmpty(item.data.contentCn)) {
                        holder.getViewOrNull<View>(R.id.tv_news_text_cn_error_hint)?.visibility = View.VISIBLE
                    }
                }

                payloads.contains(PAY_LOAD_TRANSLATE_RESULT) -> {
                    holder.getView<EditText>(R.id.et_new_edit_content_cn).run {
                        setText(item.data.contentCn)
                        setSelection(text.length)
                    }
                }

                else -> {
                    super.onBindViewHolder(holder, item, payloads)
                }
            }
        }

        /**
         * Second entry point for the translate tag. It does the same Chinese box refresh, using
         * the holder's current item.
         */
        override fun onItemViewUpdateCalled(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTextContent>>,
            tag: Any?,
            obj: Any?
        ) {
            super.onItemViewUpdateCalled(holder, tag, obj)
            if (tag is Int && tag == PAY_LOAD_TRANSLATE_RESULT) {
                val item = holder.itemData?.data
                holder.getView<EditText>(R.id.et_new_edit_content_cn).run {
                    setText(item?.contentCn)
                    setSelection(text.length)
                }
            }
        }

        override fun onViewAttachedToWindow(holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTextContent>>) {
            super.onViewAttachedToWindow(holder)
        }

        override fun onViewDetachedFromWindow(holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTextContent>>) {
            super.onViewDetachedFromWindow(holder)
        }

        /**
         * Unregisters both boxes from the shared watcher when the view is recycled.
         */
        override fun onViewRecycled(holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTextContent>>) {
            super.onViewRecycled(holder)
            val et1 = holder.getViewOrNull<TextView>(R.id.et_new_edit_content_cn)
            val et2 = holder.getViewOrNull<TextView>(R.id.et_new_edit_content_en)
            et1?.run {
                globalTextWatcher.removeTextWatcher(this)
            }
            et2?.run {
                globalTextWatcher.removeTextWatcher(this)
            }
        }

        /**
         * Translate needs English text. When that text is empty, the English error hint is shown
         * and the click returns true without calling the listener or the base handler. Delete
         * forwards the clicked position to the listener, which can pass it to
         * deleteParagraphTextAndImage.
         */
        override fun onItemChildViewClick(
            pos: Int,
            view: View,
            data: CommonItems.MultipleItemWrapper<NewsTextContent>
        ): Boolean {
            if (R.id.tv_action_translate == view.id) {
                if (TextUtils.isEmpty(data.data.contentEn)) {
                    run {
                        val findContainingViewHolder = adapter.recyclerViewOrNull?.findContainingViewHolder(view)
                        if (findContainingViewHolder is CommonBinders.AbsClickableViewHolder<*>) {
                            findContainingViewHolder.getViewOrNull<View>(R.id.tv_news_text_en_error_hint)?.visibility = View.VISIBLE
                        }
                    }
                    return true
                } else {
                    pageCallback?.onTextParagraphContentTranslateClick(pos, data.data)
                }
            } else if (R.id.tv_action_delete_para == view.id) {
                pageCallback?.onTextAndImageDeleteClick(pos)
            }
            return super.onItemChildViewClick(pos, view, data)
        }

        override fun itemClickable() = false
        override fun itemClickable(
            pos: Int,
            item: CommonItems.MultipleItemWrapper<NewsTextContent>
        ) = false

        /**
         * Created on each bind, holding the section and the bind-time position. The Chinese box
         * writes contentCn and the English box writes contentEn; each hides its own hint, clears
         * the marker once the section is no longer empty and reports the change with the stored
         * position.
         */
        private inner class DefaultTextChangeListener(
            var textContent: NewsTextContent?,
            var pos: Int,
            var holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<NewsTextContent>>,

            ) : TextChangeListener {
            override fun onTextChanged(textView: TextView?, token: Any, s: CharSequence) {
                if (textView != null) {
                    when {
                        textView.id == R.id.et_new_edit_content_cn -> {
                            textContent?.contentCn = s
                            holder.getViewOrNull<View>(R.id.tv_news_text_cn_error_hint)?.visibility = View.GONE
                            if (textContent?.isSectionEmpty() != true) {
                                textContent?.removeMarker()
                            }
                            pageCallback?.onTextParagraphContentChanged(pos, textContent!!)
                        }
                        textView.id == R.id.et_new_edit_content_en -> {
                            holder.getViewOrNull<View>(R.id.tv_news_text_en_error_hint)?.visibility = View.GONE
                            textContent?.contentEn = s
                            if (textContent?.isSectionEmpty() != true) {
                                textContent?.removeMarker()
                            }
                            pageCallback?.onTextParagraphContentChanged(pos, textContent!!)
                        }
                    }
                }
            }
        }
    }
}
