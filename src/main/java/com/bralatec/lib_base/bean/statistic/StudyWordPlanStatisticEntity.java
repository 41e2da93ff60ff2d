/*
 * Records a word book's total word count and how many of its words are finished. These are two
 * independent values that a caller can combine, e.g. 120 of 500 is 24% done.
 */
package com.bralatec.lib_base.bean.statistic;

import java.io.Serializable;

/**
 * <p>
 * 词书字数情况
 */
public class StudyWordPlanStatisticEntity extends BaseStatisticsEntity implements Serializable {
    //单词总计
    private int wordCount;
    //单词完成数量
    private int finishWordCount;

    public int getFinishWordCount() {
        return finishWordCount;
    }

    public void setFinishWordCount(int finishWordCount) {
        this.finishWordCount = finishWordCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
