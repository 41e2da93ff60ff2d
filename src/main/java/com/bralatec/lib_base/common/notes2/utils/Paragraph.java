/*
 * A Selection range flagged as the first or last paragraph; isSelected tests a caret or a
 * selection against the inherited start() and end() bounds.
 */
package com.bralatec.lib_base.common.notes2.utils;

/**
 * 段落 文本块
 */
public class Paragraph extends Selection {

    /**
     * 是否是第一段
     */
    private final boolean mIsFirst;
    /**
     * 是否是最后一段
     */
    private final boolean mIsLast;

    private static final long serialVersionUID = 2475227150049924994L;

    public Paragraph(int start, int end, boolean isFirst, boolean isLast) {
        super(start, end);
        mIsFirst = isFirst;
        mIsLast = isLast;
    }


    public boolean isFirst() {
        return mIsFirst;
    }


    public boolean isLast() {
        return mIsLast;
    }


    /**
     * 是否被当前段落选中
     *
     * @param sel 选中信息
     */
    public boolean isSelected(Selection sel) {
        if (sel == null) {
            return false;
        }
        // Empty selections use a containment test and others use a strict overlap: for paragraph
        // 0..10, selection 10..15 gives max 10 < min 10, false, so ranges that only touch are not
        // selected.
        if (sel.isEmpty()) {//没有选中内容
            boolean inRange = sel.start() >= start() && sel.end() < end();
            //可能在上一段最后
            boolean inLimitRange = sel.start() >= start() && sel.end() <= end();
            // A caret at end() counts only for the last paragraph: for 0..10 and a caret with
            // start and end 10, inRange fails but inLimitRange holds.
            return inRange || (inLimitRange && mIsLast);
        } else {
            //是否相交，不是相邻
            return Math.max(start(), sel.start()) < Math.min(end(), sel.end());
        }
    }


}
