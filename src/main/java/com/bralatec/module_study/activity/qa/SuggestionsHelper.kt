/*
 * Shows a dropdown of search suggestions inside a parent view, using BaseSuggestionsHelper's
 * openDropdown and closeDropdown. Each call to open reuses the cached dropdown view and its
 * adapter when they exist, replacing the rows and keyword, and creates them only the first time. A
 * tap on the parent closes the dropdown. A tap on a suggestion is passed to the callback and also
 * closes it.
 */
package com.bralatec.module_study.activity.qa

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.helper.BaseSuggestionsHelper
import com.bralatec.module_study.R

class SuggestionsHelper(parent: ViewGroup, context: Context) :
    BaseSuggestionsHelper(parent, context) {

    private var mSuggestionsHelperCallback: SuggestionsHelperCallback? = null

    init {
        parent.setOnClickListener {
            closeDropdown()
        }
    }

    fun setCallback(callback: SuggestionsHelperCallback?) {
        mSuggestionsHelperCallback = callback
    }

    fun open(keyword: String, data: List<SearchSuggestionEntryEntity>) {
        // The keyword and list reach the view through this callback's closure, not through the
        // dropdown's own data argument.
        openDropdown("", object : DropdownCallback<String> {

            override fun onPendingShowDropdown(
                d: String?,
                parent: ViewGroup,
                cacheView: View?
            ): View {
                return createDropDownView(parent, cacheView, keyword, data)
            }
        })
    }

    private fun createDropDownView(
        parent: ViewGroup,
        cacheView: View?,
        keyword: String,
        data: List<SearchSuggestionEntryEntity>
    ): View {
        val context: Context = parent.context

        val theView: View = cacheView
            ?: LayoutInflater.from(context).inflate(R.layout.video_layout_search_suggestions, parent, false)

        // The view is added only when it is absent, so a cached view already in the parent is not
        // attached a second time, which Android rejects.
        if (parent.indexOfChild(theView) < 0) {
            parent.addView(theView)
        }

        theView.visibility = View.GONE

        val view: RecyclerView = theView.findViewById(R.id.rv_suggestions)

        populateSuggestionsData(view, data, keyword)

        return theView
    }

    private fun populateSuggestionsData(
        recyclerView: RecyclerView,
        data: List<SearchSuggestionEntryEntity>,
        keyword: String
    ) {
        var adapter: SuggestionsAdapter

        // The adapter, layout manager and click listener are set up only once per RecyclerView;
        // later opens just replace the list.
        if (recyclerView.adapter == null) {
            adapter = SuggestionsAdapter(data.toMutableList())
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,
                LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter

            adapter.setOnItemClickListener { baseAdapter, _, position ->
                if (position < 0) {
                    return@setOnItemClickListener
                }

                // A tap is skipped when checkIfTooFast reports it as coming too soon.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemClickListener
                }

                // This cast holds because the listener is only ever attached to a
                // SuggestionsAdapter.
                val item = (baseAdapter as SuggestionsAdapter).getItem(position)

                mSuggestionsHelperCallback?.onListItemClick(item)

                closeDropdown()
            }

        } else {
            adapter = recyclerView.adapter as SuggestionsAdapter
            adapter.setList(data)
        }

        // The keyword is set on both paths, so the highlighting follows the keyword of the latest
        // open call.
        adapter.setKeyword(keyword)
    }

    interface SuggestionsHelperCallback {

        fun onListItemClick(item: SearchSuggestionEntryEntity)
    }
}
