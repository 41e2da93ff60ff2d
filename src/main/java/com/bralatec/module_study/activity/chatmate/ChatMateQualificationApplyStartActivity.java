/*
 * Runs the first step of the chat-mate application. The confirm button goes on to the apply-detail
 * route and closes this screen only when the agreement checkbox is ticked; otherwise it shows a
 * tip popup anchored to the checkbox. The checkbox state is held in isAgreementCheck, and the
 * checkbox icon is switched in step with it. Tapping the agree label toggles the same state, and
 * the agreement link opens the web view route with a URL and a title.
 */
package com.bralatec.module_study.activity.chatmate;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyActivityQualificationApplicationBinding;

public class ChatMateQualificationApplyStartActivity extends BaseActivity<StudyActivityQualificationApplicationBinding, BaseViewModel> {

    /**
     * Starts false, so the confirm button shows the tip until the checkbox has been tapped once.
     */
    boolean isAgreementCheck = false;
    private PopupWindow pop_tips;

    @Override
    public int layoutId() {
        return R.layout.study_activity_qualification_application;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        binding.commonLayoutConfirm.setTopText("确定申请");
    }

    @Override
    public void initViewObservable() {
        binding.commonLayoutConfirm.setOnClickListener(v -> {
            if (isAgreementCheck) {
               // Calling finish() right after navigating removes this step from the back stack, so
               // pressing back on the detail page does not return here.
               RouteCenter.navigate("/study/chat-mate/apply-detail");
                finish();
            } else {
                showPopup();
            }
        });
        binding.studyIvCheck.setOnClickListener(new OnSingleClickListener(view -> {
            if (isAgreementCheck) {
                isAgreementCheck = false;
                binding.studyIvCheck.setImageResource(R.drawable.check_box_off);
            } else {
                isAgreementCheck = true;
                binding.studyIvCheck.setImageResource(R.drawable.check_box_on);
            }
        }, 1000));
        // callOnClick runs the checkbox's own listener, so the label and the icon toggle through
        // one code path and stay in sync.
        binding.studyTvAgree.setOnClickListener(new OnSingleClickListener(view -> binding.studyIvCheck.callOnClick(), 1000));
        binding.studyTvAgreement.setOnClickListener(new OnSingleClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://static.example/agreement/chatmate.html");
            bundle.putString("title", "《1对1伴读用户协议》");
            RouteCenter.navigate("/main/webview", bundle);
        }, 1000));
    }

    /**
     * Builds a new PopupWindow on every call and keeps it in pop_tips. The window is focusable,
     * and touches outside it dismiss it. The negative offsets of 21 dp and 65 dp move it left and
     * up from its usual drop-down spot under the checkbox, so it appears above the checkbox.
     */
    private void showPopup() {

        //加载弹出框的布局
        View popView = View.inflate(this, R.layout.study_qualification_popup_tips, null);
        //1、View 2、宽 3、高

        pop_tips = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置点击外部可以消失
        pop_tips.setOutsideTouchable(true);
        //获取Button的宽高 width height
        binding.studyIvCheck.measure(0, 0);//必须这样写才回去到测量后的高
        int btn_height = binding.studyIvCheck.getMeasuredHeight();
        // Colour 0 is fully transparent, so only the inflated layout is drawn.
        ColorDrawable dw = new ColorDrawable(0);
        pop_tips.setBackgroundDrawable(dw);

        int[] location = new int[2];
        binding.studyIvCheck.getLocationOnScreen(location);
        //通过PopupWindown showAsDropDown展示出来
        //因为我们这里的目的是显示在主按钮的上方，所以:1、anchor 主button是哪个 2、xoff 弹出pop自定义的x偏移量 3、yoff 弹出pop自定义的y偏移量
        pop_tips.showAsDropDown(binding.studyIvCheck, -SizeUtils.dp2px(21), -SizeUtils.dp2px(65));
    }

}
