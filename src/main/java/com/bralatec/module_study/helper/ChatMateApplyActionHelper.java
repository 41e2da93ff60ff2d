/*
 * Drives the booking button on a chat-partner list row and the confirmation flow behind it.
 * initApplyButtonStatus picks the label and click action from the entry's booking status. An
 * unbooked tap opens a confirmation dialog whose confirm button sends the booking request. An "ok"
 * result marks the entry pending, refreshes the adapter and broadcasts the entry on the event bus,
 * while visitors are sent to the login route instead of the dialog.
 */
package com.bralatec.module_study.helper;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.utils.ContextUtils;
import com.bralatec.module_study.R;
import com.bralatec.module_study.vm.ChatMatesBookingModel;

public class ChatMateApplyActionHelper {

    /**
     * Every branch sets a listener, so a recycled row never keeps the click action of the entry it
     * showed before. A null status and any value other than 0 or 1 both render as bookable.
     */
    public static void initApplyButtonStatus(TextView tvApply, ChatmateUserEntity bean, BaseQuickAdapter adapter) {
        tvApply.setVisibility(View.VISIBLE);
        if (bean.getBookingStatus() == null) {
            tvApply.setText("立即\n预约");
            // Taps are throttled twice: by the listener's 1000 ms window and by the shared
            // "tvEquipped" key check, which returns early on a tap it reports as too fast.
            tvApply.setOnClickListener(new OnSingleClickListener(view -> {
                //防快带点击
                if (AntiShakeHelper.newInstance().checkIfTooFast("tvEquipped")) return;
                showApplyDialog(bean, adapter);
            }, 1000));
        } else if (bean.getBookingStatus() == 0) {
            tvApply.setText("预约中\n" + "...");
            // Status 0 is pending: the empty listener swallows taps and replaces any earlier one.
            tvApply.setOnClickListener(view -> {
            });
        } else if (bean.getBookingStatus() == 1) {
            tvApply.setText("HI");
            tvApply.setOnClickListener(new OnSingleClickListener(view -> {
                //防快带点击
                if (AntiShakeHelper.newInstance().checkIfTooFast("tvEquipped")) return;
                CommonImHelper.startSingleChat(bean.getName(), bean.getAvatar(), bean.getRongYunId());
            }, 1000));
        } else {
            tvApply.setText("立即\n预约");
            tvApply.setOnClickListener(new OnSingleClickListener(view -> {
                //防快带点击
                if (AntiShakeHelper.newInstance().checkIfTooFast("tvEquipped")) return;
                showApplyDialog(bean, adapter);
            }, 1000));
        }
    }

    public static void showApplyDialog(ChatmateUserEntity bean, BaseQuickAdapter adapter) {
        showApplyDialog(bean.getId(), s -> {
            // Only the exact string "ok" changes local state. Status 0 is set before
            // notifyDataSetChanged so the rebinding shows the pending label.
            if (s.equals("ok")) {
                bean.setBookingStatus(0);

                adapter.notifyDataSetChanged();
                LiveEventBus.get("chatmate_booking_change").post(bean);
            }
        });
    }

    public static void showApplyDialog(String readPartnerId, Observer<String> observer) {


        // With no top activity nothing can host the dialog, so the call does nothing and the
        // observer is never called.
        if (ContextUtils.getTopActivity() == null) {
            return;
        }

        if (UserProfileUtils.isVisitor()) {
            RouteCenter.navigate("/login/login");
            return;
        }
        ConfirmDialog
                .newInstance(StringUtils.getString(R.string.study_appointment_for_the_teacher),
                        "",
                        StringUtils.getString(R.string.confirm_en),
                        StringUtils.getString(R.string.confirm_cn),
                        StringUtils.getString(R.string.cancel_en),
                        StringUtils.getString(R.string.cancel_cn),
                        new ConfirmDialog.OnYesOrNoClickListener() {
                            @Override
                            public void confirm() {

                                // A new model is made per confirmation, and its result string goes
                                // unchanged to the caller's observer; cancel sends nothing.
                                new ChatMatesBookingModel().bookAChatMate(readPartnerId, s -> {
                                    observer.onChanged(s);
                                });
                            }

                            @Override
                            public void cancel() {

                            }
                        }
                ).show(ContextUtils.getTopActivity().getSupportFragmentManager(), "YesOrNoDialog");

    }

}
