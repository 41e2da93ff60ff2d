/*
 * Immutable, serializable room record that also serves as a multi-type list item, so adapters
 * built on MultiItemEntity can tell rooms apart from other entry kinds.
 */
package com.bralatec.lib_base.data.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bralatec.lib_base.bean.media.FilmEntity
import com.bralatec.lib_base.bean.media.PlayListEntity
import com.bralatec.lib_base.bean.message.SimpleMessageEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.user.UserEntity
import java.io.Serializable

data class Room(
    val adminUserId: Long,
    val createTime: String,
    val id: String,
    val lastActivityTime: String,
    val lastProcessUpdateTime: String,
    val maxMemberNum: Int,
    val memberNum: Int,
    val messageNum: Int,
    val messages: List<SimpleMessageEntity>,
    val name: String,
    val playList: List<PlayListEntity>,
    val playingFilm: FilmEntity,
    val process: Int,
    val roomId: String,
    val roomNum: String,
    val roomUsers: List<UserEntity>,
    val showWith: String,
    val status: String,
    val updateTime: String,
    val user: User,
    val type: String,
    val userId: Long
) : Serializable, MultiItemEntity {
    companion object {
        /**
         * A study-room value for the type field, which is an unchecked String.
         */
        const val ROOM_TYPE_STUDY = "STUDY"
    }

    /**
     * Computed on every access rather than stored, so every Room returns the same item type
     * whatever its type or status.
     */
    override val itemType: Int get() {
        return CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_ROOM;
    }
}
