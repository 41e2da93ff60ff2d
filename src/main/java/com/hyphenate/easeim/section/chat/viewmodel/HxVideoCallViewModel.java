package com.hyphenate.easeim.section.chat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.im.AgoraChannelEntity;
import com.bralatec.lib_base.bean.im.AgoraTokenEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;

/**
 * Each request reports to a success and a failure LiveData. A failure carries the error message.
 */
public class HxVideoCallViewModel extends BaseViewModel {

    public MutableLiveData<AgoraTokenEntity> agoraAuthorize = new MutableLiveData<>();
    public MutableLiveData<String> agoraAuthorizeOnFail = new MutableLiveData<>();
    public MutableLiveData<AgoraChannelEntity> agoraChannel = new MutableLiveData<>();
    public MutableLiveData<String> agoraChannelOnFail = new MutableLiveData<>();


    /**
     * A null channel name or user id shows a toast and sends no request. Neither LiveData then
     * fires, so observers must not wait for one.
     */
    public void plazaAgoraAuthorize(int uid, String channelName, String hxuserId) {
        if (channelName != null && hxuserId != null) {
            getModel().plazaAgoraAuthorize(uid, channelName, hxuserId).subscribe(new NetCallback<AgoraTokenEntity>() {
                @Override
                public void onSuccess(AgoraTokenEntity responseParam) {
                    agoraAuthorize.postValue(responseParam);
                }

                @Override
                public void onErr(BusinessErrorException error) {
                    agoraAuthorizeOnFail.postValue(error.getMsg());
                }
            });
        } else {
            ToastUtil.showCenter("出错啦，请重试");
        }
    }

    /**
     * An empty channel id shows a toast and returns early. No request is made and no LiveData is
     * updated.
     */
    public void plazaAgoraChannelMapper(String channelId) {
        if (StringUtil.isEmpty(channelId)) {
            ToastUtil.showCenter("出错了，请重试");
            return;
        }
        getModel().plazaAgoraChannelMapper(channelId).subscribe(new NetCallback<AgoraChannelEntity>() {
            @Override
            public void onSuccess(AgoraChannelEntity response) {
                agoraChannel.postValue(response);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                agoraChannelOnFail.postValue(error.getMsg());
            }
        });
    }
}
