/*
 * Checks PrivacyActivity under Robolectric. Both description texts carry the policy link followed
 * by the agreement link, and tapping a link opens it with ACTION_VIEW. Agreeing stores "privacy"
 * in the "my_app" preferences, starts EventTracker and returns to the splash screen, while back
 * presses are ignored. The disagree dialog either dismisses itself or finishes the activity
 * without saving the flag.
 */
package com.norbetro.qingliyijian

import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.widget.TextView
import com.norbetro.qingliyijian.common.base.core.analytics.EventTracker
import com.tigeryear.tigerfastdiuduiiclean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrivacyTest {

    @Test
    fun bothTextsCarryTappableLinks() {
        val activity = launch<PrivacyActivity>()
        for (id in listOf(R.id.tv_des, R.id.tv_des_first)) {
            val view = activity.findViewById<TextView>(id)!!
            val spans = (view.text as Spanned)
                .getSpans(0, view.text.length, PrivacyActivity.AgreementHelperSpan::class.java)
            assertEquals(
                listOf("https://privacy.example/policy", "https://privacy.example/agreement"),
                spans.map { it.url })
            // spans[1] is the agreement link, so the opened Uri must be its URL.
            spans[1].onClick(view)
            val opened = nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://privacy.example/agreement", opened.dataString)
        }
    }

    @Test
    fun agreeSavesTheFlagStartsTrackingAndReopensSplash() {
        // EventTracker.started is shared across tests, so it is cleared first to show that this
        // click is what sets it.
        EventTracker.started = false
        val activity = launch<PrivacyActivity>()
        // Back does not finish the screen, so the user cannot leave without choosing.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("my_app", 0).getBoolean("privacy", false))
        assertTrue(EventTracker.started)
        assertEquals(SplashActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagreeDialogViewsAgainOrLeaves() {
        val activity = launch<PrivacyActivity>()
        val disagree = activity.findViewById<TextView>(R.id.tv_dis_agree)!!
        disagree.performClick()
        val dialog = latestDialog()
        // The positive button closes only the dialog, and the privacy screen stays.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        disagree.performClick()
        // The negative button finishes the activity and leaves the flag unset.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("my_app", 0).getBoolean("privacy", false))
    }
}
