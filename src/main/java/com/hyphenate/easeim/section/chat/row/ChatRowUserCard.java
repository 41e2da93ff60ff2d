/*
 * Renders a shared profile card for custom messages whose event is "DT:profileMsg". The card data
 * is a JSON string in the ext key "userProfile", parsed into ShareUserEntity. From it the row sets
 * the name, avatar, gender badge, city and language level. The layout depends on sender side and
 * dark mode. Each view is null-checked, so a layout that lacks one of these ids just skips that
 * field. Any exception thrown while parsing or binding is caught and shown as a centred toast.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.chat.model.ShareUserEntity;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.utils.GlideLoadImageUtil;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * Send and receive the card message
 */
public class ChatRowUserCard extends EaseChatRow {

    private TextView nickNameView;
    private ImageView headImageView;
    private ImageView userCardSex;
    private TextView userCardLocation;
    private TextView userCardEnglishLevel;

    public ChatRowUserCard(ViewGroup rootView, Context context, boolean isSender) {
        super(rootView, context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Picks the sent or received layout first; dark mode then swaps in the matching dark
        // variant, giving four possible layouts.
        int layout;
        if (isMessageItemSenderStyle) {
            layout = R.layout.ease_row_sent_user_card;
        } else {
            layout = R.layout.ease_row_received_user_card;
        }
        if (isUseDarkMode()) {
            if (isMessageItemSenderStyle) {
                layout = R.layout.ease_row_sent_user_card_dark;
            } else {
                layout = R.layout.ease_row_received_user_card_dark;
            }
        }
        inflater.inflate(layout, this);
    }

    @Override
    protected void onFindViewById() {
        nickNameView = (TextView) findViewById(R.id.user_nick_name);
        headImageView = (ImageView) findViewById(R.id.head_Image_view);
        userCardSex = (ImageView)findViewById(R.id.user_card_sex);
        userCardLocation = (TextView)findViewById(R.id.user_card_location);
        userCardEnglishLevel = (TextView)findViewById(R.id.user_card_english_level);
    }

    @Override
    protected void configItemStyle(){
        super.configItemStyle();
    }

    @Override
    protected void onSetupView() {
        try {
            // Non-custom messages and other events leave the views as they are.
            if (message.getType() == EMMessage.Type.CUSTOM) {
                EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
                String event = body.event();
                if ("DT:profileMsg".equals(event)) {
                    // A value that is not a String throws ClassCastException here, which the catch
                    // below turns into a toast.
                    String userProfile = (String)message.ext().get("userProfile");
                    // With no profile the method returns early, so views keep whatever an earlier
                    // bind set.
                    if (userProfile == null) {
                        return;
                    }
                    // 根据你发送消息的格式 解析消息 内容
                    ShareUserEntity shareUserEntity = GsonUtil.fromJson(userProfile, ShareUserEntity.class);

                    if (shareUserEntity != null) {
                        if (nickNameView != null) {
                            nickNameView.setText(shareUserEntity.getName());
                        }
                        if (headImageView != null) {
                            // The avatar URL is passed through UrlUtils.fixPhotoUrl before Glide
                            // loads it into the view.
                            GlideLoadImageUtil.loadImage(getContext(), UrlUtils.fixPhotoUrl(shareUserEntity.getAvatar()), headImageView);
                        }

                        if (userCardSex != null) {
                            final String sex = shareUserEntity.getSex();
                            // Only "MAN" and "WOMAN" get a badge; null or any other value clears
                            // the background with resource id 0, so a reused row shows no stale
                            // badge.
                            if ("MAN".equals(sex)) {
                                userCardSex.setBackgroundResource(R.drawable.common_gender_male_with_bg);
                            } else if ("WOMAN".equals(sex)) {
                                userCardSex.setBackgroundResource(R.drawable.common_gender_female_with_bg);
                            } else {
                                userCardSex.setBackgroundResource(0);
                            }
                        }

                        if (userCardLocation != null) {
                            // City and level are set only when present. Otherwise the labels are
                            // cleared.
                            if (shareUserEntity.getLocation() != null && shareUserEntity.getLocation().getCity() != null) {
                                userCardLocation.setText(shareUserEntity.getLocation().getCity());
                            } else {
                                userCardLocation.setText("");
                            }
                        }

                        if (userCardEnglishLevel != null) {
                            // Like the city, the level needs both the object and its name to be
                            // non-null; otherwise the label is cleared.
                            if (shareUserEntity.getLanguageLevel() != null && shareUserEntity.getLanguageLevel().getName() != null) {
                                userCardEnglishLevel.setText(shareUserEntity.getLanguageLevel().getName());
                            } else {
                                userCardEnglishLevel.setText("");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Covers failures from the casts, the JSON parse and the view updates alike.
            ToastUtil.showCenter("数据异常");
        }
    }
}
