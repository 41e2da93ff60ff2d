/*
 * Lets login fragments reach the state their host activity shares, and turns its updates into two
 * overridable hooks. After the view is created, it looks up LoginActivitySharedData and forwards
 * each agreement-checked update to onAgreementChecked. It also delivers the last login record to
 * onLastLoginRecordLoaded: at once if the record is already set, otherwise by observing it.
 * Observers are registered with the view lifecycle owner.
 */
package com.bralatec.module_login.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.ActivitySharedDataProvider;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.base.SharedData;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.store.LoginHistoryRecord;
import com.bralatec.module_login.ui.activity.LoginActivitySharedData;

public abstract class BaseLoginFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    public static final boolean HAS_VISITOR_LOGIN = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null result, from a host that does not provide this shared data, means neither hook is
        // ever called.
        LoginActivitySharedData sharedData = getSharedData();

        if (sharedData != null) {
            sharedData.observeAgreementChecked(getViewLifecycleOwner(), new Observer<Tuple2<Object, Boolean>>() {
                @Override
                public void onChanged(Tuple2<Object, Boolean> r) {
                    onAgreementChecked(r.first, r.second);
                }
            });

            // A non-null record was loaded earlier, so the hook is called directly instead of
            // waiting on an observer.
            if (sharedData.lastLoginHistoryRecord == null) {
                sharedData.observeLastLogin(getViewLifecycleOwner(), new Observer<LoginHistoryRecord>() {
                    @Override
                    public void onChanged(LoginHistoryRecord loginHistoryRecord) {
                        onLastLoginRecordLoaded(loginHistoryRecord);
                    }
                });
            } else {
                onLastLoginRecordLoaded(sharedData.lastLoginHistoryRecord);
            }
        }
    }

    /**
     * Returns the shared data only when the activity implements ActivitySharedDataProvider and its
     * data is a LoginActivitySharedData. Otherwise it returns null, including when getActivity
     * returns null.
     */
    protected LoginActivitySharedData getSharedData() {
        LoginActivitySharedData sharedData = null;

        FragmentActivity activity = getActivity();
        if (activity instanceof ActivitySharedDataProvider) {
            SharedData activitySharedData = ((ActivitySharedDataProvider) activity).getActivitySharedData();
            if (activitySharedData instanceof LoginActivitySharedData) {
                sharedData = (LoginActivitySharedData) activitySharedData;
            }
        }

        return sharedData;
    }

    protected void notifyAgreementChecked(boolean checked) {
        LoginActivitySharedData sharedData = getSharedData();
        if (sharedData != null) {
            // Passes this fragment as the sender of the change. Nothing is sent when the host
            // provides no login shared data.
            sharedData.notifyAgreementChecked(this, checked);
        }
    }


    /**
     * Both hooks are empty; a subclass overrides the one it needs.
     */
    protected void onAgreementChecked(Object sender, boolean checked) {

    }

    protected void onLastLoginRecordLoaded(LoginHistoryRecord lastLoginHistoryRecord) {

    }
}
