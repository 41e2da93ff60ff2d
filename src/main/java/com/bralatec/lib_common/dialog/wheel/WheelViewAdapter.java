/*
 * Supplies a wheel with its item count and a view for each index, reusing the cached view when one
 * is given. It also supplies an empty placeholder view and registers or unregisters observers of
 * data changes.
 */
package com.bralatec.lib_common.dialog.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {


    View getItem(int index, View cachedview, ViewGroup parent);


    int getItemsCount();


    View getEmptyItem(View cachedview, ViewGroup parent);


    void registerDataSetObserver(DataSetObserver observer);


    void unregisterDataSetObserver(DataSetObserver observer);
}
