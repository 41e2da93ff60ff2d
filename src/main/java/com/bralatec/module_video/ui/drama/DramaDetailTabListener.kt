/*
 * Recolours the text views in each tab's custom view as the selection changes. Selected tabs turn
 * their English and Chinese labels white. Unselected tabs use color_66 for the English label and
 * color_999 for the Chinese one. Safe calls skip tabs that have no custom view or lack these ids,
 * and reselection does nothing.
 */
package com.bralatec.module_video.ui.drama

import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.bralatec.module_video.R

internal class DramaDetailTabListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tv_video_tab_item_en)
            ?.setTextColor(ColorUtils.getColor(R.color.white))
        tab?.customView?.findViewById<TextView>(R.id.tv_video_tab_item_cn)
            ?.setTextColor(ColorUtils.getColor(R.color.white))
        // The count label is recoloured only on the tab at index 3, the fourth tab, in both
        // directions.
        if (tab?.position == 3) {
            tab.customView?.findViewById<TextView>(R.id.tv_video_tab_item_num)
                ?.setTextColor(ColorUtils.getColor(R.color.white))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tv_video_tab_item_en)
            ?.setTextColor(ColorUtils.getColor(R.color.color_66))
        tab?.customView?.findViewById<TextView>(R.id.tv_video_tab_item_cn)
            ?.setTextColor(ColorUtils.getColor(R.color.color_999))
        if (tab?.position == 3) {
            tab.customView?.findViewById<TextView>(R.id.tv_video_tab_item_num)
                ?.setTextColor(ColorUtils.getColor(R.color.color_999))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
