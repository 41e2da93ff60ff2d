/*
 * Parses subtitle text into a list of SubtitleBean entries, one for each line that carries a
 * timestamp. Each line is searched for a time in HH:MM:SS form, followed by a comma, colon or dot
 * and up to three digits. The time is turned into milliseconds, and the rest of the line is split
 * into English and Chinese parts. The list is sorted by SubtitleBean's natural ordering before it
 * is returned.
 */
package com.bralatec.flo_app.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.bralatec.flo_app.home.model.SubtitleBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubtitleUtil {
    /**
     * Returns a new list on each call. When StringUtil.isEmpty reports the input empty, the list
     * comes back empty and nothing is parsed.
     */
    public static List<SubtitleBean> splitSubtitle(String subText) {

        List<SubtitleBean> subtitleBeanList = new ArrayList<>();
        if (!StringUtil.isEmpty(subText)) {
            // Splitting on either character alone means a CRLF ending yields an empty string
            // between the two. Such lines match no time pattern and are skipped.
            String[] subArray = subText.split("\n|\r");
            // 中文正则
            String regChinese = "[\\u4e00-\\u9fa5]";
            Pattern pattern = Pattern.compile(regChinese);

            for (String subtitle : subArray) {
                String regTime = "\\d{2}:\\d{2}:\\d{2}\\,\\d{0,3}";
                Pattern patternTime = Pattern.compile(regTime);
                Matcher matcherTime = patternTime.matcher(subtitle);

                String regTime1 = "\\d{2}:\\d{2}:\\d{2}\\:\\d{0,3}";
                Pattern patternTime1 = Pattern.compile(regTime1);
                Matcher matcherTime1 = patternTime1.matcher(subtitle);

                String regTime2 = "\\d{2}:\\d{2}:\\d{2}\\.\\d{0,3}";
                Pattern patternTime2 = Pattern.compile(regTime2);
                Matcher matcherTime2 = patternTime2.matcher(subtitle);

                String time = null;
                String subtitleStr = null;
                // The comma form is tried first, then the colon form, then the dot form. Only the
                // first match of the chosen form supplies the time, but replaceAll strips every
                // match of that form from the line. A line such as "00:00:01,000 --> 00:00:04,000"
                // therefore keeps only " --> " as its text.
                if (matcherTime.find()){
                    time = matcherTime.group(0);
                    Log.d("SubtitleUtil", "time:" + time);

                    subtitleStr = subtitle.replaceAll(regTime, "");
                    Log.d("SubtitleUtil", "subtitleStr:" + subtitleStr);
                } else if (matcherTime1.find()) {
                    time = matcherTime1.group(0);
                    Log.d("SubtitleUtil", "time:" + time);

                    subtitleStr = subtitle.replaceAll(regTime1, "");
                    Log.d("SubtitleUtil", "subtitleStr:" + subtitleStr);
                } else if (matcherTime2.find()) {
                    time = matcherTime2.group(0);
                    Log.d("SubtitleUtil", "time:" + time);

                    subtitleStr = subtitle.replaceAll(regTime2, "");
                    Log.d("SubtitleUtil", "subtitleStr:" + subtitleStr);
                }

                // Lines with no time, or with nothing left once the time is removed, produce no
                // entry.
                if (!StringUtil.isEmpty(time) && !StringUtil.isEmpty(subtitleStr)) {
                    StringBuilder timeSb = new StringBuilder(time);
                    // Index 8 is the separator right after HH:MM:SS, and turning it into a dot
                    // lets the seconds parse as a decimal. For example, "01:02:03,450" becomes
                    // "01:02:03.450" and splits into "01", "02" and "03.450". Without this step
                    // the colon form would split into four parts, and the comma form would make
                    // Float.parseFloat throw.
                    timeSb.replace(8, 9, ".");
                    Log.d("SubtitleUtil", "timeSb:" + timeSb);
                    Log.d("SubtitleUtil", "time+subtitleStr:" + timeSb + subtitleStr);
                    String[] timeArray = timeSb.toString().split(":"); // 时分秒

                    String hourStr = timeArray[0];
                    String minuteStr = timeArray[1];
                    String secondStr = timeArray[2];// 秒和毫秒
                    int hourInt = Integer.parseInt(hourStr);
                    int minuteInt = Integer.parseInt(minuteStr);
                    float secondFloat = Float.parseFloat(secondStr);

                    Log.d("SubtitleUtil", "hourInt:" + hourInt + " minuteInt:" +minuteInt +" secondFloat:" +secondFloat);
                    // For "01:02:03.450" the result is 1 × 3,600,000 + 2 × 60,000 + 3.45 × 1000 =
                    // 3,723,450 ms. With two-digit fields the int products stay in range: 99 hours
                    // is 356,400,000.
                    int hourMs = hourInt * 60 * 60 * 1000;// 时分秒转化为毫秒的时长
                    int minuteMs = minuteInt * 60 * 1000;
                    // The sum below is computed in float, whose significand holds whole
                    // milliseconds exactly only up to 16,777,216 (about 4.7 hours). The cast to
                    // long then truncates any fraction.
                    float secondMs = secondFloat * 1000;

                    // 获取时间
                    long timeL = (long) (hourMs + minuteMs + secondMs);
                    Log.d("SubtitleUtil", "timeMs:" + timeL);

                    // 创建字幕对象
                    SubtitleBean subtitleBean = new SubtitleBean();

                    // 设置字幕对象时间
                    subtitleBean.setTime(timeL);

                    String englishStr = "";// 英文
                    String chineseStr = "";// 中文

                    // 判断是否有中文
                    Matcher matcher = pattern.matcher(subtitleStr);
                    // Everything before the first character in U+4E00 to U+9FA5 becomes the
                    // English text, and the rest the Chinese text. With no such character, the
                    // whole text becomes the English text.
                    if (matcher.find()) {
                        // 查找中文的起始位置
                        int cnIndex = subtitleStr.indexOf(matcher.group());
                        Log.d("SubtitleUtil", "cnIndex:" + cnIndex);

                        // 截取中英文
                        englishStr = subtitleStr.substring(0, cnIndex);
                        // The index is that of the first such character, so any spaces before it
                        // stay with the English part. For example, "Hello 你好" yields "Hello " and
                        // "你好".
                        chineseStr = subtitleStr.substring(cnIndex, subtitleStr.length());
                        Log.d("SubtitleUtil", "englishStr:" + englishStr + " chineseStr:" + chineseStr);
                    } else {
                        // A line with no character in that range leaves the Chinese text as the
                        // empty string, not null.
                        englishStr = subtitleStr;
                    }

                    // 设置中英文到字幕对象中
                    subtitleBean.setEnSubtitle(englishStr);
                    subtitleBean.setCnSubtitle(chineseStr);
                    // 添加字幕对象到字幕对象列表中
                    subtitleBeanList.add(subtitleBean);
                }
            }
            // 对字幕对象按照时间顺序排序
            Collections.sort(subtitleBeanList);

            // 打印字幕list
            Log.d("SubtitleUtil", new Gson().toJson(subtitleBeanList));
        }

        return subtitleBeanList;
    }
}
