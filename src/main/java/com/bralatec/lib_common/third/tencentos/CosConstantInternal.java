/*
 * Holds two shared constants: a dot string and the number 1000.
 */
package com.bralatec.lib_common.third.tencentos;

public class CosConstantInternal {
    public static final String POINT = ".";
    public static final int MILLISECOND = 1000;
}
