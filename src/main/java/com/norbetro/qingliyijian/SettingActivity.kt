package com.norbetro.qingliyijian

import android.os.Bundle
import android.view.View
import com.norbetro.qingliyijian.binding.ActivitySettingBinding
import com.norbetro.qingliyijian.common.UiComponents.ActivityComponents.ActivityUrlProvider
import com.norbetro.qingliyijian.common.UiComponents.ActivityComponents.BaseActivity

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    override fun inflateBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initLogic(savedInstanceState: Bundle?) {
        // The title string passed here is the page title; the privacy entry opens docUrl and the
        // terms entry opens altDocUrl.
        binding.privacy.setOnClickListener {

            WebviewActivity.start(
                this,
                "隐私条款",
                UrlProvider.docUrl
            )
        }
        binding.terms.setOnClickListener {

            WebviewActivity.start(
                this,
                "用户服务协议",
                UrlProvider.altDocUrl
            )
        }

        // 使用统一检查方法
        if (ActivityUrlProvider.shouldHideLegal()) {
            // Both legal entries are removed with GONE so they leave no gap. Their click listeners
            // above stay attached but can't be reached while hidden.
            binding!!.privacy.visibility = View.GONE
            binding!!.terms.visibility = View.GONE
        }

        // Close goes through onBackPressed, so it takes the same path as the system back key.
        binding.close.setOnClickListener {
            onBackPressed()
        }
        binding.about.setOnClickListener {
            SubActivityAboutUs.start(
                this,
                needViewPager = false
            )
        }
        binding.yj.setOnClickListener {
            SubActivityFeedback.start(
                this,
                needViewPager = false
            )
        }
    }
}
