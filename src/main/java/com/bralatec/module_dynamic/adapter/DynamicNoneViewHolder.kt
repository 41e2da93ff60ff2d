/*
 * View holder that tells DynamicNoneProvider which container view id receives its fragment.
 */
package com.bralatec.module_dynamic.adapter

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.module_publish.R

class DynamicNoneViewHolder(view: View) : BaseViewHolder(view) {

    fun fragmentContainer(): Int = R.id.containerMayKnowPeople
}
