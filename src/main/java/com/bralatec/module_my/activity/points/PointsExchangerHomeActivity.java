/*
 * Shows the user's current points in a header above a two-page pager of exchange fragments: page 0
 * is the avatar pendant exchange and page 1 is the course exchange. The "_tab_" launch extra picks
 * which page opens first. The points value lives in mUserPointsEntity. Three paths write to it:
 * the view-model load, events observed with id 200, and PointsExchangerHomeSharedData. Each path
 * then calls populateUserPoints to redraw the header. Child pages reach the same state through
 * getActivitySharedData.
 */
package com.bralatec.module_my.activity.points;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_base.base.ActivitySharedDataProvider;
import com.bralatec.lib_base.base.SharedData;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.UserPointsEntity;
import com.bralatec.lib_base.event.business.CommonEvent;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.utils.AppGuideHelper;
import com.bralatec.lib_common.utils.LifeCycleUtils;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityPointsExchangerHomeV2Binding;
import com.bralatec.module_my.activity.points.vm.PointsTaskViewModel;
import com.bralatec.module_my.event.UserModuleEventHelperInternal;

import java.util.Arrays;
import java.util.List;

/**
 * 积分商城，兑换中心
 *
 * 兑换中心
 * - 头像挂件
 * - 课程兑换
 */
public class PointsExchangerHomeActivity extends BaseStateActivity<MyActivityPointsExchangerHomeV2Binding, PointsTaskViewModel> implements ActivitySharedDataProvider<PointsExchangerHomeActivity.PointsExchangerHomeSharedData> {


    /**
     * Values for the "_tab_" extra. populateFragments maps TAB_EXCHANGE_PENDANT to page 0 and
     * TAB_EXCHANGE_COURSE to page 1. Any other value, including the -1 read when the extra is
     * absent, opens page 0.
     */
    public static final int TAB_EXCHANGE_PENDANT = 1;
    public static final int TAB_EXCHANGE_COURSE = 2;

    /**
     * Builds a new wrapper on every call. The wrapper keeps only the host reference, so all
     * instances read and write the same mUserPointsEntity.
     */
    @Override
    public PointsExchangerHomeSharedData getActivitySharedData() {
        return new PointsExchangerHomeSharedData(this);
    }

    public static Intent getLaunchIntent(Context context, int tab) {
        Intent intent = new Intent(context, PointsExchangerHomeActivity.class);
        intent.putExtra("_tab_", tab);
        return intent;
    }

    /**
     * Carries no "_tab_" extra, so initView reads -1 and the pager opens on page 0.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, PointsExchangerHomeActivity.class);
    }

    /**
     * Null until the first successful load, event or shared-data update arrives. While it is null,
     * populateUserPoints leaves the header untouched.
     */
    private UserPointsEntity mUserPointsEntity;

    /**
     * Handle given to child pages so they can read, replace or reload the host's points without
     * touching its fields directly.
     */
    public static class PointsExchangerHomeSharedData implements SharedData {

        private PointsExchangerHomeActivity host;

        public PointsExchangerHomeSharedData(PointsExchangerHomeActivity host) {
            this.host = host;
        }

        public UserPointsEntity getUserPoints() {
            return host.mUserPointsEntity;
        }

        /**
         * Stores the entity, then redraws the header. Passing null clears the stored value but
         * leaves the last number on screen, because populateUserPoints skips null.
         */
        public void updateUserPoints(UserPointsEntity userPointsEntity) {
            host.mUserPointsEntity = userPointsEntity;
            host.populateUserPoints();
        }

        /**
         * Starts another loadMyPoints. The result lands later through the observer in
         * loadUserPoints, not in this call.
         */
        public void requestRefreshUserPoints() {
            host.loadUserPoints();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.my_activity_points_exchanger_home_v2;
    }

    @Override
    protected boolean shouldFinishSameTypeActivity() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Makes the status bar transparent so the layout draws behind it. Light mode off means the
        // status bar icons are drawn for a dark background.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(PointsExchangerHomeActivity.this, false);
        // Content is shown at once instead of a loading state. The points number fills in when
        // loadUserPoints or an event delivers it.
        showPageContent();
        setupUi();

        Intent intent = getIntent();
        // -1 is the fallback when the extra is missing, which selects page 0.
        populateFragments(intent.getIntExtra("_tab_", -1));
        loadUserPoints();
        showGuide();

        // Whenever an event with this id carries an entity, it replaces the stored one and the
        // header is redrawn. The observation is tied to this activity's lifecycle.
        UserModuleEventHelperInternal.observeEvent(200, this, new Observer<CommonEvent<UserPointsEntity>>() {
            @Override
            public void onChanged(CommonEvent<UserPointsEntity> userPointsEntityCommonEvent) {
                mUserPointsEntity = userPointsEntityCommonEvent.eventObject;
                populateUserPoints();
            }
        });
    }

    private void loadUserPoints() {
        // In the result tuple, second is the success flag and forth is the entity. On failure
        // nothing changes, so the header keeps its previous value.
        viewModel.loadMyPoints(false, this, new Observer<Tuple5<Object, Boolean, Object, UserPointsEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, UserPointsEntity, BusinessErrorException> objectBooleanObjectUserPointsEntityBusinessErrorExceptionTuple5) {
                if (objectBooleanObjectUserPointsEntityBusinessErrorExceptionTuple5.second) {
                    mUserPointsEntity = objectBooleanObjectUserPointsEntityBusinessErrorExceptionTuple5.forth;
                    populateUserPoints();
                }
            }
        }, true);
    }

    private void populateUserPoints() {
        if (mUserPointsEntity != null) {
            // Only the header number is updated here. Pages that need the entity read it through
            // the shared data.
            binding.tvMyPointsTop.setText(String.valueOf(mUserPointsEntity.getPoints()));
        }
    }

    private void setupUi() {
        // The single view is wrapped into an array for the global debouncer. Clicks that come
        // within 600 ms of another globally debounced click are dropped.
        ClickUtils.applyGlobalDebouncing(Arrays.asList(binding.tvActionGetPoints).toArray(new View[0]), 600, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.tvActionGetPoints) {
                    Intent intent = PointsTaskHomeSimpleActivityV2.getLaunchIntent(PointsExchangerHomeActivity.this);
                    startActivity(intent);
                }
            }
        });

        binding.tvMyPointsFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the helper reports the click as coming too soon after the
                // previous one.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                startActivitySimple(PointsFlowActivity.class);
            }
        });
    }

    private void populateFragments(int tab) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state. The off-screen exchange page stays started.
        ChildrenFragmentAdapter fragmentAdapter = new ChildrenFragmentAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(fragmentAdapter);
        binding.tabLayout.setViewPager(binding.viewpager);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Example: tab 2 gives index 1. Tab 1, -1 or any unknown value leaves index 0.
        int childrenIndex = 0;
        if (tab == TAB_EXCHANGE_PENDANT) {
            childrenIndex = 0;
        }
        else if (tab == TAB_EXCHANGE_COURSE) {
            childrenIndex = 1;
        }

        // false jumps straight to the page without the scroll animation.
        binding.viewpager.setCurrentItem(childrenIndex, false);
    }

    private void showGuide() {
        // The key "points_exchanger_home" identifies this page's guide to AppGuideHelper, which is
        // handed the single guide layout.
        List<Integer> pageGuides = Arrays.asList(R.layout.common_view_guide_points_v2_2);
        AppGuideHelper.showActivityPageGuide(true, "points_exchanger_home", this, pageGuides);
    }

    /**
     * Fixed two-page adapter. Positions 0 and 1 are the only ones getCount allows.
     */
    static class ChildrenFragmentAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;
        /**
         * Holds the pager container's view id once startUpdate runs, and -1 before that.
         */
        private int containerId = -1;

        public ChildrenFragmentAdapter(@NonNull FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fm = fm;
        }

        public ChildrenFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
            this.fm = fm;
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            super.startUpdate(container);
            containerId = container.getId();
        }

        /**
         * Position 0 is the avatar pendant exchange and position 1 is the course exchange. Because
         * getCount returns 2, the throwing branch is reached only if a position outside 0..1 is
         * requested.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return PointsAvatarExchangerSimpleFragment.newInstance();
            }
            else if (position == 1) {
                return CourseExchangerFragment.newInstance();

            }
            else {
                throw new RuntimeException();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitle(position);
        }

        /**
         * For a View, this finds the fragment that owns it and returns that fragment's fixed
         * index. Anything else goes to the superclass, which reports POSITION_UNCHANGED.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (object instanceof View) {
                Fragment viewFragment = LifeCycleUtils.findViewFragment((View) object);
                if (viewFragment instanceof CourseExchangerFragment) {
                    return 1;
                }
                if (viewFragment instanceof PointsAvatarExchangerSimpleFragment) {
                    return 0;
                }
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        public void attach(TabLayout tabLayout, ViewPager viewPager) {
            tabLayout.setupWithViewPager(viewPager);
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return super.saveState();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            super.restoreState(state, loader);
        }

        /**
         * Gives the tab label for positions 0 and 1, and null for any other position.
         */
        private CharSequence getTitle(int position) {
            if (position == 0) {
                return "头像挂饰";
            }

            if (position == 1) {
                return "兑换课程";
            }

            return null;
        }
    }

}
