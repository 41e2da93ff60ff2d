/*
 * Holds the user's choices for a partner search filter (language levels, sex, age, location,
 * keyword, school and major) and keeps them in step with an event bus. Each choice sits in a list
 * or a one-slot array that is handed to a helper class, so the helpers and the bus observers work
 * on the same object instead of swapping it. initView registers the observers first and then calls
 * initViews to build the widgets. The sticky filter event restores earlier choices and the labels
 * event fills the level grid. Picked schools and majors come back through onActivityResult and are
 * posted on the bus.
 */
package com.bralatec.module_chatmate.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateFindmateNormalfilterFragmentBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;
import com.bralatec.lib_base.bean.label.ChatMateLabelsHolderEntity;
import com.bralatec.lib_base.bean.label.SimpleLabelEntity;
import com.bralatec.lib_base.bean.settings.UserSchoolInterface;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.module_chatmate.adapter.ChatmateFindMateLevelAdapter;
import com.bralatec.module_chatmate.utils.RecyclerViewUtils;
import com.bralatec.module_chatmate.utils.fitlerUtils.ChatmatKeyWordUtils;
import com.bralatec.module_chatmate.utils.fitlerUtils.ChatmateAgeUtils;
import com.bralatec.module_chatmate.utils.fitlerUtils.ChatmateLevelUtils;
import com.bralatec.module_chatmate.utils.fitlerUtils.ChatmateLocationUtils;
import com.bralatec.module_chatmate.utils.fitlerUtils.ChatmateSexUtils;
import com.bralatec.module_chatmate.vm.ChatMateSearchConditionEntity;
import com.bralatec.module_chatmate.vm.ChatmateFindMateNormalFilterFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChatmateNormalFilterFragment extends BaseFragment<ChatmateFindmateNormalfilterFragmentBinding, ChatmateFindMateNormalFilterFragmentViewModel> {

    /**
     * Level options shown in the grid. Index 0 is the "unlimited" entry with an empty id that
     * initViews adds, and the labels observer keeps it while replacing the rest.
     */
    List<BaseKeyValueEntity> lvlList = new ArrayList<>();
    ChatmateFindMateLevelAdapter adapterLevel;
    /**
     * Ids of the selected levels. The same list object is given to the adapter and to
     * ChatmateLevelUtils, so it has to be changed in place and never reassigned.
     */
    List<String> selectedLevel = new ArrayList<>();
    /**
     * One-slot arrays give the lambdas and helper classes a shared, mutable slot: the sticky
     * observer writes index 0, and the same array is passed to the matching helper's init.
     */
    String[] selectedSex = new String[1];
    String[] selectedKeyWord = new String[1];
    /**
     * A single condition object whose location fields both bus observers overwrite. The instance
     * itself goes to ChatmateLocationUtils, so it is updated field by field and never replaced.
     */
    ChatMateSearchConditionEntity[] selectedPosition = new ChatMateSearchConditionEntity[]{new ChatMateSearchConditionEntity()};
    int[] selectedAge = new int[1];

    /**
     * Returns the live array passed to ChatmateAgeUtils, not a copy, so index 0 holds whatever age
     * was written last.
     */
    public int[] getSelectedAge() {
        return selectedAge;
    }

    @Override
    public int layoutId() {
        return R.layout.chatmate_findmate_normalfilter_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sticky, so the last posted search condition is replayed to a new fragment and earlier
        // selections come back. It is bound to the view lifecycle, not the fragment lifecycle.
        LiveEventBus.get(getString(R.string.chatmate_filterSelected)).observeSticky(getViewLifecycleOwner(),
                obj -> {
                    if (obj == null) {
                        return;
                    }

                    // The sticky key is untyped, so the payload is cast; any other type posted on
                    // this key would throw here.
                    ChatMateSearchConditionEntity entity = (ChatMateSearchConditionEntity)obj;

                    // Refills the list that the level adapter was given in initViews; the list
                    // object is never replaced.
                    if (entity.getLanguageLevelIds() != null) {
                        selectedLevel.clear();
                        selectedLevel.addAll(entity.getLanguageLevelIds());
                    }
                    // Only the end of the age range is restored; the start age is not read from
                    // the entity.
                    selectedSex[0] = entity.getSex();
                    selectedAge[0] = entity.getEndAge();

                    // Copies the location fields into the existing object so the reference held by
                    // ChatmateLocationUtils stays current.
                    selectedPosition[0].setCity(entity.getCity());
                    selectedPosition[0].setPosition(entity.getPosition());
                    selectedPosition[0].setDriftPosition(entity.isDriftPosition());
                    selectedPosition[0].setLongitude(entity.getLongitude());
                    selectedPosition[0].setLatitude(entity.getLatitude());

                    selectedKeyWord[0] = entity.getKeyword();

                    // The fields always take the new value, even if it is empty, but an empty
                    // school or major leaves the label text as it was.
                    school = entity.getSchool();
                    major = entity.getMajor();
                    if(!TextUtils.isEmpty(school)) {
                        binding.chatmateTvSchool.setText(school);
                    }
                    if(!TextUtils.isEmpty(major)) {
                        binding.chatmateTvMajor.setText(major);
                    }
                }
        );

        LiveEventBus.get(getString(R.string.chatmate_filterLabels), ChatMateLabelsHolderEntity.class).observe(getViewLifecycleOwner(), new Observer<ChatMateLabelsHolderEntity>() {
            @Override
            public void onChanged(ChatMateLabelsHolderEntity infos) {
                // Example: a list of [unlimited, A, B] with new labels [C] becomes [unlimited, C].
                // The size check avoids subList(1, 0) on an empty list, which would throw.
                if(lvlList.size() > 0) {
                    // 只保留第一个“不限”选项
                    lvlList.subList(1, lvlList.size()).clear();
                }
                lvlList.addAll(infos.getLanguageLevels());
                adapterLevel.notifyDataSetChanged();
            }
        });

        initViews();
    }

    String school;
    String major;
    String schoolCode;
    String majorId;
    private ChatmateLocationUtils mChatmateLocationUtils;

    void initViews() {
        // Added before the adapter is built so it sits at index 0; its empty id is how the
        // "unlimited" choice is represented.
        SimpleLabelEntity infoDefault = new SimpleLabelEntity("", getString(R.string.chatmate_unlimit));
        lvlList.add(infoDefault);
        adapterLevel = new ChatmateFindMateLevelAdapter(R.layout.chatmate_item_filtertext, lvlList);
        adapterLevel.setSelected(selectedLevel);
        adapterLevel.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection toggling is delegated to the helper, which receives the adapter and
                // the shared selectedLevel list.
                new ChatmateLevelUtils().onItemClick(adapterLevel,selectedLevel,position);
            }
        });

        ((SimpleItemAnimator) binding.chatmateRvLevel.getItemAnimator()).setSupportsChangeAnimations(false);
        // The decoration and the layout manager both use 3 columns. The decoration zeroes the
        // outer edge margins by position modulo that count, so the two numbers must match.
        binding.chatmateRvLevel.addItemDecoration(RecyclerViewUtils.getItemDecoration(3));
        binding.chatmateRvLevel.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.chatmateRvLevel.setAdapter(adapterLevel);
        binding.chatmateRvLevel.setNestedScrollingEnabled(false);

        new ChatmateSexUtils().init(binding,selectedSex);
        new ChatmateAgeUtils().init(binding,selectedAge);
        mChatmateLocationUtils = new ChatmateLocationUtils();
        // The location helper gets the shared condition object and this fragment, and it is torn
        // down in onDestroy.
        mChatmateLocationUtils.init(binding, selectedPosition[0], this);

        // Shows a school that was restored before the views were set up; the sticky observer also
        // sets the text whenever it fires.
        if(!TextUtils.isEmpty(school)) {
            binding.chatmateTvSchool.setText(school);
        }

        binding.chatmateLinSchool.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the current school name and code; request code 100 is what
                // onActivityResult matches to handle the picked school.
                PageArgsConstants.UserProfileConstants.buildArgsForPickingSchool(bundle,1,school,schoolCode,null);
                RouteCenter.fragmentStartActivityForResult(ChatmateNormalFilterFragment.this,"/user/profile/settings/pick-school",bundle,100);
            }
        }, 2000));

        if(!TextUtils.isEmpty(major)) {
            binding.chatmateTvMajor.setText(major);
        }

        binding.chatmateLinMajor.setOnClickListener(new OnSingleClickListener(view -> {
            Bundle bundle = new Bundle();
            // Uses the same picker route as the school row, with request code 101 and the current
            // major name and id.
            PageArgsConstants.UserProfileConstants.buildArgsForPickingSchool(bundle, 3, major,majorId, null);
            RouteCenter.fragmentStartActivityForResult(ChatmateNormalFilterFragment.this, "/user/profile/settings/pick-school", bundle,101);
        }, 2000));

        new ChatmatKeyWordUtils().init(binding,selectedKeyWord);

        // A point with both coordinates above zero wins and clears the city; otherwise a non-empty
        // city clears the coordinates. Example: (0, 12.5) with city X sets city X and zeroes both
        // coordinates, and zero coordinates with an empty city change nothing. Negative
        // coordinates also fall to the city branch.
        LiveEventBus.get(getString(R.string.chatmate_filterLocation), ChatMateSearchConditionEntity.class).observe(getViewLifecycleOwner(), new Observer<ChatMateSearchConditionEntity>() {
            @Override
            public void onChanged(ChatMateSearchConditionEntity bean) {
                if(bean != null) {
                    if(bean.getLatitude() > 0 && bean.getLongitude() > 0) {
                        if(selectedPosition[0] != null) {
                            selectedPosition[0].setLatitude(bean.getLatitude());
                            selectedPosition[0].setLongitude(bean.getLongitude());
                            selectedPosition[0].setCity("");
                        }
                    } else {
                        if(!TextUtils.isEmpty(bean.getCity())) {
                            if(selectedPosition[0] != null) {
                                selectedPosition[0].setLatitude(0);
                                selectedPosition[0].setLongitude(0);
                                selectedPosition[0].setCity(bean.getCity());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the earlier school or major stays.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 100) {
                // Both pickers return their choice under the same extra key. The id is kept so the
                // next pick request can pass it back.
                UserSchoolInterface pickedSchool = (UserSchoolInterface) data.getSerializableExtra("school_result");
                school = pickedSchool.getName();
                schoolCode = pickedSchool.getId();
                binding.chatmateTvSchool.setText(school);
                final String school = this.school;
                // Posts only the name, so other listeners on the filter bus learn the new school.
                LiveEventBus.get(getString(R.string.chatmate_filterSchool)).post(school);
            } else if(requestCode == 101) {
                UserSchoolInterface pickedMajor = (UserSchoolInterface) data.getSerializableExtra("school_result");
                major = pickedMajor.getName();
                majorId = pickedMajor.getId();
                binding.chatmateTvMajor.setText(major);
                final String major = this.major;
                LiveEventBus.get(getString(R.string.chatmate_filterMajor)).post(major);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The location helper is released with the fragment rather than with its view, even though
        // the observers above follow the view lifecycle.
        super.onDestroy();
        if(mChatmateLocationUtils != null) {
            mChatmateLocationUtils.destroy();
        }
    }
}
