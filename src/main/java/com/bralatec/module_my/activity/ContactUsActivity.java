/*
 * Shows the app's official email and three phone numbers: a tap copies the email, or copies and
 * then dials a number. loadData fills mAppContactsData from resource defaults, swaps in the cached
 * copy when one exists and shows it at once. loadOrRefreshData then fetches fresh data through
 * UserCenterViewModel and caches it. ensureAppContactsValid runs after every replacement so no
 * field the rows read is left empty, and populateData pushes the current values into the views.
 */
package com.bralatec.module_my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.bean.app.AppContactsEntity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityContactUsBinding;
import com.bralatec.module_my.util.AppContactsCacheHelper;
import com.bralatec.module_my.util.AppContactsCacheHelperKt;
import com.bralatec.module_my.util.AppContactsData;
import com.bralatec.module_my.vm.UserCenterViewModel;

public class ContactUsActivity extends BaseStateActivity<MyActivityContactUsBinding, UserCenterViewModel> {

    /**
     * Read by the click listeners; loadData assigns it before any content is shown.
     */
    private AppContactsData mAppContactsData;

    @Override
    public int layoutId() {
        return R.layout.my_activity_contact_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.layoutContentRoot;
    }

    @Override
    public void initViewObservable() {
        binding.officialEmail.setOnClickListener(v -> {
            ClipboardUtils.copyText(mAppContactsData.getOfficialEmail());
            ToastUtil.showCenter(Utils.getApp().getString(R.string.finish_copy_text));
        });

        binding.officialPhone.setOnClickListener(v -> handlePhoneNumberClick(mAppContactsData.getOfficialPhone()));
        binding.reportPhone.setOnClickListener(v -> handlePhoneNumberClick(mAppContactsData.getReportPhone()));
        binding.youthPhone.setOnClickListener(v -> handlePhoneNumberClick(mAppContactsData.getYouthPhone()));
    }

    private void ensureAppContactsValid() {
        // Each empty field gets a string-resource default; the report and youth numbers fall back
        // to the same office number as the official phone.
        if (TextUtils.isEmpty(mAppContactsData.getOfficialEmail())) {
            mAppContactsData.setOfficialEmail(getString(R.string.company_email));
        }
        if (TextUtils.isEmpty(mAppContactsData.getOfficialPhone())) {
            mAppContactsData.setOfficialPhone(getString(R.string.my_office_phone_number));
        }
        if (TextUtils.isEmpty(mAppContactsData.getReportPhone())) {
            mAppContactsData.setReportPhone(getString(R.string.my_office_phone_number));
        }
        if (TextUtils.isEmpty(mAppContactsData.getYouthPhone())) {
            mAppContactsData.setYouthPhone(getString(R.string.my_office_phone_number));
        }
    }

    private void loadData() {
        showPageLoading(null);
        boolean hasLocalData = false;

        // Defaults exist even before the cache is read, so a missing cache still leaves usable
        // values.
        if (mAppContactsData == null) {
            mAppContactsData = new AppContactsData();
            ensureAppContactsValid();
        }

        AppContactsData data = AppContactsCacheHelper.deserializeAppContactsData();
        if (data != null) {
            mAppContactsData = data;
            ensureAppContactsValid();
            showPageContent();
            populateData();
            hasLocalData = true;
        }

        // Passes whether cached data is already shown; the fetch always runs, so the cache is
        // updated on success.
        loadOrRefreshData(hasLocalData);
    }

    private void loadOrRefreshData(boolean isRefresh) {
        viewModel.observeAppContacts(this, new Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, AppContactsEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<Object>, AppContactsEntity, BusinessErrorException> data) {

                // Without cache the page is still in its loading state, so any result, success or
                // failure, reveals the content.
                if (!isRefresh) {
                    showPageContent();
                }

                // A successful fetch is cached. A failure keeps cached data already shown;
                // otherwise resource defaults are used.
                if (data.second && data.forth != null) {
                    mAppContactsData = AppContactsCacheHelperKt.toAppContactsData(data.forth);
                    AppContactsCacheHelper.serializeAppContactsData(mAppContactsData);
                } else if (!isRefresh) {
                    mAppContactsData = new AppContactsData();
                }

                // Fetched data can contain empty fields, so the defaults are reapplied after each
                // outcome.
                ensureAppContactsValid();

                populateData();
            }
        });

        // The observer is registered before the request so the result is delivered to it.
        viewModel.getAppContacts();
    }

    private void populateData() {

        showPageContent();

        String officialEmail = mAppContactsData.getOfficialEmail();
        if (!TextUtils.isEmpty(officialEmail)) {
            // The colour span starts at index 5, just after the four-character label and the
            // newline, so only the email address is greyed.
            String text = "官方邮箱" + '\n' + officialEmail;
            SpannableStringBuilder builder = SpanUtil.createForegroundColorSpanText(
                    text, ContextCompat.getColor(this, R.color.color_999), 5, text.length()
            );
            binding.officialEmail.setEditingTipsText(builder);
        } else {
            // Reached only if the email is still empty after ensureAppContactsValid, for example
            // when the default resource itself is empty.
            binding.officialEmail.setEditingTipsText(Html.fromHtml(getString(R.string.Official_mailbox)));
        }

        // The numbers the rows dial on a tap.
        binding.officialPhone.setEditingContentText(mAppContactsData.getOfficialPhone());
        binding.reportPhone.setEditingContentText(mAppContactsData.getReportPhone());
        binding.youthPhone.setEditingContentText(mAppContactsData.getYouthPhone());
    }

    private void handlePhoneNumberClick(String phoneNumber) {
        try {
            ClipboardUtils.copyText(phoneNumber);
            ToastUtil.showCenter("复制成功");
            // ACTION_DIAL opens the dialer with the number filled in without placing the call, so
            // no call permission is needed; any failure, such as no app handling the intent, is
            // swallowed after the copy has already happened.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
