/*
 * Keeps one static, mutable keyword that any code in the process can read or overwrite.
 */
package com.bralatec.lib_search_chatmate.bean;

/**
 * 暂时使用 初次搜索或保存之前的搜索用的keyword
 */
@Deprecated
public class SearchCommonStorage {
    public static String keyword = "";
}
