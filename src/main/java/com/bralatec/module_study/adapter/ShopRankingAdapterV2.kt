/*
 * Shows a ranking list in which RankingEntity items use the normal ranking row layout and every
 * other item uses the load-more footer layout. The delegate built in init picks the view type from
 * the item's class, and convert repeats the same class check to pick the binder, so the two checks
 * must stay in step. Ranking rows show name, rank, amount and avatar, and ranks 1 to 3 get their
 * own rank colour and badge image.
 */
package com.bralatec.module_study.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_study.R

class ShopRankingAdapterV2 : BaseDelegateMultiAdapter<Any, BaseViewHolder>() {

    companion object {
        const val ITEM_TYPE_NORMAL_ITEM = 0
        const val ITEM_TYPE_LOAD_MORE = 1

        const val LOAD_MORE_ITEM = 1
    }

    /**
     * The delegate is registered here, before any binding, because the base adapter asks it for
     * the view type and layout of each position.
     */
    init {
        // 排行数据用普通条目，其余视为加载更多
        val delegate = object : BaseMultiTypeDelegate<Any>() {
            override fun getItemType(data: List<Any>, position: Int): Int {
                // Any item that is not a RankingEntity, whatever its type, is treated as the
                // load-more footer.
                return if(data[position] is RankingEntity){
                    ITEM_TYPE_NORMAL_ITEM
                }else{
                    ITEM_TYPE_LOAD_MORE
                }
            }
        }
        delegate.addItemType(ITEM_TYPE_NORMAL_ITEM, R.layout.study_adapter_shop_ranking)
        delegate.addItemType(ITEM_TYPE_LOAD_MORE, R.layout.study_adapter_shop_ranking_load_more)
        setMultiTypeDelegate(delegate)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {

        // This is the same class test the delegate uses, so a RankingEntity always lands on the
        // normal row layout.
        if (item is RankingEntity) {
            convertRankingItem(holder, item)
        } else {
            convertRankingFooter(holder, item)
        }
    }

    /**
     * Every branch of the when below sets both the rank colour and the badge, so a recycled holder
     * that last showed a top-three row is fully reset. For rank 5, the else branch hides ivBadge
     * and clears its bitmap.
     */
    private fun convertRankingItem(
        holder: BaseViewHolder,
        item: RankingEntity
    ) {
        val ranking = item.sort
        val amount = "${item.amount}元"
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvRanking, ranking.toString())
            .setText(R.id.tvAmount, SpanUtil.getAbsoluteSizeText(amount, 12, amount.length - 1, 1))
        val ivAvatar = holder.getView<PendantAvatarWrapperLayout>(R.id.ivAvatar)
        ivAvatar.displayAvatar(item.avatar)
        when(ranking){
            1 -> {
                holder.setTextColor(R.id.tvRanking, Color.parseColor("#FFC30C"))
                    .setVisible(R.id.ivBadge, true).setImageResource(R.id.ivBadge, R.mipmap.study_icon_ranking_1)
            }
            2 -> {
                holder.setTextColor(R.id.tvRanking, Color.parseColor("#B1BBCB"))
                    .setVisible(R.id.ivBadge, true).setImageResource(R.id.ivBadge, R.mipmap.study_icon_ranking_2)
            }

            3 -> {
                holder.setTextColor(R.id.tvRanking, Color.parseColor("#BF9B7B"))
                    .setVisible(R.id.ivBadge, true).setImageResource(R.id.ivBadge, R.mipmap.study_icon_ranking_3)
            }
            else -> {
                holder.setTextColor(R.id.tvRanking, Color.parseColor("#8996AF"))
                    .setVisible(R.id.ivBadge, false).setImageBitmap(R.id.ivBadge, null)
            }
        }
    }

    private fun convertRankingFooter(holder: BaseViewHolder, item: Any) {

    }
}
