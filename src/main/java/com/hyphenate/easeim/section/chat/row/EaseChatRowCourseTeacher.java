/*
 * Renders a teacher card from a custom message with event DT:teacherMsg, reading TeacherEntity
 * JSON from the message attribute teacher. It shows the avatar, a bold name and up to four
 * qualification tags held in a fixed array of tag views.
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
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.study.TeacherEntity;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 资质信息
 */
public class EaseChatRowCourseTeacher extends EaseChatRow {

    private RTextView[] qualificationTvs;

    private RImageView studyIvAvatar;

    private TextView studyTvName;


    public EaseChatRowCourseTeacher(ViewGroup parent, Context context, boolean isSender) {
        super(parent, context, isSender);
    }

    @Override
    protected void onInflateView() {
        // There is no dark-mode variant here; only sender versus receiver style picks the layout.
        int layoutId = isMessageItemSenderStyle ? R.layout.ease_row_sent_course_teacher : R.layout.ease_row_received_course_teacher;
        inflater.inflate(layoutId, this);
    }

    @Override
    protected void onFindViewById() {
        studyIvAvatar = (RImageView) findViewById(R.id.studyIvAvatar);
        studyTvName =  (TextView) findViewById(R.id.studyTvName);

        // Fixed slots for qualifications; the array length caps how many are shown.
        qualificationTvs = new RTextView[]{
                (RTextView)findViewById(R.id.studyTvTag1),
                (RTextView)findViewById(R.id.studyTvTag2),
                (RTextView)findViewById(R.id.studyTvTag3),
                (RTextView)findViewById(R.id.studyTvTag4)
        };
        TextViewUtils.setMidBold(studyTvName);
    }

    @Override
    public void onSetupView() {
        try {
            if (message.getType() == EMMessage.Type.CUSTOM) {
                EMCustomMessageBody txtBody = (EMCustomMessageBody) message.getBody();
                if (!"DT:teacherMsg".equals(txtBody.event())) {
                    return;
                }
                String json = (String) message.ext().get("teacher");
                // Without the attribute the row keeps its inflated state.
                if (json == null) {
                    return;
                }
                TeacherEntity entity = GsonUtil.fromJson(json,TeacherEntity.class);
                if (entity != null) {
                    BaseGlideRequestHelper.showAvatar(studyIvAvatar, entity.getAvatar(),3);
                    studyTvName.setText(entity.getName());

                    List<String> list =  entity.getQualifications();
                    // A null list counts as empty, which hides every tag.
                    if(list==null){
                        list = new ArrayList<>();
                    }
                    // Each slot shows the qualification at its index or is hidden. Example: three
                    // qualifications show tags 1 to 3 and hide tag 4; entries past the fourth are
                    // never shown.
                    for (int i = 0;i < qualificationTvs.length;i++){
                        if(i<list.size()){
                            qualificationTvs[i].setVisibility(VISIBLE);
                            qualificationTvs[i].setText(list.get(i));
                        }else{
                            qualificationTvs[i].setVisibility(GONE);
                        }
                    }

                }
            }
        } catch (Exception ex) {
            // Errors while parsing or binding only raise a toast.
            ToastUtil.showCenter("数据异常");
        }
    }
}
