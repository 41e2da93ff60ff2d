/*
 * Lists six teaching-age choices from one year up to ten years and more; each choice keeps a fixed
 * description that getDesc returns.
 */
package com.bralatec.module_study.data;

/**
 * 教龄选项。描述以数字开头（10 年以上的描述含 "10"），选择后按首位数字换算成年数。
 */
public enum TeachAgeEnum {
    ONE("1 year"),
    TWO("2 years"),
    THREE("3 years"),
    FOUR("4 years"),
    FIVE("5 years"),
    TEN("10 years and more");

    private final String desc;

    TeachAgeEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
