/*
 * Plays a full-screen Lottie animation, then swaps to a result screen for the type passed to
 * start. BaseActivity.onCreate first sets the binding's root as the content, but initView replaces
 * it with the animation view. When the animation ends, showResult puts the binding's root back,
 * wires its back button and fills in the title, the text and a random entry of the joke array.
 */
package com.norbetro.qingliyijian

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.lottie.LottieAnimationView
import com.norbetro.qingliyijian.binding.FeatureCleanResultBinding
import com.norbetro.qingliyijian.core.common.base.BaseActivity
import com.tigeryear.tigerfastdiuduiiclean.R

/**
 * Plays the clean animation for a type (0 clean, 1 accelerate, 2 cool, 3 clean again), then shows
 * its result.
 */
class FeatureCleanLottieActivity : BaseActivity<FeatureCleanResultBinding>() {

    companion object {
        /**
         * The array is indexed by type, so only types 0 to 3 are valid; any other type throws
         * ArrayIndexOutOfBoundsException when the result is shown.
         */
        private val results = arrayOf(
            "放心清理" to "垃圾文件已清理完成",
            "一键加速" to "内存已释放，手机运行更快了",
            "手机降温" to "耗电的后台应用已关闭，手机正在降温",
            "再次清理" to "手机已经很干净了",
        )

        fun start(context: Context, type: Int, lastTime: Long = 0L) {
            val starter = Intent(context, FeatureCleanLottieActivity::class.java)
            starter.putExtra("type", type)
            starter.putExtra("lastTime", lastTime)
            context.startActivity(starter)
        }
    }

    override fun createBinding(): FeatureCleanResultBinding {
        return FeatureCleanResultBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getIntExtra("type", 0)
        val lottie = LottieAnimationView(this)
        lottie.setAnimation("clean.json")
        lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showResult(type)
            }
        })
        // This replaces the binding's root, so its views stay out of the window until showResult.
        setContentView(lottie)
        lottie.playAnimation()
    }

    private fun showResult(type: Int) {
        setContentView(binding.root)
        // setupBaseViews is called here and not in initView because the back view belongs to the
        // binding's layout, which findViewById cannot reach while the animation is the content.
        setupBaseViews()
        val (title, content) = results[type]
        binding.resultTitle.text = title
        binding.resultContent.text = content
        binding.joke.text = resources.getStringArray(R.array.joke).random()
    }
}
