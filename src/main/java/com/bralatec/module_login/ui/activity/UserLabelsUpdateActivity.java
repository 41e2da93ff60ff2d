/*
 * Reuses the label-picking screen of LoginThreadUserTagsActivity to edit an existing user's
 * labels. setup binds two UserTagsViewModel streams and then starts fetching. The fetch result
 * either fills the UI with all labels plus the user's profile or shows the error page. A
 * successful label post closes the screen. The retry handler repeats the fetch.
 */
package com.bralatec.module_login.ui.activity;

import com.bralatec.lib_base.bean.label.UserLabelsContainerEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.module_login.vm.UserTagsViewModel;

public class UserLabelsUpdateActivity extends LoginThreadUserTagsActivity {

    @Override
    public Class<UserTagsViewModel> getViewModelClass() {
        return UserTagsViewModel.class;
    }

    /**
     * r.first is the success flag. On success, r.second.first carries every available label and
     * r.second.second wraps the user whose userInfo provides the current selection.
     */
    @Override
    void setup() {
        ((UserTagsViewModel) getViewModel()).userAndAllLabelHint.observe(this, r -> {

            if (r.first) {
                showPageContent();
                UserLabelsContainerEntity allLabels = r.second.first;
                UserProfileEntity user = r.second.second.userInfo;
                populateUiData(allLabels, user);
                updateSubmitStatus();
            } else {
                showPageError();
            }
        });

        ((UserTagsViewModel) getViewModel()).labelPostHint.observe(this, r -> {

            if (r.first) {
                finish();
            }
        });

        // Content is shown and the submit state refreshed before the fetch, so the page is not
        // blank while the request runs.
        showPageContent();
        updateSubmitStatus();
        getViewModel().fetchUserAndAllLabels();
    }

    @Override
    protected void onRetryClick() {

        showPageContent();
        getViewModel().fetchUserAndAllLabels();
    }
}
