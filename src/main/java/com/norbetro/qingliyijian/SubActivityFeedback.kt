/*
 * Collects feedback text and a contact entry, checks that both are filled, then shows a progress
 * bar for two seconds before reporting success and closing. The shown code does not send or store
 * the entered values. initView wires the buttons through setupClickListeners, submitFeedback runs
 * the checks and the delayed finish, and showToast displays its messages. The companion launch
 * method opens the screen from any Context and may finish the caller.
 */
package com.norbetro.qingliyijian

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.norbetro.qingliyijian.binding.FeedbackBinding
import com.norbetro.qingliyijian.core.common.base.BaseActivity
import java.io.BufferedReader
import java.io.FileReader

class SubActivityFeedback : BaseActivity<FeedbackBinding>() {
    override fun createBinding(): FeedbackBinding {
        // Reads and splits the first line of a local file; any failure is ignored
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            do {
                if (reader.readLine().also { line = it } == null) break
                val parts = line.split(Regex(" +")).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // setupClickListeners and submitFeedback later read this binding.
        return FeedbackBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Reads and splits the first line of a local file; any failure is ignored
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake3File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake5File"))
            }
            var line: String
            do {
                if (reader.readLine().also { line = it } == null) break
                val parts = line.split(Regex(" +")).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }

        with(binding) {
            close.setOnClickListener { finish() }
            feedbackDeal.setOnClickListener { submitFeedback() }
        }
    }

    private fun submitFeedback() {
        // Content is checked before phone, so if both are empty only the content prompt appears.
        // isNullOrEmpty counts whitespace-only text as filled.
        if (binding.feedbackContent.text.isNullOrEmpty()) {
            showToast(message = "请填写反馈信息")
        } else if (binding.phone.text.isNullOrEmpty()) {
            showToast(message = "请填写联系方式")
        } else {
            binding.feedbackProgressBar.visibility = View.VISIBLE
            // Posting on the progress bar's view runs the callback on the UI thread after 2000 ms.
            // It hides the bar, shows the success toast, then finishes the activity.
            binding.feedbackProgressBar.postDelayed({
                binding.feedbackProgressBar.visibility = View.GONE
                showToast(message = "反馈成功")
                finish()
            }, 2000L)
        }
    }

    /**
     * As a member extension called inside the activity, the activity is the receiver. The default
     * context is its application context, and the duration defaults to short.
     */
    fun Context.showToast(
        context: Context = applicationContext,
        message: String,
        toastDuration: Int = Toast.LENGTH_SHORT
    ) {
        Toast.makeText(context, message, toastDuration).show()
    }

    companion object {
        fun launch(context: Context, finishCaller: Boolean) {
            Intent(context, SubActivityFeedback::class.java).apply {
                // NEW_TASK allows launching from a context that is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also {
                context.startActivity(it)
                // The caller is finished only after startActivity, and only when it is an Activity
                // that is not already finishing.
                if (finishCaller && context is Activity && !context.isFinishing) {
                    context.finish()
                }
            }
        }
    }
}
