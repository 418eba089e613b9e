/*
 * Robolectric tests of MoreJokeActivity. The shown text must come from the joke array, both at
 * start and after refresh. Copy must put exactly that text on the clipboard under a fixed label
 * and confirm with a toast. A bean extra of 1 must make the text come from the honey array
 * instead.
 */
package com.norbetro.qingliyijian

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.jaldatra.featuremore.module.joke.MoreJokeActivity
import com.tigeryear.tigerfastdiuduiiclean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JokeTest {

    @Test
    fun showsRefreshesAndCopiesAJoke() {
        val activity = launch<MoreJokeActivity>()
        val jokes = activity.resources.getStringArray(R.array.joke)
        assertTrue(activity.binding.jokeTv.text.toString() in jokes)
        activity.binding.refreshBtn.performClick()
        // Only membership is asserted here, not that the text changed.
        assertTrue(activity.binding.jokeTv.text.toString() in jokes)

        activity.binding.copyBtn.performClick()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The first clip item must equal the text currently shown.
        assertEquals(activity.binding.jokeTv.text.toString(), clip.getItemAt(0).text.toString())
        // The clip's description label must match this exact string.
        assertEquals("随机笑话", clip.description.label.toString())
        assertEquals(activity.getString(R.string.has_copyed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anyOtherBeanShowsALoveLine() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MoreJokeActivity::class.java).putExtra("bean", 1)
        val activity = launch<MoreJokeActivity>(intent)
        assertTrue(activity.binding.jokeTv.text.toString() in activity.resources.getStringArray(R.array.honey))
    }
}
