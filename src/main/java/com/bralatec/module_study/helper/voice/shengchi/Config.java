/*
 * Holds public static, non-final string settings for the speech evaluation code. Core-type
 * identifiers pair a language prefix, en or cn, with a task such as word or sentence scoring,
 * recognition, prediction or raw output. Sample reference texts for word and pinyin tests sit
 * alongside them.
 */
package com.bralatec.module_study.helper.voice.shengchi;

public class Config {
    public static String CortypeWord = "en.word.score";
    public static String CortypeSent = "en.sent.score";
    public static String CortypeSentPron = "en.sent.pron";
    public static String CortypeWordPron = "en.word.pron";
    public static String CortypePySent = "cn.sent.score";
    public static String CortypePyWord = "cn.word.score";
    public static String CortypeSentRec = "cn.sent.rec";
    //语音识别
    public static String CortypeAsr = "en.asr.rec";
    //Ai对话
    public static String CortypeAiTalk = "en.sent.recscore";
    //Ai口语考试
    public static String CortypeScneExam = "en.scne.exam";
    //预测
    public static String CortypePredScore = "cn.pred.score";
    //预测评分
    public static String CortypePredExam = "en.pred.exam";
    //识别
    public static String CortypeRsRaw = "cn.recscore.raw";
    //原始识别
    public static String CortypePrtl = "cn.word.raw";
    //原始预测
    public static String CortypePredRaw = "cn.pred.raw";
    //原始识别
    public static String CortypeRecRaw = "cn.rec.raw";


    /**
     * Holds the same value as CortypePrtl.
     */
    public static String CortypeCnWord = "cn.word.raw";

    public static String CortypeCnSent = "cn.sent.raw";

    public static String CortypeSentRecScore = "cn.sent.recscore";

    /**
     * Pinyin with a tone digit after each syllable.
     */
    public static String PyWordText = "ni2 hao3";

    public static String WordText = "present";

    public static String WordPronText = "present";
}
