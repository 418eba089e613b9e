package com.norbetro.qingliyijian.core.common.base

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.norbetro.qingliyijian.CleanApplication
import kotlin.math.abs

fun String.showToast() {
    Toast.makeText(CleanApplication.instance, this, Toast.LENGTH_SHORT).show()
}

fun Context.open(cls: Class<*>) {
    startActivity(Intent(this, cls))
}

/**
 * The permission request code for a tag, abs(tag.hashCode()), the form onRequestPermissionsResult
 * compares against.
 */
fun requestCodeFor(tag: String): Int = abs(tag.hashCode())
