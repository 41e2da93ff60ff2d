/*
 * A reduced form of the article list used for sharing, with header, image and text rows but no
 * tail row. The data and the words to mark are passed in at construction, and nothing can change
 * them later. Image rows are capped at the screen width minus 32dp, and the Chinese text is always
 * bound, with no toggle.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.news.NewsSectionEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.NewsDetailsItemEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.utils.ScreenUtils
import com.bralatec.module_study.R

/**
 * ```
 * 标题 时间
 * 主图片
 * 内容
 * 图片
 * 内容
 * ```
 */
class NewsShareDetailsAdapter(
    list: MutableList<NewsDetailsItemEntity>,
    private val mediasWords: List<MediasWordEntity>?
) :
    BaseMultiItemQuickAdapter<NewsDetailsItemEntity, BaseViewHolder>(list) {
    init {
        addItemType(TYPE_HEADER, R.layout.study_adapter_news_share_details_header)
        addItemType(TYPE_IMAGE, R.layout.study_adapter_news_details_image)
        addItemType(TYPE_TEXT, R.layout.study_adapter_news_share_details_text)
        // The reward id is registered here, but none of the binders below sets anything on it.
        addChildClickViewIds(R.id.btnReward)
    }

    override fun convert(holder: BaseViewHolder, item: NewsDetailsItemEntity) {
        // An itemType with no branch, including the tail type from the other article adapter,
        // leaves the row unbound.
        when (item.itemType) {
            TYPE_IMAGE -> {
                convertImage(holder, item)
            }
            TYPE_HEADER -> {
                convertHeader(holder, item)
            }
            TYPE_TEXT -> {
                convertText(holder, item)
            }
        }
    }


    override fun convert(holder: BaseViewHolder, item: NewsDetailsItemEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
    }

    private fun convertHeader(holder: BaseViewHolder, item: NewsDetailsItemEntity) {
        // The cast throws if a header item's obj is not a NewsDetailEntity.
        val data = item.obj as NewsDetailEntity
        holder.setText(R.id.tvTitle, data.title)
            .setText(R.id.tvTime, DateUtil.formatDate(data.publishedAt, "yyyy/MM/dd"))
    }

    private fun convertImage(holder: BaseViewHolder, item: NewsDetailsItemEntity) {
        val data = item.obj as NewsSectionEntity
        // Limits the image to the screen width less 16dp on each side; for example, a 1080px
        // screen at density 3 gives 1080 - 96 = 984px.
        holder.getView<ImageView>(R.id.ivImage).maxWidth =
            ScreenUtils.screenWidth(context) - SizesUtils.dp2px(32f)
        holder.getView<ImageView>(R.id.ivImage).load(
            data.image,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder, true
        )
    }

    private fun convertText(holder: BaseViewHolder, item: NewsDetailsItemEntity) {
        val data = item.obj as NewsSectionEntity
        // contentEn must be non-null, or the !! throws. mediasWords is fixed at construction, so
        // marking different words needs a new adapter.
        holder
            .setText(R.id.tvNewsContentEn, WordMarkHelper.markWords(data.contentEn!!, mediasWords))
            .setText(R.id.tvNewsContentCn, data.contentCn)
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_IMAGE = 2
        const val TYPE_TEXT = 3
    }
}
