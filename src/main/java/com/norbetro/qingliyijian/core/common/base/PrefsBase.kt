/*
 * Every get and put opens the named file through CleanApplication.instance, so these calls need
 * Application.onCreate to have run first.
 */
package com.norbetro.qingliyijian.core.common.base

import android.content.Context
import android.content.SharedPreferences
import com.norbetro.qingliyijian.CleanApplication

/**
 * Reads and writes one SharedPreferences file, named name, of the app.
 */
open class PrefsBase(private val name: String) {

    private val prefs: SharedPreferences
        get() = CleanApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a later
     * get already sees the new value.
     */
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
