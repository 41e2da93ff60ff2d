/*
 * Applies one tap on a level-filter list to a list of selected ids that the caller also holds. It
 * then refreshes the adapter's highlighting and posts the whole list on the chatmate_filterLevel
 * bus channel. The item named "不限" clears the selection, and any other item toggles its id in or
 * out.
 */
package com.bralatec.module_chatmate.utils.fitlerUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.hyphenate.easeim.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;
import com.bralatec.module_chatmate.adapter.ChatmateFindMateLevelAdapter;

import java.util.List;

/**
 * 废弃 描述:    Levels代码
 */
@Deprecated
public class ChatmateLevelUtils {
    public void onItemClick(ChatmateFindMateLevelAdapter adapter, List<String> selected, int position) {
        // 拿到邂逅筛选当前adapter的数据源
        BaseKeyValueEntity baseKeyValueEntity = (BaseKeyValueEntity) adapter.getData().get(position);

        // The match is on the display name, not the id, so this branch depends on that exact
        // label.
        if ("不限".equals(baseKeyValueEntity.getName())) {
            selected.removeAll(selected);
        } else if ((selected.contains(baseKeyValueEntity.getId()))) {
            selected.remove(baseKeyValueEntity.getId());
        } else {
            selected.add(baseKeyValueEntity.getId());
        }

        // 刷新当前adpater 0号位置（不限item处理完）
        adapter.setSelected(selected);
        // Row 0 is redrawn on every tap so its mark follows the selection. A tap on row 0 itself
        // redraws every row, because clearing the list can unmark any of them.
        adapter.notifyItemChanged(0);
        if (position == 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }

        // 同步回 邂逅筛选 邂逅层的 adapter
        LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterLevel)).post(selected);

    }
}
