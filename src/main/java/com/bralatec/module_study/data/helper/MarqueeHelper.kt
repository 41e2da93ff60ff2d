/*
 * Cycles a list of marquee entries through a TextSwitcherExt on the main thread, showing the next
 * entry every 3 seconds. initMarqueeView must run first to attach the switcher, set its slide
 * animations and set the item view factory. Each populate call then replaces the list, shows entry
 * 0, and starts the timer only when there are two or more entries. flipRunnable advances
 * marqueeIndex and reposts itself through startFlipping, which calls removeCallbacks first so only
 * one post is pending. onResume, onPause and onStop restart or halt the cycle along with the host
 * lifecycle.
 */
package com.bralatec.module_study.data.helper

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import com.bralatec.module_study.R
import com.bralatec.module_study.view.TextSwitcherExt

class MarqueeHelper {

    private var textSwitcher: TextSwitcherExt? = null
    /**
     * Stays -1 until the first populate with entries, then counts flips and is reset to 0 when it
     * reaches the list size.
     */
    private var marqueeIndex = -1

    private val handler = Handler(Looper.getMainLooper())

    private val marqueeTexts: MutableList<MarqueeEntry> = ArrayList()
    private var isFlipping = false

    private val flipRunnable: Runnable = object : Runnable {
        override fun run() {
            // isFlipping lets a run that was already dequeued after stopFlipping exit without
            // touching the view.
            if (!isFlipping) {
                return
            }

            marqueeIndex++

            val position = marqueeIndex % marqueeTexts.size
            populateEntryUi(position)
            if (marqueeIndex == marqueeTexts.size) {
                marqueeIndex = 0
            }

            startFlipping()
        }
    }


    fun initMarqueeView(textSwitcher: TextSwitcherExt) {
        this.textSwitcher = textSwitcher

        val context = textSwitcher.context
        val animationIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        textSwitcher.inAnimation = animationIn
        val animationOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
        textSwitcher.outAnimation = animationOut
        textSwitcher.removeAllViews()
        textSwitcher.setFactory {
            textSwitcher.let {
                LayoutInflater.from(it.context).inflate(
                        R.layout.layout_challenge_marquee_item,
                        it,
                        false
                )
            }
        }
    }

    fun populateMarqueeEntryData(texts: List<MarqueeEntry>) {
        marqueeTexts.clear()
        marqueeTexts.addAll(texts)
        // Cancels any pending flip before the new list is shown.
        stopFlipping()
        textSwitcher?.let { textSwitcher ->
            if (marqueeTexts.size >= 1) {
                populateEntryUi(0)
                marqueeIndex = 0
            }

            if (marqueeTexts.size > 1) {
                startFlipping()
            }
        }
    }

    fun populateMarqueeData(texts: List<String>, imageRes: Int = 0) {
        val entries: MutableList<MarqueeEntry> = ArrayList(texts.size)

        for (text in texts) {
            // Each entry gets an empty name and the same shared image.
            val entry = MarqueeEntry("", text, imageRes)
            entries.add(entry)
        }

        populateMarqueeEntryData(entries)
    }

    fun populateMarqueeData(texts: List<String>, imageUrl: String? = null) {
        val entries: MutableList<MarqueeEntry> = ArrayList(texts.size)

        for (text in texts) {
            val entry = MarqueeEntry("", text, imageUrl)
            entries.add(entry)
        }

        populateMarqueeEntryData(entries)
    }

    fun marqueeEntrySize(): Int {
        return marqueeTexts.size
    }

    private fun populateEntryUi(index: Int) {
        val entry = marqueeTexts[index]
        textSwitcher?.let { textSwitcher ->
            val userVariableText = entry.formattedText

            // formattedText, when set, takes precedence over the plain content.
            textSwitcher.setText(userVariableText ?: entry.content, false)

            val imageRes = entry.imageRes
            // Zero or negative ids, including the default 0 and the -1 from the URL constructor,
            // fall through to the URL, and a null URL leaves the image unchanged.
            if (imageRes > 0) {
                textSwitcher.setImageResource(imageRes, false)
            } else {
                val imageUrl = entry.imageUrl
                imageUrl?.let {
                    textSwitcher.setImageUrl(imageUrl, false)
                }
            }
            textSwitcher.showNext()
        }
    }


    private fun startFlipping() {
        // A single entry never flips, so onResume does nothing when there is only one entry.
        if (marqueeTexts.size > 1) {
            handler.removeCallbacks(flipRunnable)
            isFlipping = true
            handler.postDelayed(flipRunnable, 3000)
        }
    }

    private fun stopFlipping() {
        isFlipping = false
        handler.removeCallbacks(flipRunnable)
    }

    fun onResume() {
        startFlipping()
    }

    fun onPause() {
        stopFlipping()
    }

    fun onStop() {
        stopFlipping()
    }
}
