/*
 * Pages a two-tab pager: position 0 is the avatar-pendant exchange fragment and position 1 is the
 * course exchange fragment, each with a Chinese tab title. The adapter records the pager
 * container's id in startUpdate, so findFragment can look up a page that already exists by the tag
 * FragmentPagerAdapter gives it.
 */
package com.bralatec.module_my.activity.points;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

class ChildrenFragmentAdapter extends FragmentPagerAdapter {

  private FragmentManager fm;
  /**
   * -1 means startUpdate has not run yet, and in that case findFragment returns null.
   */
  private int containerId = -1;

  public ChildrenFragmentAdapter(@NonNull FragmentManager fm) {
    // This constructor resumes only the page that is currently shown.
    super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.fm = fm;
  }

  public ChildrenFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
    super(fm, behavior);
    this.fm = fm;
  }

  @Override
  public void startUpdate(@NonNull ViewGroup container) {
    super.startUpdate(container);
    this.containerId = container.getId();
  }

  Fragment findFragment(int position) {
    if (containerId == -1) {
      return null;
    }

    // With FragmentPagerAdapter's default item id, which is the position, page 1 in a container
    // with id 2131 has the tag "android:switcher:2131:1".
    long itemId = getItemId(position);
    return fm.findFragmentByTag(makeFragmentName(containerId, itemId));
  }

  private String makeFragmentName(int viewId, long id) {
    return "android:switcher:" + viewId + ":" + id;
  }

  @Override
  public Fragment getItem(int position) {
    if (position == 0) {
      return PointsAvatarExchangerFragment.newInstance();
    } else  if (position == 1) {
      return CourseExchangerFragment.newInstance();
    }

    // Any position other than 0 or 1 throws; getCount returns 2, so the pager only asks for these
    // two.
    throw new RuntimeException();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return getTitle(position);
  }

  public void attach(TabLayout tabLayout, ViewPager viewPager) {
    tabLayout.setupWithViewPager(viewPager);
  }

  private CharSequence getTitle(int position) {
    if (position == 0) {
      return "头像挂饰";
    } else if (position == 1){
      return "兑换课程";
    }

    return null;
  }


  @Override
  public int getCount() {
    return 2;
  }
}
