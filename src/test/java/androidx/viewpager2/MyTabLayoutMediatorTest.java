/*
 * Builds a real FragmentActivity with a TabLayout above a MyViewPager2, gives the pager a
 * three-page MyFragmentStateAdapter and links the two with MyTabLayoutMediator. After each change
 * the main looper is drained so that posted work runs. It then checks the tab count and labels,
 * that the first page's fragment was added, and that selection follows in both directions.
 */
package androidx.viewpager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.MyFragmentStateAdapter;
import androidx.viewpager2.widget.MyTabLayoutMediator;
import androidx.viewpager2.widget.MyViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BaseApplication is in the build
public class MyTabLayoutMediatorTest {

    @Test
    public void tabsFollowPagesOfAFragmentAdapterOnMyViewPager2() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // TabLayout checks for an AppCompat-based theme, so the Material theme is set before the
        // TabLayout is created.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(activity);
        MyViewPager2 pager = new MyViewPager2(activity);
        // A view id lets the pager's state be saved and restored.
        pager.setId(android.R.id.list);
        root.addView(tabLayout);
        // A fixed 800 px height gives the pager a size, so its first page can be laid out and
        // created.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        activity.setContentView(root);

        MyViewPager2.fixViewPager2(pager);
        pager.setAdapter(new MyFragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return new Fragment();
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // attach() builds one tab per adapter item and labels each through the callback: position
        // 2 gets "page 2".
        new MyTabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText("page " + position)).attach();
        // Runs the work posted to the main thread, so layout, fragment transactions and tab
        // updates are done before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, tabLayout.getTabCount());
        assertEquals("page 2", String.valueOf(tabLayout.getTabAt(2).getText()));
        // The page's fragment is added under FragmentStateAdapter's "f" + item id tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("f0"));

        // false switches without smooth scrolling, so one idle pass settles the page.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabLayout.getSelectedTabPosition());

        // The reverse direction: selecting a tab must move the pager to that page.
        tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
