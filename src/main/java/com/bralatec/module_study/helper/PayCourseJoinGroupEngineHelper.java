/*
 * Turns a course's server-side group type and WeChat group status into one join-group action code,
 * then uses that code to decide which default group icon shows, which join dialog opens and how a
 * removed user's group card looks. The code from checkGroupTypeAndGetEngineAction is the value
 * that CheckAndNeedShowDefaultGroupIcon, isNeedShowDefaultGroupIcon and showJoinGroupDialog
 * expect. The class also opens the IM chat page through ARouter, loads a chat group's members into
 * an avatar view, and fills TextViews with fallbacks. All members are static, and the class holds
 * no state.
 */
package com.bralatec.module_study.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.hyphenate.easeui.helper.ImGroupCacheHelperV2;
import com.ruffian.library.widget.RConstraintLayout;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.study.IPayCourseJoinGroup;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.AnimationUtil;
import com.bralatec.lib_common.widget.NinePatchAvatarView;
import com.bralatec.module_study.R;
import com.bralatec.module_study.dialog.StudyCoursePackageDialog;
import com.bralatec.module_study.dialog.StudyWechatGroupDialog;

import java.util.List;

public class PayCourseJoinGroupEngineHelper {

    /**
     * Action codes returned by checkGroupTypeAndGetEngineAction; they are a separate range from
     * the raw *_FROM_SERVICE and *_WECHAT_STATUS_* values declared further down, so the two sets
     * must not be mixed.
     */
    public static final int JOIN_GROUP_TYPE_NONE = 110;

    public static final int JOIN_GROUP_TYPE_APP = 1001;
    public static final int JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_WECHAT = 1002;
    public static final int JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_TOAST = 1003;

    public static final int JOIN_GROUP_TYPE_WECHAT = 2001;


    public static final int ERROR_CODE_USER_KICK_OUT = 9009; //用户被踢出


    /**
     * Shows the view for the three action codes that isNeedShowDefaultGroupIcon also accepts
     * (1002, 1003, 2001) and hides it for every other code; for example, 1001 gives GONE. A null
     * view is ignored.
     */
    public static void CheckAndNeedShowDefaultGroupIcon(int checkGroupTypeAndGetEngineAction, View vNeedControl){
        if (vNeedControl == null) {
            return;
        }

        if (checkGroupTypeAndGetEngineAction == JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_WECHAT
                || checkGroupTypeAndGetEngineAction == JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_TOAST
                    || checkGroupTypeAndGetEngineAction == JOIN_GROUP_TYPE_WECHAT) {
            vNeedControl.setVisibility(View.VISIBLE);
        } else {
            vNeedControl.setVisibility(View.GONE);
        }
    }


    public static boolean isNeedShowDefaultGroupIcon(int checkGroupTypeAndGetEngineAction){
        return checkGroupTypeAndGetEngineAction == JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_WECHAT
                || checkGroupTypeAndGetEngineAction == JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_TOAST
                || checkGroupTypeAndGetEngineAction == JOIN_GROUP_TYPE_WECHAT;
    }

    /**
     * A null text leaves the TextView unchanged, while an empty text shows textDefault instead; tv
     * must be non-null whenever text is non-null.
     */
    public static void setText(TextView tv, String text, String textDefault){
        if (text == null) {
            return;
        }
        if(!TextUtils.isEmpty(text)){
            tv.setText(text);
        } else {
            tv.setText(textDefault);
        }
    }

    /**
     * Only a non-empty text is applied, so both null and "" keep whatever the TextView already
     * shows.
     */
    public static void setNotNullText(TextView tv, String text){
        if (text == null) {
            return;
        }
        if(!TextUtils.isEmpty(text)){
            tv.setText(text);
        }
    }

    /**
     * Only ERROR_CODE_USER_KICK_OUT changes the card; any other code leaves rlRoot as it is.
     */
    public static void handleErrorEngine(Integer engine, View rlRoot){
        if (rlRoot == null) {
            return;
        }

        // rlRoot must be an RConstraintLayout, or this cast throws ClassCastException.
        RConstraintLayout rConstraintLayout = (RConstraintLayout)rlRoot;
        View vForJoin = rlRoot.findViewById(R.id.viewForJoin);
        View ivGroupPhotoCover = rlRoot.findViewById(R.id.ivGroupPhotoCover);
        if (engine == ERROR_CODE_USER_KICK_OUT) {
            // For the kicked-out case, the card gets the color_F5F5F5 background, the card and its
            // photo cover are made visible, and a tap on viewForJoin only shows a toast, wrapped
            // in OnSingleClickListener with a 1000 ms argument.
            rConstraintLayout.getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.color_F5F5F5));
            rlRoot.setVisibility(View.VISIBLE);
            ivGroupPhotoCover.setVisibility(View.VISIBLE);
            vForJoin.setOnClickListener(new OnSingleClickListener(v -> {
                ToastUtil.showCenter("您已经被管理员移出群，如有问题联系平台客服！");
            }, 1000L));
        }
    }

    /**
     * Raw group type as sent by the service; checkGroupTypeAndGetEngineAction maps it to an action
     * code.
     */
    public static final int JOIN_GROUP_TYPE_APP_FROM_SERVICE = 1;
    public static final int JOIN_GROUP_TYPE_WECHAT_FROM_SERVICE = 2;

    /**
     * Raw WeChat group status from the service; it is read only when the group type is
     * JOIN_GROUP_TYPE_WECHAT_FROM_SERVICE.
     */
    public static final int JOIN_GROUP_TYPE_WECHAT_STATUS_SHOW_QRCODE_DIALOG_HALF = 1;
    public static final int JOIN_GROUP_TYPE_WECHAT_STATUS_SHOW_QRCODE_DIALOG_ALL = 2;
    public static final int JOIN_GROUP_TYPE_WECHAT_STATUS_SHOW_QRCODE_TOAST = 3;
    public static final int JOIN_GROUP_TYPE_WECHAT_STATUS_NOT_SHOW_UI = 4;

    /**
     * Same as the four-argument overload with isSpEnableJoinGroup set to true, so the disabled
     * case can never happen here.
     */
    public static int checkGroupTypeAndGetEngineAction(int groupType, int groupStatusForWechat, boolean isRecommendCourse) {
        return checkGroupTypeAndGetEngineAction(groupType, groupStatusForWechat, isRecommendCourse, true);
    }

    /**
     * When isSpEnableJoinGroup is false, the result is always JOIN_GROUP_TYPE_NONE. Otherwise,
     * group type 1 gives JOIN_GROUP_TYPE_APP whatever the status is. Group type 2 maps its status
     * 1→2001, 2→1002, 3→1003, and 4 or any other value→110. An unknown group type gives 110.
     * Example: groupType 2 with status 3 returns 1003.
     */
    public static int checkGroupTypeAndGetEngineAction(int groupType, int groupStatusForWechat, boolean isRecommendCourse, boolean isSpEnableJoinGroup) {
        int result = JOIN_GROUP_TYPE_NONE;

        if (!isSpEnableJoinGroup) {
            return result;
        }

        switch (groupType) {
            case JOIN_GROUP_TYPE_APP_FROM_SERVICE:
                result = JOIN_GROUP_TYPE_APP;
                break;
            case JOIN_GROUP_TYPE_WECHAT_FROM_SERVICE:
                result = JOIN_GROUP_TYPE_WECHAT;
                switch (groupStatusForWechat) {
                    case JOIN_GROUP_TYPE_WECHAT_STATUS_SHOW_QRCODE_DIALOG_HALF://半弹窗二维码
                        result = JOIN_GROUP_TYPE_WECHAT;
                        break;
                    case JOIN_GROUP_TYPE_WECHAT_STATUS_SHOW_QRCODE_DIALOG_ALL://全弹窗二维码
                        result = JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_WECHAT;
                        break;
                    case JOIN_GROUP_TYPE_WECHAT_STATUS_SHOW_QRCODE_TOAST://toast
                        result = JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_TOAST;
                        break;
                    case JOIN_GROUP_TYPE_WECHAT_STATUS_NOT_SHOW_UI://不显示相关信息
                        result = JOIN_GROUP_TYPE_NONE;
                        break;
                    default:
                        result = JOIN_GROUP_TYPE_NONE;
                }
                break;
            default:
        }

        return result;
    }

    /**
     * Uses chat type 2 for the conversation.
     */
    public static void navigateImChatPage(String id, Context context){
        navigateImChatPage(id, 2, context);
    }

    /**
     * The bundle keys "key_conversation_id" and "key_chat_type" must match what the
     * "/message/chat-page" route reads.
     */
    public static void navigateImChatPage(String id, int chartType, Context context){
        Bundle bundle = new Bundle();
        bundle.putString("key_conversation_id", id);
        bundle.putInt("key_chat_type", chartType);
        ARouter.getInstance().build("/message/chat-page").with(bundle).navigation(context);
    }

    /**
     * Loads the group remotely, tied to lifecycleOwner. If the group has members, they are drawn
     * into groupAvatarView and the cover is hidden; if there are none, the cover is shown instead.
     * groupAvatarView must be non-null when members exist, while ivCover may be null.
     */
    public static void loadChatGroupAndUserAndNext(String groupId, String conversationId, NinePatchAvatarView groupAvatarView, ImageView ivCover, LifecycleOwner lifecycleOwner){
        ImGroupCacheHelperV2.loadRemoteChatGroup(groupId, conversationId, lifecycleOwner, new RxJavas.ObserverAdapter<ChatGroupEntity>() {
            @Override
            public void onNext(ChatGroupEntity chatGroup) {
                super.onNext(chatGroup);
                List members = chatGroup.getMembers();
                if(members == null || members.size() == 0){
                    if(ivCover != null) ivCover.setVisibility(View.VISIBLE);
                } else {
                    groupAvatarView.populateGroupAvatars(members);
                    if(ivCover != null) ivCover.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same remote load, but the caller's observer handles the loaded group.
     */
    public static void loadChatGroupAndUserAndNext(String groupId, String conversationId, LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<ChatGroupEntity> observerAdapter){
        ImGroupCacheHelperV2.loadRemoteChatGroup(groupId, conversationId, lifecycleOwner, observerAdapter);
    }

    /**
     * Same as the four-argument overload, with no dismiss listener.
     */
    public static void showJoinGroupDialog(AppCompatActivity activity, int type, IPayCourseJoinGroup payCourseJoinGroupBean){
        showJoinGroupDialog(activity, type, payCourseJoinGroupBean, null);
    }

    /**
     * JOIN_GROUP_TYPE_APP opens the course package dialog.
     * JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_WECHAT and JOIN_GROUP_TYPE_WECHAT both open the WeChat
     * group dialog, with the type passed as "dialog_action" and each using its own fragment tag.
     * Any other code, including 1003 and 110, shows nothing. If the route returns null, nothing is
     * shown, and the dismiss listener is attached only to a dialog that was shown.
     */
    public static void showJoinGroupDialog(AppCompatActivity activity, int type, IPayCourseJoinGroup payCourseJoinGroupBean, DialogInterface.OnDismissListener onDismissListener){
        switch (type) {
            case JOIN_GROUP_TYPE_APP:
                Bundle bundle = new Bundle();
                bundle.putSerializable("dialog_entity", payCourseJoinGroupBean);
                StudyCoursePackageDialog coursePackageDialog = (StudyCoursePackageDialog) RouteCenter.navigate("/study/DialogCoursePackage", bundle);
                if (coursePackageDialog != null) {
                    coursePackageDialog.show(activity.getSupportFragmentManager(), "DIALOG_COURSE_PACKAGE");
                    if(onDismissListener != null){
                        coursePackageDialog.setOnDismissListener(onDismissListener);
                    }
                }
                break;
            case JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_WECHAT:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("dialog_entity", payCourseJoinGroupBean);
                bundle2.putSerializable("dialog_action", JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_WECHAT);
                StudyWechatGroupDialog appWechatGroupDialog = (StudyWechatGroupDialog) RouteCenter.navigate("/study/DialogWechatGroup", bundle2);
                if (appWechatGroupDialog != null) {
                    appWechatGroupDialog.show(activity.getSupportFragmentManager(), "DIALOG_WECHAT_GROUP1");
                    if(onDismissListener != null){
                        appWechatGroupDialog.setOnDismissListener(onDismissListener);
                    }
                }
                break;
            case JOIN_GROUP_TYPE_WECHAT:
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("dialog_entity", payCourseJoinGroupBean);
                bundle3.putSerializable("dialog_action", JOIN_GROUP_TYPE_WECHAT);
                StudyWechatGroupDialog wechatGroupDialog = (StudyWechatGroupDialog) RouteCenter.navigate("/study/DialogWechatGroup", bundle3);
                if (wechatGroupDialog != null) {
                    wechatGroupDialog.show(activity.getSupportFragmentManager(), "DIALOG_WECHAT_GROUP2");
                    if(onDismissListener != null){
                        wechatGroupDialog.setOnDismissListener(onDismissListener);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Returns the scale animator without starting it.
     */
    public static ObjectAnimator getGoViewAnimation(TextView tvTile){
        return AnimationUtil.scaleViewAnimation(tvTile);
    }

    /**
     * Starts the scale animation, restarting it forever; the caller owns the returned animator and
     * must cancel it to stop it.
     */
    public static ObjectAnimator getGoViewAnimationAndShow(TextView tvTile){
        ObjectAnimator textObjectAnimator = getGoViewAnimation(tvTile);
        textObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        textObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        textObjectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

        });
        //开启动画
        textObjectAnimator.start();
        return textObjectAnimator;
    }

}
