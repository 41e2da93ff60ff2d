/*
 * Drives the points task home screen: the point balance, a seven-slot check-in strip with its
 * check-in button, and a tabbed pager of task lists. initView wires click handling and the pager
 * first, then starts three view-model loads; each observer stores its result in a field and
 * redraws only its own area. A check-in request returns new points and check-in data together, and
 * both areas are redrawn from that reply. Leaving for the exchange or task-list screens sets
 * mShouldReloadUserPoints, and onResume uses it to refetch. Task fragments report their lists back
 * through the PointsTaskHomeContainer callback, which updates the tab badge.
 */
package com.bralatec.module_my.activity.points;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.flyco.tablayout.widget.MsgView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.PointsTaskEntity;
import com.bralatec.lib_base.bean.points.UserCheckInInfoEntity;
import com.bralatec.lib_base.bean.points.UserPointsEntity;
import com.bralatec.lib_base.bean.points.UserPointsTaskContainerEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.utils.AppGuideHelper;
import com.bralatec.lib_common.utils.LifeCycleUtils;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LayoutPointsCheckInItemV2Binding;
import com.bralatec.module_login.databinding.MyActivityTaskHomeSimpleV2Binding;
import com.bralatec.module_my.activity.points.vm.PointsTaskViewModel;
import com.bralatec.module_my.event.UserModuleEventHelperInternal;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the last loaded entities in fields so the populate methods can redraw from them at any
 * time, such as after a check-in reply replaces them.
 */
public class PointsTaskHomeSimpleActivityV2 extends BaseStateActivity<MyActivityTaskHomeSimpleV2Binding, PointsTaskViewModel> implements PointsTaskHomeContainer {

    private UserCheckInInfoEntity mUserCheckInInfoEntity;
    private UserPointsTaskContainerEntity mUserPointsTaskContainerEntity;
    private UserPointsEntity mUserPointsEntity;
    // 每日任务、新手任务、成就任务
    private int [] mTabArray = {2, 1, 3};
    /**
     * Set just before starting another screen that can change points, and cleared in onResume, so
     * each return from such a screen triggers at most one refetch.
     */
    private boolean mShouldReloadUserPoints;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, PointsTaskHomeSimpleActivityV2.class);
    }

    @Override
    protected boolean shouldFinishSameTypeActivity() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.my_activity_task_home_simple_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A transparent status bar with light mode off keeps the status icons light over the page
        // header.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);
        showPageContent();

        setupUi();
        setupForUi();

        // The pager and tab layout are set up before the loads start, so the tabs exist when
        // fragments later report their task counts.
        populateFragments();

        loadTaskCategory();
        loadUserPoints();
        loadUserCheckInInfo();

        showGuide();
    }

    /**
     * The base state activity shows its loading UI inside the top coordinator layout rather than
     * over the whole window.
     */
    @Override
    protected View getLoadingUiRoot() {
        return ((MyActivityTaskHomeSimpleV2Binding)binding).topCoordinatorLayout;
    }

    private void setupForUi() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after creation the flag is still false, so this does not repeat the
        // loads initView has just started.
        if (this.mShouldReloadUserPoints) {
            loadUserPoints();
            // Task categories are refetched along with points because either side screen can
            // complete tasks.
            loadTaskCategory();
        }
        mShouldReloadUserPoints = false;
    }

    private void loadUserCheckInInfo() {
        // The first argument is false here, while the check-in and take-points requests pass true;
        // the observer is bound to this activity's lifecycle.
        viewModel.loadUserCheckInInfo(false, this, new androidx.lifecycle.Observer<Tuple5<Object, Boolean, Object, UserCheckInInfoEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, UserCheckInInfoEntity, BusinessErrorException> userCheckInInfoEntity) {
                // Only when the Boolean in the tuple's second slot is true is the fourth slot
                // stored and drawn; otherwise the old field value and UI stay as they were.
                if (userCheckInInfoEntity.second) {
                    mUserCheckInInfoEntity = userCheckInInfoEntity.forth;
                    populateUserCheckInInfo();
                }
            }
        }, true);
    }

    private void loadTaskCategory() {
        viewModel.loadAllTaskCategoryList(false, this, new androidx.lifecycle.Observer<Tuple5<Object, Boolean, Object, UserPointsTaskContainerEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, UserPointsTaskContainerEntity, BusinessErrorException> userPointsTaskContainerEntity) {
                // Same gating as the check-in load: a false flag leaves
                // mUserPointsTaskContainerEntity unchanged.
                if (userPointsTaskContainerEntity.second) {
                    mUserPointsTaskContainerEntity = userPointsTaskContainerEntity.forth;
                    populateUserPointsTaskStatus();
                }
            }
        }, true);
    }

    /**
     * Package-private, unlike its sibling loaders, and also called from onResume when points may
     * have changed.
     */
    void loadUserPoints(){
        viewModel.loadMyPoints(false, this, new androidx.lifecycle.Observer<Tuple5<Object, Boolean, Object, UserPointsEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, UserPointsEntity, BusinessErrorException> userPointsEntityTuple5) {
                if (userPointsEntityTuple5.second) {
                    mUserPointsEntity = userPointsEntityTuple5.forth;
                    populateUserPoints();
                }
            }
        }, true);
    }

    /**
     * A null entity, before the first successful load, leaves the balance text as the layout set
     * it.
     */
    private void populateUserPoints() {
        if (mUserPointsEntity != null) {
            ((MyActivityTaskHomeSimpleV2Binding)binding).tvMyPointsTop.setText(String.valueOf(mUserPointsEntity.getPoints()));
        }
    }

    /**
     * Applies color, size and bold to the half-open range [start, end); for "120分" with start 0
     * and end 3, only "120" is styled.
     */
    static SpannableStringBuilder createForegroundColorWithSizeSpanText(String text, int color, int absoluteSize, int start, int end) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // INCLUSIVE_EXCLUSIVE means text later inserted at start takes the style, while text
        // appended at end does not.
        spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The true flag makes the size a dip value, so it scales with screen density like the rest
        // of the layout.
        AbsoluteSizeSpan fontSizeSpan = new AbsoluteSizeSpan(absoluteSize,true);

        spannableStringBuilder.setSpan(fontSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan1 = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(boldSpan1, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * Redraws all seven check-in slots from mUserCheckInInfoEntity and chooses which day entry the
     * check-in button will submit. The day-entry list must hold at least seven items, because
     * indexes 0 to 6 are read directly.
     */
    private void populateUserCheckInInfo() {
        if (mUserCheckInInfoEntity != null)  {
            int checkedDayCount = mUserCheckInInfoEntity.getContinuousCheckDayCount();
            // Position inside the current seven-day cycle: 10 continuous days gives 3 and 14 gives
            // 0, so 0 covers both a new user and a finished full week.
            int remainDayCount = checkedDayCount % 7;

            List<UserCheckInInfoEntity.UserCheckInDayEntryEntity> checkInDays = mUserCheckInInfoEntity.getCheckInDayEntryEntities();
            UserCheckInInfoEntity.UserCheckInDayEntryEntity targetDateEntity = null;

            // Two parallel arrays for the same seven slots: the bindings give typed access to the
            // image and texts, and the views give the containers whose selected state drives the
            // slot background.
            LayoutPointsCheckInItemV2Binding[] layouts = {
                    ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn1,
                    ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn2,
                    ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn3,
                    ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn4,
                    ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn5,
                    ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn6,
                    ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn7,
            };

            View[] views =
                    {
                            ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn1.layoutCheckInContainer,
                            ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn2.layoutCheckInContainer,
                            ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn3.layoutCheckInContainer,
                            ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn4.layoutCheckInContainer,
                            ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn5.layoutCheckInContainer,
                            ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn6.layoutCheckInContainer,
                            ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn7.layoutCheckInContainer,
                    };

            // Slot containers are not clickable even though setupUi gave them a debounced
            // listener; only the check-in button acts.
            for (View view : views) {
                view.setClickable(false);
            }

            String checkedDayText = String.format("%d", mUserCheckInInfoEntity.getContinuousCheckDayCount());
            ((MyActivityTaskHomeSimpleV2Binding)binding).tvCheckInStatus.setText(checkedDayText);
            ((MyActivityTaskHomeSimpleV2Binding)binding).tvCheckInDesc.setText(mUserCheckInInfoEntity.getCheckInDesc());

            // First pass: every slot is marked selected and gets its day number and points from
            // the matching day entry, and the branches below then override state, image and day
            // label.
            for (int i = 0; i < views.length; i++) {
                View view = views[i];
                view.setSelected(true);

                TextView tvCheckInDayView = view.findViewById(R.id.tv_check_in_day);
                TextView tvCheckInPointsView = view.findViewById(R.id.tv_check_in_points);

                // Each slot's day label is first set from the entry's dayCount; every branch below
                // then replaces that text with either a checked label, the today label or a future
                // date.
                String dayText = String.format("第%d天", checkInDays.get(i).dayCount);
                tvCheckInDayView.setText(dayText);
                String pointsText = String.format("%d", checkInDays.get(i).todayPoints);
                tvCheckInPointsView.setText(pointsText);
            }

            // Three cases follow: a full week with at least one check-in, no check-ins at all, and
            // a partly filled week.
            if(remainDayCount == 0) {
                // check in one record at least
                if (checkedDayCount > 0) {
                    // 完整周都已经签到
                    if (mUserCheckInInfoEntity.isCheckedToday()) {
                        // A full week checked through today, such as a count of 14 with today
                        // checked: all seven slots show open pockets and visible points, and the
                        // last slot is labelled as today.
                        for (int i = 0 ; i < views.length; i++) {
                            View view = views[i];

                            view.setSelected(true);

                            layouts[i].ivCheckInImage.setImageResource(R.mipmap.ic_points_pocket_open);
                            layouts[i].tvCheckInPoints.setVisibility(View.VISIBLE);

                            // 最后一天是今天签到
                            if (i == views.length - 1) {
                                layouts[i].tvCheckInDay.setTextColor(ContextCompat.getColor(this, R.color.colorPointsTextColorAccent));
                                layouts[i].tvCheckInDay.setText(today());
                            } else {
                                layouts[i].tvCheckInDay.setTextColor(ContextCompat.getColor(this, R.color.color_999));
                                layouts[i].tvCheckInDay.setText("已签");
                            }
                        }
                    }
                    // 完整周已签完，今天从新的一周开始签到
                    else {
                        // A full week finished before today, such as 14 with today not yet
                        // checked: a new cycle starts, so all slots are pending, slot 0 is today
                        // and slot i shows the date i days ahead.
                        for (int i = 0 ; i < views.length; i++) {
                            View view = views[i];
                            view.setSelected(false);

                            layouts[i].ivCheckInImage.setImageResource(R.mipmap.ic_points_pocket_pending);
                            layouts[i].tvCheckInPoints.setVisibility(View.INVISIBLE);

                            if (i == 0) {
                                layouts[i].tvCheckInDay.setTextColor(ContextCompat.getColor(this, R.color.colorPointsTextColorAccent));
                                layouts[i].tvCheckInDay.setText(today());
                            } else {
                                layouts[i].tvCheckInDay.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                                layouts[i].tvCheckInDay.setText(today(i));
                            }
                        }

                        // next day 1
                        targetDateEntity = checkInDays.get(0);

                        // Day entry 0 has just been chosen as the check-in target for the new
                        // cycle.
                        View view = views[0];


                    }
                }
                // 一周开头全部都没签到非可签到状态
                else {
                    // A count of 0: all slots pending, slot 0 labelled today and the others dated
                    // i days ahead, whether or not today is checked.
                    for (int i = 0 ; i < views.length; i++) {
                        View view = views[i];
                        view.setSelected(false);

                        layouts[i].ivCheckInImage.setImageResource(R.mipmap.ic_points_pocket_pending);
                        layouts[i].tvCheckInPoints.setVisibility(View.INVISIBLE);

                        if (i == 0) {
                            layouts[i].tvCheckInDay.setTextColor(ContextCompat.getColor(this, R.color.colorPointsTextColorAccent));
                            layouts[i].tvCheckInDay.setText(today());
                        } else {
                            layouts[i].tvCheckInDay.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                            layouts[i].tvCheckInDay.setText(today(i));
                        }
                    }

                    // 一周开头全部都没签到是可签到状态
                    if (!mUserCheckInInfoEntity.isCheckedToday()) {
                        // next day 1
                        targetDateEntity = checkInDays.get(0);

                        // Day entry 0 becomes the target only when today is not yet checked, so a
                        // checked-in state with a zero count leaves the button hidden.
                        View view = views[0];

                    }
                }
            }
            // 不满足一周
            else {
                // skipIndex records which slot stands for today, so later slots can be dated
                // relative to it; it stays -1 until such a slot is found.
                int skipIndex = -1;
                // 不满足一周且非新的一周开始
                for (int i = 0 ; i < views.length; i++) {
                    View view = views[i];
                    // 满足一周部分已经签到
                   if (i < remainDayCount) {
                        view.setSelected(true);

                        layouts[i].ivCheckInImage.setImageResource(R.mipmap.ic_points_pocket_open);
                        layouts[i].tvCheckInPoints.setVisibility(View.VISIBLE);

                        layouts[i].tvCheckInDay.setText("已签");
                        layouts[i].tvCheckInDay.setTextColor(ContextCompat.getColor(this, R.color.color_999));

                       // 最后一天已经签到
                       if (i == remainDayCount - 1 && mUserCheckInInfoEntity.isCheckedToday()) {
                           // When today is checked, the last checked slot is today, so with a
                           // count of 10 slot 2 gets the today label and skipIndex becomes 2.
                           layouts[i].tvCheckInDay.setText(today());
                           layouts[i].tvCheckInDay.setTextColor(ContextCompat.getColor(this, R.color.colorPointsTextColorAccent));
                           skipIndex = i;
                       }
                   }
                   // 满足一周部分未签到
                   else {
                       // 当前没有可签到项
                       if (targetDateEntity == null && !mUserCheckInInfoEntity.isCheckedToday()) {
                           // The first unchecked slot on a day not yet checked becomes the target:
                           // with a count of 10 that is slot 3, with skipIndex 3 and day entry 3
                           // on the button.
                           layouts[i].ivCheckInImage.setImageResource(R.mipmap.ic_points_pocket_pending);
                           layouts[i].tvCheckInPoints.setVisibility(View.INVISIBLE);

                           // next day
                           targetDateEntity = checkInDays.get(i);

                           // Once targetDateEntity is set, later slots take the else branch, so at
                           // most one slot in this pass is labelled today and targeted.
                           view = views[i];

                           layouts[i].tvCheckInDay.setText(today());
                           layouts[i].tvCheckInDay.setTextColor(ContextCompat.getColor(this, R.color.colorPointsTextColorAccent));

                           skipIndex = i;
                       }
                       // 当前有可签到项
                       else {
                           layouts[i].ivCheckInImage.setImageResource(R.mipmap.ic_points_pocket_pending);
                           layouts[i].tvCheckInPoints.setVisibility(View.INVISIBLE);

                           // Future slots are dated by their distance from today's slot: with
                           // skipIndex 3, slot 4 shows tomorrow and slot 6 shows three days ahead;
                           // with skipIndex 2, slot 3 shows tomorrow.
                           layouts[i].tvCheckInDay.setText(today(i - skipIndex));
                           layouts[i].tvCheckInDay.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                       }

                        // Every unchecked slot is deselected, undoing the selected state set in
                        // the first pass.
                        view.setSelected(false);
                   }
                }
            }

            // The chosen day entry rides on the button's tag, and the click handler reads it back
            // to build the request; with no target the previous tag stays.
            if (targetDateEntity != null) {
                ((MyActivityTaskHomeSimpleV2Binding)binding).buttonActionCheckIn.setTag(targetDateEntity);
            }

            // The active button appears only when today is unchecked and a target exists; in every
            // other case the already-checked button takes its place.
            if(!mUserCheckInInfoEntity.isCheckedToday() && targetDateEntity != null) {
                ((MyActivityTaskHomeSimpleV2Binding)binding).buttonActionCheckIn.setVisibility(View.VISIBLE);
                ((MyActivityTaskHomeSimpleV2Binding)binding).buttonActionCheckInAlready.setVisibility(View.INVISIBLE);
            } else {
                ((MyActivityTaskHomeSimpleV2Binding)binding).buttonActionCheckIn.setVisibility(View.INVISIBLE);
                ((MyActivityTaskHomeSimpleV2Binding)binding).buttonActionCheckInAlready.setVisibility(View.VISIBLE);
            }
        }
    }

    private void populateUserPointsTaskStatus() {
    }

    private void setupUi() {
        // All listed views share one listener with 600 ms global debouncing, so a fast second tap
        // on any of them within that window is dropped.
        ClickUtils.applyGlobalDebouncing(Arrays.asList(
                ((MyActivityTaskHomeSimpleV2Binding)binding).btnNavBack,
                ((MyActivityTaskHomeSimpleV2Binding)binding).btnNavPointsFlow,
                ((MyActivityTaskHomeSimpleV2Binding)binding).tvPointsRanking,
                ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn1.layoutCheckInContainer,
                ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn2.layoutCheckInContainer,
                ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn3.layoutCheckInContainer,
                ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn4.layoutCheckInContainer,
                ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn5.layoutCheckInContainer,
                ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn6.layoutCheckInContainer,
                ((MyActivityTaskHomeSimpleV2Binding)binding).layoutCheckIn7.layoutCheckInContainer,
                ((MyActivityTaskHomeSimpleV2Binding)binding).tvActionExchange,
                ((MyActivityTaskHomeSimpleV2Binding)binding).buttonActionCheckIn
        ).toArray(new View[0]), 600, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are matched by identity against the binding, so each target must also be
                // in the list above to receive clicks at all.
                if (v == binding.btnNavBack) {
                    finish();
                } else if (v == binding.tvActionExchange) {
                    startActivity(PointsExchangerHomeActivity.getLaunchIntent(PointsTaskHomeSimpleActivityV2.this, 2));
                    // Set after starting the exchange screen, so the balance and task categories
                    // are refetched when this screen resumes.
                    mShouldReloadUserPoints = true;
                } else if (v == binding.btnNavPointsFlow) {
                    startActivitySimple(PointsFlowActivity.class);
                } else if (v == binding.tvPointsRanking) {
                    startActivitySimple(PointsRankingSimpleV2Activity.class);
                } else if (v == binding.layoutCheckIn1.layoutCheckInContainer
                        || v == binding.layoutCheckIn2.layoutCheckInContainer
                        || v == binding.layoutCheckIn3.layoutCheckInContainer
                        || v == binding.layoutCheckIn4.layoutCheckInContainer
                        || v == binding.layoutCheckIn5.layoutCheckInContainer
                        || v == binding.layoutCheckIn6.layoutCheckInContainer
                        || v == binding.layoutCheckIn7.layoutCheckInContainer) {
                    // day items take no action
                } else if (v == binding.buttonActionCheckIn) {
                    // The tag is the day entry that populateUserCheckInInfo chose; a null tag
                    // means no target was ever set, and the tap does nothing.
                    UserCheckInInfoEntity.UserCheckInDayEntryEntity checkInDayEntryEntity = (UserCheckInInfoEntity.UserCheckInDayEntryEntity) binding.buttonActionCheckIn.getTag();
                    if (checkInDayEntryEntity != null) {
                        doCheckInRequest(checkInDayEntryEntity);
                    }
                }
            }
        });
    }

    /**
     * Adds offset days to the current date and formats it as month.day; Calendar.MONTH is
     * zero-based, hence the +1, and an offset of 1 on a month's last day rolls over to day 1 of
     * the next month.
     */
    private String today(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        int monthDayCount = calendar.get(Calendar.DAY_OF_MONTH);

        return String.format("%s.%s", calendar.get(Calendar.MONTH) + 1, monthDayCount);
    }

    /**
     * Label for the slot that stands for today; it takes no offset, unlike the dated overload.
     */
    private String today() {
        return "今天";
    }

    /**
     * Builds one PointsTasksFragment per entry of mTabArray; an inner class so it can read that
     * array from the activity.
     */
    class ChildrenFragmentAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;
        private int containerId = -1;

        public ChildrenFragmentAdapter(FragmentManager fm) {
            // With this behavior only the visible page's fragment reaches RESUMED, and the other
            // pages stay STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fm = fm;
        }

        public ChildrenFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
            this.fm = fm;
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            super.startUpdate(container);
            // Records the pager container's id each time an update begins.
            containerId = container.getId();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is created for the category type at that position, so position 0 gets type
            // 2.
            return PointsTasksFragment.newInstance(mTabArray[position]);
        }

        @Override
        public int getCount() {
            return mTabArray.length;
        }

        @Override
        public Parcelable saveState() {
            return super.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitle(position);
        }

        /**
         * Maps category types 1, 2 and 3 to fixed titles; any other type gets an empty title.
         */
        private CharSequence getTitle(int position) {
            int categoryType = mTabArray[position];
            return categoryType == 1 ? "新手任务"
                    : (categoryType == 2 ? "每日任务"
                    : (categoryType == 3 ? "成就任务" : ""));
        }

        /**
         * For a View, finds its owning PointsTasksFragment and returns that fragment's child
         * index, or else the tab position of its child id; anything else falls to the default.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (object instanceof View) {
                Fragment fragment = LifeCycleUtils.findViewFragment((View) object);
                if (fragment instanceof PointsTasksFragment) {
                    PointsTasksFragment pointsTasksFragment = ((PointsTasksFragment)fragment);
                    int index = pointsTasksFragment.getChildIndex();

                    if (index >= 0) {
                        return index;
                    } else {
                        // A negative child index falls back to the child id, which is used only
                        // when it is an Integer category type looked up in mTabArray.
                        Object tag = pointsTasksFragment.getChildId();
                        if (tag instanceof Integer) {
                            int foundIndex = getTabIndex((Integer) tag);
                            return foundIndex;
                        }
                    }

                }
            }
            return super.getItemPosition(object);
        }
    }

    /**
     * Returns the position of a category type in mTabArray: with {2, 1, 3}, type 2 gives 0, type 3
     * gives 2, and any unknown type gives -1.
     */
    private int getTabIndex(int type) {
        int index = -1;
        for (int i : mTabArray) {
            index++;

            if (i == type) {
                return index;
            }
        }

        return -1;
    }

    /**
     * tabPosition must be a valid tab index, because the message view is fetched from the tab
     * layout by that position.
     */
    private void updateTaskCount(int tabPosition, int count) {
        MsgView msgView = ((MyActivityTaskHomeSimpleV2Binding)binding).tabLayout.getMsgView(tabPosition);

        updateMessageCount(msgView, count);
    }

    /**
     * Sizes and fills the badge by count range, converting dp to pixels with the display density:
     * 5 gives a 15dp circle with text size 8, 42 a 17dp circle with size 7, and 150 an 18dp circle
     * showing "99+". At density 2.0, 15dp is 30 px.
     */
    static void updateMessageCount(@NonNull MsgView msgView, int count) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        // Zero or negative counts clear and hide the badge, while INVISIBLE keeps its layout
        // space.
        if (count <= 0) {
            msgView.setText("");
            msgView.setVisibility(View.INVISIBLE);
        } else {
            msgView.setVisibility(View.VISIBLE);

            if (count <= 0) {//圆点
                msgView.setStrokeWidth(0);
                msgView.setText("");

                lp.width = (int) (5 * dm.density);
                lp.height = (int) (5 * dm.density);
            } else if (count > 0 && count < 10) {//圆
                lp.height = (int) (15 * dm.density);
                lp.width = (int) (15 * dm.density);

                msgView.setTextSize(8);
                msgView.setText(String.valueOf(count));
            } else if (count > 9 && count < 100) {//圆
                lp.height = (int) (17 * dm.density);
                lp.width = (int) (17 * dm.density);

                msgView.setTextSize(7);
                msgView.setText(String.valueOf(count));
            } else {
                lp.height = (int) (18 * dm.density);
                lp.width = (int) (18 * dm.density);

                msgView.setTextSize(7);
                msgView.setText("99+");
            }
            // The edited params are set back on the view so the new width and height take effect.
            msgView.setLayoutParams(lp);
        }
    }

    /**
     * Binds the adapter to the pager and the pager to the tab layout; the adapter must be set
     * first, because the tab layout builds its tabs from it.
     */
    private void populateFragments() {
        ChildrenFragmentAdapter adapter = new ChildrenFragmentAdapter(getSupportFragmentManager());
        ((MyActivityTaskHomeSimpleV2Binding)binding).viewpager.setAdapter(adapter);
        ((MyActivityTaskHomeSimpleV2Binding)binding).viewpager.setOffscreenPageLimit(2);

        ((MyActivityTaskHomeSimpleV2Binding)binding).tabLayout.setTabPadding(0);
        ((MyActivityTaskHomeSimpleV2Binding)binding).tabLayout.setViewPager(((MyActivityTaskHomeSimpleV2Binding)binding).viewpager);

        ((MyActivityTaskHomeSimpleV2Binding)binding).viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    /**
     * Reads the category type from the view's tag; a missing tag ends the call, type 2 claims
     * points directly, and any other type opens the task list.
     */
    private void handleTaskCategoryClick(View view, int clickedType) {
        Integer targetCategoryType = (Integer) view.getTag();
        if (targetCategoryType == null) {
            return;
        }

        if (targetCategoryType == 2) {
            doTakePointsRequest(clickedType);
        } else if (targetCategoryType == 1) {
            navigateTaskList(clickedType);
        } else {
            navigateTaskList(clickedType);
        }
    }

    /**
     * Flags a reload because the task list screen can change points and task state.
     */
    private void navigateTaskList(int clickedType) {
        startActivity(PointsTaskActivity.getLaunchIntent(PointsTaskHomeSimpleActivityV2.this, clickedType));
        mShouldReloadUserPoints = true;
    }

    /**
     * Sends the check-in and, when the flag is true, applies the returned points and check-in info
     * together, then shows the dialog and notifies other modules.
     */
    private void doCheckInRequest(UserCheckInInfoEntity.UserCheckInDayEntryEntity todayTask) {
        viewModel.requestCheckIn(true, this, new androidx.lifecycle.Observer<Tuple5<Object, Boolean, Object, Tuple2<UserPointsEntity, UserCheckInInfoEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Tuple2<UserPointsEntity, UserCheckInInfoEntity>, BusinessErrorException> objectTuple5) {
                if (objectTuple5.second) {
                    Tuple2<UserPointsEntity, UserCheckInInfoEntity> userTaskCategoryListEntityTuple2 = objectTuple5.forth;
                    mUserPointsEntity = userTaskCategoryListEntityTuple2.first;
                    mUserCheckInInfoEntity = userTaskCategoryListEntityTuple2.second;

                    // Both areas are redrawn from the reply, which hides the check-in button once
                    // the new info marks today as checked.
                    populateUserPoints();
                    populateUserCheckInInfo();

                    showCheckInSuccessfulDialog(todayTask);
                    // Two notifications go out: one through the module's event helper with code
                    // 200 and the new points, and an empty payload on the "sign_in" LiveEventBus
                    // channel.
                    UserModuleEventHelperInternal.postEvent(200, mUserPointsEntity);
                    LiveEventBus.get("sign_in").post("");
                }
            }
        }, true);
    }

    private void showCheckInSuccessfulDialog(UserCheckInInfoEntity.UserCheckInDayEntryEntity todayTask) {
        // Day counts of 7 or more pass 2 as the dialog's first argument and smaller counts pass 1,
        // together with the entry's points.
        PointsTaskSuccessDialog.newInstance(todayTask.dayCount >= 7 ? 2 : 1, todayTask.todayPoints)
                .show(getSupportFragmentManager(), PointsTaskSuccessDialog.class.getSimpleName());
    }

    /**
     * Claims points for the clicked task type and applies the returned points and task container
     * the same way the check-in reply is applied.
     */
    private void doTakePointsRequest(int clickedType) {
        viewModel.takeTaskPoints(true, clickedType, this, new androidx.lifecycle.Observer<Tuple5<Object, Boolean, Object, Tuple2<UserPointsEntity, UserPointsTaskContainerEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, Tuple2<UserPointsEntity, UserPointsTaskContainerEntity>, BusinessErrorException> objectTuple5) {
                if (objectTuple5.second) {
                    Tuple2<UserPointsEntity, UserPointsTaskContainerEntity> userTaskCategoryListEntityTuple2 = objectTuple5.forth;
                    mUserPointsEntity = userTaskCategoryListEntityTuple2.first;
                    mUserPointsTaskContainerEntity = userTaskCategoryListEntityTuple2.second;

                    populateUserPoints();
                    populateUserPointsTaskStatus();
                }
            }
        }, true);
    }

    /**
     * Called back by task fragments; only category 2 updates a badge, on the tab found through
     * getTabIndex, which is position 0 here.
     */
    @Override
    public void onPointsTasksLoadedOrUpdated(int pointsTaskCategory, List<PointsTaskEntity> pointsTaskEntities) {
        if (pointsTaskCategory == 2) {
            int index = getTabIndex(pointsTaskCategory);

            if (index >= 0) {
                int count = 0;

                // The badge counts tasks not yet finished: three tasks with one finished show 2,
                // and all finished hides the badge.
                for (PointsTaskEntity pointsTaskEntity : pointsTaskEntities) {
                    if (!pointsTaskEntity.isTaskFinished()) {
                        ++count;
                    }
                }

                updateTaskCount(index, count);
            }

        }
    }

    /**
     * Shows a single guide layout under the "task_home" key; AppGuideHelper receives this key and
     * the true flag along with the activity.
     */
    private void showGuide() {
        AppGuideHelper.showActivityPageGuide(true, "task_home", this, Arrays.asList(
                R.layout.common_view_guide_points_v2_1));
    }
}
