/*
 * Checks the settings screens under Robolectric. The legal entries open WebviewActivity with the
 * matching title and UrlProvider URL, the about and feedback entries start their screens while
 * settings stays open, and close finishes. The about screen shows the version. Feedback checks the
 * content first and the contact second, then finishes two seconds after submitting.
 */
package com.norbetro.qingliyijian

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.tigeryear.tigerfastdiuduiiclean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun legalEntriesOpenTheirPageInTheWebView() {
        val settings = launch<SettingActivity>()
        val entries = mapOf(
            settings.binding.privacy to ("隐私条款" to UrlProvider.getDocUrl()),
            settings.binding.terms to ("用户服务协议" to UrlProvider.getAltDocUrl()),
        )
        for ((entry, page) in entries) {
            assertEquals(View.VISIBLE, entry.visibility)
            entry.performClick()
            // Launches the web view from the intent settings just started, so its extras drive the
            // title and URL.
            val web = launch<WebviewActivity>(nextStarted()!!)
            assertEquals(page.first, web.findViewById<TextView>(R.id.title)!!.text.toString())
            assertEquals(page.second, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            // The back view finishes the web page.
            web.findViewById<View>(R.id.back)!!.performClick()
            assertTrue(web.isFinishing)
        }
    }

    @Test
    fun aboutAndFeedbackOpenWithSettingsStayingAndCloseGoesBack() {
        val settings = launch<SettingActivity>()
        settings.binding.about.performClick()
        assertEquals(SubActivityAboutUs::class.java.name, nextStarted()!!.component!!.className)
        settings.binding.yj.performClick()
        assertEquals(SubActivityFeedback::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(settings.isFinishing)
        settings.binding.close.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun aboutShowsTheVersionAndCloses() {
        val about = launch<SubActivityAboutUs>()
        // The version text must read "1.0".
        assertEquals("1.0", about.binding.version!!.text.toString())
        about.binding.close.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun feedbackNeedsContentThenContactThenSucceedsAfterTwoSeconds() {
        val feedback = launch<SubActivityFeedback>()
        with(feedback.binding) {
            // Submitting with nothing filled asks for the feedback content first, and then for the
            // contact.
            feedbackDeal.performClick()
            assertEquals("请填写反馈信息", ShadowToast.getTextOfLatestToast())
            feedbackContent.setText("清理后还是很卡")
            feedbackDeal.performClick()
            assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast())
            phone.setText("13800000000")
            feedbackDeal.performClick()
            assertEquals(View.VISIBLE, feedbackProgressBar.visibility)
            // At 1900 ms the screen is still open. The extra 100 ms reaches the two-second mark,
            // where the success toast appears, the progress bar hides and the activity finishes.
            idle(1900)
            assertFalse(feedback.isFinishing)
            idle(100)
            assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, feedbackProgressBar.visibility)
            assertTrue(feedback.isFinishing)
        }
    }
}
