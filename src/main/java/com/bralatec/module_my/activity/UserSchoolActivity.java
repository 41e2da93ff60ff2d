/*
 * Shows the user's school in a fixed type row and four editable rows, and lets each editable row
 * be changed. School, department and major go to the picking screen, opened for a result under
 * request code 201. The enrollment month goes to a year-month popup and is saved with a profile
 * update. mSchoolInfo is the one in-memory copy all paths share: onActivityResult and the
 * enrollment observer write to it and then call populateUi, which redraws every row from it. A
 * department can only be picked once a school code exists, because that pick passes the school
 * code as its parent.
 */
package com.bralatec.module_my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.settings.UserDepartmentEntity;
import com.bralatec.lib_base.bean.settings.UserSchoolEntity;
import com.bralatec.lib_base.bean.settings.UserSchoolInterface;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.bean.user.UserSocialInfoEntity;
import com.bralatec.lib_base.constant.PageArgsConstants.UserProfileConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.widget.DatePickerPopupWindow;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivitySchoolBinding;
import com.bralatec.module_my.vm.UserProfileSettingViewModel;

import java.util.Map;

/**
 * The user's school (route /user/profile/school): school type, school, department, major and
 * enrollment month, from the social info passed under UserProfileConstants.KEY_SCHOOL_INFO (absent
 * when the user has none). School, department and major are picked on the school picker
 * (/user/profile/settings/pick-school), which saves the pick to the profile itself and hands it
 * back; the enrollment month is saved here through the profile update.
 */
public class UserSchoolActivity extends BaseActivity<MyActivitySchoolBinding, UserProfileSettingViewModel> {

    /**
     * Tags picker launches, so onActivityResult ignores results that belong to any other request.
     */
    private static final int REQUEST_CODE_PICK = 201;
    /** The only school type the picker searches and the update writes. */
    private static final String SCHOOL_TYPE_UNIVERSITY = "UNIVERSITY";

    /**
     * Never null after initView, because an empty entity is used when no info was passed; the
     * getters below are therefore called without null checks.
     */
    private UserSocialInfoEntity mSchoolInfo;
    /**
     * Built on the first tap of the enrollment row and reused afterwards, so its starting date is
     * fixed from the enrollment value at that first tap.
     */
    private DatePickerPopupWindow mEnrollmentPicker;
    /**
     * Converts the picked year and month into mDateLong, the value sent as the enrollment time;
     * one instance serves every pick.
     */
    private final DatePickerPopupWindow.BirthdayDateParser mPickedEnrollment =
            new DatePickerPopupWindow.BirthdayDateParser(DatePickerPopupWindow.BirthdayDateParser.STYLE_CHINESE, DatePickerPopupWindow.TYPE_Y_M, true);

    @Override
    public int layoutId() {
        return R.layout.my_activity_school;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        binding.widgetTopBar.getCenterTitleView().setText("学校");

        mSchoolInfo = (UserSocialInfoEntity) getIntent().getSerializableExtra(UserProfileConstants.KEY_SCHOOL_INFO);
        // An absent extra gives an empty record, so every row starts without a value.
        if (mSchoolInfo == null) {
            mSchoolInfo = new UserSocialInfoEntity();
        }
        // The "请选择" hints are set before populateUi fills in the values.
        binding.schoolName.setEditingContentHint("请选择");
        binding.department.setEditingContentHint("请选择");
        binding.major.setEditingContentHint("请选择");
        binding.schoolTime.setEditingContentHint("请选择");
        populateUi();
    }

    @Override
    public void initViewObservable() {
        // One listener serves all four rows and tells them apart by view id; the work is done in
        // onRealClick.
        SingleClickListener listener = new SingleClickListener() {
            @Override
            public void onRealClick(android.view.View v) {
                int id = v.getId();
                if (R.id.schoolName == id) {
                    // School and major picks pass no parent code; the current name and code go
                    // along with the pick type.
                    pick(UserProfileConstants.VALUE_SCHOOL_UPDATE_SCHOOL, mSchoolInfo.getSchool(), mSchoolInfo.getSchoolCode(), null);
                } else if (R.id.department == id) {
                    // Departments are listed per school, so a school comes first.
                    if (TextUtils.isEmpty(mSchoolInfo.getSchoolCode())) {
                        ToastUtil.showCenter("请先选择学校");
                        return;
                    }
                    // The school code is the parent, so the department list depends on the school
                    // picked before it.
                    pick(UserProfileConstants.VALUE_SCHOOL_UPDATE_DEPARTMENT, mSchoolInfo.getDepartment(), mSchoolInfo.getDepartmentCode(), mSchoolInfo.getSchoolCode());
                } else if (R.id.major == id) {
                    // The major's code is taken from getMajorId, unlike school and department,
                    // which use their *Code fields.
                    pick(UserProfileConstants.VALUE_SCHOOL_UPDATE_MAJOR, mSchoolInfo.getMajor(), mSchoolInfo.getMajorId(), null);
                } else if (R.id.schoolTime == id) {
                    pickEnrollment();
                }
            }
        };
        binding.schoolName.setOnClickListener(listener);
        binding.department.setOnClickListener(listener);
        binding.major.setOnClickListener(listener);
        binding.schoolTime.setOnClickListener(listener);
    }

    private void populateUi() {
        // Only universities are offered, so the type row is fixed.
        binding.schoolType.setEditingContentText("大学");
        binding.schoolName.setEditingContentText(mSchoolInfo.getSchool());
        binding.department.setEditingContentText(mSchoolInfo.getDepartment());
        binding.major.setEditingContentText(mSchoolInfo.getMajor());
        long enrollment = mSchoolInfo.getEnrollmentTime();
        // An enrollment time of zero or less means none is set, so the row gets null instead of a
        // formatted year-month string.
        binding.schoolTime.setEditingContentText(enrollment > 0
                ? DatePickerPopupWindow.BirthdayDateParser.convertYMToString(enrollment, DatePickerPopupWindow.BirthdayDateParser.STYLE_CHINESE)
                : null);
    }

    /**
     * Packs the pick type, the current name and code, and the parent code into a Bundle, then
     * routes to the picker for a result under REQUEST_CODE_PICK.
     */
    private void pick(int type, String name, String code, String parentCode) {
        Bundle args = new Bundle();
        UserProfileConstants.buildArgsForSchoolUpdate(args, type, name, code, parentCode);
        RouteCenter.navigate(RouterUserCenter.PICK_SCHOOL, args, REQUEST_CODE_PICK, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, a cancelled picker or a missing intent are all ignored, and
        // mSchoolInfo stays unchanged.
        if (requestCode != REQUEST_CODE_PICK || resultCode != RESULT_OK || data == null) {
            return;
        }

        // The picker has saved the pick to the profile already; only the rows follow it here.
        Tuple2<Integer, UserSchoolInterface> result = UserProfileConstants.retrievePickingResult(data);
        UserSchoolInterface item = result.second;
        // A null item leaves the rows as they were.
        if (item == null) {
            return;
        }
        // result.first holds the same type constant that pick was called with, and it decides
        // which fields of mSchoolInfo are replaced.
        if (result.first == UserProfileConstants.VALUE_SCHOOL_UPDATE_SCHOOL) {
            mSchoolInfo.setSchool(item.getName());
            // Uses schoolCode when the item is a UserSchoolEntity and otherwise falls back to
            // getId; picking a school also forces the type to UNIVERSITY.
            mSchoolInfo.setSchoolCode(item instanceof UserSchoolEntity ? ((UserSchoolEntity) item).schoolCode : item.getId());
            mSchoolInfo.setSchoolType(SCHOOL_TYPE_UNIVERSITY);
        } else if (result.first == UserProfileConstants.VALUE_SCHOOL_UPDATE_DEPARTMENT) {
            mSchoolInfo.setDepartment(item.getName());
            // Same fallback as for the school: departmentCode for a UserDepartmentEntity,
            // otherwise getId.
            mSchoolInfo.setDepartmentCode(item instanceof UserDepartmentEntity ? ((UserDepartmentEntity) item).departmentCode : item.getId());
        } else if (result.first == UserProfileConstants.VALUE_SCHOOL_UPDATE_MAJOR) {
            mSchoolInfo.setMajor(item.getName());
            mSchoolInfo.setMajorId(item.getId());
        }
        // Redraws all rows from the updated record, not only the one that changed.
        populateUi();
    }

    private void pickEnrollment() {
        if (mEnrollmentPicker == null) {
            long enrollment = mSchoolInfo.getEnrollmentTime();
            // Starts the popup at the saved enrollment when there is one, otherwise at
            // BirthdayDateParser.init()'s default date.
            Tuple3<Integer, Integer, Integer> date = enrollment > 0
                    ? DatePickerPopupWindow.BirthdayDateParser.init(enrollment)
                    : DatePickerPopupWindow.BirthdayDateParser.init();
            mEnrollmentPicker = new DatePickerPopupWindow(this, "入学时间", date.first, date.second, date.third, DatePickerPopupWindow.TYPE_Y_M);
            mEnrollmentPicker.setDatePickListener((year, month, day) -> {
                // Only a year and month that parseYM accepts are sent; when it returns false the
                // pick is dropped and no request goes out.
                if (mPickedEnrollment.parseYM(year, month)) {
                    requestUpdateEnrollment(mPickedEnrollment.mDateLong);
                }
            });
        }
        mEnrollmentPicker.show(binding.getRoot());
    }

    /**
     * The row and mSchoolInfo change only after result.second reports success, so a failed update
     * keeps the old month on screen.
     */
    private void requestUpdateEnrollment(long enrollmentTime) {
        Map<String, Object> args = UserProfileSettingViewModel.makeProfileUpdateArgsForEnrollment(enrollmentTime);
        viewModel.observeUpdateUserProfile(this, new Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException> result) {
                if (result.second) {
                    mSchoolInfo.setEnrollmentTime(enrollmentTime);
                    populateUi();
                }
            }
        });
        viewModel.requestUpdateUserProfile(true, args);
    }
}
