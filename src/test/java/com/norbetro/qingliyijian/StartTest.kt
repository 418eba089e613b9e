/*
 * Checks the start flow. Without the privacy flag, the splash screen opens PrivacyActivity and
 * finishes. With the flag set, the application starts tracking and the splash screen opens
 * MainActivity after about one second. The filler screens also open without finishing.
 */
package com.norbetro.qingliyijian

import com.norbetro.qingliyijian.act.AsYzActivcity
import com.norbetro.qingliyijian.act.BYzActivity
import com.norbetro.qingliyijian.common.base.core.analytics.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartGoesFromSplashToPrivacy() {
        val splash = launch<SplashActivity>()
        assertEquals(PrivacyActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterStartStartsTrackingAndOpensMainAfterOneSecond() {
        EventTracker.started = false
        setPrivacyAgreed()
        // The application was created before the flag was set, so onCreate runs again to act on
        // it.
        RuntimeEnvironment.getApplication().onCreate()
        assertTrue(EventTracker.started)
        val splash = launch<SplashActivity>()
        // Nothing has started at 900 ms. By 1100 ms MainActivity has started and the splash screen
        // is finishing.
        idle(900)
        assertNull(nextStarted())
        idle(200)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun fillerScreensOpen() {
        assertFalse(launch<AsYzActivcity>().isFinishing)
        assertFalse(launch<BYzActivity>().isFinishing)
    }
}
