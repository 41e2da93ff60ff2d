/*
 * Shows a dialog at the bottom of the screen for one word taken from the "key_word" argument, and
 * loads the word's entry through WordDialogViewModel. The copy, US voice, UK voice, like and
 * details buttons are wired first. Those that need an EnglishWordEntity do nothing until the
 * wordDocument LiveData has delivered one into wordEntity. Subclasses may swap the layout through
 * inflateContent and the field filling through populateWord, but each id looked up in
 * onViewCreated must still exist in their layout.
 */
package com.bralatec.module_study.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ClipboardUtils
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.EnglishWordUiHelper
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyDialogWordBinding
import com.bralatec.module_study.vm.EnglishWordActionViewModel
import com.bralatec.module_study.vm.WordDialogViewModel

/**
 * 点击字幕或文章中的单词弹出的释义. Route /study/word-dialog, argument "key_word". 可以发音、复制、
 * 收藏, 以及进入单词详情.
 */
open class WordDialog : BaseDialogFragment() {

    /**
     * Null when the argument is absent; then nothing is loaded and copy does nothing.
     */
    protected var word: String? = null
    /**
     * Stays null until the first successful load; the voice, like and details buttons check it.
     */
    protected var wordEntity: EnglishWordEntity? = null

    private lateinit var wordViewModel: WordDialogViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before super.onCreateDialog, which builds the dialog with the style and theme
        // set here.
        setStyle(STYLE_NO_TITLE, com.bralatec.lib_common.R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateContent(inflater, container)
    }

    /**
     * Override this to use another layout. It must contain studyTvWord, ivCopy, studyIvVoiceUs,
     * studyIvVoiceEn, studyIvLike, btnDetails and flError, because onViewCreated looks them up and
     * calls methods on them.
     */
    protected open fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        return StudyDialogWordBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window full-width at the screen bottom with a transparent background; skipped
        // when there is no dialog.
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        word = arguments?.getString("key_word")
        // Shows the raw word at once, before the lookup returns.
        view.findViewById<TextView>(R.id.studyTvWord).text = word

        view.findViewById<View>(R.id.ivCopy).setOnClickListener {
            word?.let {
                ClipboardUtils.copyText(it)
                ToastUtil.showCenter("已复制")
            }
        }
        // Passes the tapped view, the entity and the accent "US"; the UK button passes "UK".
        view.findViewById<View>(R.id.studyIvVoiceUs).setOnClickListener { v ->
            wordEntity?.let { EnglishWordVoiceHelper.playVoice(it, "US", v) }
        }
        view.findViewById<View>(R.id.studyIvVoiceEn).setOnClickListener { v ->
            wordEntity?.let { EnglishWordVoiceHelper.playVoice(it, "UK", v) }
        }
        view.findViewById<View>(R.id.studyIvLike).setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            toggleLike(view)
        }
        view.findViewById<View>(R.id.btnDetails).setOnClickListener {
            // Opens details and closes the dialog only when an entry has loaded; otherwise the tap
            // is ignored.
            wordEntity?.let {
                RouterStudy.navigateEnglishWordDetailPage(it)
                dismissAllowingStateLoss()
            }
        }

        // Scoped to this fragment, so it lives as long as the fragment, not just the view.
        wordViewModel = ViewModelProvider(this).get(WordDialogViewModel::class.java)
        // The observers use the view lifecycle, so they stop with the view while the ViewModel may
        // outlive it.
        wordViewModel.wordDocument.observe(viewLifecycleOwner) { entity ->
            wordEntity = entity
            // A success after an earlier failure hides the error view again.
            view.findViewById<View>(R.id.flError).visibility = View.GONE
            populateWord(view, entity)
        }
        wordViewModel.wordDocumentOnFail.observe(viewLifecycleOwner) {
            // wordEntity is left unchanged, so an earlier entry keeps the buttons working.
            view.findViewById<View>(R.id.flError).visibility = View.VISIBLE
        }
        // Requested only after both observers are attached.
        word?.let { wordViewModel.getWordInfo(it) }
    }

    /**
     * Override this to fill a custom layout; the base version passes six views from the default
     * ids to EnglishWordUiHelper, then refreshes the like icon.
     */
    protected open fun populateWord(view: View, entity: EnglishWordEntity) {
        EnglishWordUiHelper.populateWordFields(
            entity,
            view.findViewById(R.id.studyTvWord),
            view.findViewById(R.id.studyTvPhoneticUs),
            view.findViewById(R.id.studyTvPhoneticEn),
            view.findViewById(R.id.studyTvMeans),
            view.findViewById(R.id.studyIvVoiceUs),
            view.findViewById(R.id.studyIvVoiceEn)
        )
        EnglishWordUiHelper.updateWordLikeStatus(entity, view.findViewById<ImageView>(R.id.studyIvLike))
    }

    private fun toggleLike(view: View) {
        // A tap before the entry has loaded does nothing.
        val entity = wordEntity ?: return
        // Fetched on each tap, but ViewModelProvider returns the same fragment-scoped instance
        // every time.
        ViewModelProvider(this).get(EnglishWordActionViewModel::class.java)
            .markLikeOrUnlikeAWord(entity, object : NetCallback<String>() {
                // Only success is handled here: the like icon is redrawn from the same entity
                // object that was sent.
                override fun onSuccess(t: String) {
                    EnglishWordUiHelper.updateWordLikeStatus(entity, view.findViewById<ImageView>(R.id.studyIvLike))
                }
            })
    }
}
