/*
 * Turns the shared assistant question repository screen into a question picker. Starter data and
 * search results come from the view model's GPT-question loaders and are passed back through the
 * callbacks the base screen supplies. Tapping a question ends the activity with that question as
 * its result. Each search uses a one-shot observer, so its result reaches the callback once and
 * the observer does not stay attached.
 */
package com.bralatec.module_study.activity.qa

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.qa.AssistantCandidateQuestionsEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.bean.qa.AssistantRepoStarterEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.PagedArgsWrapperExt

class GptQuestionRepoActivity : AppAssistantRepoActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tvTitleBarTitle.text = "示例问题"

        binding.etSearchView.hint = "请输入想要了解的问题"
    }

    override fun postStartDataRequest(
        callback: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, AssistantRepoStarterEntity, BusinessErrorException>>?
    ) {
        // Each emitted result is forwarded as is; with a null callback it is simply dropped.
        viewModel.loadGptQuestionRepoStarterData(false, true, this@GptQuestionRepoActivity) {
            callback?.onChanged(it)
        }
    }

    override fun postSearchRequest(
        query: String,
        searchAction: Int,
        searchPage: Int,
        callback: Observer<Tuple5<Any, Boolean, PagedArgsWrapperExt<String>, AssistantCandidateQuestionsEntity, BusinessErrorException>>?
    ) {
        // This observer removes itself on the first result, so repeated searches do not pile up
        // observers that would fire older callbacks again.
        val o = object : Observer<Tuple5<Any, Boolean, PagedArgsWrapperExt<String>, AssistantCandidateQuestionsEntity, BusinessErrorException>> {
            override fun onChanged(r: Tuple5<Any, Boolean, PagedArgsWrapperExt<String>, AssistantCandidateQuestionsEntity, BusinessErrorException>) {
                viewModel.removeObserver(this)

                callback?.onChanged(r)
            }
        }
        // The observer is registered before the load starts, so it is already in place when the
        // result arrives.
        viewModel.observeGptCandidateQuestions(query, this@GptQuestionRepoActivity, o)
        viewModel.loadGptCandidateQuestions(query, searchPage, searchAction)
    }

    override fun onSearchQuestionClick(q: AssistantQuestionEntity) {
        // The caller reads the chosen question from the result intent under this key, and both
        // click paths return it the same way.
        val data = Intent().putExtra("_key_return_q_", q)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onQuestionClick(q: AssistantQuestionEntity) {
        val data = Intent().putExtra("_key_return_q_", q)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
