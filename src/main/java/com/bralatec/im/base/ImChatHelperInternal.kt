/*
 * Opens or joins an IM group chat from either a fragment or an activity host, and starts single or
 * group chat screens. Each constructor obtains a BaseImGroupViewModelV2. That view model is scoped
 * either to the host or, with minScope, to a hidden DumpFragment tagged dump_frag. The constructor
 * then subscribes to the view model's loading, dismiss and navigation events. A group entity, or
 * one fetched remotely by id, is checked for dismissal, freezing and kick-out; joined groups go
 * straight to the chat page, public ones are joined directly, and others go through an apply
 * dialog. Join results reach the caller's observer as a Tuple5, and the dump fragment is removed
 * after navigation, after a refusal or in clear().
 */
package com.bralatec.im.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.hyphenate.easeui.helper.ImGroupCacheHelperV2
import com.hyphenate.easeui.vm.BaseImGroupViewModelV2
import com.bralatec.im.ui.ImChatActivity
import com.bralatec.lib_base.R
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BaseRequestViewModel
import com.bralatec.lib_common.common.CommonRequestPluginKt
import com.bralatec.lib_common.dialog.ChatGroupApplyDialogHelper
import com.bralatec.lib_common.dialog.LoadingObserverAdapter
import com.bralatec.lib_common.dialog.PopupWindowToast

import io.reactivex.rxjava3.disposables.Disposable

import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Each constructor sets exactly one of activity or fragment; the private host accessors rely on
 * that and fall back to the fragment with !! when activity is null.
 */
internal class ImChatHelperInternal {

    /**
     * Set by every constructor path, directly or through ensureViewModelLifeCycle, before
     * registerUIChangeLiveDataCallBack reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var uniqueViewModel: BaseImGroupViewModelV2

    /**
     * Uses the given lifecycleOwner for all observations, or the fragment itself when none is
     * passed; the view model is scoped to the fragment, so no dump fragment is involved.
     */
    constructor(fragment: Fragment, lifecycleOwner: LifecycleOwner? = null) {
        this.uniqueViewModel = ViewModelProviders.of(fragment).get(BaseImGroupViewModelV2::class.java)
        this.lifecycleOwner = lifecycleOwner ?: fragment
        this.fragment = fragment
        registerUIChangeLiveDataCallBack()
    }

    /**
     * 申请弹窗的主题
     */
    private var isDark: Boolean = false
    private var activity: AppCompatActivity? = null
    private var fragment: Fragment? = null
    /**
     * Owner for every LiveData observation, the remote group load and the loading dialog; which
     * object it is depends on the constructor and on minScope.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Built lazily by showLoading and reused until a dismissal clears it in onDialogDismissed.
     */
    private var progressDialog: MaterialDialog? = null

    /**
     * With minScope the view model lives in a new dump fragment under the fragment's child
     * manager. Otherwise it is scoped to the fragment and observed through the fragment's view
     * lifecycle, so this form needs the fragment's view to exist, since viewLifecycleOwner throws
     * without one.
     */
    constructor(fragment: Fragment, minScope: Boolean, isDark: Boolean) {
        this.fragment = fragment
        this.isDark = isDark
        if (minScope) {
            //viewModel生命周期缩小到与操作相关的场景
            ensureViewModelLifeCycle(fragment, null)
        } else {
            this.uniqueViewModel = ViewModelProviders.of(fragment).get(BaseImGroupViewModelV2::class.java)
            this.lifecycleOwner = fragment.viewLifecycleOwner
        }
        registerUIChangeLiveDataCallBack()
    }

    constructor(activity: AppCompatActivity) {
        this.uniqueViewModel = ViewModelProviders.of(activity).get(BaseImGroupViewModelV2::class.java)
        this.activity = activity
        this.lifecycleOwner = activity
        registerUIChangeLiveDataCallBack()
    }

    /**
     * Same choice as the fragment form, but the dump fragment goes into the activity's support
     * manager and the activity stays the lifecycle owner in both cases.
     */
    constructor(activity: AppCompatActivity, minScope: Boolean, isDark: Boolean) {
        this.isDark = isDark
        this.activity = activity
        if (minScope) {
            //viewModel生命周期缩小到与操作相关的场景
            ensureViewModelLifeCycle(null, activity)
        } else {
            this.uniqueViewModel = ViewModelProviders.of(activity).get(BaseImGroupViewModelV2::class.java)
            this.lifecycleOwner = activity
        }
        registerUIChangeLiveDataCallBack()
    }

    /**
     * Subscription of the remote group load started by the id-based overload; disposed in clear().
     */
    private var requestGroupDisposable: Disposable? = null

    /**
     * Removing the dump fragment destroys it and so clears the view model it scoped; when nothing
     * is found under the tag in either manager this does nothing.
     */
    private fun removeViewModel() {
        val fragment: Fragment? = this.fragment
        val activity: AppCompatActivity? = this.activity

        if (fragment != null) {
            val fragmentManager: FragmentManager = fragment.childFragmentManager
            fragmentManager.findFragmentByTag("dump_frag")?.let {
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }

        if (activity != null) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            fragmentManager.findFragmentByTag("dump_frag")?.let {
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Any earlier dump fragment under the same tag is removed first, so each helper starts with a
     * new view model instead of inheriting another one's state. commitNowAllowingStateLoss runs
     * synchronously, which matters because the new fragment is used as a ViewModel store right
     * after being added.
     */
    private fun ensureViewModelLifeCycle(fragment: Fragment?, activity: AppCompatActivity?) {
        if (fragment != null) {
            val fragmentManager: FragmentManager = fragment.childFragmentManager
            fragmentManager.findFragmentByTag("dump_frag")?.let {
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }

            val dumpFragment = DumpFragment()
            fragment.childFragmentManager.beginTransaction().add(dumpFragment, "dump_frag").commitNowAllowingStateLoss()
            this.uniqueViewModel = ViewModelProviders.of(dumpFragment).get(BaseImGroupViewModelV2::class.java)
            // The fragment path observes through the dump fragment's view lifecycle, while the
            // activity path below keeps the activity as owner.
            this.lifecycleOwner = dumpFragment.viewLifecycleOwner
        }

        if (activity != null) {

            val fragmentManager: FragmentManager = activity.supportFragmentManager
            fragmentManager.findFragmentByTag("dump_frag")?.let {
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            val dumpFragment = DumpFragment()
            activity.supportFragmentManager.beginTransaction().add(dumpFragment, "dump_frag").commitNowAllowingStateLoss()
            this.uniqueViewModel = ViewModelProviders.of(dumpFragment).get(BaseImGroupViewModelV2::class.java)
            this.lifecycleOwner = activity
        }
    }

    /**
     * Checks run in order: DISMISS status, FREEZE status, kick-out, then membership. For example a
     * group with status DISMISS and an empty reason shows the default dismissed toast and never
     * reaches the join logic, even if isJoin is true. Only the two unjoined branches start a
     * request and report to observer; the other branches only show a toast or navigate.
     */
    fun joinOrNavigateImGroupPage(showLoading: Boolean = true, imGroup: BaseChatGroupEntity, observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String?, BusinessErrorException>>?) {

        imGroup.run {
            if(imGroup.status == "DISMISS"){
                val reason = imGroup.reason
                PopupWindowToast.show(if (TextUtils.isEmpty(reason)) "聊天群已被解散" else reason, PopupWindowToast.iconSign)
                removeViewModel()
                return
            }else if(imGroup.status == "FREEZE"){
                PopupWindowToast.show("聊天群已被冻结",PopupWindowToast.iconSign)
                removeViewModel()
                return
            }
            if(this.isKickOut){
                PopupWindowToast.show("你已被群主移出群聊", PopupWindowToast.iconSign)
                removeViewModel()
                return
            }
            if (this.isJoin) {
                // The joined branch opens the chat with rongYunGroupId as conversation id and chat
                // type 2, the same type the group navigator in the companion object puts in its
                // intent.
                val  imId = rongYunGroupId
                //已加入
                if (this.isDismissed) {
                    // A dismissed group gets a different toast when the current user id equals
                    // adminUserId.
                    if(this.adminUserId == UserProfileUtils.getUserIdLong()){
                        PopupWindowToast.show("你已解散群聊", PopupWindowToast.iconSign)
                    }else{
                        PopupWindowToast.show("聊天群已被群主解散", PopupWindowToast.iconSign)
                    }
                    removeViewModel()
                } else {
                    navigateImChatPage(imId, 2)
                    removeViewModel()
                }
            } else if (this.isPublic) {
                //未加入 开放+无密码
                joinOpenImChatGroup(showLoading,id,imId, observer)
            } else {
                //未加入 封闭或开放+密码
                showJoinPrivateChatGroupPopup(showLoading,id,imId,observer)
            }
        }
    }

    /**
     * Fetches the group first, tied to lifecycleOwner, and on success re-enters the entity
     * overload with the same showLoading and observer. On failure the observer receives a failed
     * Tuple5: an empty first value, false as success, the groupId paired with true, no message and
     * the exception mapped by ExceptionHandel.
     */
    fun joinOrNavigateImGroupPage(showLoading: Boolean = true, groupId: String,groupImId: String, observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String?, BusinessErrorException>>?) {
        requestGroupDisposable = ImGroupCacheHelperV2.loadRemoteChatGroup(groupId,groupImId, lifecycleOwner,
            object : LoadingObserverAdapter<ChatGroupEntity>(getFragmentManager()) {
                override fun onNext(chatGroup: ChatGroupEntity) {
                    super.onNext(chatGroup)
                    joinOrNavigateImGroupPage(showLoading,chatGroup,observer)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    val tuple5: Tuple5<Any, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String?, BusinessErrorException> = Tuple5(
                        "",  false, ArgsWrapper(Tuple2(groupId,true)), null,ExceptionHandel.handleException(e))
                    observer?.onChanged(tuple5)
                }
            })
    }

    /**
     * Each host accessor prefers the activity and otherwise uses the fragment; requireContext and
     * requireActivity throw if the fragment is no longer attached.
     */
    private fun getContext(): Context {
        return if (activity != null) {
            activity!!
        } else {
            fragment!!.requireContext()
        }
    }

    private fun getActivity(): Activity {
        return if (activity != null) {
            activity!!
        } else {
            fragment!!.requireActivity()
        }
    }

    private fun getFragmentManager(): FragmentManager {
        return if (activity != null) {
            activity!!.supportFragmentManager
        } else {
            fragment!!.childFragmentManager
        }
    }

    private fun startActivity(intent: Intent) {
        if (activity != null) {
            activity!!.startActivity(intent)
        } else {
            fragment!!.startActivity(intent)
        }
    }

    /**
     * Only the apply button sends a request, carrying the typed message; cancelling leaves nothing
     * pending and reports nothing to observer.
     */
    internal fun showJoinPrivateChatGroupPopup(showLoading: Boolean = true, chatGroupId: String,groupImId: String, observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String?, BusinessErrorException>>?) {
        val dialogHelper = ChatGroupApplyDialogHelper()
        dialogHelper.showDialog(getContext(), isDark)
        dialogHelper.setChatGroupApplyCallback(object : ChatGroupApplyDialogHelper.ChatGroupApplyCallback {
            override fun onApplyClick(message: String) {
                joinPrivateChatGroup(showLoading,message, chatGroupId,groupImId, observer)
            }

            override fun onCancelClick() {
            }
        })
    }

    /**
     * The observer is registered before joinPrivateGroup is called so the result event is not
     * emitted before anyone listens. It removes itself after the first value, so each call reports
     * once. The result is forwarded whether or not it succeeded, with the groupId paired with
     * false.
     */
    private fun joinPrivateChatGroup(showLoading: Boolean = true, applyMessage: String, groupId: String,groupImId: String, observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String?, BusinessErrorException>>?) {
        uniqueViewModel.observeJoinPrivateGroup(lifecycleOwner, groupId, object : AutoRemoveObserver<Tuple5<Any, Boolean, ArgsWrapper<String>, String?, BusinessErrorException>>(true, uniqueViewModel, null) {
            override fun onChanged(it: Tuple5<Any, Boolean, ArgsWrapper<String>, String?, BusinessErrorException>) {
                super.onChanged(it)
                uniqueViewModel.removeObserver(this)
                val tuple5: Tuple5<Any, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String?, BusinessErrorException> = Tuple5(
                    it.first, it.second, ArgsWrapper(Tuple2(groupId,false)), it.forth,it.fifth)
                observer?.onChanged(tuple5)
                if(it.second){
                }
            }
        })
        uniqueViewModel.joinPrivateGroup(showLoading, applyMessage, groupId)
    }

    /**
     * On success the observer is told first, with the groupId paired with true, and then the chat
     * page opens with groupImId. On failure, an error that isPrivateChatGroupException recognizes
     * turns into the apply dialog instead of a reported failure; any other error is forwarded to
     * the observer. The observer removes itself after one value, like the private path.
     */
    private fun joinOpenImChatGroup(showLoading: Boolean = true, groupId: String,groupImId: String, observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String?, BusinessErrorException>>?) {
        uniqueViewModel.observeJoinOpenGroup(lifecycleOwner, groupId, object : AutoRemoveObserver<Tuple5<Any, Boolean, ArgsWrapper<String>, String?, BusinessErrorException>>(true, uniqueViewModel, null) {
            override fun onChanged(it: Tuple5<Any, Boolean, ArgsWrapper<String>, String?, BusinessErrorException>) {
                super.onChanged(it)
                uniqueViewModel.removeObserver(this)

                if(it.second) {
                    val tuple5: Tuple5<Any, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String?, BusinessErrorException> =
                        Tuple5(it.first, it.second, ArgsWrapper(Tuple2(groupId, true)), it.forth, it.fifth)
                    observer?.onChanged(tuple5)
                }
                if (it.second) {
                    navigateImChatPage(groupImId, 2)
                } else {
                    if (CommonRequestPluginKt.isPrivateChatGroupException(it.fifth)) {
                        showJoinPrivateChatGroupPopup(showLoading,groupId,groupImId, observer);
                    } else {
                        val tuple5: Tuple5<Any, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String?, BusinessErrorException> = Tuple5(
                            it.first, it.second, ArgsWrapper(Tuple2(groupId,true)), it.forth,it.fifth)
                        observer?.onChanged(tuple5)
                    }
                }
            }
        })
        uniqueViewModel.joinOpenGroup(
            showLoading, groupId
        )
    }

    /**
     * Routes through ARouter with the same extra keys the companion navigators put in their
     * intents, then removes the dump fragment since the join flow is over.
     */
    fun navigateImChatPage(conversationId: String, chatType: Int) {
        val bundle = Bundle()
        bundle.putString("key_conversation_id", conversationId)
        bundle.putInt("key_chat_type", chatType)
        ARouter.getInstance().build("/message/chat-page").with(bundle).navigation(getContext())
        removeViewModel()
    }

    /**
     * Must run after uniqueViewModel and lifecycleOwner are set, which is why every constructor
     * calls it last. The loading event's tuple is unpacked as title from second, cancelable from
     * third and request tag from first.
     */
    private fun registerUIChangeLiveDataCallBack() {
        //加载对话框显示
        uniqueViewModel.uiChange.showLoadingWithRequestEvent
            .observe(lifecycleOwner, Observer {
                showLoading(it.second, it.third, it.first)
            })

        //加载对话框消失
        uniqueViewModel.uiChange.dismissDialogEvent
            .observe(lifecycleOwner, Observer {
                dismissLoading()
            })

        //跳入新页面
        uniqueViewModel.uiChange.startActivityEvent
            .observe(lifecycleOwner, Observer {
                // The event map must hold a String under ROUTE_PATH or the cast throws; BUNDLE may
                // be absent and is then passed as null.
                val routerUrl = it["ROUTE_PATH"] as String
                val bundle = it["BUNDLE"] as Bundle?
                RouteCenter.navigate(routerUrl, bundle)
            })
    }

    private fun dismissLoading() {
        progressDialog?.dismiss()
    }

    /**
     * The dialog is built once, so cancelable only takes effect on the first call; later calls
     * reuse it and just change the title. Binding it to lifecycleOwner lets the materialdialogs
     * lifecycle extension dismiss it when that owner is destroyed.
     */
    private fun showLoading(title: String? = "加载中", cancelable: Boolean, requestTag: Any?) {
        var messageTitle = title ?: "加载中"

        var progressDialog2 = progressDialog
        if (progressDialog2 == null) {
            val callback = MaterialDialog(getContext())
                .customView(R.layout.layout_base_dialog, scrollable = false, horizontalPadding = false, noVerticalPadding = false, dialogWrapContent = false)
                .maxWidth(null, ConvertUtils.dp2px(120f))
                .cornerRadius(10f, null)
                .cancelable(cancelable)
                .cancelOnTouchOutside(cancelable)
            progressDialog2 = callback.lifecycleOwner(lifecycleOwner)
            this.progressDialog = progressDialog2
        }

        val tvTitle = progressDialog2.getCustomView().findViewById<TextView>(R.id.tv_loading_title)
        tvTitle.text = messageTitle
        progressDialog2.show()

        // The listener is replaced on every call, so the tag from the latest showLoading is the
        // one handed to onDialogDismissed. It holds the helper weakly so the dialog does not keep
        // the helper alive.
        this.progressDialog?.setOnDismissListener(WeakOnDismissListener(this, requestTag))
    }

    /**
     * Runs for every dismissal, including the one from dismissDialogEvent, so a non-null tag
     * reaches cancelRequest however the dialog closed. Clearing progressDialog makes the next
     * showLoading build a new dialog.
     */
    protected fun onDialogDismissed(dialog: DialogInterface, requestTag: Any?) {
        if (dialog === progressDialog) {
            this.progressDialog = null
        }

        if (requestTag != null) {
            if (uniqueViewModel is BaseRequestViewModel) {
                (uniqueViewModel as BaseRequestViewModel).cancelRequest(requestTag)
            }
        }
    }

    /**
     * Call when the host is done with the helper: it stops a pending remote group load and removes
     * the dump fragment.
     */
    fun clear() {
        requestGroupDisposable?.run {
            dispose()
            requestGroupDisposable =null
        }
        removeViewModel()
    }

    companion object {

        /**
         * Opens ImChatActivity directly as a group chat; a non-null groupEntity must be
         * Serializable or the cast throws. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an
         * existing ImChatActivity in the task rather than stacking them under the new screen.
         */
        @JvmStatic
        fun navigateImGroupChatScreen(context: Context, conversationId: String, groupEntity: BaseChatGroupEntity?) {
            val intent = Intent(context, ImChatActivity::class.java)
            intent.putExtra("key_conversation_id", conversationId)
            intent.putExtra("key_chat_type", 2)
            intent.putExtra("key_chat_object", groupEntity as Serializable?)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        /**
         * Single chat uses type 1 and adds key_greeting only when a greeting is given, so the
         * receiving screen finds no such extra rather than a null one.
         */
        @JvmStatic
        fun navigateImSingleChatScreen(context: Context, conversationId: String, user: ImUserEntity?, greeting: String?) {
            val intent = Intent(context, ImChatActivity::class.java)
            intent.putExtra("key_conversation_id", conversationId)
            if (greeting != null) {
                intent.putExtra("key_greeting", greeting)
            }
            intent.putExtra("key_chat_type", 1)
            intent.putExtra("key_chat_object", user as Serializable?)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * Serves only as a ViewModel store whose removal ends the view model's life; its view is an
     * empty Space.
     */
    class DumpFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return Space(inflater.context)
        }
    }

    /**
     * Holds the helper through a WeakReference, so once the helper has been collected a dismissal
     * is ignored.
     */
    class WeakOnDismissListener(real: ImChatHelperInternal, private var requestTag: Any?) : DialogInterface.OnDismissListener {
        private val mRef = WeakReference(real)

        override fun onDismiss(dialog: DialogInterface) {
            mRef.get()?.onDialogDismissed(dialog, this.requestTag)
        }
    }

}
