/*
 * Renders one news article as a multi-type list of header, image, bilingual text and tail rows.
 * convert switches on itemType and hands off to a binder that casts item.obj to the entity for
 * that row: NewsDetailEntity for header and tail, NewsSectionEntity for image and text. Setting
 * mMediasWords or showCn redraws every row. Taps on words in the English text go to the listener
 * set through setOnClickWordListener, along with the row position.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.news.NewsSectionEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.NewsDetailsItemEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.lib_common.widget.WordTextView
import com.bralatec.module_study.R

/**
 * ```
 * 标题 作者信息
 * 主图片
 * 内容
 * 图片
 * 内容
 * 版权信息
 * 打赏按钮
 * ```
 */
class NewsDetailsAdapter : BaseMultiItemQuickAdapter<NewsDetailsItemEntity, BaseViewHolder>(null) {
    /**
     * Words that WordMarkHelper highlights in the English text; setting them refreshes every row,
     * because the marking is computed only while a text row binds.
     */
    var mMediasWords : List<MediasWordEntity>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Controls whether text rows show the Chinese content; any change forces a full refresh.
     */
    var showCn = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var onClickWordListener: ((word: String,position: Int) -> Unit)? = null

    init {
        // Each layout is registered under the constant that items carry in itemType, so these
        // values must match the ones the data uses.
        addItemType(TYPE_HEADER, R.layout.study_adapter_news_details_header)
        addItemType(TYPE_IMAGE, R.layout.study_adapter_news_details_image)
        addItemType(TYPE_TEXT, R.layout.study_adapter_news_details_text)
        addItemType(TYPE_TAIL, R.layout.study_adapter_news_details_tail)
        // Reward button taps reach the adapter's child-click listener, not this class.
        addChildClickViewIds(R.id.btnReward)
    }

    override fun convert(holder: BaseViewHolder, item: NewsDetailsItemEntity) {
        // An itemType with no branch here leaves the row unbound.
        when(item.itemType){
            TYPE_IMAGE -> {
                convertImage(holder,item)
            }
            TYPE_HEADER -> {
                convertHeader(holder, item)
            }
            TYPE_TEXT -> {
                convertText(holder, item)
            }
            TYPE_TAIL -> {
                convertTail(holder, item)
            }
        }
    }


    override fun convert(holder: BaseViewHolder, item: NewsDetailsItemEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
    }

    private fun convertHeader(holder: BaseViewHolder, item: NewsDetailsItemEntity) {
        // The cast throws if a header item's obj is not a NewsDetailEntity; the same rule holds in
        // every binder below.
        val data = item.obj as NewsDetailEntity
        holder.setText(R.id.tvTitle, data.title)
            .setText(R.id.tvName, "发布：" + (data.user?.name ?: ""))
            .setText(
                R.id.tvTime,
                DateUtil.formatDateAndTime(
                    if (data.publishedAt > 0) {
                        data.publishedAt
                    } else {
                        data.createdAt
                    }
                )
            )
            .setText(
                R.id.tvSee,
                "浏览：" + StringUtil.getCommentNum(data.articleStatistic?.viewCount?:0) + '次'
            )
        holder.getView<PendantAvatarWrapperLayout>(R.id.ivAvatar)
            .displayAvatar(data.user?.avatar)
    }

    private fun convertImage(holder: BaseViewHolder, item: NewsDetailsItemEntity) {
        val data = item.obj as NewsSectionEntity
        holder.getView<ImageView>(R.id.ivImage).load(
            data.image,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder, true, true
        )
    }

    private fun convertText(holder: BaseViewHolder, item: NewsDetailsItemEntity) {
        // contentEn must be non-null; the !! throws on a text section that has no English content.
        val data = item.obj as NewsSectionEntity
        holder
            .setText(R.id.tvNewsContentEn, WordMarkHelper.markWords(data.contentEn!!, mMediasWords))
            .setText(R.id.tvNewsContentCn, data.contentCn)
            .setGone(R.id.tvNewsContentCn, !showCn)

        val wordsView = holder.getView<WordTextView>(R.id.tvNewsContentEn)

        // The listener is attached again on every bind. It reads onClickWordListener and
        // bindingAdapterPosition when the tap happens, so a later setter call or a moved row is
        // still reported correctly.
        wordsView.setOnClickWordListener {
            onClickWordListener?.invoke(it,holder.bindingAdapterPosition)
        }
    }

    /**
     * Passing null stops word taps from being forwarded.
     */
    fun setOnClickWordListener(listener: ((word: String, position: Int) -> Unit)?){
        onClickWordListener = listener
    }

    private fun convertTail(holder: BaseViewHolder, item: NewsDetailsItemEntity) {
        if (item.extra == true) {
            holder.setVisible(R.id.tvCopyright, true)
        } else {
            holder.setVisible(R.id.tvCopyright, false)
        }
        // The reward button and the reward count appear only when auditStatus is 1 and are gone
        // for any other value.
        val data = item.obj as NewsDetailEntity
        holder.setText(R.id.tvRewardNum, StringUtil.getCommentNum(data.rewardUserCount) + "人打赏")
            .setText(R.id.tvCopyright, data.copyright)
            .setGone(R.id.btnReward, data.auditStatus != 1)
            .setGone(R.id.tvRewardNum, data.auditStatus != 1)
    }

    companion object {
        /**
         * Item types that the data's itemType must use to select a layout.
         */
        const val TYPE_HEADER = 1
        const val TYPE_IMAGE = 2
        const val TYPE_TEXT = 3
        const val TYPE_TAIL = 4
    }
}
