/*
 * Caches user entities as JSON in MMKV preferences under a prefixed key, and pairs that cache with
 * remote lookups through ImUserInfoVm. saveImUser writes the same JSON under both the RongYunId
 * and the id, so a read by either one finds it. The read methods differ in whether the observer
 * gets the cached copy, the remote copy, or both.
 */
package com.hyphenate.easeui.helper;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.easeui.vm.ImUserInfoVm;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.store.MMkvHelper;

import rxhttp.wrapper.utils.GsonUtil;

@Deprecated
public class ImUserCacheHelper {
    private static final String KEY = "_imUserInfo_";

    @Deprecated
    private static void saveImUser(String imId, String imUserJson) {
        // Key is KEY plus the id, e.g. id 42 gives _imUserInfo_42.
        MMkvHelper.getMmKvSharedPrefs().putString(KEY + imId, imUserJson);
    }

    @Deprecated
    public static void saveImUser(ImUserEntity imUserEntity) {
        // Stamps the caller's entity with the current time before serializing; any exception is
        // swallowed and then nothing more is stored.
        try {
            imUserEntity.setUpdatedTimestamp(System.currentTimeMillis());
            String json = GsonUtil.toJson(imUserEntity);
            saveImUser(imUserEntity.getRongYunId(), json);
            saveImUser(imUserEntity.getId(), json);
        } catch (Exception e) {

        }
    }

    @Deprecated
    public static void getImUser(String imId, Observer<ImUserEntity> imUserEntityObserver) {
        String image = MMkvHelper.getMmKvSharedPrefs().getString(KEY + imId, "");
        ImUserEntity imUserEntity = GsonUtil.fromJson(image, ImUserEntity.class);
        if (imUserEntity != null) {
            imUserEntityObserver.onChanged(imUserEntity);
        }
        new ImUserInfoVm().getHomeUserInfo(imId, new Observer<ImUserEntity>() {
            @Override
            public void onChanged(ImUserEntity entity) {
                imUserEntityObserver.onChanged(entity);
            }
        });
    }

    @Deprecated
    public static ImUserEntity getImUserFromCache(String imId) {
        String image = MMkvHelper.getMmKvSharedPrefs().getString(KEY + imId, "");
        return GsonUtil.fromJson(image, ImUserEntity.class);
    }

    @Deprecated
    public static void getImUserFromRemote(String imId, Observer<ImUserEntity> imUserEntityObserver) {
        new ImUserInfoVm().getHomeUserInfo(imId, imUserEntityObserver);
    }

    /**
     * Notifies at most once from cache: a cached entity ends the call, otherwise only the remote
     * result is delivered.
     */
    @Deprecated
    public static void getUserReturnOnce(String userImIdOrUserId, Observer<ImUserEntity> observer) {
        ImUserEntity imUserEntity = getImUserFromCache(userImIdOrUserId);
        if (imUserEntity != null) {
            observer.onChanged(imUserEntity);
            return;
        }
        getImUserFromRemote(userImIdOrUserId, new Observer<ImUserEntity>() {
            @Override
            public void onChanged(ImUserEntity entity) {
                observer.onChanged(entity);
            }
        });
    }

    /**
     * Like the two-argument getImUser, but parses with GsonUtils and makes the remote request only
     * when refresh is true.
     */
    @Deprecated
    public static void getImUser(String imId,boolean refresh, Observer<ImUserEntity> imUserEntityObserver) {
        String image = MMkvHelper.getMmKvSharedPrefs().getString(KEY + imId, "");
        ImUserEntity imUserEntity = GsonUtils.fromJson(image, ImUserEntity.class);
        if (imUserEntity != null) {
            imUserEntityObserver.onChanged(imUserEntity);
        }
        if (refresh){
            new ImUserInfoVm().getHomeUserInfo(imId, new Observer<ImUserEntity>() {
                @Override
                public void onChanged(ImUserEntity entity) {
                    imUserEntityObserver.onChanged(entity);
                }
            });
        }
    }
}
