package androidx.viewpager2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The project's pager for layouts that need a view type of their own (ancestor lookups such as
 * NestedScrollableHost and SmartRefreshLayoutEx stop at it). ViewPager2 is final, so this is a
 * FrameLayout that holds one ViewPager2 filling it and forwards the pager calls to it. The page
 * RecyclerView's parent stays a real ViewPager2, which FragmentStateAdapter requires.
 *
 * <p>The inner pager has no id, so its state (current item, adapter state) is not saved with the
 * view hierarchy: after recreation the pager starts again from the adapter the caller sets.
 *
 * <p>Lives in androidx.viewpager2.widget to reach ViewPager2's package-private page RecyclerView.
 */
public class MyViewPager2 extends FrameLayout {

    final ViewPager2 mViewPager2;

    public MyViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public MyViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager2 = new ViewPager2(context);
        // android:orientation on this element is the pager's orientation, as on a ViewPager2.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        try {
            mViewPager2.setOrientation(a.getInt(0, ViewPager2.ORIENTATION_HORIZONTAL));
        } finally {
            a.recycle();
        }
        mViewPager2.mRecyclerView.setOverScrollMode(getOverScrollMode());
        addView(mViewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes the pager take a drag only after three times the touch slop, the distance up to which
     * MyViewPager2Child leaves a drag to the views inside the page; shorter drags stay with
     * nested lists and gestures in the page. Only ever raises the page RecyclerView's slop, so
     * calling it again, or after another change that raised it further, changes nothing.
     */
    public static void fixViewPager2(@Nullable ViewPager2 viewPager2) {
        if (viewPager2 == null || viewPager2.mRecyclerView == null) {
            return;
        }
        int slop = 3 * ViewConfiguration.get(viewPager2.getContext()).getScaledTouchSlop();
        try {
            // RecyclerView keeps its slop private and only offers the default and paging slops.
            Field touchSlop = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlop.setAccessible(true);
            if (touchSlop.getInt(viewPager2.mRecyclerView) < slop) {
                touchSlop.setInt(viewPager2.mRecyclerView, slop);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("MyViewPager2", "fixViewPager2: touch slop unchanged", e);
        }
    }

    /** {@link #fixViewPager2(ViewPager2)} for the pager inside a MyViewPager2. */
    public static void fixViewPager2(@Nullable MyViewPager2 viewPager2) {
        if (viewPager2 != null) {
            fixViewPager2(viewPager2.mViewPager2);
        }
    }

    /**
     * The fragment a {@link FragmentPagerAdapter} has added for position, found by the tag that
     * adapter gives it ("android:switcher:" + pager id + ":" + item id); null if that page has not
     * been created yet or the adapter is null.
     */
    @Nullable
    public static Fragment findViewPagerFragment(@NonNull FragmentManager fragmentManager, @NonNull ViewPager viewPager,
                                                 @Nullable FragmentPagerAdapter adapter, int position) {
        if (adapter == null) {
            return null;
        }
        return fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + adapter.getItemId(position));
    }

    /** The RecyclerView that lays out the pages. */
    @NonNull
    public RecyclerView getRecyclerView() {
        return mViewPager2.mRecyclerView;
    }

    public void setAdapter(@Nullable @SuppressWarnings("rawtypes") RecyclerView.Adapter adapter) {
        mViewPager2.setAdapter(adapter);
    }

    @Nullable
    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getAdapter() {
        return mViewPager2.getAdapter();
    }

    public void setCurrentItem(int item) {
        mViewPager2.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mViewPager2.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return mViewPager2.getCurrentItem();
    }

    /** {@link ViewPager2#ORIENTATION_HORIZONTAL} or {@link ViewPager2#ORIENTATION_VERTICAL}. */
    public void setOrientation(int orientation) {
        mViewPager2.setOrientation(orientation);
    }

    public int getOrientation() {
        return mViewPager2.getOrientation();
    }

    public void setOffscreenPageLimit(int limit) {
        mViewPager2.setOffscreenPageLimit(limit);
    }

    public int getOffscreenPageLimit() {
        return mViewPager2.getOffscreenPageLimit();
    }

    public void setUserInputEnabled(boolean enabled) {
        mViewPager2.setUserInputEnabled(enabled);
    }

    public boolean isUserInputEnabled() {
        return mViewPager2.isUserInputEnabled();
    }

    public void setPageTransformer(@Nullable ViewPager2.PageTransformer transformer) {
        mViewPager2.setPageTransformer(transformer);
    }

    public void registerOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        mViewPager2.registerOnPageChangeCallback(callback);
    }

    public void unregisterOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        mViewPager2.unregisterOnPageChangeCallback(callback);
    }

    /**
     * Also applies to the page RecyclerView, which is what shows the over-scroll edge when paging
     * past the first or last page.
     */
    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
        // Null while View's constructor sets the initial mode.
        if (mViewPager2 != null) {
            mViewPager2.mRecyclerView.setOverScrollMode(overScrollMode);
        }
    }
}
