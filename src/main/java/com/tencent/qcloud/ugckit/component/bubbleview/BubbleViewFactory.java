/*
 * Creates a bare BubbleView; its params are set afterwards.
 */
package com.tencent.qcloud.ugckit.component.bubbleview;

import android.content.Context;

public class BubbleViewFactory {

    public static BubbleView newOperationView(Context context) {
        return new BubbleView(context);
    }
}
