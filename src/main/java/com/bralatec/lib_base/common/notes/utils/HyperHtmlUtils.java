package com.bralatec.lib_base.common.notes.utils;

public final class HyperHtmlUtils {

    public static String stringToJson(String strJson) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        int count = 0;
        int length = strJson.length();
        char last = '\u0000';
        while (i < length) {
            char val = strJson.charAt(i);
            if (val == '{') {
                count++;
                builder.append(val);
                builder.append("\n");
                builder.append(getSpaceOrTab(count));
            } else if (val == '}') {
                count--;
                builder.append("\n");
                builder.append(getSpaceOrTab(count));
                builder.append(val);
            } else if (val == ',') {
                builder.append(val);
                builder.append("\n");
                builder.append(getSpaceOrTab(count));
            } else if (val == ':') {
                builder.append(val);
                builder.append(" ");
            } else if (val == '[') {
                count++;
                if (strJson.charAt(i + 1) == ']') {
                    builder.append(val);
                } else {
                    builder.append(val);
                    builder.append("\n");
                    builder.append(getSpaceOrTab(count));
                }
            } else if (val == ']') {
                count--;
                if (last == '[') {
                    builder.append(val);
                } else {
                    builder.append("\n");
                    builder.append(getSpaceOrTab(count));
                    builder.append(val);
                }
            } else {
                builder.append(val);
            }
            i++;
            last = val;
        }
        return builder.toString();
    }

    private static String getSpaceOrTab(int num) {
        StringBuilder spaceOrTab = new StringBuilder();
        for (int i = 0; i < num; i++) {
            spaceOrTab.append('\t');
        }
        return spaceOrTab.toString();
    }

    public static String stringToHtml(String content) {
        return null;
    }

}
