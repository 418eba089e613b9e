package com.norbetro.qingliyijian.core.common.base

import com.norbetro.qingliyijian.CleanApplication
import java.io.File

object ScanUtils {

    /**
     * Keeps a copy of the image at path in the app's files folder under name.
     */
    fun saveImage(path: String, name: String) {
        val source = File(path)
        if (source.isFile) {
            source.copyTo(File(CleanApplication.instance.filesDir, name), overwrite = true)
        }
    }

    fun showMessage(text: String) {
        text.showToast()
    }
}
