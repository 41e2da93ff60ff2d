/*
 * Lists key words, each with a checkbox whose state lives in the entity's own isSelected flag. The
 * bulk methods read and write that flag directly: select all, the all-selected check and
 * collecting the selected words. A full bind fills the word, its meaning and the checkbox, while a
 * payload bind only redraws the checkbox.
 */
package com.bralatec.module_study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.module_study.R

class NewsKeyWordsAdapter :
    BaseQuickAdapter<EnglishWordEntity, BaseViewHolder>(R.layout.study_adapter_news_key_words) {

    /**
     * Taps on the voice icon, the details text and the checkbox all go to the child-click
     * listener; the adapter never toggles isSelected by itself.
     */
    init {
        addChildClickViewIds(R.id.ivVoice)
        addChildClickViewIds(R.id.tvDetails)
        addChildClickViewIds(R.id.ivSelect)
    }

    override fun convert(holder: BaseViewHolder, item: EnglishWordEntity) {
        val wordDetail = item.content.word.content
        holder.setText(R.id.tvWord,item.headWord)
            .setText(R.id.tvTrans, EnglishWordHelperKt.getEnglishWordMeaning(wordDetail.trans,false))
            .setImageResource(R.id.ivSelect,
                if(item.isSelected)R.drawable.check_box_on else R.drawable.check_box_off)
    }

    /**
     * With any payload, only the checkbox icon is refreshed. A caller can flip isSelected and call
     * notifyItemChanged with a payload to avoid rebinding the text.
     */
    override fun convert(holder: BaseViewHolder, item: EnglishWordEntity, payloads: List<Any>) {
        holder.setImageResource(R.id.ivSelect,
            if(item.isSelected)R.drawable.check_box_on else R.drawable.check_box_off)
    }

    /**
     * 全选 / 全不选
     */
    fun setSelectAll(isSelect : Boolean){
        for (item in data){
            item.isSelected = isSelect
        }
        notifyDataSetChanged()
    }

    /**
     * 返回全选状态
     */
    fun isSelectAll() : Boolean{
        // An empty list counts as not all selected, even though no item is unselected.
        if (data.isEmpty()){
            return false
        }
        for (item in data){
            if(!item.isSelected){
                return false
            }
        }
        return true
    }

    /**
     * Returns a new list in adapter order, and an empty one when nothing is selected.
     */
    fun getSelected() : List<EnglishWordEntity>{
        val selected = mutableListOf<EnglishWordEntity>()
        for (item in data){
            if(item.isSelected){
                selected.add(item)
            }
        }
        return selected
    }
}
