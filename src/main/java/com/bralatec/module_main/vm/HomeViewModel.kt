/*
 * Loads home-screen data through the inherited model and publishes each outcome to LiveData fields
 * that the UI observes. Each request is bound to this view model's lifecycle with RxLife and is
 * delivered on the main thread before its success or failure is posted. The facade-home response
 * is flattened into one list of wrapper entries, and both of its results are tagged with the
 * requested page. Follow and mark-like actions show a loading state and dismiss it on both success
 * and failure. Following first sends visitors and logged-out users to login instead of calling the
 * server.
 */
package com.bralatec.module_main.vm

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.dynamic.FacadeHomeEntity
import com.bralatec.lib_base.bean.dynamic.HomeDataWrapperEntity
import com.bralatec.lib_base.bean.study.StudyBannerEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.vm.BaseUserViewModel

class HomeViewModel : BaseUserViewModel() {

    var bannerSuccess: MutableLiveData<List<StudyBannerEntity>> = MutableLiveData()
    var bannerFail: MutableLiveData<String> = MutableLiveData()

    /**
     * The success result pairs the requested page with the built list. The failure result pairs
     * the page with the error message, which may be null.
     */
    val homeSuccess: MutableLiveData<Tuple2<Int, List<HomeDataWrapperEntity>>> = MutableLiveData()
    val homeFail: MutableLiveData<Tuple2<Int, String?>> = MutableLiveData()

    /**
     * Carries the profile that was liked, the caller's sayHi flag passed through unchanged, and
     * the relation parsed from the server's JSON string.
     */
    var markLikeSuccess: MutableLiveData<Tuple3<UserProfileEntity, Boolean, RelationUserEntity>> = MutableLiveData()

    var linesSuccess: MutableLiveData<Tuple2<String, List<VideoLinesEntity>>> = MutableLiveData()

    fun getStudyBanner(page:Int, size:Int){
        model.getStudyBanner(page, size).to(RxLife.toMain(this)).subscribe(object :
            NetCallback<List<StudyBannerEntity>>(){
            override fun onSuccess(entityList: List<StudyBannerEntity>) {
                bannerSuccess.postValue(entityList)
            }

            override fun onErr(e: BusinessErrorException) {
                bannerFail.postValue(e.message)
            }
        })

    }

    /**
     * The response is converted by buildHomeList in the map step, so the callback receives the
     * already flattened list.
     */
    fun loadFacadeHome(page:Int, snippetSize:Int, filmSize:Int, userSize:Int, newsSize:Int) {
        model.getFacadeHome(page, snippetSize, filmSize, userSize, newsSize)
            .map { entity -> buildHomeList(entity) }
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<ArrayList<HomeDataWrapperEntity>>() {

            override fun onSuccess(entityList: ArrayList<HomeDataWrapperEntity>) {
                homeSuccess.postValue(Tuple2(page, entityList))
            }

            override fun onErr(e: BusinessErrorException) {
                // The base callback's own error handling runs first. The page is then posted with
                // the message so the observer knows which page failed.
                super.onErr(e)
                    homeFail.postValue(Tuple2(page, e.message))
                }
        })
    }

    /**
     * Each snippet and each film becomes its own entry, in that order. Users and news each become
     * a single grouped entry, added only when non-empty. For example, 2 snippets, 1 film, 3 users
     * and null news give 4 entries: snippet, snippet, film, user list. An entity whose fields are
     * all null or empty gives an empty list.
     */
    private fun buildHomeList(entity: FacadeHomeEntity): ArrayList<HomeDataWrapperEntity> {
        val list = arrayListOf<HomeDataWrapperEntity>()
        entity.snippets?.let {
            it.forEach { e ->
                list.add(HomeDataWrapperEntity(snippet = e))
            }
        }
        entity.films?.let {
            it.forEach { e ->
                list.add(HomeDataWrapperEntity(film = e))
            }
        }
        if (!entity.users.isNullOrEmpty()) {
            list.add(HomeDataWrapperEntity(userList = entity.users))
        }

        if (!entity.news.isNullOrEmpty()) {
            list.add(HomeDataWrapperEntity(newsList = entity.news))
        }
        return list
    }

    fun followUser(followUserId: Long?) {
        // No request is made here. Login starts only when the top activity is an
        // AppCompatActivity; otherwise the call simply returns.
        if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged) {
            ActivityUtils.getTopActivity()?.also {
                if (it is AppCompatActivity) {
                    LoginManager.loadLoginManager().checkOneKeyAndLoginV2(it, true)
                }
            }
            return
        }

        if (followUserId == null) {
            // The toast means the user information is wrong. Loading is never shown on this path.
            ToastUtils.showShort("用户信息有误")
            return
        }

        showLoading()

        model.followUser(
            followUserId
        ).lifeOnMain(this).netCallback({ entity ->
            dismissLoading()
            UserFollowEventHelper.postUserFollowEvent(followUserId.toString(), null, true)
        }, { e ->
            ErrorHandler.showErrorMessage(e)
            // Both paths dismiss loading; on failure the error message is shown first.
            dismissLoading()
        })
    }

    fun markLike(entity: UserProfileEntity, sayHi: Boolean) {
        showLoading(null)
        model.markLikeUser(entity.userIdLong).to(RxLife.toMain(this)).subscribe(object : NetCallback<String>(){
            override fun onSuccess(s: String) {
                dismissLoading()
                // The server returns the relation as a raw JSON string, which Gson parses here
                // into a RelationUserEntity.
                val best = GsonUtils.fromJson(
                    s,
                    RelationUserEntity::class.java
                )
                markLikeSuccess.postValue(Tuple3(entity, sayHi, best))
            }

            override fun onErr(error: BusinessErrorException) {
                // On failure only loading is dismissed; nothing is posted to markLikeSuccess.
                super.onErr(error)
                dismissLoading()
            }
        })
    }

    fun loadVideoLines(videoId: String) {
        // Only the success lambda is given. The lines are posted with the videoId so the observer
        // can match them to the requested video.
        model.loadVideoLines(videoId).lifeOnMain(this).netCallback({lines ->

            linesSuccess.postValue(Tuple2(videoId, lines))
        })
    }
}
