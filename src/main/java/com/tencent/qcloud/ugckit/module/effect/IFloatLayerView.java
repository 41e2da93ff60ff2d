package com.tencent.qcloud.ugckit.module.effect;

/**
 * A movable layer over the preview (subtitle bubble, paster) with its operation buttons.
 */
public interface IFloatLayerView {

    void setIOperationViewClickListener(IOperationViewClickListener listener);

    interface IOperationViewClickListener {
        /** 删除 */
        void onDeleteClick();

        /** 编辑 */
        void onEditClick();

        /** The layer was rotated, scaled or moved. */
        void onRotateClick();
    }
}
