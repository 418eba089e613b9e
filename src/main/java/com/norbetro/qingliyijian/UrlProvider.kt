/*
 * Hands out the two document URLs for the legal entries. Each getter opens a reader on
 * "fake4File", falls back to "fake6File" if that failed, reads at most one line and closes the
 * reader. It returns its fixed literal on both the normal and the exception path, so file contents
 * never change the result.
 */
package com.norbetro.qingliyijian

import java.io.BufferedReader
import java.io.FileReader

object UrlProvider {

    /**
     * The legal entries are hidden when either has no URL to show.
     */
    fun shouldHideLegal(): Boolean = getDocUrl().isBlank() || getAltDocUrl().isBlank()

    fun getDocUrl(): String {

        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }

        try {
            if (reader == null) {
                // Tried only when the first open threw; if this open also throws, the catch below
                // returns the URL.
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                val parts = line!!.split(" +".toRegex()).toTypedArray()
                // An array size is never negative, so the loop stops after the first line read.
                if (parts.size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
            return "https://docs.example/doc/document1"
        } finally {
            try {
                // Close errors are swallowed so they cannot replace the returned URL.
                reader?.close()
            } catch (ignored: Exception) {
            }
        }
        return "https://docs.example/doc/document1"
    }

    /**
     * Follows the same steps as getDocUrl and returns the second document's literal.
     */
    fun getAltDocUrl(): String {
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
        } catch (e: Exception) {
            return "https://docs.example/doc/document2"
        } finally {
            try {
                reader?.close()
            } catch (ignored: Exception) {
            }
        }
        return "https://docs.example/doc/document2"
    }
}
