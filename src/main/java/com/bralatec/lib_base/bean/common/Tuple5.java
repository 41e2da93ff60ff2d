/*
 * Five-element tuple built on Tuple4 by adding a public fifth element. Java serialization only
 * succeeds if every element value is itself serializable.
 */
package com.bralatec.lib_base.bean.common;

import java.io.Serializable;

public class Tuple5<T1, T2, T3, T4, T5> extends Tuple4<T1, T2, T3, T4> implements Serializable {

    public Tuple5(T1 f, T2 s, T3 t, T4 forth, T5 fifth) {
        super(f, s, t, forth);
        this.fifth = fifth;
    }

    public T5 fifth;

    @Override
    public String toString() {
        // Fields are listed from fifth down to first, the reverse of the constructor's order.
        return "Tuple5{" +
                "fifth=" + fifth +
                ", forth=" + forth +
                ", third=" + third +
                ", second=" + second +
                ", first=" + first +
                '}';
    }
}
