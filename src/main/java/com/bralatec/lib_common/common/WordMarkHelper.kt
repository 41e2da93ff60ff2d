/*
 * Underlines vocabulary words in display text and broadcasts loaded word lists through
 * LiveEventBus. markWords collects each word plus its exchanges, and markWordsInner then runs
 * markWord for each string. markWord finds every case-insensitive match and underlines only those
 * that isWordWithSection finds bounded by edge characters. The loaders fetch media words from the
 * repository. They post a KeyWordsChangedEvent that carries the shared mBook, with the list on
 * success and null on error. A separate channel carries word-book change events.
 */
package com.bralatec.lib_common.common

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.UnderlineSpan
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.data.DataRepository
import com.bralatec.lib_base.event.business.KeyWordsChangedEvent
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.net.error.ExceptionHandel
import java.util.Locale

/**
 * 单词标注助手
 */
object WordMarkHelper {

    /**
     * For this error code, loadMediaKeyWords(subjectId) shows no message but still posts a null
     * word list.
     */
    const val ERR_BOOK_NOT_SELECT = 7309

    const val EVENT_WORD_DIALOG = "evt_word_dialog_display"
    private const val EVENT_KEY_WORDS_CHANGED = "evt_words_changed"
    private const val EVENT_BOOK_CHANGED = "evt_book_changed"

    /**
     * Sent in every KeyWordsChangedEvent; within this object only the deprecated loader assigns
     * it, so the newer loader posts whatever was set last.
     */
    @JvmField
    var mBook: WordsBookEntity? = null

    //region 生词标注
    /**
     * 生词标注文本
     *
     * @param text  文本
     * @param words 标注单词
     */
    @JvmStatic
    fun markWords(text: String?, words: List<MediasWordEntity>?): CharSequence {
        // Null or empty text gives an empty string; text with no words comes back unchanged, with
        // no spans.
        if (TextUtils.isEmpty(text)) return ""
        if (words == null || words.isEmpty()) return text!!
        val markWords: MutableList<String> =
            ArrayList()
        for (word in words) {
            // A null word becomes an empty string, which markWord skips. Each entry's exchanges
            // are marked too, so "run" with exchanges ["ran", "runs"] underlines all three.
            markWords.add(word.word ?: "")
            if (word.exchanges != null && word.exchanges.isNotEmpty()) {
                markWords.addAll(word.exchanges!!)
            }
        }
        return markWordsInner(text, markWords)
    }

    private fun markWordsInner(text: String?, markWords: List<String>): CharSequence {
        // One builder collects spans for all words, so matches of different words each get their
        // own UnderlineSpan on the same text.
        var sequence = SpannableStringBuilder(text)
        for (markWord in markWords) {
            sequence = markWord(text!!, sequence, markWord)
        }
        return sequence
    }

    private fun markWord(
        text: String,
        spanSequence: SpannableStringBuilder,
        word: String?
    ): SpannableStringBuilder {
        if (TextUtils.isEmpty(word)) return spanSequence
        val sequence = spanSequence
        val markIndices: MutableList<Int> =
            ArrayList()
        // index is the offset in the original text where the remaining search string lowerCaseText
        // starts.
        var index = 0
        var lowerCaseText = text.lowercase(Locale.getDefault())
        val lowerCase = word!!.lowercase(Locale.getDefault())
        val len = lowerCase.length
        do {
            // For text "Cat cat" and word "cat": the first match is at 0 and index becomes 3.
            // Searching " cat" finds 1, giving a match at 4, and index becomes 7. The empty rest
            // ends the loop.
            val curIndex = lowerCaseText.indexOf(lowerCase)
            if (curIndex != -1) {
                val wordIndex = index + curIndex
                markIndices.add(wordIndex)
                index = wordIndex + len
                // continue searching in the rest of the text
                lowerCaseText = text.substring(index)
                    .lowercase(Locale.getDefault())
            }
        } while (curIndex != -1)
        // Matches found inside longer words are dropped here; "cat" inside "scatter" is found but
        // not underlined.
        for (startWordIndex in markIndices) {
            val endWordIndex = startWordIndex + len
            if (isWordWithSection(text, startWordIndex, endWordIndex)) {
                // Exclusive on both sides, so text inserted at either boundary is not underlined.
                sequence.setSpan(
                    UnderlineSpan(),
                    startWordIndex,
                    endWordIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return sequence
    }

    private fun isWordWithSection(text: String, startIndex: Int, endIndex: Int): Boolean {
        // Empty text or bounds outside the text are never treated as a word.
        if (TextUtils.isEmpty(text) || startIndex >= endIndex || startIndex < 0 || endIndex > text.length) return false
        // A match at the very start or end of the text counts as bounded on that side.
        val prev = startIndex == 0 || isEdge(text[startIndex - 1])
        val next = endIndex == text.length || isEdge(text[endIndex])
        return prev && next
    }

    @JvmStatic
    fun isEdge(curr: Char): Boolean {
        // Any character other than an ASCII letter or an apostrophe (' or ‘) is an edge. In
        // "cat's", the apostrophe after "cat" is not an edge, so "cat" is not underlined.
        return curr == ' ' || curr == '\n' || !isLetter(curr) && curr != '\'' && curr != '‘'
    }

    @JvmStatic
    fun isLetter(curr: Char): Boolean {
        // Only ASCII letters count; accented letters such as é are treated as edges.
        return curr in 'a'..'z' || curr in 'A'..'Z'
    }

    //endregion

    //region 获取生词本单词
    private val model: DataRepository by lazy {
        // Resolved on the first load call.
        Injection.getDataRepository()
    }

    /**
     * 加载媒体已选择的所有生词本生词
     */
    @JvmStatic
    fun loadMediaKeyWords(subjectId: String) {
        // Passes an empty book id, where the deprecated overload passes book.id.
        model.getMediasWords("", subjectId)
            .subscribe(
                {
                    notifyKeyWordsLoaded(subjectId, it)
                }
            ) {
                // Listeners still get an event with a null list on failure; the error message is
                // shown unless the code is ERR_BOOK_NOT_SELECT.
                notifyKeyWordsLoaded(subjectId, null)
                val ex = ExceptionHandel.handleException(it)
                if (ex.code != ERR_BOOK_NOT_SELECT) {
                    ErrorHandler.showErrorMessage(ex)
                }
            }
    }

    // compatible
    @Deprecated("使用loadMediasWords")
    @JvmStatic
    fun loadMediaKeyWords(book: WordsBookEntity?, subjectId: String) {
        // Set before the null check, so a null book clears mBook and the posted event carries
        // null.
        mBook = book
        if (book == null) {
            notifyKeyWordsLoaded(subjectId, null)
            return
        }
        model.getMediasWords(book.id, subjectId)
            .subscribe(
                { mediasWordEntities -> notifyKeyWordsLoaded(subjectId, mediasWordEntities) }
            ) { throwable ->
                notifyKeyWordsLoaded(subjectId, null)
                // Unlike the newer overload, this shows every error, including
                // ERR_BOOK_NOT_SELECT.
                ErrorHandler.showErrorMessage(ExceptionHandel.handleException(throwable))
            }
    }

    private fun notifyKeyWordsLoaded(
        subjectId: String,
        mediasWordEntities: List<MediasWordEntity>?
    ) {
        // Observers registered later with sticky = true receive this last posted event.
        LiveEventBus.get(EVENT_KEY_WORDS_CHANGED, KeyWordsChangedEvent::class.java).post(
            KeyWordsChangedEvent(subjectId, mBook, mediasWordEntities)
        )
    }

    @JvmStatic
    fun observeKeyWordsChanged(
        owner: LifecycleOwner,
        sticky: Boolean,
        observer: Observer<KeyWordsChangedEvent>
    ) {
        // Sticky also delivers the most recently posted event at registration; non-sticky delivers
        // only events posted afterwards.
        if (sticky) {
            LiveEventBus.get(EVENT_KEY_WORDS_CHANGED, KeyWordsChangedEvent::class.java)
                .observeSticky(owner, observer)
        } else {
            LiveEventBus.get(EVENT_KEY_WORDS_CHANGED, KeyWordsChangedEvent::class.java)
                .observe(owner, observer)
        }
    }

    @JvmStatic
    fun observeKeyWordsChanged(
        owner: LifecycleOwner,
        observer: Observer<KeyWordsChangedEvent>
    ) {
        // Defaults to non-sticky, so events posted before registration are missed.
        observeKeyWordsChanged(owner, false, observer)
    }
    //endregion
    //region wordbook change event
    @JvmStatic
    fun notifyWordBookChanged(book: WordsBookEntity) {
        // Separate channel from the key-word events; posting here does not change mBook.
        LiveEventBus.get(EVENT_BOOK_CHANGED, WordsBookEntity::class.java).post(book)
    }

    @JvmStatic
    fun observeWordBookChangeEvent(owner: LifecycleOwner, observer: Observer<WordsBookEntity>) {
        // Non-sticky and tied to the owner's lifecycle, so only books posted after registration
        // arrive.
        LiveEventBus.get(EVENT_BOOK_CHANGED, WordsBookEntity::class.java).observe(owner, observer)
    }
    //endregion
}
