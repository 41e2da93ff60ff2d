/*
 * Submits a content report and publishes the outcome through two LiveData fields: reportSuccess
 * receives the response entity and reportError receives the error message. The subscription is
 * bound to a new scope from createUniqueScope() and is delivered on the main thread.
 */
package com.bralatec.module_login.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.msic.ReportRespEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.LoadingPopupWindow;

import java.util.List;

public class ReportViewModel extends BaseViewModel {

    public MutableLiveData<ReportRespEntity> reportSuccess = new MutableLiveData<>();

    public MutableLiveData<String> reportError = new MutableLiveData<>();


    /**
     * 内容举报
     */
    public void report(String content, List<String> attachments, String reason, String subject, String subjectId, String subjectSummary) {
        getModel().report(content, attachments, reason, subject, subjectId, subjectSummary)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<ReportRespEntity>() {
                    @Override
                    public void onSuccess(ReportRespEntity baseResp) {
                        // Both branches cancel the shared loading popup. This method never shows
                        // the popup itself, so it only closes one that was opened before the call.
                        LoadingPopupWindow.cancel();
                        reportSuccess.postValue(baseResp);
                    }
                    @Override
                    public void onErr(BusinessErrorException e) {
                        LoadingPopupWindow.cancel();
                        // On failure the message is both shown as a centered toast and posted, so
                        // an observer of reportError that also displays it would show the message
                        // twice.
                        ToastUtil.showCenter(e.getMessage());
                        reportError.postValue(e.getMessage());
                    }
                });
    }

}
