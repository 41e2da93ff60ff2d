/*
 * Draws a vertical column of 27 labels, "#" followed by A to Z, and turns touches on it into a
 * selected label. onDraw splits the view height evenly into one row per label and paints the row
 * at index choosed in the selected color. onTouchEvent maps the touch y to a row, shows that label
 * in the optional dialog TextView, reports it to the optional listener, stores it in choosed and
 * redraws. updateLetterIndexView lets outside code move the highlight by label text, so touches,
 * outside updates and drawing all share choosed.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralatec.lib_common.R;

/**
 * 字母导航窗口
 */
public class LetterIndexView extends View {

    // 选中位置
    private int choosed = -1;
    /**
     * Array order fixes the row order, so index 0 ("#") is the top row and index 26 ("Z") the
     * bottom.
     */
    private final String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint();
    //提示用的TextView,Dialog视图
    private TextView textViewDialog;
    private OnUpdateViewListener listener;
    int selectedColor;
    int unselectedColor;
    int backgroundColor;

    public LetterIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        // Paint text size is in raw pixels, so the labels do not scale with screen density.
        paint.setTextSize(24);
        selectedColor = ContextCompat.getColor(getContext(), R.color.black);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.color_6989E8);
        backgroundColor = ContextCompat.getColor(getContext(), R.color.translucent);
    }

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division leaves any remainder unused at the bottom; for example, a height of 550
        // gives rows of 20 and 10 spare pixels.
        int singleHeight = height / letters.length;// 获取每一个字母的高度

        for (int i = 0; i < letters.length; i++) {
            // 要画的字母
            if (i == choosed) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(unselectedColor);
            }

            // x坐标等于中间-字符串宽度的一半.
            float xPos = (width - paint.measureText(letters[i])) / 2;
            // The y value is the text baseline at the bottom of row i, so "#" sits on y =
            // singleHeight and "Z" on y = 27 * singleHeight.
            canvas.drawText(letters[i], xPos, singleHeight * (i + 1), paint);
        }
    }

    // 触摸事件.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int singleHeight = getHeight() / letters.length;
        // 负坐标按0处理，超出范围时取最后一个字母
        int c = (int) ((y > 0 ? y : 0) / singleHeight);
        if (c >= letters.length) {
            c = letters.length - 1;
        }

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Passing 0 sets a fully transparent background, so the pressed tint shows only
                // while a finger is down.
                setBackgroundColor(0);

                if (textViewDialog != null) {
                    textViewDialog.setVisibility(GONE);
                }
                break;
            default:
                setBackgroundColor(backgroundColor);
                if (c < letters.length) {
                    if (textViewDialog != null) {
                        textViewDialog.setVisibility(VISIBLE);
                        textViewDialog.setText(letters[c]);
                    }
                    if (listener != null) {
                        // Fired on every event but UP and CANCEL, so a MOVE within the same row repeats the
                        // same letter.
                        listener.updateView(letters[c]);
                    }
                    // choosed changes only on down and move events, so the last touched label
                    // stays highlighted after release.
                    choosed = c;
                }
                break;
        }

        invalidate();
        // Returning true takes the whole gesture, which is why this view keeps getting MOVE, UP
        // and CANCEL events after DOWN.
        return true;
    }

    /**
     * 向外公开的方法
     */
    public void updateLetterIndexView(String letter) {
        // The match is exact and case sensitive. A letter with no match leaves the highlight
        // unchanged and skips the redraw, and a null letter throws because equals is called on it.
        for (int i = 0; i < letters.length; i++) {
            if (letter.equals(letters[i])) {
                choosed = i;
                invalidate();
                return;
            }
        }
    }

    /**
     * 向外公开的方法,用来获取提示用的TextView,此控件用Dialog的方式来显示提示
     */
    public void setTextViewDialog(TextView textView) {
        this.textViewDialog = textView;
    }

    /**
     * 向外公开的方法,用来设置被调用的接口方法
     */
    public void setOnUpdateViewListener(OnUpdateViewListener onUpdateViewListener) {
        this.listener = onUpdateViewListener;
    }

    /**
     * 接口回调实现方式
     */
    public interface OnUpdateViewListener {
        /**
         * 用来显示TextView的对话框的字母处理
         */
        void updateView(String letter);
    }

}
