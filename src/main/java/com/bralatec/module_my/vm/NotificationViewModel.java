/*
 * Reads and updates the user's notification settings, and keeps each request apart by its own tag
 * so that its observers get only its results. Single switches are changed through the compat path,
 * which turns an entry type code into the string the API expects and tags the request with that
 * code. The V2 path posts a whole settings entity instead. Each observe method clears earlier
 * observers on its tag before adding the new one, and a compat request pairs with its observer
 * only when both are given the same entry type.
 */
package com.bralatec.module_my.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.NotificationSettingsEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BaseRequestViewModel;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function0;

public class NotificationViewModel extends BaseRequestViewModel {
    //评论
    public static final int NOTIFICATION_SETTING_ENTRY_TYPE_COMMENT_ME = 2;
    //加入收藏
    public static final int NOTIFICATION_SETTING_ENTRY_TYPE_STAR_ME = 3;
    /**
     * Sent to the API as NOTICE by convertTypeToApiArg.
     */
    public static final int NOTIFICATION_SETTING_ENTRY_TYPE_AT_ME = 5;
    //好友最近更新
    public static final int NOTIFICATION_SETTING_ENTRY_TYPE_FRIEND_UPDATE = 1;
    //关注消息推送
    public static final int NOTIFICATION_SETTING_ENTRY_TYPE_FOLLOW_ME = 4;
    //有人访问我
    public static final int NOTIFICATION_SETTING_ENTRY_TYPE_VISIT_ME = 6;
    //私信消息
    public static final int NOTIFICATION_SETTING_ENTRY_TYPE_IM = 10;
    //系统消息
    public static final int NOTIFICATION_SETTING_ENTRY_TYPE_SYSTEM = 20;



    /**
     * Integer tags for the detail load and the V2 update; compat updates use string tags instead.
     */
    private int mTagNotificationSettingsDetail = 10;
    private int mTagUpdateNotificationSetting = 20;
    private int mTagUpdateNotificationSettingV2 = 30;

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    @Override
    protected Observable onCreateRequestObservable(Object requestId, Object args) {
        return null;
    }

    public void loadNotificationSettingsDetail(boolean showLoadingView,boolean showErrorToast){
        requestOrLoadData(new Function0<Observable<NotificationSettingsEntity>>() {
            @Override
            public Observable<NotificationSettingsEntity> invoke() {
                return getModel().getNotificationSettings();
            }
        },showLoadingView, mTagNotificationSettingsDetail,null,false,false,showErrorToast,null);
    }

    public void observeLoadNotificationSettingsDetail(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object,Boolean,Object, NotificationSettingsEntity, BusinessErrorException>> notifier){
        // Clearing first means a repeated call leaves only the newest observer on this tag.
        removeObservers(mTagNotificationSettingsDetail);
        observe(mTagNotificationSettingsDetail,lifecycleOwner,notifier);
    }

    public void requestUpdateNotificationSettingsCompat(String userId,int switchEntryType,boolean openOrClose,boolean showLoadingView,boolean showErrorToast){
        // One tag per entry type, for example compat_4 for FOLLOW_ME, so updates to different
        // switches report to different observers.
        String tag = "compat_" + switchEntryType;
        requestOrLoadData(new Function0<Observable<NotificationSettingsEntity>>() {
            @Override
            public Observable<NotificationSettingsEntity> invoke() {
                // The conversion runs inside invoke, when the request observable is built.
                String entryType = convertTypeToApiArg(switchEntryType);
                return getModel().postNotificationSetting(userId,entryType,openOrClose);
            }
        },showLoadingView,tag,null,false,false,showErrorToast,null);
    }

    /**
     * Maps an entry type code to its API string, for example 10 to STRANGER_PRIVATE_CHAT. A code
     * with no case, such as 7, returns null.
     */
    public static String convertTypeToApiArg(int switchEntryType) {
        String entryType = null;
        switch (switchEntryType) {
            case NOTIFICATION_SETTING_ENTRY_TYPE_COMMENT_ME:
                entryType = "COMMENT";
                break;
            case NOTIFICATION_SETTING_ENTRY_TYPE_STAR_ME:
                entryType = "FAVORITE";
                break;
            case NOTIFICATION_SETTING_ENTRY_TYPE_FRIEND_UPDATE:
                entryType = "FRIENDS_MOMENT";
                break;
            case NOTIFICATION_SETTING_ENTRY_TYPE_AT_ME:
                entryType = "NOTICE";
                break;
            case NOTIFICATION_SETTING_ENTRY_TYPE_SYSTEM:
                entryType = "SYSTEM_MSG";
                break;
            case NOTIFICATION_SETTING_ENTRY_TYPE_IM:
                entryType = "STRANGER_PRIVATE_CHAT";
                break;
            case NOTIFICATION_SETTING_ENTRY_TYPE_FOLLOW_ME:
                entryType = "FOLLOW";
                break;
            case NOTIFICATION_SETTING_ENTRY_TYPE_VISIT_ME:
                entryType = "VISIT";
                break;
        }
        return entryType;
    }

    public void requestUpdateNotificationSettings(String userId,int switchEntryType,boolean openOrClose,boolean showLoadingView,boolean showErrorToast){
        // Delegates to the compat path, so its results arrive on the compat_ tag for this entry
        // type.
        requestUpdateNotificationSettingsCompat(userId, switchEntryType, openOrClose, showLoadingView, showErrorToast);
    }

    public void observeUpdateNotificationSettings(LifecycleOwner lifecycleOwner, int switchEntryType, Observer<Tuple5<Object,Boolean,Object, NotificationSettingsEntity, BusinessErrorException>> notifier){
        observeUpdateNotificationSettingsCompat(lifecycleOwner, switchEntryType, notifier);
    }

    public void observeUpdateNotificationSettingsCompat(LifecycleOwner lifecycleOwner, int switchEntryType, Observer<Tuple5<Object,Boolean,Object, NotificationSettingsEntity, BusinessErrorException>> notifier){
        // Must build the same tag as requestUpdateNotificationSettingsCompat, or this observer
        // would not see that request's results.
        String tag = "compat_" + switchEntryType;
        removeObservers(tag);
        observe(tag,lifecycleOwner,notifier);
    }

    /**
     * V2
     * @param showLoadingView
     * @param showErrorToast
     */
    public void updateNotificationSettingsV2(NotificationSettingsEntity setting, boolean showLoadingView, boolean showErrorToast) {
        requestOrLoadData(new Function0<Observable<NotificationSettingsEntity>>() {
            @Override
            public Observable<NotificationSettingsEntity> invoke() {
                // Posts the whole settings entity under one tag, unlike the compat path's one tag
                // per switch.
                return getModel().postNotificationSettingV2(setting);
            }
        }, showLoadingView, mTagUpdateNotificationSettingV2, null, false, false, showErrorToast, null);
    }

    public void observeUpdateNotificationSettingsV2(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object,Boolean,Object, NotificationSettingsEntity, BusinessErrorException>> notifier) {
        removeObservers(mTagUpdateNotificationSettingV2);
        observe(mTagUpdateNotificationSettingV2, lifecycleOwner, notifier);
    }
}
