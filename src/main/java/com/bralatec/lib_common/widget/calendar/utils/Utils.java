/*
 * Small static helpers for converting a list of boxed integers to an int array and clamping int
 * and long values to a range.
 */
package com.bralatec.lib_common.widget.calendar.utils;

import java.util.List;

public class Utils {

    /**
     * Unboxing throws NullPointerException if the list holds a null element.
     */
    public static int[] toIntArray(List<Integer> integerList) {
        int[] ints = new int[integerList.size()];
        int i = 0;
        for (Integer n : integerList) {
            ints[i++] = n;
        }
        return ints;
    }

    /**
     * Clamps to the inclusive range, e.g. constrain(15, 0, 10) gives 10 and constrain(-3, 0, 10)
     * gives 0.
     */
    public static int constrain(int amount, int low, int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    public static long constrain(long amount, long low, long high) {
        return amount < low ? low : (amount > high ? high : amount);
    }
}
