// Stand-in for EasTat's DataBindingSpan (library not served here).
package com.iyao.eastat.span

/**
 * Marks a span object that carries data bound to a run of text (a mention, a topic). Such a run
 * is treated as one unit: the cursor stays out of it and one delete removes it whole.
 */
interface DataBindingSpan<T> {
    /** The data bound to the run of text. */
    fun bindingData(): T
}
