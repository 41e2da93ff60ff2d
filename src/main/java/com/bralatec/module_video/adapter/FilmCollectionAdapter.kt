/*
 * Shows collected films, one row per collect record, with the collect time, film details filled by
 * FilmUiHelper and a bottom action bar filled by VideoItemBottomLayoutHelper. The full convert
 * fills all three. The payload convert repaints only the bottom bar, so a partial refresh leaves
 * the film details and time as they were. Both paths skip records that carry no film.
 */
package com.bralatec.module_video.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.media.FilmOrSnippetEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.module_video.R
import com.bralatec.module_video.ui.helper.FilmUiHelper
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper

class FilmCollectionAdapter :
    BaseQuickAdapter<DynamicCollectEntity, BaseViewHolder>(R.layout.video_adapter_film_collection) {
    /**
     * Passed to the bottom bar helper on every bind; null is allowed.
     */
    private var onBottomItemClickListener: VideoItemBottomLayoutHelper.OnItemClickListener? = null

    init {
        // Registers the watch button so its taps reach the adapter's child click listener.
        addChildClickViewIds(R.id.tv_video_watch_film_item_watch)
    }

    fun setOnBottomItemClickListener(l: VideoItemBottomLayoutHelper.OnItemClickListener?) {
        onBottomItemClickListener = l
    }

    override fun convert(holder: BaseViewHolder, item: DynamicCollectEntity) {
        // An early return binds nothing, so a recycled row keeps whatever it last showed.
        if (item.document?.film == null) {
            return
        }

        holder.setText(R.id.tvCollectTime,"收藏时间：${DateUtil.formatDateAndTime(item.createTime)}")

        //populate film item
        FilmUiHelper.populateFilmItem(holder, item.document!!.film as UserRelatedFilmDetailEntity)
        //populate bottom layout item
        VideoItemBottomLayoutHelper.populateBottomLayout(holder,
            item.document!!.film as FilmOrSnippetEntity,
            "FILM",
            true,
            onBottomItemClickListener)
    }

    override fun convert(
        holder: BaseViewHolder,
        data: DynamicCollectEntity,
        payloads: List<Any>
    ) {
        // Same film guard as the full bind, because the bottom bar needs the film.
        if (data.document?.film == null) {
            return
        }

        //populate bottom layout item
        VideoItemBottomLayoutHelper.populateBottomLayout(holder,
            data.document!!.film as FilmOrSnippetEntity,
            "FILM",
            true,
            onBottomItemClickListener)
    }
}
