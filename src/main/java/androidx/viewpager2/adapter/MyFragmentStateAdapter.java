package androidx.viewpager2.adapter;

import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The project's FragmentStateAdapter, usable on a ViewPager2 and on a MyViewPager2 (whose pages
 * sit in a ViewPager2 inside it).
 *
 * <p>{@link #setCanSaveState(boolean) setCanSaveState(false)} is for adapters whose
 * createFragment hands out fragment instances the caller keeps: the pager then saves no state, so
 * after recreation the adapter asks createFragment again instead of restoring the old fragments
 * in place of the caller's new ones.
 */
public abstract class MyFragmentStateAdapter extends FragmentStateAdapter {

    private boolean mCanSaveState = true;

    public MyFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public MyFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public MyFragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Whether the pager may save this adapter's fragments with its state (default true). Takes
     * effect when the adapter is set on a pager, so call it before that.
     */
    public void setCanSaveState(boolean canSaveState) {
        mCanSaveState = canSaveState;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (!mCanSaveState) {
            // saveState() is final; the pager calls it only while its saving is enabled.
            ViewParent pager = recyclerView.getParent();
            if (pager instanceof ViewPager2) {
                ((ViewPager2) pager).setSaveEnabled(false);
            }
        }
    }
}
