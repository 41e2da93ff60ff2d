/*
 * Implemented by observers to choose which MultipleLiveData category they read.
 */
package androidx.lifecycle

interface ConsumeObserver {
    val category: Int
}
