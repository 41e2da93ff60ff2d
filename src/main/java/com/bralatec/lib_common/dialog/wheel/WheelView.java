/*
 * A vertical picker that turns drags and flings into a pixel offset, then folds each whole row of
 * that offset into a change of the current index. rebuildItems fills an off-screen LinearLayout
 * with adapter rows around currentItem. onDraw translates that column so the current row sits in
 * the middle, shifted by scrollingOffset. Finger moves call doScroll directly; flings and animated
 * moves run a Scroller whose steps scrollRunnable posts into doScroll. justify then animates the
 * leftover offset back to zero before scroll-end listeners are told. currentItem, scrollingOffset
 * and itemHeight are shared by all of these paths.
 */
package com.bralatec.lib_common.dialog.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker. Items come from a WheelViewAdapter and are laid out in an inner column
 * that is drawn shifted by the scroll offset; the item nearest the middle is the current one.
 */
public class WheelView extends View {

    /**
     * Row count used for the height and for the rows built, until setVisibleItems changes it.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Offsets and scroller distances within this many pixels count as settled in justify and
     * scrollRunnable.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    /**
     * Duration in milliseconds of animated setCurrentItem calls and of the snap in justify.
     */
    private static final int SCROLLING_DURATION = 400;

    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Cached row height, where 0 means not known yet and getItemHeight falls back. measureItems
     * sets it from the first row with a positive height, and nothing resets it afterwards.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;
    private boolean centerLimited = false;
    private Drawable centerDrawable;

    private WheelViewAdapter viewAdapter;
    private LinearLayout itemsLayout;
    /**
     * Adapter index that the column's first child stands for; it can be negative, and onDraw
     * locates the current row from it.
     */
    private int firstItem;

    /**
     * True from startScrolling until finishScrolling; while set, a release is not taken as a click
     * and onDown stops the running scroller.
     */
    private boolean isScrollingPerformed;
    /**
     * Pixel shift of the column from rest; positive moves content down, toward lower indices, and
     * doScroll folds whole rows of it into currentItem.
     */
    private int scrollingOffset;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller y at the previous step, whose difference scrollRunnable passes to doScroll, so it
     * must equal the scroller's start value before the first post.
     */
    private int lastScrollY;
    /**
     * Y of the last move turned into scrolling, so moves under one pixel add up until they reach a
     * whole pixel.
     */
    private float lastTouchedY;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    /**
     * A data change rebuilds the rows in the existing column; an invalidation also drops the
     * column, so a new LinearLayout is created.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (isScrollingPerformed) {
                    scroller.forceFinished(true);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The velocity is negated here and each step is negated again in scrollRunnable,
                // so the content keeps moving the way the finger went; the integer-range bounds
                // leave the fling unclamped.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                startScrolling();
                post(scrollRunnable);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        // The decelerate curve shapes the startScroll animations started by scroll and justify.
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Only stored: rows and measured height follow at the next rebuild or measure pass.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * The observer moves to the new adapter so only its events rebuild the wheel, and the column
     * is discarded so no old rows remain; currentItem is kept as it was.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    /**
     * Drawn in onDraw as a band one row high behind the middle row.
     */
    public void setCenterColorDrawable(int color) {
        centerDrawable = new ColorDrawable(color);
        invalidate();
    }

    public boolean isCenterLimited() {
        return centerLimited;
    }

    /**
     * When set, the band is inset by a sixth of the width on each side: in a 600 px wide view it
     * spans x 100 to 500.
     */
    public void setCenterLimited(boolean centerLimited) {
        this.centerLimited = centerLimited;
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    /**
     * Out-of-range rows now wrap or turn empty, so the rows are rebuilt.
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void clearChangingListener() {
        changingListeners.clear();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void clearScrollingListener() {
        scrollingListeners.clear();
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index out of range wraps when the wheel is cyclic and is ignored otherwise.
     */
    public void setCurrentItem(int index, boolean animated) {
        // With no adapter or no items there is nothing to select, so the call does nothing.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            // With 10 items, -3 wraps to 7 and 23 to 3.
            if (isCyclic) {
                while (index < 0) {
                    index += itemCount;
                }
                index %= itemCount;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                // Here the index changes as doScroll passes rows, with listeners told at each
                // change.
                scroll(index - currentItem, SCROLLING_DURATION);
            } else {
                // The offset is cleared so the new item is drawn exactly centred; listeners hear
                // of the change before the rows are rebuilt.
                scrollingOffset = 0;
                int old = currentItem;
                currentItem = index;
                notifyChangingListeners(old, currentItem);
                rebuildItems();
                invalidate();
            }
        }
    }

    /**
     * Any partial scroll is discarded. Clearing caches drops only the column; the cached
     * itemHeight stays either way.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemsLayout = null;
        }
        scrollingOffset = 0;
        rebuildItems();
        requestLayout();
        invalidate();
    }

    /**
     * Tries the cached height, then the first child's laid-out height, then an even share of the
     * view: 250 px with 5 visible rows gives 50. Math.max keeps a visibleItems of 0 from dividing
     * by zero.
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            if (itemHeight != 0) {
                return itemHeight;
            }
        }
        return getHeight() / Math.max(visibleItems, 1);
    }

    /**
     * Fills the column with the visible range around the current item, plus one above and below.
     */
    private void rebuildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // For 5 visible rows half is 3, so rows currentItem-3 to currentItem+3 are built, seven in
        // all; with currentItem 0, firstItem is -3.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = getItemView(i);
            // An index with no item in a non-cyclic wheel gets the adapter's empty item, or a
            // plain View when the adapter has none.
            if (view == null) {
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
                // an empty place takes a row's height, so that the current item stays in the middle
                view.setMinimumHeight(itemHeight);
            }
            itemsLayout.addView(view);
        }
        // Before the first layout the width is 0 and this returns at once; onMeasure measures the
        // column then.
        measureItems(getWidth());
    }

    /**
     * When cyclic, wraps out-of-range indices as setCurrentItem does; otherwise it returns null
     * for them. No view is passed for reuse, so the adapter makes each row anew.
     */
    private View getItemView(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return null;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return null;
            }
            while (index < 0) {
                index += count;
            }
            index %= count;
        }
        return viewAdapter.getItem(index, null, itemsLayout);
    }

    /**
     * The column is never added as a child of this view. It is measured and laid out by hand at
     * this width with unlimited height, each row taking its natural height, and drawn in onDraw.
     */
    private void measureItems(int width) {
        if (itemsLayout == null || width <= 0) {
            return;
        }
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        // Rows before the first item of a non-cyclic column are empty places without a height: the
        // first row that has one gives the item height.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            if (itemsLayout.getChildAt(i).getMeasuredHeight() > 0) {
                itemHeight = itemsLayout.getChildAt(i).getMeasuredHeight();
                break;
            }
        }
    }

    /**
     * Rows are rebuilt on each pass before the height is read. An EXACTLY height is taken as
     * given; otherwise it is visibleItems rows, at least the suggested minimum and capped by an
     * AT_MOST limit: 40 px rows and 5 visible give 200, cut to 150 under AT_MOST 150.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        rebuildItems();
        measureItems(width);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = Math.max(getItemHeight() * visibleItems, getSuggestedMinimumHeight());
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureItems(w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        // Top of the middle row: 80 in a 200 px view with 40 px rows.
        int centerTop = getHeight() / 2 - h / 2;
        if (centerDrawable != null) {
            int left = centerLimited ? getWidth() / 6 : 0;
            centerDrawable.setBounds(left, centerTop, getWidth() - left, centerTop + h);
            centerDrawable.draw(canvas);
        }
        if (itemsLayout != null) {
            canvas.save();
            // Column y that lands at the view's top so the current row is centred. With
            // currentItem - firstItem 3, h 40 and height 200 it is 120 - 80 = 40, which puts that
            // row's y 120 to 160 at 80 to 120; scrollingOffset then shifts it.
            int top = (currentItem - firstItem) * h + (h - getHeight()) / 2;
            canvas.translate(0, -top + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed when disabled or without an adapter, so they never reach views
        // behind.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                // A press stops any running fling or snap, and the parent is kept from taking over
                // the gesture so drags inside a scrolling container move the wheel.
                scroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchedY advances only when the int cast gives a nonzero distance, so
                // sub-pixel moves accumulate.
                int distance = (int) (event.getY() - lastTouchedY);
                if (distance != 0) {
                    startScrolling();
                    doScroll(distance);
                    lastTouchedY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release with no scrolling is a tap, and its distance from centre is rounded to
                // the nearest row. With 40 px rows in a 200 px view, y 170 gives (70 + 20) / 40 =
                // 2, so currentItem + 2 is reported; y 110 gives 30 / 40 = 0, and the middle row
                // reports nothing.
                if (!isScrollingPerformed) {
                    int distanceToCenter = (int) event.getY() - getHeight() / 2;
                    distanceToCenter += distanceToCenter > 0 ? getItemHeight() / 2 : -(getItemHeight() / 2);
                    int items = distanceToCenter / Math.max(getItemHeight(), 1);
                    if (items != 0 && isValidItemIndex(currentItem + items)) {
                        notifyClickListenersAboutClick(currentItem + items);
                    }
                }
                break;
            default:
                break;
        }
        // Every event also reaches the detector. A release it does not consume (no fling) snaps
        // the wheel here; after a fling, scrollRunnable snaps it when the fling ends.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /**
     * In a cyclic wheel any index is valid once there are items, since it wraps.
     */
    private boolean isValidItemIndex(int index) {
        return viewAdapter != null && viewAdapter.getItemsCount() > 0 &&
                (isCyclic || (index >= 0 && index < viewAdapter.getItemsCount()));
    }

    /**
     * Adds delta, counts the whole rows passed (truncated toward zero) and rounds a remainder over
     * half a row up to the next row. It then moves currentItem by that count and keeps the rest in
     * scrollingOffset. With 40 px rows, index 5 of 10, offset 0 and delta -70: count is -1 and pos
     * 6; the remainder of -30 passes half a row, so pos is 7, count -2 and -70 + 80 = 10 px is
     * left.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int h = Math.max(getItemHeight(), 1);
        int count = scrollingOffset / h;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % h;
        // A remainder of at most half a row keeps the row nearest the centre as current.
        if (Math.abs(fixPos) <= h / 2) {
            fixPos = 0;
        }
        if (isCyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // Without wrapping the index stops at the first item and the excess stays as
            // overscroll for justify. At index 2 with 40 px rows, an offset of 160 gives count 2,
            // index 0 and 80 px left.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                // A negative count that lands exactly on the last item.
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                // Rounding happens only when the neighbour in that direction exists.
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }
        // Read before the rebuild and the listener calls, so the subtraction below uses this
        // step's value.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            rebuildItems();
            notifyChangingListeners(old, currentItem);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * h;
        // An offset past the view height is folded to between one and two heights: 450 in a 200 px
        // view becomes 250.
        if (scrollingOffset > getHeight() && getHeight() > 0) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
        invalidate();
    }

    /**
     * Each run advances the scroller and feeds the change since the last run to doScroll. It
     * reposts itself until the scroller ends or comes within MIN_DELTA_FOR_SCROLLING of its
     * target, then hands over to justify.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
                scroller.forceFinished(true);
                more = false;
            }
            if (more) {
                post(this);
            } else {
                // justify either starts another snap, which posts this runnable again, or ends the
                // scroll.
                justify();
            }
        }
    };

    /**
     * Positive itemsToScroll moves toward higher indices. From offset 0 the scroller runs to
     * itemsToScroll rows and doScroll gets the negated steps, so 2 rows of 40 px deliver -80 and
     * the index rises by 2.
     */
    public void scroll(int itemsToScroll, int time) {
        scroller.forceFinished(true);
        lastScrollY = scrollingOffset;
        scroller.startScroll(0, lastScrollY, 0, itemsToScroll * getItemHeight() - lastScrollY, time);
        startScrolling();
        post(scrollRunnable);
    }

    /**
     * With the scroller idle and over a pixel of offset left, this animates the offset to zero:
     * for -15 the scroller runs to -15 and doScroll receives +15. Beyond half a row, if cyclic or
     * a neighbour exists that way, it goes one row plus a pixel further. For 25 with 40 px rows
     * the target becomes -16 and the offset reaches 41. doScroll then drops the index by one and
     * leaves 1, and the next call ends the scroll.
     */
    private void justify() {
        if (Math.abs(scrollingOffset) > MIN_DELTA_FOR_SCROLLING && scroller.isFinished()) {
            lastScrollY = 0;
            int offset = scrollingOffset;
            int h = Math.max(getItemHeight(), 1);
            // Without wrapping, a positive offset needs an item before the current one, and a
            // negative offset an item after it.
            boolean needToIncrease = offset > 0 ? currentItem > 0 : currentItem < viewAdapter.getItemsCount() - 1;
            if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) h / 2) {
                offset = offset < 0 ? offset + h + 1 : offset - h - 1;
            }
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            post(scrollRunnable);
            return;
        }
        // A remainder of one pixel or less is dropped without animation.
        scrollingOffset = 0;
        finishScrolling();
    }

    private void startScrolling() {
        // Start listeners are told once per run of scrolling, however many moves or steps call
        // this.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    private void finishScrolling() {
        // End listeners are told only if a start was reported; the redraw shows the cleared
        // offset.
        if (isScrollingPerformed) {
            notifyScrollingListenersAboutEnd();
            isScrollingPerformed = false;
        }
        invalidate();
    }

    public void stopScrolling() {
        // Halts the animation and any pending step without snapping, so the offset and the
        // scrolling flag stay as they are and no end notification is sent.
        scroller.forceFinished(true);
        removeCallbacks(scrollRunnable);
    }
}
