/*
 * Shows one mixed vertical feed that can hold a collection strip, a horizontal strip of
 * watch-together rooms, film rows, dividers and an empty-film row. getDefItemViewType maps each
 * item's runtime class to a numeric view type, onCreateDefViewHolder inflates the layout for that
 * type, and convert checks the item class again to fill the row. Two nested adapters drive the
 * horizontal strips. The room strip uses the outer adapter's tag keys and one shared click
 * listener, which reads the position and item stored on each card. The room and collection
 * listeners are read when a click happens, but onBottomItemClickListener is passed to the helper
 * at bind time, so rows bound before it is set get the earlier value.
 */
package com.bralatec.module_video.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.media.BaseFilmEntity
import com.bralatec.lib_base.bean.media.FilmOrRoomInterface
import com.bralatec.lib_base.bean.media.FilmOrSnippetEntity
import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.bean.room.RoomCollectionEntity
import com.bralatec.lib_base.bean.room.RoomWatchingEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.extension.clearRequest
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.CommonDisplayUtils
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder
import com.bralatec.lib_common.widget.FixedRecyclerView
import com.bralatec.module_video.R
import com.bralatec.module_video.data.Films
import com.bralatec.module_video.databinding.VideoRvItemFilmCollectionBinding
import com.bralatec.module_video.databinding.VideoRvItemWatchFilmNowV4Binding
import com.bralatec.module_video.ui.helper.DramaHeaderExpandHelper
import com.bralatec.module_video.ui.helper.FilmUiHelper
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper

/**
 * Layout id 0 goes to the base class because every view type is inflated explicitly in
 * onCreateDefViewHolder.
 */
class FilmsAdapterV4() : BaseQuickAdapter<FilmOrRoomInterface, BaseViewHolder>(0) {

    /**
     * View types returned by getDefItemViewType, which only need to differ from each other. Both
     * CategoryFilm and plain FilmWrapperEntity items use itemTypeFilm, and the two film types
     * inflate the same layout.
     */
    private val itemTypeCollect = 1
    private val itemTypeRoom = 2
    private val itemTypeFilm = 21
    private val itemTypeRecommendFilm = 22
    private val itemTypeEmptyFilm = 5
    private val itemTypeFilmRecommendDivider = 4
    private val itemTypeRoomFilmDivider = 3

    private var onRoomListener: OnRoomClickListener? = null
    private var onCollectionClickListener: OnCollectionClickListener? = null
    private var onBottomItemClickListener: VideoItemBottomLayoutHelper.OnItemClickListener? = null

    // View tag keys used to store the position and the room item on room item views
    private var tagPosition: Int = 124076833
    private var tagItem: Int = 124076834

    /**
     * Hint text for the RoomFilmDivider row; null or empty hides the hint view.
     */
    private var filmCategoryName: String? = null

    constructor(filmCategoryName: String?): this() {
        this.filmCategoryName = filmCategoryName
    }

    /**
     * One instance is shared by every room card. It finds the clicked room from the tags that
     * RoomAdapter.convert stores, so binding does not create a new listener object. A stored
     * position of -1 (no adapter position at bind time) drops the click.
     */
    private inner class RoomOnClickListenerInner : View.OnClickListener {
        override fun onClick(v: View) {
            val position = v.getTag(tagPosition) as Int
            if (position == -1) {
                return
            }

            // The tag holds the item from the most recent bind, so a recycled card reports the
            // room it currently shows.
            val item = v.getTag(tagItem) as RoomWrapperEntity
            onRoomListener?.onRoomClick(item)
        }
    }

    private var roomOnClickListenerInner = RoomOnClickListenerInner()

    init {
        // Registers this view id with the base adapter's child-click handling, so taps on it go to
        // the item-child click listener and not the row click.
        addChildClickViewIds(R.id.tv_video_watch_film_item_watch)
    }

    interface OnCollectionClickListener {
        fun onCollectionClick(entity: DynamicCollectEntity)
        fun onCollectionExpandClick(entity: RoomCollectionEntity, holder: BaseViewHolder)
    }

    interface OnRoomClickListener {
        fun onRoomClick(room: RoomWrapperEntity)
    }

    fun setOnRoomClickListener(listener: OnRoomClickListener?) {
        this.onRoomListener = listener
    }

    fun setOnCollectionClickListener(l: OnCollectionClickListener) {
        this.onCollectionClickListener = l
    }

    fun setOnBottomItemClickListener(l: VideoItemBottomLayoutHelper.OnItemClickListener?) {
        this.onBottomItemClickListener = l
    }

    /**
     * This dispatch mirrors getDefItemViewType. RecommendedFilm and CategoryFilm wrap a
     * FilmWrapperEntity and bind like a bare one. EmptyFilm and FilmAndRecommendSectionDivider
     * have no branch here, so their rows show the inflated layout unchanged.
     */
    override fun convert(holder: BaseViewHolder, data: FilmOrRoomInterface) {
        if (data is RoomCollectionEntity) {
            populateCollectionRooms(holder, data)
        } else if (data is RoomWatchingEntity) {
            populateRoomsV2(holder, data)
        } else if (data is FilmWrapperEntity) {
            populateFilmItem(holder, data)
        } else if (data is Films.RecommendedFilm) {
            val wrapper = data.film
            populateFilmItem(holder, wrapper);
        } else if (data is Films.CategoryFilm) {
            val wrapper = data.film
            populateFilmItem(holder, wrapper);
        } else if (data is Films.RoomFilmDivider) {
            holder.getView<TextView>(R.id.tv_films_hint).apply {
                visibility = if (filmCategoryName.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = filmCategoryName
            }
        }
    }

    /**
     * Used for binds that carry payloads. Only film rows respond, and only their bottom layout is
     * refreshed; FilmUiHelper's cover and text are skipped. Every other item kind ignores a
     * payload bind.
     */
    override fun convert(holder: BaseViewHolder, data: FilmOrRoomInterface, payloads: List<Any>) {
        if (data is FilmWrapperEntity) {
            populateFilmItem(holder, data, payloads);
        } else if (data is Films.RecommendedFilm) {
            val wrapper = data.film
            populateFilmItem(holder, wrapper, payloads);
        } else if (data is Films.CategoryFilm) {
            val wrapper = data.film
            populateFilmItem(holder, wrapper, payloads);
        }
    }

    /**
     * Room and collection rows remove the whole-row click listener the base class may attach, so a
     * tap on the strip background does not fire the outer item click. Their inner views handle
     * clicks instead.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        if (viewType == itemTypeRoom || viewType == itemTypeCollect) {
            viewHolder.itemView.setOnClickListener(null)
        }
    }

    /**
     * Any view type not listed throws IllegalArgumentException, so every item class placed in the
     * list needs a case in getDefItemViewType.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            itemTypeCollect -> createBaseViewHolder(parent.getItemView(R.layout.video_layout_item_collect_rooms))
            itemTypeFilm -> createBaseViewHolder(parent.getItemView(R.layout.video_layout_watch_film_item_v4))
            itemTypeRoom -> createBaseViewHolder(parent.getItemView(R.layout.video_layout_item_recommended_rooms_v4))
            itemTypeRoomFilmDivider -> createBaseViewHolder(parent.getItemView(R.layout.video_layout_item_empty_room))
            itemTypeRecommendFilm -> createBaseViewHolder(parent.getItemView(R.layout.video_layout_watch_film_item_v4))
            itemTypeFilmRecommendDivider -> createBaseViewHolder(parent.getItemView(R.layout.video_layout_empty_film_divider))
            itemTypeEmptyFilm -> createBaseViewHolder(parent.getItemView(R.layout.video_layout_item_film_empty))
            else -> throw IllegalArgumentException("Error viewType $viewType");
        }
    }

    /**
     * Each bind builds a new RoomCollectionAdapter and layout manager, whereas populateRoomsV2
     * reuses its nested adapter. Visibility has three states: not loaded hides the whole
     * container; loaded with items shows the list; loaded but empty shows the empty layout instead
     * of the list.
     */
    private fun populateCollectionRooms(holder: BaseViewHolder, data: RoomCollectionEntity) {
        val expandLayout = DramaHeaderExpandHelper.getExpandLayout(holder)

        val rvCollectFilms: FixedRecyclerView = holder.getView(R.id.rvCollectFilms);
        val adapter = RoomCollectionAdapter()

        rvCollectFilms.layoutManager = LinearLayoutManager(rvCollectFilms.context, RecyclerView.HORIZONTAL, false)
        rvCollectFilms.adapter = adapter
        rvCollectFilms.setupHorizontalWithSameDirectionParent()

        adapter.setList(data.list)

        // A negative position is ignored, which covers clicks on an item that currently has no
        // position.
        adapter.setOnItemClickListener { _, _, position ->
            if (position >= 0) {
                onCollectionClickListener?.onCollectionClick(adapter.getItem(position))
            }
        }

        if (!data.isDataLoaded) {
            holder.setGone(R.id.layout_container, true)
        } else {
            if (!data.list.isNullOrEmpty()) {
                holder.setGone(R.id.llEmptyLayout, true)
                    .setGone(R.id.rvCollectFilms, false)
                    .setGone(R.id.layout_container, false)
            } else {
                holder.setGone(R.id.llEmptyLayout, false)
                    .setGone(R.id.rvCollectFilms, true)
                    .setGone(R.id.layout_container, false)
            }
        }

        // The "more" view is passed on as a child click of the outer adapter, using this row's
        // position, so the outer item-child listener receives it like a registered child view.
        holder.getView<View>(R.id.tvCollectMore).setOnClickListener { v ->
            setOnItemChildClick(v, holder.bindingAdapterPosition)
        }

        // A new AntiShakeHelper is created on each click, and its check decides whether the tap is
        // too fast to act on. The flag is flipped, the helper animates to it and returns the state
        // to keep, and that state is stored on the entity so a later rebind restores it.
        holder.getView<View>(R.id.layout_action_expand_or_collapse).setOnClickListener { v ->
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                val expanded = !data.isExpanded
                val newExpanded = DramaHeaderExpandHelper.updateExpandViewStatus(expandLayout, expanded, true)
                data.isExpanded = newExpanded!!
                onCollectionClickListener?.onCollectionExpandClick(data, holder)
            }
        }

        // On rebind the stored state is applied without animation (last argument false), so
        // recycled rows do not replay the toggle.
        val isExpanded = data.isExpanded
        DramaHeaderExpandHelper.updateExpandViewStatus(expandLayout, isExpanded, false)
    }

    /**
     * The layout manager and nested adapter are installed only while the container has no adapter.
     * Later binds of the same recycled view only replace the list.
     */
    private fun populateRoomsV2(holder: BaseViewHolder, data: RoomWatchingEntity) {
        val container: FixedRecyclerView = holder.getView<FixedRecyclerView>(R.id.video_scrollview_recommended_room_container)
        if (container.adapter == null) {
            container.layoutManager = LinearLayoutManager(container.context, RecyclerView.HORIZONTAL, false);
            container.adapter = RoomAdapter()
            container.setupHorizontalWithSameDirectionParent()
        }

        (container.adapter as RoomAdapter).setList(data.list)

        holder.getView<View>(R.id.tv_watch_film_more).setOnClickListener { v ->
            setOnItemChildClick(v, holder.bindingAdapterPosition)
        }
    }

    /**
     * Fills one room card. With a playing film it shows the cover, the title and the rating; study
     * rooms show the room name in place of the film name. With no film it shows the placeholder,
     * an empty title and a zero rating.
     */
    private fun populateRoom(binding: VideoRvItemWatchFilmNowV4Binding, data: RoomWrapperEntity) {
        val room = data.room
        val film: BaseFilmEntity? = room.playingFilm

        if (film != null) {
            val coverUrl: String? = film.video?.coverUrl;
            binding.ivVideoWatchFilmItemBg.load(
                coverUrl,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                true,
                true
            )

            val name = if (room.isStudyRoom) room.name else film.name

            binding.tvWatchItemNowName.text = name

            val filmScore = film.score
            val starLevel = film.starLevel
            LogUtils.e(
                "FilmsAdapter",
                "film.name=" + film.name + " film.score=" + filmScore + "  film.starLevel=" + starLevel + " id="+film.id
            )
            // The score is halved for the rating bar. For example, a score of 7 gives a rating of
            // 3.5.
            binding.ratingBarWatchNow.rating = filmScore / 2;
        } else {
            binding.ivVideoWatchFilmItemBg.load(
                null,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                true,
                true
            )

            binding.tvWatchItemNowName.text = null

            LogUtils.e("FilmsAdapter", "电影星级别 film "+" null")
            binding.ratingBarWatchNow.rating = 0.0f;
        }

        var users = room.roomUsers;

        binding.ivVideoWatchFilmRoomHost.displayAvatar(room.roomAdminUser?.avatar)
        binding.tvUserName.text =room.roomAdminUser?.name
        binding.tvLevel.text ="Level："+(room.roomAdminUser?.languageLevel?.name?:"")

        binding.tvTarget.text =getUserTargetText(room.roomAdminUser)

        // All three avatar slots are hidden first, so a recycled card never keeps avatars from its
        // previous room. Only slots that get a user below are shown again.
        binding.ivWatchItemWatchUser0.visibility = View.GONE;
        binding.ivWatchItemWatchUser1.visibility = View.GONE;
        binding.ivWatchItemWatchUser2.visibility = View.GONE;

        var anchorName: String? = null;

        val memberCount = room.memberCount
        val maxMemberCount = room.maxMemberCount

        LogUtils.e("FilmsAdapter", "users.size=" + users.size)

        // The room admin is shown separately, so leave them out of the watcher avatars
        users = users.filter {
            // The admin id is converted to a string to match the user id type. Filtering before
            // the loop means the three slots show the first three watchers who are not the admin.
            it.id != room.roomAdminUserId.toString()
        }

        for (i in users.indices) {
            val user = users[i]

            // Users after the third get no slot. The first watcher's name, shortened by
            // StringUtil.ellipsisText with a limit of 5, becomes the anchor name in the
            // description.
            when(i) {
                0 -> {
                    binding.ivWatchItemWatchUser0.visibility = View.VISIBLE;
                    binding.ivWatchItemWatchUser0.displayAvatar(user.avatar)

                    anchorName = StringUtil.ellipsisText(user.name, 5, null) ?: "";
                }
                1 -> {
                    binding.ivWatchItemWatchUser1.visibility = View.VISIBLE;
                    binding.ivWatchItemWatchUser1.displayAvatar(user.avatar);
                }
                2 -> {
                    binding.ivWatchItemWatchUser2.visibility = View.VISIBLE;
                    binding.ivWatchItemWatchUser2.displayAvatar(user.avatar)
                }
            }
        }

        // A room whose maximum is more than two members is labelled Multi; a maximum of 2 or less
        // is labelled Double.
        if (maxMemberCount > 2) {
            binding.tvWatchItemRoomType.text = "Multi"
        } else {
            binding.tvWatchItemRoomType.text = "Double"
        }

        // Falls back to the admin's shortened name when there are no other watchers or the first
        // watcher's shortened name is empty.
        if (anchorName.isNullOrEmpty()) {
            anchorName = StringUtil.ellipsisText(room.roomAdminUser?.name, 5, null)?: ""
        }

        // For an anchor name X with 2 of 4 members, the text reads "X(2/4)·Watch together".
        val desc = "$anchorName(${memberCount}/${maxMemberCount})·Watch together"
        binding.tvWatchItemWatchDesc.text = desc

        binding.ivVideoPlayTag.setImageResource(R.drawable.common_video_animation)

        // The cast expects common_video_animation to load as an AnimationDrawable. The animation
        // is started again on every bind.
        val animationDrawable: AnimationDrawable = binding.ivVideoPlayTag.drawable as AnimationDrawable
        animationDrawable.start()
    }

    /**
     * Joins the user's study target label names with "、". A null user or an empty label list gives
     * "". For example, labels A and B give "A、B".
     */
    private fun getUserTargetText(user: UserEntity?): String {
        user?.let {
            val buffer = StringBuffer()
            val studyTargetLabels = it.studyTargetLabels
            if (studyTargetLabels.isNullOrEmpty()) {
                return ""
            }

            for (label in studyTargetLabels) {
                buffer.append(label.name)
                buffer.append("、")
            }

            // Removes the one-character separator added after the last label. The loop has run at
            // least once, because the empty case already returned.
            buffer.deleteCharAt(buffer.length - 1)

            return buffer.toString()
        }
        return ""
    }

    /**
     * Payload version of populateFilmItem, which refreshes only the bottom layout. The payload
     * list itself is not read.
     */
    private fun populateFilmItem(holder: BaseViewHolder, data: FilmWrapperEntity, payloads: List<Any>) {
        val dramaEntity = data.film as FilmOrSnippetEntity
        VideoItemBottomLayoutHelper.populateBottomLayout(holder, dramaEntity, "FILM", true, onBottomItemClickListener);
    }

    /**
     * An inner class, so it can call populateRoom and use the outer tag keys and the shared room
     * click listener.
     */
    private inner class RoomAdapter : BaseQuickAdapter<FilmOrRoomInterface, BindingViewHolder<VideoRvItemWatchFilmNowV4Binding>>(R.layout.video_rv_item_watch_film_now_v4) {
        override fun convert(holder: BindingViewHolder<VideoRvItemWatchFilmNowV4Binding>, item: FilmOrRoomInterface) {
            populateRoom(holder.dataBinding as VideoRvItemWatchFilmNowV4Binding, item as RoomWrapperEntity)

            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Cards after the first get a 10dp left margin and the first card sits flush. The
            // margin is set on every bind because a view can be reused at a different position.
            if (holder.bindingAdapterPosition > 0) {
                layoutParams.leftMargin = CommonDisplayUtils.dp2px(context, 10f)
            } else {
                layoutParams.leftMargin = 0
            }

            // These tags are what RoomOnClickListenerInner reads when the card is clicked.
            holder.itemView.setTag(tagPosition, holder.bindingAdapterPosition)
            holder.itemView.setTag(tagItem, item)
            holder.itemView.setOnClickListener(roomOnClickListenerInner)
        }
    }

    /**
     * Binds the collection strip. Clicks are handled through the item click listener set in
     * populateCollectionRooms, not here.
     */
    private inner class RoomCollectionAdapter : BaseQuickAdapter<DynamicCollectEntity, BindingViewHolder<VideoRvItemFilmCollectionBinding>>(R.layout.video_rv_item_film_collection) {
        override fun convert(holder: BindingViewHolder<VideoRvItemFilmCollectionBinding>, item: DynamicCollectEntity) {
            val document = item.document
            // Items without a document film show the placeholder cover and no name.
            val film = document?.film

            val coverUrl: String? = film?.video?.coverUrl;
            holder.dataBinding!!
                .ivFilmBg.load(
                coverUrl,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                true,
                true
            )

            holder.dataBinding!!.tvFilmName.text = film?.name

            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            if (holder.bindingAdapterPosition > 0) {
                layoutParams.leftMargin = CommonDisplayUtils.dp2px(context, 10f)
            } else {
                layoutParams.leftMargin = 0
            }
        }
    }

    /**
     * Full film bind: FilmUiHelper fills the main row, then the bottom layout is filled with the
     * current onBottomItemClickListener.
     */
    private fun populateFilmItem(holder: BaseViewHolder, data: FilmWrapperEntity) {
        FilmUiHelper.populateFilmItem(holder, data.film)
        val dramaEntity = data.film as FilmOrSnippetEntity
        VideoItemBottomLayoutHelper.populateBottomLayout(holder, dramaEntity, "FILM", true, onBottomItemClickListener);
    }

    /**
     * Checks run in order and the first match wins, so a class that passes several tests gets the
     * earliest type. Plain FilmWrapperEntity items fall through to itemTypeFilm.
     */
    override fun getDefItemViewType(position: Int): Int {
        if (data.get(position) is RoomCollectionEntity) {
            return itemTypeCollect
        } else if (data.get(position) is RoomWatchingEntity) {
            return itemTypeRoom
        } else if (data.get(position) is Films.CategoryFilm) {
            return itemTypeFilm
        } else if (data.get(position) is Films.RecommendedFilm) {
            return itemTypeRecommendFilm
        } else if (data.get(position) is Films.EmptyFilm) {
            return itemTypeEmptyFilm
        } else if (data.get(position) is Films.FilmAndRecommendSectionDivider) {
            return itemTypeFilmRecommendDivider
        } else if (data.get(position) is Films.RoomFilmDivider) {
            return itemTypeRoomFilmDivider
        } else if (data.get(position) is FilmWrapperEntity) {
            return itemTypeFilm
        }
        return super.getDefItemViewType(position)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Film rows stop their cover image request through clearRequest, so a recycled view does not
     * later receive an image meant for the row it used to show.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder.getItemViewType() == itemTypeFilm || holder.getItemViewType() == itemTypeRecommendFilm) {
            holder.getView<ImageView>(R.id.iv_video_watch_film_item_bg)?.clearRequest()
        }
    }
}
