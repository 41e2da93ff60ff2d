/*
 * Tracks whether RecyclerView item views have been recycled and decides whether a content view
 * inside an item is still live in its RecyclerView. registerRecyclerListener keeps a boolean tag
 * on each item view: true once it is recycled, false again when it is attached.
 * isViewActiveForRecyclerView reads that tag before checking the recycled pool and the recycler's
 * scrap and cache lists. Being in package androidx.recyclerview.widget lets it read
 * package-private fields such as mRecycler and mViewHolder.
 */
package androidx.recyclerview.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.bralatec.lib_base.util.ViewsKt;

@SuppressWarnings({"all"})
public class RecyclerViewStub {

    public static void registerRecyclerListener(RecyclerView recyclerView) {
        recyclerView.addRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (holder.itemView != null) {
                    // 标记 item View 已被回收
                    holder.itemView.setTag(R.id.arvpi__tag_item_is_recycled, true);
                }
            }
        });
        // Clearing the flag on attach keeps a reused item view from staying marked as recycled.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // item View 重新被使用，清除回收标记
                view.setTag(R.id.arvpi__tag_item_is_recycled, false);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /**
     * {@link RecyclerView#findContainingItemView(View)}
     */
    public static View findContainingItemView(RecyclerView recyclerView, View view) {
        View item = view;
        ViewParent parent = item.getParent();

        // requested view should be in the RecyclerView
        while (parent != recyclerView && parent instanceof View) {
            item = (View) parent;
            parent = item.getParent();
        }
        // The walk ends either at the RecyclerView or at a parent that is not a View; only the
        // first case yields an item, otherwise null.
        return parent == recyclerView ? item : null;
    }

    @NonNull
    public static View findItemView(View contentView) {
        // Unlike findContainingItemView it does not stop at a RecyclerView: it climbs to the
        // highest ancestor that is a View, or returns contentView itself when it has no parent.
        View itemView = contentView;
        // 向被依附的 View 冒泡查找 item View
        while (itemView.getParent() != null) {
            if (itemView.getParent() instanceof View) {
                itemView = (View) itemView.getParent();
            } else {
                break;
            }
        }
        return itemView;
    }

    /**
     * {@link RecyclerView#findContainingViewHolder(View)}
     */
    public static boolean isViewActiveForRecyclerView(RecyclerView recyclerView, @NonNull View contentView, final int viewType) {

        Context context = contentView.getContext();
        if (context == null) return false;

        Activity activity = ViewsKt.scanForActivity(context);
        if (activity == null || activity.isFinishing()) return false;

        boolean isAttachedToWindow = ViewCompat.isAttachedToWindow(contentView);
        // An attached view counts as active with no further checks; the remaining checks decide
        // only for detached views.
        if (isAttachedToWindow) return true;

        View itemView = findItemView(contentView);
        // 标记是否正在回收复用 item view
        Object tagObj = itemView.getTag(R.id.arvpi__tag_item_is_recycled);
        if (tagObj instanceof Boolean && (boolean)tagObj) {
            return false;
        }

        // 快速过滤化验证
        RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
        RecyclerView.ViewHolder savedViewHolder = viewPool.getRecycledView(viewType);
        // getRecycledView takes the holder out of the pool, so it is put straight back; only that
        // one holder of the given view type is compared.
        if (savedViewHolder != null) viewPool.putRecycledView(savedViewHolder);
        // 已进入回收池的 item 视为不可见
        if (savedViewHolder != null && itemView == savedViewHolder.itemView) {
            return false;
        }

        boolean isInUse = false;

        // 判断 ItemView.isInUse
        if (!(itemView.getLayoutParams() instanceof RecyclerView.LayoutParams)) return false;
        RecyclerView.LayoutParams itemLayoutParam = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Without RecyclerView.LayoutParams carrying a holder, the view cannot be matched against
        // the recycler, so it is reported inactive.
        if (itemLayoutParam == null || itemLayoutParam.mViewHolder == null) return false;

        // 通过 RecyclerView.Recycler 的各缓存列表再次验证 item View
        RecyclerView.Recycler recycler = recyclerView.mRecycler;

        // 在屏幕内
        for (RecyclerView.ViewHolder holder : recycler.mAttachedScrap) {
            if (itemView == holder.itemView) {
                isInUse = true;
                break;
            }
        }

        // mChangedScrap may be null, so it is scanned only when present.
        if (!isInUse && recycler.mChangedScrap != null) {
            for (RecyclerView.ViewHolder holder : recycler.mChangedScrap) {
                if (itemView == holder.itemView) {
                    isInUse = true;
                    break;
                }
            }
        }

        // 滑出屏幕
        if (!isInUse) {
            // Views in mCachedViews have left the screen but not reached the pool, so they still
            // count as in use.
            for (RecyclerView.ViewHolder holder : recycler.mCachedViews) {
                if (itemView == holder.itemView) {
                    isInUse = true;
                    break;
                }
            }
        }

        // False when the item appears in none of the three lists.
        return isInUse;
    }
}
