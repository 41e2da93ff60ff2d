/*
 * Sets up the IM client and links its login and logout to app-wide account events. init(false)
 * does the full setup: it initialises the preference store and IMStarter, registers the two
 * account observers, publishes the user as online and adds an exit trigger that publishes offline.
 * init(true) only registers the observers again. Both paths then run the Huawei push auto-init and
 * AGConnect setup. A login event passes its id and token to EMClientRepository, and a one-shot
 * observer logs the outcome.
 */
package com.bralatec.module_im;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hms.aaid.init.AutoInitHelper;
import com.hyphenate.easeim.IMStarter;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeim.common.repositories.EMClientRepository;
import com.hyphenate.easeim.common.utils.EasePreferenceManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.helper.ImPresenceHelper;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.event.EventBusHelper;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.im.CommonImHelper;

/**
 *
 * 环信IM相关初始化工作
 */
public class MessageInitializerHelper{

    private static final String TAG = "MessageInitializerHelper";
    private Context mAppContext;
    private EMClientRepository mRepository = new EMClientRepository();

    public MessageInitializerHelper(Context context) {
        mAppContext = context;
    }

    /**
     * Held in a field so each registration, first or repeated, uses this same instance. Because it
     * is registered sticky, it also receives the last login event emitted before registration.
     */
    private final Observer mLoginObserver = new Observer<LoginRespEntity>() {
        @Override
        public void onChanged(LoginRespEntity result) {
            LogUtils.e(TAG, "环信登录：getShouldLoginEventObservable " + MessageInitializerHelper.this.hashCode());
            // The id is converted with String.valueOf, so the repository always receives a string
            // id with the token.
            loginHxIM(String.valueOf(result.getRongYunId()), result.getRongYunToken());
        }
    };

    /**
     * Any value on the logout observable triggers a logout; the payload is ignored.
     */
    private final Observer mLogoutObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object result) {
            logoutHxIM();
        }
    };

    private void logoutHxIM() {
        mRepository.logout(true);
    }

    private void loginHxIM(String userId, String userSig) {
        try {
            // imLoginToServer返回LiveData
            LiveData<Resource<EaseUser>> liveData = mRepository.imLoginToServer(userId,userSig,true);
            // observeForever has no lifecycle to end it, so the observer removes itself after its
            // first value. Without that it would stay attached for as long as the LiveData lives,
            // and only that first Resource is logged.
            liveData.observeForever(new Observer<Resource<EaseUser>>() {
                @Override
                public void onChanged(Resource<EaseUser> easeUserResource) {
                    LogUtils.e(TAG, easeUserResource.getMessage());
                    liveData.removeObserver(this);
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown synchronously by imLoginToServer or observeForever;
            // failures delivered through the LiveData arrive as a Resource and are only logged
            // above.
            Log.e(TAG, "IM模块登录IM异常。" + e.getMessage());
        }
    }

    /**
     * 初始化操作
     * 重复初始化时只重新注册登录/登出监听
     */
    private void initializeInner(boolean reinit) {
        // The reinit path skips SDK init, the online status and the exit trigger, so those happen
        // once per helper.
        if (reinit) {
            CommonImHelper.getShouldLoginEventObservable().observeStickyForever(mLoginObserver);
            CommonImHelper.getShouldLogoutEventObservable().observeStickyForever(mLogoutObserver);
            return;
        }

        EasePreferenceManager.init(mAppContext);

        // 环信模块主要初始化工作
        IMStarter.getInstance().init(mAppContext);

        IMStarter.getInstance().isLoggedInBefore();

        // 监听账号
        CommonImHelper.getShouldLoginEventObservable().observeStickyForever(mLoginObserver);
        // Registered after IMStarter.init, so a login event replayed at registration is handled
        // only after the client has been initialised.
        CommonImHelper.getShouldLogoutEventObservable().observeStickyForever(mLogoutObserver);

        //刚启动时标记用户在线
        ImPresenceHelper.INSTANCE.publishUserOnlineStatus(true);

        // Only an exit callback with exit == true publishes offline; opening the app and
        // onUserLogout do nothing here.
        EventBusHelper.addUserLogoutTrigger(new EventBusHelper.UserLogoutTrigger() {
            @Override
            public void onOpenOrExitApp(boolean exit) {
                if (exit) {
                    ImPresenceHelper.INSTANCE.publishUserOnlineStatus(false);
                }
            }

            @Override
            public void onUserLogout() {

            }
        });
    }

    /**
     * 初始化第三方推送
     */
    private void initThirdPush() {

        //华为推送自动初始化
        AutoInitHelper.doAutoInit(mAppContext);

        //初始化AGConnect
        AGConnectInstance.initialize(mAppContext);
    }

    /**
     * The push setup runs on both paths, so it runs again on every reinit.
     */
    public void init(boolean reinit) {
        initializeInner(reinit);
        initThirdPush();
    }
}
