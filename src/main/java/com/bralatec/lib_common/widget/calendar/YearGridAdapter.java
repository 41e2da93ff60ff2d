/*
 * Backs a three-column grid of year cells for a RecyclerView, mapping each list position to a year
 * by offset from the minimum year set through setRange. onBindViewHolder labels each cell, draws
 * it as selected or plain by looking the year up in the selected set, and wires a click that
 * reports the year to the internal listener. The range and selection setters must be called by the
 * owner, since the adapter starts with zero items and an empty selection; each setter that changes
 * data calls notifyDataSetChanged so every visible cell is rebound.
 */
package com.bralatec.lib_common.widget.calendar;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class YearGridAdapter extends RecyclerView.Adapter<YearGridAdapter.ViewHolder>{

  private OnYearSelectedListenerInternal mOnYearSelectedListenerInternal;
  /**
   * Years drawn in the selected style; a set, so duplicate years passed to setSelectedYears
   * collapse to one entry.
   */
  private Set<Integer> mSelectedYear=new HashSet<>();
  /**
   * First year in the range, shown at position 0; together with mCount it defines the whole
   * position-to-year mapping.
   */
  private int                                              mMinYear;
  private int                                              mCount;

  YearGridAdapter()
  {
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_year, parent,  false);
    return new ViewHolder(textView);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    // Position is turned into a year by plain offset, e.g. with mMinYear 2000 position 5 binds
    // 2005.
    final int year = getYearForPosition(position);
    // The template is a format string, filled with the year as its single argument for
    // accessibility.
    String yearDescTemplate = holder.textView.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);
    holder.textView.setText(String.format(Locale.getDefault(), "%d", year));
    holder.textView.setContentDescription(String.format(yearDescTemplate, year));

    holder.textView.setGravity(Gravity.CENTER);

    // Style is applied on every bind, not just for selected cells, because recycled views still
    // carry the background and text color of the year they showed before.
    if (mSelectedYear.contains(year)){
      styleItem(holder.textView, true);
    } else {
      styleItem(holder.textView, false);
    }

    // A fresh listener is made per bind so the captured year always matches the year now shown in
    // this recycled view.
    holder.textView.setOnClickListener(createYearClickListener(year));
  }

  /**
   * The internal listener is read when the click happens, not when the cell is bound, so a
   * listener set later still receives clicks on cells already on screen.
   */
  private View.OnClickListener createYearClickListener(final int year) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnYearSelectedListenerInternal != null){
          mOnYearSelectedListenerInternal.onYearChanged(year);
        }
      }
    };
  }

  public void setOnYearSelectedListenerInternal(OnYearSelectedListenerInternal listenerInternal){
    this.mOnYearSelectedListenerInternal = listenerInternal;
  }

  /**
   * Replaces the whole selection rather than adding to it; an empty list leaves no year selected.
   */
  public void setSelectedYears(List<Integer> years){
    mSelectedYear.clear();
    mSelectedYear.addAll(years);
    notifyDataSetChanged();
  }

  /**
   * Replaces any earlier selection with exactly this one year.
   */
  public void setSelectedYear(int year){
    mSelectedYear.clear();
    mSelectedYear.add(year);
    notifyDataSetChanged();
  }

  public void setRange(Calendar minDate, Calendar maxDate){
    int minYear = minDate.get(Calendar.YEAR);
    int maxYear = maxDate.get(Calendar.YEAR);

    // Both ends are inclusive, e.g. 2000 to 2030 gives 31 items.
    int newCount = maxYear - minYear + 1;

    // Skips the full rebind when neither the start year nor the item count changed.
    if (mMinYear != minYear || mCount != newCount){
      mMinYear = minYear;
      mCount = newCount;
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    return mCount;
  }

  /**
   * Inverse of getYearForPosition; the result can fall outside 0 to getItemCount()-1 when the year
   * is outside the range, so callers check bounds.
   */
  public int getPositionForYear(int year){
    return year - mMinYear;
  }

  public int getYearForPosition(int position){
    return mMinYear + position;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder
  {
    final TextView textView;

    ViewHolder(TextView itemView) {
      super(itemView);
      this.textView = itemView;
    }
  }

  public interface OnYearSelectedListenerInternal
  {
     void onYearChanged(int year);
  }

  /**
   * Builds a fresh rounded, inset background for one cell; the selected cell gets a colored fill
   * with white text, others a white fill with gray text. Corner radius and insets are given in
   * pixels.
   */
  private void styleItem(TextView item, boolean selected) {
    final int DIM_UNIT = 1;
    ShapeAppearanceModel editTextShape = ShapeAppearanceModel.builder()
        .setTopLeftCorner(CornerFamily.ROUNDED, 40)
        .setTopRightCorner(CornerFamily.ROUNDED, 40)
        .setBottomRightCorner(CornerFamily.ROUNDED, 40)
        .setBottomLeftCorner(CornerFamily.ROUNDED, 40)
        .build();
    Rect inset = new Rect(30, 24, 30, 24);
    // Fill and stroke use the same color, so the one-pixel stroke does not show as a separate
    // border.
    ColorStateList fillColor = ColorStateList.valueOf(selected ? 0xFFF25B8B : Color.WHITE);
    ColorStateList strokeColor = ColorStateList.valueOf(selected ? 0xFFF25B8B : Color.WHITE);
    ColorStateList textColor = ColorStateList.valueOf(selected? Color.WHITE : Color.GRAY);
    MaterialShapeDrawable editTextBackground = new MaterialShapeDrawable();
    MaterialShapeDrawable rippleMask = new MaterialShapeDrawable();
    editTextBackground.setShapeAppearanceModel(editTextShape);
    rippleMask.setShapeAppearanceModel(editTextShape);
    editTextBackground.setFillColor(fillColor);
    editTextBackground.setStroke(DIM_UNIT, strokeColor);
    item.setTextColor(textColor);
    Drawable inner = editTextBackground;
    // On API 21 and later the background is wrapped in a ripple tinted with the text color at
    // alpha 30 of 255, and masked by the same rounded shape so the ripple stays inside the pill.
    if (Build.VERSION.SDK_INT >= 21) {
      inner = new RippleDrawable(textColor.withAlpha(30), editTextBackground, rippleMask);
    }
    // The inset keeps neighbouring cells' backgrounds apart; clicks still hit the full cell
    // bounds.
    Drawable outer = new InsetDrawable(inner, inset.left, inset.top, inset.right, inset.bottom);
    ViewCompat.setBackground(item, outer);
  }
}
