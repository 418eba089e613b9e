/*
 * Launch screen that routes on a stored privacy-consent flag. If the flag is set, it waits one
 * second and opens MainActivity; otherwise it opens PrivacyActivity at once. The back key is
 * ignored while this runs, and start() lets other screens relaunch it.
 */
package com.norbetro.qingliyijian

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.norbetro.qingliyijian.binding.SplashBinding
import com.norbetro.qingliyijian.core.common.base.BaseActivity
import com.norbetro.qingliyijian.core.common.base.open
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<SplashBinding>() {

    override fun createBinding(): SplashBinding {
        return SplashBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    // 启动页屏蔽返回键
    override fun onBackPressed() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // post defers the check to a later pass of the UI thread's message queue.
        binding.root.post {
            // A missing key reads as false, so a fresh install goes to the privacy screen.
            if (
                getSharedPreferences("my_app", Context.MODE_PRIVATE).getBoolean("privacy", false)
            ) {
                // lifecycleScope cancels the delay if the activity is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000)
                    navigateToMain()
                }
            } else {
                PrivacyActivity.start(this)
                // Finishing here keeps the splash off the back stack.
                finish()
            }
        }
    }

    private fun navigateToMain() {
        // This skips navigation if the activity began closing during the delay.
        if (!isFinishing) {
            open(MainActivity::class.java)
            finish()
        }
    }
}
