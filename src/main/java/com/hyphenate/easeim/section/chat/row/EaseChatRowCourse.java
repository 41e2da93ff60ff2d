/*
 * Renders a course card from a custom message with event DT:courseMsg, showing the cover, title,
 * label chips and a sign-up count sentence. onSetupView takes the course JSON from the message
 * attribute or, failing that, from the body params. handleJson parses it into a CourseEntity and
 * binds the views.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.common.adapter.StudyCourseLabelAdapter;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.utils.TextViewUtils;

import rxhttp.wrapper.utils.GsonUtil;

public class EaseChatRowCourse extends EaseChatRow {

    private RImageView backgroundVIew;
    private TextView tvTitle;
    private TextView imTvCount;
    private RecyclerView recyclerView;

    public EaseChatRowCourse(ViewGroup parent, Context context, boolean isSender) {
        super(parent, context, isSender);
    }

    @Override
    protected void onInflateView() {
        int layoutId = isMessageItemSenderStyle ? R.layout.ease_row_sent_course : R.layout.ease_row_received_course;
        if (isUseDarkMode()) {
            layoutId = isMessageItemSenderStyle ? R.layout.ease_row_sent_course_dark : R.layout.ease_row_received_course_dark;
        }
        inflater.inflate(layoutId, this);
    }

    @Override
    protected void onFindViewById() {
        backgroundVIew = (RImageView) findViewById(R.id.ivBg);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        imTvCount = (TextView) findViewById(R.id.imTvCount);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Bold title styling is applied once when the views are found, not on each bind.
        TextViewUtils.setMidBold(tvTitle);
    }

    @Override
    public void onSetupView() {
        try {
            if (message.getType() == EMMessage.Type.CUSTOM) {
                EMCustomMessageBody txtBody = (EMCustomMessageBody) message.getBody();
                if (!"DT:courseMsg".equals(txtBody.event())) {
                    return;
                }
                String json = (String) message.ext().get("course");
                // A present attribute is used as is; the params value is used only when it is
                // non-empty.
                if (json != null) {
                    handleJson(json);
                } else {
                    json = txtBody.getParams().get("course");
                    if (!TextUtils.isEmpty(json)) {
                        handleJson(json);
                    }
                }
            }
        } catch (Exception ex) {
            // Any parse or cast error is reported with a toast instead of propagating out of the
            // bind.
            ToastUtil.showCenter("数据异常");
        }
    }

    private void handleJson(String json) {
        CourseEntity entity = GsonUtil.fromJson(json, CourseEntity.class);

        if (entity != null) {
            BaseGlideRequestHelper.showAvatar(backgroundVIew, entity.getCover(), 8);
            tvTitle.setText(entity.getName());
            // Labels flow in a flexbox layout; the layout manager and adapter are replaced on
            // every bind.
            recyclerView.setLayoutManager(FlexboxLayoutManagerUtil.getFlexboxLayoutManager(getContext()));
            // Each addItemDecoration call adds to the existing list, so old decorations are
            // cleared first; otherwise a reused row would stack spacing with each bind.
            while (recyclerView.getItemDecorationCount() > 0){
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(RecyclerViewUtils.getItemDecoration(0,8));
            recyclerView.setAdapter(new StudyCourseLabelAdapter(R.layout.study_adapter_label,entity.getLabels()));

            // A missing statistic reads as zero sign-ups. Example: an applyCount of 12 puts 12
            // into the sentence.
            if(entity.getCourseStatistic()!=null){
                int count = entity.getCourseStatistic().getApplyCount();
                imTvCount.setText("已有"+count+"人报名了这门课程，快来和我一起学习吧");
            }else{
                imTvCount.setText("已有0人报名了这门课程，快来和我一起学习吧");
            }
        }
    }
}
