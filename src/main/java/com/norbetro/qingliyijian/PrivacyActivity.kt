/*
 * Shows the privacy consent screen, where the user can only leave through its buttons because back
 * presses are ignored. Two HTML resource strings are formatted with the policy and agreement URLs
 * and shown as tappable links, recolored by AgreementHelperSpan. Agreeing saves a privacy flag,
 * notifies AppInitializer, opens SplashActivity and finishes this screen. Declining opens a dialog
 * whose negative button finishes it without saving anything.
 */
package com.norbetro.qingliyijian

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.norbetro.qingliyijian.binding.PrivacyBinding
import com.tigeryear.tigerfastdiuduiiclean.R

class PrivacyActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { PrivacyBinding.inflate(layoutInflater) }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyActivity::class.java))
        }

        /**
         * Both URLs are passed as format arguments to each policy string.
         */
        private val policyUrl: String = "https://privacy.example/policy"

        private val userAgreementUrl: String = "https://privacy.example/agreement"
    }

    // Back is ignored so the user has to agree or decline
    override fun onBackPressed() {
    }

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val policyText = getString(R.string.policy_splash_agree, policyUrl, userAgreementUrl)
        binding.des.run {
            // fromHtml turns anchor tags into URLSpans. Copying the result into a
            // SpannableStringBuilder makes it mutable, so applyLinkSpans can add spans to it.
            text = SpannableStringBuilder(
                HtmlCompat.fromHtml(policyText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            ).apply { applyLinkSpans() }
            highlightColor = ContextCompat.getColor(this.context, R.color.main_color)
            // Without LinkMovementMethod the links are drawn but do not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        val des =
            getString(R.string.policy_splash_agree_content, policyUrl, userAgreementUrl)
        binding.desFirst.run {
            text = SpannableStringBuilder(
                HtmlCompat.fromHtml(des, HtmlCompat.FROM_HTML_MODE_COMPACT)
            ).apply { applyLinkSpans() }
            highlightColor = ContextCompat.getColor(this.context, R.color.main_color)
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.confirm.setOnClickListener {
            val sharedPreferences = getSharedPreferences("my_app", MODE_PRIVATE)
            // apply saves in the background, so the click is not blocked before AppInitializer and
            // SplashActivity run.
            sharedPreferences.edit().putBoolean("privacy", true).apply()
            AppInitializer.onPrivacyAgreed()
            SplashActivity.start(this)
            finish()
        }

        binding.disAgree.setOnClickListener {
            AlertDialog.Builder(this).apply {
                setTitle("WiFi安全连接无权限说明")
                setMessage("很抱歉的告诉您，您需要同意本隐私政策才能继续使用\n您若不同意本地隐私政策，很遗憾我们将无法为您提供服务")
                // PrivacyDismissListener does nothing in onClick, so this button only closes the
                // dialog and leaves the screen open.
                setPositiveButton("查看隐私信息", PrivacyDismissListener)
                setNegativeButton("不同意并退出") { dialog, which ->
                    finish()
                }
                show()
            }
        }
    }


    /**
     * getSpans returns a fixed array, so spans added inside the loop are not visited again.
     */
    fun SpannableStringBuilder.applyLinkSpans() {
        val urlSpans = getSpans(0, length, URLSpan::class.java)
        urlSpans.forEach {
            replaceUrlSpan(this, it, R.color.main_color, false)
        }
    }

    // Lays a colored link span over the given URL span
    fun replaceUrlSpan(
        spans: SpannableStringBuilder,
        urlSpan: URLSpan,
        color: Int,
        isUnderLine: Boolean
    ) {
        val url = urlSpan.url
        // Uses the original span's start, end and flags, so the new span covers the same
        // characters. The original URLSpan stays attached underneath it.
        spans.setSpan(
            AgreementHelperSpan(this, color, isUnderLine, urlSpan, url),
            spans.getSpanStart(urlSpan),
            spans.getSpanEnd(urlSpan),
            spans.getSpanFlags(urlSpan)
        )
    }


    /**
     * Keeps URLSpan's click behaviour for the given url and only changes how the link is painted.
     * The span parameter is not stored.
     */
    class AgreementHelperSpan(
        private val context: Context,
        private val color: Int,
        private val isUnderLine: Boolean,
        span: URLSpan,
        url: String,
    ) : URLSpan(url) {

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link color and underline first. The two lines after it
            // override both.
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(context, color)
            ds.isUnderlineText = isUnderLine
        }
    }

}
