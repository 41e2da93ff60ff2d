/*
 * Hosts four study tabs in a ViewPager linked to a TabLayout, opening on the tab named by the
 * "initial_tab" intent extra. The study-plan fragment receives the launch intent's extras only the
 * first time the adapter builds it. A tap on the top bar's right text, unless AntiShakeHelper
 * reports it as too fast, opens the refund scholarship route. Stat events are sent once in
 * initView and as a start/end pair around each resume/pause.
 */
package com.bralatec.module_study.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyActivityStudyingBinding;
import com.bralatec.module_study.fragment.CourseHistoryFragment;
import com.bralatec.module_study.fragment.MyStudyingCoursesFragment;
import com.bralatec.module_study.fragment.SimpleStudyTargetFragment;
import com.bralatec.module_study.fragment.StudyingFreeTuitionCoursesFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 正在学习
 */
public class StudyingActivity extends
        BaseActivity<StudyActivityStudyingBinding, BaseViewModel> {

    /**
     * Intent extra key whose value is one of the four KEY_TAB_* constants below; each constant
     * equals the pager position of its tab.
     */
    public static final String KEY_INITIAL_TAB = "initial_tab";

    public static final int KEY_TAB_STUDYING = 0;
    public static final int KEY_TAB_FREE_TUITION = 1;
    public static final int KEY_TAB_STUDY_PLAN = 2;
    public static final int KEY_TAB_STUDY_HISTORY = 3;

    /**
     * Opens the study plan tab, passing the arguments on to its fragment.
     */
    public static Intent getLaunchIntentForStudyTarget(Context context, String initialStudyLabelId, boolean showCommentOnStart) {
        Intent intent = new Intent(context, StudyingActivity.class);
        intent.putExtra(KEY_INITIAL_TAB, KEY_TAB_STUDY_PLAN);
        // The fragment's bundle is merged into the same extras as KEY_INITIAL_TAB, so getItem
        // later passes the whole getIntent().getExtras() bundle to the study-plan fragment.
        intent.putExtras(SimpleStudyTargetFragment.newInstanceBundle(initialStudyLabelId, showCommentOnStart));
        return intent;
    }

    @Override
    public int layoutId() {
        return R.layout.study_activity_studying;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        initViewPager();

        TextView topBarRight = binding.widgetTopBar.getRightTextView();
        // Only the left padding is set, 16dp converted to pixels; the other sides are zeroed.
        topBarRight.setPadding(SizeUtils.dp2px(16) , 0, 0, 0);

        topBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that AntiShakeHelper reports as too fast are dropped without navigating.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                RouteCenter.navigate("/study/refund_fee_scholarship");
            }
        });

        // 打点
        StatManager.getInstance(getApplicationContext()).trackEvent("HH-1-1");
    }

    private void initViewPager() {
        ViewPager mViewPager = binding.viewPager;
        // Two pages are kept on each side of the current one; with four pages, starting at
        // position 0 keeps positions 1 and 2 alive, and at position 1 or 2 all four stay alive.
        mViewPager.setOffscreenPageLimit(2);
        TabLayout mTabLayout = binding.tabLayout;

        ChildrenFragmentAdapterV1 mAdapter = new ChildrenFragmentAdapterV1(getSupportFragmentManager()) ;
        mViewPager.setAdapter(mAdapter);

        // setupWithViewPager builds the tabs from getPageTitle, so it has to follow setAdapter.
        mAdapter.attach(mTabLayout, mViewPager);

        // A missing extra yields -1, and any value outside 0..3 leaves scrollTabIndex at -1, so
        // the pager stays on position 0.
        int initialTab = getIntent().getIntExtra(StudyingActivity.KEY_INITIAL_TAB, -1);
        int scrollTabIndex = -1;
        switch (initialTab) {
            case StudyingActivity.KEY_TAB_STUDYING:
                scrollTabIndex = 0;
                break;
            case StudyingActivity.KEY_TAB_FREE_TUITION:
                scrollTabIndex = 1;
                break;
            case StudyingActivity.KEY_TAB_STUDY_PLAN:
                scrollTabIndex = 2;
                break;
            case StudyingActivity.KEY_TAB_STUDY_HISTORY:
                scrollTabIndex = 3;
                break;
        }

        if (scrollTabIndex != -1) {
            // false jumps straight to the tab without the scroll animation.
            mViewPager.setCurrentItem(scrollTabIndex, false);
        }
    }

    @Override
    protected void onResume() {
        // trackEventStart here and trackEventEnd in onPause bracket each period the screen is in
        // the foreground under "HH-1-2".
        super.onResume();
        // 打点
        StatManager.getInstance(getApplicationContext()).trackEventStart("HH-1-2");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 打点
        StatManager.getInstance(getApplicationContext()).trackEventEnd("HH-1-2");
    }

    /**
     * Builds the four tab fragments on demand and can look up ones already added to the fragment
     * manager.
     */
    class ChildrenFragmentAdapterV1 extends FragmentPagerAdapter {

        private FragmentManager fm;

        public ChildrenFragmentAdapterV1(FragmentManager fm) {
            // With this behavior only the current page's fragment reaches RESUMED; off-screen
            // pages stay at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fm = fm;
        }

        public ChildrenFragmentAdapterV1(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
            this.fm = fm;
        }

        /**
         * Set from the pager's container in startUpdate; until the first update it stays NO_ID and
         * findFragment returns null.
         */
        private int containerId = View.NO_ID;
        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            super.startUpdate(container);
            containerId = container.getId();
        }
        public Fragment findFragment(int position) {
            if (containerId == View.NO_ID) return null;
            long itemId = getItemId(position);
            // The tag rebuilds FragmentPagerAdapter's own naming, so fragments it added can be
            // found; with container id 7 and the default item id equal to the position, position 2
            // gives "android:switcher:7:2".
            return fm.findFragmentByTag(makeFragmentName(containerId, itemId));
        }
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        /**
         * Marks positions for which getItem has already run; a missing key means the first build.
         */
        private Map<Integer, Boolean> isInitialMap = new HashMap<>();

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // The first call for a position finds no entry, treats it as initial and stores false,
            // so every later call for that position sees false.
            Boolean isInitial = isInitialMap.get(position);
            if (isInitial == null) {
                isInitial = true;
                isInitialMap.put(position, false);
            }

            BaseStateFragment fragment = null;
            if (position == 0) {
                fragment = MyStudyingCoursesFragment.newInstance();
            }
            else if (position == 1) {
                fragment = StudyingFreeTuitionCoursesFragment.newInstance();
            }
            else if (position == 2) {
                // The launch extras reach only the first study-plan fragment; a rebuilt one gets
                // no initial label or comment flag.
                if (isInitial) {
                    fragment = SimpleStudyTargetFragment.newInstance(getIntent().getExtras());
                }
                else {
                    fragment = SimpleStudyTargetFragment.newInstance();
                }
            }
            else if (position == 3) {
                fragment = CourseHistoryFragment.newInstance();
            }

            // Any position outside 0..3 leaves fragment null and throws.
            if (fragment == null) {
                throw new RuntimeException();
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitle(position);
        }

        public void attach(TabLayout tabLayout, ViewPager viewPager) {
            tabLayout.setupWithViewPager(viewPager);
        }

        @Override
        public int getCount() {
            // Must match the four branches in getItem and getTitle.
            return 4;
        }

        private CharSequence getTitle(int position) {
            if (position == 0) {
                return "正在学习";
            } else if (position == 1) {
                return "返学费课程";
            } else if (position == 2) {
                return "逆袭训练营";
            } else if (position == 3) {
                return "历史预览";
            }
            // Positions outside 0..3 give no title.
            return null;
        }
    }
}
