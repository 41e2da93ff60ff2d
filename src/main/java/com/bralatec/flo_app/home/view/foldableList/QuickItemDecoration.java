package com.bralatec.flo_app.home.view.foldableList;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The divider between the rows of the old profile screen's menu (a plain divider in the given
 * orientation).
 */
public class QuickItemDecoration extends DividerItemDecoration {
    public QuickItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
