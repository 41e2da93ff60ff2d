/*
 * Fetches one IM user by id, fills a missing RongYun id with the requested id, saves the entity
 * through ImUserCacheHelper and hands it straight to the observer. An empty id returns at once and
 * the observer is never called. An unregistered-account error is turned into a placeholder user
 * that follows the same success path. Other errors are only logged, so the observer gets no
 * callback.
 */
package com.hyphenate.easeui.vm;

import androidx.lifecycle.Observer;

import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.rxjava.rxlife.RxLife;
import com.tencent.cos.xml.utils.StringUtils;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.BusinessExceptionCodes;

@Deprecated
public class ImUserInfoVm extends BaseViewModel {

    public void getHomeUserInfo(String userId, Observer<ImUserEntity> observer) {
        if (StringUtils.isEmpty(userId)){
            return;
        }
        getModel().loadImUserInfo(userId)
                    .to(RxLife.toMain(this))
                    .subscribe(new NetCallback<ImUserEntity>() {
                        @Override
                        public void onSuccess(ImUserEntity u) {
                            if (u.getRongYunId() == null) {
                                u.setRongYunId(userId);
                            }
                            ImUserCacheHelper.saveImUser(u);
                            // The observer is called directly rather than through LiveData, on the
                            // main thread because of RxLife.toMain.
                            observer.onChanged(u);
                        }

                        @Override
                        public void onErr(BusinessErrorException error) {
                            LogUtils.debug(error.getMsg());
                            LogUtils.debug(error.getCode());
                            if (BusinessExceptionCodes.isUserUnregisterException(error)) {
                                // 用户已注销时, 以注销用户作为结果处理
                                LogUtils.debug("注销");
                                // Re-entering onSuccess gives the placeholder the same id fill-in,
                                // caching and observer delivery as a real user.
                                onSuccess(ImUserEntity.createUnregisterUser(userId));
                            }
                        }
                    });
    }
}
