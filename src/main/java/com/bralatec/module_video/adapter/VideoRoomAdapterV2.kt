/*
 * Binds each list item, cast to RoomWrapperEntity, into a room card showing the title, rating,
 * cover, room type, host avatar, up to three member avatars, a member summary, an animated play
 * tag and the admin's name, level and study targets. convert hands off to populateRoom.
 * populateRoom calls nextUserImageView to walk the three avatar slots in a fixed order and
 * getUserTargetText to join the admin's target labels. The slots are hidden again on every bind
 * because RecyclerView reuses holders, so avatars from an earlier room would otherwise stay
 * visible.
 */
package com.bralatec.module_video.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bralatec.lib_base.bean.media.FilmOrRoomInterface
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoRvItemRoomV2Binding

class VideoRoomAdapterV2 : BaseQuickAdapter<FilmOrRoomInterface, BindingViewHolder<VideoRvItemRoomV2Binding>>(R.layout.video_rv_item_room_v2) {

    override fun convert(
        holder: BindingViewHolder<VideoRvItemRoomV2Binding>,
        item: FilmOrRoomInterface
    ) {
        // Every item is taken to be a RoomWrapperEntity; any other FilmOrRoomInterface fails this
        // cast with a ClassCastException.
        populateRoom(holder, item as RoomWrapperEntity)
    }

    private fun populateRoom(mHelper: BindingViewHolder<VideoRvItemRoomV2Binding>, data: RoomWrapperEntity) {
        mHelper.dataBinding!!.let {
            it.run {
                val room = data.room

                val film = room?.playingFilm
                // Study rooms show the room's own name, while other rooms show the playing film's
                // name, which is null when no film is set.
                if (room.isStudyRoom()) {
                    tvVideoFilmName.text = room.name
                } else {
                    tvVideoFilmName.text = film?.name
                }

                // The score is halved for the rating bar, so 8.6 becomes 4.3; a missing film or
                // score gives 0.
                ratingBar.rating = (film?.score ?: 0f) / 2
                val film1 = film?.video
                ivVideoFilmCover.load(film1?.coverUrl, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, true)

                var memberCount = room?.memberCount
                var maxMemberCount = room?.maxMemberCount
                // Missing counts become -1 so the info text reads "(-1/-1)" instead of printing
                // "null" through the string template.
                if (memberCount == null) {
                    memberCount = -1
                }
                if (maxMemberCount == null) {
                    maxMemberCount = -1
                }

                maxMemberCount.let {
                    // A max of 4 gives "Multi"; a max of 2 or less, including the -1 used for a
                    // missing value, gives "Double".
                    if (maxMemberCount > 2) {
                        tvWatchItemRoomType.text = "Multi"
                    } else {
                        tvWatchItemRoomType.text = "Double"
                    }
                }
                ivVideoRoomHost.displayAvatar(room?.roomAdminUser?.avatar)

                var current: PendantAvatarWrapperLayout? = null

                // All slots are reset before filling, so a room with fewer users than the previous
                // binding leaves no stale avatars.
                ivFilmWatchUser1.visibility = View.GONE
                ivFilmWatchUser2.visibility = View.GONE
                ivFilmWatchUser3.visibility = View.GONE

                // Shows up to three non-admin users; the first one's name is used in the info text
                var watchPerson = ""
                room.roomUsers?.forEach { user ->
                    if (user.userIdLong != room.roomAdminUserId) {
                        // current only moves forward when a slot is returned, so from the fourth
                        // non-admin user on next is null and that user is skipped.
                        val next = nextUserImageView(current, this)
                        if (next != null) {
                            current = next
                            if (watchPerson.isNullOrEmpty()) {
                                watchPerson = StringUtil.ellipsisText(user.name, 5, null) ?: ""
                            }
                            next.visibility = View.VISIBLE
                            current?.displayAvatar(user.avatar)
                        }
                    }
                }
                // If no non-admin user filled a slot, the admin's shortened name is used instead.
                if (watchPerson.isNullOrEmpty()) {
                    watchPerson = StringUtil.ellipsisText(room?.roomAdminUser?.name, 5, null) ?: ""
                }
                // For example, a first user named Tom in a room with 2 of 4 members gives
                // "Tom(2/4)·Watch together".
                tvFilmWatchUserInfo.text = "${watchPerson}(${memberCount}/${maxMemberCount})·Watch together"
                ivVideoPlayTag.setImageResource(R.drawable.common_video_animation)
                // This cast requires common_video_animation to inflate to an AnimationDrawable;
                // the drawable is set anew and started on each bind.
                val animationDrawable = ivVideoPlayTag.drawable as AnimationDrawable
                animationDrawable.start()

                tvUserName.text = room.roomAdminUser?.name
                tvLevel.text = "Level：" + (room.roomAdminUser?.languageLevel?.name ?: "")

                tvTarget.text = getUserTargetText(room.roomAdminUser)
            }
        }
    }

    /**
     * Returns the slot after current: null gives slot 1, slot 1 gives slot 2, slot 2 gives slot 3,
     * and slot 3 or any other view gives null.
     */
    private fun nextUserImageView(
        current: PendantAvatarWrapperLayout?,
        binding: VideoRvItemRoomV2Binding
    ): PendantAvatarWrapperLayout? {
        if (current == null) {
            return binding.ivFilmWatchUser1
        }
        if (current == binding.ivFilmWatchUser1) {
            return binding.ivFilmWatchUser2
        } else if (current == binding.ivFilmWatchUser2) {
            return binding.ivFilmWatchUser3
        }
        return null
    }

    /**
     * Joins the label names with "、": ["Speaking", "Exam"] builds "Speaking、Exam、", and the
     * substring drops the trailing separator. A null user or an empty label list gives "".
     */
    private fun getUserTargetText(data: UserEntity?): String {
        var text = ""
        if (data != null) {
            val labels = data.studyTargetLabels
            if (!labels.isNullOrEmpty()) {
                labels.forEach {
                    text += it.name + "、"
                }
                text = text.substring(0, text.length - 1)
            }
        }
        return text
    }
}
