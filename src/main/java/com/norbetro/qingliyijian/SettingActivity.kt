/*
 * Settings screen that wires each row to its destination: the two legal rows open a web page
 * titled in Chinese, the about and feedback rows open their own screens, and close acts as back.
 * When UrlProvider.shouldHideLegal() is true, both legal rows are hidden after their listeners are
 * set.
 */
package com.norbetro.qingliyijian

import android.os.Bundle
import android.view.View
import com.norbetro.qingliyijian.binding.SettingBinding
import com.norbetro.qingliyijian.core.common.base.BaseActivity

class SettingActivity : BaseActivity<SettingBinding>() {

    override fun createBinding(): SettingBinding {
        return SettingBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.privacy.setOnClickListener {

            WebviewActivity.start(
                this,
                "隐私条款",
                UrlProvider.getDocUrl()
            )
        }
        binding.terms.setOnClickListener {

            WebviewActivity.start(
                this,
                "用户服务协议",
                UrlProvider.getAltDocUrl()
            )
        }

        // 使用统一检查方法
        if (UrlProvider.shouldHideLegal()) {
            // GONE also removes the rows' space from the layout, so the remaining rows close up.
            binding.privacy.visibility = View.GONE
            binding.terms.visibility = View.GONE
        }

        binding.close.setOnClickListener {
            // This reuses the back handling, so close behaves like the system back key.
            onBackPressed()
        }
        binding.about.setOnClickListener {
            // This passes finishCaller = false, the same as the feedback row.
            SubActivityAboutUs.launch(
                this,
                finishCaller = false
            )
        }
        binding.yj.setOnClickListener {
            SubActivityFeedback.launch(
                this,
                finishCaller = false
            )
        }
    }
}
