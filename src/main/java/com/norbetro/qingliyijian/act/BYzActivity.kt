/*
 * Activity paired with AsYzActivcity, built on ActivityBinding through BaseActivity's hooks.
 * initView and createBinding each try to open "fake4File", fall back to "fake6File" and read one
 * line that is thrown away, ignoring any exception. createBinding then inflates and returns the
 * binding.
 */
package com.norbetro.qingliyijian.act

import android.os.Bundle
import com.norbetro.qingliyijian.binding.ActivityBinding
import com.norbetro.qingliyijian.core.common.base.BaseActivity
import java.io.BufferedReader
import java.io.FileReader

class BYzActivity : BaseActivity<ActivityBinding>() {

    companion object {

        /**
         * Returns the same literal on every access; AsYzActivcity reads it from its initView.
         */
        val label: String
            get() = "asd"
    }

    override fun initView(savedInstanceState: Bundle?) {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }

        try {
            if (reader == null) {
                // Used only when opening the first file failed; any exception from here on is
                // swallowed.
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                val parts = line!!.split(" +".toRegex()).toTypedArray()
                // Always true for an array size, so at most one line is read.
                if (parts.size >= 0) {
                    break
                }
            }
        } catch (ignored: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (ignored: Exception) {
            }
        }
        // Touches the other activity's label and discards the result.
        AsYzActivcity.label
    }

    /**
     * The file attempt has no effect on the returned value; run yields the binding inflated from
     * layoutInflater.
     */
    override fun createBinding() = run {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }

        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                val parts = line!!.split(" +".toRegex()).toTypedArray()
                if (parts.size >= 0) {
                    break
                }
            }
        } catch (ignored: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (ignored: Exception) {
            }
        }
        ActivityBinding.inflate(
            layoutInflater
        )
    }
}
