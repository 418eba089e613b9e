package com.norbetro.qingliyijian.core.common.base

import android.content.Context
import com.norbetro.qingliyijian.WavePrefs

object CleanStats {

    /**
     * The time WavePrefs.lastCleanTime saved; never cleaned counts as cleaned now.
     */
    fun readLastCleanTime(context: Context): Long =
        WavePrefs.lastCleanTime.takeIf { it > 0 } ?: System.currentTimeMillis()
}
