package com.norbetro.qingliyijian

import android.os.SystemClock

object ClickGuard {

    private const val INTERVAL = 1000L

    private var lastClickTime = -INTERVAL

    /**
     * True for a click within INTERVAL ms of the last accepted one.
     */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
