/*
 * A RecyclerView year picker that builds its grid and adapter through YearGridHelper when
 * constructed and forwards year clicks from the adapter to a public listener along with this view.
 * Range, selection and scroll position are passed on to the adapter or layout manager. Touch
 * dispatch decides, on each move, whether the parent may intercept: horizontal drags keep whatever
 * a child last requested, and vertical drags block the parent only while this list can still
 * scroll that way.
 */
package com.bralatec.lib_common.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public class YearPickerViewV2 extends RecyclerView {

  private YearGridAdapter          mAdapter;
  private OnYearSelectedListener   mOnYearSelectedListener;
  private int startX;
  private int startY;
  /**
   * Last value a child passed to requestDisallowInterceptTouchEvent; reset on each ACTION_DOWN.
   */
  private boolean mChildRequestDisallowInterceptTouchEvent;

  public YearPickerViewV2(Context context, AttributeSet attrs) {
      // Uses the platform list view style attribute as the default style.
      this(context, attrs, android.R.attr.listViewStyle);
  }

  public YearPickerViewV2(Context context, AttributeSet attrs, int defStyleRes) {

      super(context, attrs, defStyleRes);

      init();
  }

  /**
   * Nested scrolling is off so vertical drags are handled by this view and the dispatch logic
   * below, not shared with a nested-scrolling parent.
   */
  private void init() {
    this.setNestedScrollingEnabled(false);
    mAdapter = YearGridHelper.config(getContext(), this);

    // Bridges the adapter callback to the public listener; the null check lets clicks happen
    // before a listener is set.
    mAdapter.setOnYearSelectedListenerInternal(new YearGridAdapter.OnYearSelectedListenerInternal() {
      @Override
      public void onYearChanged(int year) {
        if (mOnYearSelectedListener != null){
          mOnYearSelectedListener.onYearChanged(YearPickerViewV2.this, year);
        }
      }
    });
  }

  public void setOnYearSelectedListener(OnYearSelectedListener onYearSelectedListener){
    mOnYearSelectedListener = onYearSelectedListener;
  }

  /**
   * Posted to the message queue so it runs after pending work such as layout and a range set just
   * before; years outside the current range are ignored.
   */
  public void setShowingYear(final int showingYear){
    post(new Runnable() {
      @Override
      public void run() {
        int position = mAdapter.getPositionForYear(showingYear);

        if (position >= 0 && position < mAdapter.getItemCount()) {
          setSelectionCentered(position);
        }
      }
    });
  }

  public void setYear(final int year) {
    mAdapter.setSelectedYear(year);
  }

  /**
   * scrollToPosition only brings the item into view; it does not compute an offset to center it.
   */
  public void setSelectionCentered(int position) {
    getLayoutManager().scrollToPosition(position);
  }

  public void setSelectionCenteredForYear(int year) {
    int position = mAdapter.getPositionForYear(year);
    setSelectionCentered(position);
  }

  public void setRange(Calendar min, Calendar max) {
    mAdapter.setRange(min, max);
  }

  /**
   * Returns the top edge of the first attached child, which is negative when that row is partly
   * scrolled off, or 0 with no children.
   */
  public int getFirstPositionOffset() {
      View firstChild = getChildAt(0);
      if (firstChild == null) {
          return 0;
      }
      return firstChild.getTop();
  }

  /**
   * Runs before children and this view's own touch handling, so the parent's interception rule is
   * set before the event goes on.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {

    switch (ev.getAction()) {
          case MotionEvent.ACTION_DOWN:
              mChildRequestDisallowInterceptTouchEvent = false;
              startX = (int) ev.getX();
              startY = (int) ev.getY();
              // Blocks the parent at the start of every gesture; the move handling below may
              // release it.
              getParent().requestDisallowInterceptTouchEvent(true);
              break;

          case MotionEvent.ACTION_MOVE:
              int endX = (int) ev.getX();
              int endY = (int) ev.getY();
              // Horizontal wins only when the x distance is strictly greater, so a perfect
              // diagonal counts as vertical.
              if (Math.abs(endX - startX) > Math.abs(endY - startY)) {
                  //横向滑动，沿用子view对父容器拦截的请求
                  getParent().requestDisallowInterceptTouchEvent(mChildRequestDisallowInterceptTouchEvent);
              } else {
                  //纵向划动，自身还能滚动时请求父容器不要拦截
                  int moveDistance = startY - endY;
                  //在请求父容器禁止拦截对事件处理的同时，super.dispatch将事件分发到子view，由于disallow为true，父容器不会拦截，子view则拦截做后续任务
                  boolean verticalScrollableDown = canScrollVertically(moveDistance);
                  // Example: down at y 500, move to y 450 gives moveDistance 50, so it checks
                  // whether the list can still scroll toward later items; at the bottom this is
                  // false and the parent may take the gesture.
                  getParent().requestDisallowInterceptTouchEvent(verticalScrollableDown);
              }
              break;
      }
      return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
      return super.onTouchEvent(e);
  }

  /**
   * Remembers what a child asked for so a horizontal drag can keep honouring it.
   */
  @Override
  public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
      this.mChildRequestDisallowInterceptTouchEvent = disallowIntercept;
      super.requestDisallowInterceptTouchEvent(disallowIntercept);
  }

}
