/*
 * Keeps a pool of preloaded players keyed by PlayItem, one TXVodPlayerWrapper per item, each
 * started with preStartPlay. Both list-based methods compare the wanted items with the current
 * keys through findDiffList. They reuse players of dropped items for newly wanted ones and stop
 * whatever players are left over. Keys are matched by PlayItem equality, so PlayItem's equals
 * decides what counts as already cached. releasePlayer stops all players and empties the pool;
 * findPlayer looks players up.
 */
package com.bralatec.lib_player.cache

import android.content.Context
import com.bralatec.lib_player.player.TxPlayerFactory

class PlayerManager {
    private val cacheList: MutableMap<PlayItem, TXVodPlayerWrapper> = mutableMapOf()
    private val tmpList: MutableList<PlayItem> = mutableListOf()

    /**
     * Always builds a fresh player for item and stores it under that key.
     */
    fun cacheItem(context: Context, item: PlayItem, playerOptions: TxPlayerFactory.PlayerOptions?) {
        val player = TXVodPlayerWrapper(context, playerOptions)
        player.preStartPlay(item.url)
        cacheList[item] = player
    }

    fun cacheItem(context: Context, toCacheListIds: List<String>, item: PlayItem, playerOptions: TxPlayerFactory.PlayerOptions?) {
        val items: MutableList<PlayItem> = mutableListOf()
        items.add(item)

        for (unFilterId in toCacheListIds) {
            // filter current item
            if (unFilterId != item.id) {
                // Other ids become placeholder items with an empty url and the fake flag. They
                // count as wanted, so an equal cached entry is kept, but they are never preloaded
                // themselves.
                items.add(PlayItem(unFilterId, "", true))
            }
        }

        val lastPlayUrlInfoList = getCacheList()
        val needDeletedUrlList = findDiffList(items, lastPlayUrlInfoList)
        val needAddedUrlList = findDiffList(lastPlayUrlInfoList, items)

        for (item in needAddedUrlList) {
            if (item.isFake) continue
            var player: TXVodPlayerWrapper? = null

            // 优先复用待删除项的播放器，没有则新建
            if (needDeletedUrlList.size > 0) {
                // Removing the reused player's old key here keeps the stop loop below from
                // stopping a player that now serves a new item.
                player = cacheList.remove(needDeletedUrlList.removeAt(0))
            }
            if (player == null) {
                player = TXVodPlayerWrapper(context, playerOptions)
            }

            player.preStartPlay(item.url)
            cacheList[item] = player
        }

        // 删除已经存在的itemid
        if (needDeletedUrlList.size > 0) {
            for (items in needDeletedUrlList) {
                cacheList[items]?.stopPlay()
                cacheList.remove(items)
            }
        }
    }

    /**
     * cacheCount=3, 当前列表有15条数据
     * 下滑
     *     current=position=2, 需要预加载的资源是1,2,3
     *     current=position=3, 需要预加载的资源是2,3,4 (需要停止1的预加载)
     *     current=position=4, 需要预加载的资源是3,4,5 (需要停止2的预加载)
     * *********
     * 上滑
     *    current=position=12, 需要预加载的资源是11,12,13
     *    current=position=11, 需要预加载的资源是10,11,12 (需要停止13的预加载)
     *    current=position=10, 需要预加载的资源是9,10,11 (需要停止12的预加载)
     *    current=position=9,  需要预加载的资源是8,9,10 (需要停止11的预加载)
     */
    fun cacheList(context: Context, all: List<PlayItem>, startPos: Int, maxCount: Int, playerOptions: TxPlayerFactory.PlayerOptions?) {
        // Returns without touching the pool when the list is empty or maxCount is not positive.
        val range = SharedPlayerHelper.computeCachePositions(all.size, startPos, maxCount) ?: return

        // Example: 15 items, startPos 3 and maxCount 3 give the range 2..4, so subList takes
        // indices 2, 3 and 4; second + 1 is needed because subList's end is exclusive.
        val preloads: List<PlayItem> = all.subList(range.first, range.second + 1)

        val lastPlayUrlInfoList = getCacheList()
        // findDiffList(a, b) returns the items of b that are missing from a. The first call yields
        // cached items outside the window, which are dropped; the second yields window items not
        // yet cached.
        val needDeletedUrlList = findDiffList(preloads, lastPlayUrlInfoList)
        val needAddedUrlList = findDiffList(lastPlayUrlInfoList, preloads)

        for (item in needAddedUrlList) {
            var player: TXVodPlayerWrapper? = null
            // 优先复用待删除项的播放器，没有则新建
            if (needDeletedUrlList.size > 0) {
                player = this.cacheList.remove(needDeletedUrlList.removeAt(0))
            }
            if (player == null) {
                player = TXVodPlayerWrapper(context, playerOptions)
            }
            player.preStartPlay(item.url)
            this.cacheList[item] = player
        }

        // 删除已经存在的itemid
        if (needDeletedUrlList.size > 0) {
            for (items in needDeletedUrlList) {
                this.cacheList[items]?.stopPlay()
                this.cacheList.remove(items)
            }
        }
    }

    /**
     * Stops every cached player before clearing, so no preload keeps running after the pool is
     * emptied.
     */
    fun releasePlayer() {
        for (player in cacheList.values) {
            player.stopPlay()
        }
        cacheList.clear()
    }

    /**
     * Linear scan by id; returns the first match in the map's key order, or null when no key
     * matches.
     */
    fun findPlayer(itemId: String): TXVodPlayerWrapper? {
        var player: TXVodPlayerWrapper? = null
        for (key in cacheList.keys) {
            if (key.id == itemId) {
                player = cacheList[key]
            }
            if (player != null) {
                break
            }
        }

        return player
    }

    fun findPlayer(item: PlayItem): TXVodPlayerWrapper? {
        return cacheList[item]
    }

    private fun findDiffList(playUrlList: List<PlayItem>, lastPlayUrlList: List<PlayItem>): MutableList<PlayItem> {
        val needPlayList: MutableList<PlayItem> = mutableListOf()
        for (i in lastPlayUrlList.indices) {
            if (!playUrlList.contains(lastPlayUrlList[i])) {
                needPlayList.add(lastPlayUrlList[i])
            }
        }
        return needPlayList
    }


    /**
     * Returns the shared tmpList, cleared and refilled with the current keys; the next call
     * overwrites it, so callers must finish using it first.
     */
    private fun getCacheList(): MutableList<PlayItem> {
        val tmpList = tmpList
        tmpList.clear()
        val set = cacheList.keys
        for (i in set) {
            tmpList.add(i)
        }
        return tmpList
    }
}
