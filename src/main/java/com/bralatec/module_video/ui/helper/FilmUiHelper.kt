/*
 * Fills one film list item from a `UserRelatedFilmDetailEntity`: cover image, up to three avatars
 * of users who finished watching, name, director, actors, description, watch count and rating. All
 * three avatar slots are hidden first and then shown one by one. Because of this, a reused holder
 * never keeps avatars from an earlier item.
 */
package com.bralatec.module_video.ui.helper

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_video.R
import kotlin.jvm.JvmStatic

class FilmUiHelper {

    companion object {

        @JvmStatic
        fun populateFilmItem(holder: BaseViewHolder, item: UserRelatedFilmDetailEntity) {
            holder.getView<ImageView>(R.id.iv_video_watch_film_item_bg).load(
                item.video?.coverUrl,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                true, true
            )

            holder.getView<View>(R.id.iv_watch_item_watch_user_0).visibility = View.GONE
            holder.getView<View>(R.id.iv_watch_item_watch_user_1).visibility = View.GONE
            holder.getView<View>(R.id.iv_watch_item_watch_user_2).visibility = View.GONE

            // This removes null users from the entity's own list, so indexes 0–2 map to real
            // users.
            item.playFinishUsers?.removeAll { it == null }

            item.playFinishUsers?.forEachIndexed { index, simpleUser ->
                val avatar = simpleUser?.avatar

                // Users after the third are skipped; with two users, slot 2 stays hidden.
                if (index <= 2) {
                    val targetUserView = when(index) {
                        0 -> holder.getView<PendantAvatarWrapperLayout>(R.id.iv_watch_item_watch_user_0)
                        1 -> holder.getView<PendantAvatarWrapperLayout>(R.id.iv_watch_item_watch_user_1)
                        2 -> holder.getView<PendantAvatarWrapperLayout>(R.id.iv_watch_item_watch_user_2)
                        else -> null
                    }
                    targetUserView?.visibility = View.VISIBLE
                    targetUserView?.displayAvatar(avatar)
                }
            }

            val directors = item.director ?: ""
            val description = item.description ?: ""
            var filmName = item.name ?: ""
            // Names of 12 or more characters are cut to 12 and get "..." appended, so a name of
            // exactly 12 characters also gets the suffix.
            if (filmName.length >= 12) {
                filmName = "${filmName.substring(0, 12)}..."
            }

            holder
                .setText(
                    R.id.tv_watch_item_watch_num,
                    StringUtils.getString(
                        R.string.video_watch_number,
                        item.playFinishUserCount.toString()
                    )
                )

                .setText(R.id.tv_video_watch_film_item_name, filmName)
                .setText(R.id.tv_video_watch_film_item_director, "导演：${directors}")
                .setText(R.id.tv_video_watch_film_item_to_star, retrieveActorText(item))
                .setText(R.id.tv_video_watch_film_item_video_info, "电影简介：" + description)

            // The score is halved for the rating bar; a score of 8 shows as 4.
            holder.getView<RatingBar>(R.id.rating_bar_watch_item)
                .rating = (item.score / 2)
        }

        @JvmStatic
        private fun retrieveActorText(film: UserRelatedFilmDetailEntity): String {
            var actorText = "主演："
            val actors = film.filmStars
            if (actors != null && actors.size > 0) {
                val actorNames = StringBuffer();
                actors.forEach { actor ->
                    if (actor.starName != null) {
                        actorNames.append(actor.starName).append("/")
                    }
                }
                actorText += actorNames.substring(0, (actorNames.length - 1).coerceAtLeast(0))
            }
            val ellipsizeText = StringUtil.ellipsisText(actorText, 11, null)
            return ellipsizeText;
        }
    }

}
