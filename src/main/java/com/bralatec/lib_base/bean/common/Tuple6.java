/*
 * Adds a public sixth value to Tuple5, whose constructor receives the first five.
 */
package com.bralatec.lib_base.bean.common;

import java.io.Serializable;

public class Tuple6<T1, T2, T3, T4, T5, T6> extends Tuple5<T1, T2, T3, T4, T5> implements Serializable {

    public T6 sixth;

    /**
     * The fourth parameter is named forth.
     */
    public Tuple6(T1 first, T2 second, T3 third, T4 forth, T5 fifth, T6 sixth) {
        super(first, second, third, forth, fifth);
        this.sixth = sixth;
    }
}
