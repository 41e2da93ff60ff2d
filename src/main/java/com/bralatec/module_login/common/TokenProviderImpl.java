/*
 * Caches the user token from UserStorage and passes token changes on to registered observers.
 * getToken() loads the token from storage lazily while the cache is empty. update() is called by
 * UserStorage once observeUserToken has registered this object; it refreshes the cache and posts
 * to mUserObservable only on a real change. clearToken() wipes the cache and the storage, and
 * clearAll() also unregisters from storage and drops the observers.
 */
package com.bralatec.module_login.common;

import android.text.TextUtils;

import com.bralatec.lib_base.base.LiveDataObservable;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.store.UserStorage;
import com.bralatec.lib_common.common.HandlerExecutor;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executor;

public class TokenProviderImpl implements TokenProvider, Observer {

    /**
     * Cached token, guarded by this object's monitor; null or empty means not loaded yet or
     * cleared.
     */
    private String token;
    private final LiveDataObservable<String> mUserObservable = new LiveDataObservable<>();

    /**
     * While the cache is empty, each call reads storage again; the method returns an empty string
     * instead of null.
     */
    @Override
    public synchronized String getToken() {
        if (TextUtils.isEmpty(token)) {
            this.token = UserStorage.getInstance().getUserToken();
        }

        return TextUtils.isEmpty(token) ? "" : token;
    }

    /**
     * Registers this object with storage on every observer subscription.
     */
    private void observeUserToken() {
        UserStorage storage = UserStorage.getInstance();
        storage.observeUserTokenUpdated(this);
    }

    @Override
    public void observeUserToken(Executor executor, UserTokenObserver observer) {
        observeUserToken();
        mUserObservable.addObserver(executor, observer, null);
    }

    @Override
    public void observeUserToken(UserTokenObserver observer) {
        observeUserToken();
        mUserObservable.addObserver(new HandlerExecutor(), observer, null);
    }

    @Override
    public void removeUserTokenObserver(UserTokenObserver observer) {
        mUserObservable.removeObserver(observer);
    }

    @Override
    public void clearToken() {
        synchronized (this) {
            token = null;
        }
        UserStorage storage = UserStorage.getInstance();
        storage.clearUserToken();
    }

    @Override
    public void clearAll() {
        clearToken();
        UserStorage.getInstance().removeUserTokenObserver(this);
        mUserObservable.clearObservers();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Example: with "a" cached, arg "b" notifies, while arg "a" does not; with "a" cached, a
        // null arg notifies with null; with nothing cached, "" does not notify.
        String token = (String) arg;
        boolean shouldNotify = false;
        synchronized (this) {
            if (!TextUtils.isEmpty(token)) {
                shouldNotify = !token.equals(this.token);
            } else if (!TextUtils.isEmpty(this.token)) {
                shouldNotify = true;
            }
            // The cache always takes the new value, even when no notification is sent.
            this.token = token;
        }

        // The post happens after the synchronized block has been left.
        if (shouldNotify) {
            mUserObservable.postValue(token);
        }
    }
}
