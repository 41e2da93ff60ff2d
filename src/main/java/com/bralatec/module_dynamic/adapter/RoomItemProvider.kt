/*
 * Binds a room card from item.room. It reads name, playing film cover, host avatar, member counts
 * and member list, falling back to empty strings, zeros and no members when room is null. It then
 * sets the rating bar, texts and images, and shows up to three member avatars, skipping the room
 * admin.
 */
package com.bralatec.module_dynamic.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.extension.load
import com.bralatec.module_publish.R

/**
 * Only a type equal to DynamicAdapter.LIGHT_ITEM selects the topic room layout. Any other value,
 * including the default, uses the standard room layout.
 */
class RoomItemProvider(val type: Int = 0) : BaseItemProvider<CommonMomentWrapperEntity>() {

    override val itemViewType: Int get() {
        return DynamicType.ROOM.type
    }

    override val layoutId: Int get() {

        return if (type == DynamicAdapter.LIGHT_ITEM) R.layout.dynamic_topic_recyler_item_room else R.layout.dynamic_recyler_item_room
    }

    override fun convert(holder: BaseViewHolder, item: CommonMomentWrapperEntity) {
        val roomInfo = item.room;

        val roomName: String?
        val roomUserAvatar: String?
        val alreadyJoinCount: Int
        val maxRoomUserCount: Int
        val roomUsers: List<UserEntity>?
        val thumbnail: String?
        if (roomInfo != null) {
            roomName = roomInfo.name ?: ""
            thumbnail = roomInfo.playingFilm?.video?.coverUrl ?: ""
            roomUserAvatar = roomInfo.user?.avatar ?: ""
            alreadyJoinCount = roomInfo.memberNum
            maxRoomUserCount = roomInfo.maxMemberNum
            roomUsers = roomInfo.roomUsers
        } else {
            roomName = ""
            thumbnail = ""
            roomUserAvatar = ""
            alreadyJoinCount = 0
            maxRoomUserCount = 0
            roomUsers = null
        }

        // Rating bar shows half of the film score
        holder.getView<AppCompatRatingBar>(R.id.rating_bar_watch_now)
            .setRating((roomInfo?.playingFilm?.score ?: 0f) / 2)
        // For example, memberNum 3 and maxMemberNum 6 give "(3/6) Watch together".
        val alreadyCountUsers =
            "($alreadyJoinCount/$maxRoomUserCount) Watch together"

        // Only a capacity of exactly 2 is labelled Double. Every other value, including 0 from a
        // missing room, reads Multi.
        val roomTypeName = if (maxRoomUserCount == 2) "Double" else "Multi"

        holder.getView<ImageView>(R.id.iv_video_watch_film_item_bg)
            .load(
                thumbnail,
                com.bralatec.lib_common.R.mipmap.common_video_placeholder,
                com.bralatec.lib_common.R.mipmap.common_video_placeholder
            )
        holder.getView<TextView>(R.id.tv_watch_item_now_name).text = roomName

        holder.getView<ImageView>(R.id.iv_video_watch_film_room_host)
            .load(
                roomUserAvatar,
                com.bralatec.lib_common.R.mipmap.common_default_avatar,
                com.bralatec.lib_common.R.mipmap.common_default_avatar,
                com.bralatec.lib_common.R.mipmap.common_default_avatar
            )

        holder.getView<TextView>(R.id.tv_watch_item_watch_desc).text = alreadyCountUsers
        holder.getView<TextView>(R.id.tv_watch_item_room_type).text = roomTypeName

        val holders = listOf<ImageView?>(
            holder.getView<ImageView>(R.id.iv_watch_item_watch_user_0),
            holder.getView<ImageView>(R.id.iv_watch_item_watch_user_1),
            holder.getView<ImageView>(R.id.iv_watch_item_watch_user_2),
        )

        // All three slots are hidden first because recycled holders keep the visibility set by the
        // previous item.
        holders[0]?.isVisible = false
        holders[1]?.isVisible = false
        holders[2]?.isVisible = false

        if (roomUsers != null && !roomUsers.isEmpty()) {
            // The range stops at the smaller of 3 and the user count. For example, 5 users gives i
            // = 0..2, and 1 user gives i = 0 only.
            for (i in 0..minOf(holders.size, roomUsers.size) - 1) {
                // Slots are positional, not compacted. For users [admin, A, B], slot 0 stays
                // hidden while slots 1 and 2 show A and B.
                if (roomUsers[i].userIdLong != roomInfo?.adminUserId) { //Not room admin
                    holders[i]?.isVisible = true
                    holders[i]?.load(
                        roomUsers[i]?.avatar ?: "",
                        com.bralatec.lib_common.R.mipmap.common_default_avatar,
                        com.bralatec.lib_common.R.mipmap.common_default_avatar,
                        com.bralatec.lib_common.R.mipmap.common_default_avatar
                    )
                }
            }
        }
    }
}
