/*
 * Handles taps on the main screen's clean button, sharing cleanState, lastTime and animator with
 * MainActivity. Below 100 it asks for storage permission to open FeatureCleanLottieActivity and
 * animates cleanState to 100 over five seconds. At 100 it passes the tap to featureCleanRestClean.
 * Every path logs one optimize_now event.
 */
package com.norbetro.qingliyijian

import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.norbetro.qingliyijian.binding.MainBinding
import com.norbetro.qingliyijian.common.base.core.analytics.EventTracker
import com.tigeryear.tigerfastdiuduiiclean.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearClickListener(private val binding: MainBinding, private val activity: MainActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // 100 is the animator's end value, so this branch only runs once a sweep has finished.
        if (activity.cleanState == 100) {
            binding.featureCleanRestClean.performClick()
        } else {
            activity.lifecycleScope.launch(Dispatchers.Main) {
            }

            activity.checkStoragePermission(R.string.rest_clean_permission_info, "clean0") {
                activity.beforeFeatureStart()
                FeatureCleanLottieActivity.start(activity, 0, activity.lastTime)
            }
            activity.lastTime = 0
            // A second tap during the sweep only logs and returns, so the animation is not
            // restarted.
            if (activity.animator?.isRunning == true) {
                EventTracker.Events.track("optimize_now", "clean")
                return
            }
            // Starts from the current value, so a cleanState of 40 animates 40 to 100 rather than
            // from 0.
            activity.animator = ValueAnimator.ofInt(activity.cleanState, 100)
            activity.animator!!.addUpdateListener { animation ->
                try {
                    val progress = animation.animatedValue
                    if (progress is Int) {
                        activity.cleanState = progress
                        // Reached once, on the final frame, when the animated value hits 100.
                        if (progress >= 100) {
                            // 扫描完成时更新最后一次优化时间
                            WavePrefs.lastCleanTime = System.currentTimeMillis()
                            // 重置最后一次优化的垃圾数量
                            WavePrefs.lastNumber = 0
                            activity.resetCacheView()
                        }
                    }
                } catch (_: Exception) {
                }
            }

            activity.animator!!.setDuration(5000).start()
        }
        EventTracker.Events.track("optimize_now", "clean")
    }
}
