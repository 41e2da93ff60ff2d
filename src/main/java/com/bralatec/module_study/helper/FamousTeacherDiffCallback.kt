/*
 * A DiffUtil callback that compares two snapshots of teacher items. setOldData and setNewData each
 * copy a list in behind the same leading placeholder, so both lists share their first element.
 * Items match by equals, and contents match only when obj and extra are the very same references.
 * Fill both lists before diffing; clear empties them.
 */
package com.bralatec.module_study.helper

import androidx.recyclerview.widget.DiffUtil
import com.bralatec.lib_base.bean.study.FamousTeacherMultiItemEntity

class FamousTeacherDiffCallback : DiffUtil.Callback() {

    /**
     * Because one instance sits at index 0 of both lists, it always matches itself.
     */
    private val mNoneItem = FamousTeacherMultiItemEntity(0)

    private val mOldData = arrayListOf<FamousTeacherMultiItemEntity>()
    private val mNewData = arrayListOf<FamousTeacherMultiItemEntity>()

    fun setOldData(data: ArrayList<FamousTeacherMultiItemEntity>) {
        mOldData.clear()
        mOldData.add(mNoneItem)
        mOldData.addAll(data)
    }
    
    fun setNewData(data: ArrayList<FamousTeacherMultiItemEntity>) {
        mNewData.clear()
        mNewData.add(mNoneItem)
        mNewData.addAll(data)
    }

    override fun getOldListSize(): Int {
        return mOldData.size
    }

    override fun getNewListSize(): Int {
        return mNewData.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mOldData[oldItemPosition] == mNewData[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The comparison is by reference, so a new but equal obj or extra counts as changed.
        return mOldData[oldItemPosition].obj === (mNewData[newItemPosition].obj) && mOldData[oldItemPosition].extra === (mNewData[newItemPosition].extra)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

    fun clear() {
        mOldData.clear()
        mNewData.clear()
    }

}
