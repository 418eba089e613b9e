/*
 * Drives MainActivity under Robolectric and checks its home screen: the protection-day tip, the
 * cleanliness score rules, the cache scan with and without usage stats, the two clean animations,
 * and the feature grid and shortcut cards. Each test sets WavePrefs fields or platform state,
 * launches a fresh activity and reads the result from its binding, its cleanState, WavePrefs or
 * the next started intent. Inside a test the steps run in order, because each launch reads the
 * WavePrefs values that the lines before it left.
 */
package com.norbetro.qingliyijian

import android.Manifest
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieTask
import com.jaldatra.featuremore.module.joke.MoreJokeActivity
import com.jaldatra.featuremore.module.qrcode.QrCreateActivity
import com.norbetro.qingliyijian.qrcode.QrScanActivity
import com.tigeryear.tigerfastdiuduiiclean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.util.concurrent.Executor
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * One minute in milliseconds (60 000), used to place timestamps relative to now.
     */
    private val minute = 60 * 1000L

    @Before
    fun loadLottieInline() {
        // Lottie's tasks then run on the calling thread instead of a background pool, so
        // compositions are loaded before any assertion reads an animation's progress.
        LottieTask.EXECUTOR = Executor { it.run() }
    }

    /**
     * Adds one daily usage record for package "a.b", spanning the last minute. The scan path in
     * the next test depends on this record, and the scan test without it gets the usage-access
     * dialog instead.
     */
    private fun addUsageStats() {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val now = System.currentTimeMillis()
        shadowOf(manager).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
            UsageStatsBuilder.newBuilder().setPackageName("a.b").setFirstTimeStamp(now - minute)
                .setLastTimeStamp(now).build())
    }

    @Test
    fun protectDaysCountFromTheLastCleanDay() {
        // A last clean two days ago gives "day 3", so the tip counts elapsed days plus one.
        WavePrefs.lastCleanTime = System.currentTimeMillis() - 2 * 24 * 60 * minute
        val tip = launch<MainActivity>().binding.tip.text
        assertEquals("一键清理保护您的第3天", tip.toString())
        // Exactly one colour span is expected, starting at index 9, the digit right after the
        // nine-character prefix.
        val span = (tip as Spanned).getSpans(0, tip.length, ForegroundColorSpan::class.java).single()
        assertEquals(9, tip.getSpanStart(span))
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.privacy_file_name_color),
            span.foregroundColor)

        // A zero last-clean time yields day 1 rather than a count from the epoch.
        WavePrefs.lastCleanTime = 0
        assertEquals("一键清理保护您的第1天", launch<MainActivity>().binding.tip.text.toString())
    }

    @Test
    fun scoreIsRolledKeptOrOverriddenByTheRules() {
        // With no saved state, the first launch rolls a score in 30..80 and stores it as
        // "lastNumber" in the "wave_view" preferences.
        val rolled = launch<MainActivity>().cleanState
        assertTrue(rolled in 30..80)
        assertEquals(rolled, RuntimeEnvironment.getApplication().getSharedPreferences("wave_view", 0).getInt("lastNumber", -1))

        // 25 lies outside 30..80, so it is re-rolled even though the last roll was only 5 minutes
        // ago.
        WavePrefs.lastNumber = 25
        WavePrefs.lastRandomTime = System.currentTimeMillis() - 5 * minute
        assertTrue(launch<MainActivity>().cleanState in 30..80)

        // 77 lies inside the range and the roll is still 5 minutes old, so the score is kept as
        // is.
        WavePrefs.lastNumber = 77
        assertEquals(77, launch<MainActivity>().cleanState)

        // An 11-minute-old roll makes the launch reset lastRandomTime to now.
        WavePrefs.lastRandomTime = System.currentTimeMillis() - 11 * minute
        launch<MainActivity>()
        assertTrue(System.currentTimeMillis() - WavePrefs.lastRandomTime < minute)

        // A clean 19 minutes ago still counts as recent: it forces the score to 100, the "clean
        // again" label and a 0B cache size, whatever the saved number is.
        WavePrefs.lastCleanTime = System.currentTimeMillis() - 19 * minute
        val cleaned = launch<MainActivity>()
        assertEquals(100, cleaned.cleanState)
        assertEquals("再次清理", cleaned.binding.featureCleanRestCleanTv.text.toString())
        assertEquals("0B", cleaned.binding.cacheSizeTv.text.toString())
    }

    @Test
    fun scanWithUsageStatsSavesTheScoreAndStartsTheCleanedWindow() {
        addUsageStats()
        val activity = launch<MainActivity>()
        activity.binding.cacheSizeContainer.performClick()
        assertEquals("手机十分干净快去爽歪歪吧", activity.binding.cacheScanDesc.text.toString())
        // With usage data present, the scan result is a score in 80..90, and that score is saved
        // as lastNumber.
        assertTrue(activity.cleanState in 80..90)
        assertEquals(activity.cleanState, WavePrefs.lastNumber)
        // After the scan, a fresh launch shows 100, the same cleaned state as a recent clean.
        assertEquals(100, launch<MainActivity>().cleanState)
    }

    @Test
    fun scanWithoutUsageStatsAsksForUsageAccessAndOnceCleanedRefuses() {
        val activity = launch<MainActivity>()
        activity.binding.cacheSizeContainer.performClick()
        // Without usage stats, the scan shows a dialog, and its positive button opens the
        // usage-access settings screen.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted()!!.action)

        // With a clean just now, the same tap only shows a toast instead of scanning.
        WavePrefs.lastCleanTime = System.currentTimeMillis()
        launch<MainActivity>().binding.cacheSizeContainer.performClick()
        assertEquals("已经很清爽了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun restCleanPlaysBothHalvesAndEndsCleaned() {
        val activity = launch<MainActivity>()
        with(activity.binding) {
            featureCleanRestClean.performClick()
            // 2100 ms is just past the first half of the rest-clean animation: the progress sits
            // near 0.5 and the score is already 100.
            idle(2100)
            assertEquals("正在清理内存中...优化中", cleanOptimizeTip.text.toString())
            assertEquals(100, activity.cleanState)
            assertEquals("再次清理", featureCleanRestCleanTv.text.toString())
            assertEquals(View.VISIBLE, cleanLottieBg.visibility)
            assertEquals(0.5f, cleanLottie.progress, 0.01f)
            // A further 2200 ms lets the second half finish, with progress near 1.
            idle(2200)
            assertEquals(1f, cleanLottie.progress, 0.01f)
        }
    }

    @Test
    fun optimiseTapCleansThroughTheClean0ResultThenHandsOnToRestClean() {
        val activity = launch<MainActivity>()
        activity.binding.cleanLottie.performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val request = shadowOf(activity).lastRequestedPermission
        // The permission request code is the absolute value of "clean0".hashCode(), so this
        // request is tied to that result.
        assertEquals(abs("clean0".hashCode()), request.requestCode)
        grant(*request.requestedPermissions)
        // An all-zero results array reports every permission as granted, because
        // PERMISSION_GRANTED is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        val started = nextStarted()!!
        assertEquals(FeatureCleanLottieActivity::class.java.name, started.component!!.className)
        // The optimise flow starts the clean screen with type 0.
        assertEquals(0, started.getIntExtra("type", -1))

        // After 5100 ms the clean has completed: the score shows 100, lastNumber is reset to 0 and
        // lastCleanTime is set to now.
        idle(5100)
        assertEquals(100, activity.cleanState)
        assertEquals(0, WavePrefs.lastNumber)
        assertTrue(System.currentTimeMillis() - WavePrefs.lastCleanTime < minute)

        // Once the clean has completed, a second tap on the animation goes to the rest-clean flow
        // instead of the dialog.
        activity.binding.cleanLottie.performClick()
        assertEquals("正在清理内存中...优化中", activity.binding.cleanOptimizeTip.text.toString())
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun featureGridHasEightSpacedItemsThatOpenTheirFeature() {
        // Granting storage and camera up front keeps these clicks from stopping at permission
        // requests.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val activity = launch<MainActivity>()
        val grid = activity.binding.itemRv
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(8, grid.childCount)
        val dp = activity.resources.displayMetrics.density
        // Reads the offsets that the grid's first item decoration gives each child.
        val offsets = (0 until 8).map { position ->
            Rect().also { grid.getItemDecorationAt(0).getItemOffsets(it, grid.getChildAt(position), grid, RecyclerView.State()) }
        }
        // Dividing by the density turns pixels into dp. Only the first row (positions 0 and 1)
        // gets a 24dp top gap.
        assertEquals(listOf(24, 24, 0, 0, 0, 0, 0, 0), offsets.map { (it.top / dp).toInt() })
        // Every item gets a 24dp bottom gap, and the last row (positions 6 and 7) gets 48dp.
        assertEquals(listOf(24, 24, 24, 24, 24, 24, 48, 48), offsets.map { (it.bottom / dp).toInt() })

        val expected = mapOf(
            1 to FeatureCleanLottieActivity::class.java.name,
            2 to FeatureCleanLottieActivity::class.java.name,
            3 to Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            4 to Settings.ACTION_APPLICATION_SETTINGS,
            6 to QrScanActivity::class.java.name,
            7 to MoreJokeActivity::class.java.name,
        )
        for ((position, target) in expected) {
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val started = nextStarted()!!
            // Explicit intents are compared by class name and settings intents by their action.
            assertEquals(target, started.component?.className ?: started.action)
            // Positions 1 and 2 pass their own position as the "type" extra.
            if (position <= 2) assertEquals(position, started.getIntExtra("type", -1))
        }
        grid.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        assertEquals("您的手机不支持该功能", ShadowToast.getTextOfLatestToast())
        // Position 0 asks for usage access in a dialog instead of starting anything.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("请开启使用权限", dialogMessage())
    }

    @Test
    fun shortcutCardsOpenTheirScreens() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val activity = launch<MainActivity>()
        with(activity.binding) {
            val expected = mapOf(
                featureCleanOneClickAcceleration to FeatureCleanLottieActivity::class.java.name,
                featureCleanCpuCool to FeatureCleanLottieActivity::class.java.name,
                featureCleanWindow to Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                featureCleanWallpaper to Settings.ACTION_APPLICATION_SETTINGS,
                featureQrCode to QrCreateActivity::class.java.name,
                featureQrSao to QrScanActivity::class.java.name,
                featureRollLau to MoreJokeActivity::class.java.name,
                setting to SettingActivity::class.java.name,
            )
            for ((card, target) in expected) {
                card.performClick()
                val started = nextStarted()!!
                assertEquals(target, started.component?.className ?: started.action)
            }
            featureCleanBattery.performClick()
            assertEquals("您的手机不支持该功能", ShadowToast.getTextOfLatestToast())
        }
    }
}
