/*
 * Shows cache entries, each with a formatted size and a checkbox, and keeps a multi-selection
 * keyed by each entry's key. Taps on ivSelect reach the adapter's child click listener, which can
 * call switchSelected to toggle a key and redraw the list. getSelected and getSelectCacheSize walk
 * the current data and keep only entries whose key is selected, so a selected key with no matching
 * entry counts for nothing.
 */
package com.bralatec.module_my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.user.CacheEntity
import com.bralatec.lib_common.utils.CacheUtils
import com.bralatec.module_login.R

class CacheAdapter : BaseQuickAdapter<CacheEntity, BaseViewHolder>(R.layout.my_adapter_cache) {
    private val mSelectKey = arrayListOf<String>()

    init {
        addChildClickViewIds(R.id.ivSelect)
    }

    override fun convert(holder: BaseViewHolder, item: CacheEntity) {
        holder.setText(R.id.tvCacheName, item.name)
            .setText(R.id.tvCacheSize, CacheUtils.getCacheSizeFormat(item.cacheSize))
            .setVisible(R.id.ivSelect, item.cacheSize > 0)
            .setImageResource(
                R.id.ivSelect,
                if (isSelected(item.key)) R.drawable.check_box_on else R.drawable.check_box_off_gray
            )
    }

    fun isSelected(key: String): Boolean {
        return mSelectKey.contains(key)
    }

    fun switchSelected(key: String) {
        if (isSelected(key)) {
            mSelectKey.remove(key)
        } else {
            mSelectKey.add(key)
        }
        notifyDataSetChanged()
    }

    fun getSelected(): ArrayList<CacheEntity> {
        val list = arrayListOf<CacheEntity>()
        data.forEach {
            if (isSelected(it.key)) {
                list.add(it)
            }
        }
        return list
    }

    fun getSelectCacheSize(): Long {
        var size = 0L
        data.forEach {
            if (isSelected(it.key)) {
                size += it.cacheSize
            }
        }
        return size
    }

    /**
     * Selects every entry with cacheSize above 0. For example, sizes A=10, B=0 and C=5 select A
     * and C, so getSelectCacheSize returns 15. It does not redraw, so the caller refreshes the
     * list afterwards.
     */
    fun selectAll() {
        mSelectKey.clear()
        data.forEach {
            if (it.cacheSize > 0) {
                mSelectKey.add(it.key)
            }
        }
    }
}
