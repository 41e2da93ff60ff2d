/*
 * A mutable pair of values of any types, held in public fields, set by the constructor and printed
 * by toString.
 */
package com.bralatec.lib_base.bean.common;

import java.io.Serializable;

public class Tuple2<T1, T2> implements Serializable {

    public T1 first;

    public T2 second;

    public Tuple2(T1 first, T2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        // String concatenation prints a null value as "null".
        return "Tuple2{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
