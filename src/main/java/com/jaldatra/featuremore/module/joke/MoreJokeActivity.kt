/*
 * Shows a random line from one of two string-array resources and lets the user draw another line
 * or copy the shown one to the clipboard. The start function passes the integer extra that picks
 * the array. initView reads that extra, fills the jokes cache, shows a first pick and wires up
 * both buttons. onDestroy drops the cache.
 */
package com.jaldatra.featuremore.module.joke

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norbetro.qingliyijian.binding.FeatureMoreActivityJokeBinding
import com.norbetro.qingliyijian.core.common.base.BaseActivity
import com.norbetro.qingliyijian.core.common.base.showToast
import com.tigeryear.tigerfastdiuduiiclean.R

class MoreJokeActivity: BaseActivity<FeatureMoreActivityJokeBinding>() {

    /**
     * 笑话缓存
     */
    private var jokes: Array<String>? = null

    companion object {
        /**
         * A bean of 0 selects the joke array, and any other value selects the honey array.
         */
        fun start(context: Context, bean: Int) {
            val starter = Intent(context, MoreJokeActivity::class.java)
            starter.putExtra("bean", bean)
            context.startActivity(starter)
        }
    }

    private fun showJoke() {
        // random() picks uniformly from the cached array on every call, including the first one
        // and each refresh tap.
        binding.jokeTv.text = jokes?.random()
    }


    override fun onDestroy() {
        jokes = null
        super.onDestroy()
    }


    override fun initView(savedInstanceState: Bundle?) {
        setupBaseViews()
        //判断传过来的数据 0 随机笑话 其他 情话
        val bean =intent.getIntExtra("bean",0)
        jokes = when(bean){
            0->resources.getStringArray(R.array.joke)
            else->
                resources.getStringArray(R.array.honey)
        }
        showJoke()

        binding.refreshBtn.setOnClickListener {
            showJoke()
        }

        binding.copyBtn.setOnClickListener {
            try {
                val copy: ClipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label follows the same bean choice, and the copied text is whatever the
                // TextView shows right now.
                val clipData = ClipData.newPlainText(
                    when(bean){
                        0->getString(R.string.feature_more_random_joke)
                        else->getString(R.string.feature_more_random_love_talk)
                    }, binding.jokeTv.text
                )
                copy.setPrimaryClip(clipData)
                getString(R.string.has_copyed).showToast()
            }catch (e:Exception){

            }

        }
    }

    override fun createBinding(): FeatureMoreActivityJokeBinding {
        return FeatureMoreActivityJokeBinding.inflate(layoutInflater)
    }
}
