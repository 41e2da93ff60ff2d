/*
 * Implements TokenProvider with a shared eager singleton. getToken returns the fixed string held
 * in the token field. The clearing methods leave that field untouched, and the observer methods
 * register nothing, so no UserTokenObserver is ever notified.
 */
package com.bralatec.lib_base.base;

import androidx.annotation.Nullable;

import com.bralatec.lib_base.net.TokenProvider;

import java.util.concurrent.Executor;

public class FakeTokenProviderImpl implements TokenProvider {

    private static FakeTokenProviderImpl instance = new FakeTokenProviderImpl();

    public static FakeTokenProviderImpl getInstance() {
        return instance;
    }

    String token = "YOUR_TOKEN_HERE";

    @Override
    public void clearToken() {

    }

    @Override
    public void clearAll() {

    }

    @Nullable
    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void observeUserToken(@Nullable UserTokenObserver observer) {
    }

    @Override
    public void observeUserToken(@Nullable Executor executor, @Nullable UserTokenObserver observer) {
    }

    @Override
    public void removeUserTokenObserver(@Nullable UserTokenObserver observer) {
    }
}
