/*
 * Drives room flows for an activity or fragment through a SharedRoomViewModel obtained from
 * SharedRoomProvider: loading the user's current room, joining, exiting and joining, creating
 * rooms, and editing a room playlist. Most public flows first check login, then register a result
 * observer on the view model, optionally route its loading events into a MaterialDialog, and post
 * the request, recording its id in requestIdSet. Each observer ends in one of four ways: it
 * navigates to a room detail activity, shows a confirm dialog, opens the room-settings fragment,
 * or ends the flow through onRequestFinished. When isOneShot is true, onRequestFinished tears down
 * the loading route, the lifecycle observer and the recorded requests. ON_DESTROY of the owner
 * runs onClear, which does the same regardless of isOneShot, drops the host references and sets
 * isCleared so late callbacks skip their UI work.
 */
package com.bralatec.module_video.service

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.format.DateUtils
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStore

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.lib_base.R
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple4
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.bean.room.SimpleFilmRoomInterface
import com.bralatec.lib_base.event.MySingleLiveData
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.vm.BaseRequestViewModel
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.module_video.ui.film.FilmPickerAndOpenRoomActivity
import com.bralatec.module_video.ui.film.RoomDetailActivityV2
import com.bralatec.module_video.ui.film.RoomOpeningSettingFragment
import com.bralatec.module_video.ui.film.RoomOpeningSettingFragmentV2
import com.bralatec.module_video.ui.film.StudyRoomDetailActivity
import com.bralatec.module_video.vm.SharedRoomViewModel

import java.lang.ref.WeakReference

/**
 * Exactly one of activity or fragment is set per instance, and every UI helper below (context,
 * fragment manager, startActivity) prefers the activity when present.
 */
class SharedRoomHelper {
    /**
     * Assigned by both constructors and not reset by onClear, so observers that fire after
     * clearing can still detach from it; most calls reach it with !!.
     */
    internal var sharedViewModel: SharedRoomViewModel? = null

    /**
     * Owner for every result observer, the loading notifier, the loading dialog and the destroy
     * observer; set to null by onClear.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Both this and fragment become null in onClear, after which getContext, getActivity,
     * getFragmentManager and startActivity fail on the fragment!! branch, so callbacks must check
     * isCleared before reaching them.
     */
    private var activity: AppCompatActivity? = null
    private var fragment: Fragment? = null


    /**
     * 请求在结束后是否自动清理 顺序: loading event -> observer -> request id
     */
    private var isOneShot: Boolean = true
    /**
     * Loading dialog created lazily by showLoading and reused while it exists; set back to null on
     * dismiss so the next show builds a fresh one.
     */
    private var dialog: MaterialDialog? = null
    /**
     * Tuple fields as read by the observer in obtainLoadingNotifier: first is show/hide, second
     * the request tag, third the title, forth the cancelable flag.
     */
    private var loadingNotifier: MySingleLiveData<Tuple4<Boolean, Any, String, Boolean>>? = null

    /**
     * Set once by onClear and never reset; result observers test it before touching UI or the
     * host.
     */
    internal var isCleared: Boolean = false

    /**
     * Returns false only when the host activity, or the fragment's activity, is destroyed. Callers
     * test isCleared first with &&, so this never runs on a cleared helper whose host references
     * are gone.
     */
    internal fun checkContextValid(): Boolean {
        if (hasFragmentOrActivity) {
            val activity = getActivity()
            if (activity == null || activity.isDestroyed) {
                return false
            }
        }

        return true
    }

    /**
     * The activity is both host and lifecycle owner. registerOwner runs last because it reads
     * lifecycleOwner.
     */
    constructor(activity: AppCompatActivity, isOneShot: Boolean) {
        this.activity = activity
        this.lifecycleOwner = activity
        this.sharedViewModel = SharedRoomProvider.getSharedRoomViewModel(activity, activity)
        this.isOneShot = isOneShot

        registerOwner()
    }

    /**
     * lifecycleOwner defaults to the fragment itself. requireContext throws if the fragment is not
     * attached, so the helper must be built while the fragment has a context.
     */
    constructor(fragment: Fragment, lifecycleOwner: LifecycleOwner? = null, isOneShot: Boolean) {
        this.fragment = fragment
        this.lifecycleOwner = lifecycleOwner ?: fragment
        this.sharedViewModel = SharedRoomProvider.getSharedRoomViewModel(fragment.requireContext(), this.lifecycleOwner!!)
        this.isOneShot = isOneShot

        registerOwner()
    }

    private var hasFragmentOrActivity = true

    /**
     * Ids returned by the view model's post calls; passed to cancelRequests and cleared in
     * onRequestFinished and onClear. Create-room and playlist requests are not recorded here.
     */
    private var requestIdSet: MutableSet<Any?> = mutableSetOf()
    /**
     * The DestroyObserver added by registerOwner; kept so unregisterOwner can remove it once a
     * one-shot flow ends.
     */
    private var observer: LifecycleObserver? = null

    /**
     * After this, ON_DESTROY no longer triggers onClear for this helper.
     */
    private fun unregisterOwner() {
        observer?.apply {

            lifecycleOwner?.lifecycle?.removeObserver(this)
        }
    }

    /**
     * Holds the helper strongly; at ON_DESTROY it removes itself first, then runs onClear, so it
     * fires at most once per owner.
     */
    private class DestroyObserver(val owner: LifecycleOwner, val helper: SharedRoomHelper) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroy() {
            owner.lifecycle.removeObserver(this)
            helper.onClear()
        }
    }

    /**
     * Called only from the constructors, after lifecycleOwner is set.
     */
    private fun registerOwner() {
        observer = DestroyObserver(lifecycleOwner!!, this)
        lifecycleOwner!!.lifecycle.addObserver(observer!!)
    }

    /**
     * The default applies only when the argument is omitted, so the next line also maps an
     * explicit null title to the same default. Because the dialog is reused, the cancelable value
     * only takes effect when a new dialog is built.
     */
    private fun showLoading(title: String? = "加载中", cancelable: Boolean, requestTag: Any?) {
        var title = title ?: "加载中"
        if (dialog == null) {
            // Built once per dialog instance with a fixed maximum width of 120dp converted to
            // pixels, no outside-touch cancel, and tied to the helper's lifecycle owner.
            dialog = MaterialDialog(getContext())
                .customView(R.layout.layout_base_dialog, noVerticalPadding = false)
                .maxWidth(null, ConvertUtils.dp2px(120f))
                .cornerRadius(10f)
                .cancelOnTouchOutside(false)
                .cancelable(cancelable)
                .lifecycleOwner(lifecycleOwner)
        }

        // Updated on every call so a reused dialog shows the latest title.
        dialog!!.getCustomView().findViewById<TextView>(R.id.tv_loading_title).text = title
        dialog!!.show()

        // Listeners are replaced on every show so they carry the current request tag; both hold
        // the helper weakly, so the dialog does not keep the helper alive.
        dialog!!.setOnDismissListener(WeakOnDismissListener(this, requestTag))
        dialog!!.setOnCancelListener(WeakOnCancelListener(this, requestTag))
    }

    /**
     * Forwards a dismiss to the helper with cancelled=false, if the helper is still reachable.
     */
    class WeakOnDismissListener(real: SharedRoomHelper, private var requestTag: Any?) : DialogInterface.OnDismissListener {
        private val mRef: WeakReference<SharedRoomHelper>

        init {
            this.mRef = WeakReference(real)
        }

        override fun onDismiss(dialog: DialogInterface) {
            val real = mRef.get()
            real?.onDialogDismissed(false, dialog, requestTag)
        }
    }

    /**
     * When the user cancels, Android's Dialog runs the cancel listener and then dismisses, so this
     * runs twice: first with cancelled=true, which cancels the tagged request, then with
     * cancelled=false, which only clears the field.
     */
    private fun onDialogDismissed(cancelled: Boolean, d: DialogInterface?, requestTag: Any?) {
        // Compared by identity with the stored dialog so a stale dialog's callback cannot null a
        // newer one.
        if (d == this.dialog) {
            this.dialog = null
        }

        // A request is cancelled only when there is a tag, the view model is a
        // BaseRequestViewModel and the dialog was cancelled rather than just dismissed.
        if (requestTag != null) {
            sharedViewModel.apply {
                if (this is BaseRequestViewModel) {
                    if (cancelled) {
                        cancelRequest(requestTag)
                    }
                }
            }
        }
    }

    /**
     * Forwards a cancel to the helper with cancelled=true, if the helper is still reachable.
     */
    class WeakOnCancelListener(real: SharedRoomHelper, private var requestTag: Any?) : DialogInterface.OnCancelListener {
        private val mRef: WeakReference<SharedRoomHelper>

        init {
            this.mRef = WeakReference(real)
        }

        override fun onCancel(dialog: DialogInterface) {
            val real = mRef.get()
            real?.onDialogDismissed(true, dialog, requestTag)
        }
    }

    /**
     * The reference is dropped even when the dialog was not showing, so the next showLoading
     * builds a new dialog.
     */
    private fun dismissLoading() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }

        dialog = null
    }

    /**
     * Creates the notifier and attaches its observer only once per helper. For example, a value of
     * (true, tag, "title", false) shows a non-cancelable dialog with that title, and any value
     * whose first field is false dismisses it.
     */
    private fun obtainLoadingNotifier(): MySingleLiveData<Tuple4<Boolean, Any, String, Boolean>> {
        if (loadingNotifier == null) {
            loadingNotifier = MySingleLiveData<Tuple4<Boolean, Any, String, Boolean>>()
            loadingNotifier!!.observe(lifecycleOwner!!, {
                if (it.first) {
                    showLoading(it.third, it.forth, it.second)
                } else {
                    dismissLoading()
                }
            }, true)
        }

        return loadingNotifier!!
    }

    /**
     * Hands the same notifier to the view model each time, so every request posted with loading
     * enabled drives this helper's dialog. Casting requires the view model to be a
     * BaseRequestViewModel.
     */
    private fun registerLoadingEvent() {
        (sharedViewModel as BaseRequestViewModel).registerWildCardLoadingNotifier(obtainLoadingNotifier())
    }

    /**
     * Called by result observers, usually before their UI work, so a following request can
     * register its own loading route.
     */
    internal fun unregisterLoadingEvent() {
        (sharedViewModel as BaseRequestViewModel).removeWildCardLoadingNotifier()
    }

    /**
     * For helpers built with isOneShot false this returns at once, leaving observers, requests and
     * the dialog in place for reuse. Otherwise it follows the order given on isOneShot: loading
     * event, then the lifecycle observer, then request ids.
     */
    internal fun onRequestFinished(requestId: Any? = null) {
        if (!isOneShot) {
            return
        }

        unregisterLoadingEvent()
        unregisterOwner()

        // Cancels every recorded id, including the request whose result has just arrived.
        sharedViewModel?.cancelRequests(requestIdSet)
        requestIdSet.clear()

        if (loadingNotifier != null && lifecycleOwner != null) {
            loadingNotifier!!.removeObservers(lifecycleOwner!!)
        }
        // Dismissing runs the dismiss listener, which clears the dialog field.
        dialog?.dismiss()
    }

    /**
     * Runs from the destroy observer. Unlike onRequestFinished it ignores isOneShot, also drops
     * the notifier and nulls the host references, so any later getContext or getActivity call
     * fails.
     */
    internal fun onClear() {
        isCleared = true

        unregisterLoadingEvent()

        if (loadingNotifier != null && lifecycleOwner != null) {
            loadingNotifier!!.removeObservers(lifecycleOwner!!)
        }
        loadingNotifier = null

        sharedViewModel?.cancelRequests(requestIdSet)
        requestIdSet.clear()

        lifecycleOwner = null
        activity = null
        fragment = null
        sharedViewModelStore = null
        dialog = null
    }

    /**
     * Returns the view model's cached room without loading; null until a load has filled it.
     */
    fun getUserRoom(): RoomWrapperEntity? {
        return sharedViewModel?.userRoomSafe
    }

    /**
     * Same as the three-argument form with refresh false.
     */
    fun loadUserRoom(showLoading: Boolean, observer: Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException>>?) {
        loadUserRoom(showLoading, false, observer)
    }

    /**
     * Result tuple as used across this class: second is the success flag, forth the payload, fifth
     * the error. The observer is only attached when the caller passes one.
     */
    fun loadUserRoom(showLoading: Boolean, refresh: Boolean, observer: Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException>>?) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        // Local class so it can capture showLoading and the caller's observer. It calls
        // onRequestFinished before the isCleared check, so one-shot cleanup happens even when the
        // host is gone.
        class LoadUserRoomObserver() : Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException>> {

            override fun onChanged(r: Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException>) {
                onRequestFinished()
                if (!isCleared && checkContextValid()) {
                    // The observer detaches only on the valid-context path, and only then forwards
                    // the result to the caller.
                    sharedViewModel!!.removeObserver(this)
                    if (showLoading) unregisterLoadingEvent()
                    observer?.onChanged(r)
                }
            }
        }

        if (observer != null) {
            sharedViewModel!!.observeUserRoom(lifecycleOwner, LoadUserRoomObserver())
        }

        // Order matters: the result observer and the loading route are in place before the request
        // is posted, so neither the loading event nor the result is missed.
        if (showLoading) {
            registerLoadingEvent()
        }

        val requestId = sharedViewModel!!.loadUserRoom(showLoading, refresh)
        requestIdSet.add(requestId)
    }

    /**
     * Same flow as loadUserRoom, but through the view model's forced-refresh stream and request.
     */
    fun forceRefreshUserRoom(showLoading: Boolean, observer: Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException>>?) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        class ForceRefreshUserRoomObserver() : Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException>> {

            override fun onChanged(r: Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException>) {
                onRequestFinished()
                if (!isCleared && checkContextValid()) {
                    sharedViewModel!!.removeObserver(this)
                    if (showLoading) unregisterLoadingEvent()
                    observer?.onChanged(r)
                }
            }
        }

        if (observer != null) {
            sharedViewModel!!.observeForceRefreshUserRoom(lifecycleOwner, ForceRefreshUserRoomObserver())
        }

        if (showLoading) {
            registerLoadingEvent()
        }

        val requestId = sharedViewModel!!.forceRefreshUserRoom(showLoading)
        requestIdSet.add(requestId)
    }

    private fun checkUserLogin(block: () -> Unit = {}) {
        val activity = getActivity() as AppCompatActivity

        if (UserManager.getInstance().let { it.isVisitor || !it.isUserLogged }) {
            if (activity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
            }
        } else {
            block()
        }
    }

    /**
     * Logged in means the user is not a visitor and is marked logged in. When not, and login is
     * true, the one-key login flow starts on the host activity and false is returned; callers then
     * run onRequestFinished and return. Example: a visitor calling joinRoomIfNecessary gets the
     * login screen and no join request.
     */
    private fun checkLoginIfNecessary(login: Boolean): Boolean {
        val isLoginOk = UserManager.getInstance().let { !it.isVisitor && it.isUserLogged }
        if (!isLoginOk) {
            if (login) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(getActivity() as AppCompatActivity, true, false)
            }
        }

        return isLoginOk
    }

    /**
     * Entry point for opening a room around a film; the work happens in
     * openRoomOrAddPlaylistFilmInternalV2.
     */
    fun openFilmRoomIfNecessary(film: UserRelatedFilmDetailEntity) {
        openRoomOrAddPlaylistFilmInternalV2(film)
    }

    /**
     * Used by the 5101 retry in the id-based exit-and-join flow; applies the public-room filter.
     */
    private fun joinRoomIfNecessary(newRoomId: String, newRoomImId: String?, isPrivateRoom: Boolean = false) {
        joinRoomCommonIfNecessary(newRoomId, newRoomImId, isPrivateRoom, true)
    }

    /**
     * Joins with the public-room filter on.
     */
    fun joinRoomIfNecessary(newRoom: BaseRoomEntity) {
        joinRoomCommonIfNecessary(newRoom, true)
    }

    /**
     * Same decision tree as joinRoomCommonIfNecessary for a BaseRoomEntity, but working on the
     * wrapper. A wrapper without a room is ignored.
     */
    fun joinRoomIfNecessary(newRoom: RoomWrapperEntity) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        if (newRoom.room == null) {
            return
        }

        // A room that is neither public nor a study room is not joined; the user is offered a new
        // room with that room's playing film instead.
        if (!newRoom.room.isPublicRoom && !newRoom.isStudyRoom) {
            openNewRoomIfNecessary(newRoom.room?.playingFilm)
        } else {
            // Three cases once the user's room is known: not validly in a room, so join directly;
            // already in the same room id, so just open it; in another room, so ask before exiting
            // and joining.
            sharedViewModel!!.ensureUserRoomLoadedAndNext(lifecycleOwner!!, isUserRoomLoaded(),
                {
                    if (!SharedRoomViewModel.isValidAndMaybeInRoom(it)) {
                        doJoinRoomRequest(true, newRoom)
                    } else {
                        val roomId = it!!.room?.roomId
                        if (newRoom.room.roomId == roomId) {
                            navigateRoomDetail(newRoom, false, false, null)
                        } else {
                            showExitRoomPopupAndJoinNewRoom(it, newRoom)
                        }
                    }
                    return@ensureUserRoomLoadedAndNext true
                },
                {
                    // A failed user-room load shows the error and ends the flow.
                    ErrorHandler.showErrorMessage(it)
                    onRequestFinished()
                    return@ensureUserRoomLoadedAndNext true
                })
        }
    }

    /**
     * With onlyJoinPublicRoom false, private non-study rooms are joined like any other. In the
     * mismatch case, the dialog receives the current room taken out of the wrapper, which picks
     * the BaseRoomEntity overload.
     */
    fun joinRoomCommonIfNecessary(newRoom: BaseRoomEntity, onlyJoinPublicRoom: Boolean = true) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        if (onlyJoinPublicRoom) {
            if (!newRoom.isPublicRoom && !newRoom.isStudyRoom) {
                openNewRoomIfNecessary(newRoom.playingFilm)
                return
            }
        }

        sharedViewModel!!.ensureUserRoomLoadedAndNext(lifecycleOwner!!, isUserRoomLoaded(),
            {
                if (!SharedRoomViewModel.isValidAndMaybeInRoom(it)) {
                    doJoinRoomRequest(true, newRoom)
                } else {
                    val roomId = it!!.room?.roomId
                    if (newRoom.roomId == roomId) {
                        navigateRoomDetail(newRoom, false, false, null)
                    } else {
                        showExitRoomPopupAndJoinNewRoom(it.room, newRoom)
                    }
                }
                return@ensureUserRoomLoadedAndNext true
            },
            {
                ErrorHandler.showErrorMessage(it)
                onRequestFinished()
                return@ensureUserRoomLoadedAndNext true
            })
    }

    /**
     * Id-based join. When the room is private and the public-only filter is on, no join is
     * attempted; the room-settings flow starts with no film.
     */
    fun joinRoomCommonIfNecessary(newRoomId: String, newRoomImId: String?, isPrivateRoom: Boolean = false, onlyJoinPublicRoom: Boolean = true) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        if (isPrivateRoom && onlyJoinPublicRoom) {
            openNewRoomIfNecessary(null)
            return
        }

        sharedViewModel!!.ensureUserRoomLoadedAndNext(lifecycleOwner!!, isUserRoomLoaded(),
            {
                if (!SharedRoomViewModel.isValidAndMaybeInRoom(it)) {
                    doJoinRoomRequest(true, newRoomId, newRoomImId)
                } else {
                    // Both ids are forced non-null here, so a valid current room must have an id
                    // and an IM id.
                    val roomId = it!!.room?.roomId!!
                    val roomImId = it.room?.roomImId()!!
                    if (newRoomId == roomId) {
                        // When the ids match, the helper navigates with the user's current room
                        // wrapper rather than the requested id.
                        navigateRoomDetail(it, false, false, null)
                    } else {
                        showExitRoomPopupAndJoinNewRoom(roomId, roomImId, newRoomId, newRoomImId)
                    }
                }
                return@ensureUserRoomLoadedAndNext true
            },
            {
                ErrorHandler.showErrorMessage(it)
                onRequestFinished()
                return@ensureUserRoomLoadedAndNext true
            })
    }

    /**
     * On success, opens the returned room. On business error 4003 it also offers to exit that
     * returned room and create one for the film. The error message is shown on every failure, 4003
     * included.
     */
    private class JoinFilmObserver(val sharedViewModel: SharedRoomViewModel, val helper: SharedRoomHelper, val film: UserRelatedFilmDetailEntity) :
        Observer<Tuple5<Any, Boolean, Any, BaseRoomEntity, BusinessErrorException?>> {
        override fun onChanged(r: Tuple5<Any, Boolean, Any, BaseRoomEntity, BusinessErrorException?>) {
            sharedViewModel.removeObserver(this)
            helper.unregisterLoadingEvent()

            if (!helper.isCleared && helper.checkContextValid()) {
                if (r.second) {
                    helper.navigateRoomDetail(r.forth, false, false, false)
                } else {
                    if (r.fifth?.isBusinessCodeError() == true) {
                        if (r.fifth?.code == 4003) {
                            helper.showExitRoomPopupAndCreateRoom(film, RoomWrapperEntity().apply { room = r.forth }, false)
                        }
                    }

                    ErrorHandler.showErrorMessage(r.fifth)
                }
            }
        }
    }

    /**
     * Loading is always on. The view model receives the observer directly together with the film's
     * id and returns a request id to record.
     */
    fun joinFilmRoomIfNecessary(film: UserRelatedFilmDetailEntity) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        // Local copy shadows the nullable property so the observer captures a non-null view model.
        val sharedViewModel = sharedViewModel!!
        registerLoadingEvent()

        val requestId = sharedViewModel!!.loadFilmRecommendationsRoom(true, false, film.idString, lifecycleOwner,
            JoinFilmObserver(sharedViewModel, this@SharedRoomHelper, film)
        )

        requestIdSet.add(requestId)
    }

    /**
     * Like JoinFilmObserver, but the payload pairs the room with its film and no 4003 handling is
     * done; only the room is used for navigation.
     */
    private class JoinFilmIdObserver(val sharedViewModel: SharedRoomViewModel, val helper: SharedRoomHelper) :
        Observer<Tuple5<Any, Boolean, Any, Tuple2<BaseRoomEntity, UserRelatedFilmDetailEntity>, BusinessErrorException?>> {
        override fun onChanged(r: Tuple5<Any, Boolean, Any, Tuple2<BaseRoomEntity, UserRelatedFilmDetailEntity>, BusinessErrorException?>) {
            sharedViewModel.removeObserver(this)
            helper.unregisterLoadingEvent()

            if (!helper.isCleared && helper.checkContextValid()) {
                if (r.second) {
                    helper.navigateRoomDetail(r.forth.first, false, false, false)
                } else {
                    ErrorHandler.showErrorMessage(r.fifth)
                }
            }
        }
    }

    /**
     * Film-id variant; the view model resolves the film along with the room.
     */
    fun joinFilmRoomIfNecessary(filmId: String) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        val sharedViewModel = sharedViewModel!!
        registerLoadingEvent()

        val requestId = sharedViewModel!!.loadFilmRecommendationsRoomWithFilm(true, false,
            filmId, lifecycleOwner, JoinFilmIdObserver(sharedViewModel, this@SharedRoomHelper)
        )

        requestIdSet.add(requestId)
    }

    /**
     * Joins a room given as a wrapper. On business error 4003, if the room has a playing film, the
     * room-settings popup opens for direct creation with it; otherwise, for a non-study room, it
     * opens in picker mode. Any other failure, including 4003 on a study room with no film, ends
     * the flow. The error message is shown on all failures.
     */
    private fun doJoinRoomRequest(showLoading: Boolean, newRoom: RoomWrapperEntity) {
        class JoinRoomEntityObserver() : Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException?>> {

            override fun onChanged(it: Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException?>) {
                if (!isCleared && checkContextValid()) {
                    sharedViewModel!!.removeObserver(this)
                    if (showLoading) unregisterLoadingEvent()
                    var handled = false

                    if (it.second) {
                        // isNewlyCreatedOrJoinedRoom true makes navigateRoomDetail pass the joined
                        // room into the intent.
                        navigateRoomDetail(it.forth, true, false, false)
                    } else {
                        if (it.fifth?.isBusinessCodeError() == true) {
                            if (it.fifth?.code == 4003) {
                                if (newRoom.hasRoom() && newRoom.room.playingFilm != null) {
                                    showRoomOpeningSettingPopup(newRoom.room.playingFilm, true)

                                    handled = true

                                } else if (!newRoom.isStudyRoom) {
                                    showRoomOpeningSettingPopup(null, false)
                                    handled = true
                                }
                            }
                        }

                        if (!handled) {
                            onRequestFinished()
                        }

                        ErrorHandler.showErrorMessage(it.fifth)
                    }
                }
            }
        }

        // Observer first, then loading route, then the request, as in loadUserRoom.
        sharedViewModel!!.observeJoinRoom(lifecycleOwner, JoinRoomEntityObserver())
        if (showLoading) {
            registerLoadingEvent()
        }

        val requestId = sharedViewModel!!.postJoinRoomRequest(showLoading, newRoom.room.roomId, newRoom.room.playingFilm?.id, false)
        requestIdSet.add(requestId)
    }

    /**
     * BaseRoomEntity twin of the wrapper version; same 4003 handling, reading the film straight
     * off the room.
     */
    private fun doJoinRoomRequest(showLoading: Boolean, newRoom: BaseRoomEntity) {
        class JoinBaseRoomEntityObserver() : Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException?>> {

            override fun onChanged(it: Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException?>) {
                if (!isCleared && checkContextValid()) {
                    sharedViewModel!!.removeObserver(this)
                    if (showLoading) unregisterLoadingEvent()
                    var handled = false

                    if (it.second) {
                        navigateRoomDetail(it.forth, true, false, false)
                    } else {
                        if (it.fifth?.isBusinessCodeError() == true) {
                            if (it.fifth?.code == 4003) {
                                if (newRoom.playingFilm != null) {
                                    showRoomOpeningSettingPopup(newRoom.playingFilm, true)

                                    handled = true

                                } else if (!newRoom.isStudyRoom) {
                                    showRoomOpeningSettingPopup(null, false)
                                    handled = true
                                }
                            }
                        }

                        if (!handled) {
                            onRequestFinished()
                        }

                        ErrorHandler.showErrorMessage(it.fifth)
                    }
                }
            }
        }

        sharedViewModel!!.observeJoinRoom(lifecycleOwner, JoinBaseRoomEntityObserver())
        if (showLoading) {
            registerLoadingEvent()
        }

        val requestId = sharedViewModel!!.postJoinRoomRequest(showLoading, newRoom.roomId, newRoom.playingFilm?.id, false)
        requestIdSet.add(requestId)
    }

    /**
     * Id-based join result. The error's extra data is read as the user's room. For a study room,
     * codes 5100, 4004 and 4005 each show a centered toast and the flow ends. For other rooms
     * those codes open the room-settings popup in picker mode. Missing extra data or other codes
     * end the flow; the error message is shown in every failure case.
     */
    private class JoinRoomIdObserver(val helper: SharedRoomHelper, val showLoading: Boolean, val sharedRoomViewModel: SharedRoomViewModel?) :
        Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException?>> {
        override fun onChanged(it: Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException?>) {
            if (!helper.isCleared && helper.checkContextValid()) {
                sharedRoomViewModel!!.removeObserver(this)
                if (showLoading) helper.unregisterLoadingEvent()
                var handled = false

                if (it.second) {
                    helper.navigateRoomDetail(it.forth, true, false, false)
                } else {
                    if (it.fifth?.isBusinessCodeError() == true) {
                        // errorExtraData is cast as a nullable BaseRoomEntity, so absent data
                        // yields null and skips the code checks.
                        val oldRoom = (it.fifth as BusinessErrorException)?.errorExtraData as BaseRoomEntity?
                        if (oldRoom != null) {

                            if (oldRoom.isStudyRoom) {
                                if (it.fifth?.code == 5100) {
                                    ToastUtil.showCenter("你已被踢出房间,禁止加入房间")
                                }

                                if (it.fifth?.code == 4004) {
                                    ToastUtil.showCenter("加入房间失败,直播已结束")
                                }

                                if (it.fifth?.code == 4005) {
                                    ToastUtil.showCenter("加入房间失败,房间已满人")
                                }

                            } else {
                                if (it.fifth?.code == 4004 || it.fifth?.code == 4005 || it.fifth?.code == 5100) {
                                    helper.showRoomOpeningSettingPopup(null, false)
                                    handled = true
                                }
                            }
                        }
                    }

                    if (!handled) {
                        helper.onRequestFinished()
                    }

                    ErrorHandler.showErrorMessage(it.fifth)
                }
            }
        }
    }

    /**
     * Passes no film id and an extra trailing flag that the entity-based joins do not pass.
     */
    private fun doJoinRoomRequest(showLoading: Boolean, newRoomId: String, newRoomImId: String?) {
        sharedViewModel!!.observeJoinRoom(lifecycleOwner, JoinRoomIdObserver(this, showLoading, sharedViewModel))
        if (showLoading) {
            registerLoadingEvent()
        }

        val requestId = sharedViewModel!!.postJoinRoomRequest(showLoading, newRoomId, null, false, true)
        requestIdSet.add(requestId)
    }

    /**
     * Confirm runs the exit-and-join request; cancel ends the flow. The dialog is shown on the
     * helper's fragment manager under the tag "YesOrNoDialog".
     */
    private fun showExitRoomPopupAndJoinNewRoom(oldRoom: RoomWrapperEntity, newRoom: RoomWrapperEntity) {
        ConfirmDialog.newInstance(
            null, getContext().getString(com.bralatec.module_video.R.string.video_hint_already_in_study_room_and_join_new),
            getContext().getString(com.bralatec.module_video.R.string.confirm_en), getContext().getString(com.bralatec.module_video.R.string.confirm_cn), getContext().getString(com.bralatec.module_video.R.string.cancel_en), getContext().getString(com.bralatec.module_video.R.string.cancel_cn),
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    doExitAndJoinNewRoom(oldRoom, newRoom)
                }

                override fun cancel() {
                    onRequestFinished()
                }

            }).show(getFragmentManager(), "YesOrNoDialog")
    }

    /**
     * BaseRoomEntity variant of the same confirm dialog.
     */
    private fun showExitRoomPopupAndJoinNewRoom(oldRoom: BaseRoomEntity, newRoom: BaseRoomEntity) {
        ConfirmDialog.newInstance(
            null, getContext().getString(com.bralatec.module_video.R.string.video_hint_already_in_study_room_and_join_new),
            getContext().getString(com.bralatec.module_video.R.string.confirm_en), getContext().getString(com.bralatec.module_video.R.string.confirm_cn), getContext().getString(com.bralatec.module_video.R.string.cancel_en), getContext().getString(com.bralatec.module_video.R.string.cancel_cn),
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    doExitAndJoinNewRoom(oldRoom, newRoom)
                }

                override fun cancel() {
                    onRequestFinished()
                }

            }).show(getFragmentManager(), "YesOrNoDialog")
    }

    /**
     * Id-based variant of the same confirm dialog.
     */
    private fun showExitRoomPopupAndJoinNewRoom(oldRoomId: String, oldRoomImId: String?, newRoomId: String, newRoomImId: String?) {
        ConfirmDialog.newInstance(
            null, getContext().getString(com.bralatec.module_video.R.string.video_hint_already_in_study_room_and_join_new),
            getContext().getString(com.bralatec.module_video.R.string.confirm_en), getContext().getString(com.bralatec.module_video.R.string.confirm_cn), getContext().getString(com.bralatec.module_video.R.string.cancel_en), getContext().getString(com.bralatec.module_video.R.string.cancel_cn),
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    doExitAndJoinNewRoom(oldRoomId, oldRoomImId, newRoomId, newRoomImId)
                }

                override fun cancel() {
                    onRequestFinished()
                }

            }).show(getFragmentManager(), "YesOrNoDialog")
    }

    /**
     * Exits oldRoom and joins newRoom in one request. For codes 4004, 4005 and 5100, a non-study
     * new room opens the room-settings popup, with its film when present. A study room shows the
     * matching toast, and the flow then ends.
     */
    private fun doExitAndJoinNewRoom(oldRoom: RoomWrapperEntity, newRoom: RoomWrapperEntity) {
        sharedViewModel!!.observeExitAndJoinRoom(lifecycleOwner, object : Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity?, BusinessErrorException?>> {

            override fun onChanged(it: Tuple5<Any, Boolean, Any, RoomWrapperEntity?, BusinessErrorException?>) {
                if (!isCleared && checkContextValid()) {
                    sharedViewModel!!.removeObserver(this)
                    unregisterLoadingEvent()
                    var handled = false

                    if (it.second) {
                        navigateRoomDetail(it.forth!!, true, false, false)
                    } else {
                        if (it.fifth?.isBusinessCodeError() == true) {
                            if (it.fifth?.code == 4004 || it.fifth?.code == 4005 || it.fifth?.code == 5100) {
                                if (!newRoom.isStudyRoom) {
                                    if (newRoom.hasRoom() && newRoom.room.playingFilm != null) {
                                        showRoomOpeningSettingPopup(newRoom.room.playingFilm, true)
                                    } else {
                                        showRoomOpeningSettingPopup(null, false)
                                    }
                                    handled = true

                                } else {
                                    if (it.fifth?.code == 5100) {
                                        ToastUtil.showCenter("你已被踢出房间,禁止加入房间")
                                    }

                                    if (it.fifth?.code == 4004) {
                                        ToastUtil.showCenter("加入房间失败,直播已结束")
                                    }

                                    if (it.fifth?.code == 4005) {
                                        ToastUtil.showCenter("加入房间失败,房间已满人")
                                    }
                                }
                            } else if (it.fifth?.code == 5101) {
                                if (newRoom.hasRoom()) {
                                    joinRoomIfNecessary(newRoom)
                                    handled = true
                                } else if (!newRoom.isStudyRoom) {
                                    showRoomOpeningSettingPopup(null, false)
                                    handled = true
                                }
                            }
                        }

                        if (!handled) {
                            onRequestFinished()
                        }

                        ErrorHandler.showErrorMessage(it.fifth)
                    }
                }
            }
        })
        // Registered after the observer and always on, since the request below is posted with
        // loading true.
        registerLoadingEvent()

        // Sends both rooms' ids and playing-film ids; the old room's IM id comes from the room
        // itself.
        val requestId = sharedViewModel!!.postExitAndJoinRoomRequest(true, oldRoom.room.roomId,
            oldRoom.room.roomImId(), oldRoom.room.playingFilm?.id, newRoom.room.roomId, newRoom.room.playingFilm?.id, false)

        requestIdSet.add(requestId)
    }

    /**
     * BaseRoomEntity twin of the wrapper version. For 4004, 4005 and 5100 it behaves the same way,
     * reading the film directly from the room.
     */
    private fun doExitAndJoinNewRoom(oldRoom: BaseRoomEntity, newRoom: BaseRoomEntity) {
        sharedViewModel!!.observeExitAndJoinRoom(lifecycleOwner, object : Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity?, BusinessErrorException?>> {

            override fun onChanged(it: Tuple5<Any, Boolean, Any, RoomWrapperEntity?, BusinessErrorException?>) {
                if (!isCleared && checkContextValid()) {
                    sharedViewModel!!.removeObserver(this)
                    unregisterLoadingEvent()
                    var handled = false

                    if (it.second) {
                        navigateRoomDetail(it.forth!!, true, false, false)
                    } else {
                        if (it.fifth?.isBusinessCodeError() == true) {
                            if (it.fifth?.code == 4004 || it.fifth?.code == 4005 || it.fifth?.code == 5100) {
                                if (!newRoom.isStudyRoom) {
                                    if (newRoom.playingFilm != null) {
                                        showRoomOpeningSettingPopup(newRoom.playingFilm, true)
                                    } else {
                                        showRoomOpeningSettingPopup(null, false)
                                    }
                                    handled = true

                                } else {
                                    if (it.fifth?.code == 5100) {
                                        ToastUtil.showCenter("你已被踢出房间,禁止加入房间")
                                    }

                                    if (it.fifth?.code == 4004) {
                                        ToastUtil.showCenter("加入房间失败,直播已结束")
                                    }

                                    if (it.fifth?.code == 4005) {
                                        ToastUtil.showCenter("加入房间失败,房间已满人")
                                    }
                                }
                            } else if (it.fifth?.code == 5101) {
                                // Here the retry on 5101 only happens when the new room has a
                                // playing film or is a study room.
                                if (newRoom.playingFilm != null || newRoom.isStudyRoom) {
                                    joinRoomIfNecessary(newRoom)
                                    handled = true
                                } else {
                                    showRoomOpeningSettingPopup(null, false)
                                    handled = true
                                }
                            }
                        }

                        if (!handled) {
                            onRequestFinished()
                        }

                        ErrorHandler.showErrorMessage(it.fifth)
                    }
                }
            }
        })
        registerLoadingEvent()

        val requestId = sharedViewModel!!.postExitAndJoinRoomRequest(true, oldRoom.roomId, oldRoom.roomImId(), oldRoom.playingFilm?.id,
            newRoom.roomId, newRoom.playingFilm?.id, false)

        requestIdSet.add(requestId)
    }


    /**
     * Id-based exit and join. When the error's extra data is a study room and the code is not
     * 5101, the codes map to toasts. Otherwise 4004, 4005 and 5100 open the popup in picker mode,
     * and 5101 retries the join by id.
     */
    private fun doExitAndJoinNewRoom(oldRoomId: String, oldRoomImId: String?, newRoomId: String, newRoomImId: String?) {
        sharedViewModel!!.observeExitAndJoinRoom(lifecycleOwner, object : Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity?, BusinessErrorException?>> {

            override fun onChanged(it: Tuple5<Any, Boolean, Any, RoomWrapperEntity?, BusinessErrorException?>) {
                if (!isCleared && checkContextValid()) {
                    sharedViewModel!!.removeObserver(this)
                    unregisterLoadingEvent()
                    var handled = false

                    if (it.second) {
                        navigateRoomDetail(it.forth!!, true, false, false)
                    } else {
                        if (it.fifth?.isBusinessCodeError() == true) {
                            val oldRoom = (it.fifth as BusinessErrorException)?.errorExtraData as BaseRoomEntity?
                            if (oldRoom != null && oldRoom.isStudyRoom && it.fifth?.code != 5101) {
                                if (it.fifth?.code == 5100) {
                                    ToastUtil.showCenter("你已被踢出房间,禁止加入房间")
                                }

                                if (it.fifth?.code == 4004) {
                                    ToastUtil.showCenter("加入房间失败,直播已结束")
                                }

                                if (it.fifth?.code == 4005) {
                                    ToastUtil.showCenter("加入房间失败,房间已满人")
                                }

                            } else if (it.fifth?.code == 4004 || it.fifth?.code == 4005 || it.fifth?.code == 5100) {
                                showRoomOpeningSettingPopup(null, false)
                                handled = true
                            } else if (it.fifth?.code == 5101) {
                                joinRoomIfNecessary(newRoomId, newRoomImId)
                                handled = true
                            }
                        }

                        if (!handled) {
                            onRequestFinished()
                        }

                        ErrorHandler.showErrorMessage(it.fifth)
                    }
                }
            }
        })
        registerLoadingEvent()

        // No film ids are sent on either side, plus a trailing flag the entity variants do not
        // pass.
        val requestId = sharedViewModel!!.postExitAndJoinRoomRequest(true, oldRoomId,
            oldRoomImId, null, newRoomId, null, false, true)

        requestIdSet.add(requestId)
    }

    /**
     * Computes refreshUserRoomWhenRoomIsNull from the age of the cached user room. Example:
     * updated 150000 ms ago gives false; updated 250000 ms ago gives true, since the threshold is
     * 201000 ms. Four-argument calls in this class resolve here because the public overload has no
     * default for isMyRoom.
     */
    internal fun navigateRoomDetail(room: SimpleFilmRoomInterface, isNewlyCreatedOrJoinedRoom: Boolean, inviteUser: Boolean = false, isMyRoom: Boolean?) {
        navigateRoomDetail(room, isNewlyCreatedOrJoinedRoom, System.currentTimeMillis() - sharedViewModel!!.userRoomUpdatedAt >= 201000L, inviteUser, isMyRoom)
    }

    /**
     * Study rooms open StudyRoomDetailActivity and take isMyRoom from the room itself, ignoring
     * the parameter. Other rooms open RoomDetailActivityV2 with the parameter. Only a newly
     * created or joined room is passed into the intent; otherwise null is passed, so the screen
     * loads by id. Always ends with onRequestFinished.
     */
    fun navigateRoomDetail(room: SimpleFilmRoomInterface, isNewlyCreatedOrJoinedRoom: Boolean, refreshUserRoomWhenRoomIsNull: Boolean = true, inviteUser: Boolean = false, isMyRoom: Boolean?) {
        if (room.isStudyRoom) {
            val intent = Intent(getContext(), StudyRoomDetailActivity::class.java)
            if (isNewlyCreatedOrJoinedRoom) {
                StudyRoomDetailActivity.buildIntentArgs(intent, room.roomImId(), room.id(), room, refreshUserRoomWhenRoomIsNull, inviteUser, room.isMyRoom)
            } else {
                StudyRoomDetailActivity.buildIntentArgs(intent, room.roomImId(), room.id(), null, refreshUserRoomWhenRoomIsNull, inviteUser, room.isMyRoom);
            }
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance of that activity on the task's
            // back stack and removes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            val intent = Intent(getContext(), RoomDetailActivityV2::class.java)
            if (isNewlyCreatedOrJoinedRoom) {
                RoomDetailActivityV2.buildIntentArgs(intent, room.roomImId(), room.id(), room, refreshUserRoomWhenRoomIsNull, inviteUser, isMyRoom)
            } else {
                RoomDetailActivityV2.buildIntentArgs(intent, room.roomImId(), room.id(), null, refreshUserRoomWhenRoomIsNull, inviteUser, isMyRoom);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        onRequestFinished()
    }

    /**
     * Activity's support manager, else the fragment's child manager; confirm dialogs and the
     * room-settings popup attach here, so the popup lookup by tag needs the same manager.
     */
    private fun getFragmentManager(): FragmentManager {
        return if (activity != null) activity!!.supportFragmentManager else fragment!!.childFragmentManager
    }

    private fun getContext(): Context {
        return if (activity != null) activity!! else fragment!!.requireContext()
    }

    private fun getActivity(): Activity {
        return if (activity != null) activity!! else fragment!!.requireActivity()
    }

    private fun startActivity(intent: Intent) {
        if (activity != null) {
            activity!!.startActivity(intent)
        } else {
            fragment!!.startActivity(intent)
        }
    }

    /**
     * Callers pass this as dataLoadedConfirmed to ensureUserRoomLoadedAndNext.
     */
    private fun isUserRoomLoaded(): Boolean {
        return sharedViewModel!!.userRoomSafe != null
    }

    /**
     * Detaches itself and the loading route before checking isCleared, so the view model drops it
     * even when the host is gone. It then forwards the payload on success or the error on failure.
     */
    private class EnsureUserRoomObserver(val viewModel: SharedRoomViewModel, val helper: SharedRoomHelper, val next: RxJavas.RunnableEx<RoomWrapperEntity>?,
                                         val error: RxJavas.RunnableEx<BusinessErrorException>?) : Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException?>> {
        override fun onChanged(r: Tuple5<Any, Boolean, Any, RoomWrapperEntity, BusinessErrorException?>) {
            viewModel.removeObserver(this)
            helper.unregisterLoadingEvent()

            if (!helper.isCleared && helper.checkContextValid()) {
                if (r.second) {
                    next?.run(r.forth)
                } else {
                    error?.run(r.fifth)
                }
            }
        }
    }

    /**
     * If the user is not validly in a room, the room-settings popup opens for direct creation with
     * the film. Otherwise the user is asked to exit the current room first. The film must be
     * non-null for both, which the signature guarantees.
     */
    private fun openRoomOrAddPlaylistFilmInternalV2(film: UserRelatedFilmDetailEntity) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        sharedViewModel!!.ensureUserRoomLoadedAndNext(lifecycleOwner!!, isUserRoomLoaded(),
            {
                if (!SharedRoomViewModel.isValidAndMaybeInRoom(it)) {
                    showRoomOpeningSettingPopup(film, true)

                } else {
                    showExitRoomPopupAndCreateRoom(film, it!!, true)
                }
                return@ensureUserRoomLoadedAndNext true
            }, {
                ErrorHandler.showErrorMessage(it)
                onRequestFinished()
                return@ensureUserRoomLoadedAndNext true
            })
    }

    /**
     * @param navigateRoomWhenSuccess 成功打开房间后, 是否跳转到房间
     * @param inviteUser 成功打开房间后, 是否需要发送邀请信息
     */
    fun openRoom(films: List<String>, form: RoomOpeningSettingFragment.RoomSettingsForm, navigateRoomWhenSuccess: Boolean = true, inviteUser: Boolean = false) {
        // Creates a room with several films straight from a filled-in form, without the user-room
        // check or settings popup.
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        createRoomRequest(films, form, navigateRoomWhenSuccess, inviteUser)
    }

    /**
     * createRoomDirectly follows film != null. Example: with a null film the popup opens in picker
     * mode, so the IllegalAccessException guards in the popup and exit paths are never hit.
     */
    fun openNewRoomIfNecessary(film: UserRelatedFilmDetailEntity?) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        sharedViewModel!!.ensureUserRoomLoadedAndNext(lifecycleOwner!!, isUserRoomLoaded(),
            {
                if (!SharedRoomViewModel.isValidAndMaybeInRoom(it)) {
                    showRoomOpeningSettingPopup(film, film != null)

                } else {
                    showExitRoomPopupAndCreateRoom(film, it!!, film != null)
                }
                return@ensureUserRoomLoadedAndNext true
            }, {
                ErrorHandler.showErrorMessage(it)
                onRequestFinished()
                return@ensureUserRoomLoadedAndNext true
            })
    }

    /**
     * Same as passing no film, so the popup opens in picker mode.
     */
    fun openNewRoomIfNecessary() {
        openNewRoomIfNecessary(null)
    }

    /**
     * Single-film creation called from the settings popup. On success the room is handled
     * (navigation and finish) and then the popup is dismissed. This works because
     * onRequestFinished keeps the host references. On failure the popup is dismissed and the flow
     * ends. No request id is recorded.
     */
    internal fun createRoomRequest(form: RoomOpeningSettingFragment.RoomSettingsForm) {
        val filmId = form.filmId
        val isOpenTypePublic = form.isOpenTypePublic
        val isCapacityTypeMultiple = form.isCapacityTypeMultiple

        sharedViewModel!!.observeCreateRoom(lifecycleOwner, object : Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity?, BusinessErrorException?>> {
            override fun onChanged(r: Tuple5<Any, Boolean, Any, RoomWrapperEntity?, BusinessErrorException?>) {
                sharedViewModel!!.removeObserver(this)
                unregisterLoadingEvent()

                if (!isCleared && checkContextValid()) {
                    if (r.second) {
                        handleRoomCreated(r.forth!!)
                        dismissRoomOpeningSettingPopup()
                    } else {
                        dismissRoomOpeningSettingPopup()
                        onRequestFinished()
                    }
                }
            }
        })
        registerLoadingEvent()

        // Posted with loading on to match the registration just above.
        sharedViewModel!!.postCreateRoomRequest(true, filmId, isOpenTypePublic, isCapacityTypeMultiple)
    }

    /**
     * Multi-film variant used by openRoom; navigateRoomWhenSuccess and inviteUser are handed to
     * handleRoomCreated.
     */
    private fun createRoomRequest(films: List<String>, form: RoomOpeningSettingFragment.RoomSettingsForm, navigateRoomWhenSuccess: Boolean = true, inviteUser: Boolean = false) {
        val isOpenTypePublic = form.isOpenTypePublic
        val isCapacityTypeMultiple = form.isCapacityTypeMultiple

        sharedViewModel!!.observeCreateRoom(lifecycleOwner, object : Observer<Tuple5<Any, Boolean, Any, RoomWrapperEntity?, BusinessErrorException?>> {
            override fun onChanged(r: Tuple5<Any, Boolean, Any, RoomWrapperEntity?, BusinessErrorException?>) {
                sharedViewModel!!.removeObserver(this)
                unregisterLoadingEvent()

                if (!isCleared && checkContextValid()) {
                    if (r.second) {
                        handleRoomCreated(r.forth!!, navigateRoomWhenSuccess, inviteUser)
                        dismissRoomOpeningSettingPopup()
                    } else {
                        dismissRoomOpeningSettingPopup()
                        onRequestFinished()
                    }
                }
            }
        })
        registerLoadingEvent()

        sharedViewModel!!.postCreateRoomRequest(true, films, isOpenTypePublic, isCapacityTypeMultiple)
    }

    private var sharedViewModelStore: ViewModelStore? = null

    /**
     * Throws IllegalAccessException when direct creation is requested without a film. Confirm
     * exits the old room and then opens the settings popup; cancel ends the flow.
     */
    private fun showExitRoomPopupAndCreateRoom(newFilm: UserRelatedFilmDetailEntity?, oldRoom: RoomWrapperEntity, createRoomDirectly: Boolean = true) {
        if (createRoomDirectly && newFilm == null) {
            throw IllegalAccessException("showExitRoomPopupAndCreateRoom, createRoomDirectly=true, but film is NULL")
        }

        ConfirmDialog.newInstance(null, getContext().getString(com.bralatec.module_video.R.string.video_hint_already_in_room_and_create_new),
            getContext().getString(com.bralatec.module_video.R.string.confirm_en), getContext().getString(com.bralatec.module_video.R.string.confirm_cn), getContext().getString(com.bralatec.module_video.R.string.cancel_en), getContext().getString(com.bralatec.module_video.R.string.cancel_cn),
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    doExitAndCreateNewRoom(oldRoom, newFilm, createRoomDirectly)
                }

                override fun cancel() {
                    onRequestFinished()
                }
            }).show(getFragmentManager(), "YesOrNoDialog")
    }

    /**
     * Without confirmation the removal is posted at once. With confirmation, declining calls the
     * caller's callback before ending the flow.
     */
    fun removeRoomPlaylistFilm(showConfirm: Boolean, roomId: String, roomImId: String?, filmId: String, callback: OnCancelListener?) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        if (!showConfirm) {
            removeRoomPlaylistFilmsInternal(roomId, roomImId, filmId)
        } else {
            class RemoveFilmConfirmListener() : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    removeRoomPlaylistFilmsInternal(roomId, roomImId, filmId)
                }

                override fun cancel() {
                    callback?.onCancel()
                    onRequestFinished()
                }
            }

            ConfirmDialog.newInstance(null, "确定要删除该电影吗？",
                getContext().getString(com.bralatec.module_video.R.string.confirm_en), getContext().getString(com.bralatec.module_video.R.string.confirm_cn), getContext().getString(com.bralatec.module_video.R.string.cancel_en),
                getContext().getString(com.bralatec.module_video.R.string.cancel_cn), RemoveFilmConfirmListener()).show(getFragmentManager(), "YesOrNoDialog")
        }
    }

    /**
     * Adds several films to a room's playlist after the login check.
     */
    fun addRoomPlaylistFilms(roomId: String, roomImId: String?, filmIds: List<String>, films: List<UserRelatedFilmDetailEntity>?) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        addRoomPlaylistFilmsInternal(roomId, roomImId, filmIds, films)
    }

    /**
     * Adds one film to a room's playlist after the login check.
     */
    fun addRoomPlaylistFilm(roomId: String, roomImId: String?, filmId: String, film: UserRelatedFilmDetailEntity?) {
        if (!checkLoginIfNecessary(true)) {
            onRequestFinished()
            return
        }

        addRoomPlaylistFilmInternal(roomId, roomImId, filmId, film)
    }

    /**
     * On success a centered toast is shown; a failure gets no handling in this observer.
     */
    private fun addRoomPlaylistFilmInternal(roomId: String, roomImId: String?, filmId: String, film: UserRelatedFilmDetailEntity?) {
        sharedViewModel!!.observeAddFilmToRoom(
            lifecycleOwner, object : Observer<Tuple5<Any?, Boolean, Any?, MutableList<FilmWrapperEntity>?, BusinessErrorException?>> {
                override fun onChanged(it: Tuple5<Any?, Boolean, Any?, MutableList<FilmWrapperEntity>?, BusinessErrorException?>) {
                    sharedViewModel!!.removeObserver(this)
                    unregisterLoadingEvent()

                    if (it.second) {
                        ToastUtil.showCenter("添加成功")
                    }
                }
            }
        )

        registerLoadingEvent()
        sharedViewModel!!.postAddPlaylistFilmRequest(true, roomId, roomImId, filmId, film)
    }

    /**
     * Multi-film twin of addRoomPlaylistFilmInternal.
     */
    private fun addRoomPlaylistFilmsInternal(roomId: String, roomImd: String?, filmIds: List<String>, films: List<UserRelatedFilmDetailEntity>?) {
        sharedViewModel!!.observeAddFilmToRoom(
            lifecycleOwner, object : Observer<Tuple5<Any?, Boolean, Any?, MutableList<FilmWrapperEntity>?, BusinessErrorException?>> {
                override fun onChanged(it: Tuple5<Any?, Boolean, Any?, MutableList<FilmWrapperEntity>?, BusinessErrorException?>) {
                    sharedViewModel!!.removeObserver(this)
                    unregisterLoadingEvent()

                    if (it.second) {
                        ToastUtil.showCenter("添加成功")
                    }
                }
            }
        )

        registerLoadingEvent()
        sharedViewModel!!.postAddPlaylistFilmsRequest(true, roomId, roomImd, filmIds, films)
    }

    /**
     * On success a centered toast is shown. On failure the room's playlist is reloaded from the
     * server through the view model. Both paths end the flow.
     */
    internal fun removeRoomPlaylistFilmsInternal(roomId: String, roomImId: String?, filmId: String) {
        class RemoveFilmObserver() : Observer<Tuple5<Any?, Boolean, Any?, MutableList<FilmWrapperEntity>?, BusinessErrorException?>> {
            override fun onChanged(it: Tuple5<Any?, Boolean, Any?, MutableList<FilmWrapperEntity>?, BusinessErrorException?>) {
                sharedViewModel!!.removeObserver(this)
                unregisterLoadingEvent()

                if (!isCleared && checkContextValid()) {
                    if (it.second) {
                        ToastUtil.showCenter("删除成功")
                        onRequestFinished()
                    } else {
                        sharedViewModel!!.loadRemoteRoomPlaylist(false, true, roomId, roomImId)
                        onRequestFinished()
                    }
                }
            }
        }

        sharedViewModel!!.observeRemoveFilmFromRoom(lifecycleOwner, RemoveFilmObserver())
        registerLoadingEvent()

        sharedViewModel!!.postRemoveFilmFromRoomRequest(true, roomId, roomImId, filmId)
    }

    /**
     * A failed login check starts the login flow and returns. The observer ends the flow on any
     * result and shows the error only on failure.
     */
    fun exitRoom(showLoading: Boolean, oldRoom: SimpleFilmRoomInterface) {
        if (!checkLoginIfNecessary(true)) {
            return
        }

        class ExitRoomObserver() : Observer<Tuple5<Any?, Boolean, Any?, String?, BusinessErrorException?>> {

            override fun onChanged(it: Tuple5<Any?, Boolean, Any?, String?, BusinessErrorException?>) {
                sharedViewModel!!.removeObserver(this)
                if (showLoading) unregisterLoadingEvent()

                onRequestFinished()

                if (!it.second) {
                    ErrorHandler.showErrorMessage(it.fifth)
                }
            }
        }

        sharedViewModel!!.observeExitRoom(lifecycleOwner, ExitRoomObserver())
        if (showLoading) {
            registerLoadingEvent()
        }

        // Ids come from the room's interface methods, including its playing film id.
        sharedViewModel!!.postExitRoomRequest(showLoading, oldRoom.id(), oldRoom.roomImId(), oldRoom.playingFilmId())
    }

    /**
     * Same film guard as the other creation paths. Exits the old room, then opens the settings
     * popup in the mode given by createRoomDirectly.
     */
    private fun doExitAndCreateNewRoom(oldRoom: RoomWrapperEntity, newFilm: UserRelatedFilmDetailEntity?, createRoomDirectly: Boolean = true) {
        if (createRoomDirectly && newFilm == null) {
            throw IllegalAccessException("doExitAndCreateNewRoom, createRoomDirectly=true, but film is NULL")
        }

        sharedViewModel!!.observeExitRoom(lifecycleOwner, object : Observer<Tuple5<Any, Boolean, Any, String?, BusinessErrorException?>> {

            override fun onChanged(it: Tuple5<Any, Boolean, Any, String?, BusinessErrorException?>) {
                sharedViewModel!!.removeObserver(this)
                unregisterLoadingEvent()

                if (!isCleared && checkContextValid()) {
                    // Error code 5101 leads to the same settings popup as a successful exit. Other
                    // failures show the error and end the flow.
                    if (it.second) {
                        showRoomOpeningSettingPopup(newFilm, createRoomDirectly)
                    } else {
                        if (it.fifth?.isBusinessCodeError() == true && it.fifth?.code == 5101) {
                            showRoomOpeningSettingPopup(newFilm, createRoomDirectly)
                        } else {
                            ErrorHandler.showErrorMessage(it.fifth)
                            onRequestFinished()
                        }
                    }
                }
            }
        })
        registerLoadingEvent()

        // Loading is on, matching the registration above.
        sharedViewModel!!.postExitRoomRequest(true, oldRoom.room.roomId, oldRoom.roomImId(), oldRoom.room?.playingFilm?.id);
    }

    /**
     * Looks the popup up by the "room_settings" tag used in showRoomOpeningSettingPopup.
     * dismissAllowingStateLoss lets this run even after the host has saved its state.
     */
    internal fun dismissRoomOpeningSettingPopup() {
        (getFragmentManager().findFragmentByTag("room_settings") as RoomOpeningSettingFragmentV2?)?.let {
            it.dismissAllowingStateLoss()
        }
    }

    /**
     * A new fragment is built on every call. The callback carries createRoomDirectly and a
     * reference to this helper, and the fragment shares the helper's view model.
     */
    internal fun showRoomOpeningSettingPopup(film: UserRelatedFilmDetailEntity?, createRoomDirectly: Boolean = true) {
        if (createRoomDirectly && film == null) {
            throw IllegalAccessException("showRoomOpeningSettingPopup, createRoomDirectly=true, but film is NULL")
        }

        val manager = getFragmentManager()
        val dialog = RoomOpeningSettingFragmentV2()
        dialog.setRoomCallback(RoomCallbackImpl(createRoomDirectly, this));
        dialog.setInitialFilm(film)
        dialog.setViewModelStore(sharedViewModelStore)
        dialog.setSharedRoomViewModel(sharedViewModel)
        dialog.show(manager, "room_settings")
    }

    /**
     * Hands the form to the film picker screen, which continues creation there; this helper's flow
     * ends right after starting it.
     */
    internal fun navigatePickFilmsAndCreateRoom(form: RoomOpeningSettingFragment.RoomSettingsForm) {
        var intent = Intent(getContext(), FilmPickerAndOpenRoomActivity::class.java)
        FilmPickerAndOpenRoomActivity.buildIntentArgs(intent, form)
        startActivity(intent)
        onRequestFinished()
    }

    /**
     * Resolves to the internal navigateRoomDetail, so isMyRoom is true and the room is passed into
     * the intent as newly created. Ends the flow whether or not it navigates.
     */
    internal fun handleRoomCreated(room: RoomWrapperEntity, navigateRoomWhenSuccess: Boolean = true, inviteUser: Boolean = false) {
        if (navigateRoomWhenSuccess) {
            navigateRoomDetail(room, true, inviteUser, true)
        }

        onRequestFinished()
    }

    /**
     * @param dataLoadedConfirmed 是否已确保数据被加载
     */
    private fun SharedRoomViewModel.ensureUserRoomLoadedAndNext(
        lifecycleOwner: LifecycleOwner?,
        dataLoadedConfirmed: Boolean,
        next: RxJavas.RunnableEx<RoomWrapperEntity>?,
        error: RxJavas.RunnableEx<BusinessErrorException>?
    ): Boolean {
        // A cached room updated within the last 30000 ms (half a minute) is reused. Example:
        // updated 20 s ago with a room present, next runs synchronously and true is returned.
        // Updated 40 s ago, the observer below is attached, loading shows, a forced refresh is
        // posted and false is returned; next then runs from EnsureUserRoomObserver.
        if (System.currentTimeMillis() - this.userRoomUpdatedAt <= DateUtils.MINUTE_IN_MILLIS / 2) {
            if (dataLoadedConfirmed || userRoomSafe != null) {
                next?.run(userRoomSafe)
                return true
            }
        }

        // The observer is attached to the user-room stream, while the request is the view model's
        // forced refresh; the refresh's request id is not recorded.
        observeUserRoom(lifecycleOwner, EnsureUserRoomObserver(this, this@SharedRoomHelper, next, error))
        registerLoadingEvent()
        forceRefreshUserRoom(true)
        return false
    }

    /**
     * Only onRoomCreatedClick, onRoomCreated and onCancel are interface overrides; onCancel only
     * calls the empty roomOpeningCancelled.
     */
    private class RoomCallbackImpl constructor(val createRoomDirectly: Boolean, val helper: SharedRoomHelper) : RoomOpeningSettingFragment.RoomCallback {
        fun getInitialCapacityTypeMultiple(): Boolean {
            return true
        }

        fun getInitialOpenTypePublic(): Boolean {
            return !createRoomDirectly
        }

        fun roomOpeningCancelled() {

        }

        fun onCreateRoomNetCall(form: RoomOpeningSettingFragment.RoomSettingsForm) {
            helper.createRoomRequest(form)
        }

        fun onSelectFilmRequest(form: RoomOpeningSettingFragment.RoomSettingsForm) {
            helper.navigatePickFilmsAndCreateRoom(form)
        }

        /**
         * In direct mode the popup stays open until the create result dismisses it. In picker mode
         * the picker screen opens and the popup is dismissed at once. Always returns true.
         */
        override fun onRoomCreatedClick(form: RoomOpeningSettingFragment.RoomSettingsForm): Boolean {
            if (createRoomDirectly) {
                onCreateRoomNetCall(form)
            } else {
                onSelectFilmRequest(form)
                helper.dismissRoomOpeningSettingPopup()
            }
            return true
        }

        /**
         * Uses handleRoomCreated defaults, so the new room is opened without an invite.
         */
        override fun onRoomCreated(room: RoomWrapperEntity) {
            helper.handleRoomCreated(room)
        }

        override fun onCancel() {
            roomOpeningCancelled()
        }

    }

    fun openRoomOrAddPlaylistFilmV0(film: UserRelatedFilmDetailEntity) {
        // No-op.
    }

    /**
     * Callback for removeRoomPlaylistFilm, run when the user declines the removal.
     */
    interface OnCancelListener {
        fun onCancel()
    }
}
