// Stand-in for LinkageRecyclerView's LinkageRecyclerView (library not served here).
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The linked primary/secondary list container; here a plain layout that holds its children. */
public class LinkageRecyclerView extends RelativeLayout {

    public LinkageRecyclerView(Context context) {
        super(context);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
