/*
 * Renders home feed rows of view type 2 for a wrapper's film: FilmUiHelper fills the film card and
 * VideoItemBottomLayoutHelper fills the bottom bar. The watch button calls onWatchFilm, and any
 * other tap on the row opens the film detail screen. A wrapper without a film is skipped on every
 * path.
 */
package com.bralatec.module_main.ui.adapter

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.HomeDataWrapperEntity
import com.bralatec.module_main.R
import com.bralatec.module_video.ui.helper.FilmUiHelper
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper

class FilmItemProvider(private val onActionListener: HomeAdapter.OnActionListener,
                       private val onBottomItemClickListener: VideoItemBottomLayoutHelper.OnItemClickListener) : BaseItemProvider<HomeDataWrapperEntity>() {

    override val itemViewType: Int get() = 2

    override val layoutId: Int get() = R.layout.main_home_item_film

    init {
        addChildClickViewIds(R.id.tv_video_watch_film_item_watch)
    }

    override fun convert(holder: BaseViewHolder, item: HomeDataWrapperEntity) {
        val film = item.film ?: return
        FilmUiHelper.populateFilmItem(holder, film)
        VideoItemBottomLayoutHelper.populateBottomLayout(holder, film, "FILM", false, onBottomItemClickListener)
    }

    /**
     * On a payload bind only the bottom bar is repainted, and the film card keeps what the last
     * full bind drew.
     */
    override fun convert(holder: BaseViewHolder, item: HomeDataWrapperEntity, payloads: List<Any>) {
        val film = item.film ?: return
        VideoItemBottomLayoutHelper.populateBottomLayout(holder, film, "FILM", false, onBottomItemClickListener)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: HomeDataWrapperEntity, position: Int) {
        val film = data.film ?: return
        when (view.id) {
            R.id.tv_video_watch_film_item_watch -> onActionListener.onWatchFilm(film)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: HomeDataWrapperEntity, position: Int) {
        val film = data.film ?: return
        onActionListener.navigateFilmDetailScreen(film)
    }
}
