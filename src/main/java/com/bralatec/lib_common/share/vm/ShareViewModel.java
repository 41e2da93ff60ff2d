/*
 * Runs three share-related requests: fetching a subject's share link, recording a share, and
 * deleting a moment. Each request reports through its own UnPeekLiveData notifier. Every error
 * callback still posts a value, either null or a false flag, so an observer waiting on a request
 * gets an answer either way.
 */
package com.bralatec.lib_common.share.vm;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.share.ShareMetaEntity;
import com.bralatec.lib_base.bean.share.ShareRecordRespEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;

public class ShareViewModel extends BaseViewModel {
    public UnPeekLiveData<ShareRecordRespEntity> shareRecordAddNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<ShareMetaEntity> shareUrlLoadNotifier = new UnPeekLiveData<>();
    /**
     * Posts the moment id with true on success or false on failure, so observers can tell which
     * delete has finished.
     */
    public UnPeekLiveData<Tuple2<String/*momentId*/, Boolean>> momentDeleteNotifier = new UnPeekLiveData<>();

    /**
     * subject and subjectId are the type and id pair resolved by the share helper; on success the
     * URL is logged before the entity is posted.
     */
    public void loadShareUrl(String subject, String subjectId){
        getModel().getShareMeta(subject, subjectId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ShareMetaEntity>() {
                    @Override
                    public void onSuccess(ShareMetaEntity e) {
                        LogUtils.e("ShareViewModel", "e.getUrl="+e.getUrl());
                        shareUrlLoadNotifier.postValue(e);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        ErrorHandler.showErrorMessage(e);
                        // Posting null after showing the message lets a waiting observer stop its
                        // loading state; observers treat null as failure.
                        shareUrlLoadNotifier.postValue(null);
                    }
                });

    }

    /**
     * Unlike FriendViewModel.shareRecordAdd, an error here shows no message and only posts null.
     */
    public void addShareRecord(int channel, String deviceId, String subject, String subjectId, String subtitleId, long userId) {
        getModel()
                .postShareRecord(channel, deviceId, subject, subjectId, subtitleId, userId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ShareRecordRespEntity>() {
                    @Override
                    public void onSuccess(ShareRecordRespEntity shareRecordRespEntity) {
                        shareRecordAddNotifier.postValue(shareRecordRespEntity);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        shareRecordAddNotifier.postValue(null);
                    }
                });
    }

    public void deleteMoment(String momentId, long userId) {
        getModel().deleteMoment(momentId, userId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // momentId is captured from the call, so each result names the moment it
                        // belongs to even when several deletes overlap.
                        momentDeleteNotifier.postValue(new Tuple2<>(momentId, true));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        ErrorHandler.showErrorMessage(e);
                        momentDeleteNotifier.postValue(new Tuple2<>(momentId, false));
                    }
                });
    }
}
