/*
 * Holder whose layout holds the containerMayInsteresting FrameLayout. Its fragmentContainer
 * returns that id for the fragment add.
 */
package com.bralatec.module_dynamic.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.module_publish.R

class MayInterestingViewHolder(view: View) : BaseViewHolder(view){

    fun fragmentContainer(): Int{
        return R.id.containerMayInsteresting
    }
}
