/*
 * Loads scholarships page by page under one tag: observeScholarship registers the receiver and
 * loadScholarship fetches a page.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.ScholarshipEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.BaseUserViewModel
import com.bralatec.lib_base.vm.PagedArgsWrapperExt

class RefundFeeScholarshipViewMode : BaseUserViewModel() {

    private val mTagLoadScholarship = "tag_load_scholarship"

    fun loadScholarship(
        refreshOrReset: Boolean,
        pageSize: Int = 10) {
        // The lambda builds each page request from the page and pageSize in the paged args and
        // ignores its first two parameters. refreshOrReset and pageSize, which defaults to 10, are
        // passed through.
        loadPagedDataAuto(
            { _: Any, _: Int, args: PagedArgsWrapperExt<Any> ->
                model.getScholarship(args.page, args.pageSize)
            },
            false,
            mTagLoadScholarship,
            0,
            null,
            refreshOrReset,
            null,
            null,
            pageSize,
            true,
            null,
            true,
            null
        )

    }
    fun observeScholarship(
        owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Any>, List<ScholarshipEntity>, BusinessErrorException?>>
    ) {
        val tag = mTagLoadScholarship
        // Clearing the tag first keeps one observer per call. With a null owner, the observer
        // stays registered until it is removed.
        removeObservers(tag)
        if (owner == null) {
            observeForever(tag, observer)
        } else {
            observe(tag, owner, observer)
        }
    }
}
