/*
 * Uploads a recorded audio file through COSManager.uploadSSECOS, then stores the returned URL
 * either as the user's own profile voice or as a voice for a chat partner. On the profile path,
 * uploadAudio hands the URL to requestUpdateUserVoiceInternal on the UI thread. That method
 * registers a forever observer on the inherited profile-update stream and then sends the update,
 * and callers receive the outcome through mVoiceNotifier via observeVoiceUpdate. The 1v1 path
 * reports through the caller's NetCallback instead. mCOSXMLUploadTask and mUpdateObserver track
 * the pending profile upload and its observer, and onCleared detaches the observer.
 */
package com.bralatec.module_my.vm;

import android.Manifest;
import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ThreadUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.third.tencentos.upload.COSManager;

import java.util.HashMap;
import java.util.Map;

public class VoiceRecordViewModel extends UserProfileSettingViewModel {
    /**
     * Carries (success, updated profile, error). Every value posted here has a null error slot,
     * and the profile slot is null on failure.
     */
    private MutableLiveData<Tuple3<Boolean, UserProfileWrapperEntity, BusinessErrorException>> mVoiceNotifier = new MutableLiveData<>();
    /**
     * Set only by uploadAudio; the task started by upload1v1Audio is not kept.
     */
    private COSXMLUploadTask mCOSXMLUploadTask;
    /**
     * Non-null only while a profile voice update is waiting for its result.
     */
    private Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>> mUpdateObserver;
    /**
     * Permissions a screen should hold before recording; this class declares them but does not
     * check them.
     */
    public final String[] PERMISSIONS_CHAT = {
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public void observeVoiceUpdate(LifecycleOwner lifecycleOwner, Observer<Tuple3<Boolean, UserProfileWrapperEntity, BusinessErrorException>> observer) {
        mVoiceNotifier.observe(lifecycleOwner, observer);
    }

    /**
     * Loading appears at once and is dismissed either by the upload failure branch or by the
     * update observer once the profile result arrives. recordTime travels on as voiceDuration.
     */
    public void uploadAudio(String mCompressedFilePath, long recordTime) {
        showLoading(null);

        // A second call cancels the earlier upload, so only the newest recording goes on to update
        // the profile.
        if (mCOSXMLUploadTask != null) {
            mCOSXMLUploadTask.cancel();
        }

        mCOSXMLUploadTask = COSManager.getInstance().uploadSSECOS(mCompressedFilePath, null, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The callback may arrive after the ViewModel is cleared; returning then leaves
                // the notifier and loading state alone.
                if (isCleared()) {
                    return;
                }

                // The extracted remote URL is the value written into the profile.
                String strUrl = COSManager.extractUrl((CosXmlResult) result);
                // The upload listener's thread is not the UI thread, so the observer registration
                // and request are posted there.
                ThreadUtils.runOnUiThread(() -> {
                    requestUpdateUserVoiceInternal(strUrl, recordTime);
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (isCleared()) {
                    return;
                }

                ThreadUtils.runOnUiThread(() -> {
                    dismissLoading();

                    if (!FixedNetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showCenter("网络不给力，请检查网络连接");
                    } else {
                        ToastUtil.showCenter("网络不给力，请检查网络连接");
                    }

                    // On failure only the flag is meaningful; the profile slot is null.
                    mVoiceNotifier.postValue(new Tuple3<>(false, null, null));
                });
            }
        }, null);

    }

    void requestUpdateUserVoiceInternalV2(String voiceUrl, long voiceDuration) {
        requestUpdateUserProfile(false, makeProfileUpdateVoiceArgs(voiceUrl, voiceDuration));
    }

    /**
     * The observer is registered before the request is sent, so the result cannot be emitted
     * before anything listens.
     */
    void requestUpdateUserVoiceInternal(String voiceUrl, long voiceDuration) {
        // Drops an observer left over from an earlier voice update, so at most one waits for the
        // next voice result.
        if (mUpdateObserver != null) {
            removeObserver(mUpdateObserver);
            mUpdateObserver = null;
        }
        // The profile-update stream carries every profile edit, so this observer is registered
        // forever. It is removed by hand after the voice result arrives, when a newer voice
        // update replaces it, or in onCleared.
        observeUpdateUserProfileForever(mUpdateObserver = new Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException> result) {
                if (isCleared()) {
                    return;
                }
                // The third slot is the args map of the update that produced this result. Results
                // of other profile edits are skipped, and the observer stays registered for the
                // voice one.
                if (!UserProfileSettingViewModel.isUpdateVoiceArgs(result.third)) {
                    return;
                }

                dismissLoading();

                // Removed after the first voice result, so one request yields one notification on
                // mVoiceNotifier.
                if (mUpdateObserver != null) {
                    removeObserver(mUpdateObserver);
                    mUpdateObserver = null;
                }

                // second is the success flag and forth the updated profile wrapper, which is
                // forwarded only on success.
                if (result.second) {
                    mVoiceNotifier.postValue(new Tuple3<>(true, result.forth, null));
                } else {
                    mVoiceNotifier.postValue(new Tuple3<>(false, null, null));
                }
            }
        }, false);

        requestUpdateUserProfile(false, makeProfileUpdateVoiceArgs(voiceUrl, voiceDuration));
    }

    @Override
    protected void notifyRequestData(Object tag, Object requestData, Object extraData, boolean isChanged) {
        super.notifyRequestData(tag, requestData, extraData, isChanged);

        // Update args arrive as extraData. For a voice update's args map, the method returns right
        // after the base handling.
        if (extraData instanceof Map) {
            Map argsMap = (Map) extraData;

            if (isUpdateVoiceArgs(argsMap)) {
                return;
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The forever observer is not bound to a lifecycle, so it must be removed here or the
        // stream keeps referencing this ViewModel.
        if (mUpdateObserver != null) {
            removeObserver(mUpdateObserver);
            mUpdateObserver = null;
        }
    }


    /**
     * No isCleared check is made and the task is not stored, so earlier calls are not cancelled.
     * On upload failure callBack is not invoked; the user only sees the toast.
     */
    public void upload1v1Audio(Activity activity, String mCompressedFilePath, long recordTime, String targetUserId, NetCallback callBack) {
        showLoading(null);
        COSManager.getInstance().uploadSSECOS(mCompressedFilePath, null, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                String strUrl = COSManager.extractUrl((CosXmlResult) result);

                // Runs on the listener's thread; submit1v1Audio switches to the UI thread only for
                // its callbacks.
                submit1v1Audio(activity, strUrl, recordTime, targetUserId, callBack);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtil.showCenter( "网络不给力，请检查网络连接");

                    }
                });
            }
        }, null);
    }

    /**
     * Builds a chatmate edit with editType VOICE_SET. voiceDuration holds the record time as a
     * long and id holds the target user.
     */
    private void submit1v1Audio(Activity activity, String strUrl, long recordTime, String targetUserId, NetCallback callBack) {
        Map map = new HashMap();
        map.put("editType","VOICE_SET");
        map.put("voice",strUrl);
        map.put("voiceDuration",recordTime);
        map.put("id",targetUserId);

        getModel().plazaChatmatesEdit(map).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String ignore) {
                // The callback runs before loading is dismissed, both here and in onErr.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onSuccess(ignore);
                        }
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onErr(BusinessErrorException error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onErr(error);
                        }
                        dismissLoading();
                    }
                });
            }
        });
    }
}
