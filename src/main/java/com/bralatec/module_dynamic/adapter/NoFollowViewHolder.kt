/*
 * Holder for the no-follow layout. fragmentContainer returns containerMayKnowPeople as the target
 * for the fragment add.
 */
package com.bralatec.module_dynamic.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.module_publish.R

class NoFollowViewHolder(view: View): BaseViewHolder(view) {
    fun fragmentContainer(): Int{
        return R.id.containerMayKnowPeople;
    }
}
