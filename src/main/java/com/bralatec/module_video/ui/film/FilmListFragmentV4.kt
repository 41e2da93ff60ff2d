/*
 * Shows one film category as a scrolling list inside a parent fragment. The first row is a shared
 * collection item, then an optional row of recommended living rooms, then either the category's
 * films or a recommended-film section. loadData and the refresh, retry and resume paths start
 * requests on a FilmListViewModel that is shared with sibling tabs through the parent's
 * ViewModelStore. The observers in initViewObservable rebuild or patch the adapter list through
 * populateUi, collectAllData and updateRecommendedLivingRooms. The collection's expanded state
 * lives in companion fields, so every tab hosted by the same activity shares it, and changes are
 * passed to siblings through the parent container.
 */
package com.bralatec.module_video.ui.film

import com.bralatec.module_video.ui.setupVerticalWithHorizontalViewPager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.MyRecyclerView
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.FragmentUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.media.FilmOrRoomInterface
import com.bralatec.lib_base.bean.media.FilmOrSnippetEntity
import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.bean.media.MediaKeyWordEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.room.RoomCollectionEntity
import com.bralatec.lib_base.bean.room.RoomWatchingEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.event.LinesLikeEventHelper
import com.bralatec.lib_base.event.business.LinesLikeEvent
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.KeyboardUtils
import com.bralatec.lib_base.vm.PagedArgsWrapper
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.router.RouterFilmAndRoom
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.lib_common.vm.MainViewModel
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.FilmsAdapterV4
import com.bralatec.module_video.data.Films
import com.bralatec.module_video.databinding.VideoFragmentWatchFilmItemV2Binding
import com.bralatec.module_video.service.SharedRoomProvider
import com.bralatec.module_video.ui.collection.VideoCollectionActivity
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.ui.helper.DramaOrFilmParentContainer
import com.bralatec.module_video.ui.helper.Helper
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper
import com.bralatec.module_video.vm.FilmListViewModel
import com.bralatec.module_video.vm.SharedRoomViewModel

/**
 * Back presses go to a FilmParentFragment parent so it can leave fullscreen. As a
 * DramaOrFilmChild, the fragment identifies itself by its category id.
 */
class FilmListFragmentV4 : BaseStateFragment<VideoFragmentWatchFilmItemV2Binding, FilmListViewModel>(), FragmentUtils.OnBackClickListener, AssistantViewHostContainer, DramaOrFilmChild {

    private var mMainViewModel: MainViewModel? = null
    private var mSharedRoomViewModel: SharedRoomViewModel? = null
    /**
     * Set by the observers registered in onCreate. Read and cleared by takeTabChanged in onResume.
     */
    private var mTabChanged = false
    private var mHasMoreData = true

    private var mCategoryId: String = ""
    private var mCategoryName: String = ""

    companion object {

        /**
         * Companion fields are shared by every instance in the process. hostHash holds the hash of
         * the activity the cached expand state belongs to, and -1 means none yet.
         */
        private var hostHash: Int = -1
        /**
         * One expanded flag for the collection row, shared by all category tabs so they show the
         * same state.
         */
        private var collectionIsExpanded: Boolean = false
        /**
         * False until the first favourite-lines result after a new host activity has set the
         * default for collectionIsExpanded.
         */
        private var collectionIsExpandedStateLoaded: Boolean = false

        private const val CATEGORY_ID = "cat_id"
        private const val CATEGORY_NAME = "cat_name"

        /**
         * categoryName may be null. initParam turns a missing or null value into an empty string.
         */
        fun newInstance(categoryId: String, categoryName: String?): FilmListFragmentV4 {
            val fragment = FilmListFragmentV4()
            val args = Bundle().apply {
                putString(CATEGORY_ID, categoryId)
                putString(CATEGORY_NAME, categoryName)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Uses the parent fragment's store, so sibling category tabs share one FilmListViewModel. That
     * is why calls into it pass mCategoryId to pick this tab's data.
     */
    override fun getModelStore(): ViewModelStore? {
        return parentFragment?.viewModelStore
    }

    override fun layoutId(): Int {
        return R.layout.video_fragment_watch_film_item_v2
    }

    override fun lazyData() {

    }

    /**
     * Missing arguments leave both fields as empty strings.
     */
    override fun initParam() {
        arguments?.run {
            mCategoryId = getString(CATEGORY_ID) ?: ""
            mCategoryName = getString(CATEGORY_NAME) ?: ""
        }
    }

    /**
     * Assigned in initView. Anything that reads mAdapter before initView runs would throw.
     */
    private lateinit var mAdapter: FilmsAdapterV4

    /**
     * Returns the adapter currently attached to the RecyclerView. It is null after onDestroyView
     * detaches it, so callers that use !! on it expect a live view.
     */
    private val recyclerViewAdapter: FilmsAdapterV4?
        get() {
            return if (binding.rvVideoWatchFilmItem.adapter == null) {
                null
            } else binding.rvVideoWatchFilmItem.adapter as FilmsAdapterV4
        }

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the layout's list padding only when the context's class name contains
        // "MainActivity". Any other host gets zero padding.
        if (requireContext().javaClass.simpleName.contains("MainActivity")) {

        } else {
            binding.rvVideoWatchFilmItem.setPadding(0, 0, 0, 0)
        }
        // Pull-to-refresh does nothing once the UI is inactive. Otherwise it reloads rooms, films
        // and favourite lines as a user refresh, and also reloads the user's own room when logged
        // in.
        binding.refreshLayout.setOnRefreshListener {
            if (!isUiActive()) {
                return@setOnRefreshListener
            }
            loadData(true, true)

            if (UserManager.getInstance().isUserLogged()) {
                refreshUserRoom()
            }
        }
        // Load-more asks for the next page: refresh is false, so the view model continues paging.
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            loadData(false, true)
        }
        mAdapter = FilmsAdapterV4(mCategoryName)
        // The RecyclerView restores its saved scroll position only after the adapter has items, so
        // the position survives the asynchronous reload.
        mAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.rvVideoWatchFilmItem.tag = mCategoryId
        binding.rvVideoWatchFilmItem.setupVerticalWithHorizontalViewPager()
        val recyclerView = binding.rvVideoWatchFilmItem
        recyclerView.setLayoutManager(MyRecyclerView.MyLinearLayoutManager(requireContext()))
        recyclerView.adapter = mAdapter
        // A downward scroll (dy > 0) while a finger is down, with the fragment resumed and active,
        // asks a FilmParentFragment parent to open fullscreen.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (KeyboardUtils.isInTouchStatus() && dy > 0) {
                    if (isUiActive(true) && isResumed) {
                        LogUtils.e("FilmParentFragment_Activity", "onScrolled() dy=$dy")
                        val parentFragment = this@FilmListFragmentV4.parentFragment
                        if (parentFragment is FilmParentFragment) {
                            parentFragment.openFullscreen()
                        }
                    }
                }
            }
        })
        // Each button is debounced for 1000 ms under its own key. FilmWrapperEntity holds the film
        // directly, while Films.RecommendedFilm and Films.CategoryFilm wrap it one level deeper,
        // hence item.film.film.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            val id = view.id
            if (id == R.id.tv_video_watch_film_item_watch) {
                if (!AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
                    if (item is FilmWrapperEntity) {
                        val film = item.film
                        openRoomOrAddPlaylistFilm(film)
                    } else if (item is Films.RecommendedFilm) {
                        val film = item.film.film
                        openRoomOrAddPlaylistFilm(film)
                    } else if (item is Films.CategoryFilm) {
                        val film = item.film.film
                        openRoomOrAddPlaylistFilm(film)
                    }
                }
            } else if (id == R.id.tv_watch_film_more) {
                if (!AntiShakeHelper.newInstance().checkIfTooFast("view_rooms", 1000)) {
                    startActivity(Intent(requireContext(), RoomListActivityV2::class.java))
                }
            } else if (id == R.id.tvCollectMore) {
                if (!AntiShakeHelper.newInstance().checkIfTooFast("view_collect_more", 1000)) {
                    startActivity(VideoCollectionActivity.getLaunchIntent(requireContext(), 2))
                }
            }
        }
        mAdapter.setOnRoomClickListener(object : FilmsAdapterV4.OnRoomClickListener {
            override fun onRoomClick(room: RoomWrapperEntity) {
                if (!AntiShakeHelper.newInstance().checkIfTooFast("join_room", 1000)) {
                    joinRoomIfNecessary(room)
                }
            }
        })
        // Uses the default debounce. The collected document's film is cast to
        // UserRelatedFilmDetailEntity before opening a room.
        mAdapter.setOnCollectionClickListener(object : FilmsAdapterV4.OnCollectionClickListener {
            override fun onCollectionClick(entity: DynamicCollectEntity) {
                if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                    entity.document?.film?.let {
                        openRoomOrAddPlaylistFilm(it as UserRelatedFilmDetailEntity)
                    }
                }
            }

            // Stores the entity's expanded state in the shared flag without redrawing here, then
            // tells the parent so the other tabs redraw.
            override fun onCollectionExpandClick(entity: RoomCollectionEntity, holder: BaseViewHolder) {
                updateExpandViewStatus(entity)
                notifyExpandViewStatusChanged()
            }
        })
        // A row tap opens the film detail screen for whichever of the three film wrapper types the
        // row holds. Other row types are ignored.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!AntiShakeHelper.newInstance().checkIfTooFast("view_film", 1000)) {
                val item = mAdapter.getItem(position)
                if (item is FilmWrapperEntity) {
                    val film = item.film
                    navigateFilmDetail(film)
                } else if (item is Films.RecommendedFilm) {
                    val film = item.film.film
                    navigateFilmDetail(film)
                } else if (item is Films.CategoryFilm) {
                    val film = item.film.film
                    navigateFilmDetail(film)
                }
            }
        }
        // The tab argument is not used. Any bottom-item click opens or queues the film the same
        // way.
        mAdapter.setOnBottomItemClickListener(object : VideoItemBottomLayoutHelper.OnItemClickListener {
            override fun onItemClick(tab: Int, entity: FilmOrSnippetEntity) {
                if (!AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
                    openRoomOrAddPlaylistFilm(entity as UserRelatedFilmDetailEntity)
                }
            }

            override fun onPlayVoice(word: MediaKeyWordEntity) {
                EnglishWordVoiceHelper.playVoice(word.name, "US", null, null)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A different activity instance, for example after recreation, has a different hash. The
     * loaded flag is then reset so the next favourite-lines result recomputes the default
     * expansion. The tab observers are registered here against the fragment's own lifecycle,
     * before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityHashCode = requireActivity().hashCode()
        if (activityHashCode != hostHash) {
            hostHash = activityHashCode
            collectionIsExpandedStateLoaded = false
        }
        registerActivityAndMainTabChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        Helper.register(this)
        return rootView
    }


    /**
     * On the first visit nothing is cached, so it loads without refresh, which shows the loading
     * page. On later visits cached films are shown again unless a tab or page change was seen, or
     * the parent's view was recreated. In those cases a full refresh runs instead.
     */
    override fun onResume() {
        super.onResume()

        val categoryFilms = viewModel.getCategoryFilms(mCategoryId)
        if(categoryFilms != null) {
            // Because || short-circuits, checkRefreshDataNeeded is skipped when a tab change is
            // pending. The parent-view hash is then not recorded on that pass.
            val b = takeTabChanged() || checkRefreshDataNeeded()
            if(b){
                loadData(refresh = true, fromUser = false)
            }else{
                populateUi(categoryFilms, null)

                refreshRoomIfNecessary()
                getLikeLinesVideo()
            }
        }else{
            loadData(refresh = false, fromUser = false)
            getLikeLinesVideo()
        }
    }

    /**
     * updateData copies the entity's state into the shared flag. updateView pushes the shared flag
     * into the single collection item and redraws that row.
     */
    private fun updateExpandViewStatus(
        data: RoomCollectionEntity?,
        updateData: Boolean = true,
        updateView: Boolean = false
    ) {
        if (data != null && updateData) {
            collectionIsExpanded = data.isExpanded()
        }

        if (updateView) {
            recyclerViewAdapter?.let {
                if (it.data.isNotEmpty()) {
                    mVideoRoomCollectionItem.setExpanded(collectionIsExpanded)
                    it.notifyItemChanged(it.data.indexOf(mVideoRoomCollectionItem))
                }
            }
        }
    }

    /**
     * Passes this so the container can tell which tab sent the change.
     * dispatchVideoCollectionVisibilityChanged ignores events where from is this fragment.
     */
    private fun notifyExpandViewStatusChanged() {
        val parentFragment = this.parentFragment
        if (parentFragment is DramaOrFilmParentContainer) {
            parentFragment.notifyVideoCollectionVisibilityChanged(collectionIsExpanded, this)
        }
    }

    /**
     * One observer serves both events, so any home-tab or activity-page change sets the flag.
     * getActivity() must be non-null here because of !!.
     */
    private fun registerActivityAndMainTabChanged() {
        if (mMainViewModel == null) {
            mMainViewModel = MainViewModel.obtainMainViewModel((getActivity() as AppCompatActivity?)!!)
        }
        val observer = Observer<Int> { mTabChanged = true }
        mMainViewModel!!.homeFragmentTabChangedEvent.observe(this, observer)
        mMainViewModel!!.activityPageIndexChangedEvent.observe(this, observer)
    }

    /**
     * Read-and-clear, so one recorded change triggers exactly one reload.
     */
    private fun takeTabChanged(): Boolean {
        return if (mTabChanged) {
            mTabChanged = false
            true
        } else {
            false
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * -1 means the parent's view hash has not been recorded yet.
     */
    private var mParentViewHash = -1

    /**
     * The first call records the parent view's hash and returns false. Later calls return true
     * once each time the parent's view is a different instance, and record the new hash. A null
     * parent or view hashes to 0 through Kotlin's nullable hashCode.
     */
    private fun checkRefreshDataNeeded(): Boolean {
        return if (mParentViewHash == -1) {
            mParentViewHash = parentFragment?.view.hashCode()
            false
        } else {
            if (mParentViewHash != parentFragment?.view.hashCode()) {
                mParentViewHash = parentFragment?.view.hashCode()
                return true
            }
            false
        }
    }

    override fun setInitialSavedState(state: Fragment.SavedState?) {
        super.setInitialSavedState(state)
    }

    /**
     * Retry reloads without refresh, so the loading page shows again if the category has no page
     * yet.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadData(false)
    }

    override fun initViewObservable() {
        // tuple.second is the success flag. The header or footer spinner is closed whether the
        // load succeeded or failed.
        viewModel.observeCategoryFilms(mCategoryId, viewLifecycleOwner) { tuple ->
            if (!isUiActive()) {
                return@observeCategoryFilms
            }
            binding.refreshLayout.closeHeaderOrFooter()
            if (tuple.second as Boolean) {
                populateUi(viewModel.getCategoryFilms(mCategoryId), null)
            }
        }
        // On success, forth holds a Tuple2 of (category result, recommended films). A non-null
        // first means category films exist. Otherwise a non-empty recommended list is shown with
        // load-more disabled, and an empty one falls back to the category data.
        viewModel.observeLoadCategoryFilmsOrRecommendedMovies(mCategoryId, viewLifecycleOwner) { input ->
            if (!isUiActive()) {
                return@observeLoadCategoryFilmsOrRecommendedMovies
            }
            binding.refreshLayout.closeHeaderOrFooter()
            if (input.second as Boolean) {
                val tuple2 = input.forth as Tuple2<*, *>
                if (tuple2.first != null) {
                    populateUi(viewModel.getCategoryFilms(mCategoryId), null)
                    return@observeLoadCategoryFilmsOrRecommendedMovies
                }
                val recommendEntities = tuple2.second as List<FilmWrapperEntity>?
                if ((recommendEntities?.size ?: 0) > 0) {
                    populateUi(null, recommendEntities)
                } else {
                    populateUi(viewModel.getCategoryFilms(mCategoryId), null)
                }
            } else {
                val wrapper = input.third
                val data = viewModel.getCategoryFilms(mCategoryId)
                // Failure handling: on a load after a refresh, or on any page other than 0, the
                // error page shows only if no category data is cached. For example, a failed load
                // of page 2 with cached films keeps the list. A failed first load of page 0 always
                // shows the error page.
                if ((wrapper as PagedArgsWrapper?)!!.isRefreshAfterLoaded || wrapper.page != 0) {
                    if (data == null) {
                        showPageError(null, null)
                    }
                } else {
                    showPageError(null, null)
                }
            }
        }

        // The rooms row is rebuilt only on success. A failure leaves the current rows in place.
        viewModel.observeRecommendedLivingRooms(viewLifecycleOwner) { tuple ->
            if (!isUiActive()) {
                return@observeRecommendedLivingRooms
            }

            if (tuple.second as Boolean) {
                updateRecommendedLivingRooms()
            }
        }

        val helper = getSharedRoomViewModel()
        // Action codes 500, 600, 601 and 103 reload the rooms. The codes carrying create-room or
        // join-room args put that room at the front of the rooms row. The absent-room code removes
        // that room and then reloads.
        helper?.observeCommandAction(viewLifecycleOwner, Observer<SharedRoomViewModel.SharedRoomCommandAction> { action ->
            if (!isUiActive()) {
                return@Observer
            }
            when (action.action) {
                500, 600, 601, 103 -> {
                    removeMyRoomIfNecessary()
                }
                101 -> {
                    val actionCreate = action.actionArgs as SharedRoomViewModel.SharedRoomCommandAction.ActionArgsCreateRoom
                    updateRecommendedLivingRooms(actionCreate.roomEntity)
                }
                102 -> {
                    val actionJoin = action.actionArgs as SharedRoomViewModel.SharedRoomCommandAction.ActionArgsJoinRoom
                    updateRecommendedLivingRooms(actionJoin.roomEntity)
                }
                104 -> {
                    removeLivingRooms(
                        (action.actionArgs as SharedRoomViewModel.SharedRoomCommandAction.ActionArgsJoiningRoomAbsent).roomId
                    )
                    refreshRoomIfNecessary()
                }
            }
        })

        // Matches by identity (===), so only rows holding the very same film object are redrawn.
        // Payload 0 requests a partial rebind.
        VideoItemBottomLayoutHelper.observeItemChange(this) { newEntity ->
            for (i in mAdapter.data.indices) {
                val item = mAdapter.data[i]
                if (item is FilmWrapperEntity) {
                    if (item.film === newEntity) {
                        mAdapter.notifyItemChanged(i, 0)
                    }
                }
                if (item is Films.RecommendedFilm) {
                    if (item.film.film === newEntity) {
                        mAdapter.notifyItemChanged(i, 0)
                    }
                }
                if (item is Films.CategoryFilm) {
                    if (item.film.film === newEntity) {
                        mAdapter.notifyItemChanged(i, 0)
                    }
                }
            }
        }
        // Any word-book change triggers a full user refresh of rooms, films and favourite lines.
        WordMarkHelper.observeWordBookChangeEvent(this) { wordsBookEntity ->
            loadData(true, true)
        }
        // For "FILM" events, reloads favourite lines and clears the cached liked-subtitle data on
        // every row whose film id matches. Those rows are then redrawn. i advances for every row,
        // including non-film rows, so it stays equal to the adapter position.
        LinesLikeEventHelper.observeLineLikeEvent(this, false) { linesLikeEvent: LinesLikeEvent ->
            when (linesLikeEvent.subject) {
                "FILM" -> {
                    getLikeLinesVideo()

                    var i = 0
                    for (o in mAdapter.data) {
                        var entityOk: UserRelatedFilmDetailEntity? = null
                        if (o is FilmWrapperEntity) {
                            entityOk = o.film

                        } else if (o is Films.RecommendedFilm) {
                            entityOk = o.film?.film
                        } else if (o is Films.CategoryFilm) {
                            entityOk = o.film?.film
                        }

                        if (entityOk != null) {
                            if (entityOk.getId() == linesLikeEvent.subjectId) {
                                entityOk.likeSubtitleLoadStatus = 0
                                entityOk.likeSubtitleLines = null
                                mAdapter.notifyItemChanged(i, 0)
                            }
                        }
                        i++
                    }
                }

                else -> {

                }
            }
        }

        // Observed with the fragment's lifecycle rather than the view's. updateFavLinesVideosData
        // reaches the adapter only through the nullable accessor.
        viewModel.favLinesVideosNotifier.observe(this) { dynamicCollectEntities: List<DynamicCollectEntity> ->
            updateFavLinesVideosData(dynamicCollectEntities)
        }
    }

    /**
     * The first result after a new host activity sets the default: expanded when any entities
     * exist and collapsed for an empty list. The shared collection item is then refilled. Row 0 is
     * cast to RoomCollectionEntity because both list builders place that item first.
     */
    private fun updateFavLinesVideosData(dynamicCollectEntities: List<DynamicCollectEntity>) {
        if (!collectionIsExpandedStateLoaded) {
            collectionIsExpanded = dynamicCollectEntities.isNotEmpty()
            collectionIsExpandedStateLoaded = true
        }


        mVideoRoomCollectionItem.setDataLoaded(true)
        mVideoRoomCollectionItem.setExpanded(collectionIsExpanded)
        mVideoRoomCollectionItem.list.clear()
        mVideoRoomCollectionItem.list.addAll(dynamicCollectEntities)

        recyclerViewAdapter?.let {
            if (it.data.isNotEmpty()) {
                val roomCollectionEntity = it.getItem(0) as RoomCollectionEntity
                roomCollectionEntity.setDataLoaded(true)
                it.notifyItemChanged(0)
            }
        }
    }

    /**
     * Created lazily and only while the view lifecycle is not destroyed. viewLifecycleOwner
     * requires a view to exist. The field is cleared in onDestroyView, so the next view gets its
     * own instance.
     */
    private fun getSharedRoomViewModel(): SharedRoomViewModel? {
        if (mSharedRoomViewModel == null && viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            mSharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(context, viewLifecycleOwner)
        }
        return mSharedRoomViewModel
    }

    override fun onBackClick(): Boolean {
        val parentFragment = this.parentFragment
        if (parentFragment is FilmParentFragment) {
            return parentFragment.closeFullscreenIfNecessary()
        }
        return false
    }

    /**
     * Visitors and logged-out users get the login prompt instead of the detail screen.
     */
    private fun navigateFilmDetail(film: UserRelatedFilmDetailEntity) {
        val activity = requireActivity() as AppCompatActivity
        if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
            if (activity is AppCompatActivity) {
                val appCompatActivity = activity
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(appCompatActivity, true)
            }
            return
        }
        val filmId = film.getId()
        RouterFilmAndRoom.navigateFilmDetailScreen(filmId, film)
    }

    override fun onDestroyView() {
        // Detaching the adapter first makes recyclerViewAdapter return null for callbacks that
        // arrive after the view is gone.
        binding?.rvVideoWatchFilmItem?.adapter = null

        super.onDestroyView()
        mSharedRoomViewModel = null
    }

    /**
     * When a dialog with a request tag is cancelled, the matching pending room request is
     * cancelled too.
     */
    override fun onDialogDismissed(isCancelled: Boolean, d: DialogInterface?, requestTag: Any?) {
        super.onDialogDismissed(isCancelled, d, requestTag)
        if (requestTag != null && isCancelled) {
            getSharedRoomViewModel()?.cancelRequest(requestTag)
        }
    }

    /**
     * Same login gate as navigateFilmDetail. Logged-in users go through a new shared-room helper
     * that decides whether to open a room for the film.
     */
    private fun openRoomOrAddPlaylistFilm(film: UserRelatedFilmDetailEntity) {
        val activity = requireActivity() as AppCompatActivity
        if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
            if (activity is AppCompatActivity) {
                val appCompatActivity = activity
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(appCompatActivity, true)
            }
            return
        }
        val helper = SharedRoomProvider.createSharedRoomHelper(this, viewLifecycleOwner)

        helper.openFilmRoomIfNecessary(film)
    }

    /**
     * Same login gate. Logged-in users join the tapped room through a new shared-room helper.
     */
    private fun joinRoomIfNecessary(newRoom: RoomWrapperEntity) {
        val activity = requireActivity() as AppCompatActivity
        if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
            if (activity is AppCompatActivity) {
                val appCompatActivity = activity
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(appCompatActivity, true)
            }
            return
        }
        SharedRoomProvider.createSharedRoomHelper(this, viewLifecycleOwner).joinRoomIfNecessary(newRoom)
    }

    /**
     * Replaces the whole list. Load-more is enabled for category films and disabled for the
     * recommended fallback. When both lists are null, the load-more setting is left as it was.
     */
    private fun populateUi(categoryFilms: List<FilmWrapperEntity>?, recommendedFilms: List<FilmWrapperEntity>?) {
        val adapter: FilmsAdapterV4 = recyclerViewAdapter!!
        adapter.setList(collectAllData(categoryFilms, recommendedFilms))
        if (adapter.data.isEmpty()) {
            showPageEmpty("资源正在更新，审核后恢复")
        } else {
            showPageContent()
        }
        if (null != categoryFilms) {
            binding.refreshLayout.setEnableLoadMore(true)
        } else if (null != recommendedFilms) {
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    private fun refreshUserRoom() {
        getSharedRoomViewModel()?.loadUserRoom(false, true, false)
    }

    /**
     * Rooms load when none are cached or on refresh. Otherwise a user action reloads them only if
     * the view model allows it. Example: pull-to-refresh calls loadData(true, true), which
     * refreshes rooms and films, skips the loading page and reloads favourite lines.
     */
    private fun loadData(refresh: Boolean, fromUser: Boolean = false) {
        if (viewModel.getRecommendedLivingRooms() == null || refresh) {
            viewModel.loadRecommendedLivingRooms(refresh, fromUser)
        } else {
            if (fromUser && viewModel.checkUserMayRefreshRooms()) {
                viewModel.loadRecommendedLivingRooms(true, true)
            }
        }
        // A negative page means this category has not loaded a page yet.
        if (!refresh && viewModel.getCategoryFilmsPage(mCategoryId) < 0) {
            // Show the loading page only while nothing is displayed yet
            if (mAdapter.data.isEmpty()) {
                showPageLoading(null, false, false)
            }
        }
        viewModel.loadCategoryOrRecommendedFilms(false, refresh, mCategoryId)
        if (refresh) {
            getLikeLinesVideo()
        }
    }

    private fun getLikeLinesVideo() {
        viewModel.loadFavLinesVideos("FILM", 0, 6)
    }

    private fun updateRecommendedLivingRooms() {
        updateRecommendedLivingRooms(null)
    }

    private fun collectAllData(
        categoryFilms: List<FilmWrapperEntity>?,
        recommendedFilms: List<FilmWrapperEntity>?
    ): ArrayList<FilmOrRoomInterface> {
        // Fills in the view model's cached rooms for the rooms row.
        return collectAllData(viewModel.getRecommendedLivingRooms(), categoryFilms, recommendedFilms)
    }

    /**
     * Removes the room from the existing rooms row in place and redraws that row only when
     * removeRoom reports a change.
     */
    private fun removeLivingRooms(roomId: String) {
        val rooms = viewModel.getRecommendedLivingRooms()
        val adapter: FilmsAdapterV4 = recyclerViewAdapter!!
        val data = adapter.data
        if (data.size > 0) {
            val roomWatchingEntity = getRoomWatchingEntity(data)
            if (roomWatchingEntity != null) {
                if (roomWatchingEntity.removeRoom(roomId)) {
                    adapter.notifyItemChanged(data.indexOf(roomWatchingEntity))
                }
            }
        }
    }

    private fun getRoomWatchingEntity(data: List<FilmOrRoomInterface>): RoomWatchingEntity? {
        // Returns the first rooms row, or null when the list has none.
        return data.find { it is RoomWatchingEntity } as RoomWatchingEntity?
    }

    /**
     * A given room is put at index 0 of the view model's own room list unless a room with the same
     * roomId is already there. Example: with rooms [A, B], myRoom C gives [C, A, B]. A non-empty
     * result replaces the rooms row, or inserts it at index 1 after the collection item. An empty
     * result removes the row and keeps the collection item at index 0.
     */
    private fun updateRecommendedLivingRooms(myRoom: RoomWrapperEntity?) {
        val rooms: MutableList<RoomWrapperEntity>? = viewModel.getRecommendedLivingRooms()
        val room: MutableList<RoomWrapperEntity>?
        if (myRoom != null) {
            if (rooms.isNullOrEmpty()) {
                room = mutableListOf(myRoom)
            } else {
                val containsMy = rooms.find {
                    it.room.roomId == myRoom.room.roomId
                }
                if (containsMy == null) {
                    rooms.add(0, myRoom)
                }

                room = rooms
            }
        } else {
            room = rooms
        }

        val adapter: FilmsAdapterV4 = recyclerViewAdapter!!
        if (!room.isNullOrEmpty()) {
            val data = adapter.data
            if (data.size > 0) {
                val roomWatchingEntity = getRoomWatchingEntity(data)
                if (roomWatchingEntity != null) {
                    data[data.indexOf(roomWatchingEntity)] = RoomWatchingEntity(room)
                } else {
                    data.add(1, RoomWatchingEntity(room))
                }
            } else {
                // An empty adapter gets the same leading order that collectAllData builds:
                // collection item, then rooms.
                data.add(mVideoRoomCollectionItem)
                data.add(RoomWatchingEntity(room))
            }
            adapter.setList(ArrayList(data))
        } else {
            val data = adapter.data
            if (data.size > 0) {
                val roomWatchingEntity = getRoomWatchingEntity(data)
                if (roomWatchingEntity != null) {
                    data.remove(roomWatchingEntity)
                }

                if (data.size == 0) {
                    data.add(mVideoRoomCollectionItem)
                } else {
                    val entity = data[0]
                    if (entity !is RoomCollectionEntity) {
                        data.add(0, mVideoRoomCollectionItem)
                    }
                }
            }
            adapter.setList(data)
        }
    }

    /**
     * Both helpers force a room reload. The result arrives through observeRecommendedLivingRooms,
     * which rebuilds the rooms row.
     */
    private fun refreshRoomIfNecessary() {
        viewModel.loadRecommendedLivingRooms(true)
    }

    private fun removeMyRoomIfNecessary() {
        viewModel.loadRecommendedLivingRooms(true)
    }

    /**
     * A single instance reused on every rebuild, so its list, expanded and loaded state survive
     * setList. indexOf finds it by this identity.
     */
    private val mVideoRoomCollectionItem = RoomCollectionEntity(ArrayList())

    /**
     * Order: collection item, rooms row if any, then category films (divider only when non-empty)
     * or recommended films behind a section divider. Example: no rooms and empty category films
     * give [collection item, EmptyFilm]. The placeholder is added whenever neither film list has
     * items.
     */
    private fun collectAllData(
        rooms: List<RoomWrapperEntity>?,
        categoryFilms: List<FilmWrapperEntity>?,
        recommendedFilms: List<FilmWrapperEntity>?
    ): ArrayList<FilmOrRoomInterface> {
        val items = ArrayList<FilmOrRoomInterface>()

        items.add(mVideoRoomCollectionItem)

        if (rooms != null && rooms.size > 0) {
            items.add(RoomWatchingEntity(rooms))
        }
        if (null != categoryFilms) {
            if (categoryFilms.isNotEmpty()) {
                items.add(Films.RoomFilmDivider())
            }
            items.addAll(Films.CategoryFilm.wrapList(categoryFilms))
        } else if (null != recommendedFilms) {
            items.add(Films.FilmAndRecommendSectionDivider())
            items.addAll(
                Films.RecommendedFilm.wrapList(
                    recommendedFilms
                ))
        }
        if (categoryFilms.isNullOrEmpty() && recommendedFilms.isNullOrEmpty()) {
            //显示空占位
            items.add(Films.EmptyFilm())
        }
        return items
    }

    /**
     * Clears mHasMoreData when a page returns fewer items than the category's page size.
     */
    private fun checkIfHasMore(data: List<*>?) {
        if (null != data && data.size < viewModel.getCategoryFilmsPageSize(mCategoryId)) {
            mHasMoreData = false
        }
    }

    /**
     * The category id identifies this tab to its DramaOrFilmParentContainer.
     */
    override fun getChildId(): Any {
        return mCategoryId
    }

    override fun getChildIndex(): Int {
        return -1
    }

    override fun getScrollingRecyclerView(): RecyclerView? {
        return binding?.rvVideoWatchFilmItem
    }

    /**
     * Events sent by this fragment are ignored. Others redraw the collection row from the shared
     * flag without changing it.
     */
    override fun dispatchVideoCollectionVisibilityChanged(visible: Boolean, from: Any?) {
        if (from !== this) {
            updateExpandViewStatus(null, updateData = false, updateView = true)
        }
    }
}
