/*
 * Shows a fixed list of drama snippets handed over in the fragment arguments, under a title also
 * taken from the arguments. The list comes from initParam and is put into the adapter in initData.
 * A pull-to-refresh only sets the same list again, and tapping a row returns its position to the
 * host activity as an OK result and closes the activity.
 */
package com.bralatec.module_video.ui.drama

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.FilmMoreAdapter
import com.bralatec.module_video.databinding.VideoFragmentFilmMoreBinding

class MoreDramasFragment : BaseFragment<VideoFragmentFilmMoreBinding, BaseViewModel>() {
    companion object {
        /**
         * VIDEO_POS is the result extra holding the tapped position, and FILM_DATA and TITLE are
         * argument keys.
         */
        const val VIDEO_POS = "video_pos"
        const val FILM_DATA = "film_data"
        const val TITLE = "title"
    }

    private var filmData: List<SnippetGatherEntity>? = null
    private var mTitle: String = ""

    private val mAdapter by lazy { FilmMoreAdapter() }

    override fun layoutId(): Int = R.layout.video_fragment_film_more

    override fun initParam() {
        // A missing list stays null, and initData then leaves the adapter empty, which shows the
        // empty view.
        filmData = arguments?.getParcelableArrayList(FILM_DATA)
        mTitle = arguments?.getString(TITLE).orEmpty()
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        binding?.ivFilmMoreNavBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding?.tvMoreTitle?.text = mTitle
        val rvFilmMore = binding?.rvFilmMore
        rvFilmMore?.layoutManager = LinearLayoutManager(requireContext())
        rvFilmMore?.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.video_layout_drama_more_empty)

        binding?.videoRefreshLayout?.setOnRefreshListener {
            // No request is made here, so the refresh is finished at once after the same list is
            // set again.
            initData()
            binding?.videoRefreshLayout?.finishRefresh()
        }
        // The position is the row's index in the adapter list, and it is returned even though
        // nothing is fetched to check it.
        mAdapter.setOnItemClickListener { _, _, position ->
            requireActivity().setResult(
                Activity.RESULT_OK, Intent().putExtra(
                    VIDEO_POS, position
                )
            )
            requireActivity().finish()
        }
    }

    override fun initData() {
        filmData?.let {
            mAdapter.setList(it)
        }
    }
}
