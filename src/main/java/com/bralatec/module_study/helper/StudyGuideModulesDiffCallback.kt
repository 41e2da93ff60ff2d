/*
 * A DiffUtil callback over two copied snapshots of module items. setOldData and setNewData refill
 * private buffers, and each buffer starts with the same type-0 placeholder instance before the
 * given items. Type-80 items match only when they are the same object, and other items match by
 * equals. Contents match when both obj and extra are the very same references.
 */
package com.bralatec.module_study.helper

import androidx.recyclerview.widget.DiffUtil
import com.bralatec.lib_base.bean.study.ModulesMultiItemEntity

class StudyGuideModulesDiffCallback : DiffUtil.Callback() {
    private val oldData: ArrayList<ModulesMultiItemEntity> = ArrayList()
    private val newData: ArrayList<ModulesMultiItemEntity> = ArrayList()
    private val mNoneItem: ModulesMultiItemEntity = ModulesMultiItemEntity(0)

    fun setOldData(data: ArrayList<ModulesMultiItemEntity>) {
        oldData.clear()
        // Both buffers begin with the one mNoneItem, so position 0 always matches itself and every
        // real item sits one position later than in the caller's list.
        oldData.add(mNoneItem)
        oldData.addAll(data)
    }

    fun setNewData(data: ArrayList<ModulesMultiItemEntity>) {
        newData.clear()
        newData.add(mNoneItem)
        newData.addAll(data)
    }

    override fun getOldListSize(): Int {
        return oldData.size
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        //目标标签项按引用比较
        return if (oldData[oldItemPosition].itemType == 80) {
            oldData[oldItemPosition] === newData[newItemPosition]
        } else {
            oldData[oldItemPosition] == newData[newItemPosition]
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData[oldItemPosition].obj === newData[newItemPosition].obj
                && oldData[oldItemPosition].extra === newData[newItemPosition].extra
    }

    fun clear() {
        oldData.clear()
        newData.clear()
    }
}
