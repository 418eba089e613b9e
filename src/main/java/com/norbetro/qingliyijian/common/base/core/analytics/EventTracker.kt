package com.norbetro.qingliyijian.common.base.core.analytics

import android.util.Log

/**
 * Stands in for an analytics SDK, which no registry serves: once started, events go to Logcat.
 */
object EventTracker {

    /**
     * Set by AppInitializer once the user agreed to the privacy policy; until then nothing is
     * recorded.
     */
    var started = false

    object Events {
        fun track(event: String, label: String) {
            if (started) {
                Log.i("EventTracker", "$event: $label")
            }
        }
    }
}
