/*
 * Coordinates a user's film-room actions for a host that is either an activity or a fragment:
 * loading the current room, joining or switching rooms, leaving a room, creating one, and adding a
 * film to a room's playlist. Each action registers a one-shot observer on the SharedRoomViewModel
 * and then posts the request, so the observer is in place before the result arrives. Successful
 * results drive FilmRoomService's floating room view and open RoomDetailActivityV2. Every
 * constructor also subscribes to user-room loads so that each successful one is copied into a
 * SharedSimpleRoomViewModel obtained through vita.
 */
package com.bralatec.module_video.service

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.base.FilmRoomService
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.module_video.R
import com.bralatec.module_video.livedata.VideoEventKeys
import com.bralatec.module_video.ui.film.RoomDetailActivityV2
import com.bralatec.module_video.ui.film.RoomOpeningSettingFragment
import com.bralatec.module_video.vm.SharedRoomViewModel
import com.bralatec.module_video.vm.SharedSimpleRoomViewModel
import com.bralatec.module_video.vm.global.startVita
import com.bralatec.module_video.vm.global.vita
import com.bralatec.module_video.vm.global.VitaOwner

class SharedRoomHelperV2 {

    /**
     * Every observer registered by this helper is bound to this owner. The fragment constructors
     * fall back to the fragment itself when no owner is passed.
     */
    private val lifecycleOwner: LifecycleOwner
    /**
     * Each constructor sets exactly one of fragment and activity. The private accessors below try
     * activity first and otherwise force-unwrap fragment.
     */
    private var fragment: Fragment? = null
    private var activity: AppCompatActivity? = null
    /**
     * Only handed on to RoomOpeningSettingFragment. It stays null when the constructors without a
     * store parameter are used.
     */
    private var sharedViewModelStore: ViewModelStore? = null

    /**
     * All requests and result observers in this helper go through this one model.
     */
    private var uniqueViewModel: SharedRoomViewModel

    /**
     * Assigned in observeUserRoomChangeEvent during construction, so it is set before any public
     * method can run.
     */
    private var sharedSimpleRoomViewModel: SharedSimpleRoomViewModel? = null

    /**
     * In every constructor the host and lifecycleOwner are assigned before
     * observeUserRoomChangeEvent, because that call reads context and lifecycleOwner.
     */
    constructor(viewModel: SharedRoomViewModel, activity: AppCompatActivity) {
        this.uniqueViewModel = viewModel
        this.activity = activity
        this.lifecycleOwner = activity
        observeUserRoomChangeEvent()
    }

    /**
     * When lifecycleOwner is null, observers follow the fragment's own lifecycle.
     */
    constructor(viewModel: SharedRoomViewModel, fragment: Fragment, lifecycleOwner: LifecycleOwner? = null) {
        this.uniqueViewModel = viewModel
        this.lifecycleOwner = lifecycleOwner ?: fragment
        this.fragment = fragment
        observeUserRoomChangeEvent()
    }

    /**
     * Same as the activity constructor, but also keeps a store for the room-opening popup.
     */
    constructor(viewModel: SharedRoomViewModel, activity: AppCompatActivity, viewModelStore: ViewModelStore?) {
        this.uniqueViewModel = viewModel
        this.activity = activity
        this.lifecycleOwner = activity
        this.sharedViewModelStore = viewModelStore
        observeUserRoomChangeEvent()
    }

    /**
     * Fragment variant that also keeps a store for the room-opening popup.
     */
    constructor(viewModel: SharedRoomViewModel, fragment: Fragment, lifecycleOwner: LifecycleOwner? = null, viewModelStore: ViewModelStore?) {
        this.uniqueViewModel = viewModel
        this.lifecycleOwner = lifecycleOwner ?: fragment
        this.fragment = fragment
        this.sharedViewModelStore = viewModelStore
        observeUserRoomChangeEvent()
    }

    /**
     * This observer is never removed by the helper, so it lives as long as lifecycleOwner. Each
     * successful user-room result is pushed into the shared model, including a null room when
     * tuple.forth is null.
     */
    private fun observeUserRoomChangeEvent() {
        sharedSimpleRoomViewModel = getSharedSimpleRoomViewModel(context, lifecycleOwner)
        uniqueViewModel.observeUserRoom(
            lifecycleOwner
        ) { tuple: Tuple5<Any?, Boolean, Any?, RoomWrapperEntity?, BusinessErrorException?> ->
            if (tuple.second) {
                sharedSimpleRoomViewModel?.updateUserRoom(tuple.forth?.room)
            }
        }
    }

    /**
     * Reads through to uniqueViewModel with no caching, so it reflects the latest loaded value.
     */
    val userRoom: RoomWrapperEntity?
        get() = uniqueViewModel.userRoomSafe

    /**
     * The caller's observer is attached before the load starts so it sees this load's result. It
     * is not removed here and keeps receiving later user-room results.
     */
    fun loadUserRoom(showLoading: Boolean, observer: Observer<Tuple5<Any?, Boolean, Any?, RoomWrapperEntity?, BusinessErrorException?>>?) {
        if (observer != null) {
            uniqueViewModel.observeUserRoom(lifecycleOwner, observer)
        }

        uniqueViewModel.loadUserRoom(showLoading)
    }

    fun openRoomOrAddPlaylistFilm(film: UserRelatedFilmDetailEntity) {
        openRoomOrAddPlaylistFilmInternal(film)
    }

    /**
     * Takes one of three paths. Not in a valid room: join directly. Already in newRoom: just open
     * it. In a different room: ask before leaving it. A load failure only shows an error message.
     */
    fun joinRoomIfNecessary(newRoom: RoomWrapperEntity) {
        // The room counts as known only when this helper's model holds it, since the callback is
        // always handed uniqueViewModel's copy.
        ensureUserRoomLoadedAndNext(
            uniqueViewModel,
            lifecycleOwner,
            uniqueViewModel.userRoomSafe != null,
            { userRoom ->
                if (SharedRoomViewModel.isValidAndMaybeInRoom(userRoom)) {
                    // Rooms are matched by room.id, while the join requests below send
                    // room.roomId.
                    if (newRoom.room.id == userRoom?.room?.id) {
                        //正在房间中，但是用户再次点击的进入房间，直接进入房间即可，不做任何操作
                        navigateRoomDetail(newRoom)
                    } else {
                        // Nothing is sent until the user confirms the dialog.
                        showExitRoomPopupAndJoinNewRoom(userRoom, newRoom)
                    }
                }else{
                    joinRoom(newRoom)
                }
                true
            }
        ) { e ->
            ErrorHandler.showErrorMessage(e)
            true
        }
    }

    /**
     * Failure results are ignored here; only success shows the floating view and navigates.
     */
    fun joinRoom(newRoom: RoomWrapperEntity) {
        uniqueViewModel.observeJoinRoom(lifecycleOwner,
            object :AutoRemoveObserver<Tuple5<Any?, Boolean, Any?, RoomWrapperEntity?, BusinessErrorException?>>(true,uniqueViewModel,null){
                override fun onChanged(it: Tuple5<Any?, Boolean, Any?, RoomWrapperEntity?, BusinessErrorException?>) {
                    super.onChanged(it)
                    // Removed at the first result, so a later join result cannot navigate a second
                    // time.
                    uniqueViewModel.removeObserver(this)
                    if (it.second){
                        // Uses the room returned by the server (it.forth), not newRoom, and
                        // requires it to be non-null whenever second is true.
                        FilmRoomService.getInstance().showRoomFloatingView(activity, true, it.forth!!, null)
                        navigateRoomDetail(it.forth!!)
                    }
                }
            })

        uniqueViewModel.postJoinRoomRequest(
            true, newRoom.room.roomId, newRoom.room.playingFilm?.id, true)
    }


    /**
     * The dialog asks whether to leave the room the user is already in. Confirm runs the combined
     * exit-and-join; cancel does nothing.
     */
    private fun showExitRoomPopupAndJoinNewRoom(oldRoom: RoomWrapperEntity?, newRoom: RoomWrapperEntity?) {
        ConfirmDialog.newInstance(null,"你已在其他房间里，是否要退出该房间？",
            context.getString(R.string.confirm_en),
            context.getString(R.string.confirm_cn),
            context.getString(R.string.cancel_en),
            context.getString(R.string.cancel_cn),
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    doExitAndJoinNewRoom(oldRoom, newRoom)
                }

                override fun cancel() {
                }
            }).show(fragmentManager, "YesOrNoDialog")
    }

    /**
     * One combined request both leaves oldRoom and joins newRoom. On success the floating view is
     * updated rather than shown anew, unlike joinRoom.
     */
    private fun doExitAndJoinNewRoom(oldRoom: RoomWrapperEntity?, newRoom: RoomWrapperEntity?) {
        uniqueViewModel.observeExitAndJoinRoom(
            lifecycleOwner,
            object : Observer<Tuple5<Any?, Boolean, Any?, RoomWrapperEntity?, BusinessErrorException?>> {
                override fun onChanged(it: Tuple5<Any?, Boolean, Any?, RoomWrapperEntity?, BusinessErrorException?>) {
                    uniqueViewModel.removeObserver(this)
                    if (it.second) {
                        FilmRoomService.getInstance().updateRoomFloatingView(activity, true, it.forth!!, null)
                        navigateRoomDetail(it.forth!!)
                    }
                }
            })
        // Both rooms must be non-null here, or !! throws. A room's playing film id is sent when
        // present and null otherwise.
        uniqueViewModel.postExitAndJoinRoomRequest(
            true, oldRoom!!.room.roomId, oldRoom.roomImId(), if (oldRoom.room.playingFilm != null) oldRoom.room.playingFilm!!.id else null,
            newRoom!!.room.roomId, if (newRoom.room.playingFilm != null) newRoom.room.playingFilm!!.id else null, true
        )
    }

    /**
     * The room is handed over through VideoEventKeys, not through Intent extras, so the post must
     * come before the activity starts.
     */
    fun navigateRoomDetail(room: RoomWrapperEntity) {
        VideoEventKeys.postRoomDetailArgs(VideoEventKeys.RoomDetailArgs(room))
        startActivity(Intent(context, RoomDetailActivityV2::class.java))
    }

    /**
     * Uses the activity's support manager when the host is an activity, otherwise the fragment's
     * child manager.
     */
    private val fragmentManager: FragmentManager
        get() = activity?.supportFragmentManager ?: fragment!!.childFragmentManager

    /**
     * Fragment hosts use requireContext, which throws if the fragment is not attached.
     */
    private val context: Context
        get() = activity ?: fragment!!.requireContext()

    private fun getActivity(): Activity =
        activity ?: fragment!!.requireActivity()

    /**
     * Starts from the activity when there is one, otherwise from the fragment.
     */
    private fun startActivity(intent: Intent) {
        activity?.startActivity(intent) ?: fragment!!.startActivity(intent)
    }

    /**
     * Three outcomes. No valid room: open the room-creation popup with this film. The user is
     * admin of the current room: add the film to its playlist. Otherwise: ask to leave the room,
     * then open the popup.
     */
    private fun openRoomOrAddPlaylistFilmInternal(film: UserRelatedFilmDetailEntity) {
        // Only this helper's own model is checked here, as in joinRoomIfNecessary, so a room
        // known only to the shared model still triggers a load.
        val dataLoadedConfirmed = uniqueViewModel.userRoomSafe != null

        ensureUserRoomLoadedAndNext(
            uniqueViewModel,
            lifecycleOwner,
            dataLoadedConfirmed,
            { userRoom ->
                if (!SharedRoomViewModel.isValidAndMaybeInRoom(userRoom)) {
                    showRoomOpeningSettingPopup(film)
                } else {
                    // The film can be added directly only when the current user is the room's
                    // admin.
                    val roomAdminId = userRoom.room?.roomAdminUserId
                    var allowDirectAddFilmToExistRoom = false
                    // A missing admin id leaves the flag false, so the flow goes to the exit
                    // dialog. Example: admin id 42 and current user 42 add directly; admin id 42
                    // and user 7 get the dialog.
                    if (roomAdminId != null) {
                        allowDirectAddFilmToExistRoom = roomAdminId == UserManager.getInstance().userId
                    }

                    if (allowDirectAddFilmToExistRoom) {
                        addFilmToRoom(userRoom, film)
                    } else {
                        showExitRoomPopupAndCreateRoom(film, userRoom)
                    }
                }

                true
            }
        ) { e ->
            ErrorHandler.showErrorMessage(e)
            true
        }
    }

    /**
     * Same prompt as for switching rooms, but confirming leaves the room and then opens room
     * creation for newFilm.
     */
    private fun showExitRoomPopupAndCreateRoom(newFilm: UserRelatedFilmDetailEntity, oldRoom: RoomWrapperEntity?) {
        ConfirmDialog.newInstance(null,"你已在其他房间里，是否要退出该房间？",
            context.getString(R.string.confirm_en),
            context.getString(R.string.confirm_cn),
            context.getString(R.string.cancel_en),
            context.getString(R.string.cancel_cn),
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    doExitAndCreateNewRoom(oldRoom, newFilm)
                }

                override fun cancel() {
                }
            }).show(fragmentManager, "YesOrNoDialog")
    }

    /**
     * The result carries the updated film list, which this method ignores. Success only shows a
     * centered toast, and failure shows nothing here.
     */
    private fun addFilmToRoom(
        room: RoomWrapperEntity?,
        film: UserRelatedFilmDetailEntity
    ) {
        uniqueViewModel.observeAddFilmToRoom(
            lifecycleOwner,
            object :
                Observer<Tuple5<Any?, Boolean, Any?, List<FilmWrapperEntity>?, BusinessErrorException?>> {
                override fun onChanged(it: Tuple5<Any?, Boolean, Any?, List<FilmWrapperEntity>?, BusinessErrorException?>) {
                    uniqueViewModel.removeObserver(this)
                    if (it.second) {
                        ToastUtil.showCenter("添加成功")
                    }
                }
            })
        // room must be non-null, or !! throws. The film is sent both as its id and as the full
        // entity.
        uniqueViewModel.postAddPlaylistFilmRequest(
            true, room!!.room.roomId, room.roomImId(), film.id, film
        )
    }

    /**
     * Public exit with a caller-chosen loading flag. The floating room view is dismissed only
     * after the server confirms the exit.
     */
    fun exitRoom(showLoading: Boolean, oldRoom: RoomWrapperEntity) {
        uniqueViewModel.observeExitRoom(
            lifecycleOwner,
            object : Observer<Tuple5<Any?, Boolean, Any?, String?, BusinessErrorException?>> {
                override fun onChanged(it: Tuple5<Any?, Boolean, Any?, String?, BusinessErrorException?>) {
                    uniqueViewModel.removeObserver(this)
                    if (it.second) {
                        FilmRoomService.getInstance().dismissRoomFloatingView()
                    }
                }
            })

        uniqueViewModel.postExitRoomRequest(
            showLoading, oldRoom.room.roomId, oldRoom.roomImId(), if (oldRoom.room.playingFilm != null) oldRoom.room.playingFilm!!.id else null
        )
    }

    /**
     * The creation popup opens only after the exit succeeds, so the user is never asked to create
     * a room while still in the old one.
     */
    private fun doExitAndCreateNewRoom(oldRoom: RoomWrapperEntity?, newFilm: UserRelatedFilmDetailEntity) {
        uniqueViewModel.observeExitRoom(
            lifecycleOwner,
            object :
                Observer<Tuple5<Any?, Boolean, Any?, String?, BusinessErrorException?>> {
                override fun onChanged(it: Tuple5<Any?, Boolean, Any?, String?, BusinessErrorException?>) {
                    uniqueViewModel.removeObserver(this)
                    if (it.second) {
                        showRoomOpeningSettingPopup(newFilm)
                        FilmRoomService.getInstance().dismissRoomFloatingView()
                    }
                }
            })

        uniqueViewModel.postExitRoomRequest(
            true, oldRoom!!.room.roomId, oldRoom.roomImId(), if (oldRoom.room.playingFilm != null) oldRoom.room.playingFilm!!.id else null
        )
    }

    /**
     * The fragment is shown under the tag "room", which dismissRoomOpeningSettingPopup uses to
     * find it again. Creation can finish two ways: the fragment reports a created room through
     * onRoomCreated, or onRoomCreatedClick has this helper post the request.
     */
    private fun showRoomOpeningSettingPopup(film: UserRelatedFilmDetailEntity) {
        val roomOpeningSettingFragment = RoomOpeningSettingFragment()
        roomOpeningSettingFragment.setRoomCallback(object : RoomOpeningSettingFragment.RoomCallback {

            override fun onCancel() {
            }

            override fun onRoomCreated(room: RoomWrapperEntity) {
                handleRoomCreated(room)
            }

            // Returning true after posting the request tells the fragment the helper handled the
            // creation click.
            override fun onRoomCreatedClick(room: RoomOpeningSettingFragment.RoomSettingsForm): Boolean {
                createRoomRequest(room)
                return true
            }

        })

        roomOpeningSettingFragment.setInitialFilm(film)

        // The popup gets the same store and the same view model this helper observes.
        roomOpeningSettingFragment.setViewModelStore(sharedViewModelStore)
        roomOpeningSettingFragment.setSharedRoomViewModel(uniqueViewModel)
        roomOpeningSettingFragment.show(fragmentManager, "room")
    }

    private fun dismissRoomOpeningSettingPopup(){
        // Does nothing if no fragment with that tag is present. Dismissing while allowing state
        // loss avoids an exception when this runs after the host has saved its state.
        val fragment = fragmentManager.findFragmentByTag("room") as RoomOpeningSettingFragment?
        fragment?.dismissAllowingStateLoss()
    }

    /**
     * Copies the chosen film id, public-or-private choice and capacity choice out of the form into
     * the create request.
     */
    private fun createRoomRequest(form: RoomOpeningSettingFragment.RoomSettingsForm) {
        val filmId = form.filmId
        val isOpenTypePublic: Boolean = form.isOpenTypePublic
        val isCapacityTypeMultiple: Boolean = form.isCapacityTypeMultiple

        uniqueViewModel.observeCreateRoom(lifecycleOwner,
            object :
                Observer<Tuple5<Any?, Boolean, Any?, RoomWrapperEntity?, BusinessErrorException?>> {
                override fun onChanged(r: Tuple5<Any?, Boolean, Any?, RoomWrapperEntity?, BusinessErrorException?>) {
                    uniqueViewModel.removeObserver(this)
                    if (r.second) {
                        val newRoom = r.forth!!
                        // The floating view is shown before the popup is dismissed, and only when
                        // creation succeeded.
                        handleRoomCreated(newRoom)
                        dismissRoomOpeningSettingPopup()
                    }
                }
            })

        uniqueViewModel.postCreateRoomRequest(true, filmId, isOpenTypePublic, isCapacityTypeMultiple)
    }

    /**
     * Passes null where joinRoom passes true as the second argument.
     */
    private fun handleRoomCreated(room: RoomWrapperEntity) {
        FilmRoomService.getInstance().showRoomFloatingView(getActivity(), null, room, null)
    }

    /**
     * Hands the user's room to [next], first loading it when it is not known yet.
     * Returns false when a load had to be started.
     */
    private fun ensureUserRoomLoadedAndNext(
        viewModel: SharedRoomViewModel,
        lifecycleOwner: LifecycleOwner,
        dataLoadedConfirmed: Boolean,
        next: RxJavas.RunnableEx<RoomWrapperEntity>?,
        error: RxJavas.RunnableEx<BusinessErrorException>?
    ): Boolean {
        // Loads only when the caller has not confirmed a room and the model holds none. Both
        // callers compute the flag from this same model, so for them this reduces to userRoomSafe
        // == null.
        if (!dataLoadedConfirmed && viewModel.userRoomSafe == null) {
            viewModel.observeUserRoom(lifecycleOwner,
                object : Observer<Tuple5<Any?, Boolean, Any?, RoomWrapperEntity?, BusinessErrorException?>> {
                    override fun onChanged(it: Tuple5<Any?, Boolean, Any?, RoomWrapperEntity?, BusinessErrorException?>) {
                        // Removed at the first result, so next or error runs at most once per
                        // load.
                        viewModel.removeObserver(this)
                        if (it.second) {
                            // Reads the room back from the model instead of from it.forth.
                            next?.run(viewModel.userRoomSafe)
                        } else {
                            error?.run(it.fifth)
                        }
                    }
                })
            // The observer is attached before loading, so the result cannot be missed. The loading
            // indicator is always requested.
            viewModel.loadUserRoom(true)
            return false
        }
        // The known room is handed over synchronously, before this method returns.
        next?.run(viewModel.userRoomSafe)
        return true
    }

    companion object {
        /**
         * Starts vita on the application, then builds a provider for the owner kind vita reports
         * and gets the SharedSimpleRoomViewModel from it. Any other owner kind throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun getSharedSimpleRoomViewModel(context: Context, lifecycleOwner: LifecycleOwner): SharedSimpleRoomViewModel {
            (context.applicationContext as Application).startVita()
            // The request is made for a Multiple owner tied to lifecycleOwner, but the branch
            // taken depends on builder.owner.
            val builder = vita.with(VitaOwner.Multiple(lifecycleOwner))
            return when (val owner = builder.owner) {
                is VitaOwner.Single -> owner.vita.createSingleProvider(owner.lifecycleOwner, null)
                    .get(SharedSimpleRoomViewModel::class.java)
                is VitaOwner.Multiple -> owner.vita.createMultipleProvider(SharedSimpleRoomViewModel::class.java, owner.lifecycleOwner, null)
                    .get(SharedSimpleRoomViewModel::class.java)
                is VitaOwner.None -> owner.vita.createGlobalProvider(null)
                    .get(SharedSimpleRoomViewModel::class.java)
                else -> throw IllegalArgumentException("ERROR")
            }
        }

        /**
         * A lookup that creates no provider: it queries existing multiple-owner or global view
         * models. Any other owner kind returns null, and so can the lookup itself.
         */
        @JvmStatic
        fun getSharedSimpleRoomViewModelNullable(context: Context): SharedSimpleRoomViewModel? {
            (context.applicationContext as Application).startVita()
            val builder = vita.with(VitaOwner.MultipleQuery())
            return when (val owner = builder.owner) {
                is VitaOwner.Multiple -> owner.vita.getMultipleProviderViewModel(SharedSimpleRoomViewModel::class.java)
                is VitaOwner.MultipleQuery -> owner.vita.getMultipleProviderViewModel(SharedSimpleRoomViewModel::class.java)
                is VitaOwner.None -> owner.vita.getGlobalProviderViewModel(SharedSimpleRoomViewModel::class.java)
                else -> null
            } as SharedSimpleRoomViewModel?
        }
    }

}
