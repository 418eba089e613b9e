/*
 * Stores three values in the "wave_view" preferences through PrefsBase getters and setters, each
 * reading as zero when unset; @JvmStatic exposes them to Java as static accessors.
 */
package com.norbetro.qingliyijian

import com.norbetro.qingliyijian.core.common.base.PrefsBase

object WavePrefs : PrefsBase("wave_view") {

    @JvmStatic
    var lastNumber: Int
        get() = getInt("lastNumber", 0)
        set(value) {
            putInt("lastNumber", value)
        }

    @JvmStatic
    var lastCleanTime: Long
        get() = getLong("lastCleanTime", 0L)
        set(value) {
            putLong("lastCleanTime", value)
        }

    @JvmStatic
    var lastRandomTime: Long
        get() = getLong("lastRandomTime", 0L)
        set(value) {
            putLong("lastRandomTime", value)
        }

}
