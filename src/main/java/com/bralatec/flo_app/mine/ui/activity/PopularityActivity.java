/*
 * Shows two swipeable tabs for the account named in the launching intent: accounts it follows, and
 * its fans. initData reads the extras, builds both tab labels with their counts and sets the top
 * bar title, then calls setViewPage. setViewPage creates the two fragments and wires the pager,
 * the tab strip and the top bar together, opening the tab chosen by popularity_type. Swiping keeps
 * the top bar title in step through setTitle, and updateTitles lets callers change the follow
 * count later. Leaving with the back button posts a refresh request on EventBus.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.diptok.arms.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.EventBusCommon;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.mine.ui.fragment.AttentionFragment;
import com.bralatec.flo_app.mine.ui.fragment.FansFragment;
import com.bralatec.flo_app.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopularityActivity extends BaseActivity implements OnTabSelectListener {
    /**
     * Equals the key that initData reads the account id from.
     */
    public static final String ACCOUNT_ID = "account_id";
    private String accountId;
    private int likeCount;
    private int fansCount;
    /**
     * Tab labels, with index 0 for the follow tab and 1 for the fans tab; this order must match
     * the order of the fragments in mFragments.
     */
    private final String[] mTitles = new String[2];
    private List<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.top_bar_view)
    TopBarView topBarView;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;
    /**
     * Index of the tab opened first and of the first top bar title; it stays 0 when the intent has
     * no extras.
     */
    private int popularity_type = 0;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
             popularity_type=extras.getInt("popularity_type");
             likeCount=extras.getInt("likecount");
             fansCount=extras.getInt("fanscount");
            accountId =extras.getString("account_id");
            // A count of zero or less gives the bare label: likeCount 5 gives 关注5, and 0 gives 关注.
            if (likeCount>0){
                mTitles[0] ="关注"+likeCount;
            }else {
                mTitles[0] ="关注";
            }
            if (fansCount>0){
                mTitles[1] ="粉丝"+fansCount;
            }else {
                mTitles[1] ="粉丝";
            }
            setTitle(popularity_type);
        }
        // Runs even without extras; in that case both mTitles entries stay null, accountId is null
        // and the first tab opens.
        setViewPage();
    }

    @Override
    public void setTitle(int postion) {
        // Positions other than 0 and 1 leave the top bar title unchanged.
        switch (postion) {
            case 0:
                topBarView.config("我关注的");
                break;
            case 1:
                topBarView.config("我的粉丝");
                break;

        }
    }
    private void setViewPage() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hands the current position to the pager's resetHeight on every scroll frame, not
                // only once the scroll settles.
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the top bar title matched to the tab that was swiped to.
                setTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both fragments must be in the list before the adapter is set, because getCount and
        // getItem read this list; each fragment also gets the pager itself.
        mFragments.add(new AttentionFragment(accountId,likeCount,mViewPager));
        mFragments.add(new FansFragment(accountId,fansCount,mViewPager));
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Needs the adapter already set on the pager; the tab strip builds one title view per
        // entry in mTitles.
        mSlidingTabLayout.setViewPager(mViewPager, mTitles);
        // Opens the tab given by popularity_type, so 1 starts on the fans tab.
        mViewPager.setCurrentItem(popularity_type);
        mSlidingTabLayout.setOnTabSelectListener(this);
        for (int i = 0; i < mTitles.length; i++) {
            // getTitleView returns views that exist only after setViewPager has built the tabs, so
            // this loop must stay after that call.
            mSlidingTabLayout.getTitleView(i).setShadowLayer(5f, 5f, 5f,getResources().getColor(R.color.color_black));
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_popularity;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }


    @Override
    public void onBackPressed() {
        // Posted before the activity finishes, so listeners get the refresh request; in this class
        // only the back-button path posts it.
        EventBus.getDefault().post(EventBusCommon.REFRESH_MINE_FRAGMENT);
        super.onBackPressed();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // Two, matching the two mTitles entries that getPageTitle indexes.
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
    /**
     * Adds a signed change to the stored follow count and rebuilds both labels, the fans label
     * from the unchanged fansCount. For example, a count of 3 with likeCount -1 gives 关注2, and
     * with -3 it gives 关注. Passing the pager to setViewPager again is what makes the tab strip
     * show the new labels.
     */
    public void updateTitles(int likeCount) {
        this.likeCount = this.likeCount + likeCount;
        if (this.likeCount > 0) {
            mTitles[0] = "关注" + this.likeCount;
        } else {
            mTitles[0] = "关注";
        }
        if (fansCount> 0) {
            mTitles[1] = "粉丝" + fansCount;
        } else {
            mTitles[1] = "粉丝";
        }
        mSlidingTabLayout.setViewPager(mViewPager, mTitles);
    }
}
