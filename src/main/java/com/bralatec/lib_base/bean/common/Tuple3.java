/*
 * Extends Tuple2 with a public third value, and its toString prints all three values.
 */
package com.bralatec.lib_base.bean.common;

import java.io.Serializable;

public class Tuple3<T1, T2, T3> extends Tuple2<T1, T2> implements Serializable {

    public T3 third;

    public Tuple3(T1 first, T2 second, T3 third) {
        super(first, second);
        this.third = third;
    }

    @Override
    public String toString() {
        // Replaces Tuple2's text entirely, so the label printed is Tuple3.
        return "Tuple3{" +
                "first=" + first +
                ", second=" + second +
                ", third=" + third +
                '}';
    }
}
