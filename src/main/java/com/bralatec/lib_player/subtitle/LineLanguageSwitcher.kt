/*
 * Cycles a subtitle line mode through four values, 0 to 3, in either direction, wrapping at both
 * ends. It tells every registered observer after each step and passes along the caller-supplied
 * source object.
 */
package com.bralatec.lib_player.subtitle

class LineLanguageSwitcher {

    companion object {
        const val LANGUAGE_BOTH = 0
        const val LANGUAGE_CN = 1
        const val LANGUAGE_EN = 2
        const val LANGUAGE_NONE = 3

        private const val LANGUAGE_INDEX_MIN = LANGUAGE_BOTH
        private const val LANGUAGE_INDEX_MAX = LANGUAGE_NONE

        fun createDefault(): LineLanguageSwitcher {
            val button = LineLanguageSwitcher()
            button.lineIndex = LANGUAGE_BOTH
            return button
        }
    }

    /**
     * Starts at 0, which is LANGUAGE_BOTH.
     */
    var lineIndex: Int = 0

    /**
     * Wraps downward: from 0 the index becomes -1, which fails the range check and resets to 3.
     */
    fun decrease(from : Any?): LineLanguageSwitcher {
        lineIndex--

        if (lineIndex <= LANGUAGE_BOTH - 1) {
            lineIndex = LANGUAGE_INDEX_MAX
        }

        getObservers().forEach {
            it.onLanguageTypeChanged(from)
        }

        return this
    }

    /**
     * Wraps upward: from 3 the index becomes 4 and resets to 0.
     */
    fun increase(from : Any?): LineLanguageSwitcher {
        lineIndex++

        if (lineIndex >= LANGUAGE_NONE + 1) {
            lineIndex = LANGUAGE_INDEX_MIN
        }

        getObservers().forEach {
            it.onLanguageTypeChanged(from)
        }

        return this
    }

    private val observers = mutableSetOf<LineLanguageSwitcherObserver>()
    private val observersTmp = mutableSetOf<LineLanguageSwitcherObserver>()

    /**
     * Observers are notified from a copy, so an observer can add or remove observers during the
     * callback without changing the set being iterated.
     */
    private fun getObservers(): MutableSet<LineLanguageSwitcherObserver> {
        observersTmp.clear()
        observersTmp.addAll(observers)
        return observersTmp
    }

    fun removeObserver(o: LineLanguageSwitcherObserver) {
        observers.remove(o)
    }

    fun addObserver(o: LineLanguageSwitcherObserver) {
        observers.add(o)
    }
}
