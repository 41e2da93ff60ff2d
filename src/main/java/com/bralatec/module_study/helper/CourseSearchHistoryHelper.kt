/*
 * Persists recent course search keywords as a JSON list in shared preferences, newest first, and
 * broadcasts each change over an event bus so observers can refresh.
 */
package com.bralatec.module_study.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.store.SharedPrefs
import com.bralatec.lib_base.util.JsonUtil

object CourseSearchHistoryHelper {

    private const val KEY_HISTORY = "course_search_history"
    private const val EVENT_HISTORY_CHANGE = "event_course_search_history_change"

    fun getHistory(): List<String>? {
        // The default "[]" makes an unset preference parse as an empty list.
        val pref = SharedPrefs.deserializePref(KEY_HISTORY, String::class.java, true, "[]")
        return JsonUtil.toList(pref, String::class.java)
    }

    fun addKeyword(keyword: String) {
        val history = getHistory()?.toMutableList() ?: mutableListOf()
        if (history.contains(keyword)) {
            // A keyword already at the front changes nothing, so no write and no event happen.
            if (history.indexOf(keyword) != 0) {
                history.remove(keyword);
                history.add(0, keyword)
                updateHistory(history)
            }
        } else {
            history.add(0, keyword)
            updateHistory(history)
        }
    }


    fun clearHistory() {
        updateHistory(mutableListOf())
    }

    fun observeHistoryChange(owner: LifecycleOwner, observer: Observer<List<*>>) {
        LiveEventBus.get(EVENT_HISTORY_CHANGE, List::class.java).observe(owner, observer)
    }

    private fun notifyHistoryChange(history: List<String>) {
        LiveEventBus.get(EVENT_HISTORY_CHANGE, List::class.java).post(history)
    }

    private fun updateHistory(history: List<String>) {
        // Keeps only the first 20 entries, which are the newest; e.g. a 21st keyword drops the
        // oldest.
        val history = if (history.size > 20) history.subList(0, 20) else history
        val json = JsonUtil.toJson(history)
        SharedPrefs.serializePref(KEY_HISTORY, json, String::class.java, true)
        // Observers get the trimmed list after it has been stored.
        notifyHistoryChange(history)
    }
}
