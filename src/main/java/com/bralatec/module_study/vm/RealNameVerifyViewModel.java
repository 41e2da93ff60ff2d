/*
 * Drives real-name verification: it starts a verification with a name and ID number, queries its
 * result, and loads invitation share settings. Each action posts to its own tag. The start and
 * query methods wrap the caller's observer with AutoRemoveObserver, register it, and start the
 * request in a single call. Share settings are instead observed and loaded through two separate
 * methods.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.InvitationSettingEntity;
import com.bralatec.lib_base.bean.user.RealNameVerifyMetaEntity;
import com.bralatec.lib_base.bean.user.RealNameVerifyResultEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class RealNameVerifyViewModel extends BasePagedViewModel {

    private String mTagInitVerify = "tag_verify_init";
    private String mTagQueryVerify = "tag_verify_result";
    private String mTagLoadShareSettings = "tag_share_settings";

    public RealNameVerifyViewModel() {
    }

    public void queryVerifyResult(String verifyId, String realName, String idCardNo, LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, RealNameVerifyResultEntity, BusinessErrorException>> observer) {
        String tag = mTagQueryVerify;

        // The wrapper, not the given observer, is what gets registered; a null observer stays null
        // and is passed on as null.
        observer = observer != null? AutoRemoveObserver.wrap(this, observer) : null;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        // The request is started only after the observer is registered on the tag, so the observer
        // is in place before any result is posted.
        requestDataInternal(getModel().queryRealNameVerifyResult(verifyId, realName, idCardNo), true, tag, 0, new ArgsWrapper(null, false),
                false, null, true, null);
    }

    public void initializeVerify(String realName, String idCardNo, LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, RealNameVerifyMetaEntity, BusinessErrorException>> observer) {
        String tag = mTagInitVerify;

        observer = observer != null? AutoRemoveObserver.wrap(this, observer) : null;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        // Name and ID number are sent along with a fixed URI string; the observer receives the
        // meta entity for the verification this starts.
        requestDataInternal(getModel().initializeRealNameVerify(realName, idCardNo, "exampleverify://verify.example?queryResult=true"), true, tag, 0, new ArgsWrapper(null, false),
                false, null, true, null);
    }

    /**
     * Unlike the verify methods, this registers the observer as given, without AutoRemoveObserver,
     * and starts no request; loadShareSettings fetches the data.
     */
    public void observeShareSettings(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, InvitationSettingEntity, BusinessErrorException>> observer) {
        String tag = mTagLoadShareSettings;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadShareSettings() {
        String tag = mTagLoadShareSettings;

        requestDataInternal(getModel().getInvitationSetting(), false, tag, 0, new ArgsWrapper(null, false), true, null, true, null);
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
