/*
 * Keeps a small process-wide cache of users' online flags and shows a flag as a dot image plus a
 * text label. Each entry stores the flag with the time it was written. Every cache read or write
 * first trims the map, dropping entries older than three minutes and keeping only the ten newest.
 * A lookup that misses falls back to a remote query whose result is written back. Single-user
 * writes also broadcast (imId, isOnline) on the user_online_changed channel that
 * getUserOnlineStatusObservable exposes. All members are static and share one synchronized map.
 */
package com.hyphenate.easeui.helper;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.hyphenate.easeui.vm.BaseImUserViewModelV2;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_common.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ImUserOnlineHelper extends BaseViewModel {

    /**
     * Maps IM id to (isOnline, write time in ms). Because it is a WeakHashMap, an entry can also
     * vanish once its key string is no longer strongly referenced elsewhere.
     */
    private static Map<String, Tuple2<Boolean, Long>> sUserOnlineMap = new WeakHashMap<>();
    /**
     * Three minutes, i.e. 180000 ms; entries older than this count as unknown.
     */
    private static final long EXPIRE_PERIOD = 3 * 60 * 1000L;

    /**
     * On the main thread the views are updated directly; from any other thread the same update is
     * posted through ivDot so the views are only touched on the UI thread.
     */
    public static void updateUserOnlineStatusUI(final boolean isOnline, ImageView ivDot, TextView tvState) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (isOnline) {
                tvState.setText("在线");
                ivDot.setImageResource(R.drawable.common_round_don_6cd400);
            }else {
                tvState.setText("离线");
                ivDot.setImageResource(R.drawable.common_round_don_dfdfdd);
            }
        } else {
            ivDot.post(new Runnable() {
                @Override
                public void run() {
                    if (isOnline) {
                        tvState.setText("在线");
                        ivDot.setImageResource(R.drawable.common_round_don_6cd400);
                    }else {
                        tvState.setText("离线");
                        ivDot.setImageResource(R.drawable.common_round_don_dfdfdd);
                    }
                }
            });
        }
    }

    /**
     * Trims before inserting, so the map holds at most 11 entries right after a write (10 kept by
     * the trim plus this one). This overload also broadcasts the change.
     */
    public static synchronized void cacheUserOnlineStatusInner(String imId, Boolean isOnline) {
        trimCacheSize();
        sUserOnlineMap.put(imId, new Tuple2<>(isOnline, System.currentTimeMillis()));
        LiveEventBus.get("user_online_changed")
                .post(new Tuple2<>(imId, isOnline));
    }

    public static Observable<Tuple2<String, Boolean>> getUserOnlineStatusObservable() {
        return LiveEventBus.get("user_online_changed");
    }

    /**
     * Batch variant: null flags are skipped and, unlike the single-user write, no change event is
     * posted.
     */
    public static synchronized void cacheUserOnlineStatusInner(Map<String, Boolean> onlineArray) {
        trimCacheSize();
        Set<String> strings = onlineArray.keySet();
        for (String id : strings) {
            Boolean isOnline = onlineArray.get(id);
            if (isOnline == null) {
                continue;
            }
            sUserOnlineMap.put(id, new Tuple2<>(isOnline, System.currentTimeMillis()));
        }
    }

    /**
     * Two passes. The first removes expired or empty entries in place through the iterator, which
     * is allowed while iterating. The second handles more than ten survivors: it sorts them newest
     * first and deletes the tail. Example: 13 fresh entries lose the 3 with the oldest write
     * times.
     */
    private static synchronized void trimCacheSize() {
        Map<String, Tuple2<Boolean, Long>> onlineMap = sUserOnlineMap;

        Set<String> Ids = onlineMap.keySet();
        Iterator<String> iterator = Ids.iterator();
        List<TimedTuple> stamps = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Tuple2<Boolean, Long> tuple2 = onlineMap.get(key);
            if (tuple2 == null || (System.currentTimeMillis() - tuple2.second > EXPIRE_PERIOD)) {
                iterator.remove();
                continue;
            }

            stamps.add(new TimedTuple(key, tuple2.second));
        }

        if (stamps.size() > 10) {
            // Newest first, so only the entries after the first 10 are dropped
            Collections.sort(stamps, new Comparator<TimedTuple>() {
                @Override
                public int compare(TimedTuple o1, TimedTuple o2) {
                    if (o1.updatedAt < o2.updatedAt) {
                        return 1;
                    } else if (o1.updatedAt > o2.updatedAt) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });

            // subList(10, size) is exactly the entries after the ten newest.
            for (TimedTuple stamp : stamps.subList(10, stamps.size())) {
                onlineMap.remove(stamp.key);
            }
        }
    }

    /**
     * Returns null both when the id is absent and when its entry has expired; callers treat null
     * as "ask the server".
     */
    public static synchronized Boolean getUserOnlineStatusFromCache(String imId) {
        trimCacheSize();
        if (sUserOnlineMap.get(imId) != null) {
            Tuple2<Boolean, Long> cache = sUserOnlineMap.get(imId);
            if (System.currentTimeMillis() - cache.second > EXPIRE_PERIOD) {
                sUserOnlineMap.remove(imId);
                return null;
            } else {
                return cache.first;
            }
        }

        return null;
    }

    /**
     * On a cache hit the observer's onNext is called synchronously and the method returns null, so
     * callers must accept a null Disposable. On a miss the remote result is cached on the main
     * thread, and delivery is tied to the owner's lifecycle through RxLife.
     */
    public static Disposable loadUserOnlineStatusDebounce(String imId, LifecycleOwner owner, RxJavas.DisposableObserver<Tuple2<String, Boolean>> observerAdapter) {
        Boolean userOnlineStatusFromCache = getUserOnlineStatusFromCache(imId);
        if (userOnlineStatusFromCache != null) {
            observerAdapter.onNext(new Tuple2<>(imId, userOnlineStatusFromCache));
            return null;
        } else {
            return BaseImUserViewModelV2.loadUserOnlineStatus(imId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Tuple2<String, Boolean>>() {
                        @Override
                        public void accept(Tuple2<String, Boolean> rongYunIdBooleanTuple2) throws Throwable {
                            cacheUserOnlineStatusInner(imId, rongYunIdBooleanTuple2.second);
                        }
                    })
                    .to(RxLife.toMain(owner))
                    .subscribeWith(observerAdapter);
        }
    }

    /**
     * Always queries the server and caches the result, ignoring any cached value; delivery is tied
     * to the owner's lifecycle through RxLife.
     */
    public static Disposable loadUserOnlineStatusFromRemote(String imId, LifecycleOwner owner, RxJavas.DisposableObserver<Tuple2<String, Boolean>> observerAdapter) {
        return BaseImUserViewModelV2.loadUserOnlineStatus(imId)
                .doOnNext(new Consumer<Tuple2<String, Boolean>>() {
                    @Override
                    public void accept(Tuple2<String, Boolean> rongYunIdBooleanTuple2) throws Throwable {
                        cacheUserOnlineStatusInner(imId, rongYunIdBooleanTuple2.second);
                    }
                })
                .to(RxLife.toMain(owner))
                .subscribeWith(observerAdapter);

    }

    /**
     * Pairs a map key with its write time so the trim step can sort keys by age.
     */
    public static class TimedTuple {
        Object key;
        long updatedAt;

        public TimedTuple(Object key, long updatedAt) {
            this.key = key;
            this.updatedAt = updatedAt;
        }
    }
}
