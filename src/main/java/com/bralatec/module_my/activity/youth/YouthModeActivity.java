/*
 * Shows whether youth mode is on and sends the user to the open, close or change-password screen.
 * It loads the mode details at setup. The load observer and an in-app update event both store the
 * record in mAdolescentData and redraw the UI, and each redraw also saves the enabled flag and id
 * to YouthSharedPrefs. A click that arrives before any record exists goes through
 * ensureDataLoaded. That registers another observer, asks for another load, and then replays the
 * click with checkData false. Each navigation passes the record id in a bundle built by
 * PageArgsConstants.
 */
package com.bralatec.module_my.activity.youth;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityYouthModeBinding;
import com.bralatec.module_my.base.youth.YouthEventHelper;
import com.bralatec.module_my.base.youth.YouthSharedPrefs;
import com.bralatec.module_my.vm.YouthViewModel;

public class YouthModeActivity extends BaseActivity<MyActivityYouthModeBinding, YouthViewModel> implements View.OnClickListener {

    /**
     * Null until a successful load or update event arrives; the three navigation methods read the
     * record id from it.
     */
    private AdolescentModelResultEntity mAdolescentData;

    @Override
    public int layoutId() {

        return R.layout.my_activity_youth_mode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusBarWhite();

        //  2. there have two button: 开启/关闭
        binding.commonLayoutConfirm.setOnClickListener(v -> {
            handleUserClick(true);
        });
        // The change-password link is routed to this activity's onClick, which matches on
        // R.id.tvChange.
        binding.tvChange.setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {

        // Results arrive in the observer below; results whose second slot is false are ignored, so
        // the screen keeps its layout text until a load succeeds.
        viewModel.loadYouthModeDetail(true);

        viewModel.observeYouthModeDetail(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> r) {
                if (r.second) {
                    mAdolescentData = (AdolescentModelResultEntity) r.forth;
                    updateYouthModeUi();
                }
            }
        });

        // Fires when another screen posts an update, for example YouthModeCloseActivity after a
        // successful close, so this screen redraws without reloading; the tuple's first value is
        // not used.
        YouthEventHelper.observeYouthModeUpdatedInternal(this, new Observer<Tuple2<Boolean, AdolescentModelResultEntity>>() {
            @Override
            public void onChanged(Tuple2<Boolean, AdolescentModelResultEntity> booleanAdolescentModelResultEntityTuple2) {

                mAdolescentData = booleanAdolescentModelResultEntityTuple2.second;
                updateYouthModeUi();
            }
        });
    }

    private void updateYouthModeUi() {

        AdolescentModelResultEntity data = mAdolescentData;
        // Every redraw saves the latest enabled flag and id, keeping the stored values in step
        // with the last record received.
        YouthSharedPrefs.saveYouthModePrefs(data.isEnable(), data.getId());

        // Disabled: the button offers to turn the mode on and the change-password link is hidden.
        // Enabled: it offers to turn it off and shows the link.
        if (!data.isEnable()) {
            //开启:
            binding.commonLayoutConfirm.setTopText("开启青少年模式");
            // 未开启  隐藏更改密码字样
            binding.tvChange.setVisibility(View.GONE);
            binding.tvTitle.setText(getString(R.string.my_youth_mode_un_open));
        } else {
            //关闭
            binding.commonLayoutConfirm.setTopText("关闭青少年模式");
            //已开启  显示更改密码字样
            binding.tvChange.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(getString(R.string.my_youth_mode_had_open));
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tvChange) {
            //更改操作
            handleUpdateYouthPassword(true);
        }
    }

    void navigateYouthModeCloseScreen() {

        // Returns silently with no record, since the close screen needs the record id.
        if (mAdolescentData == null) {
            return;
        }

        Bundle bundle = new Bundle();
        PageArgsConstants.YouthPageConstants.buildBundle(bundle, mAdolescentData.getId());

        startActivitySimple(YouthModeCloseActivity.class, true, bundle);
    }

    void handleUpdateYouthPassword(boolean checkData) {

        // The first call passes true; the replay from ensureDataLoaded passes false, so it goes
        // straight to navigation instead of requesting another load.
        if (checkData && mAdolescentData == null) {

            ensureDataLoaded(new Runnable() {
                @Override
                public void run() {

                    handleUpdateYouthPassword(false);
                }
            });

            return;
        }

        Bundle bundle = new Bundle();
        PageArgsConstants.YouthPageConstants.buildBundle(bundle, mAdolescentData.getId());

        startActivitySimple(YouthModeUpdateVerifyActivity.class, true , bundle);
    }

    void navigateYouthModeOpenScreen() {

        if(mAdolescentData == null){
            return;
        }

        Bundle bundle = new Bundle();
        PageArgsConstants.YouthPageConstants.buildBundle(bundle, mAdolescentData.getId());

        startActivitySimple(YouthModeOpenActivity.class, true, bundle);
    }

    /**
     * When the record is already present it returns true without running next. Otherwise it adds
     * an observer that stores the record and runs next on a successful result, starts a load, and
     * returns false.
     */
    private boolean ensureDataLoaded(Runnable next){

        if(mAdolescentData != null){
            return true;
        }

        viewModel.observeYouthModeDetail(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> r) {
                if (r.second) {
                    mAdolescentData = (AdolescentModelResultEntity) r.forth;

                    if (next != null) {
                        next.run();
                    }
                }
            }
        });

        viewModel.loadYouthModeDetail(true);
        return false;
    }

    void handleUserClick(boolean checkData) {

        if (checkData && mAdolescentData == null) {

            ensureDataLoaded(new Runnable() {
                @Override
                public void run() {

                    handleUserClick(false);
                }
            });

            return;
        }

        // The current state decides the target: an enabled record opens the close screen, a
        // disabled one opens the open screen.
        if (mAdolescentData.isEnable()) {
            //关闭
            navigateYouthModeCloseScreen();
        } else {
            //开启:
            navigateYouthModeOpenScreen();
        }
    }

    /**
     * Only delegates to the base class, so floating-view behaviour is unchanged.
     */
    @Override
    public boolean shouldDisplayFloatingViewNow(int activityId) {

        return super.shouldDisplayFloatingViewNow(activityId);
    }
}
