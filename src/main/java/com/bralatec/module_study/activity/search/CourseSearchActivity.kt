/*
 * Runs a course search screen in which the search box switches the view between a suggestion list
 * and a fragment container holding either the main fragment or the result fragment. Text edits go
 * through MyTextWatcher, which shows suggestions and asks the view model for them, or returns to
 * the main fragment when the box is empty. The IME search key, a tapped suggestion or a
 * "course_search_action" bus event all lead to search(), which shows results, passes the keyword
 * to the result fragment and records it in history. Both fragment fields must be set in initView
 * before showSearchMain or showSearchResult runs, since those dereference them with !!.
 */
package com.bralatec.module_study.activity.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.CourseSearchTipsAdapter
import com.bralatec.module_study.databinding.StudyActivityCourseSearchBinding
import com.bralatec.module_study.fragment.CourseSearchMainFragment
import com.bralatec.module_study.fragment.CourseSearchResultFragment
import com.bralatec.module_study.helper.CourseSearchHistoryHelper
import com.bralatec.module_study.vm.CourseSearchViewModel
import java.lang.ref.WeakReference

class CourseSearchActivity : BaseActivity<StudyActivityCourseSearchBinding, CourseSearchViewModel>() {

    private val textWatcher: MyTextWatcher by lazy {
        MyTextWatcher(this)
    }

    private val mTipsAdapter: CourseSearchTipsAdapter  by lazy {
        CourseSearchTipsAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.study_activity_course_search
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Reuses a fragment the FragmentManager already holds, such as one restored after
        // recreation, before creating a new one, so a second copy is not added to the container.
        if (searchMainFragment == null) searchMainFragment = supportFragmentManager.fragments
            .filterIsInstance<CourseSearchMainFragment>().firstOrNull() ?: CourseSearchMainFragment()
        if (searchResultFragment == null) searchResultFragment = supportFragmentManager.fragments
            .filterIsInstance<CourseSearchResultFragment>().firstOrNull() ?: CourseSearchResultFragment()


        binding.llCancel.setOnClickListener { finish() }
        binding.etSearch.addTextChangedListener(textWatcher)
        binding.etSearch.setOnEditorActionListener(MyTextSearchListener(this))
        // Clearing the text fires the watcher, which takes the screen back to the main fragment.
        binding.etSearch.setDrawableRightListener {
            binding.etSearch.setText("")
            binding.etSearch.setDrawableRightVisible(false)
        }

        // The adapter is attached first because showSearchMain's commit callback clears and
        // refreshes its data.
        initTips()

        showSearchMain()
    }

    override fun initViewObservable() {
        // A keyword posted on this bus key takes the same path as tapping a suggestion: the box
        // text is replaced and a search runs.
        LiveEventBus.get<String>("course_search_action").observe(this) {
            searchAction(it)
        }
        viewModel.tipsSuccess.observe(this) {
            // The list must be mutable because showSearchMain and showSearchResult later call
            // clear() on the adapter's data.
            mTipsAdapter.data = it as MutableList<SearchSuggestionEntryEntity>
            mTipsAdapter.notifyDataSetChanged()
        }
    }

    private fun initTips() {
        val recyclerView = binding.rvTips
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mTipsAdapter
        mTipsAdapter.setOnItemClickListener { _, _, position ->
            val search = mTipsAdapter.getItem(position).word
            searchAction(search)
        }
    }

    private fun loadSearchTips(search: String) {
        // The keyword is stored even when empty, but a request is sent only for non-empty text.
        mTipsAdapter.mKeyword = search
        if (!TextUtils.isEmpty(search)) {
            viewModel.loadSearchTips(search)
        }
    }

    private fun showTips() {
        binding.fragmentContainer.visibility = View.GONE
        binding.llTipsContainer.visibility = View.VISIBLE
    }

    private var searchMainFragment: CourseSearchMainFragment? = null

    private var searchResultFragment: CourseSearchResultFragment? = null

    private fun showSearchMain() {
        // Returns early when the main fragment is already on screen, so repeated empty-text events
        // do not build new transactions.
        if (binding.fragmentContainer.visibility == View.VISIBLE && searchMainFragment!!.isVisible) return
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        if (!searchMainFragment!!.isAdded) {
            transaction.add(R.id.fragmentContainer, searchMainFragment!!)
        } else {
            transaction.show(searchMainFragment!!)
        }

        if (searchResultFragment!!.isAdded){
            transaction.hide(searchResultFragment!!)
        }
        // Runs only once the transaction has actually executed, which is after commit() returns,
        // so the container is revealed and old suggestions are dropped together with the fragment
        // switch.
        transaction.runOnCommit {
            binding.fragmentContainer.visibility = View.VISIBLE
            binding.llTipsContainer.visibility = View.GONE

            mTipsAdapter.data.clear()
            mTipsAdapter.notifyDataSetChanged()

        }
        transaction.commit()
    }

    private fun showSearchResult() {
        if (binding.fragmentContainer.visibility == View.VISIBLE && searchResultFragment!!.isVisible) return
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        if (!searchResultFragment!!.isAdded) {
            transaction.add(R.id.fragmentContainer, searchResultFragment!!)
        } else {
            transaction.show(searchResultFragment!!)
        }

        if (searchMainFragment!!.isAdded){
            transaction.hide(searchMainFragment!!)
        }

        transaction.runOnCommit {
            binding.fragmentContainer.visibility = View.VISIBLE
            binding.llTipsContainer.visibility = View.GONE

            mTipsAdapter.data.clear()
            mTipsAdapter.notifyDataSetChanged()
        }

        transaction.commit()

    }

    private fun searchAction(search: String) {
        // Detaching the watcher keeps setText from firing onTextChanged, which would reopen the
        // tips list and request suggestions for the word just chosen.
        binding.etSearch.removeTextChangedListener(textWatcher)
        binding.etSearch.setText(search)
        binding.etSearch.addTextChangedListener(textWatcher)

        search(search)
    }

    private fun search(search: String) {
        showSearchResult()
        searchResultFragment?.onSearch(search)
        CourseSearchHistoryHelper.addKeyword(search)
    }

    class MyTextSearchListener(act: CourseSearchActivity) : TextView.OnEditorActionListener {
        var wrf: WeakReference<CourseSearchActivity>? = null

        init {
            wrf = WeakReference(act)
        }

        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Characters up to the space code are stripped, so "  " becomes empty and returns
                // to the main fragment instead of searching.
                val search = v.text.toString().trim { it <= ' ' }
                val act = wrf?.get()
                if (act != null) {
                    if (!TextUtils.isEmpty(search)){
                        val manager =
                            v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        manager.hideSoftInputFromWindow(
                            act.binding.etSearch.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                        act.search(search)
                    }else{
                        act.showSearchMain()
                    }

                }
                // Every search action is consumed, even when the activity is gone and nothing
                // happens.
                return true
            }
            return false
        }

    }

    /**
     * Holds only a weak reference to the activity; each callback returns early when the activity
     * has been collected.
     */
    class MyTextWatcher(act: CourseSearchActivity) : TextWatcher {

        var wrf: WeakReference<CourseSearchActivity> = WeakReference(act)

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (wrf.get() == null) return
            val act = wrf.get()?: return
            // The emptiness check uses the untrimmed text, so "  " shows the tips list while
            // loadSearchTips gets "" and sends no request.
            if (!TextUtils.isEmpty(s.toString())) {
                act.binding.etSearch.setDrawableRightVisible(true)
                act.showTips()
                act.loadSearchTips(s.toString().trim())
            } else {
                act.binding.etSearch.setDrawableRightVisible(false)
                act.showSearchMain()
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
