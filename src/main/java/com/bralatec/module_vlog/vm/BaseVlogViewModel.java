/*
 * Adds vlog-detail loading to the base user view model. The observe method and the load method
 * each derive a tag from the detail id, so an observer registered for an id receives the result of
 * loading that same id.
 */
package com.bralatec.module_vlog.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BaseUserViewModel;

public class BaseVlogViewModel extends BaseUserViewModel {

    public void observeLoadVlogDetail(String requestVlogId, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, DynamicDetailWrapperEntity, BusinessErrorException>> observer) {
        // The tag is "vlog_" plus the id's hashCode, e.g. id "abc" gives "vlog_96354". A null id
        // throws NullPointerException here and in loadVlogDetail.
        final String tag = String.format("vlog_%s", requestVlogId.hashCode());
        observe(tag, owner, observer);
    }

    public void loadVlogDetail(boolean showLoading, boolean showError, String detailId) {

        final String tag = String.format("vlog_%s", detailId.hashCode());

        // The detail id travels with the result in an ArgsWrapper, so the observer can check which
        // request produced it.
        ArgsWrapper<String> requestArgs = new ArgsWrapper<>(detailId);

        requestOrLoadData(() -> getModel().getVlogDetail(detailId), showLoading, tag, requestArgs, true, true, showError, null);
    }
}
