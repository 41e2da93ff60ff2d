/*
 * Handles child-view taps on a DynamicAdapter list for visitors: login, sharing to a third-party
 * channel, opening contacts and a "more" page. invoke() runs the base setup and then sets this
 * object as onItemChildClickListener, after which onItemChildClick throttles each tap and
 * dispatches it by view id. Sharing needs a user profile, taken from UserManager's cache or
 * fetched, and ends in a share dialog on the activity. The contacts entry first requests
 * READ_CONTACTS.
 */
package com.bralatec.module_dynamic.util

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.utils.permisson.PermissionsHelper
import com.bralatec.module_dynamic.adapter.DynamicAdapter
import com.bralatec.module_publish.R

class DynamicNoLoginHelper(context: AppCompatActivity, mAdapter: DynamicAdapter) : DynamicAdapterHelper(context, mAdapter),
    OnItemChildClickListener {

    override fun invoke() {
        super.invoke()
        onItemChildClickListener = this
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id) {
            R.id.btnLogin -> {
                // 登录
                if(!AntiShakeHelper.newInstance().checkIfTooFast("dynamic_login", 1000)){
                    // Login opens only for a visitor; for anyone else the tap does nothing. Its
                    // throttle key differs from the share keys, so a recent share tap does not
                    // block it.
                    if (UserProfileUtils.isVisitor()) {
                        RouteCenter.navigate("/login/login")
                    }
                }
            }
            R.id.iv_qq -> {
                // The three share buttons and the contacts button all pass the key "dynamic", so
                // within 1000 a tap on any one counts against the others.
                if(!AntiShakeHelper.newInstance().checkIfTooFast("dynamic", 1000)){
                    share("QQ")
                }
            }
            R.id.iv_weixin -> {
                if(!AntiShakeHelper.newInstance().checkIfTooFast("dynamic", 1000)){
                    share("WEIXIN")
                }
            }
            R.id.iv_weibo -> {
                if(!AntiShakeHelper.newInstance().checkIfTooFast("dynamic", 1000)){
                    share("SINA")
                }
            }
            R.id.iv_contact -> {
                if(!AntiShakeHelper.newInstance().checkIfTooFast("dynamic", 1000)){
                    contact(view)
                }
            }
            R.id.im_more -> {
                if(!AntiShakeHelper.newInstance().checkIfTooFast("more", 1000)){
                    RouteCenter.navigate(context, "/message/chat-user/more", null)
                }
            }
        }
    }

    private fun share(type: String) {
        // A cached profile shares at once; otherwise the profile is fetched and the share runs
        // later, inside the listener.
        val obj = getUserBeanInfo()
        if (obj != null) {
            toShareInternal(type, obj)
        } else {
            UserManager.getInstance().fetchUser(object : UserManager.UserProfileLoaderListener{
                override fun onUserProfileLoadedOrUpdated(
                    profile: UserProfileWrapperEntity,
                    fromCache: Boolean,
                    currentUserUpdatedAt: Long?
                ) {
                    if (profile.getUserEntity() != null) {
                        toShareInternal(type, profile.getUserEntity())
                    }
                }

                // A failed fetch is ignored, and so is a profile with no user entity, so the tap
                // ends with no share and no message.
                override fun onUserProfileLoadedOrUpdatedError(
                    exception: BusinessErrorException,
                    staleCacheData: UserProfileWrapperEntity?,
                    cacheUserUpdatedAt: Long?
                ) {
                }

                override fun isOneShot(success: Boolean): Boolean {
                    return true
                }

                override fun isOneShotOnDisposed(): Boolean {
                    return true
                }

            }, 3000)
        }
    }
    private fun toShareInternal(key: String, obj: UserProfileEntity) {
        val activity = context
        // context is checked at run time before it is used as an activity; any other type returns
        // without showing anything.
        if (activity !is AppCompatActivity) {
            return
        }
        // The bundle carries the profile plus flags that send the dialog straight to the channel
        // in key ("QQ", "WEIXIN" or "SINA"); a null route result returns silently.
        val bundle = Bundle()
        bundle.putSerializable("key_share_raw_obj", obj)
        bundle.putBoolean("share_directly_via_third", true)
        bundle.putString("share_directly_third_channel", key)
        val fragment = RouteCenter.navigate("/share/share-dialog", bundle) as DialogFragment? ?: return
        fragment.show(activity.supportFragmentManager, "ShareDialogFragment")
    }

    /**
     * A null at any step of this chain yields null, which sends share() down the fetch path.
     */
    private fun getUserBeanInfo(): UserProfileEntity? {
        return UserManager.getInstance()?.userProfile?.rawData?.userEntity
    }


    private fun contact(view: View) {
        PermissionUtils.permission(
            Manifest.permission.READ_CONTACTS
        )
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    PermissionsExplainHelper.hideExplain()
                    RouteCenter.navigate(context, "/message/contacts", null)
                }

                // Temporary and permanent denial are handled alike: the explanation is hidden and
                // a snackbar is anchored on the tapped view.
                override fun onDenied(
                    permissionsDeniedForever: List<String>,
                    permissionsDenied: List<String>
                ) {
                    PermissionsExplainHelper.hideExplain()
                    PermissionsHelper.showPermissionSnackBar(
                        requireActivity(),
                        view,
                        "请授予相关权限，否则功能无法正常使用"
                    )
                }
            })
            .explain { _: UtilsTransActivity, _: List<String>, shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest ->
                shouldRequest.start(true)
                // The request starts before the explanation is queued, so the explanation does not
                // hold back the permission prompt; both callbacks hide it again.
                PermissionsExplainHelper.showExplainDelayed(context.resources.getString(com.bralatec.lib_common.R.string.common_permission_explain_contacts))
            }
            .request()
    }

    /**
     * Returns the constructor's activity, which hosts the snackbar on denial.
     */
    fun requireActivity(): AppCompatActivity {
        return context
    }

}
