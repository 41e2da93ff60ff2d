/*
 * Binds chatmate booking cards and handles their actions. Each row shows the booker's avatar,
 * name, gender, online state, city, language level and how long ago the booking was made. The
 * greeting button opens a chat, the message icon replays that click, and tapping the row opens the
 * user's center screen. Reject and accept go through a confirm dialog, then a fresh
 * CommonChatMateViewModel request whose success either removes the row or marks it accepted. The
 * manage flag decides whether a row shows the greeting button or the manage buttons.
 */
package com.bralatec.module_study.adapter;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.DateUtilV2;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.ContextUtils;
import com.bralatec.lib_common.vm.CommonChatMateViewModel;
import com.bralatec.module_study.R;

import java.util.List;

public class ChatMateCardAdapter extends BaseQuickAdapter<ChatmateUserWrapperEntity, BaseViewHolder> {

    public static final String TAG = "ChatMateCardAdapter";
    private ChatmateUserEntity myChatmateDocument;
    /**
     * Read only inside convert, so changing it affects rows as they are next bound; rows already
     * on screen keep their buttons until rebound.
     */
    private boolean isMangeModel = false;

    public void setMyChatmateDocument(ChatmateUserEntity myChatmateDocument) {
        this.myChatmateDocument = myChatmateDocument;
    }

    public void setMangeModel(boolean mangeModel) {
        isMangeModel = mangeModel;
    }

    public ChatMateCardAdapter(int layoutResId, List<ChatmateUserWrapperEntity> data) {
        super(layoutResId, data);

        addChildClickViewIds(R.id.studyTvHi);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatmateUserWrapperEntity itemEntity) {

        UserProfileEntity user = itemEntity.getUser();

        // A row with no user gets a placeholder name, a disabled item view and all action buttons
        // hidden, and returns before any listener is attached.
        if (user == null){
            holder.setText(R.id.studyTvName, "用户数据异常");
            holder.itemView.setEnabled(false);
            holder.setGone(R.id.linMange, true);
            holder.setGone(R.id.studyTvHi, true);
            holder.setGone(R.id.ivMessage, true);
            return;
        } else {
            // Recycled holders may come from a null-user row that was disabled, so enabling is
            // restored explicitly here.
            holder.itemView.setEnabled(true);
        }

        String avatar = user.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(getContext())
                    .load(UrlUtils.getEntireAvatar(avatar))
                    .error(R.mipmap.common_default_avatar)
                    .into((RImageView) holder.getView(R.id.studyIvAvatar));
        } else {
            holder.setImageResource(R.id.studyIvAvatar, R.mipmap.common_default_avatar);
        }

        holder.setText(R.id.studyTvName, user.getUserName());

        ImageView ivSex = (ImageView) holder.findView(R.id.studyIvSex);
        // Only the exact value "WOMAN" selects the female icon; any other value, including null,
        // shows the male icon.
        if ("WOMAN".equals(user.getSex())) {
            ivSex.setImageResource(R.drawable.common_gender_female_with_bg);
        } else {
            ivSex.setImageResource(R.drawable.common_gender_male_with_bg);
        }

        if (user.isOnline()) {
            holder.setImageResource(R.id.ivOnLine, R.drawable.common_round_don_6cd400);
            holder.setText(R.id.tvOnLine, "在线");
        } else {
            holder.setImageResource(R.id.ivOnLine, R.drawable.common_round_don_dfdfdd);
            holder.setText(R.id.tvOnLine, "离线");
        }

        RTextView rtvCity = (RTextView) holder.findView(R.id.studyTvCity);
        // City and level labels are hidden when the value is null or empty, and made visible again
        // otherwise, because a recycled holder may carry the other state.
        String city = user.getLocation() == null ? "" : user.getLocation().city;
        if (StringUtils.isEmpty(city)) {
            rtvCity.setVisibility(View.GONE);
        } else {
            rtvCity.setVisibility(View.VISIBLE);
            rtvCity.setText(city);
        }

        RTextView rtvLevel = (RTextView) holder.findView(R.id.studyTvEnLvl);
        String levelName = user.getLanguageLevel() == null ? "" : user.getLanguageLevel().getName();
        if (StringUtils.isEmpty(levelName)) {
            rtvLevel.setVisibility(View.GONE);
        } else {
            rtvLevel.setVisibility(View.VISIBLE);
            rtvLevel.setText(levelName);
        }
        // bookingTime must be a decimal long string; Long.parseLong throws NumberFormatException
        // otherwise, which stops the bind.
        long time = Long.parseLong(itemEntity.getBookingTime());
        String timeSpanFormat = DateUtilV2.INSTANCE.getTimeSpanByNow(time);
        holder.setText(R.id.studyTvBookingTime, timeSpanFormat+"预约");

        holder.findView(R.id.studyTvHi).setOnClickListener(new OnSingleClickListener(view -> {

            UserProfileEntity userProfile = itemEntity.getUser();

            ImUserEntity imUserEntity = new ImUserEntity();
            imUserEntity.setName(userProfile.getUserName());
            imUserEntity.setAvatar(userProfile.getAvatar());

            Bundle params = new Bundle();
            // The conversation id is the user's RongYun id, with chat type 1 and the user's name
            // and avatar copied into a new ImUserEntity for the chat page.
            params.putString("key_conversation_id", userProfile.getRongYunId());
            //int chat type
            params.putInt("key_chat_type", 1);
            //im user
            params.putSerializable("key_chat_object", imUserEntity);
            RouteCenter.navigate("/message/chat-page", params);
        }, 1000));

        holder.findView(R.id.ivMessage).setOnClickListener(new OnSingleClickListener(view -> {
            // Delegates to the greeting button's listener, so both entry points open the same chat
            // page.
            holder.findView(R.id.studyTvHi).callOnClick();
        }, 1000));
        //点击进入他的主页
        holder.itemView.setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast("1v1PartnerEnter", 1000)) {
                return;
            }
            if (itemEntity.getUser() == null) return;
            RouterUserCenter.navigateUserCenterScreen(null, itemEntity.getUser().getUserIdLong(), null);
        }, 1000));
        //拒绝
        holder.findView(R.id.tvReject).setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast("tvRejectOrAccept")) {
                return;
            }
          // On confirm, reject sends request code 2 for this booking id; its success toast removes
          // the entity from the adapter data and redraws the whole list.
          ensureDialog(false,user.getUserName(),new ConfirmDialog.OnYesOrNoClickListener() {
              @Override
              public void confirm() {
                  CommonChatMateViewModel commonChatMateViewModel = new CommonChatMateViewModel();
                  // Both notifiers are observed with the current top activity as lifecycle owner,
                  // cast to AppCompatActivity, and a new view model is made for each confirmation.
                  commonChatMateViewModel.chatMateRespSuccessNotifier.observe((AppCompatActivity) ActivityUtils.getTopActivity(), s -> {
                      ToastUtil.showCenter(String.format("你已拒绝%s的伴读预约，我们将以消息形式通知TA",user.getUserName()));
                      getData().remove(itemEntity);
                      notifyDataSetChanged();
                  });
                   commonChatMateViewModel.chatMateRespErrorNotifier.observe((AppCompatActivity) ActivityUtils.getTopActivity(), message -> ErrorHandler.showErrorMessage(message));
                  commonChatMateViewModel.handleChatMateRequest(itemEntity.getId(),2);
              }

              @Override
              public void cancel() {

              }
          }
          );

        }, 1000));

        holder.findView(R.id.tvAccept).setOnClickListener(new OnSingleClickListener(view -> {


            // Shares its throttle key with the reject button's check.
            if (AntiShakeHelper.newInstance().checkIfTooFast("tvRejectOrAccept")) {
                return;
            }

            // Accept sends request code 1; on success bookingStatus becomes 1, so in manage mode
            // the row switches from the manage buttons to the greeting button when it is redrawn.
            ensureDialog(true, user.getUserName(), new ConfirmDialog.OnYesOrNoClickListener() {
                @Override
                public void confirm() {
                    CommonChatMateViewModel commonChatMateViewModel = new CommonChatMateViewModel();
                    commonChatMateViewModel.chatMateRespSuccessNotifier.observe((AppCompatActivity) ActivityUtils.getTopActivity(), s -> {
                        ToastUtil.showCenter(String.format("你已接受%s的伴读预约，我们将以消息形式通知TA",user.getUserName()));
                        itemEntity.setBookingStatus(1);
                        notifyDataSetChanged();
                    });
                    commonChatMateViewModel.chatMateRespErrorNotifier.observe((AppCompatActivity) ActivityUtils.getTopActivity(), message -> ErrorHandler.showErrorMessage(message));
                    commonChatMateViewModel.handleChatMateRequest(itemEntity.getId(),1);
                }

                @Override
                public void cancel() {

                }
            }
            );
        }, 1000));

        //默认隐藏管理按钮和对话按钮；管理模式下 bookingStatus 为 1 时显示发起对话按钮，否则显示管理按钮
        holder.setGone(R.id.linMange, true);
        // All three buttons are hidden first so a recycled holder never keeps buttons from its
        // previous item; exactly one of the greeting button or the manage group is then shown.
        holder.setGone(R.id.studyTvHi, true);
        holder.setGone(R.id.ivMessage, true);

        if (isMangeModel) {
            if (itemEntity.getBookingStatus() == 1) {
            holder.setVisible(R.id.studyTvHi,true);
            }else{
                holder.setVisible(R.id.linMange, true);
            }
        }else{
            //非管理模式固定显示发起对话按钮
            holder.setVisible(R.id.studyTvHi,true);
        }
    }



    /**
     * Builds the confirm message and shows the dialog on the top activity; with no top activity it
     * returns without showing anything, so the listener is never called.
     */
    private void  ensureDialog(boolean isSure,String name, ConfirmDialog.OnYesOrNoClickListener onYesOrNoClickListener) {
        if (ContextUtils.getTopActivity() == null){
            return;
        }
        if (name == null){
            // A null name becomes empty so the span offsets below can use its length.
            name = "";
        }
        // 创建SpannableStringBuilder对象
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // 添加普通字符串
        spannableStringBuilder.append(isSure?"确定接受用户":"确定拒绝用户");
        // 添加可改变颜色的字符串
        spannableStringBuilder.append(name+"");
        // 添加普通字符串
        spannableStringBuilder.append("的伴读预约");

        // 设置普通字符串的颜色为黑色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF000000), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置可改变颜色的字符串为指定的颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFFF7385), 6, 6 + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The prefix is 6 characters and the suffix 5, so for a 3-character name the spans cover
        // 0–6, 6–9 and 9–14 of a 14-character text.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF000000), 6 + name.length(), 6 + name.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

     // The dialog gets the message both as a plain string here and as the styled builder through
     // setSpannableStringBuilder below.
     ConfirmDialog dialog =   ConfirmDialog.newInstance("",  spannableStringBuilder.toString(), 
                    StringUtils.getString(R.string.confirm_en),
                    StringUtils.getString(R.string.confirm_cn),
                    StringUtils.getString(R.string.cancel_en),
                    StringUtils.getString(R.string.cancel_cn),
                     onYesOrNoClickListener
            );
     dialog.setSpannableStringBuilder(spannableStringBuilder);
     dialog. show(ContextUtils.getTopActivity().getSupportFragmentManager(), "YesOrNoDialog");

    }
}
