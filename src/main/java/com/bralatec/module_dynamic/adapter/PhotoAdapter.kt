/*
 * Grid or list adapter for photo entries. Each item loads its uri, after UrlUtils.fixPhotoUrl
 * adjusts it, into an RImageView with Glide.
 */
package com.bralatec.module_dynamic.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.bralatec.lib_base.bean.media.BaseRichMediaEntity
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.module_publish.R

class PhotoAdapter
    : BaseQuickAdapter<BaseRichMediaEntity, BaseViewHolder>(R.layout.dynamic_recyler_item_photo) {

    override fun convert(holder: BaseViewHolder, item: BaseRichMediaEntity) {
        val view = holder.getView<RImageView>(R.id.iv_photo)
        // The same square background serves as both placeholder and error image, so a failed load
        // looks like a pending one.
        Glide.with(view).load(UrlUtils.fixPhotoUrl(item.uri))
            .placeholder(R.mipmap.ic_common_bg_square)
            .error(R.mipmap.ic_common_bg_square)
            .into(view)
    }
}
