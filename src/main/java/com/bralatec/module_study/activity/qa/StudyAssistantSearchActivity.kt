/*
 * Runs the assistant question search screen: text typed into etSearchView is trimmed, debounced
 * for 300 ms on a main-thread Handler, then sent to StudyQAViewModel, and the returned questions
 * fill the CandidateQuestionOrAnswerAdapter list. A search can start from typing, from the
 * keyboard search action, from a tapped suggestion or from an error-page retry. All of these end
 * in doSearchRequest(query, action, page). Each response arrives through an observer that removes
 * itself after one delivery, and the response is dropped when its keyword no longer matches the
 * field. The session id read from the launch intent is passed to every search request and to the
 * answer detail page.
 */
package com.bralatec.module_study.activity.qa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.core.LoadService
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.qa.AssistantCandidateQuestionsEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.PagedArgsWrapperExt
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.base.LoadServiceProvider
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityStudyAssistantSearchBinding
import com.bralatec.module_study.vm.StudyQAViewModel

/**
 * QA 搜索页
 */
open class StudyAssistantSearchActivity :
    BaseStateActivity<ActivityStudyAssistantSearchBinding, StudyQAViewModel>() {

    /**
     * readSession and getLaunchIntent share the "_session_id_" extra key, so a change to one must
     * be made in both.
     */
    companion object {
        /**
         * 输入变化时直接搜索, 而不是先加载搜索建议
         */
        private const val SUGGESTION_AND_SEARCH_COMBINED = true

        /**
         * 读取会话 id
         */
        @JvmStatic
        fun readSession(intent: Intent): String {
            // A missing extra or a null value gives an empty string, so readSession itself never
            // returns null.
            return intent.getStringExtra("_session_id_") ?: ""
        }

        /**
         * 构建启动 Intent
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, sessionId: String?): Intent {
            val intent = Intent(context, StudyAssistantSearchActivity::class.java)
            // A null sessionId is stored as a null extra, which readSession later turns into "".
            intent.putExtra("_session_id_", sessionId)
            return intent
        }
    }

    /**
     * One main-looper Handler schedules both debounce runnables. Each runnable instance is kept
     * and reused so that removeCallbacks can cancel the post it made earlier.
     */
    private var suggestionsHandler: Handler = Handler(Looper.getMainLooper())
    private var sessionId: String? = null
    private var searchRunnable: SearchRunnable? = null
    private var suggestionRunnable: SuggestionRunnable? = null

    /**
     * Stays null until setupUi runs, which is why every show* helper checks it first.
     */
    private var searchLoadServiceProvider: SearchLoadServiceProvider? = null

    override fun shouldShowAssistantView(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.activity_study_assistant_search
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The session id is read before setupUi, so it is set before any search or detail
        // navigation can use it.
        sessionId = readSession(intent)
        setupUi()
        showPageContent()
    }

    /** 选择展示界面 */
    protected fun displayProperView() {
        // The keyword is the trimmed text, so a field holding only spaces counts as empty and
        // shows the content area.
        if (isCurrentKeywordEmpty()) {
            displaySearchView(false)
        } else {
            displaySearchView(true)
        }
    }

    /** 切换搜索结果区域与内容区域 */
    protected fun displaySearchView(display: Boolean) {
        // Exactly one of the two areas is visible after either branch.
        if (display) {
            binding.layoutContentParent.visibility = View.GONE
            binding.layoutSearchContainer.visibility = View.VISIBLE
        } else {
            binding.layoutContentParent.visibility = View.VISIBLE
            binding.layoutSearchContainer.visibility = View.GONE
        }
    }

    /** 加载搜索建议并显示 popup */
    private fun requestLoadSuggestions() {
        val keyword: String = extractCurrentKeyword()
        // The observer is registered before the load is triggered at the end of this method.
        viewModel.observeSearchSuggestions(
            keyword, this,
            object : Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, MutableList<SearchSuggestionEntryEntity>, BusinessErrorException>> {
                override fun onChanged(data: Tuple5<Any, Boolean, ArgsWrapper<String>, MutableList<SearchSuggestionEntryEntity>, BusinessErrorException>) {
                    // The observer removes itself on its first delivery, so each registration
                    // handles exactly one response.
                    viewModel.removeObserver(this)
                    if (!isUiActive()) {
                        return
                    }
                    val currentKeywordRaw = data.third?.args;
                    val requestKeywordRaw = data.third!!.args
                    // Drops stale responses: a response for "ab" that arrives after the user typed
                    // "abc" fails the match and shows no popup.
                    if (!checkRequestMatch(currentKeywordRaw)) {
                        return
                    }

                    val dataResponse = data.second
                    // The second element is treated as the success flag, and the popup opens only
                    // for a non-empty suggestion list.
                    if (dataResponse) {
                        val list = data.forth
                        if ((list?.size ?: 0) > 0) {
                            showSuggestionPopup(data.third!!.args, list!!)
                        }
                    }
                }
            })

        viewModel.loadAssistantSearchSuggestions(keyword)
    }

    private fun checkRequestMatch(requestQuery: String?): Boolean {
        val currentQuery = extractCurrentKeyword()
        // A response matches only when its keyword equals the trimmed field text exactly. A
        // response with no keyword matches only while the field is empty.
        if (requestQuery == null && !TextUtils.isEmpty(currentQuery)) {
            return false
        }

        // Example: a field holding " ab " trims to "ab", so a response for "ab" passes, while one
        // for "a" is rejected.
        return currentQuery == requestQuery
    }

    /**
     * Set only while updateSearchInputText calls setText, so that programmatic text changes do not
     * start a new debounced search.
     */
    private var isSelfSettingText = false
    /**
     * Holds the request parameters of the most recent search response that passed the keyword
     * check.
     */
    private var currentSearchParams: PagedArgsWrapperExt<String>? = null

    private fun showSuggestionPopup(
        keyword: String,
        data: List<SearchSuggestionEntryEntity>
    ) {
        if (suggestionsHelper != null) {
            suggestionsHelper!!.open(keyword, data)
        }
    }

    private val mSearchWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (isSelfSettingText) {
                return
            }

            // The constant is true, so every user edit goes to the debounced search, and the
            // suggestion path runs only if the constant is changed.
            if (SUGGESTION_AND_SEARCH_COMBINED) {
                searchDelayedIfNecessary()
            } else {
                loadSuggestionsDelayedIfNecessary()
            }
        }
    }

    /** 处理问题搜索点击项 */
    protected open fun onSearchQuestionClick(q: AssistantQuestionEntity) {
        // Open so that subclasses can replace what a result tap does; by default it opens the
        // answer detail page.
        navigateQuestionAnswerDetail(q)
    }

    private var suggestionsHelper: SuggestionsHelper? = null
    protected open fun setupUi() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)

        binding.ivTitleBarNavBack.setOnClickListener(View.OnClickListener {
            // 关闭搜索页面
            finish()
        })

        // LoadSir is injected around rvSearchResult, so the loading, empty and error views take
        // the list's place inside the search area.
        searchLoadServiceProvider =
            SearchLoadServiceProvider(LoadSirHelper.injectV2(binding.rvSearchResult))

        val rvSearchResult = binding.rvSearchResult
        rvSearchResult.setLayoutManager(FixedLinearLayoutManager(this))
        val adapter = CandidateQuestionOrAnswerAdapter()
        // The tap is ignored once the UI is inactive or when the position is negative. The cast
        // assumes every adapter item is an AssistantQuestionEntity.
        adapter.setOnItemClickListener { _, _, position ->
            if (isUiActive() && position >= 0) {
                onSearchQuestionClick(
                    adapter.getItem(position) as AssistantQuestionEntity
                )
            }
        }
        rvSearchResult.setAdapter(adapter)

        // The watcher is attached after the adapter is set, because clearSearchResultData casts
        // the RecyclerView's adapter as soon as the watcher fires.
        binding.etSearchView.addTextChangedListener(mSearchWatcher)
        binding.etSearchView.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        val parent: ViewGroup = binding.layoutSearchSuggestionsParent

        suggestionsHelper = SuggestionsHelper(parent, this)
        if (suggestionsHelper != null) {
            suggestionsHelper!!.setCallback(object :
                SuggestionsHelper.SuggestionsHelperCallback {
                override fun onListItemClick(item: SearchSuggestionEntryEntity) {
                    // The suggestion word is written without triggering the watcher, then searched
                    // at once with action 1 and no debounce.
                    updateSearchInputText(item.word)
                    clearSearchResultData()
                    doSearchRequest(item.word, 1)
                }
            })
        }

        // Picks the starting area from whatever text the field already holds.
        displayProperView()
    }

    /** 进入问题解析页 */
    protected fun navigateQuestionAnswerDetail(q: AssistantQuestionEntity) {
        startActivity(
            AppAssistantAnswerDetailActivity.getLaunchIntent(this, q, sessionId)
        )
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false

        // Only the search action is consumed; any other action returns false and falls through to
        // the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A tap that comes too fast is still reported as handled, so the IME takes no further
            // action.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return true
            }

            // Results and popup are cleared even when the keyword turns out to be empty, leaving a
            // blank result area.
            clearSearchResultData()
            hideSuggestionPopup()

            if (isCurrentKeywordEmpty()) {
                return true
            }
            // Starts a fresh search with action 1 for the trimmed keyword.
            doSearchRequest()
            hideKeyboard()

            handled = true
        }

        return handled
    }

    private fun doSearchRequest() {
        doSearchRequest(1);
    }

    private fun doSearchRequest(searchAction: Int) {
        val keyword: String = extractCurrentKeyword()
        // An empty trimmed keyword sends no request, so an error-page retry with an empty field
        // does nothing.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        doSearchRequest(keyword, searchAction)
    }

    private fun showSearchLoading() {
        if (searchLoadServiceProvider != null) {
            searchLoadServiceProvider!!.showPageLoading()
        }
    }

    private fun showSearchEmpty() {
        if (searchLoadServiceProvider != null) {
            searchLoadServiceProvider!!.showPageEmpty(
                getResString(com.bralatec.module_video.R.string.common_no_match_result),
                com.bralatec.module_video.R.mipmap.common_layout_empty_search
            )
        }
    }

    private fun showSearchContent() {
        if (searchLoadServiceProvider != null) {
            searchLoadServiceProvider!!.showPageContent()
        }
    }

    private fun showSearchError() {
        if (searchLoadServiceProvider != null) {
            searchLoadServiceProvider!!.showPageError()
        }
    }

    /**
     * searchAction 1 clears the list, shows loading, replaces the list on success and shows the
     * error page on failure. Action 2 replaces the list without a loading state. Any other value
     * appends, and a failure leaves the page as it is. searchPage is passed straight to the view
     * model, with -1 as the default.
     */
    private fun doSearchRequest(query: String, searchAction: Int, searchPage: Int = -1) {
        if (searchAction == 1) {
            // Clearing with the default argument also cancels pending suggestion and question
            // requests before the new one is posted.
            clearSearchResultData()
        }

        if (searchAction == 1) {
            showSearchLoading()
        }

        postSearchRequest(
            query,
            searchAction,
            searchPage,
            object : Observer<Tuple5<Any, Boolean, PagedArgsWrapperExt<String>, AssistantCandidateQuestionsEntity, BusinessErrorException>> {
                override fun onChanged(data: Tuple5<Any, Boolean, PagedArgsWrapperExt<String>, AssistantCandidateQuestionsEntity, BusinessErrorException>) {
                    viewModel.removeObserver(this)

                    // Responses that arrive after the UI stops being active are ignored.
                    if (!isUiActive()) {
                        return
                    }

                    val third = data.third
                    if (third != null) {
                        // Same stale-response rule as for suggestions: the response's keyword must
                        // equal the current trimmed text.
                        if (!checkRequestMatch(third.args)) {
                            return
                        }
                    }

                    currentSearchParams = data.third
                    val response = data.second
                    val result = data.forth

                    if (response) {
                        // Actions 1 and 2 replace the list and every other action appends to it.
                        // The result is assumed to be non-null whenever the success flag is true.
                        if (data.third!!.requestAction == 1 || data.third!!.requestAction == 2) {
                            populateSearchResult(query, result!!, false)
                        } else {
                            populateSearchResult(query, result!!, true)
                        }
                    } else {
                        if (data.third!!.requestAction == 1) {
                            showSearchError()
                        }
                    }
                }
            })
    }

    /**
     * Open so that a subclass can supply results from another source. It must deliver exactly one
     * Tuple5 to the callback, which may be null.
     */
    protected open fun postSearchRequest(
        query: String,
        searchAction: Int,
        searchPage: Int = -1,
        callback: Observer<Tuple5<Any, Boolean, PagedArgsWrapperExt<String>, AssistantCandidateQuestionsEntity, BusinessErrorException>>?
    ) {
        // The wrapper unregisters itself from the view model before forwarding, so the caller's
        // observer is never left registered.
        val localCallback = object: Observer<Tuple5<Any, Boolean, PagedArgsWrapperExt<String>, AssistantCandidateQuestionsEntity, BusinessErrorException>> {
            override fun onChanged(
                r: Tuple5<Any, Boolean, PagedArgsWrapperExt<String>, AssistantCandidateQuestionsEntity, BusinessErrorException>
            ) {
                viewModel.removeObserver(this)
                callback?.onChanged(r)
            }

        }
        viewModel.observeAssistantSearchCandidateQuestionsV2(query, this, localCallback)

        // A null session id is sent as an empty string.
        viewModel.loadAssistantSearchCandidateQuestionsV2(
            query, sessionId ?: "", searchPage, searchAction
        )
    }

    private fun populateSearchResult(
        keyword: String,
        data: AssistantCandidateQuestionsEntity,
        append: Boolean
    ) {
        val adapter = binding.rvSearchResult.getAdapter() as CandidateQuestionOrAnswerAdapter
        // The adapter receives the keyword together with the data for every update, whether it
        // replaces or appends.
        adapter.setKeyword(keyword)
        if (append) {
            val oldData = adapter.data
            // Appending assumes questions is non-null. Example: 10 shown plus 5 new gives setList
            // with 15 items.
            oldData.addAll(data.questions!!)
            adapter.setList(oldData)
        } else {
            adapter.setList(data.questions)
        }

        // The empty page depends on the combined list, so an append that returns nothing still
        // shows content while earlier items remain.
        if (adapter.data.isEmpty()) {
            showSearchEmpty()
        } else {
            showSearchContent()
        }
    }

    private fun updateSearchInputText(text: CharSequence) {
        isSelfSettingText = true
        // setText calls afterTextChanged synchronously, so the flag is already true when the
        // watcher checks it.
        binding.etSearchView.setText(text)
        isSelfSettingText = false
    }

    private fun isCurrentKeywordEmpty(): Boolean {
        return TextUtils.isEmpty(extractCurrentKeyword())
    }

    /**
     * Trims the way String.trim does, treating every char with a code of 32 or less as padding. st
     * moves right past leading padding, then off moves left past trailing padding.
     */
    private fun extractCurrentKeyword(): String {
        val text = binding.etSearchView.text.toString()

        var st = 0
        var off = text.length - 1
        var on = false

        while (st <= off) {
            // Before the first non-padding char is found the start index is examined, and after
            // that the end index.
            val codePointCheckAgainst = if (!on) st else off
            val codePoint = text[codePointCheckAgainst].code
            val isCurrentCharCodePointPreOrTail = codePoint <= ' '.code

            if (!on) {
                // find the start index
                if (isCurrentCharCodePointPreOrTail) {
                    st++
                } else {
                    on = true
                }
            } else {
                // find the end index
                if (!isCurrentCharCodePointPreOrTail) {
                    break
                }
                off--
            }
        }

        // Example: "  ab \n" ends with st=2 and off=3, giving "ab". For "   ", st reaches 3 while
        // off stays 2, so substring(3, 3) returns "".
        return text.substring(st, off + 1)
    }

    private fun clearSearchResultData(cancelPendingRequests: Boolean = true) {
        val adapter = binding.rvSearchResult.getAdapter() as BaseQuickAdapter<*, *>
        // setList is skipped when the list is already empty, which avoids a needless refresh.
        if (adapter.data == null || adapter.data.size != 0) {
            adapter.setList(emptyList())
        }

        if (cancelPendingRequests) {
            // Both kinds of request are cancelled together, since either could return for an
            // outdated keyword.
            viewModel.cancelSearchSuggestionsRequest()
            viewModel.cancelQuestionSearchRequest()
        }
    }

    /** 执行搜索 */
    private fun searchDelayedIfNecessary() {
        if (isCurrentKeywordEmpty()) {
            //not trigger search operation, clear search data
            clearSearchResultData(true)

            displaySearchView(false)
        } else {
            // Old results disappear as soon as the text changes, so nothing stale is shown while
            // the debounce waits.
            clearSearchResultData(true)
            displaySearchView(true)

            if (searchRunnable != null) {
                // Each edit removes the pending post and posts again. Typing "a", "b", "c" less
                // than 300 ms apart therefore sends a single search for "abc".
                suggestionsHandler.removeCallbacks(searchRunnable!!)
            }

            if (searchRunnable == null) {
                searchRunnable = SearchRunnable()
            }
            suggestionsHandler.postDelayed(searchRunnable!!, 300)
        }
    }

    inner class SearchRunnable : Runnable {
        override fun run() {
            // The field or the activity state may have changed during the 300 ms delay, so both
            // are checked again when the runnable runs.
            if (!isUiActive()) {
                return
            }

            if (isCurrentKeywordEmpty()) {
                //not trigger search operation, clear search data
                displaySearchView(false)
                clearSearchResultData(true)
            } else {
                displaySearchView(true)

                clearSearchResultData(true)
                // doSearchRequest() uses the trimmed text as it is when the runnable runs, not the
                // text that scheduled it.
                doSearchRequest()
            }
        }
    }

    /** 执行搜索关键词建议 */
    private fun loadSuggestionsDelayedIfNecessary() {
        // Same debounce scheme as the search path, but it loads the suggestion popup and hides any
        // open popup first.
        if (isCurrentKeywordEmpty()) {
            //not trigger search operation, clear search data
            displaySearchView(false)

            hideSuggestionPopup()
        } else {
            displaySearchView(true)
            hideSuggestionPopup()

            if (suggestionRunnable != null) {
                suggestionsHandler.removeCallbacks(suggestionRunnable!!)
            }

            if (suggestionRunnable == null) {
                suggestionRunnable = SuggestionRunnable()
            }
            // Reusing one runnable instance ensures removeCallbacks cancels the earlier pending
            // suggestion load.
            suggestionsHandler.postDelayed(suggestionRunnable!!, 300)
        }
    }

    private inner class SuggestionRunnable : Runnable {
        override fun run() {
            if (!isUiActive()) {
                return
            }

            if (isCurrentKeywordEmpty()) {
                //not trigger suggestion operation, clear suggestion data
                displaySearchView(false)
                hideSuggestionPopup()
            } else {
                displaySearchView(true)
                hideSuggestionPopup()
                // Loads suggestions for the text as it is at this moment; the stale-response check
                // in requestLoadSuggestions drops replies for older text.
                requestLoadSuggestions()
            }
        }
    }

    private fun hideSuggestionPopup() {
        if (suggestionsHelper != null) {
            suggestionsHelper!!.closeDropdown()
        }
    }

    /**
     * Connects the LoadSir state pages to this screen. Only the error retry does anything: it
     * reruns action 1 with the current trimmed field text, and empty-page or root clicks are
     * ignored.
     */
    inner class SearchLoadServiceProvider(s: LoadService<*>?) :
        LoadSirHelper.CommonLoadServiceProvider(s), LoadServiceProvider {
        override fun onPageErrorRetryClick() {
            doSearchRequest(1)
        }

        override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        }

        override fun onPageEmptyRetryClick() {
        }

        override fun onStatueViewShown(clazz: Class<*>, rootView: View?) {
            super.onStatueViewShown(clazz, rootView)
        }
    }
}
