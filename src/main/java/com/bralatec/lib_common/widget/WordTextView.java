/*
 * Shows text in which a tap on a letter reports the surrounding word to an OnClickWordListener and
 * highlights it with foreground and background color spans. onTouchEvent claims a down on a
 * letter. On up, if the finger moved less than the system touch slop, handleClickWord widens the
 * tap offset out to the nearest WordMarkHelper edge characters on each side and passes that
 * substring on. With stylePermanent true the highlight is set at click time and stays; with false
 * it is set on down and cleared on up or cancel. mOriginalText holds the last text set from
 * outside, kept apart from internal span updates by isSelfChange.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.common.WordMarkHelper;

public class WordTextView extends RTextView {

    private int mSelectedColor;//选中时的颜色
    private int mSelectedBgColor;
    private ForegroundColorSpan mSelectedColorSpan;
    private BackgroundColorSpan mSelectedBgColorSpan;
    private OnClickWordListener mOnClickWordListener;
    private CharSequence mOriginalText;//原始的文本
    private int mTouchSlop;//系统的滑动容差值
    /**
     * Down coordinates, compared on up with mTouchSlop to tell a tap from a drag.
     */
    float downX = 0,downY = 0;
    private boolean stylePermanent = true;
    /**
     * True only inside setTextInternal, so the setText override does not replace mOriginalText
     * with highlighted text.
     */
    private boolean isSelfChange = false;//是否由于自己调用setText改变

    public WordTextView(Context context) {
        super(context);
        init(context,null);
    }

    public WordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs){
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.WordTextView);
        mSelectedColor = ta.getColor(R.styleable.WordTextView_selectedColor,Color.BLACK);
        mSelectedBgColor = ta.getColor(R.styleable.WordTextView_selectedBgColor,Color.TRANSPARENT);
        ta.recycle();

        // One span instance per color is reused for every highlight. The colors come from
        // selectedColor (black by default) and selectedBgColor (transparent by default).
        mSelectedColorSpan = new ForegroundColorSpan(mSelectedColor);

        //设置选中背景色
        mSelectedBgColorSpan = new BackgroundColorSpan(mSelectedBgColor);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Stores getText() rather than the argument, i.e. the text in the form TextView holds it
        // after setting.
        if(!isSelfChange)//非自己修改改变Text的，重置原始文本。
            mOriginalText = getText();
    }

    /**
     * 设置是否永久选中style，否则默认点击一下后立即清除选中style
     */
    public void setStylePermanent(boolean stylePermanent){
        this.stylePermanent = stylePermanent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // getOffsetForPosition maps the touch to a character index. isEffectivePos rejects
                // negative indices, the index past the end, and non-letters.
                int pos = getOffsetForPosition(event.getX(),event.getY());
                if(isEffectivePos(getText(),pos)){//是有效点击区域
                    handleDown(event,!stylePermanent);
                    // Returning true on a down over a letter makes this view receive the following
                    // up and cancel events. Other downs go to the normal TextView handling.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cleanup runs before the slop check, so in non-permanent mode the highlight is
                // cleared even when the gesture was a drag.
                handleUp(event,!stylePermanent);
                //系统容差值没大于则响应
                if(Math.abs(event.getX()-downX) < mTouchSlop && Math.abs(event.getY()-downY)<mTouchSlop &&
                        handleClickWord(event)){
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handleUp(event,!stylePermanent);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 处理点击逻辑
     */
    private boolean handleClickWord(MotionEvent event){
        if(mOnClickWordListener == null) return false;
        int pos = getOffsetForPosition(event.getX(),event.getY());
        CharSequence text = getText();
        if(!isEffectivePos(text,pos)){//点击的不是有效文本
            return false;
        }
        int[] wordSection = getWordSectionForPosition(text,pos);
        // End is not greater than start when the tapped character is itself an edge, which gives
        // start = pos + 1 and end = pos. Such taps still return true but report nothing.
        if(wordSection != null && wordSection[1] > wordSection[0]){
            if(stylePermanent)
                setSelectedStyle(text,wordSection);
            mOnClickWordListener.onClickWord(getWordForSection(text,wordSection));
        }
        return true;
    }

    /**
     * up时，如果stylePermanent为false，则清除样式
     * @param permanent 是否清除选中style（即stylePermanent取反）
     */
    private void handleUp(MotionEvent event,boolean permanent){
        if(permanent)
            clearStyle();
    }

    /**
     * down时，如果stylePermanent为false，设置选中style
     * @param permanent 是否设置选中style（即stylePermanent取反）
     */
    private void handleDown(MotionEvent event,boolean permanent){
        if(permanent){//down时如果stylePermanent为false，设置选中style
            int pos = getOffsetForPosition(event.getX(),event.getY());
            CharSequence text = getText();
            if(!isEffectivePos(text,pos)){//点击的不是有效文本
                return ;
            }
            int[] wordSection = getWordSectionForPosition(text,pos);
            if(wordSection != null && wordSection[1] > wordSection[0]){
                setSelectedStyle(text,wordSection);
            }
        }
    }

    /**
     * 获取某一文字内容在这段长文中的起始位置
     *
     * @param text 原文
     * @param pos 点击位置
     * @return int数组：第一个值：从点击位置往前寻找分隔符，直到遇到它，其后一位作为开始位置（到达文本开头则为0）；
     * 第二个值：从点击位置往后寻找分隔符，直到遇到它或文本结尾，作为结束位置。点击位置无效时返回null
     */
    private int[] getWordSectionForPosition(CharSequence text, int pos) {
        if (!isEffectivePos(text,pos)) {
            return null;
        }
        // Scans forward from pos to the first edge or the text end for the exclusive end, then
        // backward to just after the previous edge, or to 0, for the start. For "hello world" with
        // a tap at index 7 and isEdge true for the space, end is 11 and start is 6, giving
        // "world".
        int length = text.length();
        int start = 0, end = length;
        //从点击位置向前和向后遍历
        for (int i = pos; i <= length; i++) {
            //碰到分隔符  或  走到字符串尽头
            if (i == length || WordMarkHelper.isEdge(text.charAt(i))) {
                end = i; break;
            }
        }
        for (int i = pos; i >= 0; i--) {
            // At index 0 a non-edge character makes the word start at 0; an edge there is caught
            // by the next check and gives start 1.
            if(i == 0 && !WordMarkHelper.isEdge(text.charAt(0))) {
                start = 0; break;
            }
            if (WordMarkHelper.isEdge(text.charAt(i))) {
                start = i + 1; break;
            }
        }
        return new int[]{start, end};
    }

    /**
     * 根据selection的分隔设置选中样式
     */
    private void setSelectedStyle(CharSequence text, int[] selection){
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // INCLUSIVE_EXCLUSIVE covers start up to but not including end, matching the exclusive end
        // from getWordSectionForPosition.
        builder.setSpan(mSelectedColorSpan, selection[0], selection[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(mSelectedBgColorSpan, selection[0], selection[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Goes through setTextInternal so mOriginalText keeps the unhighlighted text.
        setTextInternal(builder);
    }

    private void setTextInternal(CharSequence text){
        isSelfChange = true;
        // super.setText(CharSequence) reaches the overridden setText(CharSequence, BufferType),
        // which reads the flag set just before.
        super.setText(text);
        isSelfChange = false;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    /**
     * 恢复文本的原始style
     */
    private void clearStyle() {
        // Without a Spannable to edit, the text is reset instead: to mOriginalText when known,
        // else to a plain String copy. Both paths go through the setText override, which then
        // records that text as the original.
        if(!(getText() instanceof Spannable)){//开始没有被style时，不是Spannable类型
            if(mOriginalText != null)
                setText(mOriginalText);
            else
                setText(getText().toString());
            return ;
        }
        Spannable text = (Spannable)getText();

        // Removes every foreground and background color span in the text, not only those from the
        // selection.
        ForegroundColorSpan[] fgSpans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        if (fgSpans.length > 0) {
            for (ForegroundColorSpan span : fgSpans) {
                text.removeSpan(span);
            }
        }

        BackgroundColorSpan[] bgSpans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        if (bgSpans.length > 0) {
            for (BackgroundColorSpan span : bgSpans) {
                text.removeSpan(span);
            }
        }
    }

    /**
     * 通过单词在原文中的分隔范围，获取单词值
     * @param text 原文
     * @param selection 点击位置付近结束和开始的分界点
     * {@link #getWordSectionForPosition(CharSequence, int)方法}
     * @return 目标单词字符串
     */
    private String getWordForSection(CharSequence text,int[] selection){
        // The indices must come from this same text; start is inclusive and end is exclusive.
        return text.toString().substring(selection[0],selection[1]);
    }

    private boolean isEffectivePos(CharSequence text, int pos) {
        // False for empty or null text, for positions outside 0 to length - 1, and for characters
        // that WordMarkHelper.isLetter rejects.
        if (!TextUtils.isEmpty(text)
                && pos < text.length() && pos >= 0) {
            return WordMarkHelper.isLetter(text.charAt(pos));
        } else {
            return false;
        }
    }


    public interface OnClickWordListener{
        /**
         * Receives the word as a plain String without spans.
         */
        void onClickWord(String word);
    }

    public void setOnClickWordListener(OnClickWordListener onClickWordListener) {
        mOnClickWordListener = onClickWordListener;
    }
}
