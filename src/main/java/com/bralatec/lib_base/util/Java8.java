/*
 * Defines small callback interfaces named by count, the first digit for parameters and the second
 * for a return value. The static call helpers invoke these callbacks at once on the calling
 * thread. forEach runs a Callback10 once for each element, in iteration order.
 */
package com.bralatec.lib_base.util;

/***
 * 替换Java8的Lambda
 */
public class Java8 {

    public interface Callback00 {

        void onCall();
    }

    public interface Callback10<T> {

        void onCall(T parameter01);
    }

    public interface Callback01<R> {

        R onCall();

    }


    public interface Callback11<T, R> {

        R onCall(T parameter01);

    }

    public static void call(Callback00 callback) {

        callback.onCall();
    }

    public static<R> R call(Callback01<R> callback) {

        return callback.onCall();
    }

    public static<T> void call(T parameter01, Callback10<T> callback) {

        callback.onCall(parameter01);
    }

    public static<T, R> R call(T parameter01, Callback11<T, R> callback) {

        return callback.onCall(parameter01);
    }

    /**
     * Calls the callback for each element as the iterable's iterator yields it; an exception from
     * the callback stops the loop.
     */
    public static<T> void forEach(Iterable<T> iterable, Callback10<T> callback) {

        for (T t : iterable) {

            callback.onCall(t);
        }
    }
}
