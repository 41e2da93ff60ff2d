/*
 * Binds share-platform entries to a fixed row layout, showing each entry's icon resource and name.
 */
package com.bralatec.module_im.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.bralatec.lib_base.bean.common.ImageResourceEntity

class ContactsSharePlatformAdapter(list: MutableList<ImageResourceEntity>)
    : BaseQuickAdapter<ImageResourceEntity, BaseViewHolder>(R.layout.im_adapter_share_platform, list) {
    override fun convert(holder: BaseViewHolder, item: ImageResourceEntity) {
        // 根据自定义的item视图，布局item的UI
        holder.setImageResource(R.id.ivPlatform, item.idRes)
        // The label comes from the entity's getName() rather than a stored field.
        holder.setText(R.id.tvPlatform,item.getName())
    }
}
