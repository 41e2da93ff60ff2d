/*
 * Renders a custom chat message that shares a film as a card with cover, name, score and duration.
 * The framework inflates the sent or received layout and binds the four views; onSetupView then
 * reads the message's "film" ext value as JSON, parses it into a BaseFilmEntity and fills the
 * views. Any exception during binding is swallowed and reported as a centered toast.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.media.BaseFilmEntity;
import com.bralatec.lib_base.util.DateUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.TextViewUtils;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 影片分享通知
 */
public class EaseChatRowFilm extends EaseChatRow {

    private TextView imTvName;
    private TextView imTvTime;
    private TextView imTvRate;
    private RImageView ivCover;

    public EaseChatRowFilm(ViewGroup parent, Context context, boolean isSender) {
        super(parent, context, isSender);
    }

    @Override
    protected void onInflateView() {
        // The sender flag picks the layout, and there is no dark-mode variant here, unlike the
        // snippet and word-task rows.
        inflater.inflate(isMessageItemSenderStyle ? R.layout.ease_row_sent_film : R.layout.ease_row_received_film, this);
    }

    @Override
    protected void onFindViewById() {
        ivCover = findViewById(R.id.ivCover);
        imTvName = findViewById(R.id.imTvName);
        imTvTime = findViewById(R.id.imTvTime);
        imTvRate = findViewById(R.id.imTvRate);
        TextViewUtils.setMidBold(imTvName);
        TextViewUtils.setMidBold(imTvRate);
    }

    @Override
    public void onSetupView() {
        try {
            // Only custom messages whose event is filmMsg are bound; any other message leaves the
            // views as they were.
            if (message.getType() == EMMessage.Type.CUSTOM) {
                getMessageObject();
                if ("DT:filmMsg".equals(((EMCustomMessageBody) message.getBody()).event())) {
                    Object filmEx = message.ext().get("film"); //{\"key\":\"value\", ....}

                    // A missing key gives null and skips binding, while a non-String value throws
                    // ClassCastException, which the catch turns into the toast.
                    String filmExJson = (String) filmEx;

                    if (filmExJson != null) {
                        BaseFilmEntity filmEntity = GsonUtil.fromJson(filmExJson, BaseFilmEntity.class);
                        if (filmEntity != null) {
                            imTvName.setText(filmEntity.getName());
                            imTvRate.setText(String.valueOf(filmEntity.score()));
                            if (filmEntity.getVideo() != null) {
                                BaseGlideRequestHelper.showAvatar(ivCover, filmEntity.getVideo().getCover(), 8);
                                imTvTime.setText("电影时长: " + DateUtil.getVideoTime(filmEntity.getVideo().getDuration()));
                            } else {
                                ivCover.setImageDrawable(null);
                                imTvTime.setText("");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Views set before the failure keep their new values.
            ToastUtil.showCenter("数据异常");
        }
    }
}
