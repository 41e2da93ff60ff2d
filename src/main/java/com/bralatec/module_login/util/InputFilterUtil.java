package com.bralatec.module_login.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class InputFilterUtil {
    /***
     * 过滤空字符和汉字
     */
    public static void filterSpaceAndChinese(EditText edit, int MaxLength, boolean isfilterSpace, boolean isfilterChinese) {
        InputFilter LengthFilter = new InputFilter.LengthFilter(MaxLength);
        InputFilter SpaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source means a deletion, and returning null keeps that edit unchanged.
                if (source.length() < 1) {
                    //删除等特殊字符，直接返回
                    return null;
                }
                String StringSource = new String(source.toString());
                if (isfilterChinese) {
                    StringSource = StringSource.replaceAll("[\u4e00-\u9fa5]|\t", ""); //正则替换汉字
                }
                if (isfilterSpace) {
                    return StringSource.replaceAll(" ", "");  //替换空格
                }
                return StringSource;
            }
        };
        // Filters run in array order, so the length cap is applied first and stripping can leave
        // the text shorter than MaxLength.
        edit.setFilters(new InputFilter[]{LengthFilter, SpaceFilter});
    }
}
