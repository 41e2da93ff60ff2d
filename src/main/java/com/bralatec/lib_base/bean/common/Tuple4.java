/*
 * Extends Tuple3 with a fourth public element named forth; the constructor hands the first three
 * elements to Tuple3.
 */
package com.bralatec.lib_base.bean.common;

import java.io.Serializable;

public class Tuple4<T1, T2, T3, T4> extends Tuple3<T1, T2, T3> implements Serializable {

    public T4 forth;

    public Tuple4(T1 first, T2 second, T3 third, T4 forth) {
        super(first, second, third);
        this.forth = forth;
    }
}
