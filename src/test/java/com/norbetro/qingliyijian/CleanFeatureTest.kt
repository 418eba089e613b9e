/*
 * Robolectric tests of the clean features on the main screen. Tapping a feature shows a permission
 * dialog. After confirming, a granted result starts FeatureCleanLottieActivity with the feature's
 * type, while a denied result starts nothing and cancelling requests nothing. The last test drives
 * FeatureCleanLottieActivity itself, from its animation to the result screen for type 1.
 */
package com.norbetro.qingliyijian

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieTask
import com.tigeryear.tigerfastdiuduiiclean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class CleanFeatureTest {

    /** Taps cool down, confirms the permission dialog and answers the request with grantResult. */
    private fun coolDownAnswered(grantResult: Int): Intent? {
        val activity = launch<MainActivity>()
        activity.binding.featureCleanCpuCool.performClick()
        assertEquals(activity.getString(R.string.rest_clean_permission_info), dialogMessage())
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val request = shadowOf(activity).lastRequestedPermission
        // The request code must be the absolute value of the tag's hash, the form requestCodeFor
        // builds from "clean2".
        assertEquals(abs("clean2".hashCode()), request.requestCode)
        // Activities started so far are dropped, so nextStarted sees only what the permission
        // result starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Every requested permission is answered with the same grantResult.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { grantResult })
        return nextStarted()
    }

    @Test
    fun grantedResultOpensTheCleanScreenWithItsType() {
        val started = coolDownAnswered(PackageManager.PERMISSION_GRANTED)!!
        assertEquals(FeatureCleanLottieActivity::class.java.name, started.component!!.className)
        // The cool-down feature must pass type 2 on to the clean screen.
        assertEquals(2, started.getIntExtra("type", -1))
    }

    @Test
    fun deniedResultOpensNothing() {
        // A denied result must start no activity.
        assertNull(coolDownAnswered(PackageManager.PERMISSION_DENIED))
    }

    @Test
    fun cancelRequestsNothing() {
        val activity = launch<MainActivity>()
        activity.binding.featureCleanOneClickAcceleration.performClick()
        val dialog = latestDialog()
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        // The negative button must close the dialog without requesting a permission or opening a
        // screen.
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertNull(nextStarted())
    }

    @Test
    fun cleanScreenPlaysThenShowsTheResultForItsType() {
        // Lottie's loading tasks run on the calling thread, so clean.json is parsed before the
        // test goes on.
        LottieTask.EXECUTOR = Executor { it.run() }
        val intent = Intent(RuntimeEnvironment.getApplication(), FeatureCleanLottieActivity::class.java)
            .putExtra("type", 1)
        val activity = launch<FeatureCleanLottieActivity>(intent)
        // While the animation is the content, the binding's root must not be attached.
        assertFalse(activity.binding.root.isAttachedToWindow)
        // Robolectric leaves the window's visibility GONE; the drawable is shown as a shown window
        // shows it, and the animation starts.
        val lottie = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as LottieAnimationView
        lottie.drawable.setVisible(true, false)
        // After 1100 ms have passed, the animation must have ended and showResult must have
        // swapped the result layout in.
        idle(1100)
        assertTrue(activity.binding.root.isAttachedToWindow)
        // Type 1 must select the second title and text pair of results.
        assertEquals("一键加速", activity.binding.resultTitle.text.toString())
        assertEquals("内存已释放，手机运行更快了", activity.binding.resultContent.text.toString())
        // The joke is picked at random, so the test only checks that it belongs to the array.
        assertTrue(activity.binding.joke.text.toString() in activity.resources.getStringArray(R.array.joke))
    }
}
