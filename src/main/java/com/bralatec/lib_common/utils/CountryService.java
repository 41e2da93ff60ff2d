/*
 * Builds a sorted country list from the country.csv asset and converts Chinese text to pinyin.
 * getCountries reads the file line by line and turns each row into a CountryCodeEntity. It derives
 * each entity's index letter through getFirstPinYinChar, which hands Chinese characters to
 * getPinYinChar, then sorts the list by that letter. The uppercase, toneless format is built once
 * per getCountries call and passed down, so it is not recreated for every row. toPinYin stands
 * apart and uses its own lowercase, tone-marked format.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;

import com.bralatec.lib_base.bean.address.CountryCodeEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CountryService {

    private static final String TAG = "CountryService";

    /**
     * 获取所有国家 读取country.csv文件并转换为国家列表
     * @return
     */
    public  List<CountryCodeEntity> getCountries(Context context) throws IOException {
        List<CountryCodeEntity> countries = new ArrayList<>();
        InputStream inputStream = context.getResources().getAssets().open("country.csv");//新建一个输入流并把文件读取到输入流中
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
        // The explicit UTF-8 decoding keeps the Chinese names intact whatever the platform's
        // default charset is.
        BufferedReader reader = new BufferedReader(inputStreamReader);
        String line = null;
        //读取拼音格式
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            while ((line = reader.readLine()) != null) {
                // 跳过注释行
                if (line.startsWith("#") || line.startsWith("//")) {
                    continue;
                }
                // 按逗号分割
                String[] parts = line.trim().split(",");
                // After trimming, each row needs at least four comma-separated fields. parts[3] is
                // read directly, so a shorter row, including a blank line, throws and ends the
                // whole read once the finally block has closed the reader. Field 2 is never used.
                CountryCodeEntity country = new CountryCodeEntity();
                country.setNameEn(parts[0]); // 国家英文名
                country.setNameCn(parts[1]); // 国家中文名
                country.setCode(parts[3]); // 国家代码
                // 获取拼音首字母并转为大写
                String  firstLetter = getFirstPinYinChar(country.getNameCn(), format).substring(0, 1).toUpperCase();
                // 非A-Z，统一归到#
                if (firstLetter.matches("[A-Z]")) {
                    // The letter comes from the first character of the Chinese name: for "中国" the
                    // pinyin is ZHONG, so the entity gets "Z". A digit or symbol fails the [A-Z]
                    // test and is filed under "#".
                    country.setFirstLetter(firstLetter);
                } else {
                    country.setFirstLetter("#");
                }

                countries.add(country);
            }
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and the asset stream, both
            // on normal end of file and when a row throws.
            reader.close();
        }
        // 按照拼音首字母排序，#排在最后
        Collections.sort(countries, new Comparator<CountryCodeEntity>() {
            @Override
            public int compare(CountryCodeEntity o1, CountryCodeEntity o2) {
                // Nulls sort first, every "#" entry goes after all letters, and letters compare as
                // strings. Collections.sort is stable, so entries sharing a letter keep their csv
                // order: rows lettered B, #, A come out as A, B, #.
                if (o1 == null && o2 == null) {
                    return 0;
                }
                if (o1 == null) {
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }
                if (o1.getFirstLetter().contains("#")) {
                    return o2.getFirstLetter().contains("#") ? 0 : 1;
                }
                if (o2.getFirstLetter().contains("#")) {
                    return -1;
                }
                return o1.getFirstLetter().compareTo(o2.getFirstLetter());
            }
        });

        return countries;
    }

    public static String getFirstPinYinChar(String nameCn, HanyuPinyinOutputFormat format) {
        // A null or blank name yields an empty string instead of reaching the character lookup.
        if (nameCn == null || nameCn.trim().isEmpty()) {
            return  "";
        }
        char[] cnArr = nameCn.toCharArray();
        char firstChar = cnArr[0];
        // Any character above 128 is treated as Chinese and looked up. Others are returned as they
        // are, so "USA" gives "U" and a lowercase letter is uppercased only by the caller.
        if (firstChar > 128) {
            //中文
            return  getPinYinChar(firstChar, format);
        } else {
            // 英文字母或符号，直接返回首字母
            return String.valueOf(nameCn.charAt(0));
        }
    }

    /**
     * 获取一个汉字的拼音首字母。 GETPY("你")  return "N"
     */
    public static String getPinYinChar(char c, HanyuPinyinOutputFormat format) {
        StringBuffer pyStrGroup = new StringBuffer();
        // A null format falls back to the same uppercase, toneless settings that getCountries
        // uses.
        if (null == format) {
            format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        }
        if (c > 128) {
            try {
                // 获取所有的拼音
                String[] pyStrArr = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // Only the first letter of the first listed reading is kept, so a character with
                // several readings always uses the first. Any exception, including from indexing
                // the lookup result, is printed and leaves the buffer empty, so the method returns
                // "".
                pyStrGroup.append(pyStrArr[0].charAt(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            pyStrGroup.append(c);
        }
        // Uppercasing here makes the ASCII branch match the uppercase pinyin branch.
        return pyStrGroup.toString().toUpperCase();
    }

    /**
     * 转化为拼音
     *
     * @param hanziStr
     * @return
     */
    public static String toPinYin(String hanziStr) {
        StringBuilder pingyinBulider = new StringBuilder();
        char[] hanziArray = hanziStr.toCharArray();
        HanyuPinyinOutputFormat outFormat = new HanyuPinyinOutputFormat();
        outFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);// 小写
        // pinyin4j allows tone marks only together with the Unicode ü setting below; another
        // combination throws BadHanyuPinyinOutputFormatCombination, which the catch turns into a
        // partial result.
        outFormat.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);// 有声调，且标在拼音上方
        outFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);// u parse u with diaeresis上两点

        try {
            for (char hanzi : hanziArray) {
                // Only the basic CJK range 0x4E00–0x9FA5 is converted, and each syllable is
                // followed by a tab. Everything else is copied, so "中a" becomes "zhōng\ta".
                if (hanzi >= 0x4e00 && hanzi <= 0x9fa5) {//判断是否是汉字
                    String pinyinArray[] = PinyinHelper.toHanyuPinyinStringArray(hanzi, outFormat);
                    pingyinBulider.append(pinyinArray[0] + "\t");
                } else {
                    pingyinBulider.append(hanzi);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return pingyinBulider.toString();

    }

}
