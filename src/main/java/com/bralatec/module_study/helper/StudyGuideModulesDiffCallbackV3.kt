/*
 * A DiffUtil callback comparing two copied snapshots of module items, with no entries added.
 * setOldData and setNewData replace a buffer's contents with the given list, and DiffUtil reads
 * sizes and items from those buffers. Type-80 items match only as the same object, and other items
 * match by equals. Contents match when obj and extra are identical references.
 */
package com.bralatec.module_study.helper

import androidx.recyclerview.widget.DiffUtil
import com.bralatec.lib_base.bean.study.ModulesMultiItemEntity

class StudyGuideModulesDiffCallbackV3 : DiffUtil.Callback() {
    private val oldData: ArrayList<ModulesMultiItemEntity> = ArrayList()
    private val newData: ArrayList<ModulesMultiItemEntity> = ArrayList()

    fun setOldData(data: ArrayList<ModulesMultiItemEntity>) {
        oldData.clear()
        oldData.addAll(data)
    }

    fun setNewData(data: ArrayList<ModulesMultiItemEntity>) {
        newData.clear()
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

    /**
     * Empties both snapshots, so both sizes read zero until the setters run again.
     */
    fun clear() {
        oldData.clear()
        newData.clear()
    }
}
