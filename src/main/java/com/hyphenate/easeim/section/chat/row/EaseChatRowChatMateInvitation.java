/*
 * Renders a received chat-mate invitation card from a custom message with event
 * DT:chatMateTeacherMsg and lets the user accept or reject it. onSetupView reads the invitation
 * JSON (message attribute first, then body params), fills in the inviter's profile, and picks
 * which action views to show from the status via updateViewByInviteStatus and setViewVisible.
 * Accept or reject calls updateApplyStatus. It sends the response through a
 * CommonChatMateViewModel. On success it writes the new status back into the same JSON, the body
 * params, the message attribute and local storage, then redraws if the row still shows that
 * message. The remaining overrides toggle the spinner, error icon and read count as the send state
 * changes.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.constants.ImPageArgsConstants;
import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.hyphenate.easeui.helper.ImUserCacheHelperV2;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_common.dialog.LoadingObserverAdapter;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.LifeCycleUtils;
import com.bralatec.lib_common.vm.CommonChatMateViewModel;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_im.utils.UpdateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私聊邀请
 */
public class EaseChatRowChatMateInvitation extends EaseChatRow {

    /**
     * Action views whose visibility setViewVisible switches by invite status: accept and reject
     * while pending, hi after acceptance, and the reject tip after rejection.
     */
    private RTextView imTvAccept;
    private RTextView imTvReject;
    private RTextView imTvHi;
    private TextView imTvRejectTip;

    private PendantAvatarWrapperLayout imIvAvatar;
    private TextView imTvName;

    /**
     * Profile area; tapping it opens the inviter's user center.
     */
    private RLinearLayout imLinUser;
    private ImageView imTvSex;
    private RTextView imTvCity;
    private RTextView imTvLvl;


    public EaseChatRowChatMateInvitation(ViewGroup parent, Context context, boolean isSender) {
        super(parent, context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Always a received-style layout, whatever isSender or isMessageItemSenderStyle say; dark
        // mode only swaps in the dark variant.
        int layoutId = R.layout.ease_row_received_read_partner_invite;
        if (isUseDarkMode()) {
            layoutId = R.layout.ease_row_received_read_partner_invite_dark;
        }
        inflater.inflate(layoutId, this);
    }


    @Override
    protected void onFindViewById() {
        imLinUser = findViewById(R.id.imLinUser);
        imTvRejectTip = findViewById(R.id.imTvRejectTip);
        imTvHi = findViewById(R.id.imTvHi);
        imTvAccept = findViewById(R.id.imTvAccept);
        imTvReject = findViewById(R.id.imTvReject);

        imTvName = findViewById(R.id.imTvName);
        imIvAvatar = findViewById(R.id.imIvAvatar);
        imTvSex = findViewById(R.id.imTvSex);
        imTvCity = findViewById(R.id.imTvCity);
        imTvLvl = findViewById(R.id.imTvLvl);
    }

    @Override
    public void onSetupView() {
        // Failures below, such as a non-string attribute value or malformed JSON, land in the
        // catch and show a toast instead of finishing the bind.
        try {
            if (message.getType() == EMMessage.Type.CUSTOM) {
                EMCustomMessageBody txtBody = (EMCustomMessageBody) message.getBody();
                // Rows bound to other custom events are left as inflated.
                if (!"DT:chatMateTeacherMsg".equals(txtBody.event())) {
                    return;
                }
                // The attribute wins because updateApplyStatus rewrites it with the latest status;
                // the body params are the fallback, and with neither present the row stays
                // unbound.
                String applyJson = (String) message.ext().get("chatMateTeacher");
                if (applyJson == null) {
                    applyJson = txtBody.getParams().get("chatMateTeacher");
                }
                if (applyJson == null) {
                    return;
                }
                JSONObject json = new JSONObject(applyJson);
                // id is the value handed to handleChatMateRequest; user is itself a JSON string
                // parsed into ImUserEntity.
                String studentStudyId = json.optString("id");
                String userJson = json.optString("user");
                ImUserEntity user = GsonUtils.fromJson(userJson, ImUserEntity.class);
                // Without a parsable user the profile fields and their two listeners are skipped,
                // but accept and reject below are still wired.
                if (user != null) {
                    imIvAvatar.displayAvatar(user.getAvatar());
                    imTvName.setText(user.getName());
                    UpdateView.IvSex(imTvSex, user);
                    UpdateView.TvCity(imTvCity, user);
                    UpdateView.tvLevel(imTvLvl, user);
                    // A missing status counts as pending, so such an invitation shows accept and
                    // reject.
                    updateViewByInviteStatus(json.optInt("status", ImPageArgsConstants.STUDY_CHAT_MATE_INVITE_PENDING));
                    imTvHi.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onRealClick(View v) {
                            // Prefer the owner supplied to the row's holder and fall back to one
                            // found from the view; the owner scopes the user load.
                            LifecycleOwner owner = holderLifecycleOwner;
                            if (owner == null) {
                                owner = LifeCycleUtils.getLifecycleOwner(v, true);
                            }
                            if (owner != null) {
                                // The view's context must be an AppCompatActivity for this cast;
                                // its fragment manager is handed to the loading observer.
                                AppCompatActivity context = (AppCompatActivity) v.getContext();
                                ImUserCacheHelperV2.loadUser(user.getRongYunId(), false, owner, new LoadingObserverAdapter<ImUserEntity>(context.getSupportFragmentManager()) {
                                    @Override
                                    public void onNext(ImUserEntity o) {
                                        super.onNext(o);
                                        CommonImHelper.startSingleChat(o);
                                    }
                                });
                            } else {
                                // With no lifecycle owner, the callback-based cache loads the user
                                // once and opens the chat without a loading observer.
                                ImUserCacheHelper.getUserReturnOnce(user.getRongYunId(), response -> CommonImHelper.startSingleChat(response));
                            }
                        }
                    });
                    imLinUser.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onRealClick(View v) {
                            // The user id must parse as a long; a non-numeric id throws here,
                            // inside the click and outside the try of onSetupView.
                            RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(user.getId()),false);
                        }
                    });
                }
                // Both buttons capture this bind's json, body and id; updateApplyStatus mutates
                // that json in place, so a later tap works on the updated object.
                imTvAccept.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onRealClick(View v) {
                        updateApplyStatus(json, txtBody, studentStudyId, ImPageArgsConstants.STUDY_CHAT_MATE_INVITE_ACCEPT);
                    }
                });
                imTvReject.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onRealClick(View v) {
                        updateApplyStatus(json, txtBody, studentStudyId, ImPageArgsConstants.STUDY_CHAT_MATE_INVITE_REJECT);
                    }
                });

            }
        } catch (Exception ex) {
            ToastUtil.showCenter("数据异常");
        }
    }

    /**
     * Maps a status to the visible action views. Example: accept shows only imTvHi, and pending
     * shows accept and reject. Any other value passes imTvCity, which is not among the four
     * managed views, so all four are hidden and the city view keeps its state.
     */
    private void updateViewByInviteStatus(int status) {
        if (status == ImPageArgsConstants.STUDY_CHAT_MATE_INVITE_ACCEPT) {
            setViewVisible(imTvHi);
        } else if (status == ImPageArgsConstants.STUDY_CHAT_MATE_INVITE_REJECT) {
            setViewVisible(imTvRejectTip);
        } else if (status == ImPageArgsConstants.STUDY_CHAT_MATE_INVITE_PENDING) {
            setViewVisible(imTvAccept, imTvReject);
        } else {
            setViewVisible(imTvCity);
        }

    }


    /**
     * 更新状态
     */
    private void updateApplyStatus(JSONObject json, EMCustomMessageBody txtBody, String studentStudyId, int status) {
        // The response needs a live activity to scope its observers; a missing, finishing or
        // destroyed one drops the tap with no feedback.
        AppCompatActivity activity = (AppCompatActivity) ViewsKt.scanForActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A fresh view model per tap; both observers are tied to the activity's lifecycle and
        // registered before handleChatMateRequest starts the request.
        CommonChatMateViewModel model = new CommonChatMateViewModel();
        // Captures the bound message now, because the row may be rebound to another message before
        // the response arrives.
        final EMMessage target = message;
        model.chatMateRespSuccessNotifier.observe(activity, s -> {
            ToastUtil.showCenter(s);
            try {
                // The new status goes into the params map and the message attribute, so the next
                // bind, which reads the attribute first, shows the answered state; updateMessage
                // stores the change locally.
                json.put("status", status);
                String applyJson = json.toString();
                Map<String, String> params = new HashMap<>();
                params.put("chatMateTeacher", applyJson);
                txtBody.setParams(params);
                target.setBody(txtBody);
                target.setAttribute("chatMateTeacher", applyJson);
                EMClient.getInstance().chatManager().updateMessage(target);
                // Only touch the views if this row still displays the message that was answered.
                if (message == target) {
                    imTvAccept.setVisibility(View.INVISIBLE);
                    updateViewByInviteStatus(status);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        model.chatMateRespErrorNotifier.observe(activity, s -> {
            ErrorHandler.showErrorMessage(s);
        });
        model.handleChatMateRequest(studentStudyId, status);
    }

    /**
     * Shows exactly the given views among the four action views and hides the rest with GONE.
     * Example: passing imTvAccept and imTvReject makes both visible and hides the tip and imTvHi;
     * views outside the four are ignored.
     */
    private void setViewVisible(View... views) {
        View[] cols = {imTvReject, imTvAccept, imTvRejectTip, imTvHi};
        for (View view : cols) {
            boolean hasFound = false;
            for (View id : views) {
                if (id == view) {
                    hasFound = true;
                    break;
                }
            }
            if (hasFound) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onAckUserUpdate(final int count) {
        // Read counts only apply to sent messages whose layout has a read section.
        if (layoutMsgRead == null || !isSender()) {
            return;
        }
        // Posting runs the update on the view's UI thread, whichever thread reports the count.
        layoutMsgRead.post(new Runnable() {
            @Override
            public void run() {
                layoutMsgRead.setVisibility(View.VISIBLE);
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        });

    }

    @Override
    protected void onMessageStatusCreated(List<Object> payloads) {
        // A newly created message shows the spinner and hides the error icon.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMessageStatusSuccessInternal() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        // Only a sent ding message shows its group read count, taken from groupAckCount on the
        // message.
        if (isSender() && EaseDingMessageHelper.get().isDingMessage(message)) {
            if (layoutMsgRead != null) {
                layoutMsgRead.setVisibility(VISIBLE);
                int count = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }
    }

    @Override
    protected void onMessageStatusErrorInternal() {
        // The base class's error handling runs first; then the spinner is hidden and the error
        // icon shown.
        super.onMessageStatusErrorInternal();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMessageStatusInProgressInternal() {
        // In progress looks the same as created: spinner on, error icon off.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }
}
