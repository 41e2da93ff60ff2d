/*
 * Computes the inclusive index window of up to maxCount items to preload. The window starts one
 * before startIndex and is shifted back so it stays inside the list.
 */
package com.bralatec.lib_player.cache

import com.bralatec.lib_base.bean.common.Tuple2

class SharedPlayerHelper {
    companion object {
        @JvmStatic
        fun computeCachePositions(totalCount: Int, startIndex: Int, maxCount: Int): Tuple2<Int, Int>? {
            if (totalCount <= 0 || maxCount <= 0) {
                return null
            }

            var from = startIndex - 1
            var to = from + maxCount

            // 如果执行maxCount个预加载，可以从start向前移动的话
            if (to > totalCount) {
                // Example: 15 items, start 14 and max 3 give from 13 and to 16, so from moves to
                // 12 and the window becomes 12..14.
                from = totalCount - maxCount
            }
            // 如果不能
            if (from < 0) {
                from = 0
            }

            // end=start+maxCount-1
            to = from + maxCount - 1

            if (to >= totalCount) {
                to = totalCount - 1
            }

            if (to < from) {
                return null
            }

            return Tuple2(from, to)
        }
    }
}
