/*
 * Renders a daily word-study completion message as a card showing the sender's name and avatar,
 * the study date, words learned overall and today, and the number of study days. onSetupView reads
 * the "wordTask" ext JSON into a WordTaskExEntity and sets the date from its update time. It then
 * starts an asynchronous load of the sender's profile and fills the three counters without waiting
 * for that load. The profile load goes through ImUserCacheHelperV2, tied to a lifecycle owner,
 * when an owner is found, and otherwise through ImUserCacheHelper's one-shot callback.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.hyphenate.easeui.helper.ImUserCacheHelperV2;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.study.WordTaskExEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.EnglishTimeUtils;
import com.bralatec.lib_common.utils.LifeCycleUtils;
import com.bralatec.lib_common.utils.TextViewUtils;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 每日背单词任务完成
 */
public class EaseChatRowWordFinishTask extends EaseChatRow {

    private TextView studyTvName;
    private TextView studyTvLearnedCount;
    private TextView studyTvTodayCount;
    private TextView studyTvDays;
    private RImageView studyIvAvatar;
    private TextView studyTvDate;

    public EaseChatRowWordFinishTask(ViewGroup parent, Context context, boolean isSender) {
        super(parent, context, isSender);
    }

    @Override
    protected void onInflateView() {

        int resId;

        // The light layout is chosen first and replaced when dark mode is on; for example, a sent
        // row in dark mode ends with ease_row_sent_recite_word_finish_dark1.
        if (isMessageItemSenderStyle) {
            resId = R.layout.ease_row_sent_recite_word_finish;
        } else {
            resId = R.layout.ease_row_received_recite_word_finish;
        }

        if (isUseDarkMode()) {
            if (isMessageItemSenderStyle) {
                resId = R.layout.ease_row_sent_recite_word_finish_dark1;
            } else {
                resId = R.layout.ease_row_received_recite_word_finish_dark;
            }
        }

        inflater.inflate(resId, this);
    }

    @Override
    protected void onFindViewById() {
        studyTvDate = findViewById(R.id.studyTvDate);
        studyTvName = findViewById(R.id.studyTvName);
        studyTvLearnedCount = findViewById(R.id.studyTvLearnedCount);
        studyTvTodayCount = findViewById(R.id.studyTvTodayCount);
        studyTvDays = findViewById(R.id.studyTvDays);
        studyIvAvatar = findViewById(R.id.studyIvAvatar);

        TextViewUtils.setMidBold(studyTvName);
        TextViewUtils.setMidBold(studyTvLearnedCount);
        TextViewUtils.setMidBold(studyTvTodayCount);
        TextViewUtils.setMidBold(studyTvDays);
    }

    @Override
    public void onSetupView() {
        try {
            if (message.getType() == EMMessage.Type.CUSTOM) {
                if ("DT:wordTaskMsg".equals(((EMCustomMessageBody) message.getBody()).event())) {
                    Object wordTask = message.ext().get("wordTask"); //{\"key\":\"value\", ....}

                    String wordTaskJson = (String) wordTask;

                    if (wordTaskJson != null) {
                        WordTaskExEntity wordTaskEx = GsonUtil.fromJson(wordTaskJson, WordTaskExEntity.class);
                        if (wordTaskEx != null) {
                            // All three date parts come from this one value and are joined with
                            // single spaces: week first, then month, then day.
                            long updateTime = wordTaskEx.getUpdateTime();

                            String week = EnglishTimeUtils.getWeek(updateTime);
                            String month = EnglishTimeUtils.getMonthShort(updateTime);
                            String day = EnglishTimeUtils.getDayNumber(updateTime);

                            studyTvDate.setText(week + " " + month + " " + day);

                            // The lifecycle owner given by the row's holder is preferred;
                            // otherwise one is looked up from the name view.
                            LifecycleOwner lifecycleOwner = this.holderLifecycleOwner;
                            if (lifecycleOwner == null) {
                                lifecycleOwner = LifeCycleUtils.getLifecycleOwner(studyTvName, true);
                            }

                            if (lifecycleOwner != null) {
                                // This is called with this row before the new load starts, and the
                                // observer below is built with this row and the current message.
                                RxJavas.ObserverAdapter.takeAndDisposableRequest(this);
                                ImUserCacheHelperV2.loadUser(message.getFrom(), false, lifecycleOwner, new RxJavas.ObserverAdapter<ImUserEntity>(this, message) {
                                    @Override
                                    public void onNext(ImUserEntity user) {
                                        super.onNext(user);
                                        if (EaseChatRowWordFinishTask.this.message != null) {
                                            // the result is shown even when the tag no longer matches
                                            EaseChatRowWordFinishTask.this.message.equals(getRequestSnapshotTag());
                                        }

                                        studyTvName.setText(user.getName());
                                        BaseGlideRequestHelper.showAvatar(studyIvAvatar, user.getAvatar(), 2);
                                    }
                                });
                            } else {
                                // With no lifecycle owner, the one-shot cache lookup fills the
                                // same name and avatar views from its callback.
                                ImUserCacheHelper.getUserReturnOnce(message.getFrom(), imUserEntity -> {
                                    studyTvName.setText(imUserEntity.getName());
                                    BaseGlideRequestHelper.showAvatar(studyIvAvatar, imUserEntity.getAvatar(), 2);
                                });
                            }

                            // The counters are set right after the user load starts, so they can
                            // appear before the name and avatar. If getStudyStatistic() returns
                            // null, this line throws and the catch shows the toast, while the date
                            // and the started user load stay in effect.
                            studyTvLearnedCount.setText(String.valueOf(wordTaskEx.getStudyStatistic().getFinishWordCount()));
                            studyTvTodayCount.setText(String.valueOf(wordTaskEx.getTodayFinishWordCount()));
                            studyTvDays.setText(String.valueOf(wordTaskEx.getStudyStatistic().getStudyDayCount()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors and wrong ext value types also end here, and nothing is retried.
            ToastUtil.showCenter("数据异常");
        }
    }
}
