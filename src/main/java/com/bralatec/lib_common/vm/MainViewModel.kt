/*
 * A view model shared by an activity and its fragments: they pass tab, pager, fullscreen, app-bar,
 * tooltip and readiness signals to each other through UnPeekLiveData fields, and it fetches
 * coupons, profile, app version, gift package and chat summary through the inherited model.
 * Callers get it from obtainMainViewModel, so every caller using the same activity shares one
 * instance and one set of event fields. Gift package and chat summary results are published under
 * a string key by requestOrLoadData. The matching observe method listens on that same key.
 */
package com.bralatec.lib_common.vm

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.rxjava.rxlife.RxLifeEx
import com.bralatec.lib_base.base.AppViewModelFactory
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.app.AppVersionEntity
import com.bralatec.lib_base.bean.app.GiftPackageEntity
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.message.ImMessageSummaryEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.event.SimpleSharedEventBus
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.helper.UserLoader
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.AppSettingsViewModel

import io.reactivex.rxjava3.core.Observable

class MainViewModel : AppSettingsViewModel() , UserLoader {

    companion object {

        /**
         * Because the provider is scoped to the activity, every fragment that passes the same
         * activity gets the same instance, so an event set by one fragment reaches the others.
         */
        fun obtainMainViewModel(activity: AppCompatActivity): MainViewModel {
            val factory =
                AppViewModelFactory.getInstance()
            return ViewModelProvider(activity, factory)[MainViewModel::class.java]
        }
    }

    val activityPageIndexChangedEvent = UnPeekLiveData<Int>()

    val activityTabNavigationEvent = UnPeekLiveData<Int>()
    val homeFragmentTabChangedEvent =
        UnPeekLiveData<Int>()
    val homeFragmentSubTabNavigationEvent = UnPeekLiveData<Int>()
    val activityChildFragmentSubTabNavigationEvent = UnPeekLiveData<Tuple2<Int, Int>>()
    val mainScreenEnterFullscreenChangeEvent = UnPeekLiveData<EnterFullScreenEvent>()
    val appBarExpandChangeEvent = UnPeekLiveData<Boolean>()
    val exitFullscreenEvent = UnPeekLiveData<Boolean>()
    /**
     * Private, so it is only reached through observeShowCenterToolTip and
     * notifyShouldShowCenterToolTip.
     */
    private val showCenterToolTip = UnPeekLiveData<Boolean>()
    val newerCouponEvent = UnPeekLiveData<CouponEntity>()
    val newerCouponFailEvent = UnPeekLiveData<String>()
    val squareFragmentSubTabNavigationEvent = UnPeekLiveData<Int>()
    val isReadyForHomeFreeCoursePlayEvent = UnPeekLiveData<Boolean>()

    /**
     * Before the first notification the value is null, which counts as not ready.
     */
    fun isReadyForHomeFreeCoursePlay() : Boolean {
        return isReadyForHomeFreeCoursePlayEvent.value ?: false
    }

    /**
     * Nothing in this class sets the flag back to false, so only the first call emits and later
     * calls do nothing.
     */
    fun notifyReadyForHomeFreeCoursePlay() {
        if (!isReadyForHomeFreeCoursePlay()) {
           isReadyForHomeFreeCoursePlayEvent.value = true
        }
    }

    /**
     * Returns false until some page has sent an EnterFullScreenEvent.
     */
    fun isMainScreenInFullScreen(): Boolean {
        return mainScreenEnterFullscreenChangeEvent.value?.let { event ->
            event.enterFullScreen
        } ?: false
    }

    fun notifyMainScreenEnterFullScreen(enterFullScreen: Boolean, fromPage: Any?) {
        mainScreenEnterFullscreenChangeEvent.value = EnterFullScreenEvent(enterFullScreen, fromPage)
    }

    /**
     * fromPage is carried as given, so observers can tell which page asked for the change.
     */
    class EnterFullScreenEvent(var enterFullScreen: Boolean, var fromPage: Any?) :
        SimpleSharedEventBus.AbstractEvent(0, 0)

    fun observeMainEnterFullScreen(owner: LifecycleOwner, observer: Observer<EnterFullScreenEvent>) {
        mainScreenEnterFullscreenChangeEvent.observe(owner, observer)
    }

    fun observeShowCenterToolTip(owner: LifecycleOwner, observer: Observer<Boolean>) {
        showCenterToolTip.observe(owner, observer)
    }

    fun notifyShouldShowCenterToolTip(showToolTip: Boolean) {
        showCenterToolTip.value = showToolTip
    }

    fun notifyActivityPagerIndexChanged(tabIndex: Int) {
        activityPageIndexChangedEvent.value = tabIndex;
    }

    /**
     * Skips the write when the index is unchanged: with value 2, a call with 2 emits nothing. The
     * value starts as null, so the first call always emits.
     */
    fun notifyHomeFragmentTabChanged(tabIndex: Int) {
        if (homeFragmentTabChangedEvent.value != tabIndex) {
            homeFragmentTabChangedEvent.value = tabIndex
        }
    }

    /**
     * Packs the pager id and sub-tab id into one Tuple2, so observers get both in a single
     * emission.
     */
    fun postActivityFragmentSubTabNavigationEvent(fragmentPagerId: Int, subTabId: Int) {
        activityChildFragmentSubTabNavigationEvent.setValue(Tuple2(fragmentPagerId, subTabId))
    }

    fun postActivityFragmentNavigationEvent(tabId: Int) {
        activityTabNavigationEvent.setValue(tabId)
    }

    fun notifyMainFragmentTabNavigationEvent(tabIndex: Int) {
        homeFragmentSubTabNavigationEvent.value = tabIndex;
    }

    /**
     * Uses postValue instead of a direct set, unlike the navigation setters above.
     */
    fun notifySquareFragmentSubTabNavigationEvent(tabIndex: Int) {
        squareFragmentSubTabNavigationEvent.postValue(tabIndex)
    }

    /**
     * Same duplicate check as notifyHomeFragmentTabChanged. Because the value starts as null, the
     * first call emits whether it passes true or false.
     */
    fun notifyAppBarExpandChange(expanded: Boolean) {
        if (appBarExpandChangeEvent.value == expanded) {
            return;
        }

        appBarExpandChangeEvent.value = expanded
    }

    fun notifyExitFullscreenEvent(isExitFullscreen: Boolean) {
        exitFullscreenEvent.postValue(isExitFullscreen)
    }

    /**
     * The subscription is bound to a fresh unique scope and delivered on the main thread. A
     * failure posts an empty string, so fail observers learn that it failed but get no error
     * detail.
     */
    fun loadCouponsForNewer() {
        model.getCouponByType(7)
            .to(RxLifeEx.toMain(createUniqueScope()))
            .subscribe({
                newerCouponEvent.postValue(it);
            }, {
                newerCouponFailEvent.postValue("")
            })
    }

    /**
     * Returns the bare observable, so the caller subscribes and controls its lifetime, unlike
     * loadCouponsForNewer.
     */
    fun loadCouponObservable() : Observable<CouponEntity> {
        return model.getCouponByType(9);
    }

    fun loadZeroCourseCoupon() : Observable<CouponEntity> {
        return model.getCouponByType(10);
    }

    fun getUserProfile() : Observable<UserProfileWrapperEntity> {
        return model.getUserProfile()
    }

    fun checkAppVersion() : Observable<AppVersionEntity> {
        return model.getAppVersion()
    }

    fun loadGiftPackage() {
        // The result is published under the key "loadGiftPackage", the key observeGiftPackage
        // listens on, so the two strings must stay equal.
        requestOrLoadData(model.getGiftPackage(), false, "loadGiftPackage", 0, null, false, false, null, false, null)
    }

    /**
     * Removes any earlier observers on the key before adding the new one, so repeated calls leave
     * only this observer, wrapped by AutoRemoveObserver with this view model.
     */
    fun observeGiftPackage(owner: LifecycleOwner, observer: Observer<Tuple5<String, Boolean, Any?, GiftPackageEntity, BusinessErrorException>>) {
        val observerWrapper: Observer<Tuple5<String, Boolean, Any?, GiftPackageEntity, BusinessErrorException>> = AutoRemoveObserver.wrap(this, observer)
        removeObservers("loadGiftPackage")
        observe("loadGiftPackage", owner, observerWrapper)
    }

    fun loadChatMessageSummary() {
        // Differs from loadGiftPackage in its key and in its ninth argument, which is true here.
        requestOrLoadData(model.getChatMessageSummary(), false, "loadChatMessageSummary", 0, null, false, false, null, true, null)
    }

    fun observeChatMessageSummary(owner: LifecycleOwner, observer: Observer<Tuple5<String, Boolean, Any?, ImMessageSummaryEntity, BusinessErrorException>>) {
        val observerWrapper : Observer<Tuple5<String, Boolean, Any?, ImMessageSummaryEntity, BusinessErrorException>> = AutoRemoveObserver.wrap(this, observer)
        removeObservers("loadChatMessageSummary")
        observe("loadChatMessageSummary", owner, observerWrapper)
    }
}
