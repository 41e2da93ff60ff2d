/*
 * An answer-detail adapter that adds nothing to BaseBinderAdapter, so all its behavior is
 * inherited.
 */
package com.bralatec.module_study.activity.qa

import com.chad.library.adapter.base.BaseBinderAdapter

class AnswerDetailAdapter : BaseBinderAdapter() {

}
