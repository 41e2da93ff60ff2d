/*
 * Watches an activity's decor view for global layouts and infers soft keyboard show and hide from
 * changes in the visible window frame height. The first layout only stores a baseline. After that,
 * a drop of more than 200 pixels is reported as a show, with the drop as the height, and a rise of
 * more than 200 is reported as a hide; each report resets the baseline.
 */
package com.bralatec.lib_common.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListenerHelper {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private View rootView; //activity的根视图
    /**
     * Baseline visible height; 0 means no layout has been measured yet, so the next callback only
     * records it.
     */
    int rootViewVisibleHeight;  //纪录根视图的显示高度
    private boolean keyboardVisible = false;//键盘是否显示
    private int keyboardHeight = -1;//软件盘弹起后所占高度,初始值设为-1
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public SoftKeyBoardListenerHelper(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();
        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Field initializers run before the constructor body, so this listener is already assigned
     * when the constructor registers it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //计算出可见屏幕的高度
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int h = rect.height();
            //获取屏幕在窗口的可见高度
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = h;
                return;
            }

            //根视图显示高度没有变化，可以不用处理
            if (rootViewVisibleHeight == h) {
                return;
            }
            //根视图显示高度变小超过200，可以看做软键盘显示了
            if (rootViewVisibleHeight - h > 200) {
                keyboardHeight = rootViewVisibleHeight - h;
                keyboardVisible = true;
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - h);
                }
                rootViewVisibleHeight = h;
                return;
            }
            //根视图显示高度变大超过200，可以看做软件盘被隐藏了
            if (h - rootViewVisibleHeight > 200) {
                // Here keyboardHeight is the baseline minus the new height, e.g. 1200 - 2000 =
                // -800, while the listener receives 2000 - 1200 = 800.
                keyboardHeight = rootViewVisibleHeight - h;
                keyboardVisible = false;
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(h - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = h;
            }
        }
    };

    /**
     * 简单调用即可，简化原版的调用代码
     */
    public static SoftKeyBoardListenerHelper registerKeyboardWatcher(
            Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The layout listener is attached inside the constructor, before the callback is set here,
        // so layouts seen in between update the baseline but notify no one.
        SoftKeyBoardListenerHelper softKeyBoardHelper = new SoftKeyBoardListenerHelper(activity);
        softKeyBoardHelper.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);

        return softKeyBoardHelper;
    }
}
