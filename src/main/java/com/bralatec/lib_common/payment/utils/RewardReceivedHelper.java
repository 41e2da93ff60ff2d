/*
 * Shows a dialog for a received reward and merges bursts of notifications into one display. Each
 * showDialog call stores the reward entity and restarts a 200 ms delayed message on a main-looper
 * Handler, so calls within that window end in one display of the latest entity. When the message
 * fires, a visible dialog is refreshed in place; otherwise a new dialog is built through the
 * router and shown on the top activity.
 */
package com.bralatec.lib_common.payment.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.bralatec.lib_base.bean.payment.RewardReceivedEntity;
import com.bralatec.lib_base.bean.payment.RewardReceivedWrapperEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.JsonUtil;
import com.bralatec.lib_common.payment.dialog.RewardReceiveDialog;

/**
 * @Desc: 赞赏接收弹框帮助类
 */
public class RewardReceivedHelper {
    private static volatile RewardReceivedHelper mInstance;
    /**
     * Created on the first setup and bound to the main looper, so the dialog work runs on the UI
     * thread whichever thread calls showDialog.
     */
    private Handler mHandler;
    /**
     * Latest reward. Every showDialog call overwrites it, and it is read only when the delayed
     * message fires.
     */
    RewardReceivedEntity mRewardReceivedEntity;
    RewardReceiveDialog rewardReceiveDialog;
    static final long TIME_DELAY = 200;
    static final int WHAT_RECEIVE = 100;

    public static RewardReceivedHelper getInstance(){
        if (mInstance == null){
            synchronized (RewardReceivedHelper.class){
                if (mInstance == null){
                    mInstance = new RewardReceivedHelper();
                }
            }
        }
        return mInstance;
    }
    public void showDialog(RewardReceivedWrapperEntity data,int action){
        // Null data or a null reward is ignored, and any pending display goes ahead with the
        // previous entity.
        if (data == null || data.getReward() == null){
            return;
        }
        mRewardReceivedEntity =data.getReward();
        setup();
    }

    public void showDialog(String jsonResult,int action){
        RewardReceivedWrapperEntity data = JsonUtil.toObj(jsonResult, RewardReceivedWrapperEntity.class);
        // A parsed result without a reward is dropped, as in the other overload.
        if (data == null || data.getReward() == null){
            return;
        }
        mRewardReceivedEntity =data.getReward();
        setup();
    }
    private void setup() {
        if (mHandler == null) {
            mHandler = new RewardHandler(Looper.getMainLooper());
        } else {
            // Cancels a pending display so the timer restarts. For example, calls at 0 ms and 150
            // ms give one display near 350 ms, using the second entity.
            mHandler.removeMessages(WHAT_RECEIVE);
        }
        mHandler.sendEmptyMessageDelayed(WHAT_RECEIVE, TIME_DELAY);
    }
    class RewardHandler extends Handler {
        public RewardHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_RECEIVE){
                showRewardDialog();
            }
        }
    }

    private void showRewardDialog() {
        // A visible dialog only gets the new data. A hidden one is dismissed if still added, then
        // replaced with a new instance.
        if (rewardReceiveDialog != null){
            if(rewardReceiveDialog.isVisible()){
                rewardReceiveDialog.refreshData(mRewardReceivedEntity);
            }else{
                if (rewardReceiveDialog.isAdded()) {
                    rewardReceiveDialog.dismiss();
                }
                rewardReceiveDialog = null;
                Bundle bundle = new Bundle();
                bundle.putSerializable("reward_entity",mRewardReceivedEntity);
                // The route result is cast to RewardReceiveDialog and receives the reward under
                // the reward_entity key.
                rewardReceiveDialog = (RewardReceiveDialog) RouteCenter.navigate("/reward/receive",bundle);
                Activity topActivity = ActivityUtils.getTopActivity();
                if(topActivity instanceof FragmentActivity){
                    // Not shown over a SplashActivity or a non-FragmentActivity. The instance is
                    // still kept and is dismissed if attached and rebuilt on the next reward.
                    if(!topActivity.getLocalClassName().contains("SplashActivity")){
                        rewardReceiveDialog.show(( (FragmentActivity)topActivity).getSupportFragmentManager(), "rewardReceiveDialog");
                    }
                }
            }
        }else{
            // First display: the same build-and-show steps as the replacement branch.
            Bundle bundle = new Bundle();
            bundle.putSerializable("reward_entity",mRewardReceivedEntity);
            rewardReceiveDialog = (RewardReceiveDialog) RouteCenter.navigate("/reward/receive",bundle);
            Activity topActivity = ActivityUtils.getTopActivity();
            if(topActivity instanceof FragmentActivity){
                if(!topActivity.getLocalClassName().contains("SplashActivity")){
                    rewardReceiveDialog.show(( (FragmentActivity)topActivity).getSupportFragmentManager(), "rewardReceiveDialog");
                }
            }
        }
    }

}
