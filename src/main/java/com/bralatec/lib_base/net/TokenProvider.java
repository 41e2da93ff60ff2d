/*
 * Defines where modules get the user token, how they subscribe to token changes, and how the
 * shared provider is chosen and torn down.
 */
package com.bralatec.lib_base.net;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.base.FakeTokenProviderImpl;
import com.bralatec.lib_base.base.Observable;
import com.bralatec.lib_base.base.ServiceLoaders;

import java.util.concurrent.Executor;

/**
 * 应用所有模块的用户Token数据来源
 */
public interface TokenProvider {

    /**
     * @return 用户Token
     */
    String getToken();

    void observeUserToken(UserTokenObserver observer);

    void observeUserToken(Executor executor, UserTokenObserver observer);

    void removeUserTokenObserver(UserTokenObserver observer);

    void clearToken();

    void clearAll();

    /**
     * Adapts the generic data observer to token updates: errors are ignored and each new value
     * goes to onTokenUpdated.
     */
    static abstract class UserTokenObserver implements Observable.Observer<String> {
        @Override
        public void onNewData(String o) {
            onTokenUpdated(o);
        }

        @Override
        public void onError(Throwable t) {

        }

        public abstract void onTokenUpdated(@NonNull String token);
    }

    static TokenProvider getTokenProvider() {
        // The fake provider is returned whenever AppConfigLocal.TEST_FAKE_USER is set; otherwise
        // the instance comes from ServiceLoaders.
        if (AppConfigLocal.TEST_FAKE_USER) {
            return FakeTokenProviderImpl.getInstance();
        }
        return ServiceLoaders.getInstance(TokenProvider.class, true);
    }

    static void destroyService() {
        try {
            // Exceptions are logged, not thrown, and clearAll runs only if clearService handed
            // back a provider.
            TokenProvider tokenProvider = (TokenProvider) ServiceLoaders.clearService(TokenProvider.class);
            if (tokenProvider != null) {
                tokenProvider.clearAll();
            }
        } catch (Exception e) {
            Log.e("TokenProvider", "destroyService error" , e);
        }
    }
}
