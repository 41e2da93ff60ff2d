/*
 * Describes one word question as public fields that are read directly, with no accessors. The
 * fields hold its type and answer type codes, the question text and translations, the word it
 * tests, the expected answer with an explanation, and candidate answers for choice questions. The
 * exam type codes reuse the values of the practice codes (2, 3 and 5), so a type value alone
 * doesn't tell which group defined it.
 */
package com.bralatec.lib_base.bean.study;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.util.List;

/**
 * <p>
 * 通用单词题目实体
 */

public class CommonWordQuestionEntity extends BaseEntity {

    /**
     * Only answer types 1 and 3 have constants. The field comment also lists 0 and 2, which have
     * no constant.
     */
    public static final int QUESTION_ANSWER_TYPE_SINGLE_CHOICE = 1;

    public static final int QUESTION_ANSWER_TYPE_FILL_BLANK = 3;

    //单词找词义
    public static final int QUESTION_TYPE_WORD_MEANING_PICKER = 1;

    //词义找单词(单词选取)
    public static final int QUESTION_TYPE_WORD_PICKER = 2;

    //选择正确句子意思
    public static final int QUESTION_TYPE_SENTENCE_MEANING_PICKER = 3;

    //看词义, 说单词
    public static final int QUESTION_TYPE_WORD_READING = 4;

    //看释义, 写单词
    public static final int QUESTION_TYPE_WORD_WRITING = 5;


    /**
     * 单词找词义
     */
    public static final int QUESTION_TYPE_WORD_MEANING_PICKER_LEVEL_TEST = 6;

    /**
     * 看词义,说单词(水平测试)
     */
    public static final int QUESTION_TYPE_WORD_READING_LEVEL_TEST = 7;

    /**
     * 看汉语,说英文(水平测试)
     */
    public static final int QUESTION_TYPE_ORAL_TRANSLATION_LEVEL_TEST = 8;


    /**
     * 语境中找词义
     */
    public static final int QUESTION_TYPE_WORD_PICKER_EXAM = 2;

    /**
     * 根据释义选择满足的句子
     */
    public static final int QUESTION_TYPE_SENTENCE_MEANING_EXAM = 3;

    /**
     * 根据英文或汉语 写正确答案
     */
    public static final int QUESTION_TYPE_WORD_WRITING_EXAM = 5;

    //题目类型
    public int type;

    // 回答类型 0 未知 1 单选 2多选 3文本输入
    public int answerType;

    //题目ID
    public String examId;

    //单词id
    public String wordId;

    //题目
    public String title;

    public String titleCn;

    public String underLineTranCn;

    public String underlinedWord;

    //单词描述信息
    public SimpleEnglishWordEntity word;

    public String answer;

    public String answerExplain;

    /**
     * It is a Boolean rather than a boolean, so it can be null as well as true or false.
     */
    public Boolean answerRight;

    //候选答案集合
    public List<WordTestCandidateAnswerEntity> answers;
}
