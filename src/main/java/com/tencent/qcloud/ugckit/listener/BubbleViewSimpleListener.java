/*
 * Gives empty edit, delete and rotate click handlers, so subclasses override only the callbacks
 * they need.
 */
package com.tencent.qcloud.ugckit.listener;

import com.tencent.qcloud.ugckit.module.effect.IFloatLayerView;

public class BubbleViewSimpleListener implements IFloatLayerView.IOperationViewClickListener {
    @Override
    public void onEditClick() {

    }

    @Override
    public void onDeleteClick() {

    }

    @Override
    public void onRotateClick() {

    }
}
