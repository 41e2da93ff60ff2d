/*
 * Shared constants for the card stack: the scale step, vertical offset divisor and rotation limit,
 * plus integer codes for swipe directions.
 */
package com.bralatec.module_chatmate.view.cardswipelayout;

public final class CardConfig {

    /**
     * 缩放比例
     */
    public final static float DEFAULT_SCALE = 0.1f;
    /**
     * y轴方向上每个Item之间的距离
     */
    @SuppressWarnings("WeakerAccess") public final static int DEFAULT_TRANSLATE_Y = 14;
    /**
     * 展示的Item数量
     */
    @SuppressWarnings("WeakerAccess") public final static int DEFAULT_SHOW_ITEM = 1;
    /**
     * 最大的旋转角度
     */
    public final static float DEFAULT_ROTATE_DEGREE = 15f;
    public static final int SWIPING_RIGHT = 8;
    public static final int SWIPING_LEFT = 4;
    public static final int SWIPING_NONE = 1;

    /**
     * CardHelperCallback reports these codes to its listener. SWIPED_LEFT has the same value as
     * SWIPING_NONE, so the two code families must be kept apart.
     */
    @SuppressWarnings("WeakerAccess") public static final int SWIPED_LEFT = 1;
    @SuppressWarnings("WeakerAccess") public static final int SWIPED_RIGHT = 4;
}
