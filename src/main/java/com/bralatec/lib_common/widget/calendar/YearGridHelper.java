/*
 * Sets up a RecyclerView as a vertical three-column year grid and hands back its new
 * YearGridAdapter, which the caller must then fill through setRange and the selection setters.
 * Also supplies helpers that produce Calendar instances in the UTC zone.
 */
package com.bralatec.lib_common.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.TimeZone;

public class YearGridHelper {

  /**
   * The grid has three columns and scrolls vertically, not reversed; setHasFixedSize tells
   * RecyclerView that adapter changes do not resize the view itself.
   */
  public static YearGridAdapter config(Context context, RecyclerView recyclerView) {
    recyclerView.setHasFixedSize(true);
    final GridLayoutManager layoutManager =
        new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    YearGridAdapter adapter = new YearGridAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(createItemDecoration());
    return adapter;
  }

  /**
   * The decoration keeps its own two UTC calendars, one per decoration instance, and in onDraw
   * confirms the adapter and layout manager types before casting them.
   */
  private static RecyclerView.ItemDecoration createItemDecoration() {
    return new RecyclerView.ItemDecoration() {

      private final Calendar startItem = getUtcCalendar();
      private final Calendar endItem = getUtcCalendar();

      @Override
      public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof YearGridAdapter)
            || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
          return;
        }

        YearGridAdapter adapter = (YearGridAdapter) parent.getAdapter();

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

      }
    };
  }

  /**
   * Zone ID passed to TimeZone.getTimeZone.
   */
  static final String UTC = "UTC";

  public static TimeZone getTimeZone() {
    return TimeZone.getTimeZone(UTC);
  }

  /**
   * With null the UTC calendar is cleared, so every field is unset and it stands at epoch zero;
   * otherwise it holds the same instant as the given calendar, with fields read in UTC.
   */
  public static Calendar getUtcCalendarOf(@Nullable Calendar calendar) {
    Calendar utc = Calendar.getInstance(getTimeZone());
    if (calendar == null) {
      utc.clear();
    } else {
      utc.setTimeInMillis(calendar.getTimeInMillis());
    }
    return utc;
  }

  public static Calendar getUtcCalendar() {
    return getUtcCalendarOf(null);
  }
}
