/*
 * Loads the label options for the find-mate filter, cache first and then network. The cached copy
 * is stored as JSON under KEY_LABEL in MMKV and is published immediately if present. The server
 * result then replaces it in both the LiveData and the cache.
 */
package com.bralatec.module_chatmate.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.label.ChatMateLabelsHolderEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.store.MMkvHelper;

public class ChatmateFindMateFilterViewModel extends BaseViewModel {
    static final String KEY_LABEL = "_label_";
    public MutableLiveData<ChatMateLabelsHolderEntity> chatMateLabelsInfosOnSuccess = new MutableLiveData<>();
    public MutableLiveData<String> chatMateLabelsInfosOnFail = new MutableLiveData<>();
    public void getLabelsInfos(){
        String localLabel = MMkvHelper.getInstance().getMmkv().getString(KEY_LABEL,"");
        // Skips parsing when nothing is cached. A null parse result posts nothing.
        if(!TextUtils.isEmpty(localLabel)){
            ChatMateLabelsHolderEntity chatMateLabelsHolderEntity = GsonUtils.fromJson(localLabel,ChatMateLabelsHolderEntity.class);
            if(null != chatMateLabelsHolderEntity){
                chatMateLabelsInfosOnSuccess.postValue(chatMateLabelsHolderEntity);
            }
        }
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // ViewModel's lifetime.
        getModel().getLabelsInfosV2().to(RxLife.toMain(this)).subscribe(new NetCallback<ChatMateLabelsHolderEntity>() {
            @Override
            public void onSuccess(ChatMateLabelsHolderEntity data) {
                chatMateLabelsInfosOnSuccess.postValue(data);
                // Serialised with Gson so that the fromJson call above can read it back as the
                // same type.
                MMkvHelper.getInstance().getMmkv().putString(KEY_LABEL,GsonUtils.toJson(data));
            }

            @Override
            public void onErr(BusinessErrorException e) {
                // Failure leaves any cached labels that were already posted in place.
                chatMateLabelsInfosOnFail.postValue(e.getMessage());
            }
        });
    }

}
