/*
 * Shows a full-width, bottom-anchored dialog that lists word books in a four-column grid and
 * reports the user's choice through one select listener. onViewCreated creates the BooksModel and
 * its observers before onResume requests books, so results land in the adapter's list. Tapping a
 * book passes that book to the listener. Tapping the no-tag text passes null, but only while
 * WordMarkHelper.mBook is set, and both paths then dismiss the dialog.
 */
package com.bralatec.module_video.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bralatec.lib_base.base.AppViewModelFactory
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_common.R
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.module_video.adapter.BooksAdapter
import com.bralatec.module_video.databinding.VideoDialogBooksBinding
import com.bralatec.module_video.vm.BooksModel

class BooksDialog : BaseDialogFragment() {

    private lateinit var binding: VideoDialogBooksBinding

    private val data = ArrayList<WordsBookEntity>()

    /**
     * Built lazily over the same data list, so updates must change that list in place rather than
     * replace it.
     */
    private val mAdapter: BooksAdapter by lazy { BooksAdapter(data) }

    /**
     * Receives the chosen book, or null when the user picks no tag.
     */
    private var mOnSelectListener: ((WordsBookEntity?) -> Unit)? = null

    private var viewModel: BooksModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super.onCreateDialog so the dialog is built with the bottom style and no
        // title.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoDialogBooksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            val window = it.window!!
            val params  = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
        }
        initViewModel()
        initObservable()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Requests books only while the list is still empty, so a resume after a load reuses the
        // shown data. The call uses the fixed arguments 0 and 100.
        if (data.isEmpty()) {
            viewModel?.getWordsBooks(0,100)
        }
        // Runs on every resume because WordMarkHelper.mBook may have changed while the dialog was
        // hidden.
        refreshNoTag()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            viewModelStore,
            AppViewModelFactory.getInstance()
        )[BooksModel::class.java]
    }
    private fun initObservable() {
        viewModel?.wordsBooksSuccess?.observe(this) {
            // Replaces the whole list and redraws the grid, so a second delivery never duplicates
            // books.
            data.clear()
            data.addAll(it)
            mAdapter.notifyDataSetChanged()
        }
        viewModel?.wordsBooksFail?.observe(this) {
        }
    }

    private fun initView() {
        binding.rvBooks.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, i ->
            selectChange(mAdapter.getItem(i))
            dismiss()
        }
        binding.rvBooks.layoutManager = GridLayoutManager(context, 4)
        binding.tvNoTag.setOnClickListener(OnSingleClickListener({
            // With no book set there is nothing to clear, so the tap leaves the dialog open and
            // calls no listener.
            if (WordMarkHelper.mBook != null) {
                selectChange(null)
                dismiss()
            }
        }, 1000L))
    }

    private fun refreshNoTag(){
        // Uses one color when no book is set and the other when one is, matching whether the
        // no-tag tap will act.
        if (WordMarkHelper.mBook == null) {
            binding.tvNoTag.setTextColor(requireContext().resources.getColor(R.color.color_999))
        } else {
            binding.tvNoTag.setTextColor(requireContext().resources.getColor(R.color.color_6989E8))
        }
    }


    private fun selectChange(item: WordsBookEntity?) {
        mOnSelectListener?.invoke(item)
    }

    fun setOnSelectListener(l: ((WordsBookEntity?) -> Unit)?) {
        mOnSelectListener = l
    }
}
