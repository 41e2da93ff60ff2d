/*
 * Countdown text for an order. The base timer drives the TextView, and getUpdateText turns each
 * remaining second count into the in-progress text by filling the stored format with the result of
 * formatTime.
 */
package com.bralatec.module_study.helper;

import android.widget.TextView;

import com.bralatec.lib_common.widget.TextViewCountDownTimer;

import java.util.Locale;

/**
 * Countdown of an order's time left to pay. The in-progress format gets the remaining time as one
 * string argument, "mm:ss" below an hour and "HH:mm:ss" from an hour up.
 */
public abstract class OrderTextViewCountDownTimer extends TextViewCountDownTimer {

    /**
     * Kept here because getUpdateText applies the format itself.
     */
    private final String mFormat;

    public OrderTextViewCountDownTimer(int totalSeconds, TextView textView, String inProgressTextFormat, String startText) {
        super(totalSeconds, textView, inProgressTextFormat, startText);
        mFormat = inProgressTextFormat;
    }

    public OrderTextViewCountDownTimer(int totalSeconds, TextView textView, String inProgressTextFormat,
                                       String startText, String endText) {
        super(totalSeconds, textView, inProgressTextFormat, startText, endText);
        mFormat = inProgressTextFormat;
    }

    public OrderTextViewCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, String inProgressTextFormat,
                                       String startText, String endText) {
        super(millisInFuture, countDownInterval, textView, inProgressTextFormat, startText, endText);
        mFormat = inProgressTextFormat;
    }

    @Override
    protected String getUpdateText(int secondsRemaining) {
        return String.format(mFormat, formatTime(secondsRemaining));
    }

    /**
     * For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, so "01:02:05"; 125 seconds
     * gives "02:05".
     */
    private static String formatTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        // Hours show only from 3600 seconds up, so the text turns from "01:00:00" into "59:59" as
        // the last hour starts.
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }
}
