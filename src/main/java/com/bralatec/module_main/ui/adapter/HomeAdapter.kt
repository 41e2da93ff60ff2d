/*
 * Drives a multi-type home feed list in which each HomeDataWrapperEntity's itemType picks one of
 * four registered item providers. The providers render drama, film, news and chat-mate rows and
 * report user actions through one OnActionListener supplied by the host. The Compat helpers
 * convert between data positions and adapter positions, shifting by one when a header layout is
 * present.
 */
package com.bralatec.module_main.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.bralatec.lib_base.bean.dynamic.HomeDataWrapperEntity
import com.bralatec.lib_base.bean.media.DramaEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper

class HomeAdapter(
    onActionListener: OnActionListener,
    onBottomItemClickListener: VideoItemBottomLayoutHelper.OnItemClickListener
) : BaseProviderMultiAdapter<HomeDataWrapperEntity>() {

    interface OnActionListener {
        fun navigateDramaDetailScreen(drama: DramaEntity)

        fun navigateFilmDetailScreen(film: UserRelatedFilmDetailEntity)

        fun navigateNews(news: NewsDetailEntity)

        fun playDrama(position: Int, drama: DramaEntity)

        fun onWatchFilm(film: UserRelatedFilmDetailEntity)

        fun navigateUserCenterScreen(userId: String?)

        fun sayHi(user: UserProfileEntity)

        fun navigateChat(user: UserEntity)

        fun navigateFindChatMate(user: UserProfileEntity)

        fun onFollow(userId: String?)
    }

    /**
     * The returned value has to match a registered provider's itemViewType (the news provider uses
     * 3), because that match selects the provider that binds the row.
     */
    override fun getItemType(data: List<HomeDataWrapperEntity>, position: Int): Int {
        return data[position].itemType
    }

    init {
        addItemProvider(DramaItemProvider(onActionListener, onBottomItemClickListener))
        addItemProvider(FilmItemProvider(onActionListener, onBottomItemClickListener))
        addItemProvider(NewsItemProvider(onActionListener))
        addItemProvider(ChatMateItemProvider(onActionListener))
    }

    /**
     * Takes a data position. A header occupies view position 0, so with a header, data position 2
     * is refreshed at view position 3.
     */
    fun notifyItemChangedCompat(position: Int, payload: Any?) {
        if (hasHeaderLayout()) {
            notifyItemChanged(position + 1, payload)
        } else {
            notifyItemChanged(position, payload)
        }
    }

    /**
     * Takes a view position. With a header, view position 3 maps to data index 2.
     */
    fun getItemCompat(viewPosition: Int): HomeDataWrapperEntity {
        return if (hasHeaderLayout()) {
            super.getItem(viewPosition - 1)
        } else {
            getItem(viewPosition)
        }
    }

    /**
     * Reverses the shift that notifyItemChangedCompat applies. With a header, view 3 gives data
     * position 2; without one, the value is unchanged.
     */
    fun getDataPositionCompat(viewPosition: Int): Int {
        return if (hasHeaderLayout()) {
            viewPosition - 1
        } else {
            viewPosition
        }
    }
}
