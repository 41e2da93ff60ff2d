/*
 * Drives the player screens' actions on short dramas, courses and users, publishing results
 * through LiveData and app-wide events. Video lines are loaded per video id, and the V2 path tags
 * each result or error with the id it was asked for. The like, cart and follow actions first check
 * for a visitor or logged-out user; if found, they open the login flow on the top
 * AppCompatActivity and return. Otherwise they show loading, make a request bound to this
 * ViewModel with lifeOnMain, and dismiss loading in both the success and error callbacks of
 * netCallback.
 */
package com.bralatec.lib_common.vm

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.media.DramaEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.event.business.CommonStatisticEvent
import com.bralatec.lib_base.event.entity.CourseCartEventObj
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.common.CourseCartHelper
import io.reactivex.rxjava3.disposables.Disposable

open class DramaPlayerViewModel : BaseViewModel() {

    /**
     * Only loadVideoLinesV1 writes this, and the value carries no video id.
     */
    val videoLinesNotifier = MutableLiveData<List<VideoLinesEntity>>()
    /**
     * Each value pairs the caller's list position (-1 by default) with whether the like request
     * succeeded, so an adapter can refresh that one item.
     */
    @Deprecated("")
    val likeVideos = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * Pairs the requested video id with its lines, so an observer can match the result to the
     * video it asked for.
     */
    val videoLinesWithIdNotifier = MutableLiveData<Pair<String, List<VideoLinesEntity>>>()
    val videoLinesWithIdErrorNotifier = MutableLiveData<Pair<String, BusinessErrorException>>()

    /**
     * Holds the latest V2 lines request so the next call can cancel it.
     */
    var linesDisposable: Disposable? = null

    @Deprecated("使用loadVideoLinesV2")
    fun loadVideoLinesV1(videoId: String){
        model.loadVideoLines(videoId).lifeOnMain(this@DramaPlayerViewModel).netCallback({
            videoLinesNotifier.value = it
        })
    }

    fun loadVideoLinesV2(videoId: String){
        // Disposing the previous request keeps a slow earlier response from overwriting a newer
        // one. If "a" is requested and then "b" while "a" is pending, only "b" reaches the
        // notifier.
        linesDisposable?.dispose()
        linesDisposable = model.loadVideoLines(videoId).lifeOnMain(this@DramaPlayerViewModel).netCallback({
            videoLinesWithIdNotifier.value = (videoId to it)
        }, {
            // Shows the error and also publishes it with the video id, so the matching item can
            // react.
            ErrorHandler.showErrorMessage(it)
            videoLinesWithIdErrorNotifier.value = videoId to it
        })
    }

    /**
     * 点赞短剧
     */
    fun starVideoDrama(entity: DramaItemEntity, pos: Int = -1){
        // The login prompt only opens when the top activity is an AppCompatActivity; in any case
        // the like is not sent.
        if (
                UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged){
            val activity = ActivityUtils.getTopActivity()
            if (activity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
            }
            return
        }

        showLoading()

        //点赞or取消点赞
        model.doLikeOrCancel(!entity.like, entity.id, "SNIPPET").lifeOnMain(this@DramaPlayerViewModel)
                .netCallback({
                    dismissLoading()
                    entity.like = !entity.like
                    if (entity.like) {
                        entity.snippetStatistic.likeCount++
                    } else {
                        entity.snippetStatistic.likeCount--
                    }
                    likeVideos.postValue(pos to true)
                    // Built after the local update, so the event copies the new like state and
                    // count.
                    CommonStatisticEvent(DramaPlayerViewModel::class.java).copyEntityToEvent(entity,
                            CommonStatisticEvent.EVENT_LIKE_OR_UNLIKE).postEvent()
                }, {
                    dismissLoading()
                    likeVideos.value = pos to false
                    ErrorHandler.showErrorMessage(it)
                })
    }

    /**
     * Same flow as the DramaItemEntity overload, for DramaEntity.
     */
    fun starVideoDrama(entity: DramaEntity, pos: Int = -1){

        if (
            UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged){
            val activity = ActivityUtils.getTopActivity()
            if (activity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
            }
            return
        }

        showLoading()

        //点赞or取消点赞
        model.doLikeOrCancel(!entity.like, entity.id, "SNIPPET").lifeOnMain(this@DramaPlayerViewModel)
            .netCallback({
                dismissLoading()
                entity.like = !entity.like
                if (entity.like) {
                    entity.snippetStatistic.likeCount++
                } else {
                    entity.snippetStatistic.likeCount--
                }
                likeVideos.postValue(pos to true)
                CommonStatisticEvent(DramaPlayerViewModel::class.java).copyEntityToEvent(entity,
                    CommonStatisticEvent.EVENT_LIKE_OR_UNLIKE).postEvent()
            }, {
                dismissLoading()
                likeVideos.value = pos to false
                ErrorHandler.showErrorMessage(it)
            })
    }

    /**
     * A null course or an empty id counts as taken down: a centered toast is shown and false is
     * returned.
     */
    private fun checkCourseValid(course: CourseEntity?): Boolean {
        if (course == null || TextUtils.isEmpty(course.id)){
            ToastUtil.showCenter("该课程已下架")
            return false
        }
        return true
    }

    /**
     * 点赞课程
     */
    fun starCourse(bean: CourseEntity, pos: Int = -1){
        // Validity is checked before login, so even a visitor sees the taken-down toast for an
        // invalid course.
        if (!checkCourseValid(bean)) {
            return
        }

        if (
            UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged){
            val activity = ActivityUtils.getTopActivity()
            if (activity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
            }
            return
        }

        showLoading()

        //点赞or取消点赞
        val isLike = !bean.isLike
        model.doLikeOrCancel(isLike, bean.id, "COURSE").lifeOnMain(this@DramaPlayerViewModel)
            .netCallback({
                dismissLoading()
                // Flips bean.isLike on success rather than assigning isLike, which gives the same
                // result when bean was not changed meanwhile.
                bean.isLike = !bean.isLike
                if (bean.isLike) {
                    bean.courseStatistic.likeCount++
                } else {
                    bean.courseStatistic.likeCount--
                }
                likeVideos.postValue(pos to true)
                LogUtils.e("PlayerViewModel", "收藏课程成了，starCourse 发送通知更新界面 bean.isLike=" + bean.isLike)
                // The success toast is shown only when the course becomes liked, not when it is
                // unliked.
                if(bean.isLike){
                    com.bralatec.lib_common.utils.ToastUtil.getInstance().showToast("收藏成功")
                }
                CommonStatisticEvent(DramaPlayerViewModel::class.java).copyEntityToEvent(bean,
                    CommonStatisticEvent.EVENT_LIKE_OR_UNLIKE).postEvent()
            }, {
                dismissLoading()
                likeVideos.value = pos to false
                ErrorHandler.showErrorMessage(it)
            })
    }

    fun addOrRemoveCourseToCart(entity: CourseEntity, pos: Int = -1){

        if (!checkCourseValid(entity)) {
            return
        }

        if (
            UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged){
            val activity = ActivityUtils.getTopActivity()
            if (activity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
            }
            return
        }

        val currentCourseState = entity.isInCourseCart
        // The opposite of the current cart state picks the request: a course not in the cart is
        // added, one in the cart is removed.
        val courseAdded = !currentCourseState
        showLoading()

        LogUtils.e("VlogVideoFragment_VideoItemAdapter", "starCourse 当前课程状态："
            + "bean.isLike=" + entity.isInCourseCart)

        //加入or移出购物车
        (if(courseAdded) {
            model.addCourseToCart(entity.id)
        } else {
            // The remove call takes a list, so the single id is wrapped.
            model.removeCoursesFromCart(mutableListOf(entity.id))
        }).lifeOnMain(this@DramaPlayerViewModel)
            .netCallback({ result ->
                dismissLoading()
                // The entity is not changed locally; instead the cart is fetched again to build
                // the change event.
                loadCartAndNotifyChanged(entity.id, courseAdded)
            }, {
                dismissLoading()
                ErrorHandler.showErrorMessage(it)
            })
    }

    // 重新拉取购物车后发送购物车变更通知
    private fun loadCartAndNotifyChanged(courseId: String, isInCourseCart: Boolean) {
        // Requests page 0 with a size of 1000. The event count is the size of the returned list,
        // and only a success callback is given.
        model.getCourseCartCourses(0, 1000).lifeOnMain(this)
            .netCallback({
                val courseEntityList = it.courseEntityList
                val obj = CourseCartEventObj(
                    courseEntityList.size,
                    courseEntityList
                )
                obj.courseAdded = isInCourseCart
                // Only the toggled course is listed as changed, and courseAdded carries whether it
                // was added or removed.
                obj.changedCourseIds = mutableListOf(courseId)
                notifyCartCourseChanged(obj, null)
            })
    }

    /**
     * Marks every cart red-dot hint to show before posting the change, passing fromPage on with
     * the event.
     */
    internal fun notifyCartCourseChanged(obj: CourseCartEventObj, fromPage: Any?) {
        CourseCartHelper.markAllCartRedHintRequireToShow()
        CommonEventHelper.postCourseCartChanged(obj, fromPage)
    }

    fun followUser(followUserId: Long?) {
        if (
            UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged) {
            val activity = ActivityUtils.getTopActivity()
            if (activity is AppCompatActivity) {
                LoginManager.loadLoginManager().checkOneKeyAndLoginV2(activity, true)
            }
            return
        }
        // A null id is only reported after the login check, so logged-out users see the login flow
        // first.
        if (followUserId == null) {
            ToastUtils.showShort("用户信息有误")
            return
        }
        showLoading()
        model.followUser(followUserId).lifeOnMain(this@DramaPlayerViewModel)
            .netCallback({
                dismissLoading()
                // Posts the follow with the id as a string and true for followed, so other screens
                // can update.
                UserFollowEventHelper.postUserFollowEvent(followUserId.toString(), null, true)
            }, {
                ErrorHandler.showErrorMessage(it)
                dismissLoading()
            })
    }
}
