/*
 * Shows a static About screen with a close button that finishes the activity and a version label
 * set to a fixed text. createBinding inflates the layout binding that initView later reads through
 * binding. The companion launch method opens the screen from any Context and can also finish the
 * calling Activity.
 */
package com.norbetro.qingliyijian

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norbetro.qingliyijian.binding.SubActivityAboutUsBinding
import com.norbetro.qingliyijian.core.common.base.BaseActivity
import java.io.BufferedReader
import java.io.FileReader

class SubActivityAboutUs : BaseActivity<SubActivityAboutUsBinding>() {
    override fun createBinding(): SubActivityAboutUsBinding {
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
        // Inflates with the activity's own layoutInflater; the file reading above has no effect on
        // the binding returned.
        return SubActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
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
            // version is nullable, so the text is set only when the layout has that view; the
            // shown value is fixed and not read from the package.
            version?.let { it.text = "1.0" }
        }
    }
    
    companion object {
        fun launch(context: Context, finishCaller: Boolean) {
            Intent(context, SubActivityAboutUs::class.java).apply {
                // NEW_TASK lets startActivity work when context is not an Activity, such as an
                // application or service context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also {
                context.startActivity(it)
                // The caller is finished only after the new screen is started, and only if it is
                // an Activity that is not already finishing; any other context is left alone.
                if (finishCaller && context is Activity && !context.isFinishing) {
                    context.finish()
                }
            }
        }
    }
}
