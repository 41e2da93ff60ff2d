/*
 * Shows a paged list of key English words for the film item that the hosting FilmContainer
 * activity is playing, with pull-to-refresh and load-more. The fragment registers itself with the
 * container while its view exists, and it reloads from the first page when the playing item
 * changes or the word book changes. Requests go through viewModel.getFilmKeyWords with the current
 * item id. Results come back on filmKeyWordsNotifier as a Tuple5 and fill the adapter or switch
 * the page to an empty, book-selection or error state. Playing a word's voice pauses the film and
 * schedules a resume after the voice ends.
 */
package com.bralatec.module_video.ui.film

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.media.PlayingFilmInterface
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.WordInterface
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.listener.EmptyCallback
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.data.FilmContainer
import com.bralatec.module_video.data.FilmLinesChildFragment
import com.bralatec.module_video.databinding.VideoFragmentDramaKeyWordsBinding
import com.bralatec.module_video.vm.FilmWordViewModel
import java.util.ArrayList
import java.util.Collections

class FilmKeyWordsFragment : BaseStateFragment<VideoFragmentDramaKeyWordsBinding, FilmWordViewModel>(), FilmLinesChildFragment {

    /**
     * Pause and resume share this main-thread handler, so each of them first clears whatever is
     * queued on it. A resume left over from an earlier voice playback therefore cannot restart the
     * film.
     */
    private val mResumeHandler = Handler(Looper.getMainLooper())

    /**
     * Cancels any pending delayed resume before pausing. Without this, a resume queued by a
     * finished voice could fire while a newly started voice is still playing.
     */
    private fun pausePlayFilm() {
        mResumeHandler.removeCallbacksAndMessages(null)
        val container = activity
        if (container is FilmContainer) {
            container.pausePlay(true)
        }
    }

    /**
     * The activity is read again inside the runnable because the fragment may be paused or
     * detached during the 200 ms wait. The film resumes only if the fragment is still resumed and
     * hosted by a FilmContainer.
     */
    private fun resumePlayFilmDelayed() {
        mResumeHandler.removeCallbacksAndMessages(null)
        mResumeHandler.postDelayed({
            val container = activity
            if (isResumed && container is FilmContainer) {
                container.resumePlay()
            }
        }, 200)
    }

    override fun layoutId(): Int = R.layout.video_fragment_drama_key_words

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container = activity

        if (container is FilmContainer) {
            // Registers this fragment as a FilmLinesChildFragment with the container.
            // onDestroyView makes the same call with true before super.onDestroyView().
            container.registerFilmLinesChild(this)
        }
    }

    override fun onDestroyView() {

        val container = activity

        if (container is FilmContainer) {
            container.registerFilmLinesChild(this, true)
        }

        super.onDestroyView()
    }

    override fun onStartPlayFromUser() {
        // do nothing
    }

    /**
     * A new playing item clears the current list and requests the first page for the new item's
     * id.
     */
    override fun onItemPlay(item: PlayingFilmInterface) {
        onWordBookOrFilmChanged()
    }

    override fun onScreenOrientationChanged() {
        // do nothing
    }

    override fun initView(savedInstanceState: Bundle?) {

        val wordsAdapter = FilmKeyWordsAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = wordsAdapter

        // A pull-down refresh requests the first page again, and pulling up requests a following
        // page for the same item.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadFilmKeyWords(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadFilmKeyWords(false)
            }
        })

        // Positions below zero are ignored so that getItem is never called with an invalid index.
        wordsAdapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->

            if (position < 0) {
                return@OnItemChildClickListener
            }

            val word = wordsAdapter.getItem(position)

            val viewId = view.id
            if (viewId == R.id.iv_action_play) {
                // The word is cast to WordInterface and voiced with the "US" argument. The voice
                // callbacks pause the film when the voice starts and resume it after a delay when
                // it finishes.
                EnglishWordVoiceHelper.playVoice(word as WordInterface, "US", view,object: EnglishWordVoiceHelper.VoiceCallback{
                    override fun onPlayStart() {
                        pausePlayFilm()
                    }

                    override fun onPlayFinish() {
                        resumePlayFilmDelayed()
                    }
                })
            } else if (viewId == R.id.tv_action_view_detail) {
                RouterStudy.navigateEnglishWordDetailPage(word)
            }
        })

        // Changing the word book resets the list and reloads, the same way a change of playing
        // item does.
        WordMarkHelper.observeWordBookChangeEvent(viewLifecycleOwner, { entity ->
            onWordBookOrFilmChanged()
        })

        // In the tuple, first is the success flag, second is the item id the request was for,
        // third is the page data, forth is a BusinessErrorException or null, and fifth tells
        // whether the page is the first page.
        viewModel.filmKeyWordsNotifier.observe(viewLifecycleOwner, { t: Tuple5<Boolean, String, *, *, *>? ->

            if (t!!.second as String? != currentPlayingSerialsItemId()) {
                return@observe
            }

            // Closes whichever indicator is active, header for refresh or footer for load-more,
            // before the result is applied.
            binding.smartRefreshLayout.closeHeaderOrFooter()

            val noErrorLoading = t.first
            val pageData = t.third
            val businessErrorException = t.forth as BusinessErrorException?
            val isFirstPage = t.fifth as Boolean

            if (noErrorLoading) {
                val adapter = binding.recyclerView.adapter as FilmKeyWordsAdapter

                // The first page replaces the whole list. A later page is appended, and a null
                // later page leaves the list as it is.
                if (isFirstPage) {
                    adapter.setList(pageData as MutableList<EnglishWordEntity>?)
                } else {
                    if (pageData != null) {
                        adapter.addData((pageData as MutableList<EnglishWordEntity>?)!!)
                    }
                }

                // The empty check looks at all adapter data and not just this page. An empty later
                // page after a filled first page therefore keeps the content shown.
                if (adapter.data.isEmpty()) {
                    showKeywordsEmpty()
                } else {
                    showPageContent()
                }

            } else {
                // The ERR_BOOK_NOT_SELECT code shows the book-selection empty page. Other errors
                // replace the page only on a first-page load, so a failed load-more keeps the
                // items already loaded.
                if (businessErrorException != null && businessErrorException.code == WordMarkHelper.ERR_BOOK_NOT_SELECT) {
                    showBookEmpty()
                } else {
                    if (isFirstPage) {
                        showPageError(null, null)
                    }
                }
            }
        })

        // Shows the loading state and requests the first page once the observers above are in
        // place.
        showPageLoading(null)
        loadFilmKeyWords(true)
    }

    /**
     * 更换词书或者更换影片
     */
    private fun onWordBookOrFilmChanged() {
        clearUiData()

        loadFilmKeyWords(true)
    }

    /**
     * Empties the adapter so that the previous item's words are not shown while the new first page
     * loads.
     */
    private fun clearUiData() {
        val adapter = binding.recyclerView.adapter as FilmKeyWordsAdapter
        adapter.setList(Collections.emptyList())
    }

    private fun loadFilmKeyWords(firstPage: Boolean) {

        val itemId = currentPlayingSerialsItemId()

        // With no playing item, no request is made; the refresh indicator is closed and a first
        // page shows the error page.
        if (itemId != null) {
            viewModel.getFilmKeyWords(firstPage, itemId)
        } else {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            if (firstPage) {
                showPageError(null, null)
            }
        }
    }

    private fun currentPlayingSerialsItemId(): String? {
        return getCurrentPlayingSerialsItem()?.id()
    }

    private fun currentPlayingSerialsItemVideoId(): String? {
        return getCurrentPlayingSerialsItem()?.videoId()
    }

    /**
     * Returns null when the activity is not a FilmContainer, which includes the case where the
     * fragment is detached and activity is null.
     */
    private fun getCurrentPlayingSerialsItem(): PlayingFilmInterface? {
        val container = activity
        return if (container is FilmContainer) {
            val item = container.getCurrentPlayingSerialsItem()
            return item
        } else {
            null
        }
    }

    /**
     * Retrying from the error page shows the loading state again and restarts from the first page.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        showPageLoading(null)
        loadFilmKeyWords(true)
    }

    /**
     * Only the EmptyCallback view gets the extra button handling. The adjustment needs the
     * button's measured position, so it waits for layout if needed.
     */
    override fun onStatueViewShown(clazz: Class<*>, rootView: View?) {
        super.onStatueViewShown(clazz, rootView)

        if (clazz == EmptyCallback::class.java) {

            val tvBtn = rootView?.findViewById<View>(R.id.tvBtn)

            if (rootView == null || tvBtn == null) {
                return
            }

            if (tvBtn.visibility != View.VISIBLE && tvBtn.visibility != View.GONE) {
                return
            }

            if (tvBtn.visibility == View.GONE) {
                tvBtn.visibility
            }

            // If the button already has a settled layout, it is adjusted now. Otherwise a one-shot
            // listener removes itself on the first layout change and adjusts then, so the scaling
            // and translation are applied only once.
            if (ViewCompat.isLaidOut(tvBtn) && !tvBtn.isLayoutRequested) {
                adjustEmptyButton(rootView, tvBtn)
            } else {
                tvBtn.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        adjustEmptyButton(rootView, tvBtn)
                    }
                })
            }
        }
    }

    private fun adjustEmptyButton(rootView: View, v: View) {
        // Runs only when the button's bottom plus 5dp goes past its parent's height. In that case
        // the image shrinks to 70% from its top edge, which frees 30% of its height. For example,
        // a 200px image gives an offset of 60px. The tip then moves up by 60px plus 10dp, and the
        // button moves up by 60px plus 20dp.
        if (v.bottom + ConvertUtils.dp2px(5f) > ((v.parent) as View).height) {

            val ivBg = rootView.findViewById<View>(R.id.ivBg)
            val tvTip = rootView.findViewById<View>(R.id.tvTip)

            val offset = ivBg.height * 0.3
            ivBg.pivotY = 0f
            ivBg.scaleX = 0.7f
            ivBg.scaleY = 0.7f
            tvTip.translationY = -(offset + ConvertUtils.dp2px(10f)).toFloat()
            v.translationY = -(offset + ConvertUtils.dp2px(20f)).toFloat()
        }
    }

    /**
     * Shows the empty page whose button opens the book-selection screen.
     */
    private fun showBookEmpty() {
        val l: View.OnClickListener = View.OnClickListener {
            navigateSelectBooks()
        }
        showPageEmpty("选择单词库，高效学习英语~", false, R.drawable.common_ic_wu_ping_lun, false, true, "立即选择", false, l, false, null)
    }

    /**
     * Shows the empty page for an item with no key words. Its click listener shows loading and
     * requests the first page again.
     */
    private fun showKeywordsEmpty() {
        val l: View.OnClickListener = View.OnClickListener {
            showPageLoading(null)
            loadFilmKeyWords(true)
        }
        showPageEmpty("暂无重点单词~", false, R.drawable.common_ic_wu_ping_lun, false, false, "", false, null, true, l)
    }

    /**
     * Passes the current playing item's id under "arg_id" and does nothing when no item is
     * playing.
     */
    private fun navigateSelectBooks() {
        val selectedBookId = currentPlayingSerialsItemId()

        if (selectedBookId == null) {
            return
        }

        val bundle = Bundle()
        bundle.putString("arg_id", selectedBookId)
        RouteCenter.navigate("/study/select_books", bundle);
    }

    fun testData() {
        val testData: MutableList<EnglishWordEntity> = ArrayList()
        for (index in 0 until (65 - 44)) {
            val entity = EnglishWordEntity()
            entity.headWord = (index + '\u0041'.toInt()).toChar().toString() + ""
            testData.add(entity)
        }

        val adapter = binding.recyclerView.adapter as FilmKeyWordsAdapter
        adapter.setList(testData)
    }


}
