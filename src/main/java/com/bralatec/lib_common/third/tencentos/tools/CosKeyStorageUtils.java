/*
 * Declares an empty class with no fields or methods.
 */
package com.bralatec.lib_common.third.tencentos.tools;

public class CosKeyStorageUtils {
}
