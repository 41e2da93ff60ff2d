/*
 * Base for text wheel adapters: a subclass supplies the item count and getItemText. getItem builds
 * or inflates a row, finds its TextView, fills it and styles it by whether its index is the fixed
 * currentIndex. The class also keeps the DataSetObservers a wheel registers.
 * notifyDataChangedEvent and notifyDataInvalidatedEvent call every one of them, and WheelView
 * answers by rebuilding its rows or also recreating its column.
 */
package com.bralatec.lib_common.dialog.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatec.lib_common.dialog.wheel.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Text adapter for the wheel. The item at currentItem is drawn with the max size and color, the
 * others with the min ones; every text view handed out is kept in getViews() so pickers can
 * restyle them while scrolling.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** Item resource id meaning the item view is a TextView created in code. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * As a layout id it means no view; as a text id it means the row itself is the TextView.
     */
    protected static final int NO_RESOURCE = 0;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int emptyItemResourceId;

    /**
     * Final, so the highlighted index stays the one given at construction.
     */
    private final int currentIndex;
    /**
     * Text sizes in sp and colour ints, max for the highlighted row and min for the rest.
     */
    private final int maxsize;
    private final int minsize;
    private final int maxColor;
    private final int minColor;
    /**
     * Only getItem adds to it; nothing in this class removes entries.
     */
    private final ArrayList<View> arrayList = new ArrayList<>();
    /**
     * Created on the first registration.
     */
    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                                       int maxsize, int minsize, int maxColor, int minColor) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
        this.maxColor = maxColor;
        this.minColor = minColor;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<View> getViews() {
        return arrayList;
    }

    public int getItemResource() {
        return itemResourceId;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public int getItemTextResource() {
        return itemTextResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Left at 0, it makes getEmptyItem return null.
     */
    public void setEmptyItemResource(int emptyItemResourceId) {
        this.emptyItemResourceId = emptyItemResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indices give null, which WheelView answers with an empty item.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            // The linear contains check keeps a view listed once even when it comes back as
            // convertView.
            if (!arrayList.contains(textView)) {
                arrayList.add(textView);
            }
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                // With currentIndex 2, row 2 gets maxsize sp in maxColor, while rows 1 and 3 get
                // minsize in minColor.
                if (index == currentIndex) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxsize);
                    textView.setTextColor(maxColor);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, minsize);
                    textView.setTextColor(minColor);
                }
                // Only TextViews created in code are centred; inflated layouts keep their own
                // gravity.
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    textView.setGravity(Gravity.CENTER);
                }
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(emptyItemResourceId, parent);
        }
        // The same centring applies to empty rows built in code.
        if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
            ((TextView) convertView).setGravity(Gravity.CENTER);
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    protected void notifyDataChangedEvent() {
        if (datasetObservers != null) {
            for (DataSetObserver observer : datasetObservers) {
                observer.onChanged();
            }
        }
    }

    protected void notifyDataInvalidatedEvent() {
        if (datasetObservers != null) {
            for (DataSetObserver observer : datasetObservers) {
                observer.onInvalidated();
            }
        }
    }

    /**
     * With no text id the row must itself be a TextView; with one, the TextView is looked up
     * inside the row; any other case gives null.
     */
    private TextView getTextView(View view, int textResource) {
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        } else if (textResource != NO_RESOURCE) {
            return view.findViewById(textResource);
        }
        return null;
    }

    /**
     * NO_RESOURCE gives no view and TEXT_VIEW_ITEM_RESOURCE a TextView built in code; any other
     * value is inflated without being attached to the parent.
     */
    private View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                return inflater.inflate(resource, parent, false);
        }
    }
}
