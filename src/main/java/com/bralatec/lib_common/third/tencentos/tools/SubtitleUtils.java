/*
 * Turns subtitle text files into lists of VideoSubtitleEntity records. readFile picks an encoding
 * through CharsetDetector and loads the whole file as one string. retrieveSubtitlesSimple or
 * retrieveSubtitles then split that string into lines, read a timestamp from each, and split the
 * remaining text into a foreign part and a Chinese part at the first Chinese character.
 * retrieveSubtitlesSimple expects each line to start with a fixed 12-character timestamp, while
 * retrieveSubtitles finds a timestamp anywhere in a line in one of three separator styles and
 * sorts the result. Both build entities through the createFilmSubtitleEntity overloads.
 */
package com.bralatec.lib_common.third.tencentos.tools;

import com.bralatec.lib_base.bean.media.COSSubtitleDescEntity;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubtitleUtils {
    /**
     * Millisecond counts for an hour, a minute and a second, set in the static block and used by
     * convertLine to turn a parsed timestamp into a time value.
     */
    static long ONE_HOUR;
    static long ONE_MINUTE;

    static long ONE_SECOND;

    static {
        ONE_HOUR = 1000 * 60 * 60;
        ONE_MINUTE = 1000 * 60;
        ONE_SECOND = 1000;
    }

    /**
     * Falls back to UTF-8 when no byte order mark is found and no trial charset decodes the file;
     * the result may still be null if reading fails.
     */
    public  static String readFile(String file) {
        File f = new File(file);
        String encoding = CharsetDetector.detectCharsetCommon(f, "UTF-8");
        return  readFile(file, encoding);
    }

    /**
     * Reads the whole file with the given charset name, 1024 chars at a time. Returns null when
     * opening or reading throws an IOException, which includes an unsupported charset name.
     */
    public static String readFile(String file, String encoding) {
        InputStreamReader reader = null;
        BufferedReader bruffer = null;
        try {
            reader = new InputStreamReader(new FileInputStream(new File(file)), encoding);
            bruffer = new BufferedReader(reader);
            StringBuffer str = new StringBuffer();
            char[] buffer = new char[1024];
            int charNumbers = -1;
            while ((charNumbers = bruffer.read(buffer)) != -1) {
                str.append(new String(buffer, 0, charNumbers));
            }
            return str.toString();

        } catch (IOException e) {
            // 读取失败时返回 null
        } finally {
            try {
                if (reader != null)
                    reader.close();
                if (bruffer != null)
                    bruffer.close();
            } catch (IOException e) {
                // 关闭失败时返回 null
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first '\n' or '\r' at or after start, or -1 when there is none or
     * start is at or past the end; the caller treats -1 as a line that runs to the end of the
     * text.
     */
    static int findLineIndexEnd(String subtitle, int start) {
        if (start >= subtitle.length())
            return -1;

        int index = -1;
        for (int i = start, n = subtitle.length(); i < n; i++) {
            char c = subtitle.charAt(i);
            if (c == '\n' || c == '\r') {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Drops leading whitespace from the range [start, end) but keeps trailing whitespace. If the
     * range is all whitespace, start is left unchanged and the whole range is returned.
     */
    static String extractLine(String subtitle, int start, int end) {
        // 跳过行首的空白字符
        for (int i = start; i < end; i++) {
            char c = subtitle.charAt(i);
            if (c == '\n' || c == '\t' || c == '\r' || Character.isWhitespace(c) || "".equals(String.valueOf(c))  || String.valueOf(c).length() == 0) {

            } else {
                start = i;
                break;
            }
        }

        return subtitle.substring(start, end);
    }

    public  static boolean isChinese(char c) {
        return com.bralatec.lib_base.util.StringUtil.isChinese(c);
    }

    private static VideoSubtitleEntity convertLine(String videoId, String descId, String line) {
        if (line.length() < 12)
            return null;

        String head = null;
        String content = null;

        try {
            head = line.substring(0, 12);
            content = line.substring(12);

            if (StringUtil.isEmpty(content))
                return null;

            int hour = Integer.parseInt(line.substring(0, 2));
            int minute = Integer.parseInt(line.substring(3, 5));
            int second = Integer.parseInt(line.substring(6, 8));
            int millisecond = Integer.parseInt(line.substring(9, 12));
            // Milliseconds stay out of time and are passed separately as showMillisecond: for
            // "00:01:02,345", time is 62000 and millisecond is 345.
            long time = hour * ONE_HOUR + minute * ONE_MINUTE + second * ONE_SECOND;
            int lineCn = content.length();
            // 第一个汉字的位置，用于拆分外文和中文
            int foreign = lineCn;
            for (int i = 0, n = lineCn; i < n; i++) {
                char c = content.charAt(i);
                // The range '一' to '龥' is U+4E00 to U+9FA5, the same block as the pattern in
                // retrieveSubtitles.
                if (c >= '一' && c <= '龥') {
                    foreign = i;
                    break;
                }
            }
            // Walks back over spaces before the first Chinese character. If there is none, foreign
            // is the text length and the whole text is the foreign part.
            int i = foreign - 1;
            while (i >= 0) {
                char c = content.charAt(i);
                if (c == ' ') {
                    i--;
                } else {
                    break;
                }
            }

            // A '-' just before the spaces that precede the first Chinese character moves to the
            // Chinese part. For "Hi - 你好", foreign starts at 5, i stops on the '-' at 3, and
            // foreign becomes 3, giving "Hi " and "- 你好". The check i > 0 leaves a '-' at index 0
            // in the foreign part.
            boolean containConnect = false;
            if (i > 0 && foreign < lineCn && content.charAt(i) == '-') {
                containConnect = true;
                i--;
            }

            if (containConnect && i < lineCn) {
                foreign = i + 1;
            }

            // The head is never null here, so it always becomes the id and the descId fallback is
            // not reached from this path.
            return createFilmSubtitleEntity(videoId, descId, head, content, content.substring(0, foreign), content.substring(foreign), time, millisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for null or empty input; otherwise returns a list with one entity for each line
     * that convertLine accepts, and lines it rejects are skipped.
     */
    public   static List<VideoSubtitleEntity>  retrieveSubtitlesSimple(String subtitle, String descId, String videoId) {
        if (subtitle == null || subtitle.length() == 0)
            return null;

        // A leading U+FEFF left in the decoded text would otherwise shift the fixed timestamp
        // positions by one.
        if (subtitle.charAt(0) == '\ufeff') {
            subtitle = subtitle.substring(1);
        }

        int n = subtitle.length();
        List<VideoSubtitleEntity> entities = new ArrayList<VideoSubtitleEntity>();
        int end = -1;
        // Steps past a two-character "\r\n", or past a single '\n' or '\r'.
        for (int i = 0; end < n && i < n; i = end + (end + 1 < n && subtitle.charAt(end) == '\r' && subtitle.charAt(end + 1) == '\n' ? 2 : 1)) {
            end = findLineIndexEnd(subtitle, i);
            // A last line with no terminator runs to the end of the text.
            if (end < 0) {
                end = n;
            }

            // An empty line (i == end) ends parsing; it does not just skip a line.
            if (end > n || i >= n || i < 0 || end < 0 || i >= end) {
                break;
            }

            String line = extractLine(subtitle, i, end);

            VideoSubtitleEntity entity = convertLine(videoId, descId, line);
            if (entity != null) {
                entities.add(entity);
            }
        }

        return entities;
    }


    /**
     * Unlike retrieveSubtitlesSimple, a null or empty subtitle yields an empty list, and any
     * exception while parsing discards all entities and returns an immutable empty list.
     */
    public static List<VideoSubtitleEntity> retrieveSubtitles(String subtitle, COSSubtitleDescEntity cosSubtitleDescEntity){
        try {
            Pattern patternCh = Pattern.compile("[\\u4e00-\\u9fa5]");
            //匹配时分秒的正则表达式
            Pattern patternTime = Pattern.compile("\\d{2}:\\d{2}:\\d{2}\\,\\d{0,3}");
            Pattern patternTime1 = Pattern.compile("\\d{2}:\\d{2}:\\d{2}\\:\\d{0,3}");
            Pattern patternTime2 = Pattern.compile("\\d{2}:\\d{2}:\\d{2}\\.\\d{0,3}");

            String line;
            Matcher matcherTime;

            List<VideoSubtitleEntity> entities = new ArrayList<>();
            if (!StringUtil.isEmpty(subtitle)) {
                // Splitting on '\n' or '\r' alone turns each "\r\n" into a line plus an empty
                // string; the empty strings find no timestamp and are skipped below.
                String[] arrays = subtitle.split("\n|\r");
                for (int i = 0; i < arrays.length; i++) {
                    line = arrays[i];
                    boolean done = false;
                    String lineCouple = null;
                    String lineCouple_En = "";
                    String lineCouple_Ch = "";
                    String time = null;
                    //匹配 00:00:05,543 这种格式的时间
                    Matcher matcherTime0 = patternTime.matcher(line);
                    // find() matches anywhere in the line, and the milliseconds may have zero to
                    // three digits. The patterns are tried in the order comma, colon, dot, and the
                    // first that matches decides both time and what is stripped from the line.
                    if (matcherTime0.find()) {
                        time = matcherTime0.group(0);
                        //下面这个replaceAll方法是为了去除"^\d{2}:\d{2}:\d{2}\,\d{0,3}其它未被上面分割的字符串"
                        lineCouple = line.replaceAll("\\d{2}:\\d{2}:\\d{2}\\,\\d{0,3}", "");
                        done = true;
                    }

                    if (!done) {
                        //匹配 00:00:04:009 这种格式的时间
                        matcherTime = patternTime1.matcher(line);
                        if (matcherTime.find()) {
                            time = matcherTime.group(0);
                            lineCouple = line.replaceAll("\\d{2}:\\d{2}:\\d{2}\\:\\d{0,3}", "");
                            done = true;
                        }
                    }

                    if (!done) {
                        //匹配 00:00:02.683 这种格式的时间
                        matcherTime = patternTime2.matcher(line);
                        if (matcherTime.find()) {
                            time = matcherTime.group(0);
                            lineCouple = line.replaceAll("\\d{2}:\\d{2}:\\d{2}\\.\\d{0,3}", "");
                            done = true;
                        }
                    }

                    // Lines with no timestamp, or whose text is empty once every timestamp match
                    // is removed, produce no entity.
                    if (StringUtil.isEmpty(time) || StringUtil.isEmpty(lineCouple)) {
                        continue;
                    }

                    //将这种时间格式化成 00:00:04.009 形式
                    time = new StringBuilder(time).replace(8, 9, ".").toString();

                    //拆分出毫秒部分，并把时分秒换算成毫秒数
                    Integer milliSeconds = null ;
                    Long milliSecondsValue = null;
                    String[] timeArrays = time.split("\\.");
                    if (timeArrays.length > 0) {
                        // Integer.valueOf accepts leading zeros, so "009" gives 9; for
                        // "00:01:02.345", milliSecondsValue is 62000 and milliSeconds is 345.
                        milliSeconds = timeArrays.length > 1 ? Integer.valueOf(timeArrays[1]) : 0;
                        timeArrays = timeArrays[0].split(":");
                        milliSecondsValue = Integer.parseInt(timeArrays[0]) * 60L * 60 * 1000 + Integer.parseInt(timeArrays[1]) * 60L * 1000 + Integer.parseInt(timeArrays[2]) * 1000L;
                    }

                    //匹配汉字
                    Matcher matcherCh = patternCh.matcher(lineCouple);
                    if (matcherCh.find()) {
                        // find() scans from the start, so indexOf lands on the same first Chinese
                        // character. Without any Chinese character both parts stay empty strings,
                        // unlike convertLine, which puts the whole text in the foreign part.
                        int index = lineCouple.indexOf(matcherCh.group());
                        lineCouple_En = lineCouple.substring(0, index);
                        lineCouple_Ch = lineCouple.substring(index, lineCouple.length());
                    }

                    // With no millisecond digits, e.g. "00:00:04,", the millisecond part is 0.
                    VideoSubtitleEntity subtitleEntity = createFilmSubtitleEntity(cosSubtitleDescEntity, lineCouple, lineCouple_En, lineCouple_Ch, milliSecondsValue, milliSeconds);
                    entities.add(subtitleEntity);
                }
                //从小到大排个序
                Collections.sort(entities);
            }

            return entities;
        } catch (Exception e) {
        return Collections.emptyList();
    }
}

    /**
     * Uses descId as the id only when id is null; time and showMillisecond are stored as given.
     */
    static VideoSubtitleEntity createFilmSubtitleEntity( String videoId, String descId, String id,  String line , String lineEn, String lineChinese, long time, long showMillisecond){
        VideoSubtitleEntity subtitle = new VideoSubtitleEntity();
        subtitle.id = id != null ? id : descId;
        subtitle.videoId = videoId;
        subtitle.line = line;
        subtitle.lineEn = lineEn;
        subtitle.lineCn = lineChinese;
        subtitle.time = time;
        subtitle.showMillisecond = showMillisecond;

        return subtitle;
    }

    /**
     * Takes the id from the description entity and leaves videoId unset. A null description entity
     * throws here, and retrieveSubtitles catches that by returning an empty list.
     */
    static VideoSubtitleEntity createFilmSubtitleEntity( COSSubtitleDescEntity cosSubtitleDescEntity, String line , String lineEn, String lineChinese, long time, long showMillisecond){
        VideoSubtitleEntity subtitle = new VideoSubtitleEntity();
        subtitle.id = cosSubtitleDescEntity.getIdString();
        subtitle.line = line;
        subtitle.lineEn = lineEn;
        subtitle.lineCn = lineChinese;
        subtitle.time = time;
        subtitle.showMillisecond = showMillisecond;

        return subtitle;
    }

}
