/*
 * Shows the label groups as a list, lets the user check labels, and posts the checked ids with a
 * gender to finish this step of the login flow. setup registers the two observers before
 * fetchAllLabels, so the label result feeds populateUiData and the post result drives navigation.
 * populateUiData fills mItems and mGroups, which the adapter, the click listener,
 * updateSubmitStatus and postLabels all read. postLabels turns each group's checked labels into
 * ids for the view model.
 */
package com.bralatec.module_login.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;
import com.bralatec.lib_base.bean.label.SimpleLabelEntity;
import com.bralatec.lib_base.bean.label.UserLabelsContainerEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.ActivitySelectTagBinding;
import com.bralatec.module_login.vm.BaseLoginViewModel;
import com.bralatec.module_login.vm.UserTagsViewModel;
import com.bralatec.module_login.widget.ContentLabelGroup;
import com.bralatec.module_login.widget.LabelAdapter;
import com.bralatec.module_login.widget.LabelContent;
import com.bralatec.module_login.widget.LabelItemInterface;
import com.bralatec.module_login.widget.LabelTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 登录流程: 选择标签(时刻、性格、电影、英语水平、常用语)。
 * The step after the basic profile: it posts the chosen labels with the gender from buildArgs,
 * then closes the profile step (tags-posted event) and goes on to the page the arguments name.
 * UserLabelsUpdateActivity reuses the page to edit the labels of a signed-in user.
 */
public class LoginThreadUserTagsActivity extends BaseUserLoginThreadActivity<ActivitySelectTagBinding, UserTagsViewModel> {

    /**
     * Bundle key shared by buildArgs, which writes the gender, and initView, which reads it back
     * from mLastStepBundleArgs.
     */
    private static final String KEY_GENDER = "_tags_gender_";

    /**
     * Rows handed to LabelAdapter: for each non-empty group, a LabelTitle followed by its
     * ContentLabelGroup.
     */
    private final List<LabelItemInterface> mItems = new ArrayList<>();
    /**
     * Groups keyed by their TAG_ id. The click check, the submit check and postLabels look groups
     * up here, and a group whose labels were empty has no entry.
     */
    private final Map<String, ContentLabelGroup> mGroups = new HashMap<>();
    private LabelAdapter mAdapter;
    /**
     * Null when neither the arguments nor a user supplied one, and then posted as null.
     */
    private String mGender;

    public static void buildArgs(Bundle extras, String gender) {
        extras.putString(KEY_GENDER, gender);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_select_tag;
    }

    @Override
    protected boolean mayLoadingUi() {
        return true;
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.recyclerView;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();
        mGender = mLastStepBundleArgs.getString(KEY_GENDER);

        mAdapter = new LabelAdapter(this, mItems);
        mAdapter.setOnLabelClickListener(new LabelAdapter.OnLabelClickListener() {
            @Override
            public boolean checkLabelClick(LabelContent labelItem, boolean currentSelected) {
                // A single-choice group keeps one label: the others go before the new one is added.
                ContentLabelGroup group = mGroups.get(labelItem.getGroupId());
                if (!currentSelected && group != null && group.isSingleChoice()) {
                    group.getCheckedItems().clear();
                }
                return true;
            }

            @Override
            public void onLabelClick(LabelContent labelItem, boolean isSelected) {
                // Rechecks all groups after each toggle, so unchecking the last label disables
                // submit.
                updateSubmitStatus();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);

        binding.btnSubmit.setOnClickListener(v -> postLabels());

        setup();
    }

    /**
     * The login step: all labels, none checked.
     */
    void setup() {
        // Registered before fetchAllLabels runs below. On success the page is rebuilt from the
        // result and the button state is recomputed; on failure the error view offers a retry.
        getViewModel().allLabelsHint.observe(this, r -> {
            if (r.first) {
                showPageContent();
                populateUiData(r.second, null);
                updateSubmitStatus();
            } else {
                showPageError();
            }
        });

        // Acts only on success. The tags-posted event goes out first, then the page named by the
        // arguments opens, then the login-finish event is posted. A failed post changes nothing
        // and leaves the button enabled.
        getViewModel().labelPostHint.observe(this, r -> {
            if (r.first) {
                BaseLoginViewModel.UserTagsPostedEventHolder.postTagsPostedEvent();
                LoginThread.handleLoginLastStep(mLastStepBundleArgs, this, true);
                BaseLoginViewModel.LoginFinishEventHolder.postLoginOrLaunchFinishEvent();
            }
        });

        // mGroups is still empty here, so this disables submit until labels load and one is
        // checked.
        showPageContent();
        updateSubmitStatus();
        getViewModel().fetchAllLabels();
    }

    /**
     * Reached from the error view's retry listener; the result comes back through the
     * allLabelsHint observer registered in setup.
     */
    protected void onRetryClick() {
        showPageContent();
        getViewModel().fetchAllLabels();
    }

    protected void showPageContent() {
        LoadSirHelper.showContent(getLoadService());
    }

    protected void showPageError() {
        LoadSirHelper.showError(getLoadService(), v -> onRetryClick());
    }

    /**
     * Builds the groups from allLabels; with a user, the labels the user has start checked (and
     * the user's gender is kept when none came with the arguments).
     */
    void populateUiData(UserLabelsContainerEntity allLabels, UserProfileEntity user) {
        // Both collections are cleared so that a repeated load replaces rows instead of appending
        // to them.
        mItems.clear();
        mGroups.clear();

        if (user != null && mGender == null) {
            mGender = user.getSex();
        }

        addGroup(LabelItemInterface.TAG_MOMENT, "时刻", allLabels.getMomentLabels(), false,
                user == null ? null : keyValueIds(user.getMomentLabels()));
        addGroup(LabelItemInterface.TAG_DISPOSITION, "性格", allLabels.getDispositions(), false,
                user == null ? null : keyValueIds(user.getDispositions()));
        addGroup(LabelItemInterface.TAG_FILM, "喜欢的电影", allLabels.getFilmGenres(), false,
                user == null ? null : keyValueIds(user.getFavoriteFilmGenres()));
        // Language level is a single value on the user, so it becomes a set of at most one id.
        // With no user the set stays empty, which checks nothing, the same as null.
        Set<String> languageLevel = new HashSet<>();
        if (user != null && user.getLanguageLevel() != null) {
            languageLevel.add(user.getLanguageLevel().id);
        }
        addGroup(LabelItemInterface.TAG_LANGUAGE_LEVEL, "英语水平", allLabels.getLanguageLevels(), true, languageLevel);
        addGroup(LabelItemInterface.TAG_SNIPPET, "常用语", allLabels.getSnippetLabels(), false,
                user == null ? null : keyValueIds(user.getSnippetLabels()));

        mAdapter.notifyDataSetChanged();
    }

    private void addGroup(String groupId, String title, List<SimpleLabelEntity> labels, boolean singleChoice, Set<String> checkedIds) {
        // A group with null or no labels adds no title, no row and no mGroups entry, and
        // checkedIds then gives an empty list for it.
        if (labels == null || labels.isEmpty()) {
            return;
        }

        List<LabelContent> contents = new ArrayList<>();
        for (SimpleLabelEntity label : labels) {
            contents.add(new LabelContent(groupId, label.getId(), label.getName(), null));
        }
        ContentLabelGroup group = new ContentLabelGroup(groupId, title, contents, singleChoice);
        // Only ids that also appear among the offered labels get checked. For example, user ids
        // {a, z} against labels a and b check a only.
        if (checkedIds != null) {
            for (LabelContent content : contents) {
                if (checkedIds.contains(content.getId())) {
                    group.addCheckedItem(content);
                }
            }
        }

        mGroups.put(groupId, group);
        // Each group takes two rows, title first, so five non-empty groups give ten items.
        mItems.add(new LabelTitle(title));
        mItems.add(group);
    }

    /**
     * A null list gives an empty set; repeated ids collapse to one.
     */
    private static Set<String> keyValueIds(List<? extends BaseKeyValueEntity> entities) {
        Set<String> ids = new HashSet<>();
        if (entities != null) {
            for (BaseKeyValueEntity entity : entities) {
                ids.add(entity.getId());
            }
        }
        return ids;
    }

    /**
     * Ids come in the order the group holds its checked items; an absent group gives an empty
     * list, never null.
     */
    private List<String> checkedIds(String groupId) {
        List<String> ids = new ArrayList<>();
        ContentLabelGroup group = mGroups.get(groupId);
        if (group != null) {
            for (LabelContent content : group.getCheckedItems()) {
                ids.add(content.getId());
            }
        }
        return ids;
    }

    /**
     * Submitting needs at least one checked label.
     */
    void updateSubmitStatus() {
        boolean anyChecked = false;
        // Stops at the first group with a checked label; any group counts, the language level
        // included.
        for (ContentLabelGroup group : mGroups.values()) {
            if (group.getCheckedItemsCount() > 0) {
                anyChecked = true;
                break;
            }
        }
        binding.btnSubmit.setEnabled(anyChecked);
    }

    private void postLabels() {
        // Language level posts a single id: the first checked one, or null when none is checked.
        // The other groups post lists, which are empty when nothing in them is checked.
        List<String> languageLevel = checkedIds(LabelItemInterface.TAG_LANGUAGE_LEVEL);
        getViewModel().postUserLabels(checkedIds(LabelItemInterface.TAG_MOMENT),
                checkedIds(LabelItemInterface.TAG_DISPOSITION),
                checkedIds(LabelItemInterface.TAG_FILM),
                languageLevel.isEmpty() ? null : languageLevel.get(0),
                checkedIds(LabelItemInterface.TAG_SNIPPET),
                mGender);
    }
}
