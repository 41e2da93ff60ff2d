/*
 * Reports soft keyboard popup and close in portrait by watching every global layout pass of this
 * view. Each pass reads the visible display frame and subtracts its bottom from the first bottom
 * it recorded. When that difference changes from the previous pass, it notifies every registered
 * OnResizeListener of either a popup, with the difference as the keyboard size, or a close.
 * mLastHeight, mOldh and mNowh carry readings between passes, and setResizeActivated can pause the
 * check.
 */
package com.bralatec.lib_common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.bralatec.lib_base.util.ViewsKt;
import com.bralatec.lib_common.utils.keyboard.KeyboardDetector;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardSizeWatchLayout extends FrameLayout {

	private int mOldh = -1; //上一次软键盘监听高度
	private int mNowh = -1; //当前显示的软键盘监听高度
	private List<OnResizeListener> mListenerList;//所有视图大小改变事件监听
	protected int mLastHeight = 0;
	protected boolean mIsSoftKeyboardPop = false;
	private Rect rect = new Rect();
	protected boolean mResizeActivated = true;
	private Context mContext;
	private int mWindowHeight;
	protected Activity mActivity;

	public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mActivity = ViewsKt.scanForActivity(context);
		mWindowHeight = getScreenHeight(context);

		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// While paused, mOldh keeps its last value, so the first pass after resuming
				// compares against it.
				if(!mResizeActivated) return;

				if(isLandscapeMode(getContext())) {
					//横屏不需要监听键盘
					return;
				}

				// Uses the activity's decor view when one is found, so the frame covers the whole
				// window; otherwise it uses this view's own frame.
				Activity activity = ViewsKt.scanForActivity(mContext);
				if(activity != null) {
					activity.getWindow().getDecorView();
					activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
				} else {
					getWindowVisibleDisplayFrame(rect);
				}

				getRootView();

				Rect appRect = rect;

				int heightDiff = -1;// 大于0表示软键盘显示
				// The first nonzero bottom becomes the baseline with no keyboard shown. Example: a
				// baseline of 2000 and a later bottom of 1200 give a difference of 800.
				if (mLastHeight <= 0) {
					mLastHeight = appRect.bottom;
				}
				heightDiff = mLastHeight - appRect.bottom;
				mNowh = heightDiff;
				// The first reading only primes mOldh, and repeated passes with the same
				// difference notify nothing.
				if( mOldh != -1 && mNowh != mOldh){
					// Any other change, such as the difference returning to 0 or a value that
					// fails the KeyboardDetector check against the window height, is treated as a
					// close.
					if((mNowh) > 0 && KeyboardDetector.checkKeyboardHeightPortrait(mWindowHeight, mNowh)) {
						mIsSoftKeyboardPop = true;
						if(mListenerList!= null)
						{
							for (OnResizeListener onResizeListener : mListenerList) {
								onResizeListener.onSoftKeyboardPopup(mNowh);
							}
						}
					} else {
						mIsSoftKeyboardPop = false;
						if(mListenerList!= null)
						{
							for (OnResizeListener onResizeListener : mListenerList) {
								onResizeListener.onSoftKeyboardClose();
							}
						}
					}
				}
				mOldh = mNowh;
			}
		});

	}

	static boolean isLandscapeMode(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public boolean isSoftKeyboardPop() {
		return mIsSoftKeyboardPop;
	}

	public void addOnResizeListener(OnResizeListener l){
		if(mListenerList == null){
			mListenerList = new ArrayList<>();
			
		}

		// Listeners are called in the order they were added; the same listener added twice is
		// called twice.
		mListenerList.add(l);
	}

	public interface OnResizeListener{
		void onSoftKeyboardPopup(int keyboardSize);
		void onSoftKeyboardClose();
	}

	static int getScreenHeight(Context context){
		int SDK_INT = Build.VERSION.SDK_INT;
		if (SDK_INT >= Build.VERSION_CODES.R) {
			WindowMetrics windowMetrics = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getCurrentWindowMetrics();
			return windowMetrics.getBounds().height();
		}
		Point outPoint = new Point();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// 可能有虚拟按键的情况
			windowManager.getDefaultDisplay().getRealSize(outPoint);
		} else {
			windowManager.getDefaultDisplay().getSize(outPoint);
		}

		return outPoint.y;
	}

	@Override
	public void setActivated(boolean activated) {
		super.setActivated(activated);


	}

	public void setResizeActivated(boolean activated) {
		mResizeActivated = activated;
	}
}
