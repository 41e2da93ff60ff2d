/*
 * Loads feed, friend, label and reward-rank data from the inherited `model` and publishes each
 * result to LiveData fields the UI observes. Every request is bound to this ViewModel's lifecycle
 * through RxLife and delivered on the main thread, which is why most handlers assign `.value`
 * directly. The two paged lists keep their own zero-based counters, which reset on refresh and
 * advance only after a non-empty page. Follow and like actions report success through a
 * caller-supplied NetCallback instead of LiveData.
 */
package com.bralatec.module_dynamic.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.data.pojo.Moment
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.ToastUtil
import io.reactivex.rxjava3.disposables.Disposable

class DynamicViewModel : BaseViewModel() {
    var mayKnowsPager = 0

    /**
     * Page index for the followed feed. A refresh resets it to 0, and each non-empty page adds 1,
     * so after an empty page the next call asks for the same index again.
     */
    private var dynamicPage = 0
    val followDynamic: MutableLiveData<List<CommonMomentWrapperEntity>> = MutableLiveData()
    val followDynamicFailed: MutableLiveData<String> = MutableLiveData()

    var listDynamic: List<CommonMomentWrapperEntity>? = null

    var mayKnowUsers: MutableLiveData<List<CommonFriendUserEntity>> = MutableLiveData()
    var mayKnowUsersOnFail: MutableLiveData<String> = MutableLiveData()

    var recommendSuc: MutableLiveData<List<CommonMomentWrapperEntity>> = MutableLiveData()
    var recommendFail: MutableLiveData<String> =  MutableLiveData()

    private var recommendPager = 0
    var recommendGuessLabelSuc: MutableLiveData<List<LabelEntity>> = MutableLiveData()


    val dynamicDetail: UnPeekLiveData<CommonMomentWrapperEntity> = UnPeekLiveData()
    val dynamicDetailFail: UnPeekLiveData<BusinessErrorException?> = UnPeekLiveData()


    var mAllFriendsLiveData: MutableLiveData<UserAllFriendsWrapperEntity> = MutableLiveData()
    var mAllFriendsLiveDataOnFail: MutableLiveData<String> = MutableLiveData()

    /**
     * Requests friends for the id from UserProfileUtils. Success is set on the main thread, and a
     * failure posts only the error message.
     */
    fun getAllFriends() {
        model.getAllFriends(UserProfileUtils.getUserIdLong())
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<UserAllFriendsWrapperEntity>() {
                override fun onSuccess(t: UserAllFriendsWrapperEntity) {
                    mAllFriendsLiveData.value = t
                }

                override fun onErr(error: BusinessErrorException) {
                    mAllFriendsLiveDataOnFail.postValue(error.msg)
                }
            })
    }



    fun getFollowDynamic(isRefresh:Boolean = false) {
        if (isRefresh){
            dynamicPage=0
        }

        // Every ROOM entry has its room user marked as followed before anything is published.
        model.getMyFollowDynamicList(dynamicPage).lifeOnMain(this).netCallback({ list ->
            list.forEach {
                if (it.dynamicType == DynamicType.ROOM) {
                    it.room?.user?.follow=true
                }
            }


            if (list.isNotEmpty()){
                dynamicPage++

                val afterSort = list.sortedByDescending {
                    if (it.dynamicType == DynamicType.ROOM){
                        it.room?.createTime ?: ""
                    }else{
                        it.createTime ?: ""
                    }
                }
                followDynamic.value = afterSort
            }else{
                // An empty page is still published, and the page counter is left unchanged.
                followDynamic.value = list
            }
        },{
            followDynamicFailed.value =it.msg
        })
    }


    /**
     * `showError` only decides whether ErrorHandler displays the error. The failure is posted to
     * dynamicDetailFail in every case.
     */
    fun getDynamicDetail(dynamicId: String, showError: Boolean) {
        model.getDynamicDetail(dynamicId).lifeOnMain(this).netCallback({
            // Labels are sorted by name before publishing. If the moment or its labels are null,
            // the labels stay null.
            it.moment?.labels = it.moment?.labels?.sortedBy { it.name }
            dynamicDetail.value = it
        }, {
            if (showError) {
                ErrorHandler.showErrorMessage(it)
            }
            dynamicDetailFail.postValue(it)
        })
    }

    fun getSystemRecommend(isRefresh:Boolean = false) {
        if (isRefresh){
            recommendPager=0
        }
        // Asks for 10 items per page, starting at recommendPager.
        model.getSystemRecommendedDynamics(
            recommendPager,
            10
        ).lifeOnMain(this).netCallback({
            // Emptiness is checked before nulls are filtered out. A page made only of nulls still
            // advances the counter but publishes an empty list.
            if (it.isNotEmpty()){
                recommendPager++
                val afterSort = it.filterNotNull().sortedByDescending { it.createTime }
                recommendSuc.value = afterSort
            }else{
                recommendSuc.value = it.filterNotNull()
            }
        },{
            recommendFail.value =it.msg
        })
    }



    /**
     * A visitor is routed to "/login/login" and a null id shows a toast; neither case sends a
     * request. On failure ErrorHandler shows the error and `callBack` is not called.
     */
    fun followUser(followUserId: Long?, callBack: NetCallback<String>) {
        if (UserProfileUtils.isVisitor()) {
            RouteCenter.navigate("/login/login")
            return
        }
        if (followUserId == null) {
            ToastUtils.showShort("用户信息有误")
            return
        }

        model.followUser(followUserId).lifeOnMain(this).netCallback({
            callBack?.onSuccess("")
            ToastUtil.showCenter("关注成功")
        }, {
          ErrorHandler.showErrorMessage(it)
        })
    }

    /**
     * Likes or unlikes any target named by `id` and `snippet`. The callback runs only on success,
     * and errors go to ErrorHandler.
     */
    fun markLikeOrUnLike(
        isLike: Boolean,
        id: String,
        snippet: String,
        callBack: NetCallback<String>
    ) {
        model.doLikeOrCancel(isLike, id, snippet).lifeOnMain(this).netCallback({
            callBack?.onSuccess("")
        }, {
            ErrorHandler.showErrorMessage(it)
        })

    }

    /**
     * Sends the opposite of `bean.like` as a "MOMENT" like, using "" when the id is null. On
     * success it changes `bean` in place: for example, a liked moment with likeCount 5 becomes
     * unliked with 4. No onErr is overridden here.
     */
    fun markLikeOrUnLike(bean: Moment, callBack: NetCallback<String>) {
        if (bean.like) {
            model.doLikeOrCancel(false, bean.id?:"", "MOMENT")
                .to(RxLife.toMain(this))
                .subscribe(object : NetCallback<String>() {
                    override fun onSuccess(s: String) {
                        bean.like = false
                        bean.momentStatistic?.let { it.likeCount-- }
                        callBack.onSuccess("")
                    }

                })
        } else {
            model.doLikeOrCancel(true, bean.id?:"", "MOMENT")
                .to(RxLife.toMain(this))
                .subscribe(object : NetCallback<String>() {
                    override fun onSuccess(s: String) {
                        bean.like = true
                        bean.momentStatistic?.let { it.likeCount++ }
                        callBack.onSuccess("")
                    }

                })
        }
    }

    /**
     * Requests 5 guessed labels with an empty first argument. Only success is handled, and it is
     * posted.
     */
    fun getGuessLabels() {
        model.recommendationLabelsGuess("", 5)
            .lifeOnMain(this)
            .netCallback({
                recommendGuessLabelSuc.postValue(it)
            })
    }

    companion object{
    }


    /**
     * Holds the subscription of the latest reward-rank request so a newer call can cancel it.
     */
    var rankDisposable: Disposable? = null
    var rewardRankSuccess: UnPeekLiveData<Tuple3<Int, String, List<UserRewardEntity>>> = UnPeekLiveData()
    var rewardRankFail: UnPeekLiveData<String> = UnPeekLiveData()

    /**
     * Disposes any earlier request first, so only the latest subject's result is posted.
     * `position`, which defaults to -1, and `subjectId` are sent back in the Tuple3 so observers
     * can tie the list to its item.
     */
    fun getRewardRankList(subjectId: String, position: Int = -1) {
        if (rankDisposable != null) {
            rankDisposable?.dispose();
        }
        model.getRewardRankList(subjectId)
            .doOnSubscribe { rankDisposable = it }
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<UserRewardEntity>>() {
                override fun onSuccess(orderCourseResponse: List<UserRewardEntity>) {
                    rewardRankSuccess.postValue(
                        Tuple3(
                            position,
                            subjectId,
                            orderCourseResponse
                        )
                    )
                }

                // Runs the base error handling first, then posts the message to rewardRankFail.
                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    rewardRankFail.postValue(error.msg)
                }
            })
    }



}
