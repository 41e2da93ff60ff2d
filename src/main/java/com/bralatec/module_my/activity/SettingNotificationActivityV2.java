/*
 * Loads the user's notification settings through the view model, caches them, and shows them as
 * ten switches and two daily reminder times. Each switch or time change copies mData, changes one
 * or more fields and sends the copy. That copy becomes mData at once; the update observer then
 * replaces it with the returned entity or restores the previous one, and redraws the screen either
 * way. populateUi raises mIsUpdateSwitchUi while it sets the switches, so the listeners send no
 * requests for values set in code. Reminder times are held as milliseconds past midnight and are
 * split into hour and minute by the static helpers.
 */
package com.bralatec.module_my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.NotificationSettingsEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_common.helper.NotificationSettingRefreshHelperKt;
import com.bralatec.lib_common.utils.DateUtil;
import com.bralatec.lib_common.widget.NotifyTimePickerPopupWindow;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivitySettingNotificationV2Binding;
import com.bralatec.module_my.vm.NotificationViewModel;

/**
 * Screen for per-category notification switches and two daily study reminder times. mData holds
 * the last settings loaded, requested or confirmed, and every change is copied from it.
 */
public class SettingNotificationActivityV2 extends BaseActivity<MyActivitySettingNotificationV2Binding, NotificationViewModel> {

    String TAG = "SettingNotificationActivity";
    private NotificationSettingsEntity mData;
    /**
     * 自动调用setOnCheckedChangeListener的时候会被回调，并且因为是在设置ui的时候调用的，滑动的时候不触发
     */
    private boolean mIsUpdateSwitchUi = false;

    @Override
    public int layoutId() {
        return R.layout.my_activity_setting_notification_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        // Requests the detail once when the view is built, and the result arrives through the
        // observer registered in initViewObservable. The listeners are attached after this call,
        // but populateUi's guard keeps them from sending requests for the loaded values.
        viewModel.loadNotificationSettingsDetail(true, true);

        setupListener();
    }

    @Override
    public void initViewObservable() {
        viewModel.observeLoadNotificationSettingsDetail(this, new Observer<Tuple5<Object, Boolean, Object, NotificationSettingsEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, NotificationSettingsEntity, BusinessErrorException> r) {
                // Only a successful result replaces mData and is cached. After a failed first load
                // mData stays null, so every switch tap is reverted and both time rows ignore
                // clicks.
                if (r.second) {
                    mData = r.forth;
                    //主动拉取缓存一份
                    NotificationSettingRefreshHelperKt.saveNotificationSettings(mData);
                    populateUi();
                } else {
                    LogUtils.e(TAG, "r.second=false");
                }
            }
        });
    }

    private void populateUi() {
        // Nothing is drawn before the first successful load, or when an update result carries no
        // entity.
        if (mData == null) {
            LogUtils.e(TAG, "return了");
            return;
        }
        // Setting the switches fires their change listeners, and this flag makes them skip sending
        // requests until it is cleared below. The message listener still toggles offline push for
        // each value shown.
        mIsUpdateSwitchUi = true;

        LogUtils.e(TAG, "isStrangerPrivateChat()=" + mData.isStrangerPrivateChat() + " friendsMoment=" + mData.isFriendsMoment());
        binding.message.setSwitchChecked(mData.isStrangerPrivateChat());
        binding.friend.setSwitchChecked(mData.isFriendsMoment());
        binding.command.setSwitchChecked(mData.isComment());
        binding.follow.setSwitchChecked(mData.isFollow());
        binding.at.setSwitchChecked(mData.isNotice());
        binding.news.setSwitchChecked(mData.isRecommendNews());
        binding.courseStudy.setSwitchChecked(mData.isCourseStudy());
        binding.wordStudy.setSwitchChecked(mData.isWordStudy());
        binding.couponLose.setSwitchChecked(mData.isCouponExpire());
        // This switch mirrors only the challenge-expire field, although its listener writes four
        // challenge fields.
        binding.makeMoney.setSwitchChecked(mData.isChallengeExpire());

        setCourseStudyTime(mData.getCourseStudyNoticeTime());
        setWordStudyTime(mData.getWordStudyNoticeTime());

        mIsUpdateSwitchUi = false;
    }

    private void setupListener() {
        // Unlike the other switches, this one also turns offline push on or off for every change
        // that reaches the end, including changes made by populateUi after a load or a rollback.
        // The outer call for a tap that is reverted for lack of data returns before the push step.
        binding.message.setSwitchCheckedChangeListener((view, isChecked) -> {
            if (!mIsUpdateSwitchUi) {
                if (mData != null) {
                    // The copy leaves the current entity untouched, so that entity can be passed
                    // on as the rollback value.
                    NotificationSettingsEntity newData = mData.copyEntity();
                    newData.setStrangerPrivateChat(isChecked);
                    requestUpdateNotificationSetting(mData, newData);
                } else {
                    //还原UI
                    makeNotificationSettingUiEnable(view, !isChecked);
                    return;
                }
            }
            if(isChecked){
                NotificationSettingRefreshHelperKt.enableOfflinePush();
            }else {
                NotificationSettingRefreshHelperKt.disableOfflinePush();
            }
        });

        // The remaining switches follow the message switch's pattern without the offline push
        // step: copy, change one field and send, or revert the switch if nothing is loaded yet.
        binding.friend.setSwitchCheckedChangeListener((view, isChecked) -> {
            if (!mIsUpdateSwitchUi) {
                if (mData != null) {
                    NotificationSettingsEntity newData = mData.copyEntity();
                    newData.setFriendsMoment(isChecked);
                    requestUpdateNotificationSetting(mData, newData);
                } else {
                    //还原UI
                    makeNotificationSettingUiEnable(view, !isChecked);
                }
            }
        });

        binding.command.setSwitchCheckedChangeListener((view, isChecked) -> {
            if (!mIsUpdateSwitchUi) {
                if (mData != null) {
                    NotificationSettingsEntity newData = mData.copyEntity();
                    newData.setComment(isChecked);
                    requestUpdateNotificationSetting(mData, newData);
                } else {
                    //还原UI
                    makeNotificationSettingUiEnable(view, !isChecked);
                }
            }
        });

        binding.follow.setSwitchCheckedChangeListener((view, isChecked) -> {
            if (!mIsUpdateSwitchUi) {
                if (mData != null) {
                    NotificationSettingsEntity newData = mData.copyEntity();
                    newData.setFollow(isChecked);
                    requestUpdateNotificationSetting(mData, newData);
                } else {
                    //还原UI
                    makeNotificationSettingUiEnable(view, !isChecked);
                }
            }
        });

        binding.at.setSwitchCheckedChangeListener((view, isChecked) -> {
            if (!mIsUpdateSwitchUi) {
                if (mData != null) {
                    NotificationSettingsEntity newData = mData.copyEntity();
                    newData.setNotice(isChecked);
                    requestUpdateNotificationSetting(mData, newData);
                } else {
                    //还原UI
                    makeNotificationSettingUiEnable(view, !isChecked);
                }
            }
        });

        binding.news.setSwitchCheckedChangeListener((view, isChecked) -> {
            if (!mIsUpdateSwitchUi) {
                if (mData != null) {
                    NotificationSettingsEntity newData = mData.copyEntity();
                    newData.setRecommendNews(isChecked);
                    requestUpdateNotificationSetting(mData, newData);
                } else {
                    //还原UI
                    makeNotificationSettingUiEnable(view, !isChecked);
                }
            }
        });

        binding.courseStudy.setSwitchCheckedChangeListener((view, isChecked) -> {
            if (!mIsUpdateSwitchUi) {
                if (mData != null) {
                    NotificationSettingsEntity newData = mData.copyEntity();
                    newData.setCourseStudy(isChecked);
                    requestUpdateNotificationSetting(mData, newData);
                } else {
                    //还原UI
                    makeNotificationSettingUiEnable(view, !isChecked);
                }
            }
        });

        binding.wordStudy.setSwitchCheckedChangeListener((view, isChecked) -> {
            if (!mIsUpdateSwitchUi) {
                if (mData != null) {
                    NotificationSettingsEntity newData = mData.copyEntity();
                    newData.setWordStudy(isChecked);
                    requestUpdateNotificationSetting(mData, newData);
                } else {
                    //还原UI
                    makeNotificationSettingUiEnable(view, !isChecked);
                }
            }
        });

        binding.couponLose.setSwitchCheckedChangeListener((view, isChecked) -> {
            if (!mIsUpdateSwitchUi) {
                if (mData != null) {
                    NotificationSettingsEntity newData = mData.copyEntity();
                    newData.setCouponExpire(isChecked);
                    requestUpdateNotificationSetting(mData, newData);
                } else {
                    //还原UI
                    makeNotificationSettingUiEnable(view, !isChecked);
                }
            }
        });

        // One switch drives four challenge fields together, so a toggle sets expire, fail, success
        // and unlock-expire to the same value.
        binding.makeMoney.setSwitchCheckedChangeListener((view, isChecked) -> {
            if (!mIsUpdateSwitchUi) {
                if (mData != null) {
                    NotificationSettingsEntity newData = mData.copyEntity();
                    newData.setChallengeExpire(isChecked);
                    newData.setChallengeFail(isChecked);
                    newData.setChallengeSuccess(isChecked);
                    newData.setUnlockChallengeExpire(isChecked);
                    requestUpdateNotificationSetting(mData, newData);
                } else {
                    //还原UI
                    makeNotificationSettingUiEnable(view, !isChecked);
                }
            }
        });

        binding.llCourseStudyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCourseStudyTimePopupWindow();
            }
        });
        binding.llWordStudyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWordTimePopupWindow();
            }
        });
    }

    private void showCourseStudyTimePopupWindow() {
        // No picker opens before the settings are loaded, because its initial hour and minute come
        // from mData.
        if (mData == null) {
            return;
        }
        long courseStudyNoticeTime = mData.getCourseStudyNoticeTime();
        // For example, a stored 30,600,000 ms opens the picker at hour 8, minute 30.
        NotifyTimePickerPopupWindow notifyTimePickerPopupWindow = new NotifyTimePickerPopupWindow(SettingNotificationActivityV2.this, "", getHourForTimestamp(courseStudyNoticeTime), getMinuteForTimestamp(courseStudyNoticeTime));
        notifyTimePickerPopupWindow.setOnTimePickListener(new NotifyTimePickerPopupWindow.OnTimePickListener() {
            @Override
            public void onClick(int hour, int minute) {
                // Copies mData as it is when the time is picked. This may differ from the entity
                // that seeded the picker if another change landed in the meantime.
                NotificationSettingsEntity newData = mData.copyEntity();
                newData.setCourseStudyNoticeTime(getTimestamp(hour, minute));
                requestUpdateNotificationSetting(mData, newData);
            }
        });
        notifyTimePickerPopupWindow.show(binding.getRoot());
    }

    private void showWordTimePopupWindow() {
        // Same flow as the course reminder, applied to the word study time.
        if (mData == null) {
            return;
        }
        long wordStudyNoticeTime = mData.getWordStudyNoticeTime();
        NotifyTimePickerPopupWindow notifyTimePickerPopupWindow = new NotifyTimePickerPopupWindow(SettingNotificationActivityV2.this, "", getHourForTimestamp(wordStudyNoticeTime), getMinuteForTimestamp(wordStudyNoticeTime));
        notifyTimePickerPopupWindow.setOnTimePickListener(new NotifyTimePickerPopupWindow.OnTimePickListener() {
            @Override
            public void onClick(int hour, int minute) {
                NotificationSettingsEntity newData = mData.copyEntity();
                newData.setWordStudyNoticeTime(getTimestamp(hour, minute));
                requestUpdateNotificationSetting(mData, newData);
            }
        });
        notifyTimePickerPopupWindow.show(binding.getRoot());
    }

    private void setCourseStudyTime(long courseStudyNoticeTime) {
        // The hour and minute parts are each formatted by DateUtil.unitFormat; for 30,600,000 ms
        // they are 8 and 30.
        String time = "每日" + DateUtil.unitFormat(getHourForTimestamp(courseStudyNoticeTime)) + ":" + DateUtil.unitFormat(getMinuteForTimestamp(courseStudyNoticeTime)) + "提醒";
        binding.tvCourseStudyTime.setText(time);
    }

    private void setWordStudyTime(long wordStudyNoticeTime) {
        String time = "每日" + DateUtil.unitFormat(getHourForTimestamp(wordStudyNoticeTime)) + ":" + DateUtil.unitFormat(getMinuteForTimestamp(wordStudyNoticeTime)) + "提醒";
        binding.tvWordStudyTime.setText(time);
    }

    /**
     * Sets a switch in code with the guard raised so its listener sends no request. Here "enable"
     * means the checked state.
     */
    private void makeNotificationSettingUiEnable(CompoundButton view, boolean enable) {
        mIsUpdateSwitchUi = true;
        view.setChecked(enable);
        mIsUpdateSwitchUi = false;
    }

    private void requestUpdateNotificationSetting(NotificationSettingsEntity oldSetting, NotificationSettingsEntity data) {
        // Each call registers an observer for the update result before starting the update. On
        // success the returned entity becomes mData and is cached. On failure, oldSetting (the
        // entity shown before this change) is restored. Either way, populateUi then redraws every
        // switch and time with the guard raised, so the rollback sends no request.
        viewModel.observeUpdateNotificationSettingsV2(this, new Observer<Tuple5<Object, Boolean, Object, NotificationSettingsEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, NotificationSettingsEntity, BusinessErrorException> r) {
                if (r.second) {
                    mData = r.forth;
                    cacheNotificationSettings(r.forth);
                    populateUi();
                } else {
                    mData = oldSetting;
                    populateUi();
                }
            }
        });

        // mData takes the requested entity at once so later changes build on it; the observer
        // above confirms or rolls it back.
        mData = data;
        viewModel.updateNotificationSettingsV2(data, true, true);
    }

    private void cacheNotificationSettings(NotificationSettingsEntity data) {
        // The same cache write as after the initial load, used here for confirmed updates.
        NotificationSettingRefreshHelperKt.saveNotificationSettings(data);
    }

    /**
     * 求一个时间戳对应多少个小时
     */

    public static int getHourForTimestamp(long timestamp) {
        // Treats the value as milliseconds and takes whole hours modulo 24: 30,600,000 ms is
        // 30,600 s, or 8 hours, which gives 8. For a full epoch value this yields the UTC hour of
        // day.
        return (int) (timestamp / 1000 / 3600) % 24;
    }

    /**
     * 求一个时间戳对应多少个分钟
     */
    public static int getMinuteForTimestamp(long timestamp) {
        // Drops whole hours and divides the remaining seconds by 60: 30,600 s % 3,600 = 1,800,
        // which gives 30.
        return (int) ((timestamp / 1000) % 3600) / 60;
    }

    public static long getTimestamp(int hour, int minute) {
        // The inverse of the two helpers for times within one day: hour 8 and minute 30 give
        // (28,800 + 1,800) * 1,000 = 30,600,000 ms.
        return (hour * 3600L + minute * 60L) * 1000L;
    }
}
