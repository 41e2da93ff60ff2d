/*
 * Implemented by values to choose the MultipleLiveData category they are stored under.
 */
package androidx.lifecycle

interface CategoryValue {
    val category: Int
}
