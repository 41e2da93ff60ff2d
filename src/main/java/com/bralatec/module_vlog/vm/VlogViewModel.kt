/*
 * Loads the data behind the vlog screens: tab labels, pages of vlog videos, playback info and
 * lines, subtitle words, reward rankings and a rolling comment list. It also performs like, follow
 * and course-cart actions. Each request goes through model with lifeOnMain(this) and netCallback,
 * so results are handled on the main thread and are bound to this ViewModel's lifecycle. Results
 * are published through LiveData fields, caller callbacks or app-wide events. The two vlog list
 * loaders share one page counter, and vlog detail loads go through requestOrLoadData under a tag
 * derived from the moment id.
 */
package com.bralatec.module_vlog.vm

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity
import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.VideoURL
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.event.business.CommonStatisticEvent
import com.bralatec.lib_base.event.entity.CourseCartEventObj
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.helper.DynamicDataHelper
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BasePagedViewModel
import com.bralatec.lib_common.common.CourseCartHelper
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.lib_common.vm.DramaPlayerViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class VlogViewModel : BasePagedViewModel() {

    /**
     * Filled only by loadVlogTabs, with the label list on success or the error message on failure.
     */
    private val vlogTabSuc = MutableLiveData<List<LabelEntity>>()
    private val vlogTabFail = MutableLiveData<String>()

    /**
     * Holds the running rolling-comment request so that loadRollingComments can cancel it before
     * starting a new one.
     */
    var rollingCommentsDisposable: Disposable? = null

    /**
     * Shared by loadUserVlogs and loadRecommendedVlogs. It moves forward by one only after a
     * successful page load, so a failed request retries the same page. Mixing both loaders without
     * a refresh would continue one list's paging from the other's position.
     */
    private var currentPage = 1

    // 视频列表
    val videoListDataSuc = MutableLiveData<Pair<Boolean, List<VLogMediaInterface>>>()
    /**
     * Carries only the error message of a failed list load, as the toast already shown to the
     * user.
     */
    val videoListDataFail = MutableLiveData<String>()

    @Deprecated(message = "")
    val followStatus = MutableLiveData<Boolean>()

    @Deprecated(message = "")
    val likeStatus = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * Both the V2 and V3 fields receive the same (position, subjectId, list) tuple from
     * getRewardRankList. Observers can match the result to an item by position or subject id.
     */
    var rewardRankSuccessV2 = UnPeekLiveData<Tuple3<Int, String?, List<UserRewardEntity>?>>()
    var rewardRankSuccessV3 = UnPeekLiveData<Tuple3<Int, String?, List<UserRewardEntity>?>>()
    var rewardRankFail = UnPeekLiveData<String>()

    /**
     * Set in doOnSubscribe so that the next getRewardRankList call can cancel a rank request that
     * is still running.
     */
    var rankDisposable: Disposable? = null

    /**
     * The first tuple element is the itemId passed to loadRollingComments, which lets observers
     * ignore comments meant for another item.
     */
    var rollingComments = UnPeekLiveData<Tuple2<String, List<CommentEntity>>>()

    /**
     * A failure shows a toast and also publishes the message, so observers do not need to toast
     * again.
     */
    fun loadVlogTabs() {
        model.searchHot(1).lifeOnMain(this).netCallback({
            vlogTabSuc.value = it
        }, {
            ToastUtil.getInstance().showToast(it.msg)
            vlogTabFail.value = it.msg
        })
    }

    /**
     * A refresh resets the page to 1 before the request, and pages are fixed at 20 items. The
     * Boolean in the published pair tells observers whether to replace the list or append to it.
     */
    fun loadUserVlogs(usrId : String, entryType : String?, isRefresh : Boolean = false) {
        if (isRefresh) {
            currentPage = 1
        }
        model.getUserVlogList(usrId, currentPage, 20, entryType).lifeOnMain(this).netCallback({
            currentPage ++
            videoListDataSuc.value = Pair(isRefresh, it)
        }, {
            ToastUtil.getInstance().showToast(it.msg)
            videoListDataFail.value = it.msg
        })
    }

    /**
     * A refresh resets the shared counter to 0 rather than 1, so the first recommended request
     * after a refresh asks for page 0, then 1, and so on.
     */
    fun loadRecommendedVlogs(isRefresh : Boolean = false) {
        if (isRefresh) {
            currentPage = 0
        }
        model.getVlogVideoList(currentPage).lifeOnMain(this).netCallback({
            currentPage ++
            videoListDataSuc.value = Pair(isRefresh, it)
        }, {
            LogUtils.e("VlogVideoViewModel", "查询ViewModel里报错了==》${it.msg}")
            ToastUtil.getInstance().showToast(it.msg)
            videoListDataFail.value = it.msg
        })
    }

    /**
     * On success the resolved VideoURL is passed to callBackSuc. On failure the error is shown
     * through ErrorHandler first, and only then does the optional callBackFail receive the
     * message.
     */
    @SuppressLint("CheckResult")
    fun getVlogInfo(fileId : String, sign : String, callBackSuc : ((VideoURL) -> Unit), callBackFail : ((String) -> Unit)? = null) {
        model.getVideoInfo("YOUR_VOD_APP_ID", fileId, sign).lifeOnMain(this).netCallback({
            callBackSuc.invoke(it)
        }, {
            ErrorHandler.showErrorMessage(it)
            callBackFail?.invoke(it.msg)
        })
    }

    fun starVideoVlog(status : Boolean, subjectId: String, subject: String, position : Int, statics : CommonStatisticsEntity?, fromPage : Any?, vlogId : String? = null, checkAuditStatus : Boolean? = null) {
        // status is the current liked state, so the request asks for its opposite. For example,
        // status = true sends an unlike.
        val like : Boolean = !status

        showLoading()
        val id = vlogId ?: ""
        val audit = checkAuditStatus ?: false

        // With no audit check, or with an empty vlogId, checkVlogAuditStatus emits true and the
        // like request runs at once. When the check is requested and the moment fails it, the
        // chain ends in a BusinessErrorException, which the error branch shows and no like is
        // sent.
        val observable = checkVlogAuditStatus(id, audit).concatMap {
            if (checkAuditStatus == true && !it) {
                Observable.error<Boolean>(BusinessErrorException(0, null, "动态正在审核中…", BusinessErrorException.ERROR_TYPE_UNKNOWN))
            } else {
                model.doLikeOrCancel(like, subjectId, subject, true)
            }
        }

        observable.lifeOnMain(this).netCallback({ success ->
            dismissLoading()
            // Set to true on any successful response, even when the server's Boolean is false. The
            // counts below change only when that Boolean is true.
            likeStatus.value = position to true
            statics?.let {
                // Adds or removes one like on the shared statistics and then clamps at zero.
                // Example: likeCount 0 followed by a successful unlike gives -1, which is reset to
                // 0.
                if (it.also {
                    if (success) {
                        if (like) it.likeCount++ else {
                            it.likeCount--
                        }
                    }
                    }.likeCount < 0) it.likeCount = 0

                // The counts are copied into a new entity before the event is posted, so listeners
                // get a snapshot instead of the statics object itself.
                val newStatis = CommonStatisticsEntity(it.likeCount, it.commentCount, it.shareCount, it.playCount, it.cartCount)
                CommonStatisticEvent(VlogViewModel::class.java).copyStatisticsEntityToEvent("MOMENT",subjectId,newStatis,like, 257).apply {
                        this.fromPage = fromPage
                }.postEvent()
            }

        }, {
            dismissLoading()
            ErrorHandler.showErrorMessage(it)
        })
    }

    /**
     * A null course or one with an empty id is treated as delisted: a toast is shown and the
     * caller stops.
     */
    private fun checkCourseValid(course: CourseEntity?): Boolean {
        if (course == null || TextUtils.isEmpty(course.id)) {
            ToastUtil.getInstance().showToast("该课程已下架")
            return false
        }

        return true
    }

    /**
     * A visitor or a user who is not logged in gets the login flow on the top activity, if it is
     * an AppCompatActivity. The method then returns without liking anything, so the user has to
     * tap again after logging in.
     */
    @SuppressLint("CheckResult")
    fun starCourse(entity: CourseEntity, pos : Int = -1) {
        if (!checkCourseValid(entity)) {
            return
        }
        if (!UserManager.getInstance().isVisitor && UserManager.getInstance().isUserLogged) {
            // 已登录，继续
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
            }
            return
        }

        val like : Boolean = !entity.isLike
        showLoading()
        LogUtils.e("VlogVideoFragment_VideoItemAdapter", "starCourse 当前课程状态：bean.isLike=${entity.isLike}")
        model.doLikeOrCancel(like, entity.id, "COURSE", true)
            .lifeOnMain(this)
            .netCallback({ success ->
                dismissLoading()
                if (success) {
                    // As in starVideoVlog, the count changes only when the server reports success,
                    // but isLike is flipped on any successful response and the count is clamped at
                    // zero.
                    if (like) entity.courseStatistic.let { it.likeCount++ } else {
                        entity.courseStatistic.let { it.likeCount-- }
                    }
                }

                if (entity.courseStatistic.likeCount < 0) entity.courseStatistic.likeCount = 0
                entity.isLike = like
                // postValue is used here, while the error branch sets the value directly. Both
                // report the position together with whether the call went through.
                likeStatus.postValue(pos to true)
                LogUtils.e("PlayerViewModel", "收藏课程成了，starCourse 发送通知更新界面 bean.isLike=${entity.isLike}")
                if (like) ToastUtil.getInstance().showToast("收藏成功")
                CommonStatisticEvent(DramaPlayerViewModel::class.java).copyEntityToEvent(entity, 257).postEvent()
            }, { error ->
                dismissLoading()
                likeStatus.value = pos to false
                ErrorHandler.showErrorMessage(error)
            })
    }

    /**
     * Uses the same validity and login gates as starCourse. The entity's isInCourseCart flag is
     * not changed here; the new state reaches the UI only through the cart event posted after the
     * reload.
     */
    fun addOrRemoveCourseToCart(entity: CourseEntity, pos: Int = -1) {
        if (!checkCourseValid(entity)) {
            return
        }
        if (!UserManager.getInstance().isVisitor && UserManager.getInstance().isUserLogged) {
            // 已登录，继续
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
            }
            return
        }
        val shouldInCart = !entity.isInCourseCart
        showLoading()

        LogUtils.e("VlogVideoFragment_VideoItemAdapter", "starCourse 当前课程状态：bean.isLike=${entity.isInCourseCart}")

        val observable = if (shouldInCart) {
            model.addCourseToCart(entity.id)
        } else {
            model.removeCoursesFromCart(arrayListOf(entity.id))
        }
        observable.lifeOnMain(this)
            .netCallback({ result ->
                dismissLoading()
                // After an add or remove succeeds, the whole cart is reloaded instead of the
                // change being applied locally, so the event carries the server's current list.
                loadCartAndNotifyChanged(entity.id, shouldInCart)
            }, { err ->
                dismissLoading()
                ErrorHandler.showErrorMessage(err)
            })
    }

    private fun loadCartAndNotifyChanged(courseId: String, isInCourseCart: Boolean) {
        // Requests up to 1000 cart courses from page 0 and uses the size of the returned list as
        // the cart count. No error callback is given, so a failed reload posts no event.
        model.getCourseCartCourses(0, 1000).lifeOnMain(this).netCallback({ coursePagedEntity ->
            val eventObj = CourseCartEventObj(coursePagedEntity.courseEntityList.size, coursePagedEntity.courseEntityList)
            eventObj.courseAdded = isInCourseCart
            eventObj.changedCourseIds = ArrayList(listOf(courseId))
            notifyCartCourseChanged(eventObj, null)
        })
    }

    private fun notifyCartCourseChanged(obj: CourseCartEventObj, fromPage: Any?) {
        // The red hint is marked for showing before the change event is posted, so listeners
        // reacting to the event can already see the flag.
        CourseCartHelper.markAllCartRedHintRequireToShow()
        CommonEventHelper.postCourseCartChanged(obj, fromPage)
    }

    /**
     * Only a success callback is given, so callBack is never invoked when the request fails.
     */
    @SuppressLint("CheckResult")
    fun loadVlogLines(videoId : String, callBack : ((List<VideoLinesEntity>) -> Unit)) {
        model.loadVideoLines(videoId).lifeOnMain(this).netCallback({
            callBack.invoke(it)
        })
    }

    /**
     * The error lambda is empty, so a failed load is swallowed silently and callBack is simply not
     * invoked.
     */
    @SuppressLint("CheckResult")
    fun loadMediasWords(subjectId : String, callBack : (List<MediasWordEntity>) -> Unit) {
        model.getMediasWords("", subjectId).lifeOnMain(this).netCallback({ list ->
            callBack.invoke(list)
        },{ })
    }

    /**
     * The login gate runs before the null check. A visitor with a null id is sent to login, while
     * a logged-in user with a null id gets the "bad user info" toast.
     */
    @SuppressLint("CheckResult")
    fun followUser(followUserId: Long?) {
        if (!UserManager.getInstance().isVisitor && UserManager.getInstance().isUserLogged) {
            // 已登录，继续
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
            }
            return
        }
        if (followUserId == null) {
            ToastUtils.showShort("用户信息有误")
            return
        }
        showLoading()

        model.followUser(followUserId).lifeOnMain(this).netCallback({
            dismissLoading()
            // On success, both the follow event and the relation-updated event are posted with the
            // id as a string, so other screens showing this user can update.
            followStatus.value = true
            UserFollowEventHelper.postUserFollowEvent(followUserId.toString(), null, true)
            UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(followUserId.toString(), null, true, null, false)
        }, {
            dismissLoading()
            ErrorHandler.showErrorMessage(it)
        })
    }

    /**
     * Any earlier rank request is cancelled first, so only the latest subjectId's result is
     * published. Errors go through NetCallback's default handling before the message is posted to
     * rewardRankFail.
     */
    @SuppressLint("CheckResult")
    fun getRewardRankList(subjectId: String, position: Int = -1) {
        rankDisposable?.dispose()
        model.getRewardRankList(subjectId).doOnSubscribe { rankDisposable = it }.to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<UserRewardEntity>>() {
                override fun onSuccess(orderCourseResponse: List<UserRewardEntity>) {
                    rewardRankSuccessV2.postValue(Tuple3(position, subjectId, orderCourseResponse))
                    rewardRankSuccessV3.postValue(Tuple3(position, subjectId, orderCourseResponse))
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    rewardRankFail.postValue(error.msg)
                }
            })
    }

    /**
     * Fetches the first 100 comments for the subject, cancelling any earlier request. Null entries
     * are dropped and failures are ignored.
     */
    @SuppressLint("CheckResult")
    fun loadRollingComments(subjectId: String, subject: String, itemId: String) {
        rollingCommentsDisposable?.dispose()
        rollingCommentsDisposable = model.loadComments(0, 100, subjectId, subject).lifeOnMain(this).netCallback(
            { list ->
                val topList: MutableList<CommentEntity> = ArrayList<CommentEntity>()
                list.dataList()?.let {
                    for (id in it) {
                        if (id != null) {
                            topList.add(id)
                        }
                    }
                }
                rollingComments.value = (Tuple2(itemId, topList))
            }) { }
    }

    /**
     * @param id moment id
     */
    private fun checkVlogAuditStatus(id: String?, doCheck: Boolean = true): Observable<Boolean> {
        // Detail is fetched only when a check is asked for and the id is non-empty; otherwise the
        // method emits true without a request. The moment is cast to SimpleMomentEntity, so any
        // other moment type fails the chain.
        return if (doCheck && !id.isNullOrEmpty()) {
            model.getVlogDetail(id)
                .map { wrapper: DynamicDetailWrapperEntity ->
                    DynamicDataHelper.checkMomentAuditStatus(
                        (wrapper.moment as SimpleMomentEntity), false
                    )
                }
        } else {
            Observable.just(true)
        }
    }

    /**
     * 添加一个Observer 监听动态详情的获取结果
     */
    fun observeLoadVlogDetail(
            id: String, owner: LifecycleOwner, observer: Observer<Tuple5<Any?, Boolean, ArgsWrapper<String>, DynamicDetailWrapperEntity, BusinessErrorException>>) {
        // This tag must be built exactly as in loadVlogDetail, or the observer never receives that
        // id's results. Two ids with equal hashCode share one tag.
        val tag = String.format("vlog_%s", id.hashCode())
        observe(tag, owner, observer)
    }

    /**
     *  触发网络请求发起动态详情的获取
     *
     * @param showLoading 加载时是否自动弹出并管理
     * @param id 动态ID
     */
    fun loadVlogDetail(showLoading: Boolean, showError: Boolean, id: String) {
        // The result is delivered under the tag that observeLoadVlogDetail uses, with the id
        // wrapped as the request args so observers can tell which moment was loaded.
        val tag = String.format("vlog_%s", id.hashCode())
        val argMoment: ArgsWrapper<String> = ArgsWrapper(id)
        // Results go to observers registered under the same tag; showError turns on the common error handling.
        requestOrLoadData(
            { model.getVlogDetail(id) },
            showLoading,
            tag,
            argMoment,
            handleErrorCommon = showError
        )
    }

    /**
     * Returns null because no request here is built through this hook; loadVlogDetail passes its
     * observable directly to requestOrLoadData.
     */
    override fun <T> onCreateNormalRequestObservable(tag: Any, args: Any?): Observable<T>? {
        return null
    }

    /**
     * Returns null because no request here uses this paging hook; the vlog lists page through
     * currentPage instead.
     */
    override fun onCreatePagedRequestObservable(tag: Any, args: Any?, page: Int, reset: Boolean): Observable<List<Any>>? {
        return null
    }

    override fun shouldSaveState(): Boolean {
        return false
    }

}
