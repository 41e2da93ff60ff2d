/*
 * Holds two mutable global flags: IM_DARK_MODE starts true and TEST_FAKE_USER starts false.
 */
package com.bralatec.lib_base.base;

public class AppConfigLocal {

    public static boolean IM_DARK_MODE = true;

    public static boolean TEST_FAKE_USER = false;
}
