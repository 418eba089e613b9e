package com.norbetro.qingliyijian

import com.norbetro.qingliyijian.common.base.core.analytics.EventTracker

/**
 * Starts what may run only after the user agreed to the privacy policy.
 */
object AppInitializer {

    fun onPrivacyAgreed() {
        EventTracker.started = true
    }
}
