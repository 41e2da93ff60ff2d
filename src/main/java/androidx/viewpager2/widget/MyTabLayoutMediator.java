package androidx.viewpager2.widget;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Links a TabLayout to a {@link MyViewPager2} (or a plain ViewPager2) the way TabLayoutMediator
 * does: {@link #attach()} builds one tab per page and configures each through the strategy,
 * selecting a tab turns to its page and turning the page selects its tab. TabLayoutMediator is
 * final and takes a ViewPager2, so this hands the work to one built on the pager inside.
 *
 * <p>As with TabLayoutMediator, the pager must have its adapter before {@link #attach()}.
 */
public class MyTabLayoutMediator {

    /** Sets up the tab for the page at position (text, custom view...), once per created tab. */
    public interface TabConfigurationStrategy {
        void onConfigureTab(@NonNull TabLayout.Tab tab, int position);
    }

    private final TabLayoutMediator mMediator;

    /** Tabs follow adapter changes; tab selection scrolls smoothly. */
    public MyTabLayoutMediator(@NonNull TabLayout tabLayout, @NonNull MyViewPager2 viewPager,
                               @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        this(tabLayout, viewPager.mViewPager2, true, true, tabConfigurationStrategy);
    }

    public MyTabLayoutMediator(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
                               @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        this(tabLayout, viewPager, true, true, tabConfigurationStrategy);
    }

    /**
     * @param autoRefresh  rebuild the tabs whenever the adapter's data changes
     * @param smoothScroll whether selecting a tab scrolls to its page with animation
     */
    public MyTabLayoutMediator(@NonNull TabLayout tabLayout, @NonNull MyViewPager2 viewPager, boolean autoRefresh,
                               boolean smoothScroll, @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        this(tabLayout, viewPager.mViewPager2, autoRefresh, smoothScroll, tabConfigurationStrategy);
    }

    private MyTabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh, boolean smoothScroll,
                                TabConfigurationStrategy tabConfigurationStrategy) {
        mMediator = new TabLayoutMediator(tabLayout, viewPager, autoRefresh, smoothScroll,
                tabConfigurationStrategy::onConfigureTab);
    }

    /**
     * Builds the tabs from the pager's adapter and starts keeping tabs and pages in step.
     *
     * @throws IllegalStateException if already attached or the pager has no adapter
     */
    public void attach() {
        mMediator.attach();
    }
}
